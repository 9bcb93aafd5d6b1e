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
import com.evrera.adapter.TecherResultListDetailsAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentListResultObject;
import com.evrera.objects.TeacherExamDetailsResultObject;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student's marks in the exam tapped on the Result screen (extras Resultobj, student_id,
 * loginSchoolid): obtained and total marks and present or absent, as the teacher's exam-marks
 * screen shows them, fetched with getTeExamDeatilsResult for this student. With none, the no-data
 * text shows.
 */
public class StudentListDetailForResultActivity extends AppModuleTitleActivity {

    JazzyListView lstMarks;
    Activity act;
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
        act = this;
        student_id = getIntent().getExtras().getString("student_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");
        resultObject = (StudentListResultObject) getIntent().getSerializableExtra("Resultobj");

        lstMarks = (JazzyListView) findViewById(R.id.lst_module_data);
        lstMarks.setOverscrollFooter(new ColorDrawable(0));
        detailsAdapter = new TecherResultListDetailsAdapter(act, marksList, new String[]{});
        lstMarks.setAdapter(detailsAdapter);
        lstMarks.setTransitionEffect(new GrowEffect());
        getMarks();
    }

    private void getMarks() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strExamID, resultObject.getExamId());
            objParam.put(AppConfigApi.strStudentId, student_id);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.getTeExamDeatilsResult, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        marksList.clear();
                        // "response" is the text "false" when the exam holds no marks.
                        JSONArray marks = response.optJSONArray("response");
                        for (int i = 0; marks != null && i < marks.length(); i++) {
                            try {
                                JSONObject objmark = marks.getJSONObject(i);
                                TeacherExamDetailsResultObject mark = new TeacherExamDetailsResultObject();
                                mark.setExamStudentId(objmark.getInt("student_id"));
                                mark.setExamStudnetName(objmark.getString("student_name"));
                                mark.setExmTotalMark(objmark.getString("total_marks"));
                                mark.setExaObtainMarks(objmark.getString("obtain_marks"));
                                marksList.add(mark);
                            } catch (JSONException e) {
                                // entries with missing fields are skipped
                            }
                        }
                        detailsAdapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(marksList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(marksList.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(10);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, 10);
    }
}
