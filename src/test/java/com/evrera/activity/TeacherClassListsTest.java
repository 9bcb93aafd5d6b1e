/*
 * Opens three tile class-list screens in turn for the same teacher against one local server, which
 * the finally block stops even if an assertion fails. Each screen must show its own title, list
 * exactly two classes, and start nothing when its first row is tapped.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.clickRow;
import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/** The Remarks, Home Work and Resource tiles' class lists: the teacher's classes, and nothing further. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassListsTest {

    @Test
    public void eachShowsTheTeachersClassesUnderItsTitle() throws Exception {
        SchoolServer server = TestSupport.startServer();
        try {
            // Each entry pairs a screen class with the title its module_name view must show.
            Object[][] tiles = {
                    {TeacherClassListForReamrkActivity.class, "Remarks"},
                    {TeacherClassListForHomeClassworkActivity.class, "Home Work"},
                    {TeacherClassListForResourceActivity.class, "Resource"}};
            for (Object[] tile : tiles) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) tile[0];
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                        .putExtra("teacher_id", "2").putExtra("teacher_name", "Rahul Verma").putExtra("loginSchoolid", "18");
                Activity act = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                assertEquals(tile[1], ((TextView) act.findViewById(R.id.module_name)).getText().toString());
                ListView classes = act.findViewById(R.id.recy_classlist);
                assertEquals(2, classes.getCount());
                clickRow(classes, 0);
                // Null means the tap started no activity: these lists lead nowhere further.
                assertNull(shadowOf(act).getNextStartedActivity());
            }
        } finally {
            server.stop();
        }
    }
}
