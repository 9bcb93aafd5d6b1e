package com.evrera.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.evrera.R;

/**
 * The teacher's classes for the Home Work tile, as the video player's class list shows them; a class
 * opens nothing further.
 */
public class TeacherClassListForHomeClassworkActivity extends TeacherClassListForVideoPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtactionTitale.setText(R.string.module_home_work);
        ((ListView) findViewById(R.id.recy_classlist)).setOnItemClickListener(null);
    }
}
