package com.evrera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.evrera.connection.AppController;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** What several tests need: the school server stand-in, the app's requests awaited, list rows tapped. */
public final class TestSupport {

    private static AtomicInteger pending = new AtomicInteger();

    private TestSupport() {
    }

    /** Starts the school server where the app looks for it, and counts the app's requests from now on. */
    public static SchoolServer startServer() throws IOException {
        final AtomicInteger count = new AtomicInteger();
        pending = count;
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
        // another build on this machine may hold the port for a while: wait for it
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return SchoolServer.start(8018);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                sleep(200);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until every request sent so far is answered and its answer handled. */
    public static void settle() {
        idleUntil(() -> pending.get() == 0);
    }

    /** Idles the main looper, with short sleeps, until the condition holds (at most 10 s). */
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

    /** Taps the row at this position, as the user would. */
    public static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }
}
