package jp.elletor.keshimasu001;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: letting the main looper run while requests and timers finish. */
final class TestSupport {

    private TestSupport() {
    }

    /** The app's database, opened as the app opens it. */
    static DBHelper helper() {
        Context c = RuntimeEnvironment.getApplication();
        return new DBHelper(c, Integer.parseInt(c.getString(R.string.db_version)),
                c.getString(R.string.db_asset), c.getString(R.string.db_insert));
    }

    /** Runs one statement on the app's database; a SELECT gives its rows. */
    static ArrayList<String[]> query(String sql) {
        DBHelper helper = helper();
        try {
            return helper.executeSQL(sql);
        } finally {
            helper.close();
        }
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
