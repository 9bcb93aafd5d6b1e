/*
 * Registers with the application's shared observer in onCreate and removes itself in onDestroy.
 * Any change of the observer's value calls update, which reloads only for nAddVideoPlayerList.
 * Each load is a one-shot Firebase query that builds a fresh list and installs a new adapter, and
 * the search box filters whichever adapter is current at the time. The class, teacher and school
 * extras are read once and passed unchanged to the add screen.
 */
package com.evrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.adapter.VideoPlayerListAdapter;
import com.evrera.common.ObserverID;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.VideoPlayerListObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A teacher's videos of one class, read from Firebase "VideoList" by createteclassid. The search
 * box filters them by subject, a long press deletes one, and the add button opens
 * TecherAddVideoinListActivity; the list is read again when that screen has added a video.
 */
public class VideoPlayerListActivity extends AppCompatActivity implements Observer, View.OnClickListener {

    Toolbar mToolbar;
    Activity act;
    TextView txtactionTitale, txtVideoLstAlert;
    RecyclerView lstVideoPlayer;
    FloatingActionButton btnAddVideo;
    AppController appController;
    private VideoPlayerListAdapter videoPlayerListAdapter;
    private DatabaseReference databaseReference;
    String teacher_id, teacherName, strClassName, loginSchoolid;
    int ClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_list);
        act = VideoPlayerListActivity.this;
        appController = (AppController) getApplication();
        // This must stay paired with deleteObserver in onDestroy, or the finished activity would
        // keep receiving updates.
        appController.getObserver().addObserver(this);
        databaseReference = FirebaseDatabase.getInstance().getReference();

        Intent intent = getIntent();
        teacher_id = intent.getExtras().getString("teacher_id");
        // getInt returns 0 when Calssid is absent, and the query then looks for createteclassid
        // "0".
        ClassId = intent.getExtras().getInt("Calssid");
        strClassName = intent.getExtras().getString("CalssName");
        teacherName = intent.getExtras().getString("teacher_name");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        txtVideoLstAlert = (TextView) findViewById(R.id.txt_Video_Player_Alret);
        txtVideoLstAlert.setTypeface(AppController.tazRegular);
        btnAddVideo = (FloatingActionButton) findViewById(R.id.btn_add);
        btnAddVideo.setOnClickListener(this);
        lstVideoPlayer = (RecyclerView) findViewById(R.id.lst_Video_Player);
        lstVideoPlayer.setLayoutManager(new LinearLayoutManager(this));
        // An empty adapter is set first, so the list and the search filter have an adapter before
        // the first load returns.
        videoPlayerListAdapter = new VideoPlayerListAdapter(act, new ArrayList<VideoPlayerListObject>());
        lstVideoPlayer.setAdapter(videoPlayerListAdapter);

        getVideoList();
    }

    /** Reads the class's videos once and shows them, or the alert when there are none. */
    private void getVideoList() {
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        // createteclassid is compared as text, so the int id is turned into a string for equalTo.
        // For example, class 7 matches a stored "7" but not a stored number 7. The listener fires
        // once and does not follow later changes.
        databaseReference.child("VideoList").orderByChild("createteclassid").equalTo(String.valueOf(ClassId)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new list is built on each load, so a reload never appends to the previous
                // results.
                List<VideoPlayerListObject> videoPlayerLists = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    videoPlayerLists.add(ds.getValue(VideoPlayerListObject.class));
                }
                if (videoPlayerLists.size() == 0) {
                    txtVideoLstAlert.setVisibility(View.VISIBLE);
                    lstVideoPlayer.setVisibility(View.GONE);
                } else {
                    txtVideoLstAlert.setVisibility(View.GONE);
                    lstVideoPlayer.setVisibility(View.VISIBLE);
                }
                // The adapter is replaced rather than updated. The new one is built from the full
                // query result, whatever text the search box still holds.
                videoPlayerListAdapter = new VideoPlayerListAdapter(act, videoPlayerLists);
                lstVideoPlayer.setAdapter(videoPlayerListAdapter);
                Utils.dismissProgress();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled or denied read, the list keeps whatever it showed before.
                Utils.dismissProgress();
                Toast.makeText(act, "Error try agian ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == btnAddVideo) {
            Intent intent = new Intent(act, TecherAddVideoinListActivity.class);
            // The add screen gets the same ids and names this screen received, plus the teacher
            // user type.
            intent.putExtra("user_type", getResources().getString(R.string.str_user_type_te));
            intent.putExtra("teacher_id", teacher_id);
            intent.putExtra("teacher_name", teacherName);
            intent.putExtra("Calssid", ClassId);
            intent.putExtra("CalssName", strClassName);
            intent.putExtra("loginSchoolid", loginSchoolid);
            startActivity(intent);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Values that the observer carries for other screens are ignored.
        if (appController.getObserver().getValue() == ObserverID.nAddVideoPlayerList) {
            getVideoList();
        }
    }

    @Override
    protected void onDestroy() {
        appController.getObserver().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_with_searchview, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the adapter that is current at the time of typing. Trimming means " Math
                // " and "Math" filter alike.
                videoPlayerListAdapter.getFilter().filter(newText.trim());
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This is the up arrow enabled in onCreate when a toolbar exists; it only closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
