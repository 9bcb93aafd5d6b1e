package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrera.R;
import com.evrera.views.TouchImageView;
import com.squareup.picasso.Picasso;

/**
 * Shows one zoomable image whose path arrives in the "ImagePath" extra.
 */
public class AppCustomGalleryEditeActivity extends AppCompatActivity {

    Toolbar mToolbar;
    Intent intent;
    TouchImageView viewGalleryimg;
    String ImagePath;
    Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_custom_gallery_edite);
        act = this;


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        intent = getIntent();

        // The intent must carry extras; getExtras() is dereferenced here without a check.
        ImagePath = intent.getExtras().getString("ImagePath");

        Toast.makeText(getApplicationContext(), "Path"+ImagePath, Toast.LENGTH_SHORT).show();

        viewGalleryimg = (TouchImageView)findViewById(R.id.img_add_gallery_view);

        // A null or empty path loads nothing. On a failed load, Picasso shows ic_error_image,
        // which is also the placeholder while loading.
        if(ImagePath != null && ImagePath.length() >0){
            Picasso.get().load(ImagePath).error(R.drawable.ic_error_image).placeholder(R.drawable.ic_error_image).into(viewGalleryimg);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
