/*
 * Shows video entries in a RecyclerView, filters them by subject name, and opens a full-screen
 * player for the tapped entry. The adapter keeps two lists: the full list given to the constructor
 * and the shown list that the item count and binding read. The filter builds a new shown list in
 * performFiltering and swaps it in with publishResults, which then redraws every row. Tapping a
 * card passes the video URL, minus its short-link prefix, as the "VideoId" extra.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.activity.VideoShowFullScreenActivity;
import com.evrera.objects.VideoPlayerListObject;

import java.util.ArrayList;
import java.util.List;

public class StudentVideoPlayerListAdapter extends RecyclerView.Adapter<StudentVideoPlayerListAdapter.ViewHolder> implements Filterable {
    List<VideoPlayerListObject> arrofVideolst;
    private Activity activity;
    private List<VideoPlayerListObject> mFilteredarrVideolst;


    /**
     * Both lists start as the same caller-owned list object, so before any filtering every item is
     * shown, and changes the caller makes to that list appear after a refresh.
     */
    public StudentVideoPlayerListAdapter(Activity activity, List<VideoPlayerListObject> arrofVideo) {
        this.arrofVideolst = arrofVideo;
        this.mFilteredarrVideolst = arrofVideo;
        this.activity = activity;
    }

    @Override
    public StudentVideoPlayerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_player_list, parent, false);
        return new StudentVideoPlayerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentVideoPlayerListAdapter.ViewHolder holder, int position) {
       // Positions index the shown list rather than the full one, which keeps them in step with
       // getItemCount.
       final VideoPlayerListObject videoPlayerListObject = mFilteredarrVideolst.get(position);

        holder.txtVideoName.setText(videoPlayerListObject.getCreatevideotitle());
        holder.txtVideoSubjectname.setText(videoPlayerListObject.getCreatesubjetname());
        holder.txtVideoSubTitle.setText(videoPlayerListObject.getCreatevideosubtitle());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String URL = videoPlayerListObject.getCreatevideourl();
                String VideoLinkID = URL.replace("https://youtu.be/", "");
                Intent intent = new Intent(activity, VideoShowFullScreenActivity.class);
                intent.putExtra("VideoId", VideoLinkID);
                activity.startActivity(intent);
            }
        });


    }

    /**
     * Callers that change the list handed to the constructor call this to redraw; it does not
     * reapply any filter.
     */
    public void refreshrecyclerview() {
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mFilteredarrVideolst.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<VideoPlayerListObject> shown; // the shown list changes only in publishResults, on the main thread
                // An empty query restores the full list without scanning it.
                if (charString.isEmpty()) {
                    shown = arrofVideolst;
                } else {
                    ArrayList<VideoPlayerListObject> filteredList = new ArrayList<>();
                    for (VideoPlayerListObject video : arrofVideolst) {
                        // Matching is a case-insensitive substring test on the subject name only:
                        // the query "mat" keeps a video whose subject is "Maths" but not one whose
                        // title alone contains "Maths".
                        if (video.getCreatesubjetname().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(video);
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

                // Replacing the reference and notifying in the same step keeps the item count and
                // the bound rows in agreement.
                mFilteredarrVideolst = (ArrayList<VideoPlayerListObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtVideoName;
        TextView txtVideoSubjectname;
        TextView txtVideoSubTitle;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtVideoName = itemView.findViewById(R.id.txt_Video_Name);
            cardView = itemView.findViewById(R.id.card_layout);
            txtVideoSubjectname = itemView.findViewById(R.id.txt_Video_SubjectName);
            txtVideoSubTitle = itemView.findViewById(R.id.txt_Video_SubTitle);

            itemView.setTag(itemView);


        }
    }
}
