package com.evrera.activity;

import android.os.Bundle;

import com.evrera.R;
import com.evrera.adapter.StudenteacherPolllistAdapter;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.RequestQueue;
import com.evrera.objects.StudentPollListObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fees received that teachers recorded for the student (Fees tile; extras stClassid,
 * stSectionid, student_id, loginSchoolid; the server finds the roll number by student_id), in the
 * poll row: the teacher and the day it was recorded, fetched with getStudentFesslist. With none,
 * the no-data text shows.
 */
public class StudentListFeesHistoryActivity extends AppModuleTitleActivity {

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
        stClassid = getIntent().getExtras().getString("stClassid");
        stSectionid = getIntent().getExtras().getString("stSectionid");
        student_id = getIntent().getExtras().getString("student_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        feesAdapter = new StudenteacherPolllistAdapter(this, arrFees);
        showList(feesAdapter);
        getFeesList();
    }

    private void getFeesList() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strStudentId, student_id);
            objParam.put(AppConfigApi.strClssId, stClassid);
            objParam.put(AppConfigApi.strSectionId, stSectionid);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchList(AppConfigApi.getStudentFesslist, objParam, RequestQueue.getStudentFesslist, arrFees, feesAdapter, new EntryReader() {
            @Override
            public void read(JSONObject received) throws JSONException, ParseException {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(received.getString("received_date"));
                arrFees.add(new StudentPollListObject(getString(R.string.str_fees_received), received.getString("teacher_name"), date));
            }
        });
    }
}
