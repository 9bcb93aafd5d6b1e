package com.evrera.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.TeacherAddFeesStudentListAdaper;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.helper.MyDbSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The roll numbers of the teacher's own class and section (from the teacher's stored login) as a
 * grid; the teacher taps the rolls whose fees came in and saves them as received.
 */
public class TeacherClassListForHFeesActivity extends AppCompatActivity implements View.OnClickListener {

    Activity act;
    Toolbar mToolbar;
    TextView txtactionTitale, txtDataAlret, txtFeesSave;
    RecyclerView rvRollno;
    String teacher_id, loginSchoolid, teClassid, teSectionid;
    /** The chosen roll numbers, changed in place by the grid. */
    List<String> rollList = new ArrayList<>();
    TeacherAddFeesStudentListAdaper feesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_fees_roll_list);
        act = this;
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtDataAlret = findViewById(R.id.txt_fees_Alret);
        txtDataAlret.setTypeface(AppController.tazRegular);
        txtFeesSave = findViewById(R.id.txt_fees_save);
        txtFeesSave.setTypeface(AppController.tazRegular);
        txtFeesSave.setOnClickListener(this);
        rvRollno = findViewById(R.id.rv_fees_rollno);
        rvRollno.setLayoutManager(new GridLayoutManager(act, 5));

        teacher_id = getIntent().getExtras().getString("teacher_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        Cursor cursor = MyDbSource.getQueryResult("SELECT teacher_class_id, teacher_section_id FROM login WHERE teacher_id = ?", teacher_id);
        if (cursor.moveToFirst()) {
            teClassid = cursor.getString(0);
            teSectionid = cursor.getString(1);
        }
        cursor.close();
        getCountClassroll();
    }

    /** How many students the class and section has (strgeClassRollno). */
    private void getCountClassroll() {
        Utils.showProgress(act, getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strSectionId, teSectionid);
            params.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strgeClassRollno, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                int count = response.optInt("count", 0);
                txtDataAlret.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                // The grid labels 1 to rowCount - 1, so one more than the count is passed.
                feesAdapter = new TeacherAddFeesStudentListAdaper(count + 1, rollList, act);
                rvRollno.setAdapter(feesAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(View.VISIBLE);
                Utils.showAlertDialog(act, getString(R.string.str_invalid_reponse), getString(R.string.str_ok));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        AppController.getInstance().cancelPendingRequests(RequestQueue.getClassRollnoattendence);
        AppController.getInstance().addToRequestQueue(jsonObjReq, RequestQueue.getClassRollnoattendence);
    }

    @Override
    public void onClick(View v) {
        if (v == txtFeesSave) {
            if (rollList.isEmpty()) {
                Utils.showAlertDialog(act, getString(R.string.str_choose_roll), getString(R.string.str_ok));
            } else {
                addReceivedFees();
            }
        }
    }

    /** Posts the chosen rolls as fees received (addTeacherReceviedStudentFesslist). */
    private void addReceivedFees() {
        Utils.showProgress(act, getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strTeacherId, teacher_id);
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strSectionId, teSectionid);
            params.put(AppConfigApi.strUserSchoolid, loginSchoolid);
            params.put(AppConfigApi.strStRollno, new JSONArray(rollList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.addTeacherReceviedStudentFesslist, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                if (response.optString("status").equals("true")) {
                    // Saved rolls are unchosen, so a second save does not send them again.
                    rollList.clear();
                    feesAdapter.refreshrecyclerview();
                    Utils.showAlertDialog(act, getString(R.string.str_fees_saved), getString(R.string.str_ok));
                } else {
                    Utils.showAlertDialog(act, getString(R.string.str_invalid_reponse), getString(R.string.str_ok));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                Utils.showAlertDialog(act, getString(R.string.str_invalid_reponse), getString(R.string.str_ok));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        AppController.getInstance().cancelPendingRequests(RequestQueue.addTeacherReceviedStudentFesslist);
        AppController.getInstance().addToRequestQueue(jsonObjReq, RequestQueue.addTeacherReceviedStudentFesslist);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
