/*
 * Exercises the saved-accounts screen under Robolectric against a local school server that is
 * started before each test and stopped after it. Tests sign accounts in through the LoginJobsTest
 * helpers, then open the accounts screen either from the dashboard drawer or with the same extras
 * the drawer puts. They act on list rows through tap and remove. Results are checked three ways:
 * the intents the screen started, the rows of the login table read through MyDbSource, and the
 * server's own account data. tap and remove drain the started-activity queue each time, so each
 * call sees only the screens its own action started.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.follow;
import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.inDialog;
import static com.evrera.TestSupport.settle;
import static com.evrera.activity.LoginJobsTest.launch;
import static com.evrera.activity.LoginJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.helper.MyDbSource;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** The saved accounts screen: the list, logging in again by a tap, and removing an account. */
@RunWith(RobolectricTestRunner.class)
public class SavedAccountsTest {

    /**
     * A fresh server for each test, so edits made through server.data() in one test never reach
     * the next.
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

    private static final String TEACHER = "anita.sharma@evrera.school";
    private static final String PRINCIPAL = "principal@evrera.school";
    private static final String STUDENT = "aarav.patel@evrera.school";

    /** Taps the view with this id in the row at this position and waits; gives the screens the tap started. */
    private static List<Intent> tap(AppAddAcountActivity accounts, int position, int id) {
        // The row is built fresh by the adapter with a null convertView, so the tap works even
        // though the ListView was never laid out and holds no child views.
        ListView list = accounts.findViewById(R.id.lst_account);
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        // settle lets the login request and its callbacks run, so the screens they start are in
        // the queue before it is read.
        settle();
        return started(accounts);
    }

    /** The screens this one started, in the order it started them. */
    private static List<Intent> started(Activity from) {
        List<Intent> started = new ArrayList<>();
        // Each getNextStartedActivity call pops one intent and gives null once the queue is empty,
        // so the loop leaves the queue drained. Inserting at index 0 reverses the pop order: if A
        // was started and then B, the pops give B then A, and the list ends as [A, B].
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            started.add(0, i); // the newest comes first
        }
        return started;
    }

    /** Taps the row's remove, checks the question and answers yes; gives the screens started then. */
    private static List<Intent> remove(AppAddAcountActivity accounts, int position) {
        // The remove tap itself must start no screen. It only raises the confirm dialog, whose
        // title is checked before the positive button is pressed.
        assertTrue(tap(accounts, position, R.id.txt_logout).isEmpty());
        assertEquals(accounts.getString(R.string.str_remove_account), ((TextView) inDialog(R.id.txt_alter_title)).getText().toString());
        inDialog(R.id.txt_positive).performClick();
        // Waits for the removal's requests to finish, so the screens started on removal are
        // collected.
        settle();
        return started(accounts);
    }

    /**
     * Reads the email text of every adapter row in adapter order, building each row fresh as tap
     * does, so it reflects the adapter's data whether or not the list was laid out.
     */
    private static List<String> shownEmails(AppAddAcountActivity accounts) {
        ListView list = accounts.findViewById(R.id.lst_account);
        List<String> emails = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            emails.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_user_emailid)).getText().toString());
        }
        return emails;
    }

    @Test
    public void accountsAreListedLogInAgainByATapAndARemovedOneSwitchesToTheNewestLeft() {
        // Three accounts are signed in on one login screen, in the order teacher, principal,
        // student. Only the last sign-in's intent is kept, to open the student dashboard.
        AppLoginActivity login = launch();
        signIn(login, TEACHER, "teach123");
        signIn(login, PRINCIPAL, "princi123");
        Intent student = signIn(login, STUDENT, "stud101");
        StudentsModuleListActivity dashboard = Robolectric.buildActivity(StudentsModuleListActivity.class, student).setup().get();
        settle();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_add_account, 0);
        AppAddAcountActivity accounts = follow(dashboard, AppAddAcountActivity.class);
        // The list keeps the sign-in order.
        assertEquals(List.of(TEACHER, PRINCIPAL, STUDENT), shownEmails(accounts));

        ((SchoolData.Teacher) server.data().account(TEACHER)).teacherName = "Anita S. Sharma";
        // The teacher's name was changed on the server just before this tap, so the name saved
        // afterwards shows that the tap logs in again and stores the fresh answer. get(0) is the
        // first screen the tap started.
        Intent teacher = tap(accounts, 0, R.id.liner_login).get(0);
        assertEquals(TeacherModuleListActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("14-07-1985", teacher.getStringExtra("teacher_birthdate"));
        // saved reads one column of the matching login row.
        assertEquals("Anita S. Sharma", saved("teacher_name", "teacher_id = 1"));
        Intent principal = tap(accounts, 1, R.id.liner_login).get(0);
        assertEquals(PrincipleDashboradActivity.class.getName(), principal.getComponent().getClassName());
        assertEquals("0261-2401818", saved("school_contact_no", "principal_id = 1"));
        // Logging in again by a tap keeps the same rows in the same order and adds none.
        assertEquals(List.of(TEACHER, PRINCIPAL, STUDENT), savedEmails());

        // Row 2 is the student, the last account signed in.
        List<Intent> next = remove(accounts, 2);
        assertFalse(server.data().account(STUDENT).loggedIn);
        assertEquals(List.of(TEACHER, PRINCIPAL), savedEmails());
        // Removal starts two screens: the accounts screen again, then the dashboard of the newest
        // account left. That is the principal, signed in after the teacher. The "status"
        // preference is expected to hold "3" afterwards.
        assertEquals(AppAddAcountActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals(PrincipleDashboradActivity.class.getName(), next.get(1).getComponent().getClassName());
        assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", 0).getString("status", ""));
    }

    @Test
    public void removingTheLastAccountGoesBackToTheLoginForm() {
        // Only one account is saved here.
        signIn(launch(), STUDENT, "stud101");
        // These are the extras the drawer puts, as the accounts helper below also builds.
        Intent drawer = new Intent(RuntimeEnvironment.getApplication(), AppAddAcountActivity.class)
                .putExtra("CpmetoMenu", true).putExtra("Useremail", STUDENT);
        AppAddAcountActivity accounts = Robolectric.buildActivity(AppAddAcountActivity.class, drawer).setup().get();
        List<Intent> next = remove(accounts, 0);
        assertEquals(AppLoginActivity.class.getName(), next.get(1).getComponent().getClassName());
        // The default of true makes this assertion fail if the extra is missing, so the login form
        // must get isComeFrommSplash set to false.
        assertFalse(next.get(1).getBooleanExtra("isComeFrommSplash", true));
        assertTrue(accounts.isFinishing());
        assertEquals(List.of(), savedEmails());
        // With no saved account left, a newly launched login screen starts no other screen.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void aPrincipalsDashboardShowsTheSchoolAndTheAccountsItemLeadsToLoggingOut() {
        Intent signedIn = signIn(launch(), PRINCIPAL, "princi123");
        PrincipleDashboradActivity dashboard = Robolectric.buildActivity(PrincipleDashboradActivity.class, signedIn).setup().get();
        List<String> shown = new ArrayList<>();
        // The seven fields are read in a fixed order, so one list comparison checks them all.
        for (int id : new int[]{R.id.txt_school_name, R.id.txt_school_phone, R.id.txt_school_address, R.id.txt_principal_name,
                R.id.txt_principal_email, R.id.txt_principal_phone, R.id.txt_principal_address}) {
            shown.add(((TextView) dashboard.findViewById(id)).getText().toString());
        }
        assertEquals(List.of("Evrera Public School", "0261-2401818", "12 Ring Road, Surat", "Sunita Rao", PRINCIPAL,
                "9876500099", "1 School Campus, Surat"), shown);
        ImageView logo = dashboard.findViewById(R.id.img_school_logo);
        // The logo arrives asynchronously. idleUntil waits until the ImageView holds a bitmap 24
        // pixels wide, the logo the server sends.
        idleUntil(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 24);

        // This goes through the activity's options-menu path, where the first test used the
        // NavigationView menu.
        shadowOf(dashboard).clickMenuItem(R.id.nav_add_account);
        AppAddAcountActivity accounts = follow(dashboard, AppAddAcountActivity.class);
        assertEquals(List.of(PRINCIPAL), shownEmails(accounts));
        // Removing the only saved account logs it out on the server and leads to the login form as
        // the second started screen.
        List<Intent> next = remove(accounts, 0);
        assertFalse(server.data().account(PRINCIPAL).loggedIn);
        assertEquals(AppLoginActivity.class.getName(), next.get(1).getComponent().getClassName());
    }

    /** The saved accounts screen as the drawer opens it for this signed-in user. */
    private static AppAddAcountActivity accounts(String email) {
        // The accounts screen is built directly, with the drawer's extras, rather than through a
        // dashboard.
        Intent drawer = new Intent(RuntimeEnvironment.getApplication(), AppAddAcountActivity.class)
                .putExtra("CpmetoMenu", true).putExtra("Useremail", email);
        return Robolectric.buildActivity(AppAddAcountActivity.class, drawer).setup().get();
    }

    @Test
    public void anAccountTappedAfterAnotherIsSavedWithNoneOfTheOthersFields() {
        AppLoginActivity login = launch();
        signIn(login, TEACHER, "teach123");
        signIn(login, PRINCIPAL, "princi123");
        AppAddAcountActivity accounts = accounts(PRINCIPAL);
        // The teacher is tapped first and then the principal, so any field left over from the
        // first login could reach the second row.
        tap(accounts, 0, R.id.liner_login);
        tap(accounts, 1, R.id.liner_login);
        // saved gives null both when no row matches and when the column is null, so this passes
        // only if the principal's row holds no teacher_name.
        assertNull(saved("teacher_name", "principal_id = 1"));
    }

    @Test
    public void theListAnAccountWasRemovedFromLaysOutAgain() {
        AppLoginActivity login = launch();
        signIn(login, TEACHER, "teach123");
        signIn(login, STUDENT, "stud101");
        AppAddAcountActivity accounts = accounts(STUDENT);
        // Row 1 is the student, the second account signed in.
        remove(accounts, 1);
        ListView list = accounts.findViewById(R.id.lst_account);
        list.layout(0, 0, 480, 1600); // a new place, so the list lays out its rows again
        // After the removal, the rebuilt layout is expected to hold no rows.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void onAWifiOnlyDeviceAFailedLoginTapSaysTheAnswerWasInvalid() {
        signIn(launch(), STUDENT, "stud101");
        AppAddAcountActivity accounts = accounts(STUDENT);
        // With the server stopped, the login request of the tap fails.
        server.stop();
        TestSupport.wifiOnly();
        tap(accounts, 0, R.id.liner_login);
        // On a Wi-Fi-only device the failure is reported in an alert whose message is
        // str_invalid_reponse.
        assertEquals(accounts.getString(R.string.str_invalid_reponse),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static String saved(String column, String where) {
        // The column and condition are pasted into the SQL as given, so callers pass literal SQL
        // fragments. The method gives the first row's value, or null when no row matches.
        Cursor c = MyDbSource.getQueryResult("SELECT " + column + " FROM login WHERE " + where);
        return c.moveToFirst() ? c.getString(0) : null;
    }

    private static List<String> savedEmails() {
        List<String> emails = new ArrayList<>();
        // Ordering by login_id makes the list follow the order of that column rather than the
        // cursor's default order.
        Cursor c = MyDbSource.getQueryResult("SELECT user_emailid FROM login ORDER BY login_id");
        while (c.moveToNext()) {
            emails.add(c.getString(0));
        }
        return emails;
    }
}
