/*
 * Shows video entries as RecyclerView cards and filters them by subject name. A tapped video opens
 * full screen, and a long-pressed one is deleted after a yes/no dialog. Deletion, like the filter,
 * works on two lists: the full list given to the constructor and the shown list that binding and
 * counting read. These are the same object until a non-empty query publishes a filtered copy. A
 * confirmed delete first removes the entry's node from the Firebase Realtime Database and only on
 * success drops it from the lists and redraws.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.activity.VideoShowFullScreenActivity;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.VideoPlayerListObject;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerListAdapter extends RecyclerView.Adapter<VideoPlayerListAdapter.ViewHolder> implements Filterable {


    private Activity activity;
    /**
     * Full list, held by reference from the caller; the filter always searches this list.
     */
    List<VideoPlayerListObject> arrofVideolst;
    /**
     * List the cards are bound from and counted by; replaced by publishResults and shortened by a
     * successful delete.
     */
    private List<VideoPlayerListObject> mFilteredarrVideolst;

    public VideoPlayerListAdapter(Activity activity, List<VideoPlayerListObject> arrofVideolst) {
        this.arrofVideolst = arrofVideolst;
        this.mFilteredarrVideolst = arrofVideolst;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video_player_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The item is read once here for the text and the tap handler; the long-press handler
        // reads the shown list again at position i when it fires.
        final VideoPlayerListObject fetchobject = mFilteredarrVideolst.get(i);

        holder.txtVideoName.setText(fetchobject.getCreatevideotitle());
        holder.txtVideoSubjectname.setText(fetchobject.getCreatesubjetname());
        holder.txtVideoSubTitle.setText(fetchobject.getCreatevideosubtitle());

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the entry's id is taken now. The position i is passed on to removelistItem
                // and must still point to this entry when the database call completes.
                final String VideoId = String.valueOf(mFilteredarrVideolst.get(i).getCreatevideoid());
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alterdialogbox_comon_for_app);
                TextView txtTitle = dialog.findViewById(R.id.txt_alter_title);
                txtTitle.setTypeface(AppController.tazRegular);
                txtTitle.setText(activity.getResources().getString(R.string.str_remove_list_row));
                TextView NegativeButton = dialog.findViewById(R.id.txt_nagative);
                NegativeButton.setTypeface(AppController.tazRegular);
                NegativeButton.setText(activity.getResources().getString(R.string.str_no));
                TextView PositiveButton = dialog.findViewById(R.id.txt_positive);
                PositiveButton.setTypeface(AppController.tazRegular);
                PositiveButton.setText(activity.getResources().getString(R.string.str_yes));
                NegativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Utils.Log("in Remove :" + i + "VideoID : " + VideoId);
                        removelistItem(VideoId, i);

                    }
                });

                dialog.show();
                return true;
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stripping the short-link prefix leaves the bare video id, so a link that ends in
                // "abc123" after that prefix gives "abc123". A URL in any other form is passed on
                // unchanged.
                String videoid = fetchobject.getCreatevideourl().replace("https://youtu.be/", "");
                Intent videoActivity = new Intent(activity, VideoShowFullScreenActivity.class);
                // The id travels under the "VideoId" key, which the receiving activity must read
                // by that same name.
                videoActivity.putExtra("VideoId", videoid);
                activity.startActivity(videoActivity);
            }
        });
    }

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
                if (charString.isEmpty()) {
                    shown = arrofVideolst;
                } else {
                    ArrayList<VideoPlayerListObject> filteredList = new ArrayList<>();
                    for (VideoPlayerListObject video : arrofVideolst) {
                        // Matching is a case-insensitive substring test on the subject name, not
                        // the title: the query "MAT" keeps a video whose subject contains "mat".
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
                // Swaps in the new shown list and redraws every card.
                mFilteredarrVideolst = (ArrayList<VideoPlayerListObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers can use itemView because Java runs field initializers after the
         * super(itemView) call has set it.
         */
        TextView txtVideoName = itemView.findViewById(R.id.txt_Video_Name);
        CardView cardView = itemView.findViewById(R.id.card_layout);
        TextView txtVideoSubjectname = itemView.findViewById(R.id.txt_Video_SubjectName);
        TextView txtVideoSubTitle = itemView.findViewById(R.id.txt_Video_SubTitle);

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(itemView);
        }
    }


    private void removelistItem(String PostID, final int postition) {

        FirebaseDatabase rootNode = FirebaseDatabase.getInstance();

        DatabaseReference reference = rootNode.getReference();
        // Deletes the node at VideoList/<id>; the listener runs once the database confirms or
        // rejects the removal.
        reference
                .child("VideoList")
                .child(PostID)
                .removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // the position refers to the shown (possibly filtered) list; drop the item from both lists
                            VideoPlayerListObject removed = mFilteredarrVideolst.remove(postition);
                            arrofVideolst.remove(removed);
                            notifyDataSetChanged();
                            Toast.makeText(activity, "Remove Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Couldn't be Remove", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
