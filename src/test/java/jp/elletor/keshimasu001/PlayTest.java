/*
 * Robolectric tests that play stages through Base001Activity. Each test finds its fragments by
 * tag: Selectfragment001, then Gamefragment001 (a Game011Fragment), then resultfragment001. A test
 * opens the select screen, either from MainActivity's menu or with the same extras, taps a stage
 * and gets the game fragment, whose "inform", "list" and "size" arguments describe the stage. The
 * clear helper plays a stage the way a player would: it reads the board through CELL, finds each
 * hint word in a straight run, drags through the cells, and types the reading taken from the app's
 * own word table. Preferences such as LEVELxx, INTER and REWARD are seeded before a screen opens
 * and checked after play. Readings are typed only once a trace has selected cells, and the result
 * screen's return01 button is pressed only after 2000 of idle time.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.click;
import static jp.elletor.keshimasu001.TestSupport.open;
import static jp.elletor.keshimasu001.TestSupport.prefs;
import static jp.elletor.keshimasu001.TestSupport.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Normal mode, kanken mode and playing a stage in Game011Fragment: from MainActivity's
 * buttons through Select001, the game screen (trace by touch, type the reading, 決定) and Result001.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** The cell views by cell code 1 (bottom-left) to 16 (top-right); index 0 unused. */
    private static final int[] CELL = {0,
            R.id.mondai13, R.id.mondai14, R.id.mondai15, R.id.mondai16,
            R.id.mondai09, R.id.mondai10, R.id.mondai11, R.id.mondai12,
            R.id.mondai05, R.id.mondai06, R.id.mondai07, R.id.mondai08,
            R.id.mondai01, R.id.mondai02, R.id.mondai03, R.id.mondai04};

    /** The first column of each row the query gives. */
    private static List<String> column(String sql, String... args) {
        List<String> values = new ArrayList<>();
        // The cursor is closed by try-with-resources even if an assertion inside the caller's
        // query fails; every value is read as a string, so numeric columns come back as text.
        try (Cursor cursor = TestSupport.helper().getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    /** Presses a menu button of MainActivity and opens the activity it starts. */
    private static Base001Activity fromMenu(int button) {
        // The intent is taken from what MainActivity actually started and is replayed unchanged,
        // so the test uses the extras the menu button sets.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(100);
        assertTrue(main.findViewById(button).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Base001Activity.class.getName(), intent.getComponent().getClassName());
        return open(Base001Activity.class, intent);
    }

    /** Base001Activity with the extras start01 gives (state 1), or start02 gives (state 4, param 1) when kanken. */
    private static Base001Activity openSelect(boolean kanken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class);
        intent.putExtra("state", kanken ? 4 : 1);
        // Normal mode sends only state 1; kanken mode sends state 4 together with param 1.
        if (kanken) intent.putExtra("param", 1);
        return open(Base001Activity.class, intent);
    }

    private static Fragment shown(Base001Activity base, String tag) {
        // Fails unless the fragment exists under the tag and has reached resumed, so a screen
        // added but not yet shown does not count.
        Fragment f = base.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        assertTrue(tag, f.isResumed());
        return f;
    }

    private static Fragment game(Base001Activity base) {
        Fragment f = shown(base, "Gamefragment001");
        assertTrue(f instanceof Game011Fragment);
        return f;
    }

    /** Select001's button for stage n of the subpage shown. */
    private static int stageButton(int n) {
        Context c = RuntimeEnvironment.getApplication();
        // Each subpage has 30 buttons, so stage n maps to start((n-1)%30+1): n=31 gives start01
        // and n=45 gives start15. getIdentifier returns 0 for a name with no id; the subpage must
        // already be chosen.
        return c.getResources().getIdentifier(String.format("start%02d", (n - 1) % 30 + 1), "id", c.getPackageName());
    }

    /** The 16 cells as the player sees them, top row first. */
    private static String board(Fragment game) {
        StringBuilder sb = new StringBuilder();
        // Codes 13, 9, 5 and 1 begin the rows from top to bottom; i then walks the four cells of
        // that row left to right.
        for (int code = 13; code >= 1; code -= 4) {
            for (int i = 0; i < 4; i++) {
                String t = text(game, CELL[code + i]);
                // An empty cell is printed as ・ so that rows keep four characters and a changed
                // board shows up in an assertion message.
                sb.append(t.isEmpty() ? "・" : t);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** Cell codes of a straight run down a column or along a row that shows the word, or null. */
    static int[] find(Fragment game, String word) {
        // Starts are tried from 1 to 16 and the first match is returned, with the downward run
        // checked before the rightward one. A one-letter word therefore always comes back as a
        // down run.
        for (int start = 1; start <= 16; start++) {
            int[] down = new int[word.length()];
            int[] right = new int[word.length()];
            boolean isDown = true;
            boolean isRight = true;
            for (int i = 0; i < word.length(); i++) {
                // Codes grow by 4 per row going up, so a word read top to bottom starting at code
                // 9 with three letters occupies 9, 5 and 1.
                down[i] = start - 4 * i;
                right[i] = start + i;
                String ch = word.substring(i, i + 1);
                // The && short-circuit skips CELL when the code drops below 1, so a run off the
                // bottom never indexes the array with a negative number.
                isDown &= down[i] >= 1 && text(game, CELL[down[i]]).equals(ch);
                // The row check (code-1)/4 comes first: code 17 gives row 4, which never equals a
                // start row of 0 to 3, so CELL is never read past 16 and a run cannot wrap onto
                // the next row.
                isRight &= (right[i] - 1) / 4 == (start - 1) / 4 && right[i] <= 16 && text(game, CELL[right[i]]).equals(ch);
            }
            if (isDown) return down;
            if (isRight) return right;
        }
        return null;
    }

    /** Traces the cells by touch on the game screen's root, through each cell's centre. */
    static void trace(Fragment game, int... codes) {
        // size holds the root view's width at index 0 and its height at index 1.
        int[] size = game.getArguments().getIntArray("size");
        float[] points = new float[codes.length * 2];
        for (int i = 0; i < codes.length; i++) {
            int c = (codes[i] - 1) % 4;
            int r = 3 - (codes[i] - 1) / 4;
            // Code 1 gives column 0 and row 3 from the top, so x = 0.20·width and y =
            // 0.735·height; code 16 gives 0.80·width and 0.165·height.
            points[2 * i] = (0.20f + 0.20f * c) * size[0];
            points[2 * i + 1] = (0.165f + 0.19f * r) * size[1];
        }
        // A single drag visits the points in order, so the cells are selected in the order of
        // codes.
        TestSupport.drag(game.getView(), points);
        TestSupport.idle(50);
    }

    /** Types the reading into the input field and presses 決定; waits past the check and the redraw. */
    static void type(Fragment game, String reading) {
        EditText input = game.getView().findViewById(R.id.input01);
        // Fails here if the input field is not visible, before any text is set.
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText(reading);
        click(game, R.id.enter01);
        // The 700 of idle time lets the answer check and the board redraw finish before the next
        // board read.
        TestSupport.idle(700);
    }

    /** The reading length the screen asks for ("3文字" gives 3). */
    private static int length(Fragment game) {
        // Only the first character is parsed, so this handles one-digit lengths only.
        return Integer.parseInt(text(game, R.id.mojinum01).substring(0, 1));
    }

    private static String reading(String word, int length) {
        // rawQuery binds every argument as text; the CAST turns the length back into an integer,
        // because in SQLite an integer never equals a text value, so length(yomi) would match no
        // row without it.
        List<String> yomi = column("select yomi from word where kanji = ? and length(yomi) = CAST(? AS INTEGER)", word, "" + length);
        assertFalse("no reading of " + word, yomi.isEmpty());
        // When a word has several readings of that length, the first row the query returns is
        // used.
        return yomi.get(0);
    }

    /** The stage's words in hint order (list[5..19]). */
    private static List<String> words(Fragment game) {
        String[] list = game.getArguments().getStringArray("list");
        List<String> words = new ArrayList<>();
        // Empty strings in slots 5 to 19 are skipped, so a stage with fewer words just gives a
        // shorter list.
        for (int i = 5; i < 20; i++) {
            if (!list[i].isEmpty()) words.add(list[i]);
        }
        return words;
    }

    /** Clears the stage as a player would: each word in hint order traced, its reading typed. */
    private static void clear(Fragment game) {
        // The length is read once, before the loop, and every word is searched for again on the
        // current board, after earlier words have vanished and the cells above them have dropped.
        int n = length(game);
        for (String word : words(game)) {
            int[] cells = find(game, word);
            // The board is printed in the failure message so a word that cannot be found can be
            // checked by eye.
            assertNotNull(word + " on\n" + board(game), cells);
            trace(game, cells);
            type(game, reading(word, n));
        }
    }

    private static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private static void menu(Fragment game, int item) {
        // Opens the other01 list; in these tests row 0 returns to select, row 1 restarts the stage
        // and row 2 registers the typed reading.
        click(game, R.id.other01);
        ListView items = ((AlertDialog) latestDialog()).getListView();
        // The tapped row is found by visible child index; the list is unscrolled when it opens.
        items.performItemClick(items.getChildAt(item), item, items.getItemIdAtPosition(item));
        TestSupport.idle(100);
    }

    private static void press(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        TestSupport.idle(100);
    }

    // ---- normal mode ----

    @Test
    public void start01ClearsStage1OfPage1ByTouchAndOpensStage2() {
        Base001Activity base = fromMenu(R.id.start01);
        Fragment select = shown(base, "Selectfragment001");
        // Normal mode's first page is page 1 of 6, and stage 1's button shows the label 1.
        assertEquals("(1/6ページ)\nよみ3もじ(かんたん)", text(select, R.id.textselect01));
        assertEquals("1", text(select, R.id.start01));
        click(select, R.id.start01);

        Fragment game = game(base);
        // inform is {page, stage, 0}, and list[0] carries the stage number as text.
        assertArrayEquals(new int[]{1, 1, 0}, game.getArguments().getIntArray("inform"));
        assertEquals("1", game.getArguments().getStringArray("list")[0]);
        clear(game);

        Fragment result = shown(base, "resultfragment001");
        assertEquals("正解!!", text(result, R.id.text01));
        // Clearing stage 1 of page 1 records 1 under LEVEL00.
        assertEquals(1, prefs().getInt("LEVEL00", 0));
        TestSupport.idle(2000);
        // return01 is checked only after 2000 of idle time, once the result screen shows it.
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.return01).getVisibility());
        click(result, R.id.return01);

        game = game(base);
        assertArrayEquals(new int[]{1, 2, 0}, game.getArguments().getIntArray("inform"));
        String[] list = game.getArguments().getStringArray("list");
        assertEquals("2", list[0]);
        // The next stage is loaded at once, and its bottom-left cell shows the first character of
        // list[1].
        assertEquals(list[1].substring(0, 1), text(game, CELL[1]));
    }

    // ---- kanken mode ----

    @Test
    public void start02ClearsStage1OfTheFirstTitleAndRecordsLevel101() {
        Base001Activity base = fromMenu(R.id.start02);
        Fragment select = shown(base, "Selectfragment001");
        assertEquals("(1/12ページ)\n漢検10級の漢字", text(select, R.id.textselect01));
        click(select, R.id.start01);

        // The rows of the first kanken title, with level 101 or 102, in the order SQLite returns
        // them; rows.get(0) is stage 1 and rows.get(1) is stage 2.
        List<String> rows = column("select filename from kanken where level = 101 or level = 102");
        Fragment game = game(base);
        int level = Integer.parseInt(column("select level from kanken where filename = ?", rows.get(0)).get(0));
        // In kanken mode the first slot of inform is the row's own level, and list[0] is its
        // filename.
        assertArrayEquals(new int[]{level, 1, 0}, game.getArguments().getIntArray("inform"));
        assertEquals(rows.get(0), game.getArguments().getStringArray("list")[0]);
        clear(game);

        Fragment result = shown(base, "resultfragment001");
        assertEquals("正解!!", text(result, R.id.text01));
        // Progress for the whole title is stored under LEVEL101, even when the row's own level is
        // 102.
        assertEquals(1, prefs().getInt("LEVEL101", 0));
        TestSupport.idle(2000);
        click(result, R.id.return01);

        // the next row of the title, with its own level (101 or 102)
        game = game(base);
        int level2 = Integer.parseInt(column("select level from kanken where filename = ?", rows.get(1)).get(0));
        assertArrayEquals(new int[]{level2, 2, 0}, game.getArguments().getIntArray("inform"));
        assertEquals(rows.get(1), game.getArguments().getStringArray("list")[0]);
    }

    // ---- the rules they rest on ----

    @Test
    public void aStageOpensOnlyWhenTheRecordReachesTheStageBefore() {
        // LEVEL00 of 1 means stage 1 is cleared, so stage 2 is the highest one that opens.
        prefs().edit().putInt("LEVEL00", 1).commit();
        Base001Activity base = openSelect(false);
        Fragment select = shown(base, "Selectfragment001");
        assertEquals("2", text(select, R.id.start02));
        // A stage beyond the next one has a blank button, and tapping it leaves the select screen
        // showing with no game fragment added.
        assertEquals("", text(select, R.id.start03));

        click(select, R.id.start03);
        assertTrue(select.isResumed());
        assertNull(base.getSupportFragmentManager().findFragmentByTag("Gamefragment001"));

        click(select, R.id.start02);
        assertArrayEquals(new int[]{1, 2, 0}, game(base).getArguments().getIntArray("inform"));
    }

    @Test
    public void aStageTappedAfterTheStateWasSavedOpensOnceTheAppIsBack() {
        // The intent carries no extras, yet the select screen still opens and its first button
        // starts stage 1 of page 1.
        ActivityController<Base001Activity> controller = Robolectric.buildActivity(Base001Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class)).setup();
        TestSupport.idle(100);
        Fragment select = shown(controller.get(), "Selectfragment001");
        // Once saveInstanceState has run, a fragment transaction committed during the click cannot
        // go through at that moment.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // the first commit fails on the saved state; the retry a second later must not throw
        assertTrue(select.getView().findViewById(R.id.start01).performClick());
        // 1100 of idle time covers the retry a second later, which the preceding comment
        // describes.
        TestSupport.idle(1100);
        controller.restart().resume();
        TestSupport.idle(100);
        assertArrayEquals(new int[]{1, 1, 0}, game(controller.get()).getArguments().getIntArray("inform"));
    }

    @Test
    public void aWrongReadingRemovesNothingAndCanBeAddedAsAReading() throws Exception {
        // The stub server is stopped in finally, so later tests are not left with it running.
        stub.StubServer.start();
        try {
            File sent = new File("target/stub-server/addkanji.txt");
            // Any file left from an earlier run is removed, so waitFor sees only this test's
            // upload.
            sent.delete();
            // page 6 (official06): readings of 5 letters
            Base001Activity base = openSelect(false);
            Fragment select = shown(base, "Selectfragment001");
            // left01 on page 1 wraps around to the last page, page 6.
            click(select, R.id.left01);
            click(select, R.id.start01);
            Fragment game = game(base);
            assertEquals(5, length(game));
            String word = words(game).get(0);
            String right = reading(word, length(game));
            // Changing only the first kana gives a reading of the same length that is not the
            // right one: あ becomes い, and any other first kana becomes あ.
            String wrong = (right.startsWith("あ") ? "い" : "あ") + right.substring(1);
            String before = board(game);

            trace(game, find(game, word));
            type(game, wrong);
            // A wrong reading leaves the whole board unchanged, not only the traced cells.
            assertEquals(before, board(game));

            // 読み追加: registered, kept in ADDKANJI5, sent to the server, and accepted at once
            menu(game, 2);
            press(DialogInterface.BUTTON_POSITIVE);
            // The pair is stored as word=reading, under a key ending in the reading's length, so a
            // five-letter reading goes to ADDKANJI5.
            assertEquals(word + "=" + wrong + ",", prefs().getString("ADDKANJI" + wrong.length(), ""));
            assertTrue(TestSupport.waitFor(() -> sent.exists()));
            // The server receives one line of word, reading and 0, separated by commas.
            assertEquals(word + "," + wrong + ",0\n", new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8));
            // The second OK closes the confirmation that follows the upload.
            press(DialogInterface.BUTTON_POSITIVE);

            trace(game, find(game, word));
            type(game, wrong);
            // A null from find means the word's cells are gone from the board.
            assertNull(find(game, word));

            // and still accepted when the stage starts again (やり直す, 戻る)
            menu(game, 1);
            // 2500 of idle time lets the restart reach the result screen; its return01 then starts
            // the same stage again with the added reading still accepted.
            TestSupport.idle(2500);
            click(shown(base, "resultfragment001"), R.id.return01);
            game = game(base);
            trace(game, find(game, word));
            type(game, wrong);
            assertNull(find(game, word));
        } finally {
            stub.StubServer.stop();
        }
    }

    @Test
    public void aCorrectWordVanishesAndTheCellsAboveDrop() {
        // official01 stage 2: its first word has a cell above it
        prefs().edit().putInt("LEVEL00", 1).commit();
        Base001Activity base = openSelect(false);
        click(shown(base, "Selectfragment001"), R.id.start02);
        Fragment game = game(base);
        String word = words(game).get(0);
        int[] cells = find(game, word);
        int bottom = cells[cells.length - 1];
        // The run is read from the top, so cells[0] is its upper end and cells[0]+4 is the cell
        // directly above.
        int above = cells[0] + 4;
        assertTrue(above <= 16);
        String falling = text(game, CELL[above]);
        assertFalse(falling.isEmpty());

        trace(game, cells);
        type(game, reading(word, length(game)));
        // For a down run at 9, 5 and 1, the character at 13 drops to cell 1, which is the lower of
        // the first and last codes. For a run along a row, cells[0] is the leftmost cell, and the
        // cell above it drops into cells[0].
        assertEquals(falling, text(game, CELL[Math.min(cells[0], bottom)]));
    }

    @Test
    public void theHintNamesTheNextWordAndAnswersItWithSetting01() {
        Base001Activity base = openSelect(false);
        click(shown(base, "Selectfragment001"), R.id.start01);
        Fragment game = game(base);
        String word = words(game).get(0);
        String before = board(game);

        click(game, R.id.other02);
        AlertDialog hint = (AlertDialog) latestDialog();
        assertEquals("ヒント", shadowOf(hint).getTitle().toString());
        // The hint message begins with the first hint word, " = " and its reading, and opening the
        // hint raises REWARD from 0 to 1.
        assertTrue(shadowOf(hint).getMessage().toString().startsWith(word + " = " + reading(word, length(game))));
        assertEquals(1, prefs().getInt("REWARD", 0));
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idle(700);
        // OK with SETTING01 unset only closes the hint; the board is unchanged.
        assertEquals(before, board(game));

        // 「ヒントで自動回答」: OK answers the hint's word
        prefs().edit().putBoolean("SETTING01", true).commit();
        click(game, R.id.other02);
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idle(700);
        assertNull(find(game, word));
        // With SETTING01 on, OK on the hint answers the word, and REWARD goes on to 2.
        assertEquals(2, prefs().getInt("REWARD", 0));
    }

    @Test
    public void restartFailsTheStageAndOffersItAgainAndTheMenuLeadsBackToSelect() {
        // stage 3, where the interstitial may show: INTER 4 + 2 reaches inter_limit 6
        prefs().edit().putInt("LEVEL00", 2).putInt("INTER", 4).commit();
        Base001Activity base = openSelect(false);
        click(shown(base, "Selectfragment001"), R.id.start03);
        Fragment game = game(base);
        String before = board(game);
        String word = words(game).get(0);
        trace(game, find(game, word));
        type(game, reading(word, length(game)));
        // One word is answered first, so the later restart can be seen to bring back the original
        // board.
        assertFalse(before.equals(board(game)));

        menu(game, 1);
        TestSupport.idle(500);
        // A restart at this point resets INTER to 0.
        assertEquals(0, prefs().getInt("INTER", -1));
        Fragment result = shown(base, "resultfragment001");
        assertEquals("失敗・・・", text(result, R.id.text01));
        assertEquals("戻る", text(result, R.id.return01));
        // The failed attempt leaves LEVEL00 at 2, and the return button reads 戻る.
        assertEquals(2, prefs().getInt("LEVEL00", 0));
        TestSupport.idle(2000);
        click(result, R.id.return01);

        game = game(base);
        assertArrayEquals(new int[]{1, 3, 0}, game.getArguments().getIntArray("inform"));
        // Returning opens stage 3 again with the board it started with.
        assertEquals(before, board(game));

        menu(game, 0);
        TestSupport.idle(500);
        // Going back to select through row 0 of the menu raises INTER from 0 to 1.
        assertEquals(1, prefs().getInt("INTER", -1));
        shown(base, "Selectfragment001");
    }

    @Test
    public void afterTheLastStageThePlayerIsBackAtSelect() {
        // normal mode, page 4 (official04)
        int last = Integer.parseInt(column("select count(*) from official04").get(0));
        prefs().edit().putInt("LEVEL03", last - 1).commit();
        Base001Activity base = openSelect(false);
        Fragment select = shown(base, "Selectfragment001");
        // Three presses of right01 move from page 1 to page 4.
        for (int i = 0; i < 3; i++) click(select, R.id.right01);
        // subdown01 is pressed when last-1 is a positive multiple of 30; for example, last = 31
        // gives 30, which opens the second subpage, where stage 31 sits on start01.
        if (last > 1 && (last - 1) % 30 == 0) click(select, R.id.subdown01);
        click(select, stageButton(last));
        Fragment game = game(base);
        assertArrayEquals(new int[]{4, last, 0}, game.getArguments().getIntArray("inform"));
        clear(game);
        Fragment result = shown(base, "resultfragment001");
        // Clearing the last stage records last under LEVEL03, and return01 then leads to page 4 of
        // select instead of another game.
        assertEquals(last, prefs().getInt("LEVEL03", 0));
        TestSupport.idle(2000);
        click(result, R.id.return01);
        assertTrue(text(shown(base, "Selectfragment001"), R.id.textselect01).startsWith("(4/"));

        // kanken mode, the first title
        last = column("select filename from kanken where level = 101 or level = 102").size();
        prefs().edit().putInt("LEVEL101", last - 1).commit();
        base = openSelect(true);
        select = shown(base, "Selectfragment001");
        if (last > 1 && (last - 1) % 30 == 0) click(select, R.id.subdown01);
        click(select, stageButton(last));
        clear(game(base));
        result = shown(base, "resultfragment001");
        assertEquals(last, prefs().getInt("LEVEL101", 0));
        TestSupport.idle(2000);
        click(result, R.id.return01);
        // After the title's last stage, return01 lands on the first kanken page of 12.
        assertEquals("(1/12ページ)\n漢検10級の漢字", text(shown(base, "Selectfragment001"), R.id.textselect01));
    }

    @Test
    public void withoutOfficial06SelectOffersFivePages() {
        // Drops the table behind page 6 through the app's own helper before the select screen
        // reads its pages.
        TestSupport.helper().executeSQL("drop table if exists official06;");
        Base001Activity base = openSelect(false);
        Fragment select = shown(base, "Selectfragment001");
        assertTrue(text(select, R.id.textselect01).startsWith("(1/5ページ)"));
        click(select, R.id.left01);
        // left01 from page 1 now wraps around to page 5, the new last page.
        assertTrue(text(select, R.id.textselect01).startsWith("(5/5ページ)"));
        click(select, R.id.start01);
        assertArrayEquals(new int[]{5, 1, 0}, game(base).getArguments().getIntArray("inform"));
    }

    @Test
    public void fromStage3TheHintComesWithTheRewardedVideo() {
        // stage 3, REWARD 5 + 1 reaches inter_limit 6: the video plays, its reward shows the hint
        prefs().edit().putInt("LEVEL00", 2).putInt("REWARD", 5).commit();
        Base001Activity base = openSelect(false);
        click(shown(base, "Selectfragment001"), R.id.start03);
        Fragment game = game(base);
        String word = words(game).get(0);
        click(game, R.id.other02);
        // The video's reward opens the hint; 500 of idle time passes before the newest dialog is
        // read.
        TestSupport.idle(500);
        AlertDialog hint = (AlertDialog) latestDialog();
        assertEquals("ヒント", shadowOf(hint).getTitle().toString());
        assertTrue(shadowOf(hint).getMessage().toString().startsWith(word + " = "));
        // Once the video has played, REWARD is reset to 0 instead of counting up to 6.
        assertEquals(0, prefs().getInt("REWARD", -1));
    }
}
