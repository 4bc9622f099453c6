package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.click;
import static jp.elletor.keshimasu001.TestSupport.message;
import static jp.elletor.keshimasu001.TestSupport.open;
import static jp.elletor.keshimasu001.TestSupport.prefs;
import static jp.elletor.keshimasu001.TestSupport.text;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Make a problem and my problems: start05 → Make001Activity, start06 → PreviewFragment. */
@RunWith(RobolectricTestRunner.class)
public class MakeTest {

    /** 12 words, 24 distinct kanji, 3-kana readings. Placed two across per row, the bottom row first. */
    private static final String[][] WORDS = {{"家族", "かぞく"}, {"花火", "はなび"}, {"天使", "てんし"},
            {"左右", "さゆう"}, {"子犬", "こいぬ"}, {"人手", "ひとで"}, {"草木", "くさき"}, {"朝日", "あさひ"},
            {"電気", "でんき"}, {"毛糸", "けいと"}, {"道具", "どうぐ"}, {"石油", "せきゆ"}};
    /** The columns of that board, bottom cell first. */
    private static final String[] COLUMNS = {"家天子草電道", "族使犬木気具", "花左人朝毛石", "火右手日糸油"};

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(3500);
        return main;
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        assertTrue(tag, f.isResumed());
        return f;
    }

    private static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog);
        assertTrue(d.isShowing());
        return (AlertDialog) d;
    }

    /** The message of the dialog showing now, or "". */
    private static String showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? message((AlertDialog) d) : "";
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        TestSupport.idle(100);
    }

    /** next01 of Make001 or Make002: returns the message of the dialog it opens. */
    private static String next(Fragment f) {
        click(f, R.id.next01);
        return message(dialog());
    }

    /** The view named by prefix and number, e.g. ("waku", 5) → waku05. */
    private static View view(Fragment f, String prefix, int n) {
        Context c = f.getContext();
        return view(f, c.getResources().getIdentifier(String.format("%s%02d", prefix, n), "id", c.getPackageName()));
    }

    private static void typeWords(Fragment f) {
        for (int i = 0; i < 12; i++) {
            ((EditText) view(f, "answer", i + 1)).setText(WORDS[i][0]);
            ((EditText) view(f, "yomi", i + 1)).setText(WORDS[i][1]);
        }
    }

    private static View waku(Fragment f, int cell) {
        return view(f, "waku", cell);
    }

    /** The grid cell (1–24) of the k-th kanji of WORDS: word w goes across row 5-w/2 (0 = top), left or right half. */
    private static int cell(int k) {
        int w = k / 2;
        return (5 - w / 2) * 4 + (w % 2) * 2 + k % 2 + 1;
    }

    private static int[] center(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Drags tray tile NN (1-based) by its screen position onto the grid cell, through the window as a finger would. */
    private static void place(Fragment f, int tile, int cell) {
        View from = view(f, "mondai", tile);
        assertEquals(View.VISIBLE, from.getVisibility());
        int[] a = center(from);
        int[] b = center(waku(f, cell));
        TestSupport.drag(f.getActivity().getWindow().getDecorView(), a[0], a[1], (a[0] + b[0]) / 2, (a[1] + b[1]) / 2, b[0], b[1]);
        TestSupport.idle(50);
    }

    /** Make001 with the 12 words typed in, then next01 → Make002. */
    private static Fragment toMake002(Make001Activity make) {
        Fragment page1 = fragment(make, "Fragment001");
        typeWords(page1);
        click(page1, R.id.next01);
        AlertDialog d = dialog();
        assertEquals("次フェーズで場所を決定してください。", message(d));
        press(d, DialogInterface.BUTTON_POSITIVE);
        return fragment(make, "Fragment002");
    }

    /** The stand-in's port is shared with other test runs on this machine: wait while it is taken. */
    private static void startServer() throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                stub.StubServer.start();
                return;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
    }

    @Test
    public void start05MakesAProblemTheServerNumbersAndMondaiKeeps() throws Exception {
        startServer();
        try {
            MainActivity main = startMain();
            assertTrue("the sync assigns USERID", TestSupport.waitFor(() -> prefs().getInt("USERID", 0) != 0));
            int userid = prefs().getInt("USERID", 0);
            assertEquals(View.VISIBLE, main.findViewById(R.id.start05).getVisibility());
            main.findViewById(R.id.start05).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Make001Activity.class.getName(), intent.getComponent().getClassName());
            Make001Activity make = open(Make001Activity.class, intent);

            // no name yet: the request, then name01 saves one
            AlertDialog d = dialog();
            assertEquals("下部から名前を設定しましょう", message(d));
            press(d, DialogInterface.BUTTON_POSITIVE);
            Fragment page1 = fragment(make, "Fragment001");
            click(page1, R.id.name01);
            d = dialog();
            EditText name = ((Make001Fragment) page1).inputname;
            assertEquals("名無しさん", name.getText().toString());
            name.setText("漢字太郎");
            press(d, DialogInterface.BUTTON_POSITIVE);
            assertEquals("漢字太郎", prefs().getString("USERNAME", ""));

            // 12 words → page 2: all 24 kanji in the tray, the grid empty
            Fragment page2 = toMake002(make);
            assertEquals("家", text(page2, R.id.mondai01));
            assertEquals("油", text(page2, R.id.mondai24));
            for (int k = 0; k < 24; k++) {
                // the first tile always holds the next kanji in word order
                place(page2, 1, cell(k));
                assertEquals(WORDS[k / 2][0].substring(k % 2, k % 2 + 1), ((TextView) waku(page2, cell(k))).getText().toString());
            }
            assertEquals(View.INVISIBLE, view(page2, R.id.mondai01).getVisibility());

            // it solves; register: the server answers a number, the problem goes into mondai
            int before = TestSupport.query("select * from mondai;").size();
            assertEquals("正しく問題が設定されています。登録してもよろしいですか？", next(page2));
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(TestSupport.waitFor(() -> showing().startsWith("登録しました")));
            int number = before + 1;
            assertEquals("登録しました。登録番号は「" + number + "」です。トップ画面に戻ります。登録したデータが反映されない場合はアプリを再起動してください。",
                    message(dialog()));
            ArrayList<String[]> rows = TestSupport.query("select * from mondai where filename = " + number + ";");
            assertEquals(1, rows.size());
            String[] row = rows.get(0);
            assertEquals(34, row.length);
            assertEquals(new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date()), row[1].substring(0, 6));
            assertEquals("" + userid, row[2]);
            assertEquals("漢字太郎", row[3]);
            for (int c = 0; c < 4; c++) assertEquals(COLUMNS[c], row[4 + c]);
            for (int j = 0; j < 12; j++) {
                assertEquals(WORDS[j][0], row[8 + 2 * j]);
                assertEquals(WORDS[j][1], row[9 + 2 * j]);
            }
            assertEquals("3", row[32]);
            assertEquals("0", row[33]);
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(make.isFinishing());

            // it shows in start06 (the player's problems) and at the end of start03's list
            main.findViewById(R.id.start06).performClick();
            Base001Activity mine = open(Base001Activity.class, shadowOf(main).getNextStartedActivity());
            assertEquals("No." + number, text(fragment(mine, "previewFragment"), R.id.number01));
            assertEquals("1件が登録されています。\n※登録誤りが判明した場合はトップページのご意見欄より削除/修正依頼をお願いします。", message(dialog()));
            main.findViewById(R.id.start03).performClick();
            Base001Activity all = open(Base001Activity.class, shadowOf(main).getNextStartedActivity());
            Fragment show = fragment(all, "Showfragment001");
            click(show, R.id.back01);
            assertTrue(text(show, R.id.number01).startsWith("No." + number + " "));

            // again, and the maker left (戻る, 戻る, はい) before the server answers: the answer is
            // dropped quietly, and the next start brings the problem in from the server
            main.findViewById(R.id.start05).performClick();
            ActivityController<Make001Activity> again = Robolectric.buildActivity(Make001Activity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            TestSupport.idle(100);
            page2 = toMake002(again.get());
            for (int k = 0; k < 24; k++) place(page2, 1, cell(k));
            next(page2);
            // the request is held back until the player has pressed OK, 戻る, 戻る and はい
            PausedExecutorService requests = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(requests);
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            click(page2, R.id.back01);
            click(fragment(again.get(), "Fragment001"), R.id.back01);
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(again.get().isFinishing());
            again.pause().stop().destroy();
            ShadowPausedAsyncTask.overrideExecutor(null);
            requests.runAll();
            startMain();
            assertTrue(TestSupport.waitFor(() -> TestSupport.query("select * from mondai where filename = ?;", "" + (number + 1)).size() == 1));
        } finally {
            stub.StubServer.stop();
        }
    }

    @Test
    public void theMakerRefusesBadWordsAndABoardThatDoesNotSolve() {
        prefs().edit().putString("USERNAME", "漢字太郎").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Make001Activity.class);
        intent.putExtra("state", 1);
        Make001Activity make = open(Make001Activity.class, intent);
        assertNull(ShadowDialog.getLatestDialog());
        Fragment page1 = fragment(make, "Fragment001");

        // a name over 10 characters is refused
        click(page1, R.id.name01);
        AlertDialog d = dialog();
        ((Make001Fragment) page1).inputname.setText("あいうえおかきくけこさ");
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("10文字以内で入力してください。11", message(dialog()));
        assertEquals("漢字太郎", prefs().getString("USERNAME", ""));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // each bad field keeps the page: {field, value, message}
        Object[][] bad = {
                {R.id.yomi05, "", "読み仮名の入力が抜けています"},
                {R.id.answer05, "", "漢字の文字数は合計24文字としてください。現在は22文字です"},
                {R.id.yomi05, "こいぬう", "読みの文字数が一致していません"},
                {R.id.answer05, "子犬子犬子", "１つの漢字の文字数は4文字以内に設定してください。"},
        };
        typeWords(page1);
        for (Object[] b : bad) {
            EditText field = (EditText) view(page1, (Integer) b[0]);
            String good = field.getText().toString();
            field.setText((String) b[1]);
            assertEquals(b[2], next(page1));
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(fragment(make, "Fragment001") == page1);
            field.setText(good);
        }

        Fragment page2 = toMake002(make);
        assertEquals("全て埋めてください", next(page2));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // 家 and 族 swapped: 家族 can't be traced
        place(page2, 2, cell(0));
        place(page2, 1, cell(1));
        for (int k = 2; k < 24; k++) place(page2, 1, cell(k));
        assertEquals("1ページ目で設定した順序(上→下)で解くことができません。修正してください。", next(page2));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // a tap sends a kanji back to the tray; put them right
        waku(page2, cell(0)).performClick();
        waku(page2, cell(1)).performClick();
        assertEquals("族", text(page2, R.id.mondai01));
        assertEquals("家", text(page2, R.id.mondai02));
        place(page2, 2, cell(0));
        place(page2, 1, cell(1));
        assertEquals("正しく問題が設定されています。登録してもよろしいですか？", next(page2));
    }

    /** The cells of PreviewFragment's board marked as the shown word's (background moji0001), as their kanji. */
    private static String marked(Fragment f) {
        String s = "";
        for (int n = 1; n <= 24; n++) {
            TextView t = (TextView) view(f, "mondai", n);
            if (shadowOf(t.getBackground()).getCreatedFromResId() == R.drawable.moji0001) s += t.getText();
        }
        return s;
    }

    private static void pick(int item) {
        AlertDialog d = dialog();
        d.getListView().performItemClick(null, item, item);
        TestSupport.idle(100);
    }

    @Test
    public void start06WithoutProblemsLeavesNothingToShare() {
        prefs().edit().putInt("USERID", 999999).apply();
        Base001Activity base = open(Base001Activity.class, new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class)
                .putExtra("state", 3).putExtra("param", 1));
        assertEquals("データがありません。\n問題を作成すると表示されます。", message(dialog()));
        // the notice closed by a tap beside it: the share button is gone with the others
        dialog().cancel();
        TestSupport.idle(100);
        assertEquals(View.INVISIBLE, view(fragment(base, "previewFragment"), R.id.twitter01).getVisibility());
    }

    @Test
    public void start06ShowsMyProblemsTheirWordsRatingsOnceADayTweetAndCopy() throws Exception {
        // a player with problems of their own: one bundled, one hidden (count -1), one the sync brings
        int userid = 1001;
        prefs().edit().putInt("USERID", userid).apply();
        startServer();
        try {
            MainActivity main = startMain();
            assertTrue("the sync ends", TestSupport.waitFor(() -> !prefs().getString("UPDATETIME", "").isEmpty()));
            main.findViewById(R.id.start06).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Base001Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(3, intent.getIntExtra("state", 0));
            assertEquals(1, intent.getIntExtra("param", 0));
            Base001Activity base = open(Base001Activity.class, intent);
            Fragment preview = fragment(base, "previewFragment");
            ArrayList<String[]> mine = TestSupport.query("select * from mondai where userid = " + userid + " AND count != -1 order by CAST(filename AS int) asc;");
            assertTrue("the data needs 2 shown problems of userid " + userid, mine.size() >= 2);
            assertEquals(mine.size() + "件が登録されています。\n※登録誤りが判明した場合はトップページのご意見欄より削除/修正依頼をお願いします。", message(dialog()));
            press(dialog(), DialogInterface.BUTTON_POSITIVE);

            // the board (top-left = 6th kanji of column 1) and the first word, its cells marked
            String[] row = mine.get(0);
            assertEquals("No." + row[0], text(preview, R.id.number01));
            assertEquals(row[4].substring(5, 6), text(preview, R.id.mondai01));
            assertEquals(row[7].substring(0, 1), text(preview, R.id.mondai24));
            assertEquals(row[8] + "(" + row[9] + ")", text(preview, R.id.answer01));
            assertEquals(row[8], marked(preview));
            // words cycle 1..12 both ways
            click(preview, R.id.next01);
            assertEquals(row[10] + "(" + row[11] + ")", text(preview, R.id.answer01));
            click(preview, R.id.back01);
            click(preview, R.id.back01);
            assertEquals(row[30] + "(" + row[31] + ")", text(preview, R.id.answer01));
            // problems cycle too; each starts at its first word
            click(preview, R.id.next02);
            assertEquals("No." + mine.get(1)[0], text(preview, R.id.number01));
            assertEquals(mine.get(1)[8] + "(" + mine.get(1)[9] + ")", text(preview, R.id.answer01));
            click(preview, R.id.back02);
            click(preview, R.id.back02);
            assertEquals("No." + mine.get(mine.size() - 1)[0], text(preview, R.id.number01));
            click(preview, R.id.next02);
            assertEquals("No." + row[0], text(preview, R.id.number01));

            // tweet: no app takes it, so the web intent; copy: the same text on the clipboard
            String tweet = "挑戦者求む!!\n問題番号：" + row[0] + "\n＊＊＊＊\n＊＊＊＊";
            for (int h = 3; h >= 0; h--) {
                tweet += "\n" + row[4].charAt(h) + row[5].charAt(h) + row[6].charAt(h) + row[7].charAt(h);
            }
            tweet += "\n#漢字ケシマス\nhttps://bit.ly/345ZpmM";
            click(preview, R.id.twitter01);
            pick(0);
            Intent web = shadowOf(base).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals("https://twitter.com/intent/tweet?text=" + tweet.replace("\n", "%0a").replace("#", "%23"), web.getData().toString());
            click(preview, R.id.twitter01);
            pick(1);
            ClipboardManager clipboard = (ClipboardManager) base.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(tweet, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // ratings: the first tap of the day downloads them all; this problem's are shown
            TestSupport.query("update hyoka set plus = 99;");
            click(preview, R.id.info01);
            assertTrue(TestSupport.waitFor(() -> showing().startsWith("いいねの数")));
            assertTrue(TestSupport.query("select * from hyoka where plus = 99;").isEmpty());
            String[] hyoka = TestSupport.query("select plus,minus from hyoka where filename = " + row[0] + ";").get(0);
            assertEquals("いいねの数：" + hyoka[0] + "\nよくないねの数：" + hyoka[1], message(dialog()));
            assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()), prefs().getString("TODAY-01", ""));
            assertEquals(View.VISIBLE, view(preview, R.id.info01).getVisibility());
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            // later the same day: the saved ratings, the server isn't asked
            stub.StubServer.stop();
            // its row written last in the table: the ratings still follow the problem order
            TestSupport.query("delete from hyoka where filename = ?;", row[0]);
            TestSupport.query("insert into hyoka values(?, 0, 98, ?);", row[0], hyoka[1]);
            click(preview, R.id.info01);
            assertEquals("いいねの数：98\nよくないねの数：" + hyoka[1], message(dialog()));

            click(preview, R.id.return01);
            assertTrue(base.isFinishing());
        } finally {
            stub.StubServer.stop();
        }
    }
}
