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
 * The polls of a student's class (Poll tile; extras student_id, loginSchoolid): title, teacher and
 * day, fetched with getTeacherPolllst. With none, the no-data text shows. Subclasses list the polls
 * of another id (see pollsOf()).
 */
public class StudentPollListActivity extends AppModuleTitleActivity {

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
        pollsOfId = getIntent().getExtras().getString(pollsOf());
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        pollAdapter = new StudenteacherPolllistAdapter(this, arrPolllist);
        showList(pollAdapter);
        getPollList();
    }

    /** The extra whose polls are listed, sent to getTeacherPolllst under the same name. */
    protected String pollsOf() {
        return AppConfigApi.strStudentId;
    }

    private void getPollList() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(pollsOf(), pollsOfId);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchList(AppConfigApi.getTeacherPolllst, objParam, RequestQueue.getTeacherPolllst, arrPolllist, pollAdapter, new EntryReader() {
            @Override
            public void read(JSONObject poll) throws JSONException, ParseException {
                Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(poll.getString("created_date"));
                arrPolllist.add(new StudentPollListObject(poll.getString("poll_title"), poll.getString("teacher_name"), created));
            }
        });
    }

}
