/*
 * Tests the student homework and leave-request screens and the teacher's class leave list, against
 * a local school server restarted for each test. openHomework and openLeaves build the screens
 * with the extras their dashboard tiles put, then wait for loading to end before returning: the
 * swipe-refresh spinner stopping for homework, the dialog closing for leaves. Tests check the list
 * adapters, rows built fresh with row(), the local cache tables read through MyDbSource, and the
 * server's data after changes such as removing a leave. The Wi-Fi-only tests swap a static
 * AppConfigApi URL for an unreachable one and restore it in finally.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.follow;
import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.fragment.StudentListHomework;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.TeacherListHomeworkObject;
import com.evrera.views.TouchImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Observable;

import schoolserver.SchoolServer;

/** A student's Home Work and Leave Request tiles, against the school server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeworkLeaveTest {

    /**
     * Restarted for each test, so the edits tests make through server.data() stay local to that
     * test.
     */
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeworkOfTheClassLoadsIsCachedAndARowOpensItsDetail() {
        // Class 1, section 1 has three homeworks with ids 4, 2 and 1. The list and the st_homelist
        // cache table both hold all three.
        StudentTabHomeClassworkActivity act = openHomework("1", "1");
        ListView list = act.findViewById(R.id.lst_st_homework);
        assertEquals("Home Work", text(act, R.id.module_name));
        assertEquals(3, list.getCount());
        assertEquals(3, MyDbSource.getQueryResult("SELECT * FROM st_homelist").getCount());
        // The list is newest first, so the top item has id 4, the highest of 4, 2 and 1.
        assertEquals(4, ((TeacherListHomeworkObject) list.getItemAtPosition(0)).getHomeId());

        // The click listener only needs the position and id, so a null view is enough here. Row 2
        // opens its detail screen.
        list.performItemClick(null, 2, 2);
        ViewHomeWorkDetailActivity detail = follow(act, ViewHomeWorkDetailActivity.class);
        assertEquals("Mathematics", text(detail, R.id.txt_homework_subject));
        assertEquals("10-12-2026", text(detail, R.id.txt_homework_date));
        assertEquals("Exercise 4.2, questions 1 to 10.", text(detail, R.id.txt_homework_desc));
        // The expected text has two spaces after "By".
        assertEquals("By  Anita Sharma", text(detail, R.id.txt_homework_teachername));
        // Homework without a picture hides the image view.
        assertEquals(View.GONE, detail.findViewById(R.id.img_homework).getVisibility());

        // The up button in the action bar finishes the list screen.
        shadowOf(act).clickMenuItem(android.R.id.home);
        assertTrue(act.isFinishing());
    }

    @Test
    public void homeworkPictureOpensFullScreenInTheZoomableView() {
        // The homework is built here and passed in the "Homeworkobj" extra, without the server's
        // list. The file type "image" is what makes the picture show.
        TeacherListHomeworkObject homework = new TeacherListHomeworkObject();
        homework.setSubject("Mathematics");
        homework.setDecription("Name the two shapes in the picture.");
        homework.setImagePath("http://localhost:8018/files/shapes.png");
        homework.setFiletype("image");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewHomeWorkDetailActivity.class)
                .putExtra("Homeworkobj", homework);
        ViewHomeWorkDetailActivity detail = Robolectric.buildActivity(ViewHomeWorkDetailActivity.class, intent).setup().get();

        View picture = detail.findViewById(R.id.img_homework);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        AppCustomGalleryEditeActivity gallery = follow(detail, AppCustomGalleryEditeActivity.class);
        TouchImageView zoomable = gallery.findViewById(R.id.img_add_gallery_view);
        // The picture downloads asynchronously. The wait ends once the zoomable view holds the
        // 40-pixel-wide image, and its height is then checked as 30.
        idleUntil(() -> zoomable.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) zoomable.getDrawable()).getBitmap().getWidth() == 40);
        Bitmap shown = ((BitmapDrawable) zoomable.getDrawable()).getBitmap();
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void aSectionWithoutHomeworkShowsTheEmptyText() {
        // Class 2, section 4 has no homework on the server.
        StudentTabHomeClassworkActivity act = openHomework("2", "4");
        assertEquals(0, ((ListView) act.findViewById(R.id.lst_st_homework)).getCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_HomeWork_Alret).getVisibility());
    }

    @Test
    public void newMarksFollowHomeworksOwnLastSeenIdNotTheResultsOne() {
        // "ResultNotifi" keeps one last-seen id per module. resultcount is preset to 5 to prove
        // that homework neither reads nor changes it.
        SharedPreferences seen = RuntimeEnvironment.getApplication().getSharedPreferences("ResultNotifi", Activity.MODE_PRIVATE);
        seen.edit().putInt("resultcount", 5).commit();
        StudentTabHomeClassworkActivity act = openHomework("1", "1");
        // After the first load the homework counter is 4, the highest id shown.
        assertEquals(4, seen.getInt("homeworkcount", 0));

        server.data().homework(18, 1, 1).get(0).homeworkId = 5; // homework 5 comes, 1 goes
        ((StudentListHomework) act.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        SwipeRefreshLayout refresh = act.findViewById(R.id.swipe_refresh_homework);
        idleUntil(() -> !refresh.isRefreshing());
        ListView list = act.findViewById(R.id.lst_st_homework);
        // ids 5, 4, 2: only the one above the id the last load saved is new
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.txt_new_mark).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txt_new_mark).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.txt_new_mark).getVisibility());
        // The reload moves the homework counter up to the new highest id and leaves resultcount at
        // its preset 5.
        assertEquals(5, seen.getInt("homeworkcount", 0));
        assertEquals(5, seen.getInt("resultcount", 0));
    }

    @Test
    public void aHomeworkDateWithoutTimeIsListedAsReceived() {
        // The server's first homework, id 1, gets a date without a time. Being the lowest id, it
        // is listed last at position 2 with its date as sent.
        server.data().homework(18, 1, 1).get(0).homeworkDate = "2026-12-10";
        ListView list = openHomework("1", "1").findViewById(R.id.lst_st_homework);
        assertEquals(3, list.getCount());
        assertEquals("2026-12-10", ((TeacherListHomeworkObject) list.getItemAtPosition(2)).getDate());
    }

    @Test
    public void aWifiOnlyDeviceIsToldTheHomeworkCouldNotBeHad() {
        // The URL is restored in finally because the static field is shared with later tests.
        String url = AppConfigApi.strGethomeworkList;
        AppConfigApi.strGethomeworkList = "http://localhost:1/api/homework"; // nothing answers there
        try {
            TestSupport.wifiOnly();
            StudentTabHomeClassworkActivity act = openHomework("1", "1");
            assertEquals(act.getString(R.string.str_invalid_reponse), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppConfigApi.strGethomeworkList = url;
        }
    }

    @Test
    public void closingHomeWorkOrLeavesUnregistersTheirList() {
        // Each screen should add one observer to AppController's shared Observable when shown and
        // remove it when destroyed. Counts are compared with the count before, so observers added
        // elsewhere do not matter.
        Observable shared = AppController.getInstance().getObserver();
        for (Class<? extends Activity> screen : List.of(StudentTabHomeClassworkActivity.class, StudentTabLeaveRequestActivity.class)) {
            // The intent carries the extras of both screens, so the same intent works for each in
            // the loop.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("stClassid", "1").putExtra("stSectionid", "1")
                    .putExtra("student_id", "101").putExtra("class_id", "1").putExtra("loginSchoolid", "18");
            int before = shared.countObservers();
            ActivityController<? extends Activity> screenShown = Robolectric.buildActivity(screen, intent).setup();
            settle();
            assertEquals(before + 1, shared.countObservers());
            screenShown.pause().stop().destroy();
            assertEquals(before, shared.countObservers());
        }
    }

    @Test
    public void leavesShowEachStatusAndALongPressRemovesOne() {
        // Student 101 has three leaves, one in each status. The student's own list hides the
        // student-name line.
        StudentTabLeaveRequestActivity act = openLeaves("101");
        ListView list = act.findViewById(R.id.lst_leave_apply);
        assertEquals("Leave Request", text(act, R.id.module_name));
        assertEquals("Rejected", status(list, 0));
        assertEquals("Pending", status(list, 1));
        assertEquals("Approved", status(list, 2));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.txt_leave_student).getVisibility());

        // The long-press listener is called directly with position 1, the pending leave, and the
        // confirm dialog is answered yes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_positive).performClick();
        // Waits for both the server-side deletion and the dialog closing. After that, the list and
        // the stuleave cache each hold the two leaves left.
        idleUntil(() -> server.data().leaves(18, 1, 101).size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getCount());
        assertEquals("Rejected", status(list, 0));
        assertEquals("Approved", status(list, 1));
        assertEquals(2, MyDbSource.getQueryResult("SELECT * FROM stuleave").getCount());

        shadowOf(act).clickMenuItem(android.R.id.home);
        assertTrue(act.isFinishing());
    }

    @Test
    public void removingTheLastLeaveShowsTheEmptyText() {
        // Student 102 has a single leave.
        StudentTabLeaveRequestActivity act = openLeaves("102");
        ListView list = act.findViewById(R.id.lst_leave_apply);
        assertEquals(1, list.getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_positive).performClick();
        idleUntil(() -> server.data().leaves(18, 1, 102).isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing());
        // With nothing left, the list is hidden and the empty text shown instead.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_leave_Alret).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aLeaveDateThatIsNotYearMonthDayIsListedAsReceived() {
        // The to-date is set in a day/month/year form with slashes. The row shows the from-date
        // reformatted from year-month-day to day-month-year, and the nonconforming to-date exactly
        // as received.
        server.data().leaves(18, 1, 102).get(0).leaveToDate = "16/12/2026";
        ListView list = openLeaves("102").findViewById(R.id.lst_leave_apply);
        assertEquals("16-12-2026 - 16/12/2026", ((TextView) row(list, 0).findViewById(R.id.txt_leave_dates)).getText().toString());
    }

    @Test
    public void aWifiOnlyDeviceIsToldTheLeavesCouldNotBeHad() {
        String url = AppConfigApi.strgetApplyLeaveList;
        AppConfigApi.strgetApplyLeaveList = "http://localhost:1/api/student_leaves"; // nothing answers there
        try {
            TestSupport.wifiOnly();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentTabLeaveRequestActivity.class)
                    .putExtra("student_id", "101").putExtra("class_id", "1").putExtra("loginSchoolid", "18");
            StudentTabLeaveRequestActivity act = Robolectric.buildActivity(StudentTabLeaveRequestActivity.class, intent).setup().get();
            // The progress dialog is shown first. The wait ends once the latest dialog is
            // something else, namely the error alert.
            idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
            assertEquals(act.getString(R.string.str_invalid_reponse), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppConfigApi.strgetApplyLeaveList = url;
        }
    }

    @Test
    public void theClassTeachersLeaveTileListsTheClassesLeavesNewestFirst() {
        // The DashboardsTest helpers sign the class teacher in and tap the Leave Request tile,
        // found by the position of its label.
        TeacherModuleListActivity dashboard = DashboardsTest.open(TeacherModuleListActivity.class,
                DashboardsTest.login("anita.sharma@evrera.school", "teach123")).get();
        DashboardsTest.tap(dashboard, DashboardsTest.tiles(dashboard).indexOf("Leave Request"));
        TeacherTabLeaveListActivity act = follow(dashboard, TeacherTabLeaveListActivity.class);
        settle();
        ListView list = act.findViewById(R.id.lst_module_data);
        assertEquals("Leave Request", text(act, R.id.module_name));
        // The class has four leaves, newest first. The first row's type, student line, dates and
        // comment are then checked.
        assertEquals(4, list.getCount());
        assertEquals("Sick Leave", ((TextView) row(list, 0).findViewById(R.id.txt_leave_type)).getText().toString());
        assertEquals("Diya Mehta, roll number 2", ((TextView) row(list, 0).findViewById(R.id.txt_leave_student)).getText().toString());
        assertEquals("16-12-2026 - 16-12-2026", ((TextView) row(list, 0).findViewById(R.id.txt_leave_dates)).getText().toString());
        assertEquals("Cold.", ((TextView) row(list, 0).findViewById(R.id.txt_leave_comment)).getText().toString());
        // Statuses come in list order: two pending, then approved, then rejected.
        assertEquals(List.of("Pending", "Pending", "Approved", "Rejected"),
                List.of(status(list, 0), status(list, 1), status(list, 2), status(list, 3)));
        assertEquals(View.GONE, act.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void aClassWithoutLeavesShowsTheTeacherTheEmptyText() {
        // Teacher 2's class has no leaves, so the list is empty and the no-data text visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherTabLeaveListActivity.class)
                .putExtra("teacher_id", "2").putExtra("loginSchoolid", "18");
        TeacherTabLeaveListActivity act = Robolectric.buildActivity(TeacherTabLeaveListActivity.class, intent).setup().get();
        settle();
        assertEquals(0, ((ListView) act.findViewById(R.id.lst_module_data)).getCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_no_data).getVisibility());
    }

    /** As the dashboard's Home Work tile opens it, once both of the list's requests are answered. */
    private StudentTabHomeClassworkActivity openHomework(String classId, String sectionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentTabHomeClassworkActivity.class)
                .putExtra("stClassid", classId).putExtra("stSectionid", sectionId).putExtra("loginSchoolid", "18");
        StudentTabHomeClassworkActivity act = Robolectric.buildActivity(StudentTabHomeClassworkActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = act.findViewById(R.id.swipe_refresh_homework);
        // Loading is over once the swipe-refresh spinner stops, after both of the list's requests
        // are answered.
        idleUntil(() -> !refresh.isRefreshing());
        return act;
    }

    /** As the dashboard's Leave Request tile opens it, once the list is answered. */
    private StudentTabLeaveRequestActivity openLeaves(String studentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentTabLeaveRequestActivity.class)
                .putExtra("student_id", studentId).putExtra("class_id", "1").putExtra("loginSchoolid", "18");
        StudentTabLeaveRequestActivity act = Robolectric.buildActivity(StudentTabLeaveRequestActivity.class, intent).setup().get();
        // Loading is over once the latest dialog, the one shown while the list loads, is no longer
        // showing.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return act;
    }

    private static View row(ListView list, int position) {
        // The row is built fresh with a null convertView, so it does not depend on the list having
        // been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String status(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txt_leave_status)).getText().toString();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
