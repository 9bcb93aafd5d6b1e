/*
 * Robolectric tests that drive the teacher's attendance screen against a local SchoolServer
 * started fresh for each test. Each test opens the screen with the Attendance tile's extras,
 * chooses a class and section through the two list pickers, then reads rows, marks absentees and
 * saves. The results are checked both on the screen and in the server's stored attendance. The
 * helpers share the `act` field, so `open` must run before any other helper. Tests that stop or
 * replace the server set `server` to null so that tearDown does not stop it a second time.
 */
package com.evrera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import schoolserver.SchoolServer;

/** Teacher attendance, from the Attendance tile: pickers, students, marking, saving, past dates, offline. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAddAttendenceListActivityTest {

    private SchoolServer server;
    private TeacherAddAttendenceListActivity act;

    @Before
    public void setUp() throws IOException {
        // Each test gets its own server, so attendance saved in one test does not carry into the
        // next.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Tests that take the server down themselves null this field, and tearDown then skips the
        // stop.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the screen with the extras the Attendance tile of TeacherModuleListActivity puts. */
    private void open(String teacherId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherAddAttendenceListActivity.class)
                .putExtra("teacher_name", "Teacher " + teacherId)
                .putExtra("teacher_id", teacherId)
                .putExtra("loginSchoolid", "18");
        // setup() takes the activity through create, start and resume, so its views and menu exist
        // when this returns.
        act = Robolectric.buildActivity(TeacherAddAttendenceListActivity.class, intent).setup().get();
    }

    /** Picks the class and then the section through the two pickers, as the teacher does. */
    private void choose(String className, String sectionName) {
        act.findViewById(R.id.txt_class_selection).performClick();
        // The class picker dialog is read only after settle, so its rows are in place before
        // `pick` looks for the class.
        TestSupport.settle();
        pick(R.id.lst_calsslist_data, R.id.txt_class_name, className);
        act.findViewById(R.id.txt_section_selection).performClick();
        TestSupport.settle();
        pick(R.id.lst_sectionlist_data, R.id.txt_section_name, sectionName);
        TestSupport.settle();
    }

    /**
     * Matches on the visible text of the dialog's child rows, so only rows the list has laid out
     * can be found. A name that is missing fails with the list of names that were shown, and the
     * row at the matching index is then clicked.
     */
    private static void pick(int listId, int textId, String text) {
        ListView list = TestSupport.inDialog(listId);
        assertNotNull("picker not shown", list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        assertTrue(text + " not in " + shown, shown.contains(text));
        TestSupport.clickRow(list, shown.indexOf(text));
    }

    private RecyclerView students() {
        RecyclerView list = act.findViewById(R.id.lst_student);
        // A RecyclerView makes its row views only during a layout pass, so it is measured and laid
        // out at a fixed 480 by 1600 before its children are counted. Without this,
        // `getChildCount` would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private List<String> names() {
        RecyclerView list = students();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_student_name)).getText().toString());
        }
        return names;
    }

    /** The rolls shown on the red (absent) circle. */
    private List<String> absent() {
        RecyclerView list = students();
        List<String> rolls = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView roll = list.getChildAt(i).findViewById(R.id.txt_student_rollno);
            // A row counts as absent only by the drawable resource its roll circle was built from;
            // the roll text itself does not change.
            if (shadowOf(roll.getBackground()).getCreatedFromResId() == R.drawable.circle_red_background) {
                rolls.add(roll.getText().toString());
            }
        }
        return rolls;
    }

    private void tap(String roll) {
        RecyclerView list = students();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_student_rollno)).getText().toString().equals(roll)) {
                row.performClick();
                return;
            }
        }
        // A roll that is filtered out by the search, or that has no row, fails the test here
        // instead of passing silently.
        throw new AssertionError("no row for roll " + roll);
    }

    private void save() {
        // Save is offered only while the menu item is visible, so this also checks that the screen
        // is editable.
        assertTrue(act.item.isVisible());
        act.Saveattendence.performClick();
        TestSupport.settle();
    }

    private void pickDate(int year, int month, int day) {
        act.txtactionTitale.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here, so `pickDate(y, 11, 1)` selects the first of December, and
        // the title then reads in dd-MMM-yyyy form.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void marksAbsenteesSavesThemAndGetsThemBack() {
        open("1");
        choose("1st", "A");
        assertEquals(Arrays.asList("Aarav Patel", "Diya Mehta", "Kabir Singh", "Meera Iyer"), names());
        assertEquals(Arrays.asList(), absent());

        // Tapping the roll while the search filter is active shows that marks made on filtered
        // rows survive once the query is cleared.
        act.stNameSearch.setQuery("mee", false);
        assertEquals(Arrays.asList("Meera Iyer"), names());
        tap("4");
        act.stNameSearch.setQuery("", false);
        tap("2");
        // The screen lists absentees in roll order ("2", "4"), while the server keeps them in tap
        // order ("4", "2"), as the next check shows.
        assertEquals(Arrays.asList("2", "4"), absent());
        save();
        assertEquals(Arrays.asList("4", "2"), server.data().attendance(18, 1, 1, LocalDate.now()).absent);
        // After a save the screen becomes read-only, with Save hidden and the edit icon shown
        // instead.
        assertFalse(act.item.isVisible());
        assertEquals(View.VISIBLE, act.imgEdite.getVisibility());

        // the next visit gets them back from the server, saved: the edit icon shows, Save does not
        open("1");
        choose("1st", "A");
        assertEquals(Arrays.asList("2", "4"), absent());
        assertFalse(act.item.isVisible());
        assertEquals(View.VISIBLE, act.imgEdite.getVisibility());

        // the edit icon asks, then offers Save again
        act.imgEdite.performClick();
        // Confirming the edit prompt makes the rows tappable again. Tapping roll 2 a second time
        // turns it back to present, so only "4" is saved.
        TestSupport.<TextView>inDialog(R.id.txt_positive).performClick();
        tap("2");
        save();
        assertEquals(Arrays.asList("4"), server.data().attendance(18, 1, 1, LocalDate.now()).absent);
    }

    @Test
    public void aPastDateShowsWhatWasSavedThenReadOnlyOrNoData() {
        open("1");
        choose("1st", "A");
        // This day already holds saved marks in the server's data, so it loads with rolls 2 and 4
        // absent.
        pickDate(2026, 11, 1);
        assertEquals("01-Dec-2026", act.txtactionTitale.getText().toString());
        assertEquals(Arrays.asList("2", "4"), absent());
        assertFalse(act.item.isVisible());
        // Unlike today's saved day, a past day shows neither Save nor the edit icon. The tap that
        // follows leaves the marks unchanged.
        assertEquals(View.GONE, act.imgEdite.getVisibility());
        tap("1");
        assertEquals(Arrays.asList("2", "4"), absent());

        // Month 10 is November. This day has nothing saved, so the no-data message replaces the
        // student list.
        pickDate(2026, 10, 30);
        assertEquals(View.VISIBLE, act.txtDataAlret.getVisibility());
        assertEquals(View.GONE, act.lstofStudent.getVisibility());
    }

    @Test
    public void backWithUnsavedMarksAsksFirst() {
        open("1");
        choose("1st", "B");
        assertEquals(Arrays.asList("Rohan Das"), names());
        tap("1");
        // Unsaved marks make back show the confirmation dialog instead of closing the screen at
        // once.
        act.onBackPressed();
        TextView question = TestSupport.inDialog(R.id.txt_alter_title);
        assertEquals(act.getString(R.string.str_alter_save_witout_click), question.getText().toString());
        TestSupport.<TextView>inDialog(R.id.txt_nagative).performClick();
        // The negative choice keeps the screen open; the positive choice on the second back closes
        // it.
        assertFalse(act.isFinishing());
        act.onBackPressed();
        TestSupport.<TextView>inDialog(R.id.txt_positive).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void noStudentsOrNoSearchMatchShowsNoRows() {
        open("2");
        // Teacher 2's class and section have no students, so no rows are drawn.
        choose("2nd", "B");
        assertEquals(Arrays.asList(), names());

        choose("1st", "A");
        act.stNameSearch.setQuery("zz", false);
        assertEquals(Arrays.asList(), names());
    }

    @Test
    public void offlineThePickersShowTheCacheAndSaveRecovers() {
        open("1");
        // This first online pass loads the section while the server is still up; the offline pass
        // below reads that data back.
        choose("1st", "A");
        server.stop();
        server = null;
        TestSupport.goOffline();

        choose("1st", "A");
        assertEquals(Arrays.asList("Aarav Patel", "Diya Mehta", "Kabir Singh", "Meera Iyer"), names());
        tap("3");
        // The click is made directly rather than through `save`, because the offline result is an
        // alert dialog instead of a saved day.
        act.Saveattendence.performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(act.getString(R.string.network), shadowOf((android.app.AlertDialog) alert).getMessage().toString());
        // No progress dialog may be left showing after the failed save, and the Save button stays
        // enabled so the teacher can try again.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
        assertTrue(act.Saveattendence.isEnabled());
    }

    @Test
    public void offlineASectionWithNoKeptDayShowsNoOneAbsent() throws IOException {
        open("1");
        choose("1st", "A");
        pickDate(2026, 11, 1);
        assertEquals(Arrays.asList("2", "4"), absent());
        // The returned socket is closed when the block ends. Section B has had no day loaded in
        // this test, so offline it shows nobody absent and does not show section A's rolls.
        try (ServerSocket refused = DashboardsTest.failRequests(server)) {
            server = null;
            TestSupport.goOffline();
            choose("1st", "B");
            assertEquals(Arrays.asList(), absent());
        }
    }

    @Test
    public void onAWifiOnlyDeviceAFailedRequestShowsTheErrorDialog() throws IOException {
        open("1");
        try (ServerSocket refused = DashboardsTest.failRequests(server)) {
            server = null;
            TestSupport.wifiOnly();
            act.findViewById(R.id.txt_class_selection).performClick();
            TestSupport.settle();
            // On a wifi-only device the failed class request ends in the generic invalid-response
            // alert.
            assertEquals(act.getString(R.string.str_invalid_reponse),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void theStudentMarkedAbsentSeesTheDayOnTheAttendanceTile() {
        open("1");
        choose("1st", "A");
        tap("3");
        // Roll 3 in section 1st A is the student logged in below, so the saved day must appear on
        // that student's tile.
        save();
        StudentListAttendeanceActivity days = DashboardsTest.studentTile("kabir.singh@evrera.school", "stud103",
                "Attendance", StudentListAttendeanceActivity.class);
        ListView list = days.findViewById(R.id.lst_module_data);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built from the adapter directly, so this ListView needs no layout pass.
            // Each row is flattened to "day month status teacher" for a single comparison.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(text(row, R.id.txt_poll_date) + " " + text(row, R.id.txt_poll_mounth) + " " + text(row, R.id.txt_poll_title)
                    + " " + text(row, R.id.txt_poll_teachername));
        }
        // Locale.US fixes the month abbreviation so it matches the list whatever the default
        // locale is. Today's absence comes first, followed by the two seeded present days.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM", Locale.US));
        assertEquals(Arrays.asList(today + " Absent By  Anita Sharma", "02 Dec Present By  Anita Sharma",
                "01 Dec Present By  Anita Sharma"), shown);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
