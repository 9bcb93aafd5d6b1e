package com.evrera.activity;

import androidx.fragment.app.Fragment;

import com.evrera.fragment.StudentListLeaveRequest;

/**
 * A student's Leave Request: hosts the StudentListLeaveRequest fragment, which reads this screen's
 * extras (class_id, student_id, loginSchoolid), as the Home Work screen hosts its list.
 */
public class StudentTabLeaveRequestActivity extends StudentTabHomeClassworkActivity {

    @Override
    protected Fragment newListFragment() {
        return new StudentListLeaveRequest();
    }
}
