/*
 * Covers the teacher's exam flow (a class list, the exam list filtered by a picked section, adding
 * and deleting exams, one exam's marks) and a student's result list and its detail, each test
 * against a freshly started local server. Helpers drive the section-picker dialog and read exam
 * rows from the list's item objects. The add test carries the for-result intent from the exam list
 * to the add screen and feeds the add screen's result back with receiveResult. Server state is
 * read through server.data() and the local cache through a SQL count via MyDbSource.
 */
package com.evrera.activity;

import static com.evrera.TestSupport.clickRow;
import static com.evrera.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.TestSupport;
import com.evrera.connection.AppConfigApi;
import com.evrera.connection.AppController;
import com.evrera.helper.MyDbSource;
import com.evrera.objects.SchoolListOfSectionObject;
import com.evrera.objects.StudentListResultObject;
import com.evrera.objects.TeacherListResultObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** Issue 9: a teacher's exams (class list, exam list, adding an exam, its marks) and a student's results. */
@RunWith(RobolectricTestRunner.class)
public class TeacherExamsTest {

    /**
     * Nulled by tests that hand the server to failRequests, so tearDown skips stopping it.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** The exam list as the class list opens it for class "1st" of teacher 1 (Anita Sharma). */
    private static TeacherListResultActivity examList() {
        // Calssid is put as an int while teacher and school ids are strings; the screen is not
        // settled here because callers pick a section first and pickSection settles.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherListResultActivity.class)
                .putExtra("teacher_id", "1").putExtra("Calssid", 1).putExtra("CalssName", "1st")
                .putExtra("teacher_name", "Anita Sharma").putExtra("loginSchoolid", "18");
        return Robolectric.buildActivity(TeacherListResultActivity.class, intent).setup().get();
    }

    private static void pickSection(Activity act, String name) {
        // Tapping the section label opens the picker dialog; settle comes before reading
        // ShadowDialog's latest dialog so the dialog exists.
        act.findViewById(R.id.txt_section_selection).performClick();
        settle();
        ListView sections = ShadowDialog.getLatestDialog().findViewById(R.id.lst_sectionlist_data);
        for (int i = 0; i < sections.getCount(); i++) {
            // Matches on the item object's section name, not on row text, and taps the first
            // match.
            if (name.equals(((SchoolListOfSectionObject) sections.getItemAtPosition(i)).getSectionName())) {
                clickRow(sections, i);
                settle();
                return;
            }
        }
        // Reached only when no row carries that name, failing the test with the missing name.
        throw new AssertionError("no section " + name);
    }

    private static List<String> examNames(ListView exams) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < exams.getCount(); i++) {
            names.add(((TeacherListResultObject) exams.getItemAtPosition(i)).getExamName());
        }
        return names;
    }

    private static int cachedExams(int examId) {
        // Counts the rows cached locally for one exam id, passed as a bound string argument.
        return MyDbSource.getQueryResult("SELECT * FROM teacher_added_exam_list WHERE exam_id = ?", String.valueOf(examId)).getCount();
    }

    @Test
    public void createExamTileClassOpensTheExamsOfAPickedSection() {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), TeacherClassListForResultActivity.class)
                .putExtra("teacher_id", "1").putExtra("teacher_name", "Anita Sharma")
                .putExtra("teClassid", "1").putExtra("teSectionid", "1").putExtra("loginSchoolid", "18");
        TeacherClassListForResultActivity classList = Robolectric.buildActivity(TeacherClassListForResultActivity.class, tile).setup().get();
        settle();
        assertEquals("Create Exam", ((TextView) classList.findViewById(R.id.module_name)).getText().toString());
        clickRow(classList.findViewById(R.id.recy_classlist), 0);
        Intent started = shadowOf(classList).getNextStartedActivity();
        assertEquals(TeacherListResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("Calssid", 0));
        assertEquals("1st", started.getStringExtra("CalssName"));

        TeacherListResultActivity act = Robolectric.buildActivity(TeacherListResultActivity.class, started).setup().get();
        ListView exams = act.findViewById(R.id.lst_exam_data);
        // The exam list stays hidden until a section is picked.
        assertEquals(View.GONE, exams.getVisibility());
        pickSection(act, "A");
        assertEquals(List.of("Half Yearly", "Unit Test 1"), examNames(exams));
        assertEquals(View.VISIBLE, exams.getVisibility());
        // Loading section A stores its exams locally; exam 3 is the Half Yearly row, as the delete
        // test shows by removing row 0.
        assertEquals(1, cachedExams(3));

        // a section with none of this teacher's exams
        pickSection(act, "B");
        // The list empties and the no-exam alert appears.
        assertEquals(0, exams.getCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_exam_Alret).getVisibility());
    }

    private static void longPressAndConfirm(ListView exams, int position) {
        // Calls the long-click listener directly with a freshly rendered row, passing the position
        // as both position and id.
        exams.getOnItemLongClickListener().onItemLongClick(exams, exams.getAdapter().getView(position, null, exams), position, position);
        // Confirming the delete dialog's positive button sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_positive).performClick();
        settle();
    }

    @Test
    public void aLongPressDeletesTheExamUnlessTheServerRefuses() {
        TeacherListResultActivity act = examList();
        pickSection(act, "A");
        ListView exams = act.findViewById(R.id.lst_exam_data);
        longPressAndConfirm(exams, 0);
        // Row 0 was exam 3: it is gone from the server and from the cache, leaving one row.
        assertNull(server.data().exam(3));
        assertEquals(0, cachedExams(3));
        assertEquals(List.of("Unit Test 1"), examNames(exams));

        // gone from the server already: the server refuses, the row leaves the screen, the cache keeps it
        server.data().removeExam(1);
        // Row 0 is now exam 1, already removed on the server, so this delete is refused.
        longPressAndConfirm(exams, 0);
        assertEquals(0, exams.getCount());
        assertEquals(1, cachedExams(1));
    }

    /** The exam list's add button, then the add screen with section "A" picked. */
    private static TeacherAddExamNmaeListResultActivity addScreen(TeacherListResultActivity list, ShadowActivity.IntentForResult[] started) {
        // The caller needs the for-result intent later for receiveResult, so the helper returns it
        // through the one-slot array alongside the activity.
        list.findViewById(R.id.fbn_exam_add).performClick();
        started[0] = shadowOf(list).getNextStartedActivityForResult();
        // The add screen receives the class id 1 as an int, as the list was opened with.
        assertEquals(1, started[0].intent.getIntExtra("Calssid", 0));
        TeacherAddExamNmaeListResultActivity act = Robolectric.buildActivity(TeacherAddExamNmaeListResultActivity.class, started[0].intent).setup().get();
        pickSection(act, "A");
        ((EditText) act.findViewById(R.id.edt_exam_name)).setText("Unit Test 2");
        ((EditText) act.findViewById(R.id.edt_exam_total_marks)).setText("25");
        ((EditText) act.findViewById(R.id.edt_exam_note)).setText("Chapter 4.");
        return act;
    }

    private static void tick(ListView subjects, int position) {
        ((CheckBox) subjects.getAdapter().getView(position, null, subjects).findViewById(R.id.check_exam)).performClick();
    }

    @Test
    public void anAddedExamIsSavedForTheTickedSubjectsAndJoinsTheExamList() {
        TeacherListResultActivity list = examList();
        // One slot, filled by addScreen.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TeacherAddExamNmaeListResultActivity act = addScreen(list, started);
        act.findViewById(R.id.edt_exam_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December: the server receives 2026-12-20 and
        // the returned object holds 20-12-2026.
        picker.updateDate(2026, 11, 20);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        ListView subjects = act.findViewById(R.id.lst_exam_subject);
        assertEquals(2, subjects.getCount());
        // Ticking 0, then 1, then 0 again leaves only the second subject ticked, so one exam (id
        // 6, subjectId 2) is saved and no exam 7.
        tick(subjects, 0);
        tick(subjects, 1);
        tick(subjects, 0);
        act.findViewById(R.id.txt_exam_save).performClick();
        settle();

        assertTrue(act.isFinishing());
        SchoolData.Exam saved = server.data().exam(6);
        assertEquals(2, saved.subjectId);
        assertEquals("2026-12-20", saved.examDate);
        assertEquals(1, saved.sectionId);
        assertNull(server.data().exam(7));
        // The result intent's "object" extra carries the saved exam, with its id and its date in
        // day-month-year order.
        TeacherListResultObject returned = (TeacherListResultObject) shadowOf(act).getResultIntent().getSerializableExtra("object");
        assertEquals("20-12-2026", returned.getExamCreateDate());
        assertEquals(6, returned.getExamId());

        // Delivers the add screen's result to the list as a return would, and the new exam appears
        // first before any reload.
        shadowOf(list).receiveResult(started[0].intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        ListView exams = list.findViewById(R.id.lst_exam_data);
        assertEquals("Unit Test 2", examNames(exams).get(0));
        // Picking section A again reloads from the server, which lists the new exam ahead of the
        // two seeded ones.
        pickSection(list, "A");
        assertEquals(List.of("Unit Test 2", "Half Yearly", "Unit Test 1"), examNames(exams));
    }

    @Test
    public void anExamWithNoSubjectTickedIsNotSent() {
        // Name, marks, note and section are filled but no subject is ticked.
        TeacherAddExamNmaeListResultActivity act = addScreen(examList(), new ShadowActivity.IntentForResult[1]);
        act.findViewById(R.id.txt_exam_save).performClick();
        settle();
        // The save is refused with the tick-a-subject alert: no exam 6 reaches the server and the
        // screen stays open.
        assertEquals(act.getString(R.string.str_tick_subject), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server.data().exam(6));
        assertTrue(!act.isFinishing());
    }

    @Test
    public void anExamDateInAnotherFormIsShownAsTheServerSentIt() {
        // Stores the date in a slash form; the list must show it unchanged rather than reformat
        // it.
        server.data().exam(3).examDate = "20/12/2026";
        TeacherListResultActivity act = examList();
        pickSection(act, "A");
        ListView exams = act.findViewById(R.id.lst_exam_data);
        assertEquals(List.of("Half Yearly", "Unit Test 1"), examNames(exams));
        assertEquals("20/12/2026", ((TeacherListResultObject) exams.getItemAtPosition(0)).getExamCreateDate());
    }

    @Test
    public void onAWifiOnlyDeviceAnExamIsDeletedAndAFailedRequestShowsTheErrorDialog() throws IOException {
        TestSupport.wifiOnly();
        TeacherListResultActivity act = examList();
        pickSection(act, "A");
        // With the device set to Wi-Fi only, a delete still reaches the server.
        longPressAndConfirm(act.findViewById(R.id.lst_exam_data), 0);
        assertNull(server.data().exam(3));
        try (ServerSocket refused = DashboardsTest.failRequests(server)) {
            server = null;
            // With the server handed to failRequests, the request made when the picker is reopened
            // fails and the invalid-response alert is shown.
            act.findViewById(R.id.txt_section_selection).performClick();
            settle();
            assertEquals(act.getString(R.string.str_invalid_reponse), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    private static String cell(View row, int id) {
        // Reads a TextView's text from a rendered row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedExamShowsEachStudentsMarksAndWhoWasAbsent() {
        TeacherListResultActivity list = examList();
        pickSection(list, "A");
        // Row 0 of section A is the Half Yearly exam, whose name becomes the detail screen's
        // title.
        clickRow(list.findViewById(R.id.lst_exam_data), 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        TeacherExamDetailListForResultActivity act = Robolectric.buildActivity(TeacherExamDetailListForResultActivity.class, started).setup().get();
        settle();
        assertEquals("Half Yearly", ((TextView) act.findViewById(R.id.module_name)).getText().toString());
        ListView marks = act.findViewById(R.id.lst_exam_detail);
        // Four student rows: row 0 has marks 71 of 80 and is Present, row 1 is Absent.
        assertEquals(4, marks.getCount());
        View row = marks.getAdapter().getView(0, null, marks);
        assertEquals("Aarav Patel", cell(row, R.id.txt_rv_subject));
        assertEquals("71", cell(row, R.id.txt_rv_obtainmark));
        assertEquals("80", cell(row, R.id.txt_rv_totalmark));
        assertEquals("Present", cell(row, R.id.txt_rv_satus));
        row = marks.getAdapter().getView(1, null, marks);
        assertEquals("102", cell(row, R.id.txt_rv_exmid));
        assertEquals("Absent", cell(row, R.id.txt_rv_satus));

        // Built with no intent; its title sits in the action bar's custom view, not in the layout.
        TeacherViewResultActivity view = Robolectric.buildActivity(TeacherViewResultActivity.class).setup().get();
        assertEquals("Result", ((TextView) view.getSupportActionBar().getCustomView().findViewById(R.id.module_name)).getText().toString());
    }

    @Test
    public void aStudentsResultsLoadMarkTheNewRefreshAndOpenTheirDetail() {
        // A stored result count of 2 under ResultNotifi; with it, row 0 shows the new mark and row
        // 1 does not.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ResultNotifi", 0);
        prefs.edit().putInt("resultcount", 2).commit();
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), StudentListExamwiseResultActivity.class)
                .putExtra("student_roll_number", "1").putExtra("student_id", "101").putExtra("class_id", "1")
                .putExtra("stSectionid", "1").putExtra("loginSchoolid", "18");
        StudentListExamwiseResultActivity act = Robolectric.buildActivity(StudentListExamwiseResultActivity.class, tile).setup().get();
        settle();
        ListView results = act.findViewById(R.id.lst_result_data);
        assertEquals(3, results.getCount());
        assertEquals(View.VISIBLE, results.getAdapter().getView(0, null, results).findViewById(R.id.txt_new_mark).getVisibility());
        assertEquals(View.GONE, results.getAdapter().getView(1, null, results).findViewById(R.id.txt_new_mark).getVisibility());

        // Adds this student's marks to exam 5 on the server; the refresh grows the list from 3 to
        // 4 with exam 5 first.
        SchoolData.Result marks = new SchoolData.Result();
        marks.studentId = 101;
        marks.marks = "66";
        server.data().exam(5).results.add(marks);
        act.onRefresh();
        settle();
        assertEquals(4, results.getCount());
        assertEquals("5", ((StudentListResultObject) results.getItemAtPosition(0)).getExamId());

        clickRow(results, 0);
        // The detail intent carries the class id under student_class_id, the student id, and the
        // tapped result object.
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(StudentListDetailForResultActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("student_class_id"));
        assertEquals("101", detail.getStringExtra("student_id"));
        assertEquals("5", ((StudentListResultObject) detail.getSerializableExtra("Resultobj")).getExamId());
    }

    @Test
    public void aStudentTapsAnExamOnTheResultTileAndSeesHisMarksInIt() {
        // Opens the results through the student dashboard's Result tile with that student's login
        // instead of a hand-made intent.
        StudentListExamwiseResultActivity results = DashboardsTest.studentTile("aarav.patel@evrera.school", "stud101",
                "Result", StudentListExamwiseResultActivity.class);
        clickRow(results.findViewById(R.id.lst_result_data), 0);
        StudentListDetailForResultActivity act = TestSupport.follow(results, StudentListDetailForResultActivity.class);
        settle();
        assertEquals("Result", ((TextView) act.findViewById(R.id.module_name)).getText().toString());
        ListView marks = act.findViewById(R.id.lst_module_data);
        // One row: this student's marks in the tapped exam.
        assertEquals(1, marks.getCount());
        View row = marks.getAdapter().getView(0, null, marks);
        assertEquals("71", cell(row, R.id.txt_rv_obtainmark));
        assertEquals("80", cell(row, R.id.txt_rv_totalmark));
        assertEquals("Present", cell(row, R.id.txt_rv_satus));
    }

    /** The intent the student dashboard's Result tile opens the results with (Aarav Patel). */
    private static Intent resultsTile() {
        // Same extras as the intent built in the refresh test.
        return new Intent(RuntimeEnvironment.getApplication(), StudentListExamwiseResultActivity.class)
                .putExtra("student_roll_number", "1").putExtra("student_id", "101").putExtra("class_id", "1")
                .putExtra("stSectionid", "1").putExtra("loginSchoolid", "18");
    }

    @Test
    public void onAWifiOnlyDeviceAFailedResultsRequestSaysSo() {
        // The URL is static shared state, so it is saved here and restored in finally for the
        // tests that follow.
        String url = AppConfigApi.strGetresultList;
        AppConfigApi.strGetresultList = "http://localhost:1/api/student_results"; // nothing answers there
        try {
            TestSupport.wifiOnly();
            StudentListExamwiseResultActivity act = Robolectric.buildActivity(StudentListExamwiseResultActivity.class, resultsTile()).setup().get();
            settle();
            assertEquals(act.getString(R.string.str_invalid_reponse),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppConfigApi.strGetresultList = url;
        }
    }

    @Test
    public void aClosedResultsScreenNoLongerListensForNotices() {
        // The app-wide observer's count is taken first, so the check measures only this screen's
        // registration.
        AppController.ValueObserver notices = AppController.getInstance().getObserver();
        int before = notices.countObservers();
        ActivityController<StudentListExamwiseResultActivity> results =
                Robolectric.buildActivity(StudentListExamwiseResultActivity.class, resultsTile()).setup();
        // setup registers exactly one observer.
        assertEquals(before + 1, notices.countObservers());
        settle();
        // Running pause, stop and destroy must remove it, bringing the count back.
        results.pause().stop().destroy();
        assertEquals(before, notices.countObservers());
    }
}
