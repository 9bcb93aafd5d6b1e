package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrera.R;
import com.evrera.adapter.StudentListHomeworkAdapter;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.RequestQueue;
import com.evrera.objects.TeacherListHomeworkObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The circulars teachers sent to the student's class and section (Circular tile; extras stClassid,
 * stSectionid, loginSchoolid), newest first, in the homework row: day, title, message and sender,
 * fetched with getCircular. A tap on one with a picture opens the picture. With none, the no-data
 * text shows.
 */
public class StudentListCircularActivity extends AppModuleTitleActivity {

    Activity act;
    String stClassid, stSectionid, loginSchoolid;
    private List<TeacherListHomeworkObject> arrCircular = new ArrayList<>();
    private StudentListHomeworkAdapter circularAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        stClassid = getIntent().getExtras().getString("stClassid");
        stSectionid = getIntent().getExtras().getString("stSectionid");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        // no circular is marked new
        circularAdapter = new StudentListHomeworkAdapter(act, arrCircular, new ArrayList<Integer>());
        showList(circularAdapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeacherListHomeworkObject circular = arrCircular.get(position);
                if (getString(R.string.str_file_type_img).equals(circular.getFiletype()) && circular.getImagePath().length() > 0) {
                    Intent galleryIntent = new Intent(act, AppCustomGalleryEditeActivity.class);
                    galleryIntent.putExtra("ImagePath", circular.getImagePath());
                    startActivity(galleryIntent);
                }
            }
        });
        getCircularList();
    }

    private void getCircularList() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strClssId, stClassid);
            objParam.put(AppConfigApi.strSectionId, stSectionid);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchList(AppConfigApi.getCircular, objParam, RequestQueue.getCircular, arrCircular, circularAdapter, new EntryReader() {
            @Override
            public void read(JSONObject circular) throws JSONException, ParseException {
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(circular.getString("date"));
                TeacherListHomeworkObject circularObject = new TeacherListHomeworkObject();
                circularObject.setHomeworkDate(new SimpleDateFormat("dd").format(date));
                circularObject.setHomeworkMounth(new SimpleDateFormat("MMM").format(date));
                circularObject.setSubject(circular.getString("title"));
                circularObject.setDecription(circular.getString("description"));
                circularObject.setTeachername(circular.getString("teacher_name"));
                circularObject.setFiletype(circular.getString("file_type"));
                circularObject.setImagePath(circular.getString("file_url"));
                arrCircular.add(circularObject);
            }
        });
    }
}
