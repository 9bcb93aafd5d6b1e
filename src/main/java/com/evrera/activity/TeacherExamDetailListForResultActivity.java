/*
 * Takes the exam object and the school id from the launching intent, shows the exam name as the
 * title, then posts the exam id and school id with Volley and fills the list from the reply. The
 * adapter is built once over marksList, and the response handler clears and refills that same list
 * before calling notifyDataSetChanged, so the adapter is never replaced. The no-data text is
 * switched only when a reply arrives. On a network error the list stays as it was and an alert
 * shows instead.
 */
package com.evrera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.TecherResultListDetailsAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.objects.TeacherExamDetailsResultObject;
import com.evrera.objects.TeacherListResultObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marks of one exam (the "AddResultobj" tapped in the exam list): each student's obtained and
 * total marks, and whether the student was there.
 */
public class TeacherExamDetailListForResultActivity extends AppCompatActivity {

    Activity act;
    Toolbar mToolbar;
    TextView txtactionTitale, txtDataAlret;
    ListView lstExamDetail;
    TeacherListResultObject resultObject;
    String loginSchoolid;
    /**
     * The same list instance is held by detailsAdapter. Only onResponse changes it, always by
     * clearing it first and then adding rows.
     */
    private List<TeacherExamDetailsResultObject> marksList = new ArrayList<>();
    TecherResultListDetailsAdapter detailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_exam_detail_list);
        act = this;
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras must be present. A missing AddResultobj leaves resultObject null, and
        // getExamName below then throws.
        resultObject = (TeacherListResultObject) getIntent().getSerializableExtra("AddResultobj");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        txtactionTitale = findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setText(resultObject.getExamName());
        txtDataAlret = findViewById(R.id.txt_exam_detail_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);
        lstExamDetail = findViewById(R.id.lst_exam_detail);
        // The adapter is handed the very list that onResponse later refills, along with an empty
        // String array.
        detailsAdapter = new TecherResultListDetailsAdapter(act, marksList, new String[]{});
        lstExamDetail.setAdapter(detailsAdapter);
        getExamDetails();
    }

    /** The students' marks of the exam (getTeExamDeatilsResult). */
    private void getExamDetails() {
        // Both the success listener and the error listener dismiss this loader, so it closes on
        // either outcome.
        Utils.showProgress(act, getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        // If a put fails, the exception is only printed, and the request still goes out with
        // whatever keys were added.
        try {
            params.put(AppConfigApi.strExamID, resultObject.getExamId());
            params.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.getTeExamDeatilsResult, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                marksList.clear();
                try {
                    // The server marks "no data" with a response value of false. When the value is
                    // an array, getString returns its JSON text, which is not "false", so the loop
                    // runs. For example, {"response":false} leaves marksList empty and makes
                    // txtDataAlret visible.
                    if (!response.getString("response").equalsIgnoreCase("false")) {
                        JSONArray jsonArray = response.getJSONArray("response");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objmark = jsonArray.getJSONObject(i);
                            TeacherExamDetailsResultObject marks = new TeacherExamDetailsResultObject();
                            marks.setExamStudentId(objmark.getInt("student_id"));
                            marks.setExamStudnetName(objmark.getString("student_name"));
                            marks.setExmTotalMark(objmark.getString("total_marks"));
                            marks.setExaObtainMarks(objmark.getString("obtain_marks"));
                            marksList.add(marks);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed row stops the loop at that row. Rows added before it stay in the
                    // list and are shown.
                    e.printStackTrace();
                }
                // The list is already cleared at this point, so an empty or failed reply shows the
                // alert instead of stale rows.
                txtDataAlret.setVisibility(marksList.size() > 0 ? View.GONE : View.VISIBLE);
                detailsAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                Utils.showAlertDialog(act, getString(R.string.str_invalid_reponse), getString(R.string.str_ok));
            }
        }) {
            // Replaces Volley's default headers with a single Content-Type entry.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Cancelling by the same tag first means a repeated call drops any request still in
        // flight, so only the newest reply fills the list.
        AppController.getInstance().cancelPendingRequests(RequestQueue.getTeExamDeatilsResult);
        AppController.getInstance().addToRequestQueue(jsonObjReq, RequestQueue.getTeExamDeatilsResult);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the toolbar's up arrow enabled in onCreate; it only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
