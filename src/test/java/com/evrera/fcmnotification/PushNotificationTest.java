/*
 * Feeds data messages straight into MyFirebaseMessagingService.onMessageReceived and checks what
 * each leaves behind. That means a per-type counter in the "Evidentnotifi" preferences, the
 * "bageCount" total, the value on the AppController observer and a single notification. The static
 * message list arrMsg is shared across tests, so it is cleared and a new service is created before
 * each one. The last test opens a student dashboard against the school server and checks that the
 * counters appear on its tiles.
 */
package com.evrera.fcmnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evrera.TestSupport;
import com.evrera.activity.AppSplashScreenActivity;
import com.evrera.activity.DashboardsTest;
import com.evrera.activity.StudentsModuleListActivity;
import com.evrera.common.ObserverID;
import com.evrera.connection.AppController;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.SchoolServer;

/** FCM data messages reaching MyFirebaseMessagingService, its notification, counters and an open dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        MyFirebaseMessagingService.arrMsg.clear();
        // create runs the service's onCreate before any message is delivered.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A data message as FCM hands it to the service. */
    private void deliver(String type, String message) {
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("type", type);
        // Every delivered message carries uid 102 and utype student; only the type and the text
        // vary.
        data.putString("uid", "102");
        data.putString("utype", "student");
        service.onMessageReceived(new RemoteMessage(data));
    }

    private static SharedPreferences counters() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE);
    }

    @Test
    public void eachTypeRaisesItsCounterAndTheBadgeAndShowsOneNotificationThatOpensTheSplash() {
        // Each row holds the type sent, the counter key it raises, that counter's value
        // afterwards, and the observer value expected. Types 2 and 3 share "home", so that counter
        // reads 2 after type 3; types 18 and 22 share "stfees" the same way.
        Object[][] types = {{"1", "cir", 1, ObserverID.nNotificationCir}, {"2", "home", 1, ObserverID.nNotificationPericularResult},
                {"3", "home", 2, ObserverID.nNotificationPericularResult}, {"4", "stleave", 1, ObserverID.nNotificationLeave},
                {"5", "teleave", 1, ObserverID.getnNotificationTeLeave}, {"6", "stresult", 1, ObserverID.nNotificationResult},
                {"8", "reamrks", 1, ObserverID.nNotificationRemark}, {"9", "attendence", 1, ObserverID.nNotificationAttendence},
                {"16", "resource", 1, ObserverID.nNotificationResource}, {"17", "chat", 1, ObserverID.nNotificationChat},
                {"18", "stfees", 1, ObserverID.nNotificationStFees}, {"22", "stfees", 2, ObserverID.nNotificationStFees},
                {"23", "calander", 1, ObserverID.nNotificationCalander}, {"24", "poll", 1, ObserverID.nNotificationPoll}};
        for (int i = 0; i < types.length; i++) {
            deliver((String) types[i][0], "message " + i);
            assertEquals((String) types[i][0], types[i][2], counters().getInt((String) types[i][1], 0));
            assertEquals(types[i][3], AppController.getInstance().getObserver().getValue());
            // bageCount rises by one per message of any type, so after row i it is i + 1, reaching
            // 14 after all rows.
            assertEquals(i + 1, counters().getInt("bageCount", 0));
        }

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // After all fourteen messages, only one notification is left.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("01", shown.getChannelId());
        assertEquals("message 13", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        List<String> lines = new ArrayList<>();
        for (CharSequence line : shown.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) {
            lines.add(line.toString());
        }
        // The lines run newest first and stop at ten. The remaining four of the fourteen are
        // summed up as "4 more notifications".
        assertEquals(Arrays.asList("message 13", "message 12", "message 11", "message 10", "message 9", "message 8",
                "message 7", "message 6", "message 5", "message 4", "4 more notifications"), lines);

        // The tap intent opens the splash screen with the latest message and its type, 24, stored
        // as an int.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AppSplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isFromNotification", false));
        assertEquals("message 13", tap.getStringExtra("message"));
        assertEquals(24, tap.getIntExtra("type", 0));
    }

    @Test
    public void aMessageWithoutMessageOrTypeIsNeitherShownNorCounted() {
        // An empty bundle and a bundle with no type are both dropped, so only the middle, complete
        // message is counted and listed.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        deliver("1", "Sports day on Friday");
        Bundle noType = new Bundle();
        noType.putString("message", "Sports day moved");
        service.onMessageReceived(new RemoteMessage(noType));

        assertEquals(1, counters().getInt("cir", 0));
        assertEquals(1, counters().getInt("bageCount", 0));
        assertEquals(Arrays.asList("Sports day on Friday"), MyFirebaseMessagingService.arrMsg);
    }

    @Test
    public void anOpenDashboardCountsTheMessagesOnItsTilesAndKeepsThemWhenOpenedAgain() throws Exception {
        SchoolServer server = TestSupport.startServer();
        try {
            // After one circular and two poll messages, the tiles carry those counts, while Home
            // Work, which got no messages, shows no count.
            Intent intent = DashboardsTest.login("aarav.patel@evrera.school", "stud101").putExtra("modules", "5,22,2");
            ActivityController<StudentsModuleListActivity> open = DashboardsTest.open(StudentsModuleListActivity.class, intent);
            deliver("1", "Sports day on Friday");
            deliver("24", "Vote for the class trip");
            deliver("24", "The trip poll closes today");
            assertEquals(Arrays.asList("Circular 1", "Home Work", "Poll 2"), DashboardsTest.tiles(open.get()));

            // The dashboard is fully destroyed and opened again, and the same counts must appear,
            // so they outlive the screen.
            open.pause().stop().destroy();
            StudentsModuleListActivity again = DashboardsTest.open(StudentsModuleListActivity.class, intent).get();
            assertEquals(Arrays.asList("Circular 1", "Home Work", "Poll 2"), DashboardsTest.tiles(again));
        } finally {
            server.stop();
        }
    }
}
