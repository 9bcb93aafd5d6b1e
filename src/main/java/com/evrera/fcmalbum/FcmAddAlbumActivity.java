/*
 * Lets the user name an album and pick pictures from the gallery one at a time, shown in a
 * two-column grid, then saves them to Firebase. The list arrAlbumPictures is shared with the
 * adapter, so onActivityResult appends to it and reports the new row. Submit checks that the name
 * is not blank and that at least one picture was added, then addAlbum writes every picture under a
 * new Album key in a single setValue. The loader stays up until Firebase reports completion;
 * success closes the screen, and failure leaves it open.
 */
package com.evrera.fcmalbum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.adapter.TeacherAddAlbumlistAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfGalleryObject;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds an album: a name and pictures picked one at a time from the gallery, listed with
 * TeacherAddAlbumlistAdapter. Save writes the pictures (their content addresses on the device)
 * under Album/<new album id> in Firebase, where the album grid reads them.
 */
public class FcmAddAlbumActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Compared only in onActivityResult, to tell the gallery pick apart from other results.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    Activity act;
    Toolbar mToolbar;
    TextView txtactionTitale, txtAddPictures, txtSubmit;
    EditText edtAlbumName;
    RecyclerView lstAlbumPictures;
    TeacherAddAlbumlistAdapter teacherAddAlbumlistAdapter;
    /**
     * The same list object the adapter reads; assigning a new list here instead of changing this
     * one would leave the grid showing the old list.
     */
    List<SchoolListOfGalleryObject> arrAlbumPictures = new ArrayList<SchoolListOfGalleryObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_add_album);
        act = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The toolbar's own title is hidden because the module_name TextView shows it; the up
            // arrow is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        edtAlbumName = (EditText) findViewById(R.id.edt_album_name);
        edtAlbumName.setTypeface(AppController.tazRegular);
        txtAddPictures = (TextView) findViewById(R.id.txt_add_pictures);
        txtAddPictures.setTypeface(AppController.tazRegular);
        txtAddPictures.setOnClickListener(this);
        txtSubmit = (TextView) findViewById(R.id.txt_Submit);
        txtSubmit.setTypeface(AppController.tazRegular);
        txtSubmit.setOnClickListener(this);

        lstAlbumPictures = (RecyclerView) findViewById(R.id.lst_album_pictures);
        lstAlbumPictures.setLayoutManager(new GridLayoutManager(act, 2));
        teacherAddAlbumlistAdapter = new TeacherAddAlbumlistAdapter(act, arrAlbumPictures);
        lstAlbumPictures.setAdapter(teacherAddAlbumlistAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == txtAddPictures) {
            // ACTION_PICK on the external image store returns one picture's content Uri to
            // onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST);
        } else if (view == txtSubmit) {
            String albumName = edtAlbumName.getText().toString().trim();
            // Trimmed first, so a name made only of spaces counts as blank.
            if (albumName.length() == 0) {
                ValidationAlert("Album Name Should not be blank");
            } else if (arrAlbumPictures.size() == 0) {
                ValidationAlert("Please add a picture to the album");
            } else {
                addAlbum(albumName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, adds nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picture = data.getData();
            SchoolListOfGalleryObject galleryObject = new SchoolListOfGalleryObject();
            galleryObject.setgImage(picture.toString());
            // Kept only until saving; addAlbum overwrites it with the album's name.
            galleryObject.setgName(picture.getLastPathSegment());
            arrAlbumPictures.add(galleryObject);
            // The new row is the last one, so with three pictures already listed this reports
            // position 3.
            teacherAddAlbumlistAdapter.notifyItemInserted(arrAlbumPictures.size() - 1);
        }
    }

    /** Writes the album in one go: Album/<push id>/<n> = a picture with the album's name and id. */
    private void addAlbum(String albumName) {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        // push() creates the unique key on the device without a network round trip, so getKey()
        // can be used at once.
        DatabaseReference albumReference = FirebaseDatabase.getInstance().getReference().child("Album").push();
        Map<String, Object> pictures = new HashMap<String, Object>();
        for (int i = 0; i < arrAlbumPictures.size(); i++) {
            SchoolListOfGalleryObject galleryObject = arrAlbumPictures.get(i);
            // Changes the listed objects themselves, so their names stay changed even if the write
            // then fails.
            galleryObject.setgName(albumName);
            galleryObject.setAlbumId(albumReference.getKey());
            // Keys are list positions as strings ("0", "1", "2"), so the stored pictures keep the
            // order they were picked in.
            pictures.put(String.valueOf(i), galleryObject);
        }
        // A single setValue writes all the pictures under the new key together; the listener runs
        // once, on success or on failure.
        albumReference.setValue(pictures).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Dismissed before either outcome, so the loader never outlives the write.
                Utils.dismissProgress();
                if (task.isSuccessful()) {
                    Toast.makeText(act, "Add Album successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The screen stays open so Submit can be pressed again; that call pushes
                    // another new key.
                    Toast.makeText(act, "your Album not add successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void ValidationAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage(message);
        // The listener does nothing; the dialog closes itself when its button is pressed.
        alertDialog.setButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and just closes the
            // screen, dropping any unsaved pictures.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
