package com.evrera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.evrera.connection.AppController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * What the screen tests share: the school server, running the main looper until the app's
 * requests are done, dialogs, lists and a device without network.
 */
public final class TestSupport {

    private static final AtomicInteger inFlight = new AtomicInteger();
    private static final AtomicInteger queued = new AtomicInteger();
    private static RequestQueue tracked;

    private TestSupport() {
    }

    /** Starts the school server on the app's port with the default seed, see {@link #startServer(Path)}. */
    public static SchoolServer startServer() throws IOException {
        return startServer(Paths.get(SchoolServer.DEFAULT_SEED));
    }

    /**
     * Starts the school server where the app looks for it (AppConfigApi.BASE_URL) with this seed;
     * the running app's requests are counted from now on. While another test run on this machine
     * holds the port, it waits for it.
     */
    public static SchoolServer startServer(Path seed) throws IOException {
        RequestQueue queue = AppController.getInstance() == null ? null : AppController.getInstance().getRequestQueue();
        if (queue != null && tracked != queue) {
            tracked = queue;
            inFlight.set(0);
            queue.addRequestEventListener((request, event) -> {
                if (tracked != queue) {
                    return;
                } else if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.incrementAndGet();
                    queued.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.decrementAndGet();
                }
            });
        }
        long deadline = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return SchoolServer.start(8018, seed);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                sleep(200);
            }
        }
    }

    /**
     * Runs the main looper, its clock moving on, until no request of the app's queue is open and
     * none started for 3 s of looper time (the screens chain requests through delays of up to 2 s).
     */
    public static void settle() {
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3000) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app's requests did not finish");
            }
            int before = queued.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = inFlight.get() == 0 && queued.get() == before ? quiet + 100 : 0;
            if (inFlight.get() > 0) {
                sleep(10);
            }
        }
    }

    /**
     * Lets time pass on the main looper (where Volley, the Firebase stand-ins and the image loaders
     * deliver), with short sleeps, until the condition holds; fails after fifteen seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Opens, as the system would, the screen that `from` started last; it must be `expected`. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with this id in the latest showing dialog that has one, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    /** Taps the row at this position, as the user would. */
    public static void clickRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            row = list.getAdapter().getView(position, null, list);
        }
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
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

    /** Makes the device report no network, as getActiveNetworkInfo and getNetworkInfo(0/1) read it. */
    public static void goOffline() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** Makes the device a Wi-Fi-only one: connected over Wi-Fi, with no mobile network info at all. */
    public static void wifiOnly() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setActiveNetworkInfo(wifi);
    }
}
