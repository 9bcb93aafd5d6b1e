/*
 * Lists the videos for a student's section from the Firebase Realtime Database `VideoList` node,
 * filtered on `createtesectionid`, in a searchable RecyclerView. `onCreate` reads the section and
 * other ids from the intent and installs an adapter over an empty list. It then calls
 * `getVideoList`, whose one-time query replaces that adapter with one built from the results. The
 * action-bar search view filters whichever adapter `videoPlayerListAdapter` holds when the text
 * changes, so typing after the results arrive filters the fetched videos. A progress dialog covers
 * the wait and is dismissed in both the success and the error callback.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.adapter.StudentVideoPlayerListAdapter;
import com.evrera.common.Utils;
import com.evrera.connection.AppController;
import com.evrera.objects.VideoPlayerListObject;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StudentVideoGetListActivity extends AppCompatActivity {

    Toolbar mToolbar;
    Activity act;
    TextView txtactionTitale,txtVideoLstAlert;
    RecyclerView lstVideoPlayer;
    LinearLayoutManager mLayoutManager;
    CoordinatorLayout coordinatorLayout;
    private StudentVideoPlayerListAdapter videoPlayerListAdapter;
    private List<VideoPlayerListObject> arrVideoPlayerList = new ArrayList<VideoPlayerListObject>();
    Intent intent;
    /**
     * All four ids come from intent extras; `stSectionid` is the one the query below uses.
     */
    String loginSchoolid, stClassid, stSectionid,studentId;
    private DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_video_get_list);
        act = StudentVideoGetListActivity.this;
        // reading the data from firebase and after that attaching it to recycer viewer
        databaseReference = FirebaseDatabase.getInstance().getReference();

        intent = act.getIntent();
        stClassid = intent.getExtras().getString("stClassid");
        stSectionid = intent.getExtras().getString("stSectionid");
        loginSchoolid = intent.getExtras().getString("loginSchoolid");
        studentId = intent.getExtras().getString("student_id");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        txtVideoLstAlert=(TextView)findViewById(R.id.txt_Video_Player_Alret);
        txtVideoLstAlert.setTypeface(AppController.tazRegular);
        lstVideoPlayer = (RecyclerView) findViewById(R.id.lst_Video_Player);
        Collections.sort(arrVideoPlayerList, Collections.reverseOrder());
        // The RecyclerView gets a non-null adapter before any data arrives. This also lets
        // `onQueryTextChange` call `getFilter` if the user types before the query returns.
        videoPlayerListAdapter = new StudentVideoPlayerListAdapter(act, arrVideoPlayerList);
        lstVideoPlayer.setAdapter(videoPlayerListAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lstVideoPlayer.setLayoutManager(mLayoutManager);

        // The query runs only after the adapter and layout manager are set, so its callback can
        // swap the adapter on a fully set-up view.
        getVideoList();

    }

    // getting the videos from the firebase database by section id
    private void getVideoList() {

        // The dialog stays up until one of the two listener callbacks below dismisses it.
        Utils.showProgress(act, getResources().getString(R.string.str_loader));
        Utils.Log("SctonId :"+stSectionid);
        // `addListenerForSingleValueEvent` delivers the matching snapshot once, with no live
        // updates. `orderByChild` plus `equalTo` keeps only children whose `createtesectionid`
        // equals `stSectionid`.
        databaseReference.child("VideoList").orderByChild("createtesectionid").equalTo(stSectionid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                List<VideoPlayerListObject> VideoPlayerLists = new ArrayList<>();
                // Each matching child is mapped into a `VideoPlayerListObject` by Firebase's class
                // mapping, in snapshot order.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    VideoPlayerListObject videoPlayerListObject = ds.getValue(VideoPlayerListObject.class);
                    VideoPlayerLists.add(videoPlayerListObject);
                }

                // With zero matches the alert text replaces the list; otherwise the list is shown
                // and the alert hidden.
                if (VideoPlayerLists.size()==0){
                    txtVideoLstAlert.setVisibility(View.VISIBLE);
                    lstVideoPlayer.setVisibility(View.GONE);
                }else {
                    txtVideoLstAlert.setVisibility(View.GONE);
                    lstVideoPlayer.setVisibility(View.VISIBLE);
                }

               // The new adapter wraps the local result list, not `arrVideoPlayerList`.
               // Reassigning the field makes later search filtering act on these results.
               videoPlayerListAdapter = new StudentVideoPlayerListAdapter(act, VideoPlayerLists);
                lstVideoPlayer.setAdapter(videoPlayerListAdapter);

                Utils.dismissProgress();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the dialog is dismissed and a toast shown. The empty initial adapter
                // stays in place and the alert visibility is left as it was.
                Utils.dismissProgress();
                Toast.makeText(act, "Error try agian " , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a long-duration snackbar with the network message on the coordinator layout. It has
     * an empty action, and its message text is recoloured white.
     */
    private void Network() {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getResources().getString(R.string.network), Snackbar.LENGTH_LONG)
                .setAction("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        snackbar.setActionTextColor(getResources().getColor(R.color.appbadge));

        // Changing message text color
        View sbView = snackbar.getView();
        // The message view is found by the Material `snackbar_text` id so its colour can be
        // changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes, then falls through to the superclass call. The search item returns true
        // so the tap counts as handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_with_searchview, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        // The action view of the inflated search item is cast to the AndroidX `SearchView` so
        // listeners can be attached.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);


        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

               // The text is trimmed before filtering, so "  math " filters as "math".
               videoPlayerListAdapter.getFilter().filter(newText.trim());
                lstVideoPlayer.invalidate();
                return true;
            }
        });


        MenuItemCompat.setOnActionExpandListener(item,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Returning true lets the search view collapse and expand normally.
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }
                });
        // Returning true makes the inflated menu visible.
        return true;
    }

}
