/*
 * Keeps four caller-owned lists in step with the Firebase "Album" tree and renders them as a grid.
 * The constructor computes the cell width and starts a value listener; every snapshot clears the
 * lists, rebuilds them and triggers a full refresh. The three string lists run parallel to the
 * object list, so index i in each describes the same picture, and getItemCount and
 * onBindViewHolder rely on that.
 */
package com.evrera.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.activity.AppCustomGalleryEditeActivity;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfGalleryObject;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid. It reads the albums from Firebase "Album" itself (each album a node of its
 * pictures) into the lists it is given, again whenever they change, and shows every picture with
 * its album's name; a tapped picture opens in AppCustomGalleryEditeActivity.
 */
public class GalleryImagesAdapter extends RecyclerView.Adapter<GalleryImagesAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<String> images;
    private ArrayList<String> textImgName;
    private ArrayList<String> txtalbumId;
    /**
     * Receives the full picture objects, cleared and refilled together with the three string
     * lists.
     */
    List<SchoolListOfGalleryObject> arrgalleryList;
    private int cellWidth;

    public GalleryImagesAdapter(Activity activity, ArrayList<String> images, ArrayList<String> textImgName,
                                ArrayList<String> txtalbumId, List<SchoolListOfGalleryObject> arrgalleryList, int columnCount) {
        this.activity = activity;
        this.images = images;
        this.textImgName = textImgName;
        this.txtalbumId = txtalbumId;
        this.arrgalleryList = arrgalleryList;
        // Integer division of the screen width by the column count, e.g. 1080 px over 3 columns
        // gives 360 px; a columnCount of 0 throws ArithmeticException.
        this.cellWidth = activity.getResources().getDisplayMetrics().widthPixels / columnCount;
        getAlbumList();
    }

    private void getAlbumList() {
        // The listener fires once with the current data and again after each change under "Album",
        // for as long as it stays registered.
        FirebaseDatabase.getInstance().getReference().child("Album").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot replace the lists rather than append to them;
                // the caller sees the same changes, since the lists are shared.
                images.clear();
                textImgName.clear();
                txtalbumId.clear();
                arrgalleryList.clear();
                // Two levels are walked: each child of "Album" is an album and each of its
                // children a picture, so 2 albums of 3 pictures give 6 grid cells.
                for (DataSnapshot album : dataSnapshot.getChildren()) {
                    for (DataSnapshot picture : album.getChildren()) {
                        SchoolListOfGalleryObject galleryObject = picture.getValue(SchoolListOfGalleryObject.class);
                        arrgalleryList.add(galleryObject);
                        images.add(galleryObject.getgImage());
                        textImgName.add(galleryObject.getgName());
                        txtalbumId.add(galleryObject.getAlbumId());
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The lists keep whatever the last snapshot put in them.
                Utils.Log("Album list not read");
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so that the click listener below captures this cell's path.
        final String imagePath = images.get(position);
        holder.textImgName.setText(textImgName.get(position));
        holder.txtalbumId.setText(txtalbumId.get(position));
        // A null or empty path makes no Picasso request.
        if (imagePath != null && imagePath.length() > 0) {
            // as wide as one column, the height following the picture
            Picasso.get()
                    .load(imagePath)
                    .resize(cellWidth, 0)
                    .placeholder(R.drawable.ic_ediniv_login_logo)
                    .error(R.drawable.ic_error_image)
                    .into(holder.images);
        }
        // A new listener is set on each bind, so a recycled cell opens the path of the position it
        // now shows.
        holder.images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AppCustomGalleryEditeActivity.class);
                intent.putExtra("ImagePath", imagePath);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView images;
        private TextView textImgName, txtalbumId;

        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.ivItemGridImage);
            textImgName = itemView.findViewById(R.id.txt_imgname);
            txtalbumId = itemView.findViewById(R.id.txt_alubumid);
            // Only the album name gets the app typeface; the album id text keeps the layout's
            // typeface.
            textImgName.setTypeface(AppController.tazRegular);
        }
    }
}
