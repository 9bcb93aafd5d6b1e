/*
 * Shows a grid of numbered roll buttons and lets the user mark or unmark each one, keeping the
 * marked numbers as strings in a list shared with the caller. The constructor turns a row count
 * into labels. Binding colours each label by whether it is in that list, and a click toggles the
 * label's number in the list and recolours the button immediately.
 */
package com.evrera.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class TeacherAddFeesStudentListAdaper extends RecyclerView.Adapter<TeacherAddFeesStudentListAdaper.ViewHolder> {
    private Context context;
    private boolean handledClick;
    private List<String> labels;
    List<String> rollList = new ArrayList<String>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public TeacherAddFeesStudentListAdaper(int rowCount, List<String> arrroll, Context context) {
        // The caller's list is kept by reference, so the click handler below changes the caller's
        // own list.
        this.rollList = arrroll;
        this.context = context;
        this.labels = new ArrayList<>(rowCount);
        // Labels run from 1 to rowCount minus one: a rowCount of 5 gives "1" to "4", and a
        // rowCount of 1 or less gives no labels.
        for (int roll = 1; roll < rowCount; roll++) {
            labels.add(String.valueOf(roll));
        }
    }

    public TeacherAddFeesStudentListAdaper(Context context) {
        this.context = context;
    }

    @Override
    public TeacherAddFeesStudentListAdaper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_student_rollno_item, parent, false);
        return new TeacherAddFeesStudentListAdaper.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeacherAddFeesStudentListAdaper.ViewHolder holder, final int position) {
        final String label = this.labels.get(position);
        holder.txtsStrollno.setText(label);
        // Marked numbers get the red circle and all others get the present background; the text is
        // white in both cases.
        if (rollList.contains(label)) {
            holder.txtsStrollno.setTextColor(Color.WHITE);
            holder.txtsStrollno.setBackgroundResource(R.drawable.circle_red_background);
        } else {
            holder.txtsStrollno.setBackgroundResource(R.drawable.app_attendence_present);
            holder.txtsStrollno.setTextColor(Color.WHITE);
        }

        holder.txtsStrollno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position + 1 equals the label bound here, because label index i holds i + 1; for
                // example, position 0 toggles "1". Removal uses String equality and drops the
                // first matching entry.
                if (rollList.contains(String.valueOf(position + 1))) {
                    rollList.remove(String.valueOf(position + 1));
                    holder.txtsStrollno.setBackgroundResource(R.drawable.app_attendence_present);
                    holder.txtsStrollno.setTextColor(Color.WHITE);
                } else {
                    rollList.add(String.valueOf(position + 1));
                    holder.txtsStrollno.setBackgroundResource(R.drawable.circle_red_background);
                    holder.txtsStrollno.setTextColor(Color.WHITE);
                }
            }
        });


    }

    /**
     * Redraws every row from the current list, so changes the caller has made to it become
     * visible.
     */
    public void refreshrecyclerview() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtsStrollno;

        public ViewHolder(View itemView) {
            super(itemView);
            txtsStrollno = itemView.findViewById(R.id.txt_num);
            txtsStrollno.setTypeface(AppController.tazRegular);
        }
    }
}
