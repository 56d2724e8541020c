package com.solvavo.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Starts the backend stand-in on a free port and points the app's network library at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = new BackendServer(0);
        System.setProperty("networktool.server", "http://127.0.0.1:" + backend.getPort());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until no request is in flight and every answer is handled. */
    protected static void answered() throws Exception {
        await(() -> {
            if (inFlight()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle(); // an answer sent just before its thread ended
            return !inFlight();
        });
    }

    private static boolean inFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("networktool")) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the backend has had n requests for path and every answer is handled. */
    protected void awaitRequests(String path, int n) throws Exception {
        await(() -> count(path) >= n);
        answered();
    }

    protected int count(String path) {
        int n = 0;
        synchronized (backend.requests) {
            for (String line : backend.requests) {
                if (line.startsWith("/restful/" + path + " ")) {
                    n++;
                }
            }
        }
        return n;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A plain caller screen for the app's static startActivity methods. */
    protected static Activity host() {
        return open(Activity.class, null);
    }

    /** The intent that from started last, which must be for cls. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity that from started last, which must be a cls. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /** Hands the finished activity's result back to the activity that started it. */
    protected static void answer(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The names an adapter view lists (headers and footers left out). */
    protected static String names(Activity a, int id) {
        Adapter ad = ((AdapterView<?>) a.findViewById(id)).getAdapter();
        if (ad instanceof HeaderViewListAdapter) {
            ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        }
        List<String> l = new ArrayList<String>();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            l.add(((TextView) ad.getView(i, null, null)).getText().toString());
        }
        return l.toString();
    }

    /** The text of an XListView's footer row. */
    protected static String footer(Activity a, int id) {
        AdapterView<?> v = (AdapterView<?>) a.findViewById(id);
        return ((TextView) v.getAdapter().getView(v.getCount() - 1, null, v)).getText().toString();
    }

    protected static void waitFor(Activity a, int id, String names) throws Exception {
        await(() -> names.equals(names(a, id)));
    }

    /** Taps the row at pos of an adapter view (a negative pos counts from the end). */
    protected static void tap(Activity a, int id, int pos) {
        AdapterView<?> v = (AdapterView<?>) a.findViewById(id);
        v.performItemClick(null, pos < 0 ? v.getCount() + pos : pos, 0);
    }
}
