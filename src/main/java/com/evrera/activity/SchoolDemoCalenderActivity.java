/*
 * Shows a school's calendar events for one month, or for one day within it. The year, month
 * number, month name and day strings kept in fields are set from today's date in onCreate, or from
 * the date picker callback. getEvents posts the month, year and school id to the server and writes
 * each returned event into the local stdent_calender table. SaveData and onlySaveData then rebuild
 * the displayed list from that table. Selection 1 filters by month and selection 2 also filters by
 * day, so onCreate requests with 1 and a picked date requests with 2. On a request error the list
 * is rebuilt from the rows already in the table, and a dialog or snackbar tells the user why.
 */
package com.evrera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.SchoolListOfEventCalenderAdpater;
import com.evrera.common.NetworkUtil;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.SchoolListEventCalenderObject;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener so that a tap on the title text opens the same date
 * picker as the calendar menu item.
 */
public class SchoolDemoCalenderActivity extends AppCompatActivity implements View.OnClickListener {
    CoordinatorLayout coordinatorLayout;
    Toolbar mToolbar;
    Intent intent;
    Drawable icForwrd;
    MyDbSource myDbSource;
    ContentValues contentValues;
    /**
     * Only onlySaveData uses this shared cursor; it reassigns and closes it on every call, while
     * SaveData iterates its own local cursor.
     */
    Cursor cursor;
    Activity act;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recycle_atteninfolst;
    /**
     * Backing list for the event rows. It is cleared and refilled by SaveData and onlySaveData,
     * and the adapter is notified after each network callback.
     */
    private List<SchoolListEventCalenderObject> attencaluetData = new ArrayList<>();
    SchoolListOfEventCalenderAdpater studentAttendenceadpter;

    /**
     * Request parameters and query filters: ApiYear holds four digits, ApiMounth a two-digit month
     * such as "03", Mounth a full month name and ApiDate a two-digit day.
     */
    String ApiYear, ApiMounth, Mounth, ApiDate;
    CharSequence CurrentYear, CurrentMounth, ParamMonth, DayDate;
    TextView txtactionTitale,txtDataAlret;
    /**
     * cal_month supplies the start-up defaults, and getEvents re-derives CurrentYear and
     * CurrentMounth from it; picking a date never changes it.
     */
    public GregorianCalendar cal_month, cal_month_copy;


    public SQLiteDatabase db;
    String loginSchoolid;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list_event_calender);
        act = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The school id is sent with every events request.
        loginSchoolid = bundle.getString("loginSchoolid");
        txtactionTitale = (TextView) this.findViewById(R.id.module_name);

        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setOnClickListener(this);

        myDbSource = new MyDbSource(this);
        contentValues = new ContentValues();

        // icForwrd is attached to the right of the title once a date has been picked.
        icForwrd = act.getResources().getDrawable(R.drawable.ic_sortup);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        txtDataAlret = (TextView) this.findViewById(R.id.txt_calender_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);


        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();

        CurrentYear = DateFormat.format("yyyy", cal_month);
        CurrentMounth = DateFormat.format("MMMM", cal_month);
        ParamMonth = DateFormat.format("MM", cal_month);


        cal_month_copy = (GregorianCalendar) cal_month.clone();

        // At start the title shows month and year only; onDateSet later replaces it with day,
        // month and year.
        txtactionTitale.setText(DateFormat.format("MMMM yyyy", cal_month));

        CurrentYear = DateFormat.format("yyyy", cal_month);
        CurrentMounth = DateFormat.format("MMMM", cal_month);
        ParamMonth = DateFormat.format("MM", cal_month);
        DayDate = DateFormat.format("dd", cal_month);

        // For example, March of some year gives ApiMounth "03", Mounth "March" (the "MMMM" name in
        // the device's language) and ApiYear with four digits.
        ApiYear = String.valueOf(CurrentYear);
        ApiMounth = String.valueOf(ParamMonth);
        Mounth = String.valueOf(CurrentMounth);
        ApiDate = String.valueOf(DayDate);

        // The request is only queued here, but its callbacks call studentAttendenceadpter, so the
        // adapter below must be assigned before any callback runs.
        getEvents(1);

        recycle_atteninfolst = (RecyclerView) findViewById(R.id.lst_cal_data);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_atteninfolst.setLayoutManager(mLayoutManager);
        recycle_atteninfolst.setNestedScrollingEnabled(false);
        recycle_atteninfolst.setHasFixedSize(true);
        studentAttendenceadpter = new SchoolListOfEventCalenderAdpater(act, attencaluetData);
        recycle_atteninfolst.setAdapter(studentAttendenceadpter);
    }

    /**
     * Runs the adapter's own refreshAtten step and then redraws, before onDateSet starts a new
     * request.
     */
    public void refreshEventList() {
        studentAttendenceadpter.refreshAtten();
        studentAttendenceadpter.notifyDataSetChanged();
    }

    /**
     * selection is passed on to SaveData and decides the local filter: 1 keeps the whole month and
     * 2 keeps only the day in ApiDate. The server is asked for ApiMounth and ApiYear only, so day
     * filtering always happens locally.
     */
    private void getEvents(final int selection) {

        Utils.showProgress(act, getResources().getString(R.string.str_loader));

        // These come from cal_month, so they keep today's month even after a pick; the request
        // body uses ApiMounth and ApiYear instead.
        CurrentYear = DateFormat.format("yyyy", cal_month);
        CurrentMounth = DateFormat.format("MMMM", cal_month);


        JSONObject postObj = new JSONObject();
        try {
            postObj.put(AppConfigApi.strgetClenderEventMounth, ApiMounth);
            postObj.put(AppConfigApi.strgetCalenderEventYear, ApiYear);
            postObj.put(AppConfigApi.strUserSchoolid, loginSchoolid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.Log("Patmm..." + postObj);

        JsonObjectRequest eventsRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strGetCalenderEventList, postObj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                Utils.Log("jsonObject..." + jsonObject);
                Utils.dismissProgress();

                JSONArray jsonArray = new JSONArray();
                try {
                    // If the "response" key is absent, getString throws here, and the outer catch
                    // skips every later step, including the table write and the list rebuild.
                    if (jsonObject.getString("response").equalsIgnoreCase("false")) {
                        txtDataAlret.setVisibility(View.VISIBLE);
                    }

                    // When "response" holds the text "false", getJSONArray throws, so the table is
                    // left untouched and showing the empty-state text is the only visible change.
                    if (jsonObject.has("response")) {
                        jsonArray = jsonObject.getJSONArray("response");
                    }

                    // MyDbSource.delete runs on stdent_calender before any of this response's rows
                    // are written.
                    MyDbSource.delete("stdent_calender");

                    // An empty array writes nothing and calls neither SaveData nor
                    // notifyDataSetChanged, so the list keeps whatever it showed before.
                    if (jsonArray.length() > 0) {
                        JSONObject eventObject;
                        String CalenderEventId, EventTitle, EventDesc, EventStartdate, EventEnddate, EventLocation, EventTime, Createdate, AapiTime;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // This inner try means a JSONException in one event skips only that
                            // event, and the loop continues with the next one.
                            try {
                                eventObject = jsonArray.getJSONObject(i);
                                CalenderEventId = eventObject.getString("calender_event_id");
                                EventTitle = eventObject.getString("calender_event_title");
                                EventDesc = eventObject.getString("calender_event_desc");
                                EventStartdate = eventObject.getString("event_start_date");
                                EventEnddate = eventObject.getString("event_end_date");
                                EventLocation = eventObject.getString("event_location");
                                Createdate = eventObject.getString("created_date");
                                EventTime = eventObject.getString("created_date");
                                AapiTime = eventObject.getString("time");


                                // Server dates arrive as yyyy-MM-dd, and created_date also carries
                                // a time; every stored date is rewritten as dd-MM-yyyy.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

                                Date eventTimef = null;
                                Date CreateddateTimef = null;
                                Date strDateS = null;
                                Date strDateE = null;
                                try {
                                    // created_date is parsed twice. The date-only pattern reads
                                    // the leading date and ignores the trailing time, because
                                    // DateFormat.parse(String) does not require the whole input to
                                    // be consumed.
                                    eventTimef = format.parse(eventObject.getString("created_date"));
                                    CreateddateTimef = format1.parse(eventObject.getString("created_date"));

                                    strDateS = format1.parse(eventObject.getString("event_start_date"));
                                    strDateE = format1.parse(eventObject.getString("event_end_date"));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // For example, a start date written as YYYY-MM-DD becomes
                                // DD-MM-YYYY, with the same digits in reverse order.
                                SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                                String finaleventTimef = format2.format(eventTimef);

                                String finalCreateddateTimef = format2.format(CreateddateTimef);
                                String strDateSf = format2.format(strDateS);
                                String strDateEf = format2.format(strDateE);

                                SimpleDateFormat format3 = new SimpleDateFormat("dd-MM-yyyy");
                                Date date = null;
                                try {
                                    // The reformatted start date is parsed back so that a Calendar
                                    // can yield its month abbreviation and day of month.
                                    date = format3.parse(strDateSf);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                //Create calendar object
                                Calendar cal = Calendar.getInstance();
                                //Assign the date
                                cal.setTime(date);
                                //Create SimpleDateFormat objects to format month and day
                                SimpleDateFormat smf = new SimpleDateFormat("MMM");
                                // "dd" gives a two-digit day such as "05", the same form as
                                // ApiDate, which onlySaveData compares against
                                // event_start_datenum.
                                SimpleDateFormat mf = new SimpleDateFormat("dd");
                                //Get the month and day and store them in variables
                                String month = smf.format(cal.getTime());
                                // month comes from "MMM", so it is a short name in the device's
                                // default locale, for example "Mar".
                                String day = mf.format(cal.getTime());

                                // contentValues is a shared field, but every key is put again on
                                // each pass, so no value carries over from the previous event.
                                contentValues.put("calender_event_title", EventTitle);
                                contentValues.put("calender_event_desc", EventDesc);
                                contentValues.put("event_location", EventLocation);
                                contentValues.put("calender_event_id", CalenderEventId);
                                // Rows are tagged with the requested year, month number and month
                                // name rather than with the event's own start month, so an event
                                // reached through a given month request is filed under that month.
                                contentValues.put("mounth_year", ApiYear);
                                contentValues.put("mounth", ApiMounth);
                                // createdate holds created_date as dd-MM-yyyy, while the
                                // created_date column holds the server's separate "time" field.
                                contentValues.put("createdate", finaleventTimef);
                                contentValues.put("event_start_date", strDateSf);
                                contentValues.put("event_end_date", strDateEf);
                                contentValues.put("event_start_datenum", day);
                                contentValues.put("event_start_date_mounth", month);
                                contentValues.put("calender_mounth", Mounth);
                                contentValues.put("created_date", AapiTime);


                                // A row counts as already stored when all four values match. Each
                                // value goes through sqlEscapeString, which wraps it in single
                                // quotes and doubles any quote inside it.
                                if (MyDbSource.getQueryResult("select * from stdent_calender WHERE calender_event_id = " + DatabaseUtils.sqlEscapeString(CalenderEventId) + " AND mounth_year = " + DatabaseUtils.sqlEscapeString(ApiYear) + " AND mounth =" + DatabaseUtils.sqlEscapeString(ApiMounth) + " AND calender_mounth =" + DatabaseUtils.sqlEscapeString(Mounth)).getCount() > 0) {
                                    MyDbSource.update("stdent_calender", contentValues, "calender_event_id = " + DatabaseUtils.sqlEscapeString(CalenderEventId) + "  AND mounth_year = " + DatabaseUtils.sqlEscapeString(ApiYear) + "  AND mounth = " + DatabaseUtils.sqlEscapeString(ApiMounth) + " AND calender_mounth =" + DatabaseUtils.sqlEscapeString(Mounth));
                                } else {
                                    MyDbSource.insert("stdent_calender", null, contentValues);
                                    // contentValues is cleared only after an insert; the next pass
                                    // puts every key again anyway.
                                    contentValues.clear();

                                }
                                // SaveData runs after every event, so the list is rebuilt once per
                                // event; only the state after the last event remains.
                                SaveData(selection);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // One redraw follows the loop, after the table and list hold the full
                        // response.
                        studentAttendenceadpter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the list is rebuilt from rows already in the table, and
                // isInternetOn then decides which message to show.
                Utils.dismissProgress();
                SaveData(selection);
                studentAttendenceadpter.notifyDataSetChanged();
                isInternetOn();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The cancel call uses the same tag that the new request is queued under, so requests for
        // this screen share one tag.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getStudentClenderDetails);
        AppController.getInstance().addToRequestQueue(eventsRequest, RequestQueue.getStudentClenderDetails);
    }

    /**
     * Fills the list with rows for the current ApiYear, ApiMounth and Mounth. With i equal to 1
     * all of that month's rows are kept; any other value also requires event_start_datenum to
     * equal ApiDate, so picking day 5 keeps only rows stored with "05".
     */
    public void onlySaveData(int i) {

        String selectQuery;

        if (i == 1) {
            // event_start_date is stored as dd-MM-yyyy text, so DESC ordering compares the day
            // digits first; for example, 15-01-yyyy sorts before 09-02-yyyy.
            selectQuery = "SELECT * FROM stdent_calender WHERE mounth = '" + ApiMounth + "'  AND calender_mounth = '" + Mounth + "'  AND mounth_year = " + ApiYear + " ORDER BY event_start_date DESC";
        } else {
            selectQuery = "SELECT * FROM stdent_calender WHERE mounth = '" + ApiMounth + "'  AND event_start_datenum = '" + ApiDate + "'  AND calender_mounth = '" + Mounth + "'  AND mounth_year = " + ApiYear + " ORDER BY event_start_date DESC";

        }
        cursor = MyDbSource.getQueryResult(selectQuery);
        attencaluetData.clear();
        if (cursor.moveToFirst()) {
            do {
                SchoolListEventCalenderObject calenderObject = new SchoolListEventCalenderObject();
                calenderObject.setEvid(cursor.getString(cursor.getColumnIndex("calender_event_id")));
                calenderObject.setDate(cursor.getString(cursor.getColumnIndex("createdate")));
                calenderObject.setEvEnddate(cursor.getString(cursor.getColumnIndex("event_end_date")));
                calenderObject.setEvTitale(cursor.getString(cursor.getColumnIndex("calender_event_title")));
                calenderObject.setEvLocation(cursor.getString(cursor.getColumnIndex("event_location")));
                calenderObject.setEvDesc(cursor.getString(cursor.getColumnIndex("calender_event_desc")));
                calenderObject.setEvStartdate(cursor.getString(cursor.getColumnIndex("event_start_date")));
                calenderObject.setEvMounth(cursor.getString(cursor.getColumnIndex("calender_mounth")));
                calenderObject.setEvYear(cursor.getString(cursor.getColumnIndex("mounth_year")));
                calenderObject.setCalenderevMounth(cursor.getString(cursor.getColumnIndex("mounth")));
                calenderObject.setEventStartDateMounth(cursor.getString(cursor.getColumnIndex("event_start_date_mounth")));
                calenderObject.setEventStartDateNum(cursor.getString(cursor.getColumnIndex("event_start_datenum")));
                calenderObject.setEventtime(cursor.getString(cursor.getColumnIndex("created_date")));
                attencaluetData.add(calenderObject);

            } while (cursor.moveToNext());
        }
        cursor.close();
        // The empty-state text is shown exactly when no row matched.
        txtDataAlret.setVisibility(attencaluetData.size()>0?View.GONE:View.VISIBLE);

    }

    /**
     * Reads every stored row, yet onlySaveData runs once per row, and each call clears the list
     * and refills it with the filtered rows. After the loop the list therefore matches
     * onlySaveData(i) whenever the table has rows, and it stays empty, with the alert text shown,
     * when the table is empty.
     */
    public void SaveData(int i) {
        Cursor cursor = MyDbSource.getQueryResult("SELECT * FROM stdent_calender ORDER BY event_start_date DESC");
        attencaluetData.clear();
        if (cursor.moveToFirst()) {
            do {
                SchoolListEventCalenderObject calenderObject = new SchoolListEventCalenderObject();
                calenderObject.setEvid(cursor.getString(cursor.getColumnIndex("calender_event_id")));
                calenderObject.setDate(cursor.getString(cursor.getColumnIndex("createdate")));
                calenderObject.setEvEnddate(cursor.getString(cursor.getColumnIndex("event_end_date")));
                calenderObject.setEvTitale(cursor.getString(cursor.getColumnIndex("calender_event_title")));
                calenderObject.setEvLocation(cursor.getString(cursor.getColumnIndex("event_location")));
                calenderObject.setEvDesc(cursor.getString(cursor.getColumnIndex("calender_event_desc")));
                calenderObject.setEvStartdate(cursor.getString(cursor.getColumnIndex("event_start_date")));
                calenderObject.setEvMounth(cursor.getString(cursor.getColumnIndex("calender_mounth")));
                calenderObject.setEvYear(cursor.getString(cursor.getColumnIndex("mounth_year")));
                calenderObject.setCalenderevMounth(cursor.getString(cursor.getColumnIndex("mounth")));
                calenderObject.setEventStartDateMounth(cursor.getString(cursor.getColumnIndex("event_start_date_mounth")));
                calenderObject.setEventStartDateNum(cursor.getString(cursor.getColumnIndex("event_start_datenum")));
                calenderObject.setEventtime(cursor.getString(cursor.getColumnIndex("created_date")));
                attencaluetData.add(calenderObject);
                // This nested call reassigns and closes only the field cursor, so the local cursor
                // above stays open for the next moveToNext.
                onlySaveData(i);
            } while (cursor.moveToNext());
        }
        cursor.close();
        txtDataAlret.setVisibility(attencaluetData.size()>0?View.GONE:View.VISIBLE);
    }

    /**
     * Called only after a failed request. If mobile data or Wi-Fi is connected or connecting, the
     * failure is blamed on the server response and true is returned; if either one reports
     * disconnected, a no-internet snackbar is shown and false is returned.
     */
    public final boolean isInternetOn() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);
        if (mobileState == android.net.NetworkInfo.State.CONNECTED ||
                mobileState == android.net.NetworkInfo.State.CONNECTING || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTING || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTED) {
            // Skips the dialog when the activity is already finishing.
            if (!act.isFinishing()) {
                UploadFaiedalterDailogMsg();
            }
            return true;
        } else if (mobileState == android.net.NetworkInfo.State.DISCONNECTED ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.DISCONNECTED) {
            Snackbar();


            return false;
        }
        // States that are neither connected, connecting nor disconnected return false without
        // showing any message.
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_student_calender, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;

            // The calendar menu item opens the same date picker as a tap on the title.
            case R.id.ic_calender:
                selectDate();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void Snackbar() {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        // Colours the action text and the message text with app resources before showing the
        // snackbar.
        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();
    }

    /**
     * Plain dialog with an OK button that only closes it, shown when the network is up but the
     * request still failed.
     */
    private void UploadFaiedalterDailogMsg() {
        AlertDialog alertDialog = new AlertDialog.Builder(act)
                .create();
        alertDialog.setMessage(getResources().getString(R.string.str_invalid_reponse));
        alertDialog.setButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Starting values for the picker, reset to today each time selectDate runs, so the picker
     * never reopens on the last picked date.
     */
    private int EventYear;
    private int EventMonth;
    private int EventDay;

    @Override
    public void onClick(View view) {
        if (view == txtactionTitale) {
            selectDate();
        }
    }

    /**
     * Opens a date picker; choosing a date switches the screen to that day and reloads the month
     * from the server with day filtering.
     */
    private void selectDate() {
        final Calendar c = Calendar.getInstance();
        EventYear = c.get(Calendar.YEAR); // current year
        EventMonth = c.get(Calendar.MONTH); // current month
        EventDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog dialog = new DatePickerDialog(SchoolDemoCalenderActivity.this, new DatePickerDialog.OnDateSetListener() {


            public void onDateSet(DatePicker view, int year, int month,
                                  int date) {
                // DatePicker months are zero-based, so month 2 becomes the name "March" and
                // ApiMounth "03". These names are fixed English strings, unlike the
                // locale-formatted names set in onCreate.
                if (month == 0) {
                    Mounth = "January";
                    ApiMounth = "01";
                } else if (month == 1) {
                    Mounth = "February";
                    ApiMounth = "02";
                } else if (month == 2) {
                    Mounth = "March";
                    ApiMounth = "03";
                } else if (month == 3) {
                    Mounth = "April";
                    ApiMounth = "04";
                } else if (month == 4) {
                    Mounth = "May";
                    ApiMounth = "05";
                } else if (month == 5) {
                    Mounth = "June";
                    ApiMounth = "06";
                } else if (month == 6) {
                    Mounth = "July";
                    ApiMounth = "07";
                } else if (month == 7) {
                    Mounth = "August";
                    ApiMounth = "08";
                } else if (month == 8) {
                    Mounth = "September";
                    ApiMounth = "09";
                } else if (month == 9) {
                    Mounth = "October";
                    ApiMounth = "10";
                } else if (month == 10) {
                    Mounth = "November";
                    ApiMounth = "11";
                } else if (month == 11) {
                    Mounth = "December";
                    ApiMounth = "12";
                } else {
                    Mounth = "";
                }
                ApiYear = String.valueOf(year);
                // Padded to two digits like event_start_datenum, so day 5 becomes "05".
                ApiDate = (date < 10 ? "0" : "") + date;


                // Taken together, these checks always print the day with two digits. With month 9
                // (October) and date 5, only the second check matches, giving "05 October" plus
                // the year; with month 2 and date 15, only the first matches, giving "15 March"
                // plus the year.
                if (month + 1 < 10)
                    txtactionTitale.setText(date + " " + Mounth + " " + year);

                if (date < 10)
                    txtactionTitale.setText("0" + date + " " + Mounth + " " + year);

                if ((month + 1) < 10 && date < 10)
                    txtactionTitale.setText("0" + date + " " + Mounth + " " + year);

                if ((month + 1) > 9 && date > 9)
                    txtactionTitale.setText(date + " " + Mounth + " " + year);


                // The icon and padding mark the title as showing a picked date.
                txtactionTitale.setCompoundDrawablesWithIntrinsicBounds(null, null, icForwrd, null);
                txtactionTitale.setCompoundDrawablePadding(10);

                // The adapter is refreshed first, and getEvents(2) then refetches the picked month
                // and keeps only the picked day's rows.
                refreshEventList();
                getEvents(2);


            }
        }, EventYear, EventMonth, EventDay);
        dialog.show();
    }
}
