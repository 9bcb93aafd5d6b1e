package com.evrera.activity;

import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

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

import java.util.List;

import schoolserver.SchoolServer;

/** Issue 15, Fees: the roll numbers of the teacher's class, chosen and saved as fees received. */
@RunWith(RobolectricTestRunner.class)
public class TeacherFeesTest {

    private SchoolServer server;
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

    private String lastAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theChosenRollsAreSavedAsFeesReceived() {
        RecyclerView grid = act.findViewById(R.id.rv_fees_rollno);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1200);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        act.findViewById(R.id.txt_fees_save).performClick();
        settle();
        assertEquals(List.of("2", "4"), server.data().feesReceived(18, 1, 1));
        assertEquals(act.getString(R.string.str_fees_saved), lastAlert());
    }

    @Test
    public void withNoRollChosenNothingIsSent() {
        act.findViewById(R.id.txt_fees_save).performClick();
        settle();
        assertEquals(act.getString(R.string.str_choose_roll), lastAlert());
        assertTrue(server.data().feesReceived(18, 1, 1).isEmpty());
    }
}
