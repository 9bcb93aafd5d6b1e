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
 * Each day a teacher saved the attendance of the student's class and section (Attendance tile;
 * extras class_id, student_section_id, student_roll_number, loginSchoolid), newest first, in the
 * poll row: Present or Absent for the student's roll number, the teacher and the day, fetched with
 * getStudentAttendenceDetails. With none, the no-data text shows.
 */
public class StudentListAttendeanceActivity extends AppModuleTitleActivity {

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
        class_id = getIntent().getExtras().getString("class_id");
        student_section_id = getIntent().getExtras().getString("student_section_id");
        student_roll_number = getIntent().getExtras().getString("student_roll_number");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        attendenceAdapter = new StudenteacherPolllistAdapter(this, arrAttendence);
        showList(attendenceAdapter);
        getAttendenceList();
    }

    private void getAttendenceList() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strClssId, class_id);
            objParam.put(AppConfigApi.strSectionId, student_section_id);
            objParam.put(AppConfigApi.strStRollno, student_roll_number);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchList(AppConfigApi.getStudentAttendenceDetails, objParam, RequestQueue.getStudentAttendenceDetails, arrAttendence, attendenceAdapter, new EntryReader() {
            @Override
            public void read(JSONObject day) throws JSONException, ParseException {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day.getString("date"));
                String shown = getString(day.getString("absent").equals("1") ? R.string.str_result_absent : R.string.str_result_present);
                arrAttendence.add(new StudentPollListObject(shown, day.getString("teacher_name"), date));
            }
        });
    }
}
