/*
 * Fills a list with poll rows that show the title, the teacher, and the day and month. getView
 * inflates the row layout only when no recycled view is passed in, stores the four text views in a
 * ViewHolderItem set as the row's tag, and reads them back from that tag on later calls. Every
 * bind reapplies the shared app typeface and sets the text from the poll at that position.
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
import com.evrera.objects.StudentPollListObject;

import java.util.List;

public class StudenteacherPolllistAdapter extends BaseAdapter {
    List<StudentPollListObject> arrPolllist;
    private Activity activity;

    /**
     * The list is kept by reference, so a caller that changes it has to notify the adapter itself.
     */
    public StudenteacherPolllistAdapter(Activity activity, List<StudentPollListObject> arrPolllist) {
        this.arrPolllist = arrPolllist;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return arrPolllist.size();
    }

    @Override
    public Object getItem(int position) {
        return arrPolllist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a poll when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // reuse views
        ViewHolderItem viewHolder = null;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.row_poll_list, parent, false);
            // configure view holder
            viewHolder = new ViewHolderItem();

            viewHolder.txtpollTitle = rowView.findViewById(R.id.txt_poll_title);
            viewHolder.txtpollTecherName = rowView.findViewById(R.id.txt_poll_teachername);

            viewHolder.txtpollDate = rowView.findViewById(R.id.txt_poll_date);
            viewHolder.txtpollMounth = rowView.findViewById(R.id.txt_poll_mounth);

            rowView.setTag(viewHolder);

        } else {
            // A recycled row always carries the holder that was set on it when it was first
            // inflated.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        viewHolder.txtpollTitle.setTypeface(AppController.tazRegular);
        viewHolder.txtpollTecherName.setTypeface(AppController.tazRegular);
        viewHolder.txtpollDate.setTypeface(AppController.tazRegular);
        viewHolder.txtpollMounth.setTypeface(AppController.tazRegular);

        final StudentPollListObject Studentpolllistobj = arrPolllist.get(position);

        viewHolder.txtpollTitle.setText(Studentpolllistobj.getPollTitle());
        // The teacher name gets a "By" prefix followed by two spaces, giving "By  <name>".
        viewHolder.txtpollTecherName.setText("By  " + Studentpolllistobj.getPollByTeachername());
        viewHolder.txtpollDate.setText(Studentpolllistobj.getPollDatenum());
        viewHolder.txtpollMounth.setText(Studentpolllistobj.getPollDateMounth());

        return rowView;
    }

    static class ViewHolderItem {
        TextView txtpollTitle;
        TextView txtpollTecherName;
        TextView txtpollDate;
        TextView txtpollMounth;
    }

}
