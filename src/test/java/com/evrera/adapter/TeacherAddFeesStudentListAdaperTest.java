/*
 * Tests the roll-number grid adapter. It is built from a count and the caller's own list of marked
 * rolls, and it edits that list in place as cells are tapped. Each cell shows its position plus
 * one as the roll number. The background is red while that roll is in the list and the present
 * drawable once it is removed.
 */
package com.evrera.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherAddFeesStudentListAdaperTest {

    @Test
    public void tappingARollTogglesItInTheCallersListAndOnTheRedCircle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rolls = new ArrayList<>(Arrays.asList("2"));
        // the screen passes the roll count + 1: three students
        TeacherAddFeesStudentListAdaper adapter = new TeacherAddFeesStudentListAdaper(4, rolls, activity);
        assertEquals(3, adapter.getItemCount());

        RecyclerView grid = new RecyclerView(activity);
        // The grid only gives createViewHolder a parent; the test binds the holder by hand.
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        TeacherAddFeesStudentListAdaper.ViewHolder holder = adapter.createViewHolder(grid, 0);
        // Position 1 shows roll "2", which is already in the list, so its cell starts red.
        adapter.bindViewHolder(holder, 1);
        TextView cell = holder.txtsStrollno;
        assertEquals("2", cell.getText().toString());
        assertEquals(R.drawable.circle_red_background, shadowOf(cell.getBackground()).getCreatedFromResId());

        cell.performClick();
        // The tap removes "2" from the caller's list itself, not from a copy, and switches the
        // background at once.
        assertEquals(new ArrayList<String>(), rolls);
        assertEquals(R.drawable.app_attendence_present, shadowOf(cell.getBackground()).getCreatedFromResId());

        // The same holder is rebound to position 2, roll "3". Tapping adds "3", which is not in
        // the list.
        adapter.bindViewHolder(holder, 2);
        cell.performClick();
        assertEquals(Arrays.asList("3"), rolls);
    }
}
