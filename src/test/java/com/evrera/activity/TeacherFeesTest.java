/*
 * Checks the fees screen: the class teacher's roll numbers shown as a grid, the chosen ones saved
 * as fees received, and the student-side fee history that then shows them. setUp starts the
 * server, stores a teacher login row locally, then builds and settles the screen, so every test
 * begins with the grid loaded. One test saves three chosen rolls and reads a student's history;
 * the other saves with none chosen and checks that nothing changes.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import schoolserver.SchoolServer;

/** Issue 15, Fees: the roll numbers of the teacher's class, chosen and saved as fees received. */
@RunWith(RobolectricTestRunner.class)
public class TeacherFeesTest {

    private SchoolServer server;
    /**
     * Built and settled in setUp, so each test starts from a loaded grid.
     */
    private TeacherClassListForHFeesActivity act;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // the teacher's stored login: class teacher of class 1, section 1 (four students)
        ContentValues login = new ContentValues();
        login.put("user_type", "teacher");
        login.put("teacher_id", "1");
        login.put("teacher_class_id", "1");
        login.put("teacher_section_id", "1");
        // Inserted before the screen is built, so the stored class and section exist when it loads
        // its four rolls.
        MyDbSource.insert("login", null, login);
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), TeacherClassListForHFeesActivity.class)
                .putExtra("teacher_id", "1").putExtra("teacher_name", "Anita Sharma").putExtra("loginSchoolid", "18");
        act = Robolectric.buildActivity(TeacherClassListForHFeesActivity.class, tile).setup().get();
        settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Message of the most recently shown alert dialog.
     */
    private String lastAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theChosenRollsAreSavedAsFeesReceived() {
        RecyclerView grid = act.findViewById(R.id.rv_fees_rollno);
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1200);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Positions 0, 1 and 3 choose three of the four rolls.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        act.findViewById(R.id.txt_fees_save).performClick();
        settle();
        // roll 1's fees are also in the seed, received on 05 Nov
        assertEquals(List.of("1", "1", "2", "4"), server.data().feesReceived(18, 1, 1));
        assertEquals(act.getString(R.string.str_fees_saved), lastAlert());

        // That student's history has two rows: today's, listed first, then the seeded one.
        ListView fees = feesOf("aarav.patel@evrera.school", "stud101").findViewById(R.id.lst_module_data);
        assertEquals(2, fees.getCount());
        View row = fees.getAdapter().getView(0, null, fees);
        assertEquals("Fees received", text(row, R.id.txt_poll_title));
        assertEquals("By  Anita Sharma", text(row, R.id.txt_poll_teachername));
        // The date column shows only the day of the month, compared here with today's day at run
        // time.
        assertEquals(new SimpleDateFormat("dd").format(new Date()), text(row, R.id.txt_poll_date));
        assertEquals("05", text(fees.getAdapter().getView(1, null, fees), R.id.txt_poll_date));
    }

    private static StudentListFeesHistoryActivity feesOf(String email, String password) {
        return DashboardsTest.studentTile(email, password, "Fees", StudentListFeesHistoryActivity.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void withNoRollChosenNothingIsSent() {
        // Save with no roll chosen.
        act.findViewById(R.id.txt_fees_save).performClick();
        settle();
        assertEquals(act.getString(R.string.str_choose_roll), lastAlert());
        // Only the seeded entry remains, so nothing was sent.
        assertEquals(List.of("1"), server.data().feesReceived(18, 1, 1));
        // A second student, who had no fees in the seed, still has none: an empty list and the
        // no-data text.
        StudentListFeesHistoryActivity none = feesOf("diya.mehta@evrera.school", "stud102");
        assertEquals(0, ((ListView) none.findViewById(R.id.lst_module_data)).getCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.txt_no_data).getVisibility());
    }
}
