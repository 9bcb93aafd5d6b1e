package com.evrera.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evrera.R;
import com.evrera.helper.MyDbSource;

/**
 * Shows the profile picture of one stored account, looked up in the login table by the id and type
 * passed in.
 */
public class AppUserViewProfileimageActivity extends AppCompatActivity {
    Toolbar mToolbar;
    Activity act;
    Intent intent;
    Cursor cursor;
    String UserId,UserType,ImgeUrl,Usergender;
    MyDbSource myDbSource;
    ContentValues contentValues;
    ImageView imgUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_user_view_profileimage);
        act = this;
        myDbSource = new MyDbSource(this);
        contentValues = new ContentValues();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        imgUser = (ImageView)findViewById(R.id.image_preview);




        intent = getIntent();
        // Extras are required, and UserType must be non-null because equals is called on it.
        UserId = intent.getExtras().getString("UserId");
        UserType = intent.getExtras().getString("UserType");


        // "st" selects the student columns; any other type is treated as a teacher.
        if (UserType.equals("st")) {
            StudentProfile();
        } else {
            TeacherProfile();
        }
    }

    public void TeacherProfile() {


        // sqlEscapeString quotes the id as an SQL literal. A null id produces "= null", which
        // matches no row in SQL, so nothing is drawn.
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE teacher_id = " + (UserId == null ? "null" : DatabaseUtils.sqlEscapeString(UserId)));
        if (cursor.moveToFirst()) {
            do {
                // UserId is replaced by the stored value. Each matching row redraws the image, so
                // the last row wins.
                UserId = cursor.getString(cursor.getColumnIndex("teacher_id"));
                Usergender  = cursor.getString(cursor.getColumnIndex("teacher_gender"));
                ImgeUrl  = cursor.getString(cursor.getColumnIndex("teacher_profile_pic"));

                // A non-empty URL is loaded through Glide with a half-size thumbnail first and
                // every variant cached on disk. A failed load falls back to the gender icon.
                // Usergender must be non-null, and a value other than "female" or "male" leaves
                // the image unchanged.
                if(ImgeUrl != null && ImgeUrl.length() >0){

                    if(Usergender.equals("female")) {

                        Glide.with(act).load(ImgeUrl).thumbnail(0.5f)
                                .apply(new RequestOptions().error(R.drawable.ic_te_female)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgUser);
                    }
                    else if(Usergender.equals("male")) {
                        Glide.with(act).load(ImgeUrl).thumbnail(0.5f)
                                .apply(new RequestOptions().error(R.drawable.ic_te_male)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgUser);
                    }
                }
                else {
                    // Without a URL, the gender icon is shown directly.
                    if(Usergender.equals("female")){
                        imgUser.setImageResource(R.drawable.ic_te_female);
                    }else if(Usergender.equals("male")){
                        imgUser.setImageResource(R.drawable.ic_te_male);
                    }

                }

            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    public void StudentProfile() {

        // Same lookup as for teachers, but keyed by student_id and using the student icons.
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE student_id = " + (UserId == null ? "null" : DatabaseUtils.sqlEscapeString(UserId)));

        if (cursor.moveToFirst()) {
            do {
                UserId = cursor.getString(cursor.getColumnIndex("student_id"));
                Usergender  = cursor.getString(cursor.getColumnIndex("student_gender"));

                ImgeUrl  = cursor.getString(cursor.getColumnIndex("student_profile_pic"));


                if (ImgeUrl != null && ImgeUrl.length() > 0) {

                    if(Usergender.equals("female")) {

                        Glide.with(act).load(ImgeUrl).thumbnail(0.5f)
                                .apply(new RequestOptions()
                                        .error(R.drawable.ic_st_female)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgUser);
                    }
                    else if(Usergender.equals("male")) {
                        Glide.with(act).load(ImgeUrl).thumbnail(0.5f)
                                .apply(new RequestOptions().error(R.drawable.ic_st_male)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgUser);
                    }

                }
                else {
                    if(Usergender.equals("female")){
                        imgUser.setImageResource(R.drawable.ic_st_female);
                    }else if(Usergender.equals("male")){
                        imgUser.setImageResource(R.drawable.ic_st_male);
                    }

                }

            } while (cursor.moveToNext());
        }
        cursor.close();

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
