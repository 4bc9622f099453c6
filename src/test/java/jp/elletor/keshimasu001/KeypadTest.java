/*
 * Robolectric tests for the flick keypad game screen opened when SETTING02 is on. open builds
 * Base001Activity, starts stage 1 from the selection fragment and closes the rule dialog; game and
 * root are set only then, so the view, text, key and typed helpers need open to have run first.
 * tap and flick press keypad places at positions computed from the game view's size, cells traces
 * board cells, and decide submits, letting the tests play whole words and check the board,
 * dialogs, preferences and result screen.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.prefs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Custom keyboard: 「カスタマイズ入力にする」 saves SETTING02, and stages then open in
 * Game013Fragment, played with its flick keypad (official01 stage 1: 家族 子犬 花火 天使, one per column).
 */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {

    /**
     * Set by open/startedGame and replaced each time a stage is reopened.
     */
    private Base001Activity base;
    private Game013Fragment game;
    private View root;

    private Fragment shown(String tag) {
        // Waits 100 ms so pending fragment transactions run; the check then needs the fragment
        // resumed, not just added.
        TestSupport.idle(100);
        Fragment f = base.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, f != null && f.isResumed());
        return f;
    }

    /** Base001Activity from start01's intent → Select001 → stage 1. */
    private void open(Intent intent) {
        // setup takes the activity through create, start and resume.
        base = Robolectric.buildActivity(Base001Activity.class, intent).setup().get();
        click(shown("Selectfragment001"), R.id.start01);
        startedGame();
    }

    /** The game screen is Game013Fragment; its rule dialog is closed. */
    private void startedGame() {
        game = (Game013Fragment) shown("Gamefragment003");
        root = game.getView();
        // Uses the latest alert dialog, so the rule dialog must be the last one opened.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Stage 1 the way start01 opens it, with SETTING02 as the setting dialog saves it. */
    private void openStage1() {
        // commit, not apply, so the value is stored before the activity reads it.
        prefs().edit().putBoolean("SETTING02", true).commit();
        open(new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class).putExtra("state", 1));
    }

    private static void click(Fragment f, int id) {
        // performClick returns true only if a click listener ran, so a missing listener fails the
        // test.
        assertTrue(f.getView().findViewById(id).performClick());
        TestSupport.idle(0);
    }

    private static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        TestSupport.idle(0);
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private View view(String name) {
        // Ids are resolved by name at run time so numbered views can be built from strings.
        return root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** Board cells mondai01..16, row by row from the top, through their click listeners. */
    private void cells(int... numbers) {
        // Example: 9 becomes mondai09.
        for (int n : numbers) assertTrue(view(String.format("mondai%02d", n)).performClick());
    }

    /** Centre of keypad place 1-25 (rows of five from the top) in the root view. */
    private float[] key(int place) {
        // Columns sit at 10%, 30% ... 90% of width and rows start at 59.5% of height, 9% apart;
        // place 14 is column 3, row 2, so x = 0.70 and y = 0.775 of game.size.
        return new float[]{game.size[0] * (0.10f + 0.20f * ((place - 1) % 5)),
                game.size[1] * (0.595f + 0.09f * ((place - 1) / 5))};
    }

    private void tap(int place) {
        float[] p = key(place);
        // A tap is a drag that starts and ends on the same point.
        TestSupport.drag(root, p[0], p[1]);
    }

    /** Down on a row key, move to a neighbouring place, up there. */
    private void flick(int place, int to) {
        float[] p = key(place), q = key(to);
        TestSupport.drag(root, p[0], p[1], q[0], q[1]);
    }

    private String typed() {
        // The three input boxes hold one kana each, matching the three-kana readings of stage 1.
        return text("input01") + text("input02") + text("input03");
    }

    private void decide() {
        assertTrue(view("key058").performClick());
        // The 150 ms wait lets the answer check run before the next step.
        TestSupport.idle(150);
    }

    /** かぞく: か tapped, さ flicked down (そ) and voiced, か flicked up (く). */
    private void kazoku() {
        tap(8);
        flick(9, 14);
        // key010 adds the voicing mark to the last kana, turning そ into ぞ.
        view("key010").performClick();
        flick(8, 3);
        assertEquals("かぞく", typed());
    }

    @Test
    public void customInputSettingOpensStagesInGame013WhoseKeypadClearsStage1() {
        // Every media source reports 1000 ms with no preparation delay, so the players can start
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu buttons appear only after the start-up wait (see MainTest), so setting is not
        // clickable earlier.
        TestSupport.idle(3500);
        main.findViewById(R.id.setting).performClick();
        android.support.v7.app.AlertDialog settings = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is the custom input choice; OK then saves it, as the next assertion shows.
        settings.getListView().performItemClick(null, 1, 1);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertTrue(prefs().getBoolean("SETTING02", false));
        main.findViewById(R.id.start01).performClick();
        // Base001Activity is built from the exact intent start01 sent, not from one made by the
        // test.
        open(shadowOf(main).getNextStartedActivity());
        assertTrue(base.bgmPlayer.isPlaying() && base.bgmPlayer.isLooping());

        cells(9, 13);
        kazoku();
        decide();
        // A correct word empties both traced cells.
        assertEquals("", text("mondai09") + text("mondai13"));
        assertEquals(View.VISIBLE, view("bakuha02").getVisibility());
        assertEquals(0.41f, ((ConstraintLayout.LayoutParams) view("bakuha02_y01").getLayoutParams()).guidePercent, 0.001f);
        assertEquals(R.raw.se01, shadowOf(base.sePlayer).getSourceResId());
        // After 500 ms the explosion effect is hidden again.
        TestSupport.idle(500);
        assertEquals(View.INVISIBLE, view("bakuha02").getVisibility());
        // 子犬 こいぬ: か down, あ left, な up
        cells(10, 14);
        flick(8, 13);
        flick(7, 6);
        flick(13, 8);
        decide();
        // 花火 はなび: は, な, は left (ひ) voiced
        cells(11, 15);
        tap(14);
        tap(13);
        flick(14, 13);
        view("key010").performClick();
        decide();
        // 天使 てんし: た right, わ up (ん), さ left
        cells(12, 16);
        flick(12, 13);
        flick(23, 18);
        flick(9, 8);
        decide();
        // Clearing the last word leads to the result screen after a delay; the 600 ms wait covers
        // it.
        TestSupport.idle(600);
        assertEquals("正解!!", ((TextView) shown("resultfragment001").getView().findViewById(R.id.text01)).getText().toString());
        // Leaving the game releases the music player, which is then null.
        assertNull(base.bgmPlayer);
    }

    @Test
    public void aRowKeyTappedAgainWithin800msStepsTheKanaAndTheEditKeysWork() {
        openStage1();
        tap(14);
        // A second tap on the same key within 800 ms steps は to ひ instead of adding a kana.
        tap(14);
        assertEquals("ひ", typed());
        // After 900 ms the same key starts a new kana.
        TestSupport.idle(900);
        tap(14);
        view("key010").performClick();
        // Two presses of key010 go from ば to ぱ.
        view("key010").performClick();
        assertEquals("ひぱ", typed());
        tap(23);
        tap(7);
        assertEquals("ひぱわ", typed());
        tap(23);
        assertEquals("ひぱを", typed());
        // key056 deletes the last kana and disappears once nothing is typed.
        view("key056").performClick();
        assertEquals("ひぱ", typed());
        view("key056").performClick();
        view("key056").performClick();
        assertEquals(View.INVISIBLE, view("key056").getVisibility());

        // 消去 drops the traced cells: the reading alone is wrong and the word stays
        cells(9, 13);
        // key055 appears only while cells are traced.
        assertEquals(View.VISIBLE, view("key055").getVisibility());
        view("key055").performClick();
        assertEquals(View.INVISIBLE, view("key055").getVisibility());
        kazoku();
        decide();
        // A reading with no traced cells is judged wrong: the mark shows for 500 ms, the board
        // keeps 家 and the input is cleared.
        assertEquals(View.VISIBLE, view("marubatsu").getVisibility());
        TestSupport.idle(500);
        assertEquals(View.INVISIBLE, view("marubatsu").getVisibility());
        assertEquals("家", text("mondai09"));
        assertEquals("", typed());
    }

    @Test
    public void hintNamesTheNextWordAndOverviewShowsTheColumns() {
        openStage1();
        // key053 shows the columns top row first, two rows here, one kanji per column.
        view("key053").performClick();
        assertEquals("家子花天\n族犬火使\n", message());
        press(DialogInterface.BUTTON_POSITIVE);
        view("key052").performClick();
        assertEquals("家族 = かぞく", message());
        // Each hint adds one to REWARD.
        assertEquals(1, prefs().getInt("REWARD", 0));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("家", text("mondai09"));

        // 「ヒント時に読み入力を省略」: OK answers the hint
        prefs().edit().putBoolean("SETTING01", true).commit();
        view("key052").performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idle(600);
        assertEquals(2, prefs().getInt("REWARD", 0));
        assertEquals("", text("mondai09"));
        view("key053").performClick();
        // A cleared cell shows as □ in the overview.
        assertEquals("□子花天\n□犬火使\n", message());
    }

    @Test
    public void restartShowsTheFailedResultWhoseButtonReopensTheStageAndSelectGoesBackToTheList() {
        openStage1();
        cells(9, 13);
        kazoku();
        decide();
        // key051 asks whether to restart; the negative button gives up and shows the failed
        // result.
        view("key051").performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        TestSupport.idle(600);
        Fragment result = shown("resultfragment001");
        assertEquals("失敗・・・", ((TextView) result.getView().findViewById(R.id.text01)).getText().toString());
        // Waits 2000 ms before return01 is pressed, which reopens the same stage with the board
        // reset.
        TestSupport.idle(2000);
        click(result, R.id.return01);
        startedGame();
        assertEquals("家", text("mondai09"));

        view("key051").performClick();
        // The positive button goes back to the selection list instead.
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idle(600);
        shown("Selectfragment001");
    }
}
