/*
 * Binds one row per student in the day's demo attendance list, copying name, in time, out time and
 * date into views cached by a static holder. The list is kept by reference, so the screen that
 * owns it refills it and notifies; nothing in this adapter changes it.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.NewCompnyAttdenceDemoTecaherObjetct;

import java.util.List;

/**
 * The teacher's demo attendance of one day: each row shows a student's name, in time, out time
 * and the date.
 */
public class NewCompnyAttdenceDemoTecaherAdpter extends RecyclerView.Adapter<NewCompnyAttdenceDemoTecaherAdpter.ViewHolder> {
    private Activity activity;
    /**
     * The same list object the caller passes in; later changes show up after the caller notifies.
     */
    private List<NewCompnyAttdenceDemoTecaherObjetct> stuDetailsList;

    public NewCompnyAttdenceDemoTecaherAdpter(Activity activity, List<NewCompnyAttdenceDemoTecaherObjetct> stuDetailsList) {
        this.activity = activity;
        this.stuDetailsList = stuDetailsList;
    }

    @Override
    public NewCompnyAttdenceDemoTecaherAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_compny_attdence_demo_tecaher, parent, false);
        return new NewCompnyAttdenceDemoTecaherAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewCompnyAttdenceDemoTecaherAdpter.ViewHolder holder, int position) {
        // Each position maps directly to the list index, with no sorting or filtering.
        NewCompnyAttdenceDemoTecaherObjetct student = stuDetailsList.get(position);
        holder.txtStudentName.setText(student.getStudentName());
        holder.txtInTime.setText(student.getInTime());
        holder.txtOutTime.setText(student.getOutTime());
        holder.txtDate.setText(student.getDate());
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so an empty list shows no rows.
        return stuDetailsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtStudentName;
        TextView txtInTime;
        TextView txtOutTime;
        TextView txtDate;

        /**
         * Views are looked up and given the app typeface once per holder, so binds only set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtStudentName = itemView.findViewById(R.id.txt_student_name);
            txtInTime = itemView.findViewById(R.id.txt_in_time);
            txtOutTime = itemView.findViewById(R.id.txt_out_time);
            txtDate = itemView.findViewById(R.id.txt_atten_day_date);
            txtStudentName.setTypeface(AppController.tazRegular);
            txtInTime.setTypeface(AppController.tazRegular);
            txtOutTime.setTypeface(AppController.tazRegular);
            txtDate.setTypeface(AppController.tazRegular);
        }
    }
}
