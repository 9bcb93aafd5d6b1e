package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrera.R;
import com.evrera.connection.AppController;
import com.evrera.helper.MyDbSource;
import com.evrera.views.ImageFilePath;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A user's profile, opened from the dashboard's drawer: picture, name and details from the
 * dashboard's extras, and from the user's login row what those lack. The picture opens
 * AppUserViewProfileimageActivity; the edit button opens UserProfileEditeActivity with the user's
 * values, and the camera badge first picks a new picture from the gallery for it. After a saved
 * edit the profile is shown again from the login row. Subclasses say which user.
 */
public abstract class AppUserProfileActivity extends AppCompatActivity implements View.OnClickListener {

    static final int EDIT_PROFILE_REQUEST = 1;
    static final int PICK_IMAGE_REQUEST = 2;

    Toolbar mToolbar;
    TextView txtactionTitale, txtUserName, txtUserDetails, txtEdit;
    CircleImageView imgUser;
    ImageView imgPick;
    Activity act;
    Intent intent;
    Cursor cursor;
    MyDbSource myDbSource;
    String UserId, UserName, UserGender, ImgeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        act = this;
        myDbSource = new MyDbSource(act);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        txtactionTitale.setText(getTitle());
        imgUser = (CircleImageView) findViewById(R.id.img_user);
        imgPick = (ImageView) findViewById(R.id.img_profile_pick);
        txtUserName = (TextView) findViewById(R.id.txt_user_name);
        txtUserDetails = (TextView) findViewById(R.id.txt_user_details);
        txtEdit = (TextView) findViewById(R.id.txt_profile_edit);
        txtUserName.setTypeface(AppController.tazRegular);
        txtUserDetails.setTypeface(AppController.tazRegular);
        txtEdit.setTypeface(AppController.tazRegular);

        intent = getIntent();
        readExtras();
        loadLoginRow(false);
        showProfile();
        imgUser.setOnClickListener(this);
        imgPick.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
    }

    /** Reads UserId, UserName, UserGender, ImgeUrl and the other values the dashboard passes. */
    abstract void readExtras();

    /** The login table's column holding this kind of user's id. */
    abstract String idColumn();

    /**
     * Reads from the user's login row what the extras lack and, after an edit, what the edit
     * changed (name and picture among them).
     */
    abstract void readLoginRow(Cursor row, boolean edited);

    /** The lines shown under the name. */
    abstract String profileDetails();

    /** Puts UserType and this kind of user's own values for UserProfileEditeActivity. */
    abstract void putEditExtras(Intent editIntent);

    /** The UserType AppUserViewProfileimageActivity reads: "st" for a student, else a teacher. */
    abstract String pictureUserType();

    /** The gender icon shown while there is no picture. */
    abstract int genderIcon();

    void loadLoginRow(boolean edited) {
        cursor = MyDbSource.getQueryResult("SELECT * FROM login WHERE " + idColumn() + " = ?", UserId);
        if (cursor.moveToFirst()) {
            readLoginRow(cursor, edited);
        }
        cursor.close();
    }

    void showProfile() {
        txtUserName.setText(UserName);
        txtUserDetails.setText(profileDetails().trim());
        if (ImgeUrl != null && ImgeUrl.length() > 0) {
            Picasso.get().load(ImgeUrl).error(genderIcon()).placeholder(genderIcon()).into(imgUser);
        } else {
            imgUser.setImageResource(genderIcon());
        }
    }

    /** "Label: value" and a line break, or nothing when there is no value. */
    String line(int label, String value) {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        return getResources().getString(label) + ": " + value + "\n";
    }

    /** Opens the edit screen; imgPath is the picked picture's file, or null to keep the picture. */
    void startEdit(String imgPath) {
        Intent editIntent = new Intent(act, UserProfileEditeActivity.class);
        editIntent.putExtra("Userid", UserId);
        editIntent.putExtra("UserImgPath", imgPath);
        editIntent.putExtra("UserName", UserName);
        putEditExtras(editIntent);
        startActivityForResult(editIntent, EDIT_PROFILE_REQUEST);
    }

    @Override
    public void onClick(View v) {
        if (v == imgUser) {
            Intent viewIntent = new Intent(act, AppUserViewProfileimageActivity.class);
            viewIntent.putExtra("UserId", UserId);
            viewIntent.putExtra("UserType", pictureUserType());
            startActivity(viewIntent);
        } else if (v == imgPick) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST);
        } else if (v == txtEdit) {
            startEdit(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String imgPath = ImageFilePath.getPath(act, data.getData());
            if (imgPath != null) {
                startEdit(imgPath);
            }
        } else if (requestCode == EDIT_PROFILE_REQUEST && resultCode == RESULT_OK) {
            loadLoginRow(true);
            showProfile();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
