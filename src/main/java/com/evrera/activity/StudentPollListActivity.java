package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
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
 * The polls of a student's class (Poll tile; extras student_id, loginSchoolid): title, teacher and
 * day, fetched with getTeacherPolllst. With none, the no-data text shows. Subclasses list the polls
 * of another id (see pollsOf()).
 */
public class StudentPollListActivity extends AppModuleTitleActivity {

    JazzyListView lstPoll;
    Activity act;
    Intent intent;
    String pollsOfId, loginSchoolid;
    private List<StudentPollListObject> arrPolllist = new ArrayList<>();
    private StudenteacherPolllistAdapter pollAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;

        intent = getIntent();
        pollsOfId = intent.getExtras().getString(pollsOf());
        loginSchoolid = intent.getExtras().getString("loginSchoolid");

        lstPoll = (JazzyListView) findViewById(R.id.lst_module_data);
        lstPoll.setOverscrollFooter(new ColorDrawable(0));
        pollAdapter = new StudenteacherPolllistAdapter(act, arrPolllist);
        lstPoll.setAdapter(pollAdapter);
        lstPoll.setTransitionEffect(new GrowEffect());
        getPollList();
    }

    /** The extra whose polls are listed, sent to getTeacherPolllst under the same name. */
    protected String pollsOf() {
        return AppConfigApi.strStudentId;
    }

    private void getPollList() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(pollsOf(), pollsOfId);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.getTeacherPolllst, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        Utils.Log("Poll ::::" + response);
                        arrPolllist.clear();
                        // "response" is the text "false" when there is no poll.
                        JSONArray polls = response.optJSONArray("response");
                        for (int i = 0; polls != null && i < polls.length(); i++) {
                            try {
                                JSONObject poll = polls.getJSONObject(i);
                                Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(poll.getString("created_date"));
                                StudentPollListObject pollObject = new StudentPollListObject();
                                pollObject.setPollTitle(poll.getString("poll_title"));
                                pollObject.setPollByTeachername(poll.getString("teacher_name"));
                                pollObject.setPollDatenum(new SimpleDateFormat("dd").format(created));
                                pollObject.setPollDateMounth(new SimpleDateFormat("MMM").format(created));
                                arrPolllist.add(pollObject);
                            } catch (JSONException | ParseException e) {
                                // entries with missing fields or a bad date are skipped
                            }
                        }
                        pollAdapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(arrPolllist.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                Utils.Log("Poll error " + error);
                txtDataAlret.setVisibility(arrPolllist.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(54);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, 54);
    }

}
