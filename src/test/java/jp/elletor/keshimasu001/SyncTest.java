/*
 * Tests MainActivity's start-up with and without the StubServer running, and ExecTask on its own.
 * With the server, expectations are read from the bundled SQL and the server's seed SQL with
 * regexes, then compared with the mondai table once a USERID is stored. Without it, the menu must
 * still show and the table must be left unchanged. The ExecTask test checks that its listener runs
 * once, on the main looper, and only for the request that got a reply.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.prefs;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubServer;

/** Start and sync: MainActivity's requests to the game server's stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Read inside waitFor lambdas to see when start-up has stored a USERID.
     */
    private final SharedPreferences data = prefs();

    /** The lines of a file that match the pattern, as matchers. */
    private static List<Matcher> lines(String file, String regex) throws Exception {
        List<Matcher> found = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(file), StandardCharsets.UTF_8)) {
            // find() matches anywhere after the anchor in the pattern allows, and each kept
            // Matcher still holds its groups for the caller.
            Matcher m = Pattern.compile(regex).matcher(line);
            if (m.find()) found.add(m);
        }
        return found;
    }

    @Test
    public void startSyncsWithServer() throws Exception {
        // Counts the lines that start an INSERT into mondai, case-insensitively, so each such line
        // counts as one bundled row.
        int bundled = lines("src/main/assets/keshimasu.sql", "(?i)^INSERT INTO mondai VALUES").size();
        // Group 1 is the leading filename of each seeded row; a line starting "INSERT INTO mondai
        // VALUES(57," gives 57.
        List<Matcher> added = lines("stubs/server/seed.sql", "(?i)^INSERT INTO mondai VALUES\\s*\\((\\d+),");
        // Group 1 is the filename and group 2 the new count, which may be negative, from each
        // koushin row's text.
        List<Matcher> changes = lines("stubs/server/seed.sql", "(?i)^INSERT INTO koushin VALUES\\('\\d+','filename=(\\d+),count=(-?\\d+)'");
        StubServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(TestSupport.waitFor(() -> data.getInt("USERID", 0) != 0));

            // The table must hold exactly the bundled rows plus each seeded one, and each seeded
            // filename must appear once.
            assertEquals(bundled + added.size(), TestSupport.query("select * from mondai;").size());
            for (Matcher m : added) {
                assertEquals(1, TestSupport.query("select * from mondai where filename = " + m.group(1) + ";").size());
            }
            for (Matcher m : changes) {
                // Counts are compared as strings, so "-1" must match the stored text.
                assertEquals(m.group(2), TestSupport.query("select count from mondai where filename = " + m.group(1) + ";").get(0)[0]);
            }
            int userid = data.getInt("USERID", 0);
            // No problem carries the USERID just received.
            assertEquals(0, TestSupport.query("select * from mondai where userid = " + userid + ";").size());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.start01).getVisibility());

            // 作成はUSERIDがあれば開く
            activity.findViewById(R.id.start05).performClick();
            assertEquals(Make001Activity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void startWithoutServerShowsMenu() throws Exception {
        // 証明書を作ってから止める: 待ち受けるものはない
        StubServer.start();
        StubServer.stop();
        // Taken before start-up so the end can show that nothing was added without a server.
        int rows = TestSupport.query("select * from mondai;").size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.start01).getVisibility());
        // The sleep gives the failed request's background thread time to finish, and the idle then
        // lets the menu show.
        Thread.sleep(1000);
        TestSupport.idle(3500);

        for (int id : new int[]{R.id.start01, R.id.start02, R.id.start03, R.id.start04, R.id.start05,
                R.id.start06, R.id.setting, R.id.setumei}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // No server answered, so no USERID was stored.
        assertEquals(0, data.getInt("USERID", 0));
        assertEquals(rows, TestSupport.query("select * from mondai;").size());
    }

    @Test
    public void execTaskCallsListenerOnlyWithReply() throws Exception {
        List<String> replies = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        // Records each reply and whether the callback ran on the main looper.
        ExecTask.Listener listener = result -> {
            replies.add(result);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        };
        StubServer.start();
        try {
            ExecTask ok = new ExecTask();
            ok.setListener(listener);
            ok.execute("https://updates.example/id_keshimasu.html", "");
            ExecTask notFound = new ExecTask();
            notFound.setListener(listener);
            // A path the server does not serve, which must not reach the listener.
            notFound.execute("https://updates.example/nothing.html", "");
            assertTrue(TestSupport.waitFor(() -> ok.getStatus() == AsyncTask.Status.FINISHED
                    && notFound.getStatus() == AsyncTask.Status.FINISHED));
        } finally {
            StubServer.stop();
        }
        // The server is stopped, so this request finds nothing listening.
        ExecTask refused = new ExecTask();
        refused.setListener(listener);
        refused.execute("https://updates.example/id_keshimasu.html", "");
        assertTrue(TestSupport.waitFor(() -> refused.getStatus() == AsyncTask.Status.FINISHED));

        // Only the first request reached the listener, and its reply holds an HTML body.
        assertEquals(1, replies.size());
        assertTrue(replies.get(0).contains("<body>"));
        assertTrue(onMain.get(0));
    }
}
