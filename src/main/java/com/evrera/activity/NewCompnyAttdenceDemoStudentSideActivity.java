/*
 * Shows a month-and-year heading above a vertical list of daily attendance rows, which are built
 * in code in onCreate rather than loaded. onCreate reads the current year, month name, two-digit
 * month and day of month from one GregorianCalendar and keeps them as strings in fields. Tapping
 * the heading or the calendar menu item opens the nested DatePickerFragment. Its onDateSet writes
 * the chosen month and year back into those same fields through getActivity() and retitles the
 * heading.
 */
package com.evrera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.adapter.NewCompnyAttdenceDemoStudentAdpter;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.NewCompnyAttdenceDemoStudentObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class NewCompnyAttdenceDemoStudentSideActivity extends AppCompatActivity implements View.OnClickListener {

    Activity act;
    private RecyclerView recycle_atteninfolst;
    NewCompnyAttdenceDemoStudentAdpter studentAttendenceadpter;
    private LinearLayoutManager mLayoutManager;
    Intent intent;
    TextView txtactionTitale, txtDataAlret;
    Toolbar mToolbar;

    /**
     * Mounth holds the full month name shown in the heading, ApiMounth the two-digit month,
     * ApiYear the four-digit year. They have package visibility so the nested fragment's onDateSet
     * can assign them directly.
     */
    String Mounth, ApiMounth, Year, ApiYear, ApiDate;
    CharSequence CurrentMounth, CurrentYear;
    CharSequence ParamMonth;
    CharSequence DayDate;
    /**
     * cal_month is the calendar read at creation. cal_month_copy is a clone taken right after, so
     * later changes to one calendar do not move the other.
     */
    public GregorianCalendar cal_month, cal_month_copy;
    private List<NewCompnyAttdenceDemoStudentObject> attencaluetData = new ArrayList<>();
    CoordinatorLayout coordinatorLayout;
    List<String> rollList = new ArrayList<>();
    /**
     * Drawable placed to the right of the heading once a date has been picked in onDateSet.
     */
    Drawable icForwrd;
    String loginSchoolid;

    ContentValues contentValues;
    public SQLiteDatabase db;
    MyDbSource myDbSource;
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_compny_attdence_demo_student_side);
        act = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        intent = getIntent();
        // The launching Intent must carry extras, because getExtras() returns null when there are
        // none and the chained getString would then throw.
        loginSchoolid = intent.getExtras().getString("loginSchoolid");

        txtactionTitale = findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        // Registering the heading with this activity lets onClick open the month picker when the
        // title is tapped.
        txtactionTitale.setOnClickListener(this);

        myDbSource = new MyDbSource(this);
        contentValues = new ContentValues();
        icForwrd = act.getResources().getDrawable(R.drawable.ic_sortup);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        txtDataAlret = findViewById(R.id.txt_calender_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);

        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        CurrentYear = DateFormat.format("yyyy", cal_month); // year
        CurrentMounth = DateFormat.format("MMMM", cal_month); // month  name
        ParamMonth = DateFormat.format("MM", cal_month); // month number
        cal_month_copy = (GregorianCalendar) cal_month.clone();
        // The pattern gives the full month name, a space and the four-digit year, the same shape
        // onDateSet later writes.
        txtactionTitale.setText(DateFormat.format("MMMM yyyy", cal_month));

        CurrentYear = DateFormat.format("yyyy", cal_month); // year
        CurrentMounth = DateFormat.format("MMMM", cal_month); // month  name
        ParamMonth = DateFormat.format("MM", cal_month); // month number
        DayDate = DateFormat.format("dd", cal_month); // day of month

        // The "MM" pattern is zero-padded, so the fifth month yields "05". This matches the
        // ApiMounth strings that onDateSet assigns.
        ApiYear = String.valueOf(CurrentYear);
        ApiMounth = String.valueOf(ParamMonth);
        Mounth = String.valueOf(CurrentMounth);
        ApiDate = String.valueOf(DayDate);


        recycle_atteninfolst = findViewById(R.id.lst_cal_data);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_atteninfolst.setLayoutManager(mLayoutManager);
        recycle_atteninfolst.setNestedScrollingEnabled(false);
        // Fixed size tells the RecyclerView that adapter changes will not resize the view itself,
        // so it can skip a full relayout.
        recycle_atteninfolst.setHasFixedSize(true);


        // Rows are fixed literals: each takes a day number, a month abbreviation and two clock
        // times, in that order.
        attencaluetData.add(new NewCompnyAttdenceDemoStudentObject("12", "Apr", "08:00 AM", "07:50 PM"));
        attencaluetData.add(new NewCompnyAttdenceDemoStudentObject("13", "Apr", "08:00 AM", "06:40 PM"));
        attencaluetData.add(new NewCompnyAttdenceDemoStudentObject("14", "Apr", "09:00 AM", "05:00 PM"));
        attencaluetData.add(new NewCompnyAttdenceDemoStudentObject("15", "Apr", "06:00 AM", "07:50 PM"));
        attencaluetData.add(new NewCompnyAttdenceDemoStudentObject("16", "Apr", "08:00 AM", "07:50 PM"));

        studentAttendenceadpter = new NewCompnyAttdenceDemoStudentAdpter(act, attencaluetData);
        recycle_atteninfolst.setAdapter(studentAttendenceadpter);


    }

    /**
     * Asks the adapter to reload its data, then notifies it so every visible row is rebound; both
     * calls need the adapter created in onCreate.
     */
    public void refreshEventList() {
        studentAttendenceadpter.refreshAtten();
        studentAttendenceadpter.notifyDataSetChanged();

    }

    /**
     * The class is static, as a fragment must be to be shown; onDateSet writes the activity's
     * fields and title through getActivity().
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Seeds the picker with today's year, month and day. The month is zero-based, as
         * Calendar.MONTH returns it.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day) {
                // The lookup runs after super.onCreate so that the dialog's picker views already
                // exist when findViewById is called.
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    // Hide the day spinner so only month and year can be picked
                    int key = getContext().getResources().getIdentifier("android:id/day", null, null);
                    // getIdentifier returns 0 when no such id exists, and findViewById returns
                    // null when the shown picker layout lacks that view. In either case the dialog
                    // is shown unchanged.
                    if (key != 0) {
                        View dayPickerView = findViewById(key);
                        if (dayPickerView != null)
                            dayPickerView.setVisibility(View.GONE);
                    }
                }
            };
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The cast requires the fragment to be attached to this activity type; from any other
            // host it throws ClassCastException.
            NewCompnyAttdenceDemoStudentSideActivity act = (NewCompnyAttdenceDemoStudentSideActivity) getActivity();

            // month is zero-based, so 0 maps to January and "01", and 11 maps to December and
            // "12". Any other value sets an empty name and leaves ApiMounth as it was.
            if (month == 0) {
                act.Mounth = "January";
                act.ApiMounth = "01";
            } else if (month == 1) {
                act.Mounth = "February";
                act.ApiMounth = "02";
            } else if (month == 2) {
                act.Mounth = "March";
                act.ApiMounth = "03";
            } else if (month == 3) {
                act.Mounth = "April";
                act.ApiMounth = "04";
            } else if (month == 4) {
                act.Mounth = "May";
                act.ApiMounth = "05";
            } else if (month == 5) {
                act.Mounth = "June";
                act.ApiMounth = "06";
            } else if (month == 6) {
                act.Mounth = "July";
                act.ApiMounth = "07";
            } else if (month == 7) {
                act.Mounth = "August";
                act.ApiMounth = "08";
            } else if (month == 8) {
                act.Mounth = "September";
                act.ApiMounth = "09";
            } else if (month == 9) {
                act.Mounth = "October";
                act.ApiMounth = "10";
            } else if (month == 10) {
                act.Mounth = "November";
                act.ApiMounth = "11";
            } else if (month == 11) {
                act.Mounth = "December";
                act.ApiMounth = "12";
            } else
                act.Mounth = "";

            // The year is kept as its decimal string. For example, month 2 with year Y makes the
            // heading "March Y" below.
            act.ApiYear = String.valueOf(year);
            act.ApiDate = String.valueOf(day);
            act.ApiDate = String.valueOf(month);

            act.txtactionTitale.setText(act.Mounth + " " + act.ApiYear);
            // The drawable is drawn at its intrinsic size to the right of the text, with 10 pixels
            // of padding between them.
            act.txtactionTitale.setCompoundDrawablesWithIntrinsicBounds(null, null, act.icForwrd, null);
            act.txtactionTitale.setCompoundDrawablePadding(10);

            // Logs the name, year and two-digit month just written, so the mapping can be checked.
            Utils.Log("Mount,,Year,,," + act.Mounth + " " + act.ApiYear + " " + act.ApiMounth);


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the ic_calender item that onOptionsItemSelected handles;
        // returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_student_calender, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home item is the up arrow enabled in onCreate; finishing returns to the previous
            // screen.
            case android.R.id.home:
                finish();
                return true;


            case R.id.ic_calender:

                // DatePickerFragment extends the platform DialogFragment, so it needs the platform
                // getFragmentManager, not the support manager. The tag names the dialog in that
                // manager.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datepicker");
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public void onClick(View view) {
        // This compares by reference because the heading is the only view registered with this
        // listener.
        if (view == txtactionTitale) {
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.show(getFragmentManager(), "datepicker");
        }
    }
}
