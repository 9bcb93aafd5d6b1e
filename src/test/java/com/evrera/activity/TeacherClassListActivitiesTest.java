/*
 * Drives the teacher's two class-list screens, one leading to a class's videos and one to its
 * timetable, under Robolectric against a local school server that is started before each test and
 * stopped after it. Each test builds a screen from an intent carrying the extras its host passes,
 * lets it settle, then reads the list rows or the intent a tap started. The offline test depends
 * on an earlier online open having stored the classes, and the failure test hands the server to
 * DashboardsTest.failRequests to check the error dialog both screens show.
 */
package com.evrera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

/** The teacher's class lists of the Video Player tile and of the timetable: rows, the next screen, the cache offline. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassListActivitiesTest {

    /**
     * Set to null by any test that stops the server itself or passes it to failRequests, so
     * tearDown does not stop it a second time.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws IOException {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The null check covers the tests that have already disposed of the server.
        if (server != null) {
            server.stop();
        }
    }

    /** The Video Player tile of TeacherModuleListActivity puts these extras. */
    private static Activity openVideoPlayerClasses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherClassListForVideoPlayerActivity.class)
                .putExtra("teacher_id", "1")
                .putExtra("teacher_name", "Anita Sharma")
                .putExtra("loginSchoolid", "18");
        // setup() runs the activity through create, start and resume; settle is then called so
        // callers read the screen only after its load has been allowed to finish.
        Activity act = Robolectric.buildActivity(TeacherClassListForVideoPlayerActivity.class, intent).setup().get();
        TestSupport.settle();
        return act;
    }

    /** No code starts it: the host starts it with the extras it reads. */
    private static Activity openTimetableClasses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherClassListForTimetableActivity.class)
                .putExtra("teacher_id", "1")
                .putExtra("teacher_name", "Anita Sharma")
                .putExtra("user_type", "teacher");
        Activity act = Robolectric.buildActivity(TeacherClassListForTimetableActivity.class, intent).setup().get();
        TestSupport.settle();
        return act;
    }

    private static List<String> rows(Activity act) {
        ListView list = act.findViewById(R.id.recy_classlist);
        List<String> names = new ArrayList<>();
        // Reads getChildCount, so only rows laid out as child views are counted, not every adapter
        // item; with two classes both are laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_class_name)).getText().toString());
        }
        return names;
    }

    private static Intent tapSecondRow(Activity act) {
        // Position 1 is the second row; getNextStartedActivity gives the intent that tap started,
        // or null if it started nothing.
        TestSupport.clickRow(act.findViewById(R.id.recy_classlist), 1);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void aClassOpensItsVideoList() {
        Activity act = openVideoPlayerClasses();
        assertEquals(Arrays.asList("1st", "2nd"), rows(act));
        Intent next = tapSecondRow(act);
        assertEquals(VideoPlayerListActivity.class.getName(), next.getComponent().getClassName());
        // The class id travels as an int, so the default 0 would show a missing or wrongly typed
        // extra.
        assertEquals(2, next.getIntExtra("Calssid", 0));
        assertEquals("2nd", next.getStringExtra("CalssName"));
        assertEquals("18", next.getStringExtra("loginSchoolid"));
    }

    @Test
    public void aClassOpensItsTimetable() {
        Activity act = openTimetableClasses();
        assertEquals(Arrays.asList("1st", "2nd"), rows(act));
        Intent next = tapSecondRow(act);
        assertEquals(TeacherListTimetableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Calssid", 0));
        assertEquals("2nd", next.getStringExtra("CalssName"));
        // The timetable screen is built from the exact intent the class list produced, so this
        // also checks that the extras hand-off works.
        Activity timetable = Robolectric.buildActivity(TeacherListTimetableActivity.class, next).setup().get();
        TestSupport.settle();
        ListView periods = timetable.findViewById(R.id.lst_module_data);
        List<String> shown = new ArrayList<>();
        // Uses getCount and the adapter's getView, so every period is rendered even if the
        // ListView has not laid it out.
        for (int i = 0; i < periods.getCount(); i++) {
            View row = periods.getAdapter().getView(i, null, periods);
            shown.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " / " + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        assertEquals(Arrays.asList("Monday  09:00 - 09:45 / Science  By  Rahul Verma",
                "Tuesday  09:00 - 09:45 / Mathematics  By  Anita Sharma"), shown);
    }

    @Test
    public void offlineBothShowTheCachedClasses() {
        // This first, online open is what stores the classes that the offline opens below read.
        openVideoPlayerClasses();
        server.stop();
        server = null;
        TestSupport.goOffline();
        Activity act = openVideoPlayerClasses();
        assertEquals(Arrays.asList("1st", "2nd"), rows(act));
        // The no-data alert stays hidden because cached rows are shown.
        assertEquals(View.GONE, act.findViewById(R.id.txt_HomeWork_Alret).getVisibility());
        // The timetable screen is never opened online in this test, yet it shows the same two
        // classes offline, so it reads the classes the other screen stored.
        assertEquals(Arrays.asList("1st", "2nd"), rows(openTimetableClasses()));
    }

    @Test
    public void onAWifiOnlyDeviceBothShowTheErrorDialog() throws IOException {
        // The try block closes the returned socket when it ends; server is nulled because tearDown
        // must not stop it.
        try (ServerSocket refused = DashboardsTest.failRequests(server)) {
            server = null;
            TestSupport.wifiOnly();
            Activity act = openVideoPlayerClasses();
            String message = act.getString(R.string.str_invalid_reponse);
            assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Clearing the recorded dialog means the next assertion can only pass on a dialog
            // shown by the timetable screen.
            ShadowAlertDialog.reset();
            openTimetableClasses();
            assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
