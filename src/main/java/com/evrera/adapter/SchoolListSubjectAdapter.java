/*
 * Supplies one text row per subject and recycles rows through a holder stored as the view tag.
 * getItem returns the SchoolListOfSubjectObject at the position, and the id is the position
 * itself, so ids shift if the list changes.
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
import com.evrera.objects.SchoolListOfSubjectObject;

import java.util.List;

/**
 * Rows of the subject picker of the add-video screen: one subject name each, read back with
 * getItemAtPosition.
 */
public class SchoolListSubjectAdapter extends BaseAdapter {

    private Activity activity;
    private List<SchoolListOfSubjectObject> subjectList;

    public SchoolListSubjectAdapter(Activity activity, List<SchoolListOfSubjectObject> subjectList) {
        this.activity = activity;
        this.subjectList = subjectList;
    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        // Only a fresh row is inflated and styled; the typeface is set once here, not on every
        // call.
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_subject_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtSubjectName = rowView.findViewById(R.id.txt_subject_name);
            viewHolder.txtSubjectName.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            // A reused row returns the holder stored in its tag when it was inflated.
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        // Set on every call, since a recycled row still holds the name from its previous position.
        viewHolder.txtSubjectName.setText(subjectList.get(position).getSubjectName());
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtSubjectName;
    }
}
