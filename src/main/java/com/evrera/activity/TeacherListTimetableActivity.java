package com.evrera.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.GrowEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timetable of the class tapped in TeacherClassListForTimetableActivity (extra Calssid), one
 * row per period: day and time, then subject and teacher. With none, the no-data text shows.
 */
public class TeacherListTimetableActivity extends AppModuleTitleActivity {

    JazzyListView lstTimetable;
    Activity act;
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
        act = this;
        classId = getIntent().getIntExtra("Calssid", 0);

        lstTimetable = (JazzyListView) findViewById(R.id.lst_module_data);
        lstTimetable.setOverscrollFooter(new ColorDrawable(0));
        periodAdapter = new SimpleAdapter(act, arrPeriods, android.R.layout.simple_list_item_2,
                new String[]{"when", "what"}, new int[]{android.R.id.text1, android.R.id.text2});
        lstTimetable.setAdapter(periodAdapter);
        lstTimetable.setTransitionEffect(new GrowEffect());
        getTimetable();
    }

    private void getTimetable() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strClssId, classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConfigApi.strGetClassTimetable, objParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissProgress();
                        arrPeriods.clear();
                        // "response" is the text "false" when the class has no timetable.
                        JSONArray periods = response.optJSONArray("response");
                        for (int i = 0; periods != null && i < periods.length(); i++) {
                            try {
                                JSONObject period = periods.getJSONObject(i);
                                Map<String, String> row = new HashMap<>();
                                row.put("when", period.getString("day") + "  " + period.getString("time"));
                                row.put("what", period.getString("subject_name") + "  By  " + period.getString("teacher_name"));
                                arrPeriods.add(row);
                            } catch (JSONException e) {
                                // entries with missing fields are skipped
                            }
                        }
                        periodAdapter.notifyDataSetChanged();
                        txtDataAlret.setVisibility(arrPeriods.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.dismissProgress();
                txtDataAlret.setVisibility(arrPeriods.size() > 0 ? View.GONE : View.VISIBLE);
                Utils.showAlertDialog(act, getResources().getString(R.string.str_invalid_reponse), getResources().getString(R.string.str_ok));
            }
        });
        AppController.getInstance().cancelPendingRequests(48);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, 48);
    }
}
