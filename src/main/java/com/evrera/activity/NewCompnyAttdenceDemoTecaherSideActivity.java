/*
 * Shows a date heading and a vertical list of per-student attendance rows, which are built in code
 * in onCreate. Each row holds a number, a name, an empty string, two clock times and a date
 * string. The only input handled is the toolbar's up arrow, which finishes the activity.
 */
package com.evrera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.adapter.NewCompnyAttdenceDemoTecaherAdpter;
import com.evrera.connection.AppController;
import com.evrera.objects.NewCompnyAttdenceDemoTecaherObjetct;

import java.util.ArrayList;
import java.util.List;

public class NewCompnyAttdenceDemoTecaherSideActivity extends AppCompatActivity {

    Activity act;

    RecyclerView lstofStudent;
    NewCompnyAttdenceDemoTecaherAdpter stulistAdapter;
    LinearLayoutManager mLayoutManager;
    TextView txtactionTitale;
    Toolbar mToolbar;
    private List<NewCompnyAttdenceDemoTecaherObjetct> stuDetailsList = new ArrayList<>();


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_compny_attdence_demo_tecaher_side);
        act = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The toolbar's own title is hidden, so the heading TextView acts as the visible
            // title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        txtactionTitale = findViewById(R.id.txt_atten_date);
        // Only the typeface is set here; this code never sets the heading's text.
        txtactionTitale.setTypeface(AppController.tazRegular);

        lstofStudent = findViewById(R.id.lst_student);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lstofStudent.setLayoutManager(mLayoutManager);
        lstofStudent.setNestedScrollingEnabled(false);
        lstofStudent.setHasFixedSize(true);


        // Rows are fixed literals passed in constructor order, with the third argument left empty
        // in every row.
        stuDetailsList.add(new NewCompnyAttdenceDemoTecaherObjetct("314", "Alex Morgan", "", "08:00 AM", "04:00 PM", "27-04-2018"));
        stuDetailsList.add(new NewCompnyAttdenceDemoTecaherObjetct("315", "Jamie Lane", "", "03:00 AM", "04:00 PM", "27-04-2018"));
        stuDetailsList.add(new NewCompnyAttdenceDemoTecaherObjetct("316", "Sam Carter", "", "04:00 AM", "09:00 PM", "27-04-2018"));
        stuDetailsList.add(new NewCompnyAttdenceDemoTecaherObjetct("317", "Robin Brook", "", "05:00 AM", "04:00 PM", "27-04-2018"));
        stuDetailsList.add(new NewCompnyAttdenceDemoTecaherObjetct("318", "Casey Brook", "", "06:00 AM", "11:00 PM", "27-04-2018"));

        // The adapter receives the list and binds one row per entry.
        stulistAdapter = new NewCompnyAttdenceDemoTecaherAdpter(act, stuDetailsList);
        lstofStudent.setAdapter(stulistAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns
            // to the previous screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
