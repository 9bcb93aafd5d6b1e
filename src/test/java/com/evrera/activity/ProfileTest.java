/*
 * Walks the student and teacher profile screens. Each test seeds one login row in the local
 * database, builds the profile from the intent the drawer sends, and follows the picture and edit
 * flows into UserProfileEditeActivity. Edits go to the SchoolServer started for each test and are
 * checked in its data. The profile then receives the editor's result through receiveResult and
 * must show the new values. saveAndConfirm matches each save to its answer through AppController's
 * observer value, which must reach the ObserverID for that kind of user, then confirms the success
 * dialog.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.follow;
import static com.evrera.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.common.ObserverID;
import com.evrera.connection.AppController;
import com.evrera.helper.MyDbSource;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import schoolserver.SchoolServer;

/** The drawer's profile screens, their edit screen and the full-size picture, for both kinds of user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set before each test and stopped after; edits and uploads are read back from its data.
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

    @Test
    public void studentPicksAPictureRenamesHimselfAndSeesBothSaved() throws Exception {
        // The local row supplies what the intent lacks: the parents' names, the phone and an empty
        // picture, which the profile and the editor both read.
        ContentValues row = new ContentValues();
        row.put("user_type", "student");
        row.put("student_id", "101");
        row.put("student_name", "Aarav Patel");
        row.put("student_father_name", "Nikhil Patel");
        row.put("student_mother_name", "Pooja Patel");
        row.put("student_phone", "9898000101");
        row.put("student_gender", "male");
        row.put("student_profile_pic", "");
        MyDbSource.insert("login", null, row);
        Intent drawer = new Intent(RuntimeEnvironment.getApplication(), StudentProfileActivity.class)
                .putExtra("student_id", "101").putExtra("user_type", "student").putExtra("student_name", "Aarav Patel")
                .putExtra("student_class_id", "1").putExtra("student_birthdate", "12-04-2019").putExtra("student_gender", "male")
                .putExtra("student_roll_number", "1").putExtra("student_email", "aarav.patel@evrera.school")
                .putExtra("student_profile_pic", "").putExtra("student_class_name", "1st").putExtra("student_section_name", "A")
                .putExtra("student_class_numeric", "1").putExtra("student_section_alies", "1A");
        StudentProfileActivity profile = Robolectric.buildActivity(StudentProfileActivity.class, drawer).setup().get();
        assertEquals("Aarav Patel", text(profile, R.id.txt_user_name));
        assertTrue(text(profile, R.id.txt_user_details).contains("Class: 1st A\nRoll number: 1\nBirth date: 12-04-2019"));
        assertTrue(text(profile, R.id.txt_user_details).contains("Father's name: Nikhil Patel"));
        // With no picture, the image is the male student icon, chosen by gender.
        assertEquals(R.drawable.ic_st_male, resId(profile.findViewById(R.id.img_user)));

        // Picking a picture starts ACTION_PICK. The test answers with a cache file holding the
        // bytes of the server's shapes.png, and that result opens the editor straight away with
        // the file's path.
        profile.findViewById(R.id.img_profile_pick).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        byte[] png = server.data().file("shapes.png").content;
        File picked = new File(profile.getCacheDir(), "me.png");
        Files.write(picked.toPath(), png);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The editor intent carries the user type, id, the picked path, and the mother's name and
        // phone taken from the login row.
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals("student", edit.getStringExtra("UserType"));
        assertEquals("101", edit.getStringExtra("Userid"));
        assertEquals(picked.getPath(), edit.getStringExtra("UserImgPath"));
        assertEquals("Pooja Patel", edit.getStringExtra("UserMotherName"));
        assertEquals("9898000101", edit.getStringExtra("UserPhoneno"));
        UserProfileEditeActivity editor = Robolectric.buildActivity(UserProfileEditeActivity.class, edit).setup().get();
        assertEquals("Nikhil Patel", ((EditText) editor.findViewById(R.id.edt_user_FatherName)).getText().toString());
        ((EditText) editor.findViewById(R.id.edt_user_Name)).setText("Aarav N. Patel");
        ((EditText) editor.findViewById(R.id.edt_user_Phonno)).setText("9898000111");
        // Saving sends the new name and phone, which the server stores for student 101.
        saveAndConfirm(editor, ObserverID.nNotificationStUpdateProfile);
        assertEquals("Aarav N. Patel", server.data().student(101).studentName);
        assertEquals("9898000111", server.data().student(101).studentPhone);

        // The uploaded picture's URL points into the server's files, and its last path segment
        // names a stored file with exactly the picked bytes.
        String url = server.data().student(101).studentProfilePic;
        assertTrue(url.startsWith("http://localhost:8018/files/"));
        assertArrayEquals(png, server.data().file(url.substring(url.lastIndexOf('/') + 1)).content);
        // Handing back the editor's OK result makes the profile show the new name and phone; the
        // picture replaces the icon only once downloaded, hence the wait.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertEquals("Aarav N. Patel", text(profile, R.id.txt_user_name));
        assertTrue(text(profile, R.id.txt_user_details).contains("9898000111"));
        idleUntil(() -> resId(profile.findViewById(R.id.img_user)) != R.drawable.ic_st_male);

        // A second save through the edit link, with nothing changed, leaves the phone as it was.
        profile.findViewById(R.id.txt_profile_edit).performClick();
        saveAndConfirm(Robolectric.buildActivity(UserProfileEditeActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get(), ObserverID.nNotificationStUpdateProfile);
        assertEquals("9898000111", server.data().student(101).studentPhone);

        // Tapping the picture opens the full-size view, marked st for a student, which shows the
        // uploaded image rather than the icon.
        profile.findViewById(R.id.img_user).performClick();
        AppUserViewProfileimageActivity picture = follow(profile, AppUserViewProfileimageActivity.class);
        assertEquals("st", picture.getIntent().getStringExtra("UserType"));
        ImageView preview = picture.findViewById(R.id.image_preview);
        idleUntil(() -> preview.getDrawable() != null);
        assertNotEquals(R.drawable.ic_st_male, resId(preview));
    }

    @Test
    public void teacherEditsWithoutAPictureAndHerPictureStaysTheGenderIcon() {
        // The teacher's row has no picture and keeps the designation in teacher_section_alies,
        // which is what the details text ends with.
        ContentValues row = new ContentValues();
        row.put("user_type", "teacher");
        row.put("teacher_id", "1");
        row.put("teacher_name", "Anita Sharma");
        row.put("teacher_address", "22 Park Street, Surat");
        row.put("teacher_phone", "9876500001");
        row.put("teacher_section_alies", "Mathematics Teacher");
        row.put("teacher_gender", "female");
        row.put("teacher_profile_pic", "");
        MyDbSource.insert("login", null, row);
        Intent drawer = new Intent(RuntimeEnvironment.getApplication(), TeacherProfileActivity.class)
                .putExtra("teacher_id", "1").putExtra("user_type", "teacher").putExtra("teacher_name", "Anita Sharma")
                .putExtra("teacher_gender", "female").putExtra("teacher_birthdate", "14-07-1985")
                .putExtra("teacher_profile_pic", "").putExtra("teacher_class_name", "1st").putExtra("teacher_section_name", "A");
        TeacherProfileActivity profile = Robolectric.buildActivity(TeacherProfileActivity.class, drawer).setup().get();
        assertTrue(text(profile, R.id.txt_user_details).endsWith("Designation: Mathematics Teacher"));

        // The full-size view gets the teacher id and a type other than st, and shows the female
        // teacher icon because there is no picture.
        profile.findViewById(R.id.img_user).performClick();
        AppUserViewProfileimageActivity picture = follow(profile, AppUserViewProfileimageActivity.class);
        assertEquals("1", picture.getIntent().getStringExtra("UserId"));
        assertNotEquals("st", picture.getIntent().getStringExtra("UserType"));
        assertEquals(R.drawable.ic_te_female, resId(picture.findViewById(R.id.image_preview)));

        // The edit link sends no image path but passes the address from the login row.
        profile.findViewById(R.id.txt_profile_edit).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertNotEquals("student", edit.getStringExtra("UserType"));
        assertNull(edit.getStringExtra("UserImgPath"));
        assertEquals("22 Park Street, Surat", edit.getStringExtra("UserAddress"));
        UserProfileEditeActivity editor = Robolectric.buildActivity(UserProfileEditeActivity.class, edit).setup().get();
        EditText designation = editor.findViewById(R.id.edt_user_Designation);
        // A designation of only a space is refused with an error on its input layout, and nothing
        // is saved.
        designation.setText(" ");
        editor.findViewById(R.id.txt_profile_Update).performClick();
        assertEquals("Please enter a Designation", ((TextInputLayout) editor.findViewById(R.id.input_user_Designation)).getError());
        designation.setText("Head of Mathematics");
        saveAndConfirm(editor, ObserverID.nNotificationTeUpdateProfile);
        assertEquals("Head of Mathematics", server.data().teacher(1).designation);

        // After the result, the details end with the new designation, the icon stays, and the
        // local row's picture is still empty.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertTrue(text(profile, R.id.txt_user_details).endsWith("Designation: Head of Mathematics"));
        assertEquals(R.drawable.ic_te_female, resId(profile.findViewById(R.id.img_user)));
        Cursor saved = MyDbSource.getQueryResult("SELECT teacher_profile_pic FROM login WHERE teacher_id = ?", "1");
        saved.moveToFirst();
        assertEquals("", saved.getString(0));
    }

    /** Taps save, waits for the saved answer (told to the dashboard), then confirms the dialog a second later. */
    private static void saveAndConfirm(UserProfileEditeActivity editor, int toldDashboard) {
        // 0 is no ObserverID, so an earlier save's value is not taken for this one's
        AppController.getInstance().getObserver().setValue(0);
        // The observer is compared after each idle step, so the wait ends when the editor's answer
        // has set the value for this kind of user.
        editor.findViewById(R.id.txt_profile_Update).performClick();
        idleUntil(() -> AppController.getInstance().getObserver().getValue() == toldDashboard);
        // The success dialog is looked up only after one more second of looper time; confirming it
        // must finish the editor with RESULT_OK, which the profile later receives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Successfully.", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    private static int resId(ImageView view) {
        // Only a drawable loaded from a resource has an id to report; a downloaded picture does
        // not, so the picture checks compare against the icon's id rather than expect a particular
        // one.
        Drawable drawable = view.getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
