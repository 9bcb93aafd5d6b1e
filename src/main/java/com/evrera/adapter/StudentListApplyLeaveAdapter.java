/*
 * Renders leave requests in a recycling list: one inflated row per request, with five text views
 * held in a holder stored in the row's tag. Every call resets all bound values, the visibility of
 * the student line and the status colour, because a recycled row carries those over from its
 * previous position. The colour is chosen by comparing the status text with two string resources.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentListLeaveApplyObject;

import java.util.List;

/**
 * A student's leave requests, one row each: type, dates, comment and status, under the student's
 * name when the request holds one (a teacher's list). The status is the label the leave screen
 * stored (approved, rejected or pending) and is coloured by it.
 */
public class StudentListApplyLeaveAdapter extends BaseAdapter {

    private Activity activity;
    private List<StudentListLeaveApplyObject> leaveList;

    public StudentListApplyLeaveAdapter(Activity activity, List<StudentListLeaveApplyObject> leaveList) {
        this.activity = activity;
        this.leaveList = leaveList;
    }

    @Override
    public int getCount() {
        return leaveList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the request object itself, so a click handler can read it from its position.
        return leaveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_student_leave_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtLeaveType = rowView.findViewById(R.id.txt_leave_type);
            viewHolder.txtLeaveStatus = rowView.findViewById(R.id.txt_leave_status);
            viewHolder.txtLeaveDates = rowView.findViewById(R.id.txt_leave_dates);
            viewHolder.txtLeaveComment = rowView.findViewById(R.id.txt_leave_comment);
            viewHolder.txtLeaveStudent = rowView.findViewById(R.id.txt_leave_student);
            viewHolder.txtLeaveType.setTypeface(AppController.tazRegular);
            viewHolder.txtLeaveStatus.setTypeface(AppController.tazRegular);
            viewHolder.txtLeaveDates.setTypeface(AppController.tazRegular);
            viewHolder.txtLeaveComment.setTypeface(AppController.tazRegular);
            viewHolder.txtLeaveStudent.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        StudentListLeaveApplyObject leave = leaveList.get(position);
        viewHolder.txtLeaveStudent.setText(leave.getStudentName());
        // Any non-null name, even an empty one, keeps the line visible; only null hides it.
        viewHolder.txtLeaveStudent.setVisibility(leave.getStudentName() == null ? View.GONE : View.VISIBLE);
        viewHolder.txtLeaveType.setText(leave.getLeaveType());
        // Joined as "start - end"; a null date appears as the text "null".
        viewHolder.txtLeaveDates.setText(leave.getStartDate() + " - " + leave.getEndDate());
        viewHolder.txtLeaveComment.setText(leave.getLeaveSubject());
        String status = leave.getLeaveStatus();
        viewHolder.txtLeaveStatus.setText(status);
        // Default for every status that matches neither label, including null and pending.
        int statusColor = R.color.colorAccent;
        // The resource string is the receiver, so a null status compares false without throwing;
        // e.g. a status equal to str_leave_satus_approve gets app_green, and one equal to
        // str_reject_leave_tab gets bg_apsent_leave.
        if (activity.getResources().getString(R.string.str_leave_satus_approve).equals(status)) {
            statusColor = R.color.app_green;
        } else if (activity.getResources().getString(R.string.str_reject_leave_tab).equals(status)) {
            statusColor = R.color.bg_apsent_leave;
        }
        // getColor turns the chosen colour resource id into the colour value the text view needs.
        viewHolder.txtLeaveStatus.setTextColor(activity.getResources().getColor(statusColor));
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtLeaveType;
        TextView txtLeaveStatus;
        TextView txtLeaveDates;
        TextView txtLeaveComment;
        TextView txtLeaveStudent;
    }
}
