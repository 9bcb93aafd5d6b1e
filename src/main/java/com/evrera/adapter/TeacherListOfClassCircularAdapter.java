package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfClassObject;

import java.util.List;

/**
 * The circular screen's class checklist. A tap toggles the class's checkbox flag through
 * setCheckBox; each row's box shows that flag, and getAllData hands the flagged list back.
 */
public class TeacherListOfClassCircularAdapter extends BaseAdapter {

    private Activity activity;
    private List<SchoolListOfClassObject> classList;

    public TeacherListOfClassCircularAdapter(Activity activity, List<SchoolListOfClassObject> classList) {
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

    /** Toggles the class at this position and redraws, so its box follows. */
    public void setCheckBox(int position) {
        SchoolListOfClassObject classObject = classList.get(position);
        classObject.setCheckbox(!classObject.isCheckbox());
        notifyDataSetChanged();
    }

    public List<SchoolListOfClassObject> getAllData() {
        return classList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_circular_class_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtClassName = rowView.findViewById(R.id.txt_class_name);
            viewHolder.checkClass = rowView.findViewById(R.id.check_class);
            viewHolder.txtClassName.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        SchoolListOfClassObject classObject = classList.get(position);
        viewHolder.txtClassName.setText(classObject.getClassName());
        // The screen counts ticks with a listener on the box, so the box changes only with the flag.
        viewHolder.checkClass.setChecked(classObject.isCheckbox());
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtClassName;
        CheckBox checkClass;
    }
}
