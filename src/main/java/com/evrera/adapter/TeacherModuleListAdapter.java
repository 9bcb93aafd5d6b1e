package com.evrera.adapter;

import android.app.Activity;

import com.evrera.objects.TecherListModuleObject;

import java.util.List;

/** Tiles of the teacher dashboard grid, as the student dashboard shows them. */
public class TeacherModuleListAdapter extends StudentModuleListAdapter {

    public TeacherModuleListAdapter(Activity activity, List<TecherListModuleObject> moduleList) {
        super(activity, moduleList);
    }
}
