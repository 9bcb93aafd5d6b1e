/*
 * Feeds a list of a section's exams. Its row layout is inflated only when no row is recycled, and
 * the three text views are reused through a holder kept in the row's tag. Each getView call
 * rebinds all three views from the exam at that position, so a recycled row never keeps old text.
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
import com.evrera.objects.TeacherListResultObject;

import java.util.List;

/**
 * The exams of a teacher's section, one row each in list order: name, date and total marks.
 */
public class TeacherListResultAdapter extends BaseAdapter {

    private Activity activity;
    private List<TeacherListResultObject> resultList;

    public TeacherListResultAdapter(Activity activity, List<TeacherListResultObject> resultList) {
        this.activity = activity;
        this.resultList = resultList;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is tied to an exam only while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        // A null convertView means a new row: inflate it and set the typefaces once; a recycled
        // row already has both.
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_teacher_exam_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtExamName = rowView.findViewById(R.id.txt_exam_name);
            viewHolder.txtExamDate = rowView.findViewById(R.id.txt_exam_date);
            viewHolder.txtTotalMark = rowView.findViewById(R.id.txt_exam_totalmark);
            viewHolder.txtExamName.setTypeface(AppController.tazRegular);
            viewHolder.txtExamDate.setTypeface(AppController.tazRegular);
            viewHolder.txtTotalMark.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        TeacherListResultObject exam = resultList.get(position);
        viewHolder.txtExamName.setText(exam.getExamName());
        // The date shown is the exam's creation date.
        viewHolder.txtExamDate.setText(exam.getExamCreateDate());
        // The value is appended as the getter returns it; for example, 50 gives "Total marks: 50".
        // The label is fixed English text, not a string resource.
        viewHolder.txtTotalMark.setText("Total marks: " + exam.getExamTotalMarks());
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtExamName;
        TextView txtExamDate;
        TextView txtTotalMark;
    }
}
