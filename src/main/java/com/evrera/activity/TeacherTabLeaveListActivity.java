/*
 * Passes the teacher id and school id to the inherited fetchList with a reader that maps each
 * reply entry into a StudentListLeaveApplyObject. Each object is appended to arrLeavelist, the
 * list the adapter was built over. Dates arrive in year-month-day order and are rewritten day
 * first, and the approval code becomes one of three localized labels.
 */
package com.evrera.activity;

import android.os.Bundle;

import com.evrera.R;
import com.evrera.adapter.StudentListApplyLeaveAdapter;
import com.evrera.connection.AppConfigApi;
import com.evrera.objects.StudentListLeaveApplyObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The leave requests of the students of a class teacher's class and section (Leave Request tile;
 * extras teacher_id, loginSchoolid), newest first, in the student's leave rows: the student's name
 * and roll number, type, dates, comment and status. With none, the no-data text shows.
 */
public class TeacherTabLeaveListActivity extends AppModuleTitleActivity {

    String teacher_id, loginSchoolid;
    private List<StudentListLeaveApplyObject> arrLeavelist = new ArrayList<>();
    private StudentListApplyLeaveAdapter leaveAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_student_module_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacher_id = getIntent().getExtras().getString("teacher_id");
        loginSchoolid = getIntent().getExtras().getString("loginSchoolid");

        leaveAdapter = new StudentListApplyLeaveAdapter(this, arrLeavelist);
        showList(leaveAdapter);
        getLeaveList();
    }

    private void getLeaveList() {
        JSONObject objParam = new JSONObject();
        try {
            objParam.put(AppConfigApi.strTeacherId, teacher_id);
            objParam.put(AppConfigApi.strUserSchoolid, loginSchoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both formats are created once per call and shared by every entry the reader handles.
        // Parsing with sent and then formatting with shown only reorders the fields, for example
        // year-month-day becomes day-month-year.
        final SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd"), shown = new SimpleDateFormat("dd-MM-yyyy");
        fetchList(AppConfigApi.strgetTeacherLeaveList, objParam, 22, arrLeavelist, leaveAdapter, new EntryReader() {
            @Override
            public void read(JSONObject leave) throws JSONException, ParseException {
                String status = leave.getString("is_approved");
                StudentListLeaveApplyObject leaveObject = new StudentListLeaveApplyObject();
                leaveObject.setLeaveType(leave.getString("leave_type"));
                leaveObject.setStartDate(shown.format(sent.parse(leave.getString("leave_from_date"))));
                leaveObject.setEndDate(shown.format(sent.parse(leave.getString("leave_to_date"))));
                leaveObject.setLeaveSubject(leave.getString("leave_comments"));
                // The name and roll number are formatted into the str_leave_student resource, so
                // their order and wording come from that string.
                leaveObject.setStudentName(getString(R.string.str_leave_student, leave.getString("student_name"),
                        leave.getString("student_roll_number")));
                // codes 1 and 2 are approved and rejected, any other is pending
                leaveObject.setLeaveStatus(getResources().getString(status.equals("1") ? R.string.str_leave_satus_approve
                        : status.equals("2") ? R.string.str_reject_leave_tab : R.string.str_peanding_leave_tab));
                // Only fully read entries reach the list. An entry that throws partway through is
                // not added.
                arrLeavelist.add(leaveObject);
            }
        });
    }
}
