/*
 * Renders homework rows in a recycling list, with six text views held in a holder stored as the
 * row's tag. The homework list and the newIds list are both held by reference, so the screen
 * refills them and notifies, and each bind reads their current content. Whether a row is marked
 * new is decided per row by looking up its homework id in newIds.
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
import com.evrera.objects.TeacherListHomeworkObject;

import java.util.List;

/**
 * A student's homework, one row each: day and month, subject, description and teacher. Rows whose
 * homework id is in newIds (the list the screen refills on each load) are marked new.
 */
public class StudentListHomeworkAdapter extends BaseAdapter {

    private Activity activity;
    private List<TeacherListHomeworkObject> homeworkList;
    /**
     * Ids of the homework to mark as new; shared with the caller and never changed here.
     */
    private List<Integer> newIds;

    public StudentListHomeworkAdapter(Activity activity, List<TeacherListHomeworkObject> homeworkList, List<Integer> newIds) {
        this.activity = activity;
        this.homeworkList = homeworkList;
        this.newIds = newIds;
    }

    @Override
    public int getCount() {
        return homeworkList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeworkList.get(position);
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
            // Inflated only for a fresh row; six views are looked up and given the app typeface
            // once.
            rowView = inflater.inflate(R.layout.row_student_homework_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtDate = rowView.findViewById(R.id.txt_homework_date);
            viewHolder.txtMounth = rowView.findViewById(R.id.txt_homework_mounth);
            viewHolder.txtSubject = rowView.findViewById(R.id.txt_homework_subject);
            viewHolder.txtDesc = rowView.findViewById(R.id.txt_homework_desc);
            viewHolder.txtTeacherName = rowView.findViewById(R.id.txt_homework_teachername);
            viewHolder.txtNew = rowView.findViewById(R.id.txt_new_mark);
            viewHolder.txtDate.setTypeface(AppController.tazRegular);
            viewHolder.txtMounth.setTypeface(AppController.tazRegular);
            viewHolder.txtSubject.setTypeface(AppController.tazRegular);
            viewHolder.txtDesc.setTypeface(AppController.tazRegular);
            viewHolder.txtTeacherName.setTypeface(AppController.tazRegular);
            viewHolder.txtNew.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        TeacherListHomeworkObject homework = homeworkList.get(position);
        // Day and month come from separate fields, not from the full date shown on the detail
        // screen.
        viewHolder.txtDate.setText(homework.getHomeworkDate());
        viewHolder.txtMounth.setText(homework.getHomeworkMounth());
        viewHolder.txtSubject.setText(homework.getSubject());
        viewHolder.txtDesc.setText(homework.getDecription());
        // Uses the same "By  " prefix, with two spaces, as the homework detail screen.
        viewHolder.txtTeacherName.setText("By  " + homework.getTeachername());
        // The mark is set both ways on every call, so a recycled row never keeps the mark of its
        // previous homework; contains scans newIds linearly for each row.
        viewHolder.txtNew.setVisibility(newIds.contains(homework.getHomeId()) ? View.VISIBLE : View.GONE);
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtDate;
        TextView txtMounth;
        TextView txtSubject;
        TextView txtDesc;
        TextView txtTeacherName;
        TextView txtNew;
    }
}
