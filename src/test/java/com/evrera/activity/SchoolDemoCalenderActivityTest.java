/*
 * Tests the calendar screen against a school server whose seed file is rewritten for each test so
 * that it holds exactly two events in the current month, on days 5 and 15. Each test opens the
 * screen with the school id extra, reads the event titles from the RecyclerView after forcing a
 * layout, and may pick a day through the menu's date picker. setUp starts the server. tearDown
 * stops it unless a test has already stopped it and set the field to null.
 */
package com.evrera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.connection.AppConfigApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

/** The school calendar from the Calendar tile: the month's events, a picked day's, the cache offline. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDemoCalenderActivityTest {

    /**
     * Holds the rewritten seed file and deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Read once, so the seeded event dates and the days picked later share one year and month.
     */
    private final LocalDate today = LocalDate.now();
    private SchoolServer server;
    private SchoolDemoCalenderActivity act;

    /** The seed, its events replaced by two of this month: day 5 and day 15. */
    @Before
    public void setUp() throws IOException {
        // The default seed is kept whole except for calendar_events, which is replaced by the two
        // events below.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(SchoolServer.DEFAULT_SEED))).getAsJsonObject();
        JsonArray events = new JsonArray();
        events.add(event(1, 5, "Sports Day"));
        events.add(event(2, 15, "Book Fair"));
        seed.add("calendar_events", events);
        Path file = tmp.newFile("seed.json").toPath();
        Files.writeString(file, seed.toString());
        server = TestSupport.startServer(file);
    }

    private JsonObject event(int id, int day, String title) {
        // withDayOfMonth keeps today's year and month, and toString gives the yyyy-MM-dd form.
        // Days 5 and 15 exist in every month, so this never throws.
        String date = today.withDayOfMonth(day).toString();
        JsonObject e = new JsonObject();
        e.addProperty("calender_event_id", id);
        // School 18 matches the loginSchoolid extra that open passes.
        e.addProperty("school_id", 18);
        e.addProperty("calender_event_title", title);
        e.addProperty("calender_event_desc", title + " for all classes.");
        e.addProperty("event_start_date", date);
        e.addProperty("event_end_date", date);
        e.addProperty("event_location", "School Ground");
        e.addProperty("created_date", date + " 09:00:00");
        e.addProperty("time", "10:00 AM");
        return e;
    }

    @After
    public void tearDown() {
        // offlineTheCachedMonthShows stops the server itself and sets the field to null, so it is
        // not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the screen with the extras the Calendar tile of both dashboards puts. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDemoCalenderActivity.class)
                .putExtra("loginSchoolid", "18");
        act = Robolectric.buildActivity(SchoolDemoCalenderActivity.class, intent).setup().get();
        TestSupport.settle();
    }

    private List<String> titles() {
        RecyclerView list = act.findViewById(R.id.lst_cal_data);
        // A RecyclerView creates its child views only on layout. Measuring and laying it out at a
        // fixed 480 by 1600 builds a row for every item that fits, so the titles are the rows
        // actually displayed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_event_title)).getText().toString());
        }
        return titles;
    }

    /** Picks a day of this month through the calendar menu item's date picker. */
    private void pickDay(int day) {
        shadowOf(act).clickMenuItem(R.id.ic_calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based while getMonthValue runs from 1 to 12, hence the minus
        // one.
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, day);
        // The positive button applies the picked date and hands it to the screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    private int noDataText() {
        return act.findViewById(R.id.txt_calender_Alret).getVisibility();
    }

    @Test
    public void listsTheMonthsEventsThenThePickedDays() {
        open();
        // The month's list shows the day 15 event before the day 5 one.
        assertEquals(Arrays.asList("Book Fair", "Sports Day"), titles());
        pickDay(15);
        assertEquals(Arrays.asList("Book Fair"), titles());
        assertEquals(View.GONE, noDataText());
    }

    @Test
    public void aDayBelowTenMatchesAndADayWithoutEventsShowsNoData() {
        open();
        // Day 5 is a single-digit day, and it still has to match the event dated on the 5th.
        pickDay(5);
        assertEquals(Arrays.asList("Sports Day"), titles());
        // No event falls on day 10, so the list empties and the no-data text appears.
        pickDay(10);
        assertEquals(Arrays.asList(), titles());
        assertEquals(View.VISIBLE, noDataText());
    }

    @Test
    public void offlineTheCachedMonthShows() {
        open();
        // The first open fills the cache. The server is then stopped and the field nulled before
        // the second open, which has to come from the cache.
        server.stop();
        server = null;
        TestSupport.goOffline();
        open();
        assertEquals(Arrays.asList("Book Fair", "Sports Day"), titles());
    }

    @Test
    public void onAWifiOnlyDeviceAFailedRequestSaysSo() {
        // The URL is a shared static field, so it is restored in finally for later tests even if
        // an assertion fails.
        String url = AppConfigApi.strGetCalenderEventList;
        AppConfigApi.strGetCalenderEventList = "http://localhost:1/api/calendar_events"; // nothing answers there
        try {
            TestSupport.wifiOnly();
            open();
            assertEquals(act.getString(R.string.str_invalid_reponse),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppConfigApi.strGetCalenderEventList = url;
        }
    }
}
