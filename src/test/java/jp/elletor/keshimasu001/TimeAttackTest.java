/*
 * Robolectric tests of the time-attack mode: whether start04 is locked or opens the level list,
 * which intent each list item starts, and a full level-2 round in Game002Fragment. The helpers
 * rebuild level 2's word pool from the app's database and map board cells to their mondai views.
 * findRun picks a straight run of cells, and trace turns it into a synthetic drag over the root
 * view. Every timing check moves app time forward only through TestSupport.idle, so each expected
 * clock value comes from the ms passed since the last check plus the bonus or penalty just
 * applied. The round shares the preferences, so the high score saved at the first game over is
 * checked again after the replay.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.message;
import static jp.elletor.keshimasu001.TestSupport.prefs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Time attack: start04 → the level list → Base001Activity state 3 → Game002Fragment. */
@RunWith(RobolectricTestRunner.class)
public class TimeAttackTest {

    /**
     * Width and height that trace multiplies its fractional cell positions by to get touch
     * coordinates within the root view.
     */
    private static final int W = 320;
    private static final int H = 371;

    /** Level 2's words (data-spec §5): reading of 3, no numeral, every kanji of kanken 100; word → reading. */
    private static HashMap<String, String> level2Pool() {
        // Kanji on the kanken-100 list; every character of a pooled word must be in this set.
        Set<String> grade = new HashSet<>();
        for (String[] row : TestSupport.query("select kanji from list where kanken = 100;")) grade.add(row[0]);
        HashMap<String, String> pool = new HashMap<>();
        for (String[] row : TestSupport.query("select kanji, yomi from word where length(yomi) = 3;")) {
            // Words containing any kanji numeral are rejected before the per-character check, so
            // for example a word with 三 never enters the pool.
            boolean in = !row[0].matches(".*[一二三四五六七八九十].*");
            for (int j = 0; j < row[0].length(); j++) in &= grade.contains(row[0].substring(j, j + 1));
            // When the word table holds the same kanji more than once, only the first reading read
            // is kept.
            if (in && !pool.containsKey(row[0])) pool.put(row[0], row[1]);
        }
        return pool;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The character in column c, index i from the bottom (view mondai(21+c-4i)); "" when empty. */
    private static String cell(View root, int c, int i) {
        // Rows are numbered from the bottom and hold four cells each, so c=0,i=0 gives mondai21,
        // c=3,i=0 gives mondai24, and c=1,i=5 gives mondai02; the six rows cover mondai01 to
        // mondai24.
        int id = root.getResources().getIdentifier(String.format("mondai%02d", 21 + c - 4 * i), "id", root.getContext().getPackageName());
        return text(root, id);
    }

    /** A straight run in the bottom four rows (down a column or along a row) whose text is, or is not, a key of words. */
    private static List<int[]> findRun(View root, HashMap<String, String> words, boolean in) {
        // Shorter runs are tried first, so with in=false a single non-word cell is returned at
        // once, and with in=true the shortest matching word wins.
        for (int len = 1; len <= 4; len++) {
            for (int c = 0; c < 4; c++) {
                for (int i = 0; i < 4; i++) {
                    for (int down = 0; down < 2; down++) {
                        List<int[]> run = new ArrayList<>();
                        String s = "";
                        for (int k = 0; k < len; k++) {
                            // down==1 reads from row i toward the bottom row (ii = i - k); down==0
                            // reads rightward along row i.
                            int cc = down == 1 ? c : c + k;
                            int ii = down == 1 ? i - k : i;
                            // A run that leaves the grid or meets an empty cell is dropped, and
                            // the next start or direction is tried.
                            if (cc > 3 || ii < 0 || cell(root, cc, ii).isEmpty()) {
                                s = null;
                                break;
                            }
                            s += cell(root, cc, ii);
                            run.add(new int[]{cc, ii});
                        }
                        // Returns null if no start position and direction gives a match.
                        if (s != null && words.containsKey(s) == in) return run;
                    }
                }
            }
        }
        return null;
    }

    private static String trace(View root, List<int[]> run) {
        float[] points = new float[run.size() * 2];
        String s = "";
        for (int k = 0; k < run.size(); k++) {
            int c = run.get(k)[0];
            int i = run.get(k)[1];
            // Cell centre as a fraction of W and H: c=0,i=0 gives (64, about 300.5) and c=3,i=3
            // gives (256, about 167).
            points[k * 2] = (0.20f + 0.20f * c) * W;
            points[k * 2 + 1] = (0.81f - 0.12f * i) * H;
            s += cell(root, c, i);
        }
        TestSupport.drag(root, points);
        return s;
    }

    private static int drawn(View root, int id) {
        // The resource id Robolectric recorded for the drawable, which tells the countdown, maru
        // and batsu icons apart.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aClearedBoardStopsTheClock() {
        // one two-kanji word left for level 2: the board holds just its two cells
        String word = null;
        // Keeps the last two-kanji word in HashMap iteration order, which is not fixed.
        for (String w : level2Pool().keySet()) if (w.length() == 2) word = w;
        // Deleting every other word leaves level 2 only this word to build the board from.
        TestSupport.query("delete from word where kanji <> ?;", word);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class)
                .putExtra("state", 3).putExtra("param", 2);
        Base001Activity base = Robolectric.buildActivity(Base001Activity.class, intent).setup().get();
        View root = base.getSupportFragmentManager().findFragmentByTag("game002Fragment").getView();
        // 3500 ms covers the 3-2-1 countdown, after which the board can take touches.
        TestSupport.idle(3500);
        HashMap<String, String> only = new HashMap<>();
        only.put(word, "");
        trace(root, findRun(root, only, true));
        assertEquals("クリアしました。", message(latest()));
        // the clear dialog left open past the time: no game over, no high score
        TestSupport.idle(70000);
        assertEquals("クリアしました。", message(latest()));
        assertEquals(-1, prefs().getInt("HIGHSCORE", -1));
    }

    @Test
    public void start04IsClosedUntilLevel01IsAbove20() {
        // 20 is the largest value that keeps the mode locked; timeAttackRound uses 21 to open it.
        prefs().edit().putInt("LEVEL01", 20).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(3500);
        assertEquals("タイムアタック　　", ((Button) activity.findViewById(R.id.start04)).getText().toString());
        assertTrue(activity.findViewById(R.id.start04).performClick());
        TestSupport.idle(100);
        assertEquals("本ゲームは、本編をクリアした後に開放されます。", message(latest()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void timeAttackRound() {
        prefs().edit().putInt("LEVEL01", 21).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(3500);

        // レベル一覧：◎は説明、①～⑫はstate 3・param 2～13、やめるは閉じる
        for (int item = 0; item <= 13; item++) {
            assertTrue(activity.findViewById(R.id.start04).performClick());
            TestSupport.idle(100);
            AlertDialog levels = latest();
            ListView list = levels.getListView();
            assertEquals(14, list.getCount());
            list.performItemClick(null, item, item);
            TestSupport.idle(100);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (item == 0) {
                assertTrue(message(latest()).startsWith("これはベータ版です。"));
            }
            if (item == 0 || item == 13) {
                assertNull(intent);
            } else {
                assertEquals(Base001Activity.class.getName(), intent.getComponent().getClassName());
                assertEquals(3, intent.getIntExtra("state", 0));
                assertEquals(item + 1, intent.getIntExtra("param", 0));
            }
        }

        assertTrue(activity.findViewById(R.id.start04).performClick());
        TestSupport.idle(100);
        // Item 1 starts level 2, the level level2Pool rebuilds.
        latest().getListView().performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric does not launch the started activity, so it is built here from the captured
        // intent.
        Base001Activity base = Robolectric.buildActivity(Base001Activity.class, intent).setup().get();
        Game002Fragment game = (Game002Fragment) base.getSupportFragmentManager().findFragmentByTag("game002Fragment");
        assertNotNull(game);
        View root = game.getView();
        HashMap<String, String> pool = level2Pool();

        // 3・2・1のカウントダウンの後、60秒（描画の区切りで各段は数十ms遅れるので、途中で確かめる）
        assertEquals(View.VISIBLE, root.findViewById(R.id.marubatsu).getVisibility());
        assertEquals(R.drawable.icon_3, drawn(root, R.id.marubatsu));
        // Cumulative times: icon_3 still shows at 500 ms, icon_2 at 1500, icon_1 at 2500, and the
        // icon is hidden with 60 s left at 3500.
        TestSupport.idle(500);
        assertEquals(R.drawable.icon_3, drawn(root, R.id.marubatsu));
        TestSupport.idle(1000);
        assertEquals(R.drawable.icon_2, drawn(root, R.id.marubatsu));
        TestSupport.idle(1000);
        assertEquals(R.drawable.icon_1, drawn(root, R.id.marubatsu));
        TestSupport.idle(1000);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.marubatsu).getVisibility());
        assertEquals("60", text(root, R.id.count01));
        assertEquals("HIGH\nSCORE\n0", text(root, R.id.highscore01));

        // 盤面の漢字はすべてレベル2の単語から
        String words = String.join("", pool.keySet());
        // All six rows are checked, not only the bottom four that findRun searches.
        for (int c = 0; c < 4; c++) {
            for (int i = 0; i < 6; i++) {
                String k = cell(root, c, i);
                assertTrue(k, k.isEmpty() || words.contains(k));
            }
        }

        // 正しい単語をなぞる：+3秒、点数は文字数
        List<int[]> run = findRun(root, pool, true);
        assertNotNull("a traceable level-2 word on the board", run);
        String word = trace(root, run);
        assertEquals(R.drawable.icon_maru, drawn(root, R.id.marubatsu));
        assertEquals(word + " ＝ " + pool.get(word), text(root, R.id.answer01));
        assertEquals("SCORE\n" + word.length(), text(root, R.id.score01));
        TestSupport.idle(1000);
        // 60 - 1 s elapsed + 3 s bonus = 62.
        assertEquals("62", text(root, R.id.count01));

        // 単語でないものをなぞる：-3秒、点数はそのまま
        word = trace(root, findRun(root, pool, false));
        assertEquals(R.drawable.icon_batsu, drawn(root, R.id.marubatsu));
        String score = text(root, R.id.score01);
        TestSupport.idle(1000);
        // 62 - 1 - 3 = 58; the score text is kept to check below that it did not change and to
        // know the expected high score.
        assertEquals("58", text(root, R.id.count01));
        assertEquals(score, text(root, R.id.score01));

        // ヒント：消せる単語とその読み、-5秒
        assertTrue(root.findViewById(R.id.other02).performClick());
        TestSupport.idle(100);
        AlertDialog hint = latest();
        String shown = message(hint);
        assertTrue(shown, shown.endsWith("\n\n(時間が5秒減ります)"));
        // The hint starts with "word = reading", so the word is the text before the first " = ".
        String hinted = shown.substring(0, shown.indexOf(" = "));
        assertTrue(shown, shown.startsWith(hinted + " = " + pool.get(hinted)));
        HashMap<String, String> only = new HashMap<>();
        only.put(hinted, "");
        assertNotNull(findRun(root, only, true));
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(1000);
        // 58 - 1 s elapsed - 5 s hint cost = 52.
        assertEquals("52", text(root, R.id.count01));

        // 0で終了：ハイスコアを保存、ゲームオーバー
        TestSupport.idle(52000);
        assertEquals("0", text(root, R.id.count01));
        int points = Integer.parseInt(score.substring("SCORE\n".length()));
        assertEquals(points, prefs().getInt("HIGHSCORE", -1));
        assertEquals("HIGH\nSCORE\n" + points, text(root, R.id.highscore01));
        // The game-over dialog appears only after a further delay, which 700 ms covers.
        TestSupport.idle(700);
        AlertDialog over = latest();
        assertEquals("もう一度挑戦しますか？", message(over));

        // もう一度：点数0で終わってもハイスコアは残る
        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(3500);
        assertEquals("SCORE\n0", text(root, R.id.score01));
        assertEquals("60", text(root, R.id.count01));
        // The replay scores nothing, so 0 ends up below the saved score, which must stay.
        TestSupport.idle(61000);
        assertEquals("0", text(root, R.id.count01));
        assertEquals(points, prefs().getInt("HIGHSCORE", -1));
        latest().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.idle(100);
        assertTrue(base.isFinishing());
    }
}
