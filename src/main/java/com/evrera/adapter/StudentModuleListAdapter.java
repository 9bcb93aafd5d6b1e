/*
 * Feeds a grid from a list of module objects. Each tile is inflated once and its views are reused
 * through a holder kept in the tile's tag. Each getView call binds the icon, name and count badge
 * from the module at that position. The wildcard list type lets lists of any subtype of the module
 * object be passed in as they are.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.StudentListModuleObject;

import java.util.List;

/**
 * Tiles of a dashboard grid: the module's icon and name. The badge shows the module's
 * unread count and is invisible while the count is 0.
 */
public class StudentModuleListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Only read through the wildcard: the adapter gets items from this list and never adds to it.
     */
    private List<? extends StudentListModuleObject> moduleList;

    public StudentModuleListAdapter(Activity activity, List<? extends StudentListModuleObject> moduleList) {
        this.activity = activity;
        this.moduleList = moduleList;
    }

    @Override
    public int getCount() {
        return moduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return moduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolder;
        // Inflate only when no tile is recycled. The icon view gets no typeface because it shows
        // an image.
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_module_list, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imgModule = rowView.findViewById(R.id.img_module_icon);
            viewHolder.txtModuleName = rowView.findViewById(R.id.txt_module_name);
            viewHolder.txtNotificount = rowView.findViewById(R.id.txt_notification_count);
            viewHolder.txtModuleName.setTypeface(AppController.tazRegular);
            viewHolder.txtNotificount.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        StudentListModuleObject module = moduleList.get(position);
        // getImage is passed as a drawable resource id, so it must name a resource that exists.
        viewHolder.imgModule.setImageResource(module.getImage());
        viewHolder.txtModuleName.setText(module.getName());
        // Counts of 0 or below hide the badge. For example, a count of 3 shows "3", and 0 hides
        // it.
        if (module.getNotiCount() > 0) {
            viewHolder.txtNotificount.setText(String.valueOf(module.getNotiCount()));
            viewHolder.txtNotificount.setVisibility(View.VISIBLE);
        } else {
            // The explicit else is needed because a recycled tile may still show another module's
            // badge. INVISIBLE keeps the badge's space in the layout, unlike GONE.
            viewHolder.txtNotificount.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }

    static class ViewHolderItem {
        ImageView imgModule;
        TextView txtModuleName;
        TextView txtNotificount;
    }
}
