/*
 * Keeps the inherited class list screen, with its fields act, classObject, teacher_id,
 * teachernname and loginSchoolid, and changes only the title and the tap.
 */
package com.evrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrera.R;
import com.evrera.objects.SchoolListOfClassObject;

/**
 * The teacher's classes for the Create Exam tile, as the video player's class list shows them; a
 * class opens its exams.
 */
public class TeacherClassListForResultActivity extends TeacherClassListForVideoPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtactionTitale.setText(R.string.module_create_exam);
        final ListView listClass = findViewById(R.id.recy_classlist);
        // Replaces the parent's tap handler. The tapped row's object is kept in the inherited
        // classObject field, and its id and name go to TeacherListResultActivity together with the
        // teacher and school extras, under the keys Calssid and CalssName that the other screens
        // read.
        listClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classObject = (SchoolListOfClassObject) listClass.getItemAtPosition(position);
                Intent intent = new Intent(act, TeacherListResultActivity.class);
                intent.putExtra("teacher_id", teacher_id);
                intent.putExtra("Calssid", classObject.getClassid());
                intent.putExtra("CalssName", classObject.getClassName());
                intent.putExtra("teacher_name", teachernname);
                intent.putExtra("loginSchoolid", loginSchoolid);
                startActivity(intent);
            }
        });
    }
}
