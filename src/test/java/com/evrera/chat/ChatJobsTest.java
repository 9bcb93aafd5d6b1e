/*
 * Drives the chat screen against a local school server that is started once for the whole class.
 * Each test stores the login session and account row, signs the user in through FirebaseAuth, then
 * opens MainChatActivity. One test checks that opening the screen resets the stored chat counter,
 * that a teacher can search the student list by surname, and that tapping a student opens the
 * conversation. The other test sends a message from each side and reads both screens back as text,
 * marking the side each message sits on. The server, the accounts and the database persist across
 * tests, so the second test first clears that student's chat.
 */
package com.evrera.chat;

import static com.evrera.TestSupport.idleUntil;
import static com.evrera.TestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.chat.model.User;
import com.evrera.common.ObserverID;
import com.evrera.connection.AppController;
import com.evrera.connection.SessionManager;
import com.evrera.helper.MyDbSource;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import schoolserver.SchoolServer;

/**
 * The chat screen for a teacher and a student of class 1 A. The dashboards are not in the build
 * yet, so each user signs in through the Auth stand-in as their AuthUtils does, then the screen
 * opens as it does after that sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private static final String TEACHER = "anita.sharma@evrera.school";
    private static final String STUDENT = "diya.mehta@evrera.school";
    /**
     * Shared by every test here: startServer runs before the first test and stopServer after the
     * last.
     */
    private static SchoolServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The login's session and account row, then the Chat tile's AuthUtils.createUser: a new
     * account writes user/<uid>, an existing one signs in instead.
     */
    private static MainChatActivity openChat(String status, String email, String password, String... row) {
        Context app = RuntimeEnvironment.getApplication();
        new SessionManager().setPreferences(app, "status", status);
        new SessionManager().setPreferences(app, "email", email);
        ContentValues values = new ContentValues();
        // The row holds alternating column and value pairs, so the loop steps by two and needs an
        // even count.
        for (int i = 0; i < row.length; i += 2) {
            values.put(row[i], row[i + 1]);
        }
        MyDbSource.insert("login", null, values);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Creating fails when the email already has an account, as on a second open of the same
        // user in one run. In that case the else branch signs in with the same password, and that
        // must succeed.
        Task<AuthResult> created = auth.createUserWithEmailAndPassword(email, password);
        idleUntil(created::isComplete);
        if (created.isSuccessful()) {
            User user = new User();
            user.email = email;
            // The user name is the part of the email before "@", so the email must contain one.
            user.name = email.substring(0, email.indexOf("@"));
            // The user record is written under user/ plus the new uid, only when the account was
            // just created.
            FirebaseDatabase.getInstance().getReference().child("user/" + auth.getCurrentUser().getUid()).setValue(user);
        } else {
            Task<AuthResult> signedIn = auth.signInWithEmailAndPassword(email, password);
            idleUntil(signedIn::isComplete);
            assertTrue(signedIn.isSuccessful());
        }
        MainChatActivity chat = Robolectric.buildActivity(MainChatActivity.class).setup().get();
        idleUntil(() -> true);
        return chat;
    }

    /**
     * Status "2" marks a teacher, and the login row places the teacher in class 1, section 1. The
     * student helper below uses status "1" with the same class, section and school, so that
     * student appears in this teacher's list.
     */
    private static MainChatActivity teacherChat() {
        return openChat("2", TEACHER, "teach123", "teacher_email", TEACHER, "teacher_id", "1",
                "teacher_class_id", "1", "teacher_section_id", "1", "school_id", "18");
    }

    private static MainChatActivity studentChat() {
        return openChat("1", STUDENT, "stud102", "student_email", STUDENT, "student_id", "102",
                "student_class_id", "1", "student_section_id", "1", "school_id", "18");
    }

    private static void send(MainChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_chat_message)).setText(text);
        chat.findViewById(R.id.txt_chat_send).performClick();
    }

    /** Each message shown: its text, then L or R for the side it sits on. */
    private static String messages(MainChatActivity chat) {
        ListView list = chat.findViewById(R.id.lst_chat_message);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Masking off the vertical gravity bits leaves only the horizontal side; anything
            // other than RIGHT is reported as L. For example, a right-aligned "Hi" adds "Hi R|".
            int side = ((LinearLayout) row.findViewById(R.id.singleMessageContainer)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            shown.append(((TextView) row.findViewById(R.id.txt_user_chat_msg)).getText()).append(side == Gravity.RIGHT ? " R|" : " L|");
        }
        return shown.toString();
    }

    @Test
    public void aTeacherFindsAStudentByNameAndOpeningTheChatClearsItsBadge() {
        // Seeding the chat counter at 3 shows that opening the screen resets it to 0. The -1
        // default separates a missing key from a reset.
        RuntimeEnvironment.getApplication().getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE)
                .edit().putInt("chat", 3).commit();
        MainChatActivity chat = teacherChat();
        assertEquals(0, chat.getSharedPreferences("Evidentnotifi", Context.MODE_PRIVATE).getInt("chat", -1));
        assertEquals(ObserverID.nNotificationChatReset, AppController.getInstance().getObserver().getValue());

        RecyclerView students = chat.findViewById(R.id.lst_chat_student);
        // Waits until all four students of the teacher's class have loaded from the server.
        idleUntil(() -> students.getAdapter().getItemCount() == 4);
        SearchView search = (SearchView) ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The query's case differs from the shown name, so the search must ignore case, and
        // exactly one name contains it.
        search.setQuery("MEHTA", false);
        idleUntil(() -> shownTexts(students, R.id.txt_st_name).equals(Arrays.asList("Diya Mehta")));

        // After the search the only remaining child is the match, so position 0 is Diya Mehta.
        students.getChildAt(0).performClick();
        assertEquals("Diya Mehta", ((TextView) chat.findViewById(R.id.module_name)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_chat_conversation).getVisibility());
    }

    @Test
    public void aMessageFromEachSideShowsForBothOnItsSendersSide() {
        // Removing this student's chat keeps messages from earlier runs out of the expected text.
        FirebaseDatabase.getInstance().getReference("Chat/102").removeValue();
        MainChatActivity teacher = teacherChat();
        RecyclerView students = teacher.findViewById(R.id.lst_chat_student);
        idleUntil(() -> shownTexts(students, R.id.txt_st_name).contains("Diya Mehta"));
        // The row is located by its name's position among the shown names, since the test does not
        // assume a list order.
        students.getChildAt(shownTexts(students, R.id.txt_st_name).indexOf("Diya Mehta")).performClick();
        send(teacher, "Bring your atlas");

        MainChatActivity student = studentChat();
        // Both screens must read the same: the teacher's message on the left and the student's on
        // the right. The side therefore follows the sender, not the viewer.
        idleUntil(() -> messages(student).equals("Bring your atlas L|"));
        send(student, "Yes, miss");
        idleUntil(() -> messages(student).equals("Bring your atlas L|Yes, miss R|"));
        idleUntil(() -> messages(teacher).equals("Bring your atlas L|Yes, miss R|"));
    }
}
