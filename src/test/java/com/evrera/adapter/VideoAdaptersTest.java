/*
 * Checks the search filter of two video list adapters, which match a query against each video's
 * subject without regard to case. Each test runs the same steps on both adapters in turn.
 * Filtering goes through the helpers shared from the chat adapter tests, and each check reads the
 * row count the adapter then reports.
 */
package com.evrera.adapter;

import static com.evrera.adapter.ChatAdaptersTest.countAfterFilteringOffTheMainThread;
import static com.evrera.adapter.ChatAdaptersTest.filter;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evrera.objects.VideoPlayerListObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search of the teacher's and the student's video lists. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdaptersTest {

    /**
     * Builds a video with only its title and subject set; every other field keeps its default.
     */
    private static VideoPlayerListObject video(String title, String subject) {
        VideoPlayerListObject v = new VideoPlayerListObject();
        v.setCreatevideotitle(title);
        v.setCreatesubjetname(subject);
        return v;
    }

    @Test
    public void bothListsFilterBySubjectIgnoringCaseAndAnEmptyQueryRestoresAll() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "Maths in plants" has the subject Science, so a match on "MATH" must come from the
        // subject and not the title. That leaves two of the three videos: Mathematics and Applied
        // mathematics.
        List<VideoPlayerListObject> videos = new ArrayList<>(Arrays.asList(video("Fractions", "Mathematics"),
                video("Maths in plants", "Science"), video("Shapes", "Applied mathematics")));
        // Both adapters are given the same list, and the loop holds each to identical
        // expectations.
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new VideoPlayerListAdapter(activity, videos),
                new StudentVideoPlayerListAdapter(activity, videos))) {
            filter((android.widget.Filterable) adapter, "MATH");
            assertEquals(2, adapter.getItemCount());
            filter((android.widget.Filterable) adapter, "history");
            assertEquals(0, adapter.getItemCount());
            // An empty query brings every row back, here all three.
            filter((android.widget.Filterable) adapter, "");
            assertEquals(3, adapter.getItemCount());
        }
    }

    @Test
    public void bothListsChangeWhatTheyShowOnlyWhenTheFilterPublishesOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoPlayerListObject> videos = new ArrayList<>(Arrays.asList(video("Fractions", "Mathematics"), video("Leaves", "Science")));
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new VideoPlayerListAdapter(activity, videos),
                new StudentVideoPlayerListAdapter(activity, videos))) {
            // The count read after filtering off the main thread is still 2. The rows change only
            // when the filter publishes on the main thread, and the next two lines then show 1.
            assertEquals(2, countAfterFilteringOffTheMainThread(adapter, "math"));
            filter((android.widget.Filterable) adapter, "math");
            assertEquals(1, adapter.getItemCount());
        }
    }
}
