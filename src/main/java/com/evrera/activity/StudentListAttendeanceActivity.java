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
 * Each day a teacher saved the attendance of the student's class and section (Attendance tile;
 * extras class_id, student_section_id, student_roll_number, loginSchoolid), newest first, in the
 * poll row: Present or Absent for the student's roll number, the teacher and the day, fetched with
 * getStudentAttendenceDetails. With none, the no-data text shows.
 */
public class StudentListAttendeanceActivity extends AppModuleTitleActivity {

    JazzyListView lstAttendence;
    Activity act;
    String class_id, student_section_id, student_roll_number, loginSchoolid;
    private List<StudentPollListObject> arrAttendence = new ArrayList<>();
    private StudenteacherPolllistAdapter attendenceAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        class_id = getIntent().getExtras().getString("class_id");
        student_section_id = getIntent().getExtras().getString("student_section_id");
        student_roll_number = getIntent().getExtras().getString("student_roll_number");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        lstAttendence = (JazzyListView) findViewById(R.id.lst_module_data);
        lstAttendence.setOverscrollFooter(new ColorDrawable(0));
        attendenceAdapter = new StudenteacherPolllistAdapter(act, arrAttendence);
        lstAttendence.setAdapter(attendenceAdapter);
        lstAttendence.setTransitionEffect(new GrowEffect());
        getAttendenceList();
    }

    private void getAttendenceList() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strClssId, class_id);
            objParam.put(AppConfigApi.strSectionId, student_section_id);
            objParam.put(AppConfigApi.strStRollno, student_roll_number);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.getStudentAttendenceDetails, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        arrAttendence.clear();
                        // "response" is the text "false" when no attendance was saved.
                        JSONArray days = response.optJSONArray("response");
                        for (int i = 0; days != null && i < days.length(); i++) {
                            try {
                                JSONObject day = days.getJSONObject(i);
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day.getString("date"));
                                StudentPollListObject dayObject = new StudentPollListObject();
                                dayObject.setPollTitle(getString(day.getString("absent").equals("1") ? R.string.str_result_absent : R.string.str_result_present));
                                dayObject.setPollByTeachername(day.getString("teacher_name"));
                                dayObject.setPollDatenum(new SimpleDateFormat("dd").format(date));
                                dayObject.setPollDateMounth(new SimpleDateFormat("MMM").format(date));
                                arrAttendence.add(dayObject);
                            } catch (JSONException | ParseException e) {
                                // entries with missing fields or a bad date are skipped
                            }
                        }
                        attendenceAdapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(arrAttendence.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(arrAttendence.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(21);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, 21);
    }
}
