/*
 * Supplies one row per section from the list it is handed and recycles rows through a holder
 * stored as the view tag. getItem hands back the SchoolListOfSectionObject itself, and the id is
 * just the position. Only the section name is written on each bind.
 */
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
import com.evrera.objects.SchoolListOfSectionObject;

import java.util.List;

/**
 * Rows of the section picker dialogs: one section name each. The screens colour the tapped name
 * and read the section back with getItemAtPosition.
 */
public class SchoolListSectionAdapter extends BaseAdapter {

    private Activity activity;
    private List<SchoolListOfSectionObject> sectionList;

    public SchoolListSectionAdapter(Activity activity, List<SchoolListOfSectionObject> sectionList) {
        this.activity = activity;
        this.sectionList = sectionList;
    }

    @Override
    public int getCount() {
        return sectionList.size();
    }

    @Override
    public Object getItem(int position) {
        return sectionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        // New row: inflate it without attaching, look up both views, set the typeface once, then
        // tag the row with its holder.
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_section_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.txtSectionName = rowView.findViewById(R.id.txt_section_name);
            viewHolder.checkSection = rowView.findViewById(R.id.check_section);
            viewHolder.txtSectionName.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            // Recycled row: its tag is the holder made when it was inflated.
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        // The text is reset on every call because a recycled row still shows its previous section.
        viewHolder.txtSectionName.setText(sectionList.get(position).getSectionName());
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtSectionName;
        CheckBox checkSection;
    }
}
