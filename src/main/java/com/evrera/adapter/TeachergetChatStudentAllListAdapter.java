/*
 * Shows a teacher's students as RecyclerView rows with name, roll number and a profile image, and
 * narrows the rows by name through a Filter. The adapter keeps two lists: the full list passed in,
 * and the shown list that getItemCount and onBindViewHolder read. Both start as the same list
 * object; performFiltering builds the shown list from the full one, and publishResults swaps it in
 * and redraws. refreshrecyclerview only redraws, so a caller that changes the full list in place
 * sees the change on screen while no filter narrows it.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.TeacherGetStudentListforChatObject;
import com.evrera.views.CircleTransform;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeachergetChatStudentAllListAdapter extends RecyclerView.Adapter<TeachergetChatStudentAllListAdapter.ViewHolder> implements Filterable {

    private Activity activity;
    /**
     * Full, unfiltered list, held by reference from the caller; every filter pass starts again
     * from this list, not from the shown one.
     */
    List<TeacherGetStudentListforChatObject> arrofStudent;
    /**
     * List the rows are drawn from; it is the same object as arrofStudent until a non-empty query
     * publishes a new list.
     */
    private List<TeacherGetStudentListforChatObject> mFilteredarrDirList;

    public TeachergetChatStudentAllListAdapter(Activity activity, List<TeacherGetStudentListforChatObject> arrofStudent) {
        this.arrofStudent = arrofStudent;
        this.activity = activity;
        this.mFilteredarrDirList = arrofStudent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_teacher_get_student_chat_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int posi) {
        holder.txtStname.setText(mFilteredarrDirList.get(posi).getTegetStName());
        holder.txtStname.setTypeface(AppController.tazBold);
        holder.txtStRollno.setText(mFilteredarrDirList.get(posi).getTegetStuRollno());
        holder.txtStRollno.setTypeface(AppController.tazRegular);
        holder.txtStchatTime.setTypeface(AppController.tazRegular);
        String StGender = mFilteredarrDirList.get(posi).getTegetStGender();
        // A non-empty picture URL is loaded with Picasso and cropped to a circle, with the gender
        // icon as placeholder and as error image; a null or empty URL sets the gender icon
        // directly. Only the values "female" and "male" select an icon, so any other value sets no
        // image in this call.
        if (mFilteredarrDirList.get(posi).getTegetStProfilepic() != null && mFilteredarrDirList.get(posi).getTegetStProfilepic().length() > 0) {
            if (StGender.equals("female")) {
                Picasso.get()
                        .load(mFilteredarrDirList.get(posi).getTegetStProfilepic())
                        .error(R.drawable.ic_st_female)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.ic_st_female)
                        .into(holder.imgStProfile);
            } else if (StGender.equals("male")) {
                Picasso.get()
                        .load(mFilteredarrDirList.get(posi).getTegetStProfilepic())
                        .error(R.drawable.ic_st_male)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.ic_st_male)
                        .into(holder.imgStProfile);
            }
        } else if ("".equals(mFilteredarrDirList.get(posi).getTegetStProfilepic())) {
            if (StGender.equals("female")) {
                holder.imgStProfile.setImageResource(R.drawable.ic_st_female);
            } else if (StGender.equals("male")) {
                holder.imgStProfile.setImageResource(R.drawable.ic_st_male);
            }
        } else {
            if (StGender.equals("female")) {
                holder.imgStProfile.setImageResource(R.drawable.ic_st_female);
            } else if (StGender.equals("male")) {
                holder.imgStProfile.setImageResource(R.drawable.ic_st_male);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtStname;
        private TextView txtStRollno, txtStchatTime;
        private ImageView imgStProfile, imgAttendence;


        public ViewHolder(View itemView) {
            super(itemView);
            txtStname = itemView.findViewById(R.id.txt_st_name);
            imgStProfile = (CircleImageView) itemView.findViewById(R.id.img_stu_profile);
            txtStRollno = itemView.findViewById(R.id.txt_st_rollno);
            txtStchatTime = itemView.findViewById(R.id.txt_st_chat_time);

            itemView.setTag(itemView);
            Utils.Log("view...");

        }
    }

    public void refreshrecyclerview() {
        notifyDataSetChanged();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the main thread. An empty query restores the full list. Otherwise each
                // student whose name contains the query, ignoring case, is copied into a new list,
                // so the query "RA" keeps a name containing "ra".
                String charString = charSequence.toString();
                List<TeacherGetStudentListforChatObject> shown; // the shown list changes only in publishResults, on the main thread
                if (charString.isEmpty()) {
                    shown = arrofStudent;
                } else {
                    ArrayList<TeacherGetStudentListforChatObject> filteredList = new ArrayList<>();
                    for (TeacherGetStudentListforChatObject student : arrofStudent) {
                        if (student.getTegetStName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(student);
                        }
                    }
                    shown = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row, so getItemCount reports the size
                // of the new list from here on.
                mFilteredarrDirList = (ArrayList<TeacherGetStudentListforChatObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilteredarrDirList.size();
    }
}
