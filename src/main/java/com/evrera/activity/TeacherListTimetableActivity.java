/*
 * Builds a two-line SimpleAdapter over arrPeriods and hands it to the inherited showList. It then
 * passes the endpoint, the class id parameter, the queue tag, the list and the adapter to the
 * inherited fetchList, with an EntryReader that turns each reply entry into one row. The reader
 * appends to the same arrPeriods that the adapter wraps, so the map keys "when" and "what" must
 * match the from-array given to the adapter.
 */
package com.evrera.activity;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.evrera.R;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timetable of the class tapped in TeacherClassListForTimetableActivity (extra Calssid), one
 * row per period: day and time, then subject and teacher. With none, the no-data text shows.
 */
public class TeacherListTimetableActivity extends AppModuleTitleActivity {

    int classId;
    private List<Map<String, String>> arrPeriods = new ArrayList<>();
    private SimpleAdapter periodAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing this defaults to 0, and the request is still sent with that
        // id.
        classId = getIntent().getIntExtra("Calssid", 0);

        periodAdapter = new SimpleAdapter(this, arrPeriods, android.R.layout.simple_list_item_2,
                new String[]{"when", "what"}, new int[]{android.R.id.text1, android.R.id.text2});
        showList(periodAdapter);
        getTimetable();
    }

    private void getTimetable() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strClssId, classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchList(AppConfigApi.strGetClassTimetable, objParam, RequestQueue.getTimetable, arrPeriods, periodAdapter, new EntryReader() {
            @Override
            public void read(JSONObject period) throws JSONException {
                Map<String, String> row = new HashMap<>();
                // The pieces are joined with two spaces. For example, day "Monday" and time
                // "10:00" give "Monday  10:00".
                row.put("when", period.getString("day") + "  " + period.getString("time"));
                row.put("what", period.getString("subject_name") + "  By  " + period.getString("teacher_name"));
                arrPeriods.add(row);
            }
        });
    }
}
