/*
 * Drives the app's start on a simulated device, with the school server running. It builds the
 * launcher screen, then advances the main looper's clock so the splash can record the screen it
 * starts. It builds that screen from the recorded intent. For each screen, show lays the window
 * out at 480x800, draws it into a bitmap saved as a PNG, and hands the view tree to printTexts,
 * which prints the visible texts and input hints. The server is stopped in a finally block, so the
 * port is freed even when a step throws.
 */
package com.evrera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrera.activity.AppSplashScreenActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import schoolserver.SchoolServer;

/**
 * The app's start, as the README runs it: the host launches the launcher screen, lets the splash
 * hand over to the screen it starts, and for each screen saves a picture to target/screens/ and
 * prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // 8018 is the port TestSupport.startServer treats as the app's. Unlike that helper, this
        // call does not retry, so a port held by another run fails the test at once.
        SchoolServer server = SchoolServer.start(8018);
        try {
            Activity splash = Robolectric.buildActivity(AppSplashScreenActivity.class).setup().get();
            show(splash, "1-splash");
            // Three seconds of looper time let the splash's delayed hand-over run. The next intent
            // is only recorded, not started, so the following screen has to be built from it by
            // hand.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity login = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            show(login, "2-" + login.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The decor view is measured and laid out by hand at a fixed phone size, so draw has
        // bounds to paint into; the bitmap below has the same 480x800 size.
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its children, so hidden text is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextInputLayout's hint is printed in brackets before its children, such as the edit
        // field, are visited by the loop below.
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            System.out.println("  [" + ((TextInputLayout) view).getHint() + "]");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
