/*
 * Drives the album screens on Robolectric: the album grid in Gallery mode, the add-album screen
 * reached from its add button, and the picture viewer. addAlbum answers each ACTION_PICK request
 * with a content URI, then submits. The grid is then awaited until each picked picture appears as
 * its own row under the album name. Several tests first remove the "Album" path in
 * FirebaseDatabase so counts start at zero. One test starts the school server itself so an adapter
 * row can load an image by URL.
 */
package com.evrera.fcmalbum;

import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.activity.AppCustomGalleryEditeActivity;
import com.evrera.adapter.TeacherAddAlbumlistAdapter;
import com.evrera.objects.SchoolListOfGalleryObject;
import com.evrera.views.TouchImageView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import schoolserver.SchoolServer;

/** The album grid, adding an album and viewing a picture. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    /** Opened from the Gallery tile (StudentsModuleListActivity:381, TeacherModuleListActivity:378). */
    private static ActivityController<FcmAlbumListGetActivity> grid() {
        // The grid is given the school id and the "Gallery" layout mode as extras; setup then
        // brings it to the resumed state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FcmAlbumListGetActivity.class)
                .putExtra("loginSchoolid", "18").putExtra("LayoutManager", "Gallery");
        ActivityController<FcmAlbumListGetActivity> grid = Robolectric.buildActivity(FcmAlbumListGetActivity.class, intent).setup();
        idleUntil(() -> true);
        return grid;
    }

    private static RecyclerView pictures(Activity grid) {
        return grid.findViewById(R.id.my_recycler_view);
    }

    /** The grid's add button, a name, and each picture picked from the gallery. */
    private static FcmAddAlbumActivity addAlbum(Activity grid, String name, String... pictures) {
        // Robolectric records the started intent without launching the add screen, so the intent
        // is taken from the shadow and used to build FcmAddAlbumActivity.
        grid.findViewById(R.id.btn_add).performClick();
        FcmAddAlbumActivity add = Robolectric.buildActivity(FcmAddAlbumActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edt_album_name)).setText(name);
        for (String picture : pictures) {
            add.findViewById(R.id.txt_add_pictures).performClick();
            // Each tap on add pictures must start a pick for a result. The result is fed back with
            // the picture's URI as its data, as a gallery app would return it.
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture)));
        }
        // The add screen must list one row per picked picture before submitting.
        assertEquals(pictures.length, ((RecyclerView) add.findViewById(R.id.lst_album_pictures)).getAdapter().getItemCount());
        add.findViewById(R.id.txt_Submit).performClick();
        return add;
    }

    @Test
    public void anAlbumAddedFromTheGridShowsThereWithEachPictureUnderItsName() {
        FcmAlbumListGetActivity grid = grid().get();
        // Albums left by earlier tests may already be shown, so the count is compared against what
        // was there first.
        int before = pictures(grid).getAdapter().getItemCount();

        FcmAddAlbumActivity add = addAlbum(grid, "Sports Day", "content://media/external/images/media/71",
                "content://media/external/images/media/72");
        idleUntil(add::isFinishing);
        // Each picture becomes its own grid row, so an album of two pictures adds two rows, both
        // titled "Sports Day".
        idleUntil(() -> pictures(grid).getAdapter().getItemCount() == before + 2);
        assertEquals(2, shownTexts(pictures(grid), R.id.txt_imgname).stream().filter("Sports Day"::equals).count());
    }

    @Test
    public void aTappedPictureOpensZoomableByItsPath() {
        FirebaseDatabase.getInstance().getReference("Album").removeValue();
        FcmAlbumListGetActivity grid = grid().get();
        addAlbum(grid, "Annual Fair", "content://media/external/images/media/81");
        idleUntil(() -> pictures(grid).getAdapter().getItemCount() == 1);
        shownTexts(pictures(grid), R.id.txt_imgname);

        // Tapping the thumbnail starts the viewer with the picture's path as the "ImagePath"
        // extra. That intent then builds the viewer, whose image view must be the zoomable
        // TouchImageView.
        pictures(grid).getChildAt(0).findViewById(R.id.ivItemGridImage).performClick();
        Intent view = shadowOf(grid).getNextStartedActivity();
        assertEquals("content://media/external/images/media/81", view.getStringExtra("ImagePath"));
        AppCustomGalleryEditeActivity picture = Robolectric.buildActivity(AppCustomGalleryEditeActivity.class, view).setup().get();
        assertTrue(picture.findViewById(R.id.img_add_gallery_view) instanceof TouchImageView);
    }

    @Test
    public void withNoAlbumsTheGridIsEmptyAndRotationSwitchesToThreeColumns() {
        FirebaseDatabase.getInstance().getReference("Album").removeValue();
        ActivityController<FcmAlbumListGetActivity> controller = grid();
        RecyclerView grid = pictures(controller.get());
        assertEquals(0, grid.getAdapter().getItemCount());
        // 320 dp of screen over 150 dp of thumbnail
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // A copy of the current configuration changes only the orientation. The grid is then read
        // again from controller.get(), and in landscape it must use a GridLayoutManager with three
        // spans instead of the staggered one.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(3, ((GridLayoutManager) pictures(controller.get()).getLayoutManager()).getSpanCount());
    }

    @Test
    public void aPictureRowReusedForOneWithoutAPathDropsTheOldPicture() throws Exception {
        // The server provides the image loaded into the first row.
        SchoolServer server = TestSupport.startServer();
        try {
            SchoolListOfGalleryObject logo = new SchoolListOfGalleryObject(), none = new SchoolListOfGalleryObject();
            logo.setgImage("http://localhost:8018/files/logo.png");
            none.setgImage("");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TeacherAddAlbumlistAdapter adapter = new TeacherAddAlbumlistAdapter(activity, Arrays.asList(logo, none));
            RecyclerView grid = new RecyclerView(activity);
            grid.setLayoutManager(new GridLayoutManager(activity, 2));
            // The row is created outside any laid-out list and measured to exactly 200 px wide, so
            // the loaded bitmap is expected to match that width.
            TeacherAddAlbumlistAdapter.ViewHolder row = adapter.createViewHolder(grid, 0);
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.itemView.layout(0, 0, 200, row.itemView.getMeasuredHeight());
            ImageView image = row.itemView.findViewById(R.id.ivItemGridImage);
            adapter.bindViewHolder(row, 0);
            idleUntil(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 200);

            // Rebinding the same holder to a picture with an empty path must swap the loaded
            // bitmap for the default logo drawable rather than keep the previous picture.
            adapter.bindViewHolder(row, 1);
            assertEquals(R.drawable.ic_ediniv_login_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
        } finally {
            // Runs even when an assertion fails, so no other test finds the server still running.
            server.stop();
        }
    }

    @Test
    public void anAlbumWithoutANameIsRefusedAndNotSaved() {
        FirebaseDatabase.getInstance().getReference("Album").removeValue();
        FcmAlbumListGetActivity grid = grid().get();
        // A name of a single space counts as blank.
        FcmAddAlbumActivity add = addAlbum(grid, " ", "content://media/external/images/media/91");
        idleUntil(() -> true);

        // The refusal appears as an alert dialog, the add screen stays open, and the grid still
        // lists nothing.
        assertEquals("Album Name Should not be blank", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(add.isFinishing());
        assertEquals(Arrays.asList(), shownTexts(pictures(grid), R.id.txt_imgname));
    }
}
