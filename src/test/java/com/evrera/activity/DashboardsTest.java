/*
 * Exercises the student and teacher dashboards on a simulated device, against a school server
 * started before each test and stopped after it. Most tests sign in through the real login screen
 * (login) and build the dashboard from the intent it records (open). Helpers then read the
 * dashboard back: grid lays the module grid out tall enough to hold every tile, tiles reads names
 * and badges, tap clicks a tile and waits for the next start, and started takes that start as
 * text. The badge counters are seeded and read in shared preferences. Steps end in settle or
 * idleUntil, so server requests and chat callbacks are done before anything is asserted.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.inDialog;
import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.chat.MainChatActivity;
import com.evrera.connection.AppConfigApi;
import com.evrera.helper.MyDbSource;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import schoolserver.SchoolServer;

/**
 * The student and teacher dashboards, opened with the intent a fresh login starts: their tiles,
 * drawer and rotation, the account and version checks against the server, and the chat sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    /**
     * Seeded accounts. The tests pair the student with stud101 and the teacher with teach123.
     */
    private static final String STUDENT = "aarav.patel@evrera.school";
    private static final String TEACHER = "anita.sharma@evrera.school";
    /**
     * Preference keys of the badge counters, spelled as the app stores them. setCounters and
     * countersLeft share this one list, so all twelve counters are seeded and checked together.
     */
    private static final String[] COUNTERS = {"calander", "attendence", "cir", "home", "stresult", "stleave", "teleave",
            "reamrks", "resource", "chat", "stfees", "poll"};
    /**
     * A new server is started for each test. A test that stops the server itself sets this to
     * null, so tearDown does not stop it a second time.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also starts counting the app's requests, which settle depends on. It waits
        // while another run holds the port.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Signs in on the login screen; the dashboard intent it starts, after it saved the account. */
    public static Intent login(String email, String password) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppLoginActivity.class)
                .putExtra("isComeFrommSplash", false).putExtra("isAddbtn", false);
        // setup runs create, start and resume, so the fields exist before they are filled.
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class, start).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_uemaid)).setText(email);
        ((EditText) login.findViewById(R.id.edt_login_upassword)).setText(password);
        login.findViewById(R.id.btn_login_signin).performClick();
        // The click sends the login request. settle waits until that request, and any chained
        // after it, are done. Only then is the dashboard intent read, with the account already
        // saved.
        settle();
        return shadowOf(login).getNextStartedActivity();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> dashboard, Intent intent) {
        // setup resumes the dashboard, which sends its account and version checks. settle lets
        // them answer before the controller is returned, so callers always see the settled screen.
        ActivityController<T> controller = Robolectric.buildActivity(dashboard, intent).setup();
        settle();
        return controller;
    }

    static GridView grid(Activity dashboard) {
        GridView grid = dashboard.findViewById(R.id.grid_menu_module);
        // The 20000-pixel height lets the grid create a child for every tile, so the child count
        // equals the tile count and a child's index equals its position. On a phone-high area only
        // the first rows would exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 20000);
        return grid;
    }

    /** Each tile's name, followed by its badge count while the badge shows. */
    public static List<String> tiles(Activity dashboard) {
        GridView grid = grid(dashboard);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView badge = grid.getChildAt(i).findViewById(R.id.txt_notification_count);
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.txt_module_name)).getText().toString();
            // A hidden badge leaves the bare name, so a cleared counter turns "Calendar 2" into
            // "Calendar".
            tiles.add(badge.getVisibility() == View.VISIBLE ? name + " " + badge.getText() : name);
        }
        return tiles;
    }

    /** The next screen the activity started: its class and extras, in key order. */
    static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reads one start only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The regex drops everything up to the last dot: ".activity.AppLoginActivity" becomes
        // "AppLoginActivity".
        String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // A TreeMap sorts the extras by key, so the text does not depend on the order the screen
        // added them, e.g. "AppLoginActivity {isAddbtn=false, isComeFrommSplash=false}".
        Map<String, Object> extras = new TreeMap<>();
        if (next.getExtras() != null) {
            for (String key : next.getExtras().keySet()) {
                extras.put(key, next.getExtras().get(key));
            }
        }
        return name + " " + extras;
    }

    static void tap(Activity dashboard, int tile) {
        GridView grid = grid(dashboard);
        // The tile index serves as position and id for the click. peek waits for the start without
        // consuming it, so started can still take it afterwards.
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        idleUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
    }

    /** Signs the student in and taps the dashboard's tile of this name; the screen it opens, answered. */
    public static <T extends Activity> T studentTile(String email, String password, String tile, Class<T> screen) {
        // The dashboard is opened from a real login, so its extras are the app's own. follow
        // checks the started screen's class and builds it, and settle lets that screen's first
        // requests answer.
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class, login(email, password)).get();
        tap(dashboard, tiles(dashboard).indexOf(tile));
        T act = TestSupport.follow(dashboard, screen);
        settle();
        return act;
    }

    private static void setCounters(int count) {
        // The preference file and keys must be those the dashboard reads. commit writes
        // synchronously, so the counts are in place before the dashboard is built.
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE).edit();
        for (String key : COUNTERS) {
            editor.putInt(key, count);
        }
        editor.commit();
    }

    private static List<String> countersLeft() {
        List<String> left = new ArrayList<>();
        for (String key : COUNTERS) {
            // A key with no stored value reads as 0 and is left out, so the list names only
            // counters still above zero.
            int n = RuntimeEnvironment.getApplication().getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE).getInt(key, 0);
            if (n > 0) {
                left.add(key + " " + n);
            }
        }
        return left;
    }

    /** Taps every tile in turn; what each started. */
    private static List<String> tapAll(Activity dashboard) {
        List<String> screens = new ArrayList<>();
        // getCount comes from the adapter, so every tile is tapped. Each start is consumed right
        // after its tap, so the next tap's wait only ends on a new start.
        for (int i = 0; i < grid(dashboard).getCount(); i++) {
            tap(dashboard, i);
            screens.add(started(dashboard));
        }
        return screens;
    }

    @Test
    public void studentTilesFollowTheCodesOrderAndEachStartsItsScreenAndClearsItsBadge() {
        // Every counter is seeded with 2 before login, so each tile backed by a counter shows a
        // badge of 2.
        setCounters(2);
        Intent intent = login(STUDENT, "stud101");
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class, intent).get();
        assertEquals(Arrays.asList("Calendar 2", "Attendance 2", "Circular 2", "Home Work 2", "Result 2", "Leave Request 2",
                "Gallery", "Remarks 2", "Resource 2", "School directory", "Holiday", "Test", "Chat 2", "Fees 2", "Poll 2",
                "Video Player"), tiles(dashboard));

        // Extras shared by several student screens, already in key order, so they splice straight
        // into the sorted strings below.
        String sc = "loginSchoolid=18, stClassid=1, stSectionid=1";
        assertEquals(Arrays.asList(
                "SchoolDemoCalenderActivity {loginSchoolid=18}",
                "StudentListAttendeanceActivity {class_id=1, loginSchoolid=18, student_id=101, student_roll_number=1, student_section_id=1}",
                "StudentListCircularActivity {" + sc + "}",
                "StudentTabHomeClassworkActivity {" + sc + "}",
                "StudentListExamwiseResultActivity {class_id=1, loginSchoolid=18, stSectionid=1, student_id=101, student_roll_number=1}",
                "StudentTabLeaveRequestActivity {class_id=1, loginSchoolid=18, student_id=101}",
                "FcmAlbumListGetActivity {LayoutManager=Gallery, loginSchoolid=18}",
                "StudentListReamrksActivity {classId=1, loginSchoolid=18, stSectionid=1, student_id=101}",
                "StudentListResourceActivity {" + sc + "}",
                "SchoolDirectoryListActivity {loginSchoolid=18}",
                "SchoolHolidayListActivity {loginSchoolid=18, student_id=101}",
                "SchoolOnlineTestActivity {loginSchoolid=18, student_id=101}",
                "MainChatActivity {}",
                "StudentListFeesHistoryActivity {" + sc + ", student_id=101}",
                "StudentPollListActivity {loginSchoolid=18, student_id=101}",
                "StudentVideoGetListActivity {" + sc + ", student_id=101}"), tapAll(dashboard));
        // the chat's badge is cleared by the chat screen itself
        assertEquals(Arrays.asList("Calendar", "Attendance", "Circular", "Home Work", "Result", "Leave Request", "Gallery",
                "Remarks", "Resource", "School directory", "Holiday", "Test", "Chat 2", "Fees", "Poll", "Video Player"), tiles(dashboard));
        // Of the twelve counters, only these two are still above zero after all the taps; every
        // other key has been reset by the taps.
        assertEquals(Arrays.asList("teleave 2", "chat 2"), countersLeft());
    }

    @Test
    public void teacherTilesFollowTheCodesOrderAndEachStartsItsScreenAndClearsItsBadge() {
        setCounters(2);
        TeacherModuleListActivity dashboard = open(TeacherModuleListActivity.class, login(TEACHER, "teach123")).get();
        // Only Calendar, Leave Request and Chat carry the seeded badge here; the other teacher
        // tiles show no count.
        assertEquals(Arrays.asList("Calendar 2", "Attendance", "Circular", "Home Work", "Create Exam", "Leave Request 2",
                "Gallery", "Remarks", "Resource", "School directory", "Holiday", "Chat 2", "Fees", "Poll", "Video Player"),
                tiles(dashboard));

        // Sorted extras common to the teacher screens: t holds the school and teacher only, and tc
        // adds the class and section.
        String t = "loginSchoolid=18, teacher_id=1, teacher_name=Anita Sharma";
        String tc = "loginSchoolid=18, teClassid=1, teSectionid=1, teacher_id=1, teacher_name=Anita Sharma";
        assertEquals(Arrays.asList(
                "SchoolDemoCalenderActivity {loginSchoolid=18}",
                "TeacherAddAttendenceListActivity {" + t + "}",
                "TeacherClassListForCircularActivity {" + tc + "}",
                "TeacherClassListForHomeClassworkActivity {" + t + "}",
                "TeacherClassListForResultActivity {" + tc + "}",
                "TeacherTabLeaveListActivity {TabNumber=3, loginSchoolid=18, teacher_id=1}",
                "FcmAlbumListGetActivity {LayoutManager=Gallery, loginSchoolid=18}",
                "TeacherClassListForReamrkActivity {loginSchoolid=18, teacher_id=1}",
                "TeacherClassListForResourceActivity {" + t + "}",
                "SchoolDirectoryListActivity {loginSchoolid=18}",
                "SchoolHolidayListActivity {loginSchoolid=18}",
                "MainChatActivity {}",
                "TeacherClassListForHFeesActivity {" + t + "}",
                "TeacherPollModuleActivity {" + t + "}",
                "TeacherClassListForVideoPlayerActivity {" + t + "}"), tapAll(dashboard));
        // Every badge clears except Chat's, as on the student dashboard.
        assertEquals(Arrays.asList("Calendar", "Attendance", "Circular", "Home Work", "Create Exam", "Leave Request",
                "Gallery", "Remarks", "Resource", "School directory", "Holiday", "Chat 2", "Fees", "Poll", "Video Player"),
                tiles(dashboard));
    }

    @Test
    public void onlyTheListedModulesGetATile() {
        Intent intent = login(STUDENT, "stud101");
        // The login hands the dashboard its module list as one comma-separated string. Its sixteen
        // entries match the sixteen student tiles.
        assertEquals("8,1,5,2,4,9,11,7,16,13,10,15,17,18,22,29", intent.getStringExtra("modules"));
        // putExtra replaces that list. The narrower list, written with a space after its comma,
        // yields exactly two tiles.
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class, intent.putExtra("modules", "22, 5")).get();
        assertEquals(Arrays.asList("Circular", "Poll"), tiles(dashboard));
    }

    /** The drawer's header, its avatar, name and e-mail each open the profile; so does the profile item. */
    private static void drawerOpensTheProfile(Activity dashboard, String profile) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        // Each of the four header views must start the same profile screen with the same extras.
        // started consumes every intent, so each click is checked on its own.
        for (int id : new int[] {R.id.headerview, R.id.img_user, R.id.txt_user_name, R.id.txt_user_emailid}) {
            header.findViewById(id).performClick();
            assertEquals(profile, started(dashboard));
        }
        // performIdentifierAction runs the menu item as a tap would, so it must start the same
        // profile.
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        assertEquals(profile, started(dashboard));
    }

    private static void rotationKeepsTheGrid(ActivityController<? extends Activity> controller, int tiles) {
        // The copy keeps every other field of the current configuration, so only the orientation
        // changes.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Activity before = controller.get();
        controller.configurationChange(landscape);
        // The same instance after the change means the dashboard is not recreated. The grid is
        // re-laid in place: three columns in landscape, two back in portrait, with every tile
        // still a child.
        assertEquals(before, controller.get());
        assertEquals(3, grid(before).getNumColumns());
        assertEquals(tiles, grid(before).getChildCount());
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertEquals(2, grid(before).getNumColumns());
    }

    @Test
    public void studentDrawerOpensProfileAndAddAccountAndRotationKeepsTheGrid() {
        ActivityController<StudentsModuleListActivity> controller = open(StudentsModuleListActivity.class, login(STUDENT, "stud101"));
        StudentsModuleListActivity dashboard = controller.get();
        TextView name = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.txt_user_name);
        assertEquals("Aarav Patel", name.getText().toString());
        // The extras are compared as one sorted string, so a missing, added or changed field fails
        // the test.
        drawerOpensTheProfile(dashboard, "StudentProfileActivity {student_birthdate=12-04-2019, student_class_id=1, "
                + "student_class_name=1st, student_class_numeric=1, student_email=" + STUDENT + ", student_gender=male, "
                + "student_id=101, student_name=Aarav Patel, student_profile=null, student_profile_pic=, "
                + "student_roll_number=1, student_section_alies=1A, student_section_name=A, user_type=student}");

        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // school 18 has no gallery or result items in the drawer (only school 2 has)
        assertFalse(nav.getMenu().findItem(R.id.nav_gallery).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_result).isVisible());
        // Adding an account passes the current e-mail along, and the loggedin flag stays set
        // afterwards.
        nav.getMenu().performIdentifierAction(R.id.nav_add_account, 0);
        assertEquals("AppAddAcountActivity {CpmetoMenu=true, Useremail=" + STUDENT + "}", started(dashboard));
        assertTrue(dashboard.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).getBoolean("loggedin", false));

        // 16 is the student tile count seen in the tile tests.
        rotationKeepsTheGrid(controller, 16);
    }

    @Test
    public void teacherDrawerOpensProfileAndAddAccountAndRotationKeepsTheGrid() {
        ActivityController<TeacherModuleListActivity> controller = open(TeacherModuleListActivity.class, login(TEACHER, "teach123"));
        TeacherModuleListActivity dashboard = controller.get();
        drawerOpensTheProfile(dashboard, "TeacherProfileActivity {teacher_birthdate=14-07-1985, teacher_class_name=1st, "
                + "teacher_gender=female, teacher_id=1, teacher_name=Anita Sharma, teacher_profile_pic=, "
                + "teacher_section_name=A, user_type=teacher}");
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_add_account, 0);
        assertEquals("AppAddAcountActivity {CpmetoMenu=true, Useremail=" + TEACHER + "}", started(dashboard));

        // 15 teacher tiles: the teacher grid has no Test tile.
        rotationKeepsTheGrid(controller, 15);
    }

    private static String isActive() {
        // Reads the saved login's first row. "no row" marks an empty table, so the assertion
        // reports it instead of throwing.
        Cursor row = MyDbSource.getQueryResult("select isActive from login");
        return row.moveToFirst() ? row.getString(0) : "no row";
    }

    @Test
    public void anAccountTheSchoolDeactivatedIsToldSoAndOkForgetsTheAccountsAndReturnsToLogin() {
        // Both dashboards run in turn against the same server, and the account is made active
        // again at the end of each pass.
        for (Class<? extends Activity> type : Arrays.asList(StudentsModuleListActivity.class, TeacherModuleListActivity.class)) {
            String email = type == StudentsModuleListActivity.class ? STUDENT : TEACHER;
            Intent intent = login(email, type == StudentsModuleListActivity.class ? "stud101" : "teach123");
            // The account is deactivated only after login, so the sign-in succeeds and only the
            // dashboard's own check sees it. That check writes "false" into the saved row.
            server.data().setUserActive(email, false);
            Activity dashboard = open(type, intent).get();
            assertEquals("false", isActive());

            TextView message = inDialog(android.R.id.message);
            assertEquals(dashboard.getString(R.string.str_deactive_user), message.getText().toString());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleUntil(dashboard::isFinishing);
            assertEquals(0, MyDbSource.getQueryResult("select * from login").getCount());
            assertEquals("AppLoginActivity {isAddbtn=false, isComeFrommSplash=false}", started(dashboard));
            server.data().setUserActive(email, true);
        }
    }

    @Test
    public void anActiveAccountOnTheLatestVersionStaysWithNoDialog() {
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class, login(STUDENT, "stud101")).get();
        assertEquals("true", isActive());
        // No message dialog and no started screen: the account check passed and the version
        // matched.
        assertNull(inDialog(android.R.id.message));
        assertFalse(dashboard.isFinishing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionOnTheServerAsksForTheUpdateWithItsNumber() {
        // The school's first version record is raised to 7, so both dashboards see a newer
        // version. Each dashboard is finished after its check, so the next pass runs alone.
        server.data().appVersions(18).get(0).appVersion = 7;
        for (Class<? extends Activity> type : Arrays.asList(StudentsModuleListActivity.class, TeacherModuleListActivity.class)) {
            Intent intent = type == StudentsModuleListActivity.class ? login(STUDENT, "stud101") : login(TEACHER, "teach123");
            Activity dashboard = open(type, intent).get();
            TextView message = inDialog(android.R.id.message);
            assertEquals("A new version of the app is out: version 7. Please update to go on.", message.getText().toString());
            dashboard.finish();
        }
    }

    /**
     * Stops the school server but keeps its port, closing each connection unanswered, so that the
     * app's requests fail until the socket is closed (a freed port could be taken by another run's server).
     */
    static ServerSocket failRequests(SchoolServer server) throws IOException {
        // The port is bound again right after the server frees it. SO_REUSEADDR lets the bind
        // succeed while old connections are still closing.
        server.stop();
        ServerSocket port = new ServerSocket();
        port.setReuseAddress(true);
        port.bind(new InetSocketAddress("localhost", server.port()));
        // Each connection is accepted and closed at once, so every request the app sends fails
        // without an answer.
        Thread refuse = new Thread(() -> {
            try {
                while (true) {
                    port.accept().close();
                }
            } catch (IOException closed) {
                // the test gave the port back
            }
        });
        // As a daemon, the thread cannot keep the test JVM alive. Its loop ends when closing the
        // socket makes accept throw.
        refuse.setDaemon(true);
        refuse.start();
        return port;
    }

    @Test
    public void onAWifiOnlyDeviceAFailedAccountCheckKeepsTheTeacherDashboard() throws IOException {
        Intent intent = login(TEACHER, "teach123");
        // try-with-resources gives the port back at the end. server is nulled because it is
        // already stopped, so tearDown skips it.
        try (ServerSocket refused = failRequests(server)) {
            server = null;
            // With Wi-Fi only and the account check failing, the dashboard must stay open and
            // still show the saved name.
            TestSupport.wifiOnly();
            TeacherModuleListActivity dashboard = open(TeacherModuleListActivity.class, intent).get();
            assertFalse(dashboard.isFinishing());
            TextView name = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.txt_user_name);
            assertEquals("Anita Sharma", name.getText().toString());
        }
    }

    /** The user/<uid> record the chat keeps for the signed-in user. */
    private static Object chatUser() {
        // A one-slot array lets the anonymous listener hand its value out. idleUntil runs the
        // looper until the callback fills it, and fails on timeout if the value stays null.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("user/" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idleUntil(() -> value[0] != null);
        return value[0];
    }

    @Test
    public void theChatTileMakesTheChatAccountOnFirstUseAndSignsInAfterwards() {
        String email = "kabir.singh@evrera.school";
        // The modules extra leaves only the chat tile, so tile 0 is the chat.
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class,
                login(email, "stud103").putExtra("modules", "17")).get();
        tap(dashboard, 0);
        assertEquals("MainChatActivity {}", started(dashboard));
        // On first use the tap creates the chat account under the login e-mail and writes its user
        // record. The name in that record is the part of the e-mail before the @.
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("{avata=, email=" + email + ", name=kabir.singh}", new TreeMap<>((Map<?, ?>) chatUser()).toString());

        // The second tap finds the account already made and signs in. The test then waits for the
        // loading dialog to close.
        tap(dashboard, 0);
        assertEquals("MainChatActivity {}", started(dashboard));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongChatPasswordKeepsTheUserOnTheDashboardWithTheLoaderGone() {
        String email = "rahul.verma@evrera.school";
        // The chat account is created beforehand with a password other than the school login's, so
        // the dashboard's chat sign-in fails.
        idleUntil(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "an-older-password")::isComplete);
        TeacherModuleListActivity dashboard = open(TeacherModuleListActivity.class,
                login(email, "teach456").putExtra("modules", "17")).get();
        GridView grid = grid(dashboard);
        // The tile is clicked directly rather than through tap, which would wait for a start that
        // never comes.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertFalse(dashboard.isFinishing());
    }

    private static String headerName(Activity dashboard) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.txt_user_name)).getText().toString();
    }

    @Test
    public void aDashboardOpenedWithoutItsSavedAccountSavesItUnderTheStudentsId() {
        Intent intent = login(STUDENT, "stud101");
        // The saved account is removed after login, so the dashboard must save it again from the
        // intent, under the student's id 101.
        MyDbSource.delete("login");
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class, intent).get();
        assertEquals("Aarav Patel", headerName(dashboard));
        assertEquals(1, MyDbSource.getQueryResult("select * from login").getCount());
        assertEquals(1, MyDbSource.getQueryResult("select * from login where student_id = '101'").getCount());
    }

    @Test
    public void onAWifiOnlyDeviceAFailedAccountCheckLeavesTheDashboardUp() {
        Intent intent = login(STUDENT, "stud101");
        String url = AppConfigApi.LOGIN_URL;
        // LOGIN_URL is a static field. The finally block restores it, so later tests reach the
        // server again.
        AppConfigApi.LOGIN_URL = "http://localhost:1/api/login"; // nothing answers there
        try {
            TestSupport.wifiOnly();
            StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class, intent).get();
            assertFalse(dashboard.isFinishing());
            assertEquals("Aarav Patel", headerName(dashboard));
        } finally {
            AppConfigApi.LOGIN_URL = url;
        }
    }

    @Test
    public void aChatAccountWithoutItsUserRecordStillOpensTheChat() {
        String email = "meera.iyer@evrera.school";
        // The chat account is created directly, so no user record exists for it, unlike the
        // first-use path, which writes one.
        idleUntil(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "stud104")::isComplete);
        StudentsModuleListActivity dashboard = open(StudentsModuleListActivity.class,
                login(email, "stud104").putExtra("modules", "17")).get();
        tap(dashboard, 0);
        assertEquals("MainChatActivity {}", started(dashboard));
        // The chat opens without that record: the loader closes and the dashboard stays up.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dashboard.isFinishing());
    }
}
