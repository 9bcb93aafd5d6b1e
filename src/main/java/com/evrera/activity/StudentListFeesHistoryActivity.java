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
import com.evrera.adapter.StudenteacherPolllistAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentPollListObject;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fees received that teachers recorded for the student (Fees tile; extras stClassid,
 * stSectionid, student_id, loginSchoolid; the server finds the roll number by student_id), in the
 * poll row: the teacher and the day it was recorded, fetched with getStudentFesslist. With none,
 * the no-data text shows.
 */
public class StudentListFeesHistoryActivity extends AppModuleTitleActivity {

    JazzyListView lstFees;
    Activity act;
    String stClassid, stSectionid, student_id, loginSchoolid;
    private List<StudentPollListObject> arrFees = new ArrayList<>();
    private StudenteacherPolllistAdapter feesAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        stClassid = getIntent().getExtras().getString("stClassid");
        stSectionid = getIntent().getExtras().getString("stSectionid");
        student_id = getIntent().getExtras().getString("student_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        lstFees = (JazzyListView) findViewById(R.id.lst_module_data);
        lstFees.setOverscrollFooter(new ColorDrawable(0));
        feesAdapter = new StudenteacherPolllistAdapter(act, arrFees);
        lstFees.setAdapter(feesAdapter);
        lstFees.setTransitionEffect(new GrowEffect());
        getFeesList();
    }

    private void getFeesList() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strStudentId, student_id);
            objParam.put(AppConfigApi.strClssId, stClassid);
            objParam.put(AppConfigApi.strSectionId, stSectionid);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.getStudentFesslist, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        arrFees.clear();
                        // "response" is the text "false" when no fees were recorded.
                        JSONArray fees = response.optJSONArray("response");
                        for (int i = 0; fees != null && i < fees.length(); i++) {
                            try {
                                JSONObject received = fees.getJSONObject(i);
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(received.getString("received_date"));
                                StudentPollListObject feesObject = new StudentPollListObject();
                                feesObject.setPollTitle(getString(R.string.str_fees_received));
                                feesObject.setPollByTeachername(received.getString("teacher_name"));
                                feesObject.setPollDatenum(new SimpleDateFormat("dd").format(date));
                                feesObject.setPollDateMounth(new SimpleDateFormat("MMM").format(date));
                                arrFees.add(feesObject);
                            } catch (JSONException | ParseException e) {
                                // entries with missing fields or a bad date are skipped
                            }
                        }
                        feesAdapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(arrFees.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(arrFees.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(71);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, 71);
    }
}
