package com.evrera.activity;

import android.os.Bundle;

import com.evrera.R;
import com.evrera.adapter.TecherResultListDetailsAdapter;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.RequestQueue;
import com.evrera.objects.StudentListResultObject;
import com.evrera.objects.TeacherExamDetailsResultObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student's marks in the exam tapped on the Result screen (extras Resultobj, student_id,
 * loginSchoolid): obtained and total marks and present or absent, as the teacher's exam-marks
 * screen shows them, fetched with getTeExamDeatilsResult for this student. With none, the no-data
 * text shows.
 */
public class StudentListDetailForResultActivity extends AppModuleTitleActivity {

    String student_id, loginSchoolid;
    StudentListResultObject resultObject;
    private List<TeacherExamDetailsResultObject> marksList = new ArrayList<>();
    private TecherResultListDetailsAdapter detailsAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        student_id = getIntent().getExtras().getString("student_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");
        resultObject = (StudentListResultObject) getIntent().getSerializableExtra("Resultobj");

        detailsAdapter = new TecherResultListDetailsAdapter(this, marksList, new String[]{});
        showList(detailsAdapter);
        getMarks();
    }

    private void getMarks() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strExamID, resultObject.getExamId());
            objParam.put(AppConfigApi.strStudentId, student_id);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchList(AppConfigApi.getTeExamDeatilsResult, objParam, RequestQueue.getPerticularResult, marksList, detailsAdapter, new EntryReader() {
            @Override
            public void read(JSONObject objmark) throws JSONException {
                TeacherExamDetailsResultObject mark = new TeacherExamDetailsResultObject();
                mark.setExamStudentId(objmark.getInt("student_id"));
                mark.setExamStudnetName(objmark.getString("student_name"));
                mark.setExmTotalMark(objmark.getString("total_marks"));
                mark.setExaObtainMarks(objmark.getString("obtain_marks"));
                marksList.add(mark);
            }
        });
    }
}
