/*
 * Checks a student's poll and online-test screens and the teacher's poll screen against a
 * SchoolServer started before and stopped after each test. Student screens are opened by open with
 * a student id and school 18, and are returned once the loading dialog has closed. The teacher's
 * screen is reached by signing in and tapping the Poll tile through DashboardsTest's helpers. Rows
 * are read by asking the adapter for a view directly, so no layout pass is needed.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.follow;
import static com.evrera.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.helper.MyDbSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** A student's Poll and Test tiles, against the school server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PollAndTestHistoryTest {

    /**
     * Set before each test and stopped after it; the tests assert what its seeded data puts on
     * screen.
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
    public void pollsOfTheStudentsClassShowNewestFirstWithTeacherAndDay() {
        // Student 101's class has two polls; the first row is the newest, with the teacher's name
        // after "By" and two spaces, and the day of the month alone as its date.
        StudentPollListActivity act = open(StudentPollListActivity.class, "101");
        ListView list = act.findViewById(R.id.lst_module_data);
        assertEquals("Poll", text(act.findViewById(R.id.module_name)));
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pick the story for the reading hour.", text(row.findViewById(R.id.txt_poll_title)));
        assertEquals("By  Rahul Verma", text(row.findViewById(R.id.txt_poll_teachername)));
        assertEquals("11", text(row.findViewById(R.id.txt_poll_date)));
        assertEquals(View.GONE, act.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void aClassWithoutPollsShowsTheEmptyText() {
        // Student 105's class has no polls, so the list is empty and the no-data text is shown.
        StudentPollListActivity act = open(StudentPollListActivity.class, "105");
        assertEquals(0, ((ListView) act.findViewById(R.id.lst_module_data)).getCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void theTeachersPollTileListsTheTeachersOwnPolls() {
        // The teacher signs in and the Poll tile is found by its label; settle lets the screen's
        // request finish before its list is read.
        TeacherModuleListActivity dashboard = DashboardsTest.open(TeacherModuleListActivity.class,
                DashboardsTest.login("rahul.verma@evrera.school", "teach456")).get();
        DashboardsTest.tap(dashboard, DashboardsTest.tiles(dashboard).indexOf("Poll"));
        TeacherPollModuleActivity act = follow(dashboard, TeacherPollModuleActivity.class);
        TestSupport.settle();
        ListView list = act.findViewById(R.id.lst_module_data);
        assertEquals("Poll", text(act.findViewById(R.id.module_name)));
        // Both of this teacher's own polls are listed, the reading-hour poll first.
        assertEquals(2, list.getCount());
        assertEquals("Pick the story for the reading hour.", text(list.getAdapter().getView(0, null, list).findViewById(R.id.txt_poll_title)));
        assertEquals("Should the science fair have a theme?", text(list.getAdapter().getView(1, null, list).findViewById(R.id.txt_poll_title)));
    }

    @Test
    public void aTestsAnswerSheetIsStoredAndShowsTheRightAndTheWrongAnswer() {
        SchoolOnlineTestActivity act = open(SchoolOnlineTestActivity.class, "101");
        ListView tests = act.findViewById(R.id.lst_module_data);
        assertEquals(1, tests.getCount());
        View row = tests.getAdapter().getView(0, null, tests);
        assertEquals("Maths Quiz 1", text(row.findViewById(R.id.txt_exam_name)));
        assertEquals("20-11-2026", text(row.findViewById(R.id.txt_exam_date)));

        // Clicking the exam starts the answer sheet with examId 1 only after its answers are
        // fetched, and by then all three answers are stored in student_test_history_details.
        tests.performItemClick(row, 0, 0);
        // peekNextStartedActivity leaves the intent queued, so follow can still take it below.
        idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(act).peekNextStartedActivity().getIntExtra("examId", 0));
        assertEquals(3, MyDbSource.getQueryResult("SELECT * FROM student_test_history_details").getCount());
        StudentTestHistoryExamwiseActivity sheet = follow(act, StudentTestHistoryExamwiseActivity.class);
        ListView questions = sheet.findViewById(R.id.lst_test_history);
        assertEquals(3, questions.getCount());
        // newest question id first: "10 - 4 = ?" is the second row; its answer is "6", the student chose "4"
        View question = questions.getAdapter().getView(1, null, questions);
        assertEquals("10 - 4 = ?", text(question.findViewById(R.id.txt_test_question)));
        // In that row, an option the student neither chose nor should have chosen keeps the normal
        // font color, option two is green, and option four, showing 4 as the student's pick, takes
        // the bg_apsent_leave color.
        assertEquals(color(sheet, R.color.app_font_color), colorOf(question, R.id.txt_test_opt_one));
        assertEquals(color(sheet, R.color.app_green), colorOf(question, R.id.txt_test_opt_two));
        assertEquals("4", text(question.findViewById(R.id.txt_test_opt_four)));
        assertEquals(color(sheet, R.color.bg_apsent_leave), colorOf(question, R.id.txt_test_opt_four));
    }

    /** As the dashboard's tile opens it, once the list is answered. */
    private static <T extends Activity> T open(Class<T> screen, String studentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("student_id", studentId).putExtra("loginSchoolid", "18");
        T act = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen is returned only once the latest dialog, its loader, has closed, so the list
        // is already filled when the test reads it.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return act;
    }

    private static int colorOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    private static int color(Activity act, int id) {
        // Resolves the color resource to the same packed int that getCurrentTextColor returns, so
        // the two compare directly.
        return act.getResources().getColor(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
