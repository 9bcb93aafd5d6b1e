/*
 * Tests two exam adapters through getView on a plain Activity. The subject checklist adds and
 * removes subject ids in the caller's own chosen list as boxes are tapped. The result list shows
 * each student's marks and a status. Row views are passed back for other positions to check that
 * each box follows the chosen list rather than the subject the row showed before.
 */
package com.evrera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.objects.SchoolListOfSubjectObject;
import com.evrera.objects.TeacherExamDetailsResultObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherExamAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Serves only as the parent getView inflates rows into.
     */
    private final ListView parent = new ListView(activity);

    private static SchoolListOfSubjectObject subject(int id, String name) {
        SchoolListOfSubjectObject s = new SchoolListOfSubjectObject();
        s.setSubjectId(id);
        s.setSubjectName(name);
        return s;
    }

    @Test
    public void subjectChecklistTicksIdsInAndOutOfTheCallersListAcrossReusedRows() {
        List<SchoolListOfSubjectObject> subjects = Arrays.asList(subject(11, "Maths"), subject(22, "Science"), subject(33, "English"));
        List<Integer> chosen = new ArrayList<>(Arrays.asList(22));
        // Only Science, id 22, starts out chosen; the third argument is an empty list.
        TecherExmasubjectListAdapter adapter = new TecherExmasubjectListAdapter(activity, subjects, new ArrayList<>(), chosen);

        View row = adapter.getView(0, null, parent);
        CheckBox box = row.findViewById(R.id.check_exam);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertFalse(box.isChecked());
        // Ticking Maths appends its id 11 after 22.
        box.performClick();
        assertEquals(Arrays.asList(22, 11), chosen);

        // the same row view shown for another subject: its box follows that subject, the ticks stay
        assertTrue(((CheckBox) adapter.getView(1, row, parent).findViewById(R.id.check_exam)).isChecked());
        // The same row reused for English, id 33, must show an empty box. Rebinding must not
        // remove 11 from the list as a side effect.
        adapter.getView(2, row, parent);
        assertEquals("English", ((TextView) row.findViewById(R.id.txt_subject_name)).getText().toString());
        assertFalse(box.isChecked());
        assertEquals(Arrays.asList(22, 11), chosen);
        // Ticking English appends 33.
        box.performClick();
        assertEquals(Arrays.asList(22, 11, 33), chosen);

        // Back on Maths the box is ticked again. Unticking it removes only 11, and 22 and 33 keep
        // their order.
        adapter.getView(0, row, parent);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(Arrays.asList(22, 33), chosen);
    }

    private static TeacherExamDetailsResultObject marks(String name, String obtained, String total) {
        TeacherExamDetailsResultObject m = new TeacherExamDetailsResultObject();
        // Every row uses the same student id, 7; only the name and marks differ.
        m.setExamStudentId(7);
        m.setExamStudnetName(name);
        m.setExaObtainMarks(obtained);
        m.setExmTotalMark(total);
        return m;
    }

    @Test
    public void resultRowShowsObtainedAndTotalMarksInTheirOwnPlacesAndAbsentForZero() {
        // The third argument is null; the rows below bind without it.
        TecherResultListDetailsAdapter adapter = new TecherResultListDetailsAdapter(activity,
                Arrays.asList(marks("Asha", "45", "100"), marks("Ravi", "0", "100")), null);

        // Obtained 45 of 100 must land in their own fields with status "Present". The reused row
        // for the mark "0" must switch the status to "Absent".
        View row = adapter.getView(0, null, parent);
        assertEquals("45", ((TextView) row.findViewById(R.id.txt_rv_obtainmark)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.txt_rv_totalmark)).getText().toString());
        assertEquals("Present", ((TextView) row.findViewById(R.id.txt_rv_satus)).getText().toString());
        assertEquals("Absent", ((TextView) adapter.getView(1, row, parent).findViewById(R.id.txt_rv_satus)).getText().toString());
    }
}
