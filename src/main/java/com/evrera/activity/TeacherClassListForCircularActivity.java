package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfClassObject;
import com.evrera.objects.TeacherListCircularObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's classes for the Circular tile, as the video player's class list shows them; a
 * class opens TeacherAddCircularActivity, and each circular it sends is listed under the classes.
 */
public class TeacherClassListForCircularActivity extends TeacherClassListForVideoPlayerActivity {

    private static final int ADD_CIRCULAR_REQUEST_CODE = 1;
    private List<String> sentCirculars = new ArrayList<>();
    private ArrayAdapter<String> sentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtactionTitale.setText(R.string.module_circular);

        // The classes take the upper half of the screen, the sent circulars the lower one.
        LinearLayout root = (LinearLayout) coordinatorLayout.getParent();
        coordinatorLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        getLayoutInflater().inflate(R.layout.layout_sent_circular_list, root);
        ListView lstSent = findViewById(R.id.lst_sent_circular);
        sentAdapter = new ArrayAdapter<String>(act, R.layout.row_sent_circular, sentCirculars) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTypeface(AppController.tazRegular);
                return row;
            }
        };
        lstSent.setAdapter(sentAdapter);

        final ListView listClass = findViewById(R.id.recy_classlist);
        listClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classObject = (SchoolListOfClassObject) listClass.getItemAtPosition(position);
                Intent intent = new Intent(act, TeacherAddCircularActivity.class);
                intent.putExtra("user_type", getString(R.string.str_user_type_te));
                intent.putExtra("teacher_id", teacher_id);
                intent.putExtra("teacher_name", teachernname);
                intent.putExtra("Calssid", classObject.getClassid());
                intent.putExtra("CalssName", classObject.getClassName());
                intent.putExtra("loginSchoolid", loginSchoolid);
                startActivityForResult(intent, ADD_CIRCULAR_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CIRCULAR_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.hasExtra("object")) {
            TeacherListCircularObject circular = (TeacherListCircularObject) data.getSerializableExtra("object");
            sentCirculars.add(0, circular.getTitle() + "\n" + circular.getCirClassName() + ", " + circular.getDate());
            sentAdapter.notifyDataSetChanged();
        }
    }
}
