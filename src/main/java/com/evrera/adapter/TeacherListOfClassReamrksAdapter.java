package com.evrera.adapter;

import android.app.Activity;

import com.evrera.objects.SchoolListOfClassObject;

import java.util.List;

/**
 * The teacher's classes, one name per row, on the class list screens (timetable, video player and
 * the others); a tapped class is read back with getItemAtPosition.
 */
public class TeacherListOfClassReamrksAdapter extends SchoolListOfClassAdapter {

    public TeacherListOfClassReamrksAdapter(Activity activity, List<SchoolListOfClassObject> classList) {
        super(activity, classList);
    }
}
