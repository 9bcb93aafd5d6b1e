package com.evrera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentDetailsListObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Students of the chosen class and section on the attendance screen. Tapping a student toggles
 * his roll number in rollnoList, the screen's list of absent rolls, and marks the screen as
 * having unsaved changes ("TeAttendence" tesave). Rows whose roll is in rollnoList are drawn on
 * the red circle (absent), the others on the present mark.
 */
public class TeacherAttendenceListOnlineAdapter extends RecyclerView.Adapter<TeacherAttendenceListOnlineAdapter.ViewHolder> {
    private Activity activity;
    private List<StudentDetailsListObject> stuDetailsList;
    private List<StudentDetailsListObject> arraylist = new ArrayList<>();
    private List<String> rollnoList;
    private boolean filtered;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Both lists are kept by reference: the screen refills stuDetailsList and reads rollnoList
     * when it saves.
     */
    public TeacherAttendenceListOnlineAdapter(Activity activity, List<StudentDetailsListObject> stuDetailsList, List<String> rollnoList) {
        this.activity = activity;
        this.stuDetailsList = stuDetailsList;
        this.rollnoList = rollnoList;
    }

    @Override
    public TeacherAttendenceListOnlineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_attendence_list, parent, false);
        return new TeacherAttendenceListOnlineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeacherAttendenceListOnlineAdapter.ViewHolder holder, int position) {
        final StudentDetailsListObject student = stuDetailsList.get(position);
        holder.txtRollno.setText(student.getStudentRollno());
        holder.txtStudentName.setText(student.getStudentName());
        showAbsent(holder, rollnoList.contains(student.getStudentRollno()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A past date can be changed only after the screen's edit button was confirmed.
                sharedPreferences = activity.getSharedPreferences("TeAttendence", Context.MODE_PRIVATE);
                if (sharedPreferences.getBoolean("tedate", false) && !sharedPreferences.getBoolean("teedite", false)) {
                    return;
                }
                String roll = student.getStudentRollno();
                if (rollnoList.contains(roll)) {
                    rollnoList.remove(roll);
                } else {
                    rollnoList.add(roll);
                }
                editor = sharedPreferences.edit();
                editor.putBoolean("tesave", true);
                editor.apply();
                showAbsent(holder, rollnoList.contains(roll));
            }
        });
    }

    private void showAbsent(TeacherAttendenceListOnlineAdapter.ViewHolder holder, boolean absent) {
        holder.txtRollno.setBackgroundResource(absent ? R.drawable.circle_red_background : R.drawable.app_attendence_present);
        holder.txtRollno.setTextColor(Color.WHITE);
    }

    /**
     * Narrows the shown students to those whose name or roll number contains the text, ignoring
     * case; an empty text shows them all again. The full list is copied when a search starts, so
     * it is the one the screen loaded last.
     */
    public void filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        if (!filtered) {
            arraylist.clear();
            arraylist.addAll(stuDetailsList);
        }
        stuDetailsList.clear();
        if (query.length() == 0) {
            stuDetailsList.addAll(arraylist);
            filtered = false;
        } else {
            for (StudentDetailsListObject student : arraylist) {
                if (student.getStudentName().toLowerCase(Locale.getDefault()).contains(query)
                        || student.getStudentRollno().toLowerCase(Locale.getDefault()).contains(query)) {
                    stuDetailsList.add(student);
                }
            }
            filtered = true;
        }
        notifyDataSetChanged();
    }

    public void refreshrecyclerview() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stuDetailsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtRollno;
        TextView txtStudentName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRollno = itemView.findViewById(R.id.txt_student_rollno);
            txtStudentName = itemView.findViewById(R.id.txt_student_name);
            txtRollno.setTypeface(AppController.tazRegular);
            txtStudentName.setTypeface(AppController.tazRegular);
        }
    }
}
