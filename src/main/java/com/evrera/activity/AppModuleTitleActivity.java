package com.evrera.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrera.R;
import com.evrera.connection.AppController;

/**
 * A module screen that shows its module's name (its label in the manifest) in the toolbar, with
 * the up arrow that closes it; subclasses with content give their own layout.
 */
public class AppModuleTitleActivity extends AppCompatActivity {

    TextView txtactionTitale, txtDataAlret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setText(getTitle());
        txtDataAlret = (TextView) findViewById(R.id.txt_no_data);
        txtDataAlret.setTypeface(AppController.tazRegular);
    }

    /** The screen's layout: a toolbar holding module_name, and the txt_no_data text. */
    protected int layoutId() {
        return R.layout.activity_module_title;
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
