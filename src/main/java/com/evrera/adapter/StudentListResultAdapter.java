/*
 * Feeds a ListView from a list of exam objects. A row layout is inflated only when no recycled row
 * is offered, and its three text views are kept in a holder stored as the row's tag. Each getView
 * call rebinds the views from the object at that position. It then compares the parsed exam id
 * with the threshold given at construction. The list is held by reference, not copied, so a
 * caller's later changes show on the next redraw.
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
import com.evrera.objects.StudentListResultObject;

import java.util.List;

/**
 * A student's exams, one row each: name and date. resultcount is the exam id the screen saw last
 * time; a row with a higher exam id is marked new.
 */
public class StudentListResultAdapter extends BaseAdapter {

    private Activity activity;
    private List<StudentListResultObject> resultList;
    String studentId, classId, roll;
    /**
     * The exam id threshold, compared strictly. For example, with 12, exam 13 shows the new mark
     * and exam 12 does not.
     */
    int resultcount;

    public StudentListResultAdapter(Activity activity, List<StudentListResultObject> resultList, String studentId, String classId, String roll, int resultcount) {
        this.activity = activity;
        this.resultList = resultList;
        this.studentId = studentId;
        this.classId = classId;
        this.roll = roll;
        this.resultcount = resultcount;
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
        // Positions double as ids, so an id names the same exam only while the list order stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        // A null convertView means no row is being recycled. Only then is the layout inflated and
        // the typefaces set, since a recycled row already carries both.
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_student_result_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtExamName = rowView.findViewById(R.id.txt_exam_name);
            viewHolder.txtExamDate = rowView.findViewById(R.id.txt_exam_date);
            viewHolder.txtNew = rowView.findViewById(R.id.txt_new_mark);
            viewHolder.txtExamName.setTypeface(AppController.tazRegular);
            viewHolder.txtExamDate.setTypeface(AppController.tazRegular);
            viewHolder.txtNew.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            // The tag holds the holder made when this row was first built, which saves repeating
            // the findViewById lookups.
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        // Every view is rebound on each call, and the new mark is set both ways, because a
        // recycled row may still show an earlier position's exam and mark.
        StudentListResultObject exam = resultList.get(position);
        viewHolder.txtExamName.setText(exam.getExamName());
        viewHolder.txtExamDate.setText(exam.getExamDate());
        // Exam ids are decimal integers; the screen parses them the same way when it saves them.
        viewHolder.txtNew.setVisibility(Integer.parseInt(exam.getExamId()) > resultcount ? View.VISIBLE : View.GONE);
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtExamName;
        TextView txtExamDate;
        TextView txtNew;
    }
}
