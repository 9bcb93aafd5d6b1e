/*
 * Tests two chat adapters with a plain Robolectric Activity for context and resources.
 * StudentforTecherHistoryChatAdapter places each message by its sender type, and
 * TeachergetChatStudentAllListAdapter narrows students by name through its Filter. The helpers
 * drive android.widget.Filter in two ways. filter runs the full cycle and pumps the main looper
 * until the completion listener fires. countAfterFilteringOffTheMainThread calls only
 * performFiltering, on a worker thread, to show that the shown count does not change until the
 * results are published.
 */
package com.evrera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrera.R;
import com.evrera.objects.StudentListChatObject;
import com.evrera.objects.TeacherGetStudentListforChatObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChatAdaptersTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The time is always "10:30"; the caller chooses the type and date.
     */
    private static StudentListChatObject message(String type, String text, String date) {
        StudentListChatObject m = new StudentListChatObject();
        m.setMsgType(type);
        m.setMsg(text);
        m.setMsgDate(date);
        m.setMsgTime("10:30");
        return m;
    }

    @Test
    public void studentMessagesSitRightAndTeacherMessagesLeftWithTimeAloneForToday() {
        // Formats today as, for example, "5 Mar". The adapter is expected to show only the time
        // when the date is today, and "time,date" otherwise. "0 Jan" never matches a real day, so
        // it gives "10:30,0 Jan".
        String today = new SimpleDateFormat("d MMM").format(new Date());
        StudentforTecherHistoryChatAdapter adapter = new StudentforTecherHistoryChatAdapter(activity, Arrays.asList(
                message(activity.getString(R.string.str_user_type_st), "May I leave early?", today),
                message(activity.getString(R.string.str_user_type_te), "Yes", "0 Jan")));
        // Serves only as the parent getView inflates rows into.
        ListView parent = new ListView(activity);

        View student = adapter.getView(0, null, parent);
        View teacher = adapter.getView(1, null, parent);
        assertEquals(Gravity.RIGHT, side(student));
        assertEquals(Gravity.LEFT, side(teacher));
        assertEquals(R.drawable.side_nav_bar, background(student));
        assertEquals(R.drawable.app_rounded_texbox_add, background(teacher));
        assertEquals("10:30", ((TextView) student.findViewById(R.id.txt_user_chat_time)).getText().toString());
        assertEquals("10:30,0 Jan", ((TextView) teacher.findViewById(R.id.txt_user_chat_time)).getText().toString());
    }

    private static int side(View row) {
        // Masks out the vertical bits, so RIGHT combined with CENTER_VERTICAL still compares equal
        // to RIGHT.
        return ((LinearLayout) row.findViewById(R.id.singleMessageContainer)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private static int background(View row) {
        // Robolectric's drawable shadow reports which resource id the background was created from.
        return shadowOf(row.findViewById(R.id.txt_user_chat_msg).getBackground()).getCreatedFromResId();
    }

    private static TeacherGetStudentListforChatObject student(String name) {
        TeacherGetStudentListforChatObject s = new TeacherGetStudentListforChatObject();
        s.setTegetStName(name);
        s.setTegetStuRollno("1");
        s.setTegetStGender("female");
        // The other fields are set so that binding a row has values to show; the profile picture
        // is left empty.
        s.setTegetStProfilepic("");
        return s;
    }

    @Test
    public void studentListFiltersByNameIgnoringCaseAndAnEmptyQueryRestoresAll() throws InterruptedException {
        TeachergetChatStudentAllListAdapter adapter = new TeachergetChatStudentAllListAdapter(activity,
                new ArrayList<>(Arrays.asList(student("Anna Rao"), student("Vikram"), student("Joanna"))));

        // "ANNA" matches "Anna Rao" and "Joanna" but not "Vikram", so matching is case-insensitive
        // and looks anywhere in the name.
        filter(adapter, "ANNA");
        assertEquals(2, adapter.getItemCount());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The holder is created and bound by hand with no layout pass. Position 1 then shows
        // Joanna, so the filtered list keeps the original order.
        TeachergetChatStudentAllListAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Joanna", ((TextView) holder.itemView.findViewById(R.id.txt_st_name)).getText().toString());

        filter(adapter, "zoe");
        assertEquals(0, adapter.getItemCount());
        // After "zoe" gave no rows, an empty query must bring back all three students from the
        // full list.
        filter(adapter, "");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void theShownStudentsChangeOnlyWhenTheFilterPublishesOnTheMainThread() throws Exception {
        TeachergetChatStudentAllListAdapter adapter = new TeachergetChatStudentAllListAdapter(activity,
                new ArrayList<>(Arrays.asList(student("Anna Rao"), student("Vikram"))));
        // After filtering alone on the worker thread, the count is still 2. Only the full cycle
        // below, which publishes, brings it to 1.
        assertEquals(2, countAfterFilteringOffTheMainThread(adapter, "anna"));
        filter(adapter, "anna");
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Runs the filtering step on a thread of its own, as Filter does on a device (Robolectric's
     * Filter runs both steps at once), and gives the item count shown then; the result is not published.
     */
    static int countAfterFilteringOffTheMainThread(RecyclerView.Adapter<?> adapter, String query) throws Exception {
        // The cast only works for adapters that implement Filterable.
        Filter filter = ((android.widget.Filterable) adapter).getFilter();
        // Reflection is needed because performFiltering is protected on Filter.
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        AtomicReference<Exception> failed = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                // An exception thrown inside filtering arrives wrapped in
                // InvocationTargetException, which is a ReflectiveOperationException. It is stored
                // so that assertNull fails the test on the calling thread.
                perform.invoke(filter, query);
            } catch (ReflectiveOperationException e) {
                failed.set(e);
            }
        });
        worker.start();
        // join ensures the count is read only after filtering has finished.
        worker.join();
        assertNull(failed.get());
        return adapter.getItemCount();
    }

    /** The filter works on its own thread and publishes on the main looper. */
    static void filter(android.widget.Filterable adapter, String query) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // The listener runs after the results are published on the main looper. The loop idles
        // that looper every 5 ms and ends only when the listener has run.
        adapter.getFilter().filter(query, count -> done.set(true));
        while (!done.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
