/*
 * Tests the attendance list adapter inside a real RecyclerView that is measured and laid out by
 * hand so that rows exist as children. The test owns the absent-roll list and hands it to the
 * adapter, which edits it as rows are tapped. The adapter also reads flags from the "TeAttendence"
 * preferences. When "tedate" is set, taps change nothing unless "teedite" is also set, and an
 * accepted tap sets "tesave".
 */
package com.evrera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.objects.StudentDetailsListObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The attendance screen's student list: search and marking students absent. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAttendenceListOnlineAdapterTest {

    /**
     * The test keeps these lists and passes them to the adapter, so assertions read the adapter's
     * changes directly.
     */
    private final List<StudentDetailsListObject> stuDetailsList = new ArrayList<>();
    private final List<String> rollnoList = new ArrayList<>();
    private TeacherAttendenceListOnlineAdapter adapter;
    private RecyclerView lstofStudent;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        stuDetailsList.add(student("1", "Asha Rao"));
        stuDetailsList.add(student("2", "Ben Okoro"));
        stuDetailsList.add(student("12", "Chloe Ng"));
        // Roll 2 starts out absent.
        rollnoList.add("2");
        // as the screen's onCreate leaves them: nothing to save, today's date
        prefs = act.getSharedPreferences("TeAttendence", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the adapter sees these values on its first tap.
        prefs.edit().putBoolean("tesave", false).putBoolean("tedate", false).commit();
        lstofStudent = new RecyclerView(act);
        lstofStudent.setLayoutManager(new LinearLayoutManager(act));
        adapter = new TeacherAttendenceListOnlineAdapter(act, stuDetailsList, rollnoList);
        lstofStudent.setAdapter(adapter);
        // Puts the list in the activity's window.
        act.setContentView(lstofStudent);
    }

    private static StudentDetailsListObject student(String roll, String name) {
        StudentDetailsListObject s = new StudentDetailsListObject();
        s.setStudentRollno(roll);
        s.setStudentName(name);
        return s;
    }

    private void layout() {
        // Without an exact measure and layout, the RecyclerView creates no child rows and
        // getChildCount stays 0. A 480 by 800 area is enough for all three rows.
        lstofStudent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lstofStudent.layout(0, 0, 480, 800);
    }

    private List<String> shownNames() {
        // Lays out again first, so a filter applied since the last call is reflected in the
        // children.
        layout();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lstofStudent.getChildCount(); i++) {
            names.add(((TextView) lstofStudent.getChildAt(i).findViewById(R.id.txt_student_name)).getText().toString());
        }
        return names;
    }

    private View row(String roll) {
        layout();
        for (int i = 0; i < lstofStudent.getChildCount(); i++) {
            View row = lstofStudent.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_student_rollno)).getText().toString().equals(roll)) {
                return row;
            }
        }
        // Thrown when the roll is not among the shown rows, for example when a filter has hidden
        // it.
        throw new AssertionError("no row for roll " + roll);
    }

    private static boolean shownAbsent(View row) {
        // A red circle behind the roll number is how the row shows an absent student.
        return shadowOf(row.findViewById(R.id.txt_student_rollno).getBackground()).getCreatedFromResId()
                == R.drawable.circle_red_background;
    }

    @Test
    public void searchMatchesNameOrRollAndAnEmptyQueryShowsEveryone() {
        // "CHL" matches Chloe regardless of case. "2" matches roll 2 and roll 12, so rolls match
        // anywhere in the text. An empty query brings everyone back in the original order.
        adapter.filter("CHL");
        assertEquals(Arrays.asList("Chloe Ng"), shownNames());
        adapter.filter("2");
        assertEquals(Arrays.asList("Ben Okoro", "Chloe Ng"), shownNames());
        adapter.filter("xyz");
        assertEquals(Arrays.asList(), shownNames());
        adapter.filter("");
        assertEquals(Arrays.asList("Asha Rao", "Ben Okoro", "Chloe Ng"), shownNames());
    }

    @Test
    public void tappingAStudentTogglesHisRollInTheAbsentList() {
        assertTrue(shownAbsent(row("2")));
        assertFalse(shownAbsent(row("1")));

        row("1").performClick();
        // The tap appends "1" after the existing "2", turns the row red and marks that there is
        // something to save.
        assertEquals(Arrays.asList("2", "1"), rollnoList);
        assertTrue(shownAbsent(row("1")));
        assertTrue(prefs.getBoolean("tesave", false));

        // Tapping a student already absent removes his roll from the list.
        row("2").performClick();
        assertEquals(Arrays.asList("1"), rollnoList);
        assertFalse(shownAbsent(row("2")));
    }

    @Test
    public void aPastDateCanBeChangedOnlyInEditMode() {
        // A past date without edit mode: the tap below leaves the list, the row colour and
        // "tesave" unchanged.
        prefs.edit().putBoolean("tedate", true).putBoolean("teedite", false).commit();
        row("1").performClick();
        assertEquals(Arrays.asList("2"), rollnoList);
        assertFalse(shownAbsent(row("1")));
        assertFalse(prefs.getBoolean("tesave", false));

        // With edit mode on, the same tap is accepted and appends "1".
        prefs.edit().putBoolean("teedite", true).commit();
        row("1").performClick();
        assertEquals(Arrays.asList("2", "1"), rollnoList);
    }
}
