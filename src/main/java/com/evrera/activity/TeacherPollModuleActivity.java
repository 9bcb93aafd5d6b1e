package com.evrera.activity;

import com.evrera.connection.AppConfigApi;

/** A teacher's own polls (Poll tile; extras teacher_id, loginSchoolid), shown as the student's poll list shows them. */
public class TeacherPollModuleActivity extends StudentPollListActivity {

    @Override
    protected String pollsOf() {
        return AppConfigApi.strTeacherId;
    }
}
