/*
 * Tests the screen of everyone's problems, reached from MainActivity's start03 button or by
 * opening Base001Activity directly in state 2. Expected values come from the same database the
 * screen reads: ALL lists every mondai row by filename, visible() keeps the places whose column 33
 * is not "-1", and totals() maps each filename to its hyoka total. browse() steps through the
 * shown list with next01, reading the count and filename from the "No.<filename> (i/n)" label. The
 * tests cover the first problem's fields, starting and clearing a game, the per-problem digit
 * string in ORIGINHYOKA2, and the filter, crown and author orderings.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.click;
import static jp.elletor.keshimasu001.TestSupport.open;
import static jp.elletor.keshimasu001.TestSupport.text;
import static jp.elletor.keshimasu001.TestSupport.prefs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Everyone's problems: start03 → Base001Activity state 2 → Show001Fragment. */
@RunWith(RobolectricTestRunner.class)
public class Show001Test {

    /**
     * Casting filename to int sorts numerically, so 2 comes before 10; places in this list are
     * what the digit strings and the inform array refer to.
     */
    private static final String ALL = "select * from mondai order by CAST(filename AS int) asc;";

    /** Places (0-based) in the full ordered list of the rows Show001 shows: count != -1. */
    private static List<Integer> visible(ArrayList<String[]> all) {
        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            // A row whose column 33 is "-1" is left out of the screen, but it keeps its place in
            // the full list.
            if (!all.get(i)[33].equals("-1")) places.add(i);
        }
        return places;
    }

    private static HashMap<String, Integer> totals() {
        HashMap<String, Integer> totals = new HashMap<>();
        // Problems without a hyoka row are missing from the map, and callers treat that as a total
        // of 0.
        for (String[] h : TestSupport.query("select filename,total from hyoka;")) totals.put(h[0], Integer.parseInt(h[1]));
        return totals;
    }

    private static Base001Activity openState2() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class);
        intent.putExtra("state", 2);
        return open(Base001Activity.class, intent);
    }

    private static Show001Fragment shown(Base001Activity base) {
        Fragment f = base.getSupportFragmentManager().findFragmentByTag("Showfragment001");
        assertTrue(f instanceof Show001Fragment);
        assertTrue(f.isResumed());
        return (Show001Fragment) f;
    }

    /** The filenames shown from the current one on, going round once with next01. */
    private static List<String> browse(Fragment f) {
        String no = text(f, R.id.number01);
        // The count is the text between '/' and the closing ')', so "No.12 (1/5)" gives 5.
        int count = Integer.parseInt(no.substring(no.indexOf('/') + 1, no.length() - 1));
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            no = text(f, R.id.number01);
            // Skips the three characters of "No." and stops at the space, so "No.12 (1/5)" gives
            // "12".
            seen.add(no.substring(3, no.indexOf(' ')));
            click(f, R.id.next01);
        }
        return seen;
    }

    private static String digits(int size, int... placeAndDigit) {
        char[] d = new char[size];
        Arrays.fill(d, '0');
        // Arguments come in place-then-digit pairs over a field of '0's; for example digits(5, 1,
        // 2, 3, 1) gives "02010".
        for (int i = 0; i < placeAndDigit.length; i += 2) d[placeAndDigit[i]] = (char) ('0' + placeAndDigit[i + 1]);
        return new String(d);
    }

    @Test
    public void start03ShowsAProblemStartPlaysItAndAClearIsMarked() throws Exception {
        stub.StubServer.start();
        try {
            start03RateAndPlay();
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running into
            // the next test.
            stub.StubServer.stop();
        }
    }

    private void start03RateAndPlay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A USERID shows that MainActivity's start-up exchange with the server is done; the idle
        // then lets the menu appear.
        assertTrue(TestSupport.waitFor(() -> prefs().getInt("USERID", 0) != 0));
        TestSupport.idle(3500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.start03).getVisibility());
        main.findViewById(R.id.start03).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Base001Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("state", 0));
        Base001Activity base = open(Base001Activity.class, intent);
        Show001Fragment show = shown(base);

        ArrayList<String[]> all = TestSupport.query(ALL);
        List<Integer> places = visible(all);
        assertTrue("the bundled data needs 2 problems to show", places.size() >= 2);
        int k = places.get(0);
        String[] row = all.get(k);
        // The filename comes from the full list, but the count is only the number of visible
        // problems.
        assertEquals("No." + row[0] + " (1/" + places.size() + ")", text(show, R.id.number01));
        assertEquals(row[3], text(show, R.id.name01));
        // top-left is the 6th char of mondai1, bottom-right the 1st char of mondai4
        assertEquals(row[4].substring(5, 6), text(show, R.id.mondai01));
        assertEquals(row[5].substring(4, 5), text(show, R.id.mondai06));
        assertEquals(row[7].substring(0, 1), text(show, R.id.mondai24));
        // Column 32 holds the reading length shown as the character count.
        assertEquals("読み" + row[32] + "文字", text(show, R.id.mojisu01));
        Integer total = totals().get(row[0]);
        // A problem with no hyoka row shows a total of 0.
        assertEquals("総合評価\n" + (total == null ? 0 : total), text(show, R.id.hyoka01));
        assertEquals(View.INVISIBLE, show.getView().findViewById(R.id.clear01).getVisibility());

        // start: the game screen gets the row and inform {level 0, place in the full list, 0}
        click(show, R.id.start01);
        Fragment game = base.getSupportFragmentManager().findFragmentByTag("Gamefragment001");
        assertNotNull(game);
        assertTrue(game.isResumed());
        assertArrayEquals(row, game.getArguments().getStringArray("list"));
        // The middle value is k + 1, a one-based place in the full list, not in the list the
        // screen shows.
        assertArrayEquals(new int[]{0, k + 1, 0}, game.getArguments().getIntArray("inform"));

        // rated good before playing; the 12 words traced and read in order clear the board, and
        // Result001 sends the rating and marks the clear; its return leads back to Show001
        SharedPreferences data = prefs();
        // A good digit (1) is stored at place k before play; after the clear the same string must
        // appear in TRANSHYOKA2.
        data.edit().putString("ORIGINHYOKA2", digits(all.size(), k, 1)).commit();
        // Columns 8 to 31 hold 12 pairs, a word to trace at 8 + 2j and its reading at 9 + 2j; for
        // j = 11 that is columns 30 and 31.
        for (int j = 0; j < 12; j++) {
            int[] cells = PlayTest.find(game, row[8 + 2 * j]);
            assertNotNull(row[8 + 2 * j], cells);
            PlayTest.trace(game, cells);
            PlayTest.type(game, row[9 + 2 * j]);
        }
        TestSupport.idle(2500);
        Fragment result = base.getSupportFragmentManager().findFragmentByTag("resultfragment001");
        assertTrue(result.isResumed());
        // The write to TRANSHYOKA2 is waited for rather than checked once, since it need not be
        // done when the result screen resumes.
        assertTrue(TestSupport.waitFor(() -> digits(all.size(), k, 1).equals(data.getString("TRANSHYOKA2", ""))));
        click(result, R.id.return01);
        show = shown(base);
        assertEquals("No." + row[0] + " (1/" + places.size() + ")", text(show, R.id.number01));
        // Back on the list, the same first problem now shows the clear mark, and the next problem
        // does not.
        assertEquals(View.VISIBLE, show.getView().findViewById(R.id.clear01).getVisibility());
        click(show, R.id.next01);
        assertEquals(View.INVISIBLE, show.getView().findViewById(R.id.clear01).getVisibility());

        click(show, R.id.return01);
        // return01 on the list finishes the activity rather than going to another fragment.
        assertTrue(base.isFinishing());
    }

    @Test
    public void goodAndBadWriteOneDigitPerProblemOfTheFullList() {
        Base001Activity base = openState2();
        Show001Fragment show = shown(base);
        SharedPreferences data = prefs();
        ArrayList<String[]> all = TestSupport.query(ALL);
        List<Integer> places = visible(all);
        int k = places.get(0);
        int k2 = places.get(1);

        click(show, R.id.good01);
        // With size 4 and k 0 the string goes "1000", then "0000" on a second good, "2000" on bad,
        // "1000" on good again, and the last bad leaves "2000".
        assertEquals(digits(all.size(), k, 1), data.getString("ORIGINHYOKA2", ""));
        // Red marks the choice that is set for the problem being shown.
        assertEquals(Color.RED, ((TextView) show.getView().findViewById(R.id.good01)).getCurrentTextColor());
        click(show, R.id.good01);
        assertEquals(digits(all.size()), data.getString("ORIGINHYOKA2", ""));
        click(show, R.id.bad01);
        assertEquals(digits(all.size(), k, 2), data.getString("ORIGINHYOKA2", ""));
        click(show, R.id.good01);
        assertEquals(digits(all.size(), k, 1), data.getString("ORIGINHYOKA2", ""));
        click(show, R.id.bad01);

        click(show, R.id.next01);
        click(show, R.id.good01);
        // The second problem's good goes to place k2 while the first problem's 2 stays, so each
        // problem keeps its own digit.
        assertEquals(digits(all.size(), k, 2, k2, 1), data.getString("ORIGINHYOKA2", ""));
        // Only good is set for this problem, so bad01 is drawn black.
        assertEquals(Color.BLACK, ((TextView) show.getView().findViewById(R.id.bad01)).getCurrentTextColor());
    }

    @Test
    public void filterAuthorAndCrownPickAndOrderTheProblems() {
        Base001Activity base = openState2();
        Show001Fragment show = shown(base);
        ArrayList<String[]> all = TestSupport.query(ALL);
        List<Integer> places = visible(all);
        HashMap<String, Integer> totals = totals();
        List<String> every = new ArrayList<>();
        List<String> good = new ArrayList<>();
        // The expected lists keep filename order; a problem counts as good only when its total is
        // above 0.
        for (int i : places) {
            every.add(all.get(i)[0]);
            Integer t = totals.get(all.get(i)[0]);
            if (t != null && t > 0) good.add(all.get(i)[0]);
        }
        // Both checks ensure the bundled data makes the filter change the list, so the test cannot
        // pass by filtering nothing.
        assertFalse("the bundled data needs a problem with a good total", good.isEmpty());
        assertTrue("the bundled data needs a problem without a good total", good.size() < every.size());
        assertEquals(every, browse(show));

        // filter: only a good total, then all again
        click(show, R.id.filter01);
        assertEquals(good, browse(show));
        click(show, R.id.filter01);
        assertEquals(every, browse(show));

        // crown: highest total first (ties keep their order)
        click(show, R.id.crown01);
        List<String> ranked = browse(show);
        assertEquals(every.size(), ranked.size());
        // Only that totals never rise along the list is checked, so any order among ties passes.
        for (int i = 1; i < ranked.size(); i++) {
            int before = totals.getOrDefault(ranked.get(i - 1), 0);
            int after = totals.getOrDefault(ranked.get(i), 0);
            assertTrue(before >= after);
        }
        // This second tap comes before the author check, which expects filename order.
        click(show, R.id.crown01);

        // author: a tap on the name shows only that author's problems, a second tap all again
        String userid = all.get(places.get(0))[2];
        List<String> mine = new ArrayList<>();
        for (int i : places) {
            if (all.get(i)[2].equals(userid)) mine.add(all.get(i)[0]);
        }
        click(show, R.id.name01);
        assertEquals(mine, browse(show));
        click(show, R.id.name01);
        assertEquals(every, browse(show));
    }
}
