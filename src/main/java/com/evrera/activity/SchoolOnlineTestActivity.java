package com.evrera.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.StudentListResultAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.StudentListResultObject;
import com.twotoasters.jazzylistview.JazzyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online tests a student took (Test tile; extras loginSchoolid, student_id), by name and date.
 * A tapped test's answer sheet is fetched (getTestExamViewSheet with the exam id), stored in
 * student_test_history_details, and shown by StudentTestHistoryExamwiseActivity.
 */
public class SchoolOnlineTestActivity extends AppModuleTitleActivity {

    JazzyListView lstTest;
    Activity act;
    Intent intent;
    String student_id, loginSchoolid;
    private List<StudentListResultObject> testList = new ArrayList<>();
    private StudentListResultAdapter testAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;

        intent = getIntent();
        loginSchoolid = intent.getExtras().getString("loginSchoolid");
        student_id = intent.getExtras().getString("student_id");

        // The exam rows of the result list; no test id passes Integer.MAX_VALUE, so none is marked new.
        testAdapter = new StudentListResultAdapter(act, testList, student_id, null, null, Integer.MAX_VALUE);
        lstTest = showList(testAdapter);
        lstTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudentListResultObject test = (StudentListResultObject) lstTest.getItemAtPosition(position);
                getTestSheet(Integer.parseInt(test.getExamId()));
            }
        });
        getTestList();
    }

    /** Without an exam id the request answers the student's tests. */
    private void getTestList() {
        fetchList(AppConfigApi.getTestExamViewSheet, params(0), RequestQueue.getTestExamViewSheet, testList, testAdapter, new EntryReader() {
            @Override
            public void read(JSONObject test) throws JSONException, ParseException {
                StudentListResultObject testObject = new StudentListResultObject();
                testObject.setExamId(test.getString("exam_id"));
                testObject.setExamName(test.getString("exam_name"));
                testObject.setExamDate(new SimpleDateFormat("dd-MM-yyyy").format(
                        new SimpleDateFormat("yyyy-MM-dd").parse(test.getString("exam_date"))));
                testList.add(testObject);
            }
        });
    }

    /** Replaces the stored sheet with this test's, then opens it. */
    private void getTestSheet(final int examId) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.getTestExamViewSheet, params(examId),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        Utils.Log("Test sheet ::::" + response);
                        MyDbSource.delete("student_test_history_details");
                        JSONArray questions = response.optJSONArray("response");
                        for (int i = 0; questions != null && i < questions.length(); i++) {
                            try {
                                JSONObject question = questions.getJSONObject(i);
                                ContentValues values = new ContentValues();
                                values.put("test_history_id", examId);
                                values.put("test_history_question_id", question.getInt("question_id"));
                                values.put("test_history_question", question.getString("question"));
                                values.put("test_history_opt_one", question.getString("opt_one"));
                                values.put("test_history_opt_two", question.getString("opt_two"));
                                values.put("test_history_opt_three", question.getString("opt_three"));
                                values.put("test_history_opt_four", question.getString("opt_four"));
                                values.put("test_history_opt_one_num", question.getInt("opt_one_num"));
                                values.put("test_history_opt_two_num", question.getInt("opt_two_num"));
                                values.put("test_history_opt_three_num", question.getInt("opt_three_num"));
                                values.put("test_history_opt_for_num", question.getInt("opt_four_num"));
                                values.put("test_history_answer", question.getInt("answer"));
                                values.put("test_history_total_question", response.optInt("total_question"));
                                values.put("test_history_user_anwser", question.getInt("user_answer"));
                                MyDbSource.insert("student_test_history_details", null, values);
                            } catch (JSONException e) {
                                // questions with missing fields are skipped
                            }
                        }
                        Intent sheetIntent = new Intent(act, StudentTestHistoryExamwiseActivity.class);
                        sheetIntent.putExtra("examId", examId);
                        startActivity(sheetIntent);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        });
        send(jsonObjectRequest);
    }

    private JSONObject params(int examId) {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strStudentId, student_id);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
            if (examId != 0) {
                objParam.put(AppConfigApi.strExamID, examId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objParam;
    }

    private void send(JsonObjectRequest request) {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        AppController.getInstance().cancelPendingRequests(RequestQueue.getTestExamViewSheet);
        AppController.getInstance().addToRequestQueue(request, RequestQueue.getTestExamViewSheet);
    }

    private void showError(VolleyError error) {
        Utils.dismissProgress();
        Utils.Log("Test error " + error);
        Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
    }

}
