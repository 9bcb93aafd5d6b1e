/*
 * Shows a grid of gallery albums in a RecyclerView, with a button that opens FcmAddAlbumActivity.
 * onCreate sets up the toolbar, title font and button. It then calls getWidgets before SetAdapter,
 * because getWidgets looks up the RecyclerView that SetAdapter configures. SetAdapter picks a
 * column count from the screen width, builds a staggered vertical grid and a GalleryImagesAdapter
 * over this activity's lists, and attaches the adapter only when the launching Intent asks for the
 * "Gallery" layout. A later configuration change swaps in a plain grid of 2 or 3 columns.
 */
package com.evrera.fcmalbum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrera.R;
import com.evrera.adapter.GalleryImagesAdapter;
import com.evrera.connection.AppController;
import com.evrera.objects.SchoolListOfGalleryObject;
import com.evrera.views.SpacesItemDecoration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FcmAlbumListGetActivity extends AppCompatActivity {

    CoordinatorLayout coordinatorLayout;

    GalleryImagesAdapter adapter;
    /**
     * Keeps this activity as a Context that the anonymous click listener below passes to its
     * Intent.
     */
    Activity act;
    String loginSchoolid;
    TextView txtactionTitale;
    Toolbar mToolbar;
    private ArrayList<String> images = new ArrayList<String>();
    private ArrayList<String> textImgName = new ArrayList<String>();
    private ArrayList<String> txtalbumId = new ArrayList<String>();
    private List<SchoolListOfGalleryObject> arrgalleryList = new ArrayList<SchoolListOfGalleryObject>();
    StaggeredGridLayoutManager mLayoutManager;
    FloatingActionButton btnAddAlbum;
    private RecyclerView recyclerViewMain;
    SwipeRefreshLayout mSwipeRefreshGallery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_album_list_get);

        act = this;
        //action bar...
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar in the layout no action bar is installed, so the home arrow handled in
        // onOptionsItemSelected does not appear.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            //hide default title bar and set custom title bar
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        btnAddAlbum = (FloatingActionButton) findViewById(R.id.btn_add);
        btnAddAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAddAlbum = new Intent(act, FcmAddAlbumActivity.class);
                startActivity(intentAddAlbum);
            }
        });
        getWidgets();
        SetAdapter();

    }

    private void getWidgets() {
        recyclerViewMain = (RecyclerView) findViewById(R.id.my_recycler_view);

        // Converts the common_5_dp dimension to whole pixels for the item spacing.
        int largePadding = getResources().getDimensionPixelSize(R.dimen.common_5_dp);

        recyclerViewMain.addItemDecoration(new SpacesItemDecoration(2,largePadding,true,0));

    }

    private int getColumnCount() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The density divides out of both terms, so the result is screen width in pixels over
        // thumbnail width in pixels, truncated: 1080 px over 360 px gives 3 columns, and 1000 px
        // over 360 px gives 2.
        int columnsCount = (int) ((displayMetrics.widthPixels / displayMetrics.density)
                / (getResources().getDimension(R.dimen.thumbnail_width) / displayMetrics.density));

        return columnsCount;
    }

    private void SetAdapter() {
        //GRID MANAGER...
        recyclerViewMain.setHasFixedSize(true);
        mLayoutManager = new StaggeredGridLayoutManager(getColumnCount(), StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout manager move items between columns to close gaps that open up as items
        // of different heights scroll.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerViewMain.setLayoutManager(mLayoutManager);
        // getColumnCount is computed again here, giving the adapter the same column count as the
        // layout manager.
        adapter = new GalleryImagesAdapter(act, images, textImgName, txtalbumId, arrgalleryList, getColumnCount());

        Intent SwitchingLayout = getIntent();
        String layoutManager = SwitchingLayout.getStringExtra("LayoutManager");
        // Only the "Gallery" value attaches the adapter; any other value leaves the grid without
        // items.
        if (layoutManager.equals("Gallery")) {
            recyclerViewMain.setAdapter(adapter);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Replaces the staggered manager with a fixed grid: 3 columns in landscape, 2 otherwise,
        // regardless of getColumnCount.
        int spanCount = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        recyclerViewMain.setLayoutManager(new GridLayoutManager(this, spanCount));
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this activity.
                FcmAlbumListGetActivity.this.finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
