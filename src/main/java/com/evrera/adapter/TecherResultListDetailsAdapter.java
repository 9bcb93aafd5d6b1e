/*
 * Fills a ListView with one student's exam result per row: id, name, obtained marks, total marks
 * and a present or absent label. Rows are recycled through a ViewHolderItem stored as the view
 * tag, so the view lookups and typeface setup run only when a row is first inflated. Each call
 * then writes the item at that position into the holder's views.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.TeacherExamDetailsResultObject;

import java.util.List;

public class TecherResultListDetailsAdapter extends BaseAdapter {

    private Activity activity;
    String[] sku;
    private List<TeacherExamDetailsResultObject> resultviewItems;


    public TecherResultListDetailsAdapter(Activity activity, List<TeacherExamDetailsResultObject> resultviewItems, String[] sku) {
        this.resultviewItems = resultviewItems;
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public int getCount() {
        return resultviewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return resultviewItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = null;
        ViewHolderItem viewHolder = null;
        // ***PREPARE THE VIEW***
        if (convertView == null) {
            viewHolder = new ViewHolderItem();
            LayoutInflater inflater = activity.getLayoutInflater();
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row; the ListView adds the returned view itself.
            rowView = inflater.inflate(R.layout.row_result_view_list, parent, false);
            viewHolder.txtexmId = rowView.findViewById(R.id.txt_rv_exmid);
            viewHolder.txtstuid = rowView.findViewById(R.id.txt_rv_subject);
            viewHolder.txttotalmark = rowView.findViewById(R.id.txt_rv_totalmark);
            viewHolder.txtexmobtainmark = rowView.findViewById(R.id.txt_rv_obtainmark);
            viewHolder.txtStatus = rowView.findViewById(R.id.txt_rv_satus);

            viewHolder.txtStatus.setTypeface(AppController.tazRegular);
            viewHolder.txttotalmark.setTypeface(AppController.tazRegular);
            viewHolder.txtexmId.setTypeface(AppController.tazRegular);
            viewHolder.txtexmobtainmark.setTypeface(AppController.tazRegular);
            viewHolder.txtstuid.setTypeface(AppController.tazRegular);
            rowView.setTag(viewHolder);


        } else {
            rowView = convertView;
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        TeacherExamDetailsResultObject items = resultviewItems.get(position);
        // String.valueOf turns the id into text before setText. A numeric id passed straight in
        // would pick setText(int), which treats its argument as a string resource id.
        final  String reultID = String.valueOf(items.getExamStudentId());

        viewHolder.txtexmId.setText(reultID);
        viewHolder.txtstuid.setText(items.getExamStudnetName());
        viewHolder.txtexmobtainmark.setText(items.getExaObtainMarks());
        viewHolder.txttotalmark.setText(items.getExmTotalMark());

        Utils.Log(":::::::::********:::::::::" + items.getExaObtainMarks());
        // Only obtained marks equal to "0" count as absent: "0" shows the absent string, while
        // "00", "0.0" or "35" all show present.
        if (items.getExaObtainMarks().equalsIgnoreCase("0")) {
            viewHolder.txtStatus.setText(activity.getResources().getString(R.string.str_result_absent));

        } else {
            viewHolder.txtStatus.setText(activity.getResources().getString(R.string.str_result_present));
        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return rowView;
    }

    static class ViewHolderItem {
        TextView txtexmId;
        TextView txtstuid;
        TextView txttotalmark;
        TextView txtexmobtainmark;
        TextView txtStatus;

    }
}
