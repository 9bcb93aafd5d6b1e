package com.evrera.connection;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evrera.helper.MyDbSource;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import java.util.Observable;

/**
 * The application: one Volley queue whose requests carry the int tags of connection.RequestQueue,
 * one observer through which screens and the notification service pass ObserverID values, and the
 * app's four typefaces.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    public static Typeface tazRegular, tazBold, latoRegular, latoBold;

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private final ValueObserver observer = new ValueObserver();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // FirebaseInitProvider does this before onCreate on a device; Robolectric starts no providers
        FirebaseApp.initializeApp(this);
        // and PicassoProvider this, which Picasso.get() needs
        new PicassoProvider().attachInfo(this, null);
        tazRegular = Typeface.createFromAsset(getAssets(), "fonts/tazRegular.ttf");
        tazBold = Typeface.createFromAsset(getAssets(), "fonts/tazBold.ttf");
        latoRegular = Typeface.createFromAsset(getAssets(), "fonts/latoRegular.ttf");
        latoBold = Typeface.createFromAsset(getAssets(), "fonts/latoBold.ttf");
        new MyDbSource(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, int tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(int tag) {
        getRequestQueue().cancelAll(tag);
    }

    public ValueObserver getObserver() {
        return observer;
    }

    /** Holds the last ObserverID value and tells every observer at once when it is set. */
    public static class ValueObserver extends Observable {
        private int value;

        public synchronized void setValue(int value) {
            this.value = value;
            setChanged();
            notifyObservers();
        }

        public int getValue() {
            return value;
        }
    }
}
