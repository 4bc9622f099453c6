package jp.elletor.keshimasu001;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: the app's data, opening screens, and letting the main looper run while requests and timers finish. */
final class TestSupport {

    private TestSupport() {
    }

    /** The app's database, opened as the app opens it. */
    static DBHelper helper() {
        Context c = RuntimeEnvironment.getApplication();
        return new DBHelper(c, Integer.parseInt(c.getString(R.string.db_version)),
                c.getString(R.string.db_asset), c.getString(R.string.db_insert));
    }

    /** Runs one statement, with its '?' values, on the app's database; a SELECT gives its rows. */
    static ArrayList<String[]> query(String sql, String... args) {
        DBHelper helper = helper();
        try {
            return helper.executeSQL(sql, args);
        } finally {
            helper.close();
        }
    }

    /** The preferences the app keeps its records and settings in. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
    }

    /** Starts the activity with the intent and runs what it posts within 100 ms. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Clicks the fragment's view, which must take the click, and runs what it posts within 100 ms. */
    static void click(Fragment f, int id) {
        assertTrue(f.getView().findViewById(id).performClick());
        idle(100);
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper's tasks that are due within the next millis of app time. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, waiting up to 20 s of real time for background work. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Sends a touch (down, moves, up) through the given points, x and y alternating, to the view. */
    static void drag(View view, float... points) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + points.length, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }
}
