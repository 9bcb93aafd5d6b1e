/*
 * Lists school subjects in a ListView, each with a checkbox that adds or removes the subject's id
 * in a caller-supplied id list. Each checkbox's state is read from that list, and the list is the
 * same object the caller passed in, so the caller sees the selection as boxes are ticked. Row
 * views are recycled through a ViewHolder. The change listener is attached once per inflated view
 * and finds its current row through the checkbox tag that getView sets on every call.
 */
package com.evrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfSubjectObject;

import java.util.ArrayList;
import java.util.List;

public class TecherExmasubjectListAdapter extends BaseAdapter {
    List<SchoolListOfSubjectObject> subjectList;
    private LayoutInflater layoutInflater;
    int max_count = 0;
    int count = 0;
    private List<SchoolListOfSubjectObject> list = new ArrayList<>();
    /**
     * Selected subject ids; the caller's own list, edited in place by the checkbox listener.
     */
    List<Integer> Subjlist=new ArrayList<>();
    boolean[] itemChecked;

    public TecherExmasubjectListAdapter(Context aContext, List<SchoolListOfSubjectObject> subjectList, List<SchoolListOfSubjectObject> selectedList, List<Integer> selectedSubjectIds) {
        this.subjectList = subjectList;
        this.list = selectedList;
        this.Subjlist=selectedSubjectIds;
        itemChecked = new boolean[subjectList.size()];
        layoutInflater = LayoutInflater.from(aContext);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is given; its holder is stored as the view
        // tag so later calls skip the lookups and listener setup.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_school_subject_list, null);
            holder = new ViewHolder();
            holder.txtSubjectname = convertView.findViewById(R.id.txt_subject_name);
            holder.txtSubjectname.setTypeface(AppController.tazRegular);
            holder.checkExam = convertView.findViewById(R.id.check_exam);
            holder.checkExam.setVisibility(View.VISIBLE);
            // Clearing any listener first means this initial setChecked cannot trigger an add or
            // remove.
            holder.checkExam.setOnCheckedChangeListener(null);
            holder.checkExam.setChecked(Subjlist.contains(subjectList.get(position).getSubjectId()));
            holder.checkExam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The row comes from the tag rather than the captured position, because this
                    // view is reused for other rows. Ticking adds the id only when it is absent,
                    // so this path never puts the same id in twice.
                    Integer subjectId = subjectList.get((Integer) buttonView.getTag()).getSubjectId();
                    if (holder.checkExam.isChecked()) {
                        if (!Subjlist.contains(subjectId)) Subjlist.add(subjectId);
                    } else {
                        // The Integer object makes remove() drop the matching id value instead of
                        // the element at that index.
                        Subjlist.remove(subjectId);
                    }
                }


            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtSubjectname.setText(subjectList.get(position).getSubjectName());
        holder.txtSubjectname.setTypeface(AppController.tazRegular);
        holder.checkExam.setTag(position);
        // The listener is already attached here, but the box is set from Subjlist itself, so this
        // call never adds or removes an id; the listener finds its row through the tag set above.
        holder.checkExam.setChecked(Subjlist.contains(subjectList.get(position).getSubjectId()));
        return convertView;
    }

    static class ViewHolder {
        TextView txtSubjectname;
        CheckBox checkExam;

    }
}
