/*
 * Runs the class video screens end to end under Robolectric, against a school server started once
 * for the class and against the Firebase database. Helpers open the teacher and student lists with
 * the extras those screens read and fill the add form through its server-fed pickers. They also
 * write VideoListObject records straight into VideoList and read single values back. Each test
 * then uses idleUntil to wait until the expected rows, dialog or stored value appear. The static
 * server is shared across tests; the error-dialog test starts a new one in its finally block, so
 * stopServer stops whichever instance was started last.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.connection.AppController;
import com.evrera.objects.VideoPlayerListObject;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import schoolserver.SchoolServer;

/** Class videos: a teacher's list of a class, adding a video, a student's list and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Shared by every test in the class. It is set before the first test and replaced by the
     * error-dialog test.
     */
    private static SchoolServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once for the whole class, so data one test writes can still be there in the
        // next. The two tests that check exact rows use classes 7 and 8, which no other test
        // writes to.
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stops whatever the field holds at the end, which may be the server the error-dialog test
        // started.
        server.stop();
    }

    /**
     * Paths are relative to the root of the default FirebaseDatabase instance.
     */
    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** Opened from a class row of TeacherClassListForVideoPlayerActivity (its extras, 102-109), as teacher 1. */
    private static VideoPlayerListActivity teacherList(int classId) {
        // The class id goes in as an int while the teacher, school and student ids are strings.
        // addScreen builds the add screen's intent with the same extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerListActivity.class)
                .putExtra("teacher_id", "1").putExtra("Calssid", classId).putExtra("CalssName", "1st")
                .putExtra("teacher_name", "Anita Sharma").putExtra("loginSchoolid", "18");
        // setup() takes the screen through create, start and resume, so its load is already under
        // way when idle runs.
        VideoPlayerListActivity list = Robolectric.buildActivity(VideoPlayerListActivity.class, intent).setup().get();
        // Lets queued main-looper work, including the screen's first answers, run before the
        // caller looks at the list.
        idle();
        return list;
    }

    /** Opened from the Video Player tile of a student of class 1 (StudentsModuleListActivity:441). */
    private static StudentVideoGetListActivity studentList(String sectionId) {
        // The section extra decides which section's videos the student sees; the tests pass "1" or
        // "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentVideoGetListActivity.class)
                .putExtra("stClassid", "1").putExtra("stSectionid", sectionId)
                .putExtra("loginSchoolid", "18").putExtra("student_id", "101");
        StudentVideoGetListActivity list = Robolectric.buildActivity(StudentVideoGetListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    private static void idle() {
        // The condition holds from the start, so the only waiting this does is whatever idleUntil
        // does before its first check.
        idleUntil(() -> true);
    }

    private static RecyclerView videos(android.app.Activity screen) {
        // The teacher and student screens use the same view id for their video list, so one helper
        // serves both.
        return screen.findViewById(R.id.lst_Video_Player);
    }

    /** The add button, then the form as a teacher fills it: section, subject, name, subtitle, link, Submit. */
    private static void addVideo(VideoPlayerListActivity list, String section, String subject, String name, String link) {
        // The click only records an intent on the shadow; the add screen is then built by hand
        // from that recorded intent.
        list.findViewById(R.id.btn_add).performClick();
        TecherAddVideoinListActivity add = Robolectric.buildActivity(TecherAddVideoinListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The section picker is filled from the server's answer, so pick waits for its rows before
        // tapping one.
        add.findViewById(R.id.txt_section_selection).performClick();
        pick(R.id.lst_sectionlist_data, R.id.txt_section_name, section);
        add.findViewById(R.id.txt_subject_selection).performClick();
        pick(R.id.lst_subjectlist_data, R.id.txt_subject_name, subject);
        ((EditText) add.findViewById(R.id.edt_Video_Name)).setText(name);
        ((EditText) add.findViewById(R.id.edt_Video_SubTitle)).setText("Chapter 1");
        ((EditText) add.findViewById(R.id.edt_Video_Link)).setText(link);
        // After Submit, the test waits until the add screen is finishing, which it takes as the
        // sign that the save went through.
        add.findViewById(R.id.txt_Submit).performClick();
        idleUntil(add::isFinishing);
    }

    /** Waits for the picker the server's answer fills, then taps the row that shows the text. */
    private static void pick(int listId, int textId, String text) {
        // Passes once the latest dialog holds the list and that list has at least one row. An
        // empty adapter means the answer has not arrived yet.
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView rows = dialog == null ? null : dialog.findViewById(listId);
            return rows != null && rows.getAdapter().getCount() > 0;
        });
        // Looks the dialog up again, because the lambda's local values do not leave the wait.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(listId);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Passing null builds a fresh row only so its text can be read. performItemClick then
            // receives that row, with its position also used as the id.
            View row = rows.getAdapter().getView(i, null, rows);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                rows.performItemClick(row, i, i);
                return;
            }
        }
        // Reached when no row shows the text, for example if the server does not offer section
        // "B".
        throw new AssertionError(text + " not offered");
    }

    private static DataSnapshot read(String path) {
        // Receives the snapshot from the listener's callback. onCancelled leaves it null, so a
        // cancelled read never satisfies the wait.
        AtomicReference<DataSnapshot> snapshot = new AtomicReference<>();
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot.set(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Waits until the callback has delivered the one-time value.
        idleUntil(() -> snapshot.get() != null);
        return snapshot.get();
    }

    /**
     * Writes the record directly under VideoList/id, bypassing the add form; the class id is
     * stored as a string. Fields not set here keep the object's defaults.
     */
    private static void putVideo(String id, int classId, String sectionId, String subject, String title, String url) {
        VideoPlayerListObject v = new VideoPlayerListObject();
        v.setCreatevideoid(id);
        v.setCreateteclassid(String.valueOf(classId));
        v.setCreatetesectionid(sectionId);
        v.setCreatesubjetname(subject);
        v.setCreatevideotitle(title);
        v.setCreatevideourl(url);
        db("VideoList/" + id).setValue(v);
    }

    @Test
    public void aVideoATeacherAddsShowsInTheClassListAndForStudentsOfItsSectionOnly() {
        VideoPlayerListActivity list = teacherList(1);
        addVideo(list, "B", "Mathematics", "Fractions", "https://youtu.be/frac01");

        // The teacher's list is checked first, and its change is awaited. The test expects section
        // "B" to reach students whose section id is "2" and not those with "1".
        idleUntil(() -> shownTexts(videos(list), R.id.txt_Video_Name).contains("Fractions"));
        assertTrue(shownTexts(videos(studentList("2")), R.id.txt_Video_Name).contains("Fractions"));
        assertFalse(shownTexts(videos(studentList("1")), R.id.txt_Video_Name).contains("Fractions"));
    }

    @Test
    public void theFirstVideoEverAddedIsSavedUnderIdZeroAndCountsOn() {
        // With the counter removed, the add is expected to save under id 0 and store 1 as the next
        // id. That is the worked case checked below.
        db("VideoID").removeValue();
        addVideo(teacherList(2), "A", "Mathematics", "Algebra", "https://youtu.be/alg01");

        assertEquals("Algebra", read("VideoList/0/createvideotitle").getValue());
        assertEquals("0", read("VideoList/0/createvideoid").getValue());
        // Firebase returns whole numbers as Long, hence 1L rather than 1.
        assertEquals(1L, read("VideoID/createvideoid").getValue());
    }

    @Test
    public void aTappedVideoPlaysFullScreenByItsYoutubeId() {
        // The link ends in "phon01", which the tap is expected to pass as the VideoId extra.
        putVideo("9101", 1, "1", "English", "Phonics", "https://youtu.be/phon01");
        StudentVideoGetListActivity student = studentList("1");
        RecyclerView rows = videos(student);
        // Finds the row by its title's position among the shown texts. This takes the child order
        // to match the order shownTexts reports.
        rows.getChildAt(shownTexts(rows, R.id.txt_Video_Name).indexOf("Phonics")).performClick();

        Intent player = shadowOf(student).getNextStartedActivity();
        assertEquals("phon01", player.getStringExtra("VideoId"));
        // The player is built from the intent the list started. Its WebView should load the embed
        // URL made from the id.
        WebView web = Robolectric.buildActivity(VideoShowFullScreenActivity.class, player).setup().get()
                .findViewById(R.id.web_video_view);
        assertEquals("https://www.youtube.com/embed/phon01", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchingASubjectTheClassHasNotLeavesNoRow() {
        // Class 7 is used only here, so the list holds only this video.
        putVideo("9201", 7, "1", "Science", "Plants", "https://youtu.be/pl01");
        VideoPlayerListActivity list = teacherList(7);
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Passing false changes the query without submitting it. "Hindi" matches no subject and
        // must empty the list, while the lower-case partial "sci" must bring back "Science".
        search.setQuery("Hindi", false);
        idleUntil(() -> videos(list).getAdapter().getItemCount() == 0);
        search.setQuery("sci", false);
        idleUntil(() -> shownTexts(videos(list), R.id.txt_Video_Name).equals(Collections.singletonList("Plants")));
    }

    /** The add screen as the add button of class 1's list starts it. */
    private static Intent addScreen() {
        // Matches the extras teacherList passes for class 1.
        return new Intent(RuntimeEnvironment.getApplication(), TecherAddVideoinListActivity.class)
                .putExtra("teacher_id", "1").putExtra("Calssid", 1).putExtra("CalssName", "1st")
                .putExtra("teacher_name", "Anita Sharma").putExtra("loginSchoolid", "18");
    }

    @Test
    public void theAddScreenLeftIsNoLongerObserved() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // The count is taken before the screen opens and again after destroy. The test expects
        // whatever the add screen registers while open to be gone once it is destroyed.
        int before = app.getObserver().countObservers();
        Robolectric.buildActivity(TecherAddVideoinListActivity.class, addScreen()).setup().destroy();
        assertEquals(before, app.getObserver().countObservers());
    }

    @Test
    public void onAWifiOnlyDeviceAFailedSectionRequestShowsTheErrorDialog() throws IOException {
        TecherAddVideoinListActivity add = Robolectric.buildActivity(TecherAddVideoinListActivity.class, addScreen()).setup().get();
        // While the socket from DashboardsTest.failRequests is open, the section request is
        // expected to fail. The finally block starts a fresh server and stores it in the shared
        // field for later tests and stopServer.
        try (ServerSocket refused = DashboardsTest.failRequests(server)) {
            // Sets up the wifi-only device this test is about before the tap.
            TestSupport.wifiOnly();
            add.findViewById(R.id.txt_section_selection).performClick();
            // the loader shows first; the error dialog follows it
            idleUntil(() -> add.getString(R.string.str_invalid_reponse)
                    .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        } finally {
            server = TestSupport.startServer();
        }
    }

    @Test
    public void aLongPressAsksAndYesDeletesTheVideo() {
        // Two videos in class 8, which only this test uses, so the list holds exactly these two.
        putVideo("9301", 8, "1", "Art", "Colours", "https://youtu.be/col01");
        putVideo("9302", 8, "1", "Art", "Shapes", "https://youtu.be/sha01");
        VideoPlayerListActivity list = teacherList(8);
        assertEquals(Arrays.asList("Colours", "Shapes"), shownTexts(videos(list), R.id.txt_Video_Name));

        // performLongClick returns true only when a listener consumed the press.
        assertTrue("the long press is used up, so no click follows", videos(list).getChildAt(0).performLongClick());
        // Taps Yes in the confirmation dialog the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_positive).performClick();
        // Waits for the record to be removed from the database. The test then checks that the list
        // shows only Shapes and that 9302 is still stored.
        idleUntil(() -> !read("VideoList/9301").exists());
        assertEquals(Collections.singletonList("Shapes"), shownTexts(videos(list), R.id.txt_Video_Name));
        assertTrue(read("VideoList/9302").exists());
    }
}
