/*
 * Builds both attendance demo screens under Robolectric, started with the extras a host would
 * pass, and checks their RecyclerView rows and the student screen's month picker. The texts helper
 * lays each list out at 480 by 1600 pixels so its rows exist, then reads one text view from every
 * child row in order.
 */
package com.evrera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The two attendance demo screens, started as the host starts them: their rows and the student's month picker. */
@RunWith(RobolectricTestRunner.class)
public class NewCompnyAttdenceDemoActivitiesTest {

    private static List<String> texts(Activity act, int listId, int rowTextId) {
        RecyclerView list = act.findViewById(listId);
        // Measure and layout are forced because a RecyclerView creates its child rows only when
        // laid out; the result holds the rows that fit in 1600 px, not necessarily the adapter's
        // full count.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(rowTextId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theTeacherScreenListsItsStudents() {
        Activity act = Robolectric.buildActivity(NewCompnyAttdenceDemoTecaherSideActivity.class).setup().get();
        assertEquals(Arrays.asList("Alex Morgan", "Jamie Lane", "Sam Carter", "Robin Brook", "Casey Brook"),
                texts(act, R.id.lst_student, R.id.txt_student_name));
    }

    @Test
    public void theStudentScreenListsItsDaysAndItsMonthPickerChangesTheTitle() {
        // The student screen gets the school id extra a host sends; the teacher screen is built
        // with none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCompnyAttdenceDemoStudentSideActivity.class)
                .putExtra("loginSchoolid", "18");
        NewCompnyAttdenceDemoStudentSideActivity act =
                Robolectric.buildActivity(NewCompnyAttdenceDemoStudentSideActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("12", "13", "14", "15", "16"), texts(act, R.id.lst_cal_data, R.id.txt_atten_day));

        // Tapping the title shows a date picker fragment tagged datepicker; idling the looper lets
        // the fragment create its dialog before the lookup.
        act.txtactionTitale.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) act.getFragmentManager().findFragmentByTag("datepicker");
        DatePickerDialog picker = (DatePickerDialog) fragment.getDialog();
        // Months are zero-based, so month 2 is March, and confirming the picker sets the title to
        // March 2026.
        picker.updateDate(2026, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("March 2026", act.txtactionTitale.getText().toString());
    }
}
