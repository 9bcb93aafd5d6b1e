/*
 * Shows the homework list for the class and section passed to the hosting activity, posting those
 * ids with the school id to the homework endpoint and caching the returned entries in the local
 * st_homelist table. The list view never reads the response directly. Each load rewrites the
 * table, then SavehomeworkList reads the rows for this class and section back into
 * homeworklistItems, which the adapter shares, and notifyDataSetChanged redraws the list. A
 * request error shows whatever the table already holds. The homework id saved in shared
 * preferences between loads decides which ids go into arrNewdataId, the second list the adapter
 * shares.
 */
package com.evrera.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.activity.ViewHomeWorkDetailActivity;
import com.evrera.adapter.StudentListHomeworkAdapter;
import com.evrera.common.NetworkUtil;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.helper.SqliteHelper;
import com.evrera.objects.TeacherListHomeworkObject;
import com.google.android.material.snackbar.Snackbar;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener, so a pull on the SwipeRefreshLayout calls onRefresh. It is
 * also an Observer, registered with the application's observer from onCreateView until onDestroy.
 */
public class StudentListHomework extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, Observer {
    CoordinatorLayout coordinatorLayout;
    Intent intent;
    JazzyListView lsthomework;
    /**
     * Holds the ids from the latest response that are above the stored homeworkcount value. The
     * adapter holds this same list object, so it must be cleared and filled in place, never
     * reassigned.
     */
    List<Integer> arrNewdataId = new ArrayList<>();
    /**
     * Holds the rows shown by the list, refilled by SavehomeworkList from the local table. Like
     * arrNewdataId, it is shared with the adapter and changed only in place.
     */
    private List<TeacherListHomeworkObject> homeworklistItems = new ArrayList<TeacherListHomeworkObject>();
    public SQLiteDatabase db;
    public SqliteHelper dbHelper;
    /**
     * Read once from the hosting activity's extras. Class and section both go into the request and
     * filter the cached rows; the school id goes only into the request.
     */
    String stClassid, stSectionid, loginSchoolid;
    SwipeRefreshLayout mSwipeRefreshHomework;
    private StudentListHomeworkAdapter homeAdapter;
    Activity activity;
    AppController appController;
    /**
     * Used only by SavehomeworkList; the response handler opens its own local cursor.
     */
    Cursor cursor;
    /**
     * Reused for every entry written from a response and cleared after each insert or update, so
     * no column carries over to the next entry.
     */
    ContentValues contentValues;
    public TeacherListHomeworkObject teacherListHomeworkObject;
    MyDbSource myDbSource;
    TextView txtDataAlret;
    public SharedPreferences sharedpreferences;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_student_homeworkfragment, container, false);
        activity = getActivity();
        myDbSource = new MyDbSource(activity);
        contentValues = new ContentValues();
        appController = (AppController) activity.getApplication();
        // Paired with deleteObserver in onDestroy.
        appController.getObserver().addObserver(this);
        intent = activity.getIntent();
        // The hosting activity must carry extras. getExtras() returns null when it has none, and
        // these reads then throw.
        stClassid = intent.getExtras().getString("stClassid");
        stSectionid = intent.getExtras().getString("stSectionid");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");
        // The key "homeworkcount" in this file holds the homework id saved after the last successful
        // load; Results keeps its exam id apart, under "resultcount".
        sharedpreferences = activity.getSharedPreferences("ResultNotifi", Activity.MODE_PRIVATE);
        Utils.Log(",,," + sharedpreferences.getInt("resultcount", 0));
        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.coordinatorLayout);
        mSwipeRefreshHomework = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_homework);
        txtDataAlret = (TextView) v.findViewById(R.id.txt_HomeWork_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);
        lsthomework = (JazzyListView) v.findViewById(R.id.lst_st_homework);
        lsthomework.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        // Both lists are passed by reference, so later changes to them appear after
        // notifyDataSetChanged.
        homeAdapter = new StudentListHomeworkAdapter(getActivity(), homeworklistItems, arrNewdataId);
        lsthomework.setAdapter(homeAdapter);
        lsthomework.setTransitionEffect(new GrowEffect());
        // The first load starts here. A second one starts from the runnable posted below, after
        // this method returns, and both use the same request tag.
        gethomeworkList();
        lsthomework.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, an entry of homeworklistItems,
                // which is passed whole to the detail screen as an extra.
                teacherListHomeworkObject = (TeacherListHomeworkObject) lsthomework.getItemAtPosition(position);
                intent = new Intent(activity, ViewHomeWorkDetailActivity.class);
                intent.putExtra("Homeworkobj", teacherListHomeworkObject);
                activity.startActivity(intent);
            }
        });
        mSwipeRefreshHomework.setOnRefreshListener(this);
        mSwipeRefreshHomework.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshHomework.setRefreshing(true);
                gethomeworkList();
            }
        });
        lsthomework.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The swipe gesture is allowed only when the list sits at its very top: the first
                // row is visible and its top edge is not above the list. Example: the first row is
                // visible but scrolled up by 20 pixels, so its top is -20 and refresh stays
                // disabled until the list is pulled fully back. An empty list counts as top
                // position 0 and keeps refresh enabled.
                int topRowVerticalPosition =
                        (lsthomework == null || lsthomework.getChildCount() == 0) ?
                                0 : lsthomework.getChildAt(0).getTop();
                mSwipeRefreshHomework.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
        });
        Utils.Log("..." + v);
        return v;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same network load.
        gethomeworkList();
    }

    private void gethomeworkList() {
        // The spinner is turned off again in both the success and the error callback.
        mSwipeRefreshHomework.setRefreshing(true);
        JSONObject objParam = new JSONObject();
        // If a put fails, the request is still sent with the fields set before it.
        try {
            objParam.put(AppConfigApi.strClssId, stClassid);
            objParam.put(AppConfigApi.strSectionId, stSectionid);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.Log("Homework objParam ::::::::::::" + objParam);
        JsonObjectRequest homeworkListRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strGethomeworkList,
                objParam, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Utils.Log("Homework ::::::::::::" + response);
                JSONArray jsonarry = new JSONArray();
                // Both reads use the same key. lastComponentId stays at the value from the
                // previous load for the whole loop, while lastHomeworkId is overwritten per entry.
                int lastComponentId = sharedpreferences.getInt("homeworkcount", 0);
                int lastHomeworkId = sharedpreferences.getInt("homeworkcount", 0);
                try {
                    // getString throws when the key is absent, and the outer catch then skips the
                    // table update. A value of false shows the no-data text, and the getJSONArray
                    // call below then throws on that string. In both cases the cached table and
                    // the displayed list stay as they were.
                    if (response.getString("response").equalsIgnoreCase("false")) {
                        txtDataAlret.setVisibility(View.VISIBLE);
                    }
                    if (response.has("response")) {
                        jsonarry = response.getJSONArray("response");
                    }
                    // Reached only when response holds an array. delete gets only the table name
                    // and no condition, so rows are not filtered by class or section here.
                    myDbSource.delete("st_homelist");
                    arrNewdataId.clear();
                    // An empty array skips everything below. homeworkcount is not saved,
                    // SavehomeworkList is not called, and the adapter keeps showing the previously
                    // loaded items.
                    if (jsonarry.length() > 0) {
                        for (int i = 0; i < jsonarry.length(); i++) {
                            try {
                                JSONObject homeworkEntry = jsonarry.getJSONObject(i);
                                int homewrkid = homeworkEntry.getInt("homework_id");
                                String homeworkdate = homeworkEntry.getString("homeworkate");
                                String homeworkclassnume = homeworkEntry.getString("class_name");
                                String Homedesc = homeworkEntry.getString("homeworks_desc");
                                String homeworkSubname = homeworkEntry.getString("subject_name");
                                // These values are read and discarded, but getString still throws
                                // when a key is missing. Each of these fields is therefore
                                // required for the entry to be kept.
                                homeworkEntry.getString("class_id");
                                homeworkEntry.getString("section_id");
                                homeworkEntry.getString("subject_id");
                                homeworkEntry.getString("teacher_id");
                                String imgpath = homeworkEntry.getString("attached_file");
                                String Teachername = homeworkEntry.getString("teacher_name");
                                homeworkEntry.getString("gcm_id");
                                String filetype = homeworkEntry.getString("file_type");
                                // An entry with an empty date is neither stored nor counted in
                                // lastHomeworkId.
                                if (homeworkdate != null && !homeworkdate.isEmpty()) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = null;
                                    try {
                                        date = formatter.parse(homeworkdate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Calendar.getInstance() starts at the current time, but it is
                                    // only formatted when date is non-null, so that time never
                                    // reaches the table.
                                    Calendar cal = Calendar.getInstance();
                                    if (date != null) {
                                        cal.setTime(date);
                                    }
                                    // The pattern yyyy-MM-dd HH:mm:ss is turned into dd-MM-yyyy
                                    // for display. MMM gives the short month name in the default
                                    // locale. A date left unparsed is kept as received, with no
                                    // day or month.
                                    homeworkdate = date == null ? homeworkdate : new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());
                                    SimpleDateFormat dateFormatdmonth = new SimpleDateFormat("MMM");
                                    SimpleDateFormat dateFormatday = new SimpleDateFormat("dd");
                                    String homemounth = date == null ? "" : dateFormatdmonth.format(cal.getTime());
                                    String homeday = date == null ? "" : dateFormatday.format(cal.getTime());
                                    contentValues.put("st_homework_id", homewrkid);
                                    contentValues.put("st_homework_teacher_name", Teachername);
                                    contentValues.put("st_homework_subject_name", homeworkSubname);
                                    contentValues.put("st_homeworks_desc", Homedesc);
                                    contentValues.put("st_homework_class_name", homeworkclassnume);
                                    contentValues.put("st_homework_date", homeworkdate);
                                    contentValues.put("st_homewoek_file_type", filetype);
                                    contentValues.put("st_homework_attached_file", imgpath);
                                    // The day number goes into the column named date_mounth and
                                    // the short month name into st_homework_mounth.
                                    // SavehomeworkList reads them back into HomeworkDate and
                                    // HomeworkMounth.
                                    contentValues.put("st_homework_date_mounth", homeday);
                                    contentValues.put("st_homework_mounth", homemounth);
                                    // The class and section stored are this screen's own, not the
                                    // entry's class_id and section_id. The filter in
                                    // SavehomeworkList therefore matches on the same values that
                                    // were written here.
                                    contentValues.put("st_homework_class_id", stClassid);
                                    contentValues.put("st_homework_section_id", stSectionid);
                                    // Only ids higher than the stored value are added to
                                    // arrNewdataId. The adapter holds this same list, so after the
                                    // loop it reads these marks directly.
                                    if (homewrkid > lastComponentId) {
                                        arrNewdataId.add(homewrkid);
                                    }
                                    // Overwritten for every dated entry, so the value saved after
                                    // the loop is the id of the last dated entry in array order,
                                    // not the largest. Example: with 10 stored and ids 12, 15 and
                                    // 9 in that order, 12 and 15 go into arrNewdataId and 9 is
                                    // saved.
                                    lastHomeworkId = homewrkid;
                                    Cursor cursor = myDbSource.getQueryResult("select * from st_homelist WHERE  st_homework_id = '" + homewrkid + "'");
                                    // A row with this id can already exist, for example when the
                                    // same id appears earlier in this response. It is then updated
                                    // in place rather than duplicated, so the later entry wins.
                                    if (cursor.getCount() <= 0) {
                                        myDbSource.insert("st_homelist", null, contentValues);
                                        contentValues.clear();
                                    } else {
                                        myDbSource.update("st_homelist", contentValues, "st_homework_id = '" + homewrkid + "'");
                                        contentValues.clear();
                                    }
                                    cursor.close();
                                    // The whole list is re-read from the table after every entry,
                                    // so a response with n dated entries triggers n reloads. The
                                    // view is redrawn only once, after the loop.
                                    SavehomeworkList();
                                    Utils.Log("^^^^^^^^^^^");
                                }
                            } catch (JSONException e) {
                                // entries with missing fields are skipped
                            }
                        }
                        // Saved only when the array was non-empty. If every entry lacked a date,
                        // lastHomeworkId still equals the value read before the loop.
                        sharedpreferences.edit().putInt("homeworkcount", lastHomeworkId).apply();
                        homeAdapter.notifyDataSetChanged();
                        Utils.Log("++++");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached after the outer catch, so a response that fails to parse still
                // stops the spinner.
                mSwipeRefreshHomework.setRefreshing(false);
                Utils.Log("======++++");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The list is rebuilt from rows cached by earlier loads, then isInternetOn picks
                // between the dialog and the snackbar.
                Utils.Log("Eroor..." + error);
                SavehomeworkList();
                homeAdapter.notifyDataSetChanged();
                isInternetOn();
                mSwipeRefreshHomework.setRefreshing(false);
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The same tag is passed to both calls. This ties the cancellation to the list request
        // added next, so repeated refreshes go through one tag.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getHomework);
        AppController.getInstance().addToRequestQueue(homeworkListRequest, RequestQueue.getHomework);
    }

    private void SavehomeworkList() {
        // Rows are filtered by this screen's class and section and ordered by id descending, so
        // the highest id comes first. sqlEscapeString quotes each value, and String.valueOf turns
        // a null id into the text null.
        cursor = myDbSource.getQueryResult("SELECT * FROM st_homelist WHERE st_homework_class_id = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(stClassid))
                + "  AND st_homework_section_id = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(stSectionid))
                + " ORDER BY st_homework_id DESC");
        // Cleared and refilled in place because the adapter holds this list.
        homeworklistItems.clear();
        if (cursor.moveToFirst()) {
            do {
                TeacherListHomeworkObject homeworkItem = new TeacherListHomeworkObject();
                homeworkItem.setHomeId(cursor.getInt(cursor.getColumnIndex("st_homework_id")));
                homeworkItem.setSubject(cursor.getString(cursor.getColumnIndex("st_homework_subject_name")));
                homeworkItem.setDate(cursor.getString(cursor.getColumnIndex("st_homework_date")));
                homeworkItem.setHomeworkClassname(cursor.getString(cursor.getColumnIndex("st_homework_class_name")));
                homeworkItem.setDecription(cursor.getString(cursor.getColumnIndex("st_homeworks_desc")));
                homeworkItem.setTeachername(cursor.getString(cursor.getColumnIndex("st_homework_teacher_name")));
                homeworkItem.setImagePath(cursor.getString(cursor.getColumnIndex("st_homework_attached_file")));
                homeworkItem.setFiletype(cursor.getString(cursor.getColumnIndex("st_homewoek_file_type")));
                homeworkItem.setDownloadPdf(cursor.getString(cursor.getColumnIndex("st_homework_download_pdf")));
                homeworkItem.setHomeworkDate(cursor.getString(cursor.getColumnIndex("st_homework_date_mounth")));
                homeworkItem.setHomeworkMounth(cursor.getString(cursor.getColumnIndex("st_homework_mounth")));
                homeworkItem.setHomeworkclassId(cursor.getInt(cursor.getColumnIndex("st_homework_class_id")));
                homeworkItem.setHomeworkSectionId(cursor.getInt(cursor.getColumnIndex("st_homework_section_id")));
                homeworklistItems.add(homeworkItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        int homocount = homeworklistItems.size();
        if (homocount > 0) {
            txtDataAlret.setVisibility(View.GONE);
        }else{
            txtDataAlret.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the hosting activity, not just this fragment.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * A connected or connecting mobile or Wi-Fi network means the request failed on the server
     * side, so the invalid-response dialog is shown. Otherwise a no-internet snackbar appears.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        if (getActivity() == null) {
            // With no attached activity, no message is shown and true is returned.
            return true;
        }
        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        // The mobile state comes from NetworkUtil, while Wi-Fi is read directly. Any connected or
        // connecting network is tested first, so mobile disconnected with Wi-Fi connected still
        // shows the dialog.
        android.net.NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);
        // Check for network connections
        if (mobileState == android.net.NetworkInfo.State.CONNECTED ||
                mobileState == android.net.NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTED) {
            // Skips the dialog when the activity is finishing; true is still returned.
            if (!getActivity().isFinishing()) {
                UploadFaiedalterDailogMsg();
            }
            return true;
        } else if (mobileState == android.net.NetworkInfo.State.DISCONNECTED ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.DISCONNECTED) {
            Snackbar();
            return false;

        }

        return false;
    }

    private void UploadFaiedalterDailogMsg() {
        // Built from getActivity(), which must be non-null here; isInternetOn checks that before
        // calling.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // Setting Dialog Message
        alertDialog.setMessage(getActivity().getResources().getString(R.string.str_invalid_reponse));
        // The OK handler is empty. Pressing a dialog button also dismisses the dialog.
        alertDialog.setButton(getActivity().getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    private void Snackbar() {
        // Anchored to coordinatorLayout, so the bar appears inside this fragment's layout. The
        // action text and the message text, found through the snackbar_text view, are recolored
        // before show().
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getActivity().getResources().getString(R.string.str_no_internet),
                        Snackbar.LENGTH_LONG)
                .setAction(getActivity().getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        // Changing action button text color
        snackbar.setActionTextColor(getActivity().getResources().getColor(R.color.bg_apsent_leave));

        // Changing message text color
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getActivity().getResources().getColor(R.color.edt_color));
        snackbar.show();
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in onCreateView, so the application's observer no longer
        // holds this fragment once it is destroyed.
        AppController.getInstance().getObserver().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        AppController.getInstance().getObserver().getValue();
    }
}
