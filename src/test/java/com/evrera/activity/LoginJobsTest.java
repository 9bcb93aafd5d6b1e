/*
 * Drives the app's entry screens under Robolectric against a SchoolServer that is started before
 * each test and stopped after it. Tests reach the login form through launch(), which builds the
 * splash and runs the main looper three seconds ahead. They then use signIn to fill the form, tap
 * it, and read the screen the answer started. savedRows, prefs and loaderShows check what a login
 * left behind in the login table, the shared preferences and the latest dialog. Some tests point
 * the static AppConfigApi.LOGIN_URL at a dead port or a local HttpServer, and always put it back
 * in finally so later tests reach the server again.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.follow;
import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.connection.AppConfigApi;
import com.evrera.helper.MyDbSource;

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

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import schoolserver.SchoolServer;

/** The launcher's splash, the intro slider, the login form, the remembered session and the guest menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** A seeded user of each kind: e-mail, password, dashboard, session status, one extra it gets. */
    private static final Object[][] USERS = {
            {"aarav.patel@evrera.school", "stud101", StudentsModuleListActivity.class, "1", "student_birthdate", "12-04-2019"},
            {"anita.sharma@evrera.school", "teach123", TeacherModuleListActivity.class, "2", "teacher_birthdate", "14-07-1985"},
            {"principal@evrera.school", "princi123", PrincipleDashboradActivity.class, "3", "principleSchooolPhoneno", "0261-2401818"}};

    /**
     * Set by startServer before every test and stopped by stopServer after it; some tests edit its
     * data before signing in, so those edits last for that test only.
     */
    private SchoolServer server;
    /**
     * The Robolectric application the screens run in; the tests inspect its shared preferences and
     * its record of sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher screen and opens the screen the splash starts after 3 s. */
    static AppLoginActivity launch() {
        AppSplashScreenActivity splash = Robolectric.buildActivity(AppSplashScreenActivity.class).setup().get();
        // Three seconds of simulated main-looper time is the splash delay that the splash test
        // pins down: at 2.9 s nothing has started, and at 3 s the login form starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash, AppLoginActivity.class);
    }

    /** Types the e-mail and password, taps sign in; gives the screen the answer opened, or null. */
    static Intent signIn(AppLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edt_login_uemaid)).setText(email);
        ((EditText) login.findViewById(R.id.edt_login_upassword)).setText(password);
        // The answer arrives later, so settle runs before the started screen is read.
        login.findViewById(R.id.btn_login_signin).performClick();
        settle();
        // getNextStartedActivity also removes the intent it returns from the shadow's queue, so a
        // later call only sees screens started after this one.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Counts rows of the local login table matching a raw SQL condition; passing "1" makes the
     * condition true for every row, so it counts them all. The condition is pasted in as text, so
     * any quotes in it must already be balanced.
     */
    private static int savedRows(String where) {
        return MyDbSource.getQueryResult("SELECT * FROM login WHERE " + where).getCount();
    }

    /**
     * Opens one of the app's named preference files in private mode; myloginapp holds the saved
     * session and Evidentnotifi holds the badge count.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * True only while the most recent dialog is a ProgressDialog still on screen; a dismissed
     * loader or a later alert dialog both give false.
     */
    private static boolean loaderShows() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof android.app.ProgressDialog && latest.isShowing();
    }

    @Test
    public void splashClearsBothBadgesAndOpensTheLoginFormAfterThreeSeconds() {
        // A fake home launcher is made to resolve both the HOME intent and the badge-count action.
        // The count seeded to 4 makes the splash's reset to 0 visible in the preferences and in
        // the broadcast.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher";
        launcher.activityInfo.name = "com.android.launcher.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        prefs("Evidentnotifi").edit().putInt("bageCount", 4).commit();

        AppSplashScreenActivity splash = Robolectric.buildActivity(AppSplashScreenActivity.class).setup().get();
        assertEquals(0, prefs("Evidentnotifi").getInt("bageCount", -1));
        // The first broadcast the app sends is the badge update, carrying a count of 0 and the
        // splash's class name as the badge owner.
        Intent badge = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals(AppSplashScreenActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        // Running 2.9 s and then 0.1 s more brackets the delay: nothing may start before 3 s, and
        // the login form must have started by 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppLoginActivity login = follow(splash, AppLoginActivity.class);
        // The form is told it came from the splash and not from an add button; with no saved
        // session it starts nothing further and shows its sign-in button.
        assertTrue(login.getIntent().getBooleanExtra("isComeFrommSplash", false));
        assertFalse(login.getIntent().getBooleanExtra("isAddbtn", true));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.btn_login_signin).isShown());
    }

    @Test
    public void sliderShowsThreePagesEveryThreeSecondsAndItsArrowOnTheLastOpensLogin() {
        AppSecondSplashScreenActivity slider = Robolectric.buildActivity(AppSecondSplashScreenActivity.class).setup().get();
        ViewPager pager = slider.findViewById(R.id.pager);
        View arrow = slider.findViewById(R.id.img_right_swipe);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts on page 0, then shows 1, 2 and wraps back to 0. The last step is
        // checked after the arrow has opened login, so the slider keeps turning pages meanwhile.
        int[] expected = {1, 2, 0};
        long last = 0;
        for (int page : expected) {
            idleUntil(() -> pager.getCurrentItem() == page);
            // Wall-clock time, not looper time: successive page changes must be 3000 ms apart
            // within 600 ms. For example, a gap of 2700 ms passes and 3700 ms fails.
            long now = System.currentTimeMillis();
            // last is 0 only before the first page change, so that change has no interval to
            // check.
            if (last > 0) {
                assertEquals(3000, now - last, 600);
            }
            last = now;
            // The right arrow is visible only on the last page, index 2, and is invisible, not
            // gone, on the others.
            assertEquals(page == 2 ? View.VISIBLE : View.INVISIBLE, arrow.getVisibility());
            if (page == 2) {
                arrow.performClick();
                follow(slider, AppLoginActivity.class);
            }
        }
    }

    @Test
    public void eachSeededUserReachesHisOwnDashboardAndIsSaved() {
        AppLoginActivity login = launch();
        // All three users sign in one after another on the same form. Each answer must start that
        // user's dashboard with that user's extra, and the loader must be gone by then.
        for (Object[] user : USERS) {
            Intent next = signIn(login, (String) user[0], (String) user[1]);
            assertEquals(((Class<?>) user[2]).getName(), next.getComponent().getClassName());
            assertEquals(user[5], next.getStringExtra((String) user[4]));
            assertFalse(loaderShows());
            // One login row per e-mail. The session preferences hold this user's status code and
            // e-mail, overwriting the previous user's.
            assertEquals(1, savedRows("user_emailid = '" + user[0] + "'"));
            assertEquals(user[3], prefs("myloginapp").getString("status", null));
            assertEquals(user[0], prefs("myloginapp").getString("email", null));
            // Each dashboard is built from the answer's intent and settled before the next
            // sign-in, so a dashboard that fails on its extras fails this test.
            Robolectric.buildActivity(((Class<?>) user[2]).asSubclass(Activity.class), next).setup();
            settle();
        }
        // Three rows at the end: a new user's login adds a row and keeps the earlier ones.
        assertEquals(3, savedRows("1"));
    }

    @Test
    public void afterALoginTheNextStartOpensThatDashboardWithoutTheForm() {
        AppLoginActivity login = launch();
        for (Object[] user : USERS) {
            Intent first = signIn(login, (String) user[0], (String) user[1]);
            // A fresh launch after a login starts the dashboard straight from the saved session,
            // without the form.
            Intent restored = shadowOf(launch()).getNextStartedActivity();
            assertEquals(((Class<?>) user[2]).getName(), restored.getComponent().getClassName());
            assertEquals(user[5], restored.getStringExtra((String) user[4]));
            // Every extra of the first login must come back with an equal value; the key is the
            // assertion message, so a failure names the extra that differs.
            for (String key : first.getExtras().keySet()) {
                assertEquals(key, first.getExtras().get(key), restored.getExtras().get(key));
            }
            Robolectric.buildActivity(((Class<?>) user[2]).asSubclass(Activity.class), restored).setup();
            settle();
        }
    }

    @Test
    public void refusedLoginsOpenNothingAndSaveNothing() {
        AppLoginActivity login = launch();
        EditText email = login.findViewById(R.id.edt_login_uemaid);
        EditText password = login.findViewById(R.id.edt_login_upassword);
        // With both fields empty the e-mail is flagged first; with only the e-mail filled the
        // password is flagged. Neither case opens any dialog.
        login.findViewById(R.id.btn_login_signin).performClick();
        assertEquals(login.getString(R.string.str_plz_enter_emailid), email.getError());
        email.setText("aarav.patel@evrera.school");
        login.findViewById(R.id.btn_login_signin).performClick();
        assertEquals(login.getString(R.string.str_plz_enter_pwd), password.getError());
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password for a known e-mail and an e-mail the server does not know both get the
        // invalid-credentials alert, start nothing, and leave no loader showing.
        String[][] refused = {{"aarav.patel@evrera.school", "stud999"}, {"neha.joshi@greenfield.school", "stud201"}};
        for (String[] user : refused) {
            assertNull(signIn(login, user[0], user[1]));
            assertEquals(login.getString(R.string.str_invalid_credentials),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(loaderShows());
        }
        // No login row, an empty status and a launch that starts nothing together show that no
        // session was kept.
        assertEquals(0, savedRows("1"));
        assertEquals("", prefs("myloginapp").getString("status", ""));
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownOrNoNetworkTheLoginSaysSo() {
        // LOGIN_URL is static and shared by all tests, so it is saved here and restored in finally
        // even when an assertion fails.
        String url = AppConfigApi.LOGIN_URL;
        AppConfigApi.LOGIN_URL = "http://localhost:1/api/login"; // nothing answers there
        try {
            AppLoginActivity login = launch();
            // An unreachable server is reported as an invalid response, not as a missing network.
            assertNull(signIn(login, "aarav.patel@evrera.school", "stud101"));
            assertEquals(login.getString(R.string.str_invalid_reponse),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Once offline, the same tap shows the no-internet snackbar instead. idleUntil waits
            // for the snackbar's text view, because the snackbar is added to the layout after the
            // click.
            TestSupport.goOffline();
            login.findViewById(R.id.btn_login_signin).performClick();
            idleUntil(() -> login.findViewById(com.google.android.material.R.id.snackbar_text) != null);
            TextView snack = login.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(login.getString(R.string.str_no_internet), snack.getText().toString());
            assertFalse(loaderShows());
        } finally {
            AppConfigApi.LOGIN_URL = url;
        }
    }

    @Test
    public void guestMenuOpensGalleryAndAchievementsAndUpCloses() {
        AppLoginActivity login = launch();
        login.findViewById(R.id.btn_guest_login).performClick();
        AppGuestLoginActivity guest = follow(login, AppGuestLoginActivity.class);
        // The gallery tile leads to the no-data screen and the achievement tile to the
        // achievements list; the Up item finishes the guest menu.
        guest.findViewById(R.id.liner_gallery).performClick();
        follow(guest, AppnoDataActivity.class);
        guest.findViewById(R.id.liner_achievement).performClick();
        follow(guest, AppSchoolAchievemnetsListActivity.class);
        shadowOf(guest).clickMenuItem(android.R.id.home);
        assertTrue(guest.isFinishing());
    }

    @Test
    public void anAnswerMissingAFieldSaysSoAndTakesTheLoaderAway() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer odd = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every request, whatever its path, gets status 200 and a JSON body holding only a status
        // field.
        odd.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"true\"}".getBytes(StandardCharsets.UTF_8); // no user_type, no response
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        odd.start();
        String url = AppConfigApi.LOGIN_URL;
        AppConfigApi.LOGIN_URL = "http://localhost:" + odd.getAddress().getPort() + "/api/login";
        try {
            AppLoginActivity login = launch();
            // A 200 answer with missing fields is handled like an unreadable one: the
            // invalid-response alert appears and the loader is gone.
            assertNull(signIn(login, "aarav.patel@evrera.school", "stud101"));
            assertEquals(login.getString(R.string.str_invalid_reponse),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(loaderShows());
        } finally {
            AppConfigApi.LOGIN_URL = url;
            // stop(0) shuts the local server without waiting for open exchanges.
            odd.stop(0);
        }
    }

    @Test
    public void aBirthDateInAnotherFormIsPassedOnAsTheServerWroteIt() {
        // The server returns the student's birth date in another format, and the login passes it
        // on exactly as written in the student_birthdate extra.
        server.data().student(101).studentBirthdate = "12/04/2019";
        Intent next = signIn(launch(), "aarav.patel@evrera.school", "stud101");
        assertEquals(StudentsModuleListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12/04/2019", next.getStringExtra("student_birthdate"));
    }

    @Test
    public void aSchoolThatAllowsNoModulesStillLetsTheUserIn() {
        // With school 18 allowing no student modules, the student dashboard still opens and its
        // modules extra is empty.
        server.data().school(18).studentModules = "";
        Intent next = signIn(launch(), "aarav.patel@evrera.school", "stud101");
        assertEquals(StudentsModuleListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("modules"));
    }

    @Test
    public void onAWifiOnlyDeviceAFailedLoginSaysSo() {
        String url = AppConfigApi.LOGIN_URL;
        AppConfigApi.LOGIN_URL = "http://localhost:1/api/login"; // nothing answers there
        try {
            // On a wifi-only device setup, a failed request still ends in the invalid-response
            // alert.
            TestSupport.wifiOnly();
            AppLoginActivity login = launch();
            assertNull(signIn(login, "aarav.patel@evrera.school", "stud101"));
            assertEquals(login.getString(R.string.str_invalid_reponse),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppConfigApi.LOGIN_URL = url;
        }
    }

    private static long timerThreads() {
        // Counts live threads whose names start with Timer-, the default name java.util.Timer
        // gives its thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aClosedSliderStopsItsTimer() {
        long before = timerThreads();
        ActivityController<AppSecondSplashScreenActivity> slider = Robolectric.buildActivity(AppSecondSplashScreenActivity.class).setup();
        // Setting up the slider adds exactly one such thread, and destroying it must end that
        // thread; idleUntil allows the thread to stop after destroy returns.
        assertEquals(before + 1, timerThreads());
        slider.pause().stop().destroy();
        idleUntil(() -> timerThreads() == before);
    }
}
