/*
 * Shows one student's exam-wise results. The activity reads class, student, roll, school and
 * section identifiers from its launching intent, posts them with Volley, and writes each returned
 * exam into the local "result" table. The visible list is filled only by SaveResult, which reads
 * that table, so after a network error the cached rows are still shown. Both the first load and
 * pull-to-refresh go through getresultList, which cancels any pending request with the same tag
 * before queueing a new one. Tapping a row opens a detail screen with the same identifiers plus
 * the chosen row. The activity registers with the application's observer in onCreate and
 * unregisters in onDestroy.
 */
package com.evrera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.StudentListResultAdapter;
import com.evrera.common.NetworkUtil;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.helper.SqliteHelper;
import com.evrera.objects.StudentListResultObject;
import com.google.android.material.snackbar.Snackbar;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentListExamwiseResultActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, Observer {

    Toolbar mToolbar;
    TextView txtactionTitale;
    public SharedPreferences sharedpreferences;
    private JazzyListView lstResult;
    SwipeRefreshLayout mSwipeRefreshResult;
    private StudentListResultAdapter resultAdapter;
    TextView txtDataAlret;
    /**
     * This list is handed to the adapter at creation. SaveResult clears and refills it in place,
     * then notifyDataSetChanged redraws it, so the field should not be reassigned.
     */
    private List<StudentListResultObject> resultItemList = new ArrayList<StudentListResultObject>();
    /**
     * A single ContentValues is reused for every exam row. It is cleared after each insert or
     * update so that values from one exam cannot carry over into the next.
     */
    ContentValues contentValues;
    MyDbSource myDbSource;
    AppController appController;
    Cursor cursor;
    Intent intent;
    public StudentListResultObject studentListResultObject;
    public SqliteHelper dbHelper;
    public SQLiteDatabase db;
    String class_id, student_id, StuRoll, loginSchoolid;

    CoordinatorLayout coordinatorLayout;
    public static final String TAG = "StudentListExamwiseResultActivity";
    Activity act;
    /**
     * resultexamName, resultexamDate and resultexamId hold the fields of the array element
     * currently being parsed, and each element overwrites them.
     */
    String resultstudentID,resultexamName,resultexamDate,resultexamId;
    String SectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        act = this;
        appController = ((AppController) this.getApplication());
        appController.getObserver().addObserver(this);
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        sharedpreferences = getSharedPreferences("ResultNotifi", Context.MODE_PRIVATE);
        myDbSource = new MyDbSource(this);
        contentValues = new ContentValues();
        intent = getIntent();
        class_id = intent.getExtras().getString("class_id");
        student_id = intent.getExtras().getString("student_id");
        StuRoll = intent.getExtras().getString("student_roll_number");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");
        SectionId = intent.getExtras().getString("stSectionid");
        Utils.Log("classid,," + class_id);

        sharedpreferences = getSharedPreferences("ResultNotifi", Context.MODE_PRIVATE);
        // Defaults to 0 when SaveResult has never stored a value. Otherwise it holds the exam id
        // that SaveResult last wrote, and the adapter receives it as its count argument.
        int Resultcount = sharedpreferences.getInt("resultcount", 0);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mSwipeRefreshResult = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_result);
        txtDataAlret = (TextView) findViewById(R.id.txt_result_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);
        lstResult = (JazzyListView) findViewById(R.id.lst_result_data);
        lstResult.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        resultAdapter = new StudentListResultAdapter(StudentListExamwiseResultActivity.this, resultItemList, student_id, class_id, StuRoll, Resultcount);
        lstResult.setAdapter(resultAdapter);

        lstResult.setTransitionEffect(new GrowEffect());
        // Shares its request tag with the call in the posted runnable below, so if this request is
        // still pending when that call runs, it is cancelled.
        getresultList();

        lstResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's object is forwarded as an extra, which requires
                // StudentListResultObject to be Serializable or Parcelable for putExtra to accept
                // it.
                studentListResultObject = (StudentListResultObject) lstResult.getItemAtPosition(position);
                Intent intent = new Intent(act, StudentListDetailForResultActivity.class);
                intent.putExtra("student_id", student_id);
                intent.putExtra("student_class_id", class_id);
                intent.putExtra("stSectionid", SectionId);
                intent.putExtra("student_roll_number", StuRoll);
                intent.putExtra("loginSchoolid", loginSchoolid);
                intent.putExtra("Resultobj", studentListResultObject);
                act.startActivity(intent);

            }
        });

        mSwipeRefreshResult.setOnRefreshListener(this);
        // The runnable runs after the layout pass, so setRefreshing(true) shows the spinner once
        // the view is attached.
        mSwipeRefreshResult.post(new Runnable() {
                                     @Override
                                     public void run() {

                                         mSwipeRefreshResult.setRefreshing(true);
                                         getresultList();
                                     }
                                 }
        );

        lstResult.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Only allow pull-to-refresh when the list is scrolled to the very top
                if (lstResult.getChildAt(0) != null) {
                    // When the list has no children, getChildAt(0) is null and the refresh gesture
                    // keeps whatever enabled state it last had.
                    mSwipeRefreshResult.setEnabled((lstResult.getFirstVisiblePosition() == 0 && lstResult.getChildAt(0).getTop() == 0));
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
    }

    @Override
    public void onRefresh() {

        getresultList();
    }

    /**
     * Builds a JSON body from the five identifiers taken from the intent. If a put throws, the
     * exception is only printed and the request is still sent with the keys already set.
     */
    private void getresultList() {

        mSwipeRefreshResult.setRefreshing(true);

        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put(AppConfigApi.strStudentId, student_id);
            jsonObject.put(AppConfigApi.strClssId, class_id);
            jsonObject.put(AppConfigApi.strUserSchoolid, loginSchoolid);
            jsonObject.put(AppConfigApi.strStRollno, StuRoll);
            jsonObject.put(AppConfigApi.strSectionId, SectionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.Log("Parm,,," + jsonObject);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strGetresultList, jsonObject,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        JSONArray jsonArray = new JSONArray();
                        try {
                            // A "response" value of false, either boolean or string, shows the
                            // empty-data alert. If the key is absent, getString throws and control
                            // jumps to the outer catch, skipping everything down to the spinner
                            // reset.
                            if (response.getString("response").equalsIgnoreCase("false")) {
                                txtDataAlret.setVisibility(View.VISIBLE);
                            }

                            if (response.has("response")) {
                                // If "response" holds false rather than an array, getJSONArray
                                // throws. The outer catch then skips the table delete and the list
                                // rebuild, so the previously cached rows stay on screen.
                                jsonArray = response.getJSONArray("response");
                            }
                            // Reached only after a response array was read, so a parse failure
                            // above leaves the cached table untouched.
                            MyDbSource.delete("result");

                            // For an empty array nothing is rebuilt and notifyDataSetChanged is
                            // not called, so the adapter keeps showing the rows it already had.
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // The per-element try lets a malformed element be skipped
                                    // without stopping the loop. A missing key among the five read
                                    // below throws and drops only that exam.
                                    try {

                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        Utils.Log("Result::::" + obj);
                                        resultexamName = obj.getString("exam_name");
                                        resultexamDate = obj.getString("exams_date");
                                        resultexamId = obj.getString("exam_id");

                                        String create_date = obj.getString("created_date");
                                        String exam_note = obj.getString("exams_note");

                                        // Exams with an empty or null date are not stored at all.
                                        if (resultexamDate != null && !resultexamDate.isEmpty()) {
                                            // Converts the server's yyyy-MM-dd form into the
                                            // dd-MM-yyyy form that is stored and displayed. For
                                            // example, a four-digit year first becomes a
                                            // four-digit year last.
                                            SimpleDateFormat userDf = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date1 = null;
                                            try {
                                                date1 = userDf.parse(resultexamDate);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            String shownDate = new SimpleDateFormat("dd-MM-yyyy").format(date1);
                                            contentValues.put("student_result_id", resultstudentID);
                                            contentValues.put("exam_name", resultexamName);
                                            contentValues.put("exams_date", shownDate);
                                            contentValues.put("exam_id", resultexamId);
                                            contentValues.put("created_date", create_date);
                                            contentValues.put("exams_note", exam_note);

                                            // Looks up an existing row by student_result_id. It
                                            // inserts when none is found and otherwise updates
                                            // that row, so a repeated key is written once rather
                                            // than duplicated.
                                            Cursor dataCursor = MyDbSource.getQueryResult("select * from result WHERE  student_result_id = '" + resultstudentID + "'");

                                            if (dataCursor.getCount() <= 0) {

                                                MyDbSource.insert("result", null, contentValues);
                                                contentValues.clear();
                                            } else {
                                                MyDbSource.update("result", contentValues, "student_result_id = '" + resultstudentID + "'");
                                                contentValues.clear();
                                            }
                                            // The cursor is closed on both paths before the list
                                            // is rebuilt.
                                            dataCursor.close();

                                            // Runs once per stored exam, rebuilding the whole list
                                            // from the table each time. The adapter is notified
                                            // only once, after the loop finishes.
                                            SaveResult();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                resultAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try blocks, so the spinner stops even when parsing
                        // failed.
                        mSwipeRefreshResult.setRefreshing(false);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // On any Volley error the list is rebuilt from the cached table first.
                        // isInternetOn then chooses between the server-failure dialog and the
                        // no-connection snackbar.
                        SaveResult();
                        resultAdapter.notifyDataSetChanged();
                        isInternetOn();
                        mSwipeRefreshResult.setRefreshing(false);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // The cancel is issued before queueing, so the new request, which carries the same tag,
        // is not itself cancelled.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getAllResult);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, RequestQueue.getAllResult);

    }

    private void SaveResult()
    {
        // Reads every cached exam in descending exam_id order and replaces the list contents with
        // them.
        cursor = MyDbSource.getQueryResult("SELECT * FROM result ORDER BY exam_id DESC");

        resultItemList.clear();

        if (cursor.moveToFirst()) {

            do {

                StudentListResultObject obj = new StudentListResultObject();

                obj.setExamName(cursor.getString(cursor.getColumnIndex("exam_name")));
                obj.setExamDate(cursor.getString(cursor.getColumnIndex("exams_date")));
                obj.setExamId(cursor.getString(cursor.getColumnIndex("exam_id")));

                resultItemList.add(obj);
                Collections.max(resultItemList, new StudentListResultObject());

                // The preference is overwritten on every row, so the value left is the exam id of
                // the last row read. For example, if the rows come back as 12, 9 and 5, the stored
                // value is 5.
                int exam_id = Integer.parseInt(obj.getExamId());
                sharedpreferences.edit().putInt("resultcount", exam_id).apply();

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Hides the empty-data alert when at least one cached row exists and shows it otherwise.
        if (resultItemList.size() > 0) {
            txtDataAlret.setVisibility(View.GONE);
        } else {
            txtDataAlret.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns true after showing the failure dialog when mobile or Wi-Fi is connected or
     * connecting. It returns false with a snackbar when either network is disconnected, and false
     * with no message otherwise. The connected test is checked first: with mobile DISCONNECTED and
     * Wi-Fi CONNECTED, the first branch matches, so the dialog appears and the method returns
     * true.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);
        // A connected or connecting state on the mobile or Wi-Fi network means the failure came
        // from the server, not from the device's connection.
        if ((mobileState == NetworkInfo.State.CONNECTED) ||
                (mobileState == NetworkInfo.State.CONNECTING) ||
                (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING) ||
                (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
            // Skips the dialog when the activity is already finishing, so nothing is shown for a
            // window that is going away.
            if (!act.isFinishing())
                UploadFaiedalterDailogMsg();
            return true;
        } else if (
                (mobileState == NetworkInfo.State.DISCONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED)) {

            Snackbar();
            return false;
        }
        return false;
    }

    private void UploadFaiedalterDailogMsg() {
        // Shows the invalid-response message with an OK button. Pressing any AlertDialog button
        // dismisses the dialog, so the empty listener is enough to close it.
        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage(getResources().getString(R.string.str_invalid_reponse));
        alertDialog.setButton(getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        alertDialog.show();

    }

    private void Snackbar() {

        // Shows a long snackbar in the coordinator layout with a retry action. Tapping a snackbar
        // action dismisses the snackbar.
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));

        View sbView = snackbar.getView();
        // Finds the snackbar's message view by id so that its text colour can be changed
        // separately from the action colour.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the application's observer list before destruction, so the
        // long-lived observable no longer refers to it.
        appController.getObserver().deleteObserver(this);
        super.onDestroy();
    }
}
