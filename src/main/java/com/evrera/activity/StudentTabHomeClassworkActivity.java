package com.evrera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.fragment.StudentListHomework;

/**
 * A student's Home Work: hosts the StudentListHomework fragment, which reads this screen's extras
 * (stClassid, stSectionid, loginSchoolid), under the toolbar with the module's title. The fragment
 * has no options menu, so the up arrow is handled here.
 */
public class StudentTabHomeClassworkActivity extends AppCompatActivity {

    Toolbar mToolbar;
    TextView txtactionTitale;
    Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_tab_list);
        act = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setText(getTitle());
        // After a restart the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, newListFragment())
                    .commit();
        }
    }

    /** The list this screen hosts. */
    protected Fragment newListFragment() {
        return new StudentListHomework();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
