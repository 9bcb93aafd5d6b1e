package com.evrera.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.StudentListApplyLeaveAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentListLeaveApplyObject;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The leave requests of the students of a class teacher's class and section (Leave Request tile;
 * extras teacher_id, loginSchoolid), newest first, in the student's leave rows: type, dates,
 * comment and status. With none, the no-data text shows.
 */
public class TeacherTabLeaveListActivity extends AppModuleTitleActivity {

    JazzyListView lstLeave;
    Activity act;
    String teacher_id, loginSchoolid;
    private List<StudentListLeaveApplyObject> arrLeavelist = new ArrayList<>();
    private StudentListApplyLeaveAdapter leaveAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        teacher_id = getIntent().getExtras().getString("teacher_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        lstLeave = (JazzyListView) findViewById(R.id.lst_module_data);
        lstLeave.setOverscrollFooter(new ColorDrawable(0));
        leaveAdapter = new StudentListApplyLeaveAdapter(act, arrLeavelist);
        lstLeave.setAdapter(leaveAdapter);
        lstLeave.setTransitionEffect(new GrowEffect());
        getLeaveList();
    }

    private void getLeaveList() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strTeacherId, teacher_id);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strgetTeacherLeaveList, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        arrLeavelist.clear();
                        // "response" is the text "false" when there is no leave request.
                        JSONArray leaves = response.optJSONArray("response");
                        SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd"), shown = new SimpleDateFormat("dd-MM-yyyy");
                        for (int i = 0; leaves != null && i < leaves.length(); i++) {
                            try {
                                JSONObject leave = leaves.getJSONObject(i);
                                String status = leave.getString("is_approved");
                                StudentListLeaveApplyObject leaveObject = new StudentListLeaveApplyObject();
                                leaveObject.setLeaveType(leave.getString("leave_type"));
                                leaveObject.setStartDate(shown.format(sent.parse(leave.getString("leave_from_date"))));
                                leaveObject.setEndDate(shown.format(sent.parse(leave.getString("leave_to_date"))));
                                leaveObject.setLeaveSubject(leave.getString("leave_comments"));
                                // codes 1 and 2 are approved and rejected, any other is pending
                                leaveObject.setLeaveStatus(getResources().getString(status.equals("1") ? R.string.str_leave_satus_approve
                                        : status.equals("2") ? R.string.str_reject_leave_tab : R.string.str_peanding_leave_tab));
                                arrLeavelist.add(leaveObject);
                            } catch (JSONException | ParseException e) {
                                // entries with missing fields or a bad date are skipped
                            }
                        }
                        leaveAdapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(arrLeavelist.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(arrLeavelist.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(22);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, 22);
    }
}
