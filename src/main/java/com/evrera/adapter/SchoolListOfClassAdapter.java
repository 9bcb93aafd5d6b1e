/*
 * Feeds a list widget with one text row per class and reuses recycled rows through a holder stored
 * in the view's tag. getItem returns the SchoolListOfClassObject itself, so a picker reads the
 * chosen class directly from its position.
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
import com.evrera.objects.SchoolListOfClassObject;

import java.util.List;

/**
 * Rows of the attendance screen's class picker: one class name each. The screen colours the
 * tapped name and reads the class back with getItemAtPosition.
 */
public class SchoolListOfClassAdapter extends BaseAdapter {

    private Activity activity;
    private List<SchoolListOfClassObject> classList;

    public SchoolListOfClassAdapter(Activity activity, List<SchoolListOfClassObject> classList) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        // A null convertView means no row is available for reuse: inflate one, look up the view,
        // set the typeface once and store the holder as the tag.
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_class_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtClassName = rowView.findViewById(R.id.txt_class_name);
            viewHolder.txtClassName.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so only the text is reset below.
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        viewHolder.txtClassName.setText(classList.get(position).getClassName());
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtClassName;
    }
}
