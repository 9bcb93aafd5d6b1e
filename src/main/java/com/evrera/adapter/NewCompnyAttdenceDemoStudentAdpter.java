/*
 * Binds one attendance row per list element, copying four strings into text views whose typeface
 * is set once when each holder is created. The list is held by reference, so the owning screen
 * changes it and notifies, and refreshAtten clears that same list.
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
import com.evrera.objects.NewCompnyAttdenceDemoStudentObject;

import java.util.List;

/**
 * A student's demo attendance days: each row shows the day and month, the in time and the out
 * time.
 */
public class NewCompnyAttdenceDemoStudentAdpter extends RecyclerView.Adapter<NewCompnyAttdenceDemoStudentAdpter.ViewHolder> {
    private Activity activity;
    /**
     * The caller's own list object, stored without copying.
     */
    private List<NewCompnyAttdenceDemoStudentObject> attendenceList;

    public NewCompnyAttdenceDemoStudentAdpter(Activity activity, List<NewCompnyAttdenceDemoStudentObject> attendenceList) {
        this.activity = activity;
        this.attendenceList = attendenceList;
    }

    @Override
    public NewCompnyAttdenceDemoStudentAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_compny_attdence_demo_student, parent, false);
        return new NewCompnyAttdenceDemoStudentAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewCompnyAttdenceDemoStudentAdpter.ViewHolder holder, int position) {
        NewCompnyAttdenceDemoStudentObject day = attendenceList.get(position);
        holder.txtDay.setText(day.getDay());
        holder.txtMonth.setText(day.getMounth());
        holder.txtInTime.setText(day.getInTime());
        holder.txtOutTime.setText(day.getOutTime());
    }

    /**
     * Empties the rows, as the calendar screen's adapter does before a new month is loaded.
     */
    public void refreshAtten() {
        // Clearing does not notify the RecyclerView, so the caller must call a notify method
        // before the view next lays out its rows.
        attendenceList.clear();
    }

    @Override
    public int getItemCount() {
        return attendenceList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the four views looked up once.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDay;
        TextView txtMonth;
        TextView txtInTime;
        TextView txtOutTime;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDay = itemView.findViewById(R.id.txt_atten_day);
            txtMonth = itemView.findViewById(R.id.txt_atten_month);
            txtInTime = itemView.findViewById(R.id.txt_in_time);
            txtOutTime = itemView.findViewById(R.id.txt_out_time);
            // Typefaces are set here once per holder, not on every bind.
            txtDay.setTypeface(AppController.tazRegular);
            txtMonth.setTypeface(AppController.tazRegular);
            txtInTime.setTypeface(AppController.tazRegular);
            txtOutTime.setTypeface(AppController.tazRegular);
        }
    }
}
