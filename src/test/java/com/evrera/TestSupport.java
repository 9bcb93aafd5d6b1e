package com.evrera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.evrera.connection.AppController;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** What several tests share: the school server, the app's requests awaited, list rows read and tapped. */
public final class TestSupport {

    private static AtomicInteger pending = new AtomicInteger();

    private TestSupport() {
    }

    /**
     * Starts the school server stand-in where the app looks for it (AppConfigApi.BASE_URL), and
     * counts the running app's requests from now on; while another test run on this machine holds
     * the port, it waits for it.
     */
    public static SchoolServer startServer() throws IOException {
        final AtomicInteger count = new AtomicInteger();
        pending = count;
        if (AppController.getInstance() != null) {
            AppController.getInstance().getRequestQueue().addRequestEventListener(new RequestQueue.RequestEventListener() {
                @Override
                public void onRequestEvent(Request<?> request, int event) {
                    if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                        count.incrementAndGet();
                    } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                        count.decrementAndGet();
                    }
                }
            });
        }
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return SchoolServer.start(8018);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                sleep(500);
            }
        }
    }

    /** Idles the main looper until every request sent so far is answered and its answer handled. */
    public static void settle() {
        idleUntil(() -> pending.get() == 0);
    }

    /**
     * Runs the main looper (where Volley and the Firebase stand-ins deliver), with short sleeps,
     * until the condition holds; fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the row at this position, as the user would. */
    public static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Lays the list out on a phone-sized area and gives the text of that view in each row shown. */
    public static List<String> shownTexts(RecyclerView list, int textViewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }
}
