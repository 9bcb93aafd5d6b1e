package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfClassObject;

import java.util.List;

/**
 * The teacher's classes, one name per row, on the class list screens (timetable, video player);
 * a tapped class is read back with getItemAtPosition.
 */
public class TeacherListOfClassReamrksAdapter extends BaseAdapter {

    private Activity activity;
    private List<SchoolListOfClassObject> classList;

    public TeacherListOfClassReamrksAdapter(Activity activity, List<SchoolListOfClassObject> classList) {
        this.activity = activity;
        this.classList = classList;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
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
            rowView = inflater.inflate(R.layout.row_class_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtClassName = rowView.findViewById(R.id.txt_class_name);
            viewHolder.txtClassName.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        viewHolder.txtClassName.setText(classList.get(position).getClassName());
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtClassName;
    }
}
