package com.evrera.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.evrera.R;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfGalleryObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * Grid of album images, each scaled to the width of its own ImageView.
 */
public class TeacherAddAlbumlistAdapter  extends RecyclerView.Adapter<TeacherAddAlbumlistAdapter.ViewHolder> {
    List<SchoolListOfGalleryObject> arrDir;
    private ImageLoader imageLoader;
    private Activity activity;
    private int screenWidth;

    public TeacherAddAlbumlistAdapter(Activity activity, List<SchoolListOfGalleryObject> arrDir) {
        this.activity = activity;
        this.arrDir = arrDir;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    @Override
    public TeacherAddAlbumlistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_gallery, parent, false);
        return new TeacherAddAlbumlistAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeacherAddAlbumlistAdapter.ViewHolder myHolder, int position) {
        final SchoolListOfGalleryObject schoolListOfGalleryObject = arrDir.get(position);
        myHolder.textImgName.setText(schoolListOfGalleryObject.getgName());
        myHolder.txtalbumId.setText(schoolListOfGalleryObject.getAlbumId());

        // Scales to the ImageView's current width while keeping the source aspect ratio. For
        // example, an 800x600 source in a 400 px wide view gives 400x300.
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = myHolder.images.getWidth();
                Utils.Log("Width...................."+targetWidth);

                // A view reports width 0 until it has been laid out. A load that runs before
                // layout scales to the screen width, and the view's fitCenter fits it to the view.
                if (targetWidth < 0) throw new IllegalArgumentException("Width must be positive number or 0.");
                if (targetWidth == 0) targetWidth = screenWidth;
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                // The height is truncated toward zero, so it can come out one pixel short of the
                // exact ratio.
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;

            }

            @Override
            public String key() {
                // Picasso uses this key to identify the transformed result in its cache, so it
                // names the width the result is scaled for.
                return "transformation" + " desiredWidth" + myHolder.images.getWidth();
            }
        };

        // Null or empty image paths skip the load; a reused view drops the load and picture of
        // the item it showed before and shows the placeholder.
        if (schoolListOfGalleryObject.getgImage() != null && schoolListOfGalleryObject.getgImage().length() > 0) {
            Picasso.get()
                    .load(schoolListOfGalleryObject.getgImage())
                    .transform(transformation)
                    .placeholder(R.drawable.ic_ediniv_login_logo)
                    .into(myHolder.images);
        } else {
            Picasso.get().cancelRequest(myHolder.images);
            myHolder.images.setImageResource(R.drawable.ic_ediniv_login_logo);
        }
    }

    @Override
    public int getItemCount() {
        return  arrDir.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView images;
        private TextView textImgName,txtalbumId;

        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.ivItemGridImage);
            textImgName = itemView.findViewById(R.id.txt_imgname);
            txtalbumId = itemView.findViewById(R.id.txt_alubumid);
            // The font is set once per holder rather than on every bind.
            textImgName.setTypeface(AppController.tazRegular);
        }
    }

}
