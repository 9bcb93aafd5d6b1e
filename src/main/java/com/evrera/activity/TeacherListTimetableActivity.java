package com.evrera.activity;

/** The module's screen: its title and the up arrow. */
public class TeacherListTimetableActivity extends AppModuleTitleActivity {
}
