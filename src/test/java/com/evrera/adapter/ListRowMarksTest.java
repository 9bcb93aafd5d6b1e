/*
 * Checks the marks three list adapters set in getView: the count badge on module tiles, the "new"
 * mark on homework and result rows, and the tick on a class row. Each test passes a row from one
 * position back as the recycled view for another. That proves each adapter resets the mark rather
 * than only setting it. A plain Activity supplies context, and a FrameLayout serves as the
 * inflation parent.
 */
package com.evrera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrera.R;
import com.evrera.objects.SchoolListOfClassObject;
import com.evrera.objects.StudentListModuleObject;
import com.evrera.objects.StudentListResultObject;
import com.evrera.objects.TeacherListHomeworkObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The marks the list adapters put on rows: tile badges, "new" rows, ticked classes. */
@RunWith(RobolectricTestRunner.class)
public class ListRowMarksTest {

    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Used only as the parent for inflation; rows are never attached to it.
     */
    private final FrameLayout parent = new FrameLayout(act);

    @Test
    public void moduleBadgeShowsTheCountAndHidesAtZeroOnARecycledTile() {
        List<StudentListModuleObject> tiles = new ArrayList<>();
        // The first tile has count 3, so its badge should show "3"; the second has 0, so its badge
        // should hide.
        tiles.add(tile(3));
        tiles.add(tile(0));
        StudentModuleListAdapter adapter = new StudentModuleListAdapter(act, tiles);

        View row = adapter.getView(0, null, parent);
        TextView badge = row.findViewById(R.id.txt_notification_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Rebinding the same row view for the zero-count tile. The badge variable still points at
        // the same view, and the test expects INVISIBLE, not GONE.
        adapter.getView(1, row, parent);
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void homeworkAndResultRowsAreMarkedNewByTheScreensLastSeenIds() {
        List<TeacherListHomeworkObject> homework = Arrays.asList(homework(5), homework(4));
        // Homework 5 is in the passed id list and gets the visible mark. Homework 4 is not in the
        // list, so the same row, rebound for it, hides the mark with GONE.
        StudentListHomeworkAdapter homeAdapter = new StudentListHomeworkAdapter(act, homework, Arrays.asList(5));
        View row = homeAdapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_new_mark).getVisibility());
        homeAdapter.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.txt_new_mark).getVisibility());

        List<StudentListResultObject> exams = Arrays.asList(exam("11"), exam("10"));
        // With 10 as the last argument, exam "11" gets the mark and exam "10" does not.
        StudentListResultAdapter resultAdapter = new StudentListResultAdapter(act, exams, "1", "2", "3", 10);
        row = resultAdapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_new_mark).getVisibility());
        resultAdapter.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.txt_new_mark).getVisibility());
    }

    @Test
    public void circularClassTapTogglesTheClassAndItsBox() {
        SchoolListOfClassObject classObject = new SchoolListOfClassObject();
        classObject.setClassName("5");
        TeacherListOfClassCircularAdapter adapter = new TeacherListOfClassCircularAdapter(act, Arrays.asList(classObject));

        // Each call flips the stored flag. The first call sets it, and the second call below
        // clears it, and the recycled row's box follows.
        adapter.setCheckBox(0);
        assertTrue(adapter.getAllData().get(0).isCheckbox());
        View row = adapter.getView(0, null, parent);
        assertTrue(((CheckBox) row.findViewById(R.id.check_class)).isChecked());
        adapter.setCheckBox(0);
        adapter.getView(0, row, parent);
        assertFalse(((CheckBox) row.findViewById(R.id.check_class)).isChecked());
    }

    /**
     * Only the count differs between tiles; the image and name are fixed.
     */
    private static StudentListModuleObject tile(int count) {
        StudentListModuleObject tile = new StudentListModuleObject();
        tile.setImage(R.drawable.ic_homework);
        tile.setName("Home Work");
        tile.setNotiCount(count);
        return tile;
    }

    private static TeacherListHomeworkObject homework(int id) {
        TeacherListHomeworkObject homework = new TeacherListHomeworkObject();
        homework.setHomeId(id);
        return homework;
    }

    private static StudentListResultObject exam(String id) {
        StudentListResultObject exam = new StudentListResultObject();
        exam.setExamId(id);
        return exam;
    }
}
