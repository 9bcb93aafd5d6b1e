/*
 * Robolectric tests for the teacher's circular screens, run against a local SchoolServer. They
 * cover the class list that opens the compose screen for a result, the pickers and field checks on
 * that screen, and sending through the server. Attachments are picked from a file chooser, the
 * gallery or the camera. `PickedFiles` plays the device's file and media providers: test files are
 * registered under content Uris, and camera pictures are saved through its insert. Uploads are
 * checked byte for byte against what the server stored, and each sent circular is found by its
 * index after the seeded ones.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.clickRow;
import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.objects.TeacherListCircularObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** Issue 8: the Circular tile's class list, composing and sending a circular, its attachments. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCircularTest {

    /** The seed's circulars; those sent here follow them. */
    private static final int SEEDED = 2;
    /**
     * Backs the picked files and the camera's saved pictures. Each test gets a fresh folder, which
     * becomes `PickedFiles.dir`.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SchoolServer server;

    /** The device's side of a pick: content Uris over files the test made, as a file manager, gallery or the media store serve them. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Static, so both provider registrations share the same maps; setUp clears them because
         * static state outlives a test.
         */
        static final Map<Uri, File> FILES = new HashMap<>();
        static final Map<Uri, String> TYPES = new HashMap<>();
        static File dir;

        static Uri add(File file, String type) {
            // The Uri is built from the file name alone, so two files with the same name would
            // share one entry.
            Uri uri = Uri.parse("content://com.evrera.test.files/" + file.getName());
            FILES.put(uri, file);
            TYPES.put(uri, type);
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor ignores the projection and always has one row holding the file's path,
            // name and size. This lets the screen read the name, the size and the DATA path from
            // one query.
            File file = FILES.get(uri);
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getPath(), file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return TYPES.get(uri);
        }

        /** The media store keeping a new picture: what is written to its Uri goes to a file. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // For example, with two files already registered, the new item takes id 3 and is saved
            // as IMG_2.jpg in `dir`.
            Uri item = ContentUris.withAppendedId(uri, FILES.size() + 1);
            File file = new File(dir, "IMG_" + FILES.size() + ".jpg");
            FILES.put(item, file);
            TYPES.put(item, "image/jpeg");
            // Robolectric's resolver has no real storage behind an inserted Uri. Registering this
            // supplier sends whatever the screen writes to the Uri into the file, where the camera
            // test finds it.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return item;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are accepted and reported as one changed row, but nothing is stored.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return FILES.remove(uri) == null ? 0 : 1;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Granting both permissions up front lets the attachment buttons start their picks. The
        // screen still sends permission requests, which `attach` skips.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PickedFiles.FILES.clear();
        PickedFiles.TYPES.clear();
        PickedFiles.dir = folder.getRoot();
        // The same provider class is registered twice: once for the test authority and once as
        // "media", which is MediaStore's authority. Gallery and camera Uris under MediaStore
        // therefore reach it too.
        Robolectric.setupContentProvider(PickedFiles.class, "com.evrera.test.files");
        Robolectric.setupContentProvider(PickedFiles.class, "media");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** The class list's extras for class "1st" of teacher 1 (Anita Sharma, school 18). */
    private static TeacherAddCircularActivity compose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherAddCircularActivity.class)
                .putExtra("user_type", "teacher").putExtra("teacher_id", "1").putExtra("teacher_name", "Anita Sharma")
                .putExtra("Calssid", 1).putExtra("CalssName", "1st").putExtra("loginSchoolid", "18");
        // Opens the compose screen directly, with class "1st" already chosen, as the class list
        // would start it.
        return Robolectric.buildActivity(TeacherAddCircularActivity.class, intent).setup().get();
    }

    private static ListView dialogList(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void pickSection(Activity act, String name) {
        act.findViewById(R.id.txt_section_selection).performClick();
        settle();
        ListView sections = dialogList(R.id.lst_sectionlist_data);
        for (int i = 0; i < sections.getCount(); i++) {
            // Matches on the adapter's section objects rather than on row views, so the list needs
            // no layout. A section name that is missing fails the test.
            if (name.equals(((com.evrera.objects.SchoolListOfSectionObject) sections.getItemAtPosition(i)).getSectionName())) {
                clickRow(sections, i);
                return;
            }
        }
        throw new AssertionError("no section " + name);
    }

    private static void fill(Activity act, String title, String description) {
        ((EditText) act.findViewById(R.id.edt_admin_cir_title)).setText(title);
        ((EditText) act.findViewById(R.id.edt_admin_cir_desc)).setText(description);
    }

    /** Send, both requests answered, and the screen's delayed return. */
    private static void send(Activity act) {
        // The upload click sends the request, settle lets it be answered, and the one-second idle
        // runs the screen's delayed finish, so tests can check `isFinishing` afterwards.
        act.findViewById(R.id.btn_admin_cir_upload).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void classListOpensComposeWhoseSentCircularIsListedUnderTheClasses() {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), TeacherClassListForCircularActivity.class)
                .putExtra("teacher_id", "1").putExtra("teacher_name", "Anita Sharma")
                .putExtra("teClassid", "1").putExtra("teSectionid", "1").putExtra("loginSchoolid", "18");
        TeacherClassListForCircularActivity list = Robolectric.buildActivity(TeacherClassListForCircularActivity.class, tile).setup().get();
        settle();
        assertEquals("Circular", ((TextView) list.findViewById(R.id.module_name)).getText().toString());
        ListView classes = list.findViewById(R.id.recy_classlist);
        // The class list shows two classes, and row 0 is class "1st" with id 1, as the extras
        // checked below show.
        assertEquals(2, classes.getCount());
        clickRow(classes, 0);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TeacherAddCircularActivity.class.getName(), started.intent.getComponent().getClassName());
        // The compose screen reads the class id as an int extra and the class name as a string.
        assertEquals(1, started.intent.getIntExtra("Calssid", 0));
        assertEquals("1st", started.intent.getStringExtra("CalssName"));
        assertEquals("teacher", started.intent.getStringExtra("user_type"));

        TeacherAddCircularActivity act = Robolectric.buildActivity(TeacherAddCircularActivity.class, started.intent).setup().get();
        // the class picker: class "2nd" instead
        act.findViewById(R.id.txt_class_selection).performClick();
        settle();
        ListView classPicker = dialogList(R.id.lst_calsslist_data);
        // Row 1 is class "2nd". The choice only takes effect once the dialog's OK is clicked, as
        // the label check below shows.
        clickRow(classPicker, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_ok).performClick();
        assertEquals("2nd", ((TextView) act.findViewById(R.id.txt_class_selection)).getText().toString());
        pickSection(act, "A");
        // the date picker starts at today
        act.findViewById(R.id.edt_admin_cir_date).performClick();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The picker's minimum date is today's local midnight, so no earlier day can be chosen.
        // The Calendar is zeroed down to the millisecond to match it.
        assertEquals(today.getTimeInMillis(), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate());
        ShadowDialog.getLatestDialog().dismiss();
        fill(act, "Sports day", "Bring your kit.");
        send(act);

        assertTrue(act.isFinishing());
        SchoolData.Circular sent = server.data().circulars().get(SEEDED);
        assertEquals(2, sent.classId);
        // Section "A" of class "2nd" is stored with section id 3, and with no attachment the file
        // URL is empty.
        assertEquals(3, sent.sectionId);
        assertEquals("Sports day", sent.title);
        assertEquals("", sent.fileUrl);
        // The screen returns the sent circular as a serializable "object" extra, carrying the
        // class name and the same date the server stored.
        TeacherListCircularObject returned = (TeacherListCircularObject) shadowOf(act).getResultIntent().getSerializableExtra("object");
        assertEquals("2nd", returned.getCirClassName());
        assertEquals(sent.date, returned.getDate());

        // Feeding that result back to the class list adds one row to its sent list, formatted as
        // "title\nclass, date".
        shadowOf(list).receiveResult(started.intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        ListView sentList = list.findViewById(R.id.lst_sent_circular);
        assertEquals(1, sentList.getCount());
        assertEquals("Sports day\n2nd, " + sent.date, sentList.getItemAtPosition(0));
    }

    @Test
    public void anEmptySectionTitleDateOrDescriptionIsMarkedAndNothingIsSent() {
        TeacherAddCircularActivity act = compose();
        fill(act, "Sports day", "Bring your kit.");
        act.findViewById(R.id.btn_admin_cir_upload).performClick();
        // With no section picked, the section label turns this red and nothing is sent.
        int red = act.getResources().getColor(R.color.bg_apsent_leave);
        assertEquals(red, ((TextView) act.findViewById(R.id.txt_section_selection)).getCurrentTextColor());

        pickSection(act, "A");
        // Each field is emptied in turn and then restored, so each round has exactly one field
        // missing. Its hint turns red every time, and by the end no circular has been added and
        // the screen is still open.
        for (int id : new int[]{R.id.edt_admin_cir_title, R.id.edt_admin_cir_date, R.id.edt_admin_cir_desc}) {
            EditText field = act.findViewById(id);
            String kept = field.getText().toString();
            field.setText("");
            act.findViewById(R.id.btn_admin_cir_upload).performClick();
            settle();
            assertEquals(red, field.getCurrentHintTextColor());
            field.setText(kept);
        }
        assertEquals(SEEDED, server.data().circulars().size());
        assertTrue(!act.isFinishing());
    }

    private File file(String name, int size) throws Exception {
        File f = folder.newFile(name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Filling the file with i * 31, truncated to a byte, gives content that varies along
            // its length, so the byte comparison in `assertUploaded` would catch a reordered or
            // truncated upload.
            bytes[i] = (byte) (i * 31);
        }
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Opens the attachment dialog and taps one of its buttons; the pick it starts is returned. */
    private static ShadowActivity.IntentForResult attach(Activity act, int button) {
        act.findViewById(R.id.layout_circular_imgUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // the screen also asks for the permissions again; those requests stay unanswered
        ShadowActivity.IntentForResult started;
        // The screen starts permission requests for a result as well, so these are skipped until
        // the first real pick intent. That pick intent is what tests answer with `receiveResult`.
        do {
            started = shadowOf(act).getNextStartedActivityForResult();
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction()));
        return started;
    }

    private void assertUploaded(String fileType, File picked) throws Exception {
        List<SchoolData.Circular> circulars = server.data().circulars();
        SchoolData.Circular c = circulars.get(circulars.size() - 1);
        assertEquals(fileType, c.fileType);
        // The stored file's key is whatever follows "/files/" in the URL (seven characters), so a
        // URL ending in ".../files/notice.pdf" looks up "notice.pdf". Its stored bytes must equal
        // the picked file's.
        SchoolData.StoredFile stored = server.data().file(c.fileUrl.substring(c.fileUrl.indexOf("/files/") + 7));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), stored.content);
    }

    @Test
    public void aChosenFileAPhotoAndAGalleryImageAreUploadedWithTheirFileType() throws Exception {
        // Each entry holds the file name, the MIME type the provider reports, and the file type
        // the server should record. For example, both "image/png" and the gallery JPEG are
        // recorded as "image".
        String[][] chosen = {
                {"notice.pdf", "application/pdf", "pdf"},
                {"notice.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"},
                {"poster.png", "image/png", "image"},
                {"clip.mp4", "video/mp4", "video"}};
        for (String[] pick : chosen) {
            // A fresh compose screen is opened for each file, so every send adds exactly one
            // circular, and that circular is the last one.
            TeacherAddCircularActivity act = compose();
            pickSection(act, "A");
            fill(act, "With " + pick[0], "See the attachment.");
            File picked = file(pick[0], 2048);
            ShadowActivity.IntentForResult chooser = attach(act, R.id.btn_file);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            shadowOf(act).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(PickedFiles.add(picked, pick[1])));
            // Once a file is picked, the attachment label shows its display name instead of the
            // placeholder.
            assertEquals(pick[0], ((TextView) act.findViewById(R.id.edt_admincircular_uploadlist)).getText().toString());
            send(act);
            assertTrue(act.isFinishing());
            assertUploaded(pick[2], picked);
        }

        TeacherAddCircularActivity act = compose();
        pickSection(act, "A");
        fill(act, "From the gallery", "A picture.");
        File picture = file("gallery.jpg", 1024);
        ShadowActivity.IntentForResult gallery = attach(act, R.id.btn_gallery);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery pick targets MediaStore's external images, whose "media" authority the
        // provider also serves.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        shadowOf(act).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(PickedFiles.add(picture, "image/jpeg")));
        send(act);
        assertUploaded("image", picture);

        act = compose();
        pickSection(act, "A");
        fill(act, "A photo", "Taken now.");
        ShadowActivity.IntentForResult camera = attach(act, R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The camera result carries only a small bitmap in "data". The screen saves it through the
        // media store insert, which creates an IMG_ file in the test folder.
        shadowOf(act).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        send(act);
        assertTrue(act.isFinishing());
        // Only the camera's insert creates IMG_ files in this test, so the first one found is the
        // saved photo. It must be non-empty and must match the upload byte for byte.
        File saved = PickedFiles.FILES.values().stream().filter(f -> f.getName().startsWith("IMG_")).findFirst().get();
        assertTrue(saved.length() > 0);
        assertUploaded("image", saved);
    }

    @Test
    public void anOversizedVideoIsRefusedAndTheCircularGoesWithoutIt() throws Exception {
        File video = folder.newFile("long.mp4");
        try (RandomAccessFile raf = new RandomAccessFile(video, "rw")) {
            // setLength makes the file its full size without writing any bytes, so the provider
            // reports that length on SIZE.
            raf.setLength(20179L * 1024);
        }
        TeacherAddCircularActivity act = compose();
        pickSection(act, "A");
        fill(act, "Annual day video", "Too long to send.");
        ShadowActivity.IntentForResult chooser = attach(act, R.id.btn_file);
        shadowOf(act).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(PickedFiles.add(video, "video/mp4")));
        // The oversized pick is refused with a reminder, and the label goes back to the
        // placeholder, so nothing stays attached.
        assertEquals(act.getString(R.string.str_file_large_reminder), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(act.getString(R.string.str_uploa_list), ((TextView) act.findViewById(R.id.edt_admincircular_uploadlist)).getText().toString());
        send(act);
        assertTrue(act.isFinishing());
        SchoolData.Circular c = server.data().circulars().get(SEEDED);
        // The circular is still sent, with an empty file type and URL.
        assertEquals("", c.fileType);
        assertEquals("", c.fileUrl);
    }

    @Test
    public void aSentCircularShowsFirstOnTheStudentsCircularTileAndAPictureOpensFullScreen() {
        TeacherAddCircularActivity act = compose();
        pickSection(act, "A");
        fill(act, "Picnic on Friday", "Bring a packed lunch.");
        send(act);
        StudentListCircularActivity list = DashboardsTest.studentTile("aarav.patel@evrera.school", "stud101",
                "Circular", StudentListCircularActivity.class);
        ListView circulars = list.findViewById(R.id.lst_module_data);
        // The two seeded circulars plus the one just sent, with the new one in row 0.
        assertEquals(3, circulars.getCount());
        View row = circulars.getAdapter().getView(0, null, circulars);
        assertEquals("Picnic on Friday", text(row, R.id.txt_homework_subject));
        assertEquals("Bring a packed lunch.", text(row, R.id.txt_homework_desc));
        // Only the day of the month is shown in the date field. The teacher line has two spaces
        // after "By".
        assertEquals(new SimpleDateFormat("dd").format(new Date()), text(row, R.id.txt_homework_date));
        assertEquals("By  Anita Sharma", text(row, R.id.txt_homework_teachername));
        // Row 1 is a seeded circular that has a picture, so tapping it opens the full-screen
        // viewer with the picture's file URL.
        clickRow(circulars, 1);
        Intent picture = shadowOf(list).getNextStartedActivity();
        assertEquals(AppCustomGalleryEditeActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://localhost:8018/files/shapes.png", picture.getStringExtra("ImagePath"));
    }

    @Test
    public void aSectionPickedBeforeTheClassChangedIsNotSentWithTheNewClass() {
        TeacherAddCircularActivity act = compose();
        pickSection(act, "A");
        act.findViewById(R.id.txt_class_selection).performClick();
        settle();
        clickRow(dialogList(R.id.lst_calsslist_data), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_ok).performClick();
        fill(act, "Sports day", "Bring your kit.");
        // The section was picked for class "1st", so after the class changes the send goes nowhere
        // and the count stays at the seeded two.
        send(act);
        assertEquals(SEEDED, server.data().circulars().size());

        // Picking section A again under class "2nd" lets the same screen send. The ids stored are
        // class 2 and section 3.
        pickSection(act, "A");
        send(act);
        assertEquals(2, server.data().circulars().get(SEEDED).classId);
        assertEquals(3, server.data().circulars().get(SEEDED).sectionId);
    }

    @Test
    public void aCircularTheServerRefusesClosesTheLoaderAndShowsTheError() {
        TeacherAddCircularActivity act = compose();
        pickSection(act, "A");
        // A title of only spaces gets past the screen's empty-field check, but the server refuses
        // it, so nothing is stored.
        fill(act, "   ", "Bring your kit.");
        send(act);
        assertEquals(SEEDED, server.data().circulars().size());
        assertEquals(act.getString(R.string.str_invalid_reponse), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal no progress dialog may be left showing, and the error appears as the
        // invalid-response alert.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }

    @Test
    public void onAWifiOnlyDeviceAFailedRequestShowsTheErrorDialog() throws Exception {
        TeacherAddCircularActivity act = compose();
        try (ServerSocket refused = DashboardsTest.failRequests(server)) {
            server = null;
            TestSupport.wifiOnly();
            // The section picker's request is the one that fails; on a wifi-only device it ends in
            // the invalid-response alert.
            act.findViewById(R.id.txt_section_selection).performClick();
            settle();
            assertEquals(act.getString(R.string.str_invalid_reponse), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
