package com.evrera.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrera.R;
import com.evrera.adapter.SchoolListSectionAdapter;
import com.evrera.adapter.TecherExmasubjectListAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.connection.RequestQueue;
import com.evrera.objects.SchoolListOfSectionObject;
import com.evrera.objects.SchoolListOfSubjectObject;
import com.evrera.objects.TeacherListResultObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds an exam to a class: a section of it, the exam's name, date, total marks and note, and the
 * section's subjects ticked in a checklist. The server keeps one exam per ticked subject; the first
 * goes back to TeacherListResultActivity as "object" with RESULT_OK.
 */
public class TeacherAddExamNmaeListResultActivity extends AppCompatActivity implements View.OnClickListener {

    Activity act;
    Toolbar mToolbar;
    TextView txtactionTitale, txtSectionselection, txtExamSave;
    EditText edtExamName, edtExamDate, edtExamTotalMarks, edtExamNote;
    ListView lstSubject;
    String teacher_id, loginSchoolid;
    int teClassid, teSectionid;
    List<SchoolListOfSectionObject> sectionlist = new ArrayList<>();
    List<SchoolListOfSubjectObject> subjectList = new ArrayList<>();
    /** The ticked subjects' ids, changed in place by the checklist. */
    List<Integer> subjectIds = new ArrayList<>();
    TecherExmasubjectListAdapter subjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_exam);
        act = this;
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        Intent intent = getIntent();
        teacher_id = intent.getExtras().getString("teacher_id");
        teClassid = intent.getExtras().getInt("Calssid");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");

        txtSectionselection = findViewById(R.id.txt_section_selection);
        txtSectionselection.setTypeface(AppController.tazRegular);
        txtSectionselection.setOnClickListener(this);
        edtExamName = findViewById(R.id.edt_exam_name);
        edtExamName.setTypeface(AppController.tazRegular);
        edtExamDate = findViewById(R.id.edt_exam_date);
        edtExamDate.setTypeface(AppController.tazRegular);
        edtExamDate.setOnClickListener(this);
        // The date is shown and sent as dd-MM-yyyy, the form the exam list shows.
        edtExamDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime()));
        edtExamTotalMarks = findViewById(R.id.edt_exam_total_marks);
        edtExamTotalMarks.setTypeface(AppController.tazRegular);
        edtExamNote = findViewById(R.id.edt_exam_note);
        edtExamNote.setTypeface(AppController.tazRegular);
        txtExamSave = findViewById(R.id.txt_exam_save);
        txtExamSave.setTypeface(AppController.tazRegular);
        txtExamSave.setOnClickListener(this);

        lstSubject = findViewById(R.id.lst_exam_subject);
        subjectAdapter = new TecherExmasubjectListAdapter(act, subjectList, new ArrayList<SchoolListOfSubjectObject>(), subjectIds);
        lstSubject.setAdapter(subjectAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == txtSectionselection) {
            getSectionList();
        } else if (v == edtExamDate) {
            selectDate();
        } else if (v == txtExamSave) {
            // An empty field turns its hint red and nothing is sent, as on the circular screen.
            boolean errorFlag = false;
            if (txtSectionselection.getText().toString().equals(getString(R.string.section_spinner_hint))) {
                errorFlag = true;
                txtSectionselection.setTextColor(getResources().getColor(R.color.bg_apsent_leave));
            }
            for (EditText field : new EditText[]{edtExamName, edtExamDate, edtExamTotalMarks}) {
                if (field.getText().toString().trim().length() == 0) {
                    errorFlag = true;
                    field.setHintTextColor(getResources().getColor(R.color.bg_apsent_leave));
                }
            }
            if (!errorFlag) {
                if (subjectIds.isEmpty()) {
                    Utils.showAlertDialog(act, getString(R.string.str_tick_subject), getString(R.string.str_ok));
                } else {
                    addExam();
                }
            }
        }
    }

    private void selectDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                edtExamDate.setText(String.format(Locale.US, "%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The class's sections for this teacher (strResultSectionList), then the picker. */
    private void getSectionList() {
        Utils.showProgress(act, getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strTeacherId, teacher_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strResultSectionList, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                sectionlist.clear();
                try {
                    if (!response.getString("response").equalsIgnoreCase("false")) {
                        JSONArray jsonArray = response.getJSONArray("response");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objsec = jsonArray.getJSONObject(i);
                            SchoolListOfSectionObject section = new SchoolListOfSectionObject();
                            section.setSectionId(objsec.getInt("section_id"));
                            section.setClassId(objsec.getInt("class_id"));
                            section.setSectionAlies(objsec.getString("section_alies"));
                            section.setSectionName(objsec.getString("section_name"));
                            sectionlist.add(section);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showDialogSectionlist();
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
        AppController.getInstance().cancelPendingRequests(RequestQueue.getSectionList);
        AppController.getInstance().addToRequestQueue(jsonObjReq, RequestQueue.getSectionList);
    }

    private void showDialogSectionlist() {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.alterdialog_sectionlist, null);
        final ListView listSection = view.findViewById(R.id.lst_sectionlist_data);
        listSection.setAdapter(new SchoolListSectionAdapter(act, sectionlist));
        listSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new section brings its own subjects, so the ticks of the last one are dropped.
                SchoolListOfSectionObject section = (SchoolListOfSectionObject) listSection.getItemAtPosition(i);
                teSectionid = section.getSectionId();
                txtSectionselection.setTextColor(getResources().getColor(R.color.black));
                txtSectionselection.setText(section.getSectionName());
                dialog.dismiss();
                subjectIds.clear();
                subjectList.clear();
                subjectAdapter.notifyDataSetChanged();
                getSubjectList();
            }
        });
        TextView txtClose = view.findViewById(R.id.txt_dialog_close);
        txtClose.setTypeface(AppController.tazRegular);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /** The section's subjects this teacher may set an exam in (strGetSubjectList). */
    private void getSubjectList() {
        Utils.showProgress(act, getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strTeacherId, teacher_id);
            params.put(AppConfigApi.strSectionId, teSectionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.strGetSubjectList, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                try {
                    if (!response.getString("response").equalsIgnoreCase("false")) {
                        JSONArray jsonArray = response.getJSONArray("response");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objsub = jsonArray.getJSONObject(i);
                            SchoolListOfSubjectObject subject = new SchoolListOfSubjectObject();
                            subject.setSubjectId(objsub.getInt("subject_id"));
                            subject.setSubjectName(objsub.getString("subject_name"));
                            subject.setClassId(teClassid);
                            subjectList.add(subject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subjectAdapter.notifyDataSetChanged();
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
        AppController.getInstance().cancelPendingRequests(RequestQueue.getSubjectsList);
        AppController.getInstance().addToRequestQueue(jsonObjReq, RequestQueue.getSubjectsList);
    }

    /** Posts the exam (addTeExamListResult) and hands the first exam saved back to the caller. */
    private void addExam() {
        Utils.showProgress(act, getString(R.string.str_loader));
        JSONObject params = new JSONObject();
        try {
            params.put(AppConfigApi.strTeacherId, teacher_id);
            params.put(AppConfigApi.strClssId, teClassid);
            params.put(AppConfigApi.strSectionId, teSectionid);
            params.put(AppConfigApi.strUserSchoolid, loginSchoolid);
            params.put(AppConfigApi.strExamName, edtExamName.getText().toString().trim());
            params.put(AppConfigApi.strExamDate, edtExamDate.getText().toString().trim());
            params.put(AppConfigApi.strExamTotalMarks, edtExamTotalMarks.getText().toString().trim());
            params.put(AppConfigApi.strExamNote, edtExamNote.getText().toString().trim());
            params.put(AppConfigApi.strExamSubjectId, new JSONArray(subjectIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConfigApi.addTeExamListResult, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.dismissProgress();
                try {
                    if (response.getString("status").equals("true")) {
                        JSONObject exam = response.getJSONArray("response").getJSONObject(0);
                        // The same fields, and the same date form, as the exam list stores.
                        TeacherListResultObject obj = new TeacherListResultObject();
                        obj.setExamName(exam.getString("exam_name"));
                        obj.setExamTotalMarks(exam.getString("total_marks"));
                        obj.setExamCreateById(exam.getString("teacher_id"));
                        obj.setExamSectionId(exam.getString("section_id"));
                        obj.setExamClassId(exam.getString("class_id"));
                        obj.setExamDesc(exam.getString("exam_note"));
                        obj.setExid(exam.getString("id"));
                        obj.setExamSchoolId(loginSchoolid);
                        obj.setExamCreateDate(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(
                                new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(exam.getString("exam_create_date"))));
                        obj.setExamId(exam.getInt("exam_id"));
                        Intent intent = new Intent();
                        intent.putExtra("object", obj);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Utils.showAlertDialog(act, getString(R.string.str_invalid_reponse), getString(R.string.str_ok));
                    }
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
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
        AppController.getInstance().cancelPendingRequests(RequestQueue.addTeExamListResult);
        AppController.getInstance().addToRequestQueue(jsonObjReq, RequestQueue.addTeExamListResult);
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
