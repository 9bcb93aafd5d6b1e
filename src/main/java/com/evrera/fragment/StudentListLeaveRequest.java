/*
 * Shows one student's leave requests in a list and lets the user remove one with a long press.
 * onCreateView reads the class, student and school ids from the host activity's intent and binds
 * the adapter to the shared static reqLeaveItems list. It then posts a list request whose rows are
 * written into the local stuleave table. SaveleaveList rebuilds reqLeaveItems from that table for
 * the current student, so the screen shows what the table holds. Removal sends a request keyed by
 * the long-pressed id and then deletes that row locally. Request failures fall back to the stored
 * rows and a connectivity message, and an application observer can trigger a redraw of the list.
 */
package com.evrera.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.StudentListApplyLeaveAdapter;
import com.evrera.common.NetworkUtil;
import com.evrera.common.ObserverID;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.helper.SqliteHelper;
import com.evrera.objects.StudentListLeaveApplyObject;
import com.google.android.material.snackbar.Snackbar;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as an Observer of the application's observer object so other code can ask this screen to
 * redraw its list.
 */
public class StudentListLeaveRequest extends Fragment implements View.OnClickListener, Observer {

    //TODO : Declaration for all view and widget
    CoordinatorLayout coordinatorLayout;
    /*Data member*/
    public static List<StudentListLeaveApplyObject> reqLeaveItems = new ArrayList<>();
    /**
     * Wraps the static reqLeaveItems list, which every instance shares and which outlives the
     * fragment, so entries from an earlier load show until the next reload refills it.
     */
    private StudentListApplyLeaveAdapter applyLeaveAdapter;
    public StudentListLeaveApplyObject studentListLeaveApplyObject;
    //widget
    private JazzyListView lstLeave;
    TextView txtDataAlret;
    //others
    String StudentID, StudentClassId, loginSchoolid;
    AppController appController;
    /**
     * Set by a long press and read later by the removal request and its response handler, so a
     * second long press before the response arrives changes which row is deleted locally.
     */
    int LeaveapplyId;
    Intent intent;
    public SQLiteDatabase db;
    /**
     * Holds the cursor last opened by SaveleaveList, which closes it before returning.
     */
    Cursor cursor;

    //TODO : Field for database method
    public SqliteHelper dbHelper;
    MyDbSource myDbSource;

    //TODO : Initialization Database
    ContentValues contentValues;

    /**
     * Builds the view, registers with the observer, starts the server fetch and installs the
     * long-press removal dialog; the list is filled asynchronously once a response or error
     * arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_stuleavefragment, container, false);
        final Activity activity = getActivity();

        //TODO : Initializ Database
        myDbSource = new MyDbSource(activity);
        contentValues = new ContentValues();

        //TODO: get intent data using bundle
        appController = (AppController) activity.getApplication();
        // Paired with deleteObserver in onDestroy, so update calls stop once the fragment is
        // destroyed.
        appController.getObserver().addObserver(this);
        intent = activity.getIntent();
        // The host intent must carry extras; a missing key leaves the matching id null, and that
        // null is sent in requests and used in the student filter.
        StudentClassId = intent.getExtras().getString("class_id");
        StudentID = intent.getExtras().getString("student_id");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");


        //TODO: find id for all View or widget
        txtDataAlret = (TextView) rootView.findViewById(R.id.txt_leave_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        lstLeave = (JazzyListView) rootView.findViewById(R.id.lst_leave_apply);
        lstLeave.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        // The adapter gets the existing static list before the fetch, so it redraws from whatever
        // SaveleaveList later puts into that same list.
        applyLeaveAdapter = new StudentListApplyLeaveAdapter(getActivity(), reqLeaveItems);
        lstLeave.setAdapter(applyLeaveAdapter);
        lstLeave.setTransitionEffect(new GrowEffect());
        //TODO :It is call All Apply list
        getApplyleavelist();

        //TODO : To perform long item click in the list view.
        lstLeave.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Remembers the pressed entry's id in LeaveapplyId because the removal request and
                // its response handler read it from the field, not from a parameter.
                studentListLeaveApplyObject = (StudentListLeaveApplyObject) lstLeave.getItemAtPosition(position);
                LeaveapplyId = studentListLeaveApplyObject.getLeaveapplyId();
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alterdialogbox_comon_for_app);

                TextView dialog_title = (TextView) dialog.findViewById(R.id.txt_alter_title);
                dialog_title.setTypeface(AppController.tazRegular);
                dialog_title.setText(getActivity().getResources().getString(R.string.str_remove_list_row));

                TextView dialog_no = (TextView) dialog.findViewById(R.id.txt_nagative);
                dialog_no.setTypeface(AppController.tazRegular);
                dialog_no.setText(getActivity().getResources().getString(R.string.str_no));

                TextView dialog_yes = (TextView) dialog.findViewById(R.id.txt_positive);
                dialog_yes.setTypeface(AppController.tazRegular);
                dialog_yes.setText(getActivity().getResources().getString(R.string.str_yes));

                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Removal goes ahead only when isInternetOnis reports a mobile or wifi
                        // connection, or when the fragment is detached; otherwise the snackbar is
                        // shown and the row stays.
                        if (isInternetOnis()) {
                            Leveapplylistdelate();
                            // The entry leaves the list at once, before the server answers; the
                            // response handler later reloads the list from the table.
                            reqLeaveItems.remove(position);
                            applyLeaveAdapter.notifyDataSetChanged();

                        }
                    }
                });
                dialog.show();
                // Returning true consumes the long press so no ordinary item click follows it.
                return true;
            }
        });
        return rootView;
    }

    /**
     * The toolbar home button closes the whole host activity rather than popping this fragment.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns today at midnight in the default time zone: for example, a call at 14:35 formats to
     * day, month name and year, and parsing that back drops the time.
     */
    public static Date getDate() {
        SimpleDateFormat sdf;
        Date date = new Date();
        sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        try {
            date = sdf.parse(sdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Posts the class, student and school ids and, on success, writes each returned row into
     * stuleave and reloads the visible list from the table.
     */
    private void getApplyleavelist() {

        Utils.showProgress(getActivity(), getActivity().getResources().getString(R.string.str_loader));
        JSONObject obj = new JSONObject();
        try {
            obj.put(AppConfigApi.strClssId, StudentClassId);
            obj.put(AppConfigApi.strStudentId, StudentID);
            obj.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strgetApplyLeaveList, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The progress dialog is dismissed first so it closes even when parsing throws
                // below.
                Utils.dismissProgress();
                JSONArray json_respons = new JSONArray();
                try {
                    // If "response" holds the string false, the alert is shown and getJSONArray
                    // below throws, so the outer catch ends the handler with the list hidden and
                    // nothing stored.
                    if (response.getString("response").equalsIgnoreCase("false")) {
                        txtDataAlret.setVisibility(View.VISIBLE);
                    }
                    // The list stays hidden until SaveleaveList runs for a stored row and sets
                    // visibility from the item count.
                    lstLeave.setVisibility(View.GONE);

                    if (response.has("response")) {
                        json_respons = response.getJSONArray("response");
                    }
                    // Runs before any row is written, and it also runs when the array comes back
                    // empty.
                    MyDbSource.delete("stuleave");

                    // With an empty array neither SaveleaveList nor notifyDataSetChanged is
                    // called, so the list stays hidden.
                    if (json_respons.length() > 0) {
                        for (int i = 0; i < json_respons.length(); i++) {
                            try {
                                JSONObject jRootObject = json_respons.getJSONObject(i);
                                String leave_id = jRootObject.getString("leave_id");
                                String class_id = jRootObject.getString("class_id");
                                // The value is not kept, but a row without student_id throws here
                                // and is skipped by the inner catch.
                                jRootObject.getString("student_id");
                                String leave_type = jRootObject.getString("leave_type");
                                String leave_from_date = jRootObject.getString("leave_from_date");
                                String leave_to_date = jRootObject.getString("leave_to_date");
                                String leave_comments = jRootObject.getString("leave_comments");
                                String created_date = jRootObject.getString("created_date");
                                String is_approved = jRootObject.getString("is_approved");

                                // Status codes become display labels: 1 approved, 2 rejected, 0
                                // pending; any other value is stored as received.
                                if (is_approved.equals("1")) {
                                    is_approved = (getActivity().getResources().getString(R.string.str_leave_satus_approve));

                                }
                                if (is_approved.equals("2")) {
                                    is_approved = (getActivity().getResources().getString(R.string.str_reject_leave_tab));

                                }
                                if (is_approved.equals("0")) {
                                    is_approved = (getActivity().getResources().getString(R.string.str_peanding_leave_tab));

                                }

                                Date createDate = null, fromDate = null, to_Date = null;
                                // A row with any empty date is never stored. Dates arrive as
                                // year-month-day and are saved as day-month-year, for example
                                // 2021-03-09 becomes 09-03-2021. A date left unparsed is saved as
                                // received.
                                if (created_date != null && !created_date.isEmpty() && leave_from_date != null && !leave_from_date.isEmpty() && leave_to_date != null && !leave_to_date.isEmpty()) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        createDate = formatter.parse(jRootObject.getString("created_date"));
                                        fromDate = formatter.parse(jRootObject.getString("leave_from_date"));
                                        to_Date = formatter.parse(jRootObject.getString("leave_to_date"));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat format_date = new SimpleDateFormat("dd-MM-yyyy");
                                    String creatDate_str = createDate == null ? created_date : format_date.format(createDate);
                                    String from_date = fromDate == null ? leave_from_date : format_date.format(fromDate);
                                    String toDate = to_Date == null ? leave_to_date : format_date.format(to_Date);
                                    contentValues.put("leave_id", leave_id);
                                    contentValues.put("leave_type", leave_type);
                                    contentValues.put("leave_comments", leave_comments);
                                    contentValues.put("leave_from_date", from_date);
                                    contentValues.put("leave_to_date", toDate);
                                    contentValues.put("is_approved", is_approved);
                                    contentValues.put("class_id", class_id);
                                    contentValues.put("created_date", creatDate_str);
                                    // The stored student id comes from the fragment, not the row,
                                    // so SaveleaveList's student filter matches every row written
                                    // here.
                                    contentValues.put("student_id", StudentID);
                                    // sqlEscapeString quotes the id, so a leave_id such as 12 is
                                    // matched as the text '12'; no matching row means insert,
                                    // otherwise the existing row is updated.
                                    String selectqurry = "select * from stuleave WHERE  leave_id = " + DatabaseUtils.sqlEscapeString(leave_id);
                                    Cursor cursor = MyDbSource.getQueryResult(selectqurry);
                                    if (cursor.getCount() <= 0) {
                                        MyDbSource.insert("stuleave", null, contentValues);
                                        // contentValues is a shared field, so clearing it after
                                        // each write stops values from one row leaking into the
                                        // next.
                                        contentValues.clear();
                                    } else {
                                        MyDbSource.update("stuleave", contentValues, "leave_id = " + DatabaseUtils.sqlEscapeString(leave_id));
                                        contentValues.clear();
                                    }
                                    cursor.close();
                                    // The visible list is rebuilt from the table after every
                                    // stored row, so with five rows it is rebuilt five times.
                                    SaveleaveList();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called once after the loop so the adapter redraws the final contents of
                        // reqLeaveItems.
                        applyLeaveAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                // On failure the list is still rebuilt from rows stored by earlier successful
                // loads, and isInternetOn then chooses which message to show.
                SaveleaveList();
                applyLeaveAdapter.notifyDataSetChanged();
                isInternetOn();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Each request sends this Content-Type header alongside the JSON body that
                // JsonObjectRequest builds.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // The tag is cancelled before queuing, so only the latest list request is in flight. The
        // delete uses its tag the same way.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getStudentLeaveApplyList);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, RequestQueue.getStudentLeaveApplyList);
    }

    /**
     * Asks the server to remove the entry whose id is in LeaveapplyId, then drops that row from
     * stuleave and reloads the list.
     */
    public void Leveapplylistdelate() {
        Utils.showProgress(getActivity(), getActivity().getResources().getString(R.string.str_loader));
        JSONObject obj = new JSONObject();
        try {
            // The removal type sent is a string resource, so its value follows the app's
            // resources.
            obj.put(AppConfigApi.strremoveLeaveId, LeaveapplyId);
            obj.put(AppConfigApi.strRemoveType, getActivity().getResources().getString(R.string.str_remove_leave));
            obj.put(AppConfigApi.strUserSchoolid, loginSchoolid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strRemovelistItem, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                if (response != null) {
                    try {
                        // If status or msg is missing, getString throws and the local row is kept;
                        // otherwise the row is deleted whatever status holds.
                        String status = response.getString("status");
                        String msg = response.getString("msg");
                        // The id is an int, so it is joined into the clause without quoting.
                        String where = "leave_id= " + LeaveapplyId;
                        myDbSource.deleteWithWhere("stuleave", where);
                        applyLeaveAdapter.notifyDataSetChanged();
                        // Reloading after the delete replaces the list that the long-press handler
                        // already trimmed by position.
                        SaveleaveList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                // Rebuilds the list from the table, which still holds the row, so an entry removed
                // on screen reappears after a failed removal.
                SaveleaveList();
                applyLeaveAdapter.notifyDataSetChanged();
                isInternetOn();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(RequestQueue.removeListItem);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, RequestQueue.removeListItem);
    }

    /**
     * Rebuilds reqLeaveItems from stuleave for the current student, newest leave_id first, and
     * shows either the list or the empty-data alert.
     */
    private void SaveleaveList() {
        String query = "SELECT * FROM stuleave WHERE student_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(StudentID)) + " ORDER BY leave_id DESC";
        cursor = MyDbSource.getQueryResult(query);
        // The shared list is cleared and refilled in place, not replaced, and callers follow with
        // notifyDataSetChanged so the adapter redraws.
        reqLeaveItems.clear();
        if (cursor.moveToFirst()) {
            do {
                StudentListLeaveApplyObject leaveItem = new StudentListLeaveApplyObject();
                // leave_id is read back as an int, which is the type LeaveapplyId and the removal
                // request use.
                leaveItem.setLeaveapplyId(cursor.getInt(cursor.getColumnIndex("leave_id")));
                leaveItem.setLeaveType(cursor.getString(cursor.getColumnIndex("leave_type")));
                leaveItem.setClassid(cursor.getString(cursor.getColumnIndex("class_id")));
                leaveItem.setLeaveSubject(cursor.getString(cursor.getColumnIndex("leave_comments")));
                leaveItem.setLevaeapplyDate(cursor.getString(cursor.getColumnIndex("created_date")));
                leaveItem.setStartDate(cursor.getString(cursor.getColumnIndex("leave_from_date")));
                leaveItem.setEndDate(cursor.getString(cursor.getColumnIndex("leave_to_date")));
                leaveItem.setLeaveStatus(cursor.getString(cursor.getColumnIndex("is_approved")));
                leaveItem.setStudentId(cursor.getString(cursor.getColumnIndex("student_id")));
                reqLeaveItems.add(leaveItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // With no rows the alert shows and the list hides; with one or more rows it is the other
        // way round.
        txtDataAlret.setVisibility(reqLeaveItems.size() > 0 ? View.GONE : View.VISIBLE);
        lstLeave.setVisibility(reqLeaveItems.size() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Called after a request fails: with a mobile or wifi connection up or coming up it treats the
     * failure as a bad response and shows a dialog, otherwise it shows the no-internet snackbar.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        if (getActivity() == null) {
            // A detached fragment has no context for messages, so it reports true and shows
            // nothing.
            return true;
        }
        ConnectivityManager connec =
                (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        // Mobile state comes from NetworkUtil, while wifi state is read straight from the
        // ConnectivityManager.
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            // The dialog is skipped while the activity is finishing, since it needs a live window
            // to show in.
            if (!getActivity().isFinishing()) {
                UploadFaiedalterDailogMsg();
            }
            return true;

        } else if (
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            // For example, mobile disconnected and wifi not connecting lands here, shows the
            // snackbar and returns false.
            Snackbar();

            return false;
        }
        // States other than connected, connecting or disconnected on both networks return false
        // with no message.
        return false;
    }

    /**
     * Same network checks as isInternetOn but without the invalid-response dialog; it gates the
     * removal request.
     */
    public final boolean isInternetOnis() {
        // get Connectivity Manager object to check connection
        if (getActivity() == null) {
            return true;
        }
        ConnectivityManager connec =
                (ConnectivityManager) getActivity().getSystemService(getActivity().getBaseContext().CONNECTIVITY_SERVICE);
        NetworkInfo.State mobileState = NetworkUtil.getState(connec, ConnectivityManager.TYPE_MOBILE);

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {

            return true;

        } else if (
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            Snackbar();

            return false;
        }
        return false;
    }

    /**
     * Shows a long snackbar with a retry action whose listener does nothing, so pressing it leaves
     * the screen as it was.
     */
    private void Snackbar() {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getActivity().getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG)
                .setAction(getActivity().getResources().getString(R.string.str_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // Changing action button text color
        snackbar.setActionTextColor(getActivity().getResources().getColor(R.color.bg_apsent_leave));
        // Changing message text color
        View sbView = snackbar.getView();
        // The message text view is looked up by its id inside the snackbar view so its colour can
        // be changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getActivity().getResources().getColor(R.color.edt_color));
        snackbar.show();
    }

    /**
     * Tells the user the server response was not usable; the dialog shows no title.
     */
    private void UploadFaiedalterDailogMsg() {
        //TODO : Setting up AlterDailogBox Mag
        AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        builder.setMessage(getActivity().getResources().getString(R.string.str_invalid_reponse));
        // The OK listener is empty, so the button only closes the dialog, which AlertDialog does
        // on any button press.
        builder.setButton(getActivity().getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass call so the application observer stops calling update
        // on this instance.
        AppController.getInstance().getObserver().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the Leaverefeshadpter value triggers a redraw; it reuses reqLeaveItems as it is and
        // does not reload from the table.
        if (AppController.getInstance().getObserver().getValue() == ObserverID.Leaverefeshadpter) {
            if (getActivity() == null) {
                return;
            }
            // runOnUiThread keeps the adapter and visibility changes on the main thread whatever
            // thread called update.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyLeaveAdapter.notifyDataSetChanged();
                    txtDataAlret.setVisibility(reqLeaveItems.size() > 0 ? View.GONE : View.VISIBLE);
                    lstLeave.setVisibility(reqLeaveItems.size() > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
