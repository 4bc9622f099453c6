/*
 * Tests the dialogs the result screen opens after a stage of official02 is played, by opening
 * Base001Activity in state 1 and switching it to the result view with a row, level 2, a stage
 * number and a result code. dialog() counts the shown dialogs before calling result(), so it can
 * tell whether that call opened a new one. rate() and press() click a dialog button, let the
 * looper run, then read the next activity started from the shared base field. Preferences such as
 * HYOKA, RECOMFLAG and RECOMTIME carry over between calls within a test, so the order of the calls
 * decides which dialogs appear.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.message;
import static jp.elletor.keshimasu001.TestSupport.open;
import static jp.elletor.keshimasu001.TestSupport.prefs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Result001Fragment's review dialog and other-app dialogs, reached as a game screen reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * Set by each result() call and read by press(), so press() only makes sense after a result()
     * call has opened the dialog on this activity.
     */
    private Base001Activity base;

    /** Base001Activity as start01 opens it, then the result of official02's stage (level 2) as Game011 hands it on. */
    private void result(int stage, int result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Base001Activity.class);
        intent.putExtra("state", 1);
        base = open(Base001Activity.class, intent);
        // The stage number is put straight into the SQL as the filename, and get(0) requires
        // official02 to have a row for it.
        String[] list = TestSupport.query("select * from official02 WHERE filename = " + stage + ";").get(0);
        // The result fragment must be resumed after this call; the result code passed here
        // matters, since stage 7 with 2000 opens no dialog while stage 7 with 1 does.
        base.changeview(3, list, 2, stage, result);
        // Lets queued work run so the fragment transaction has committed before the fragment is
        // looked up by tag.
        TestSupport.idle(100);
        assertTrue(base.getSupportFragmentManager().findFragmentByTag("resultfragment001").isResumed());
    }

    /** The dialog the result screen opened, or null when it opened none. */
    private AlertDialog dialog(int stage) {
        // Earlier calls in the same test leave their dialogs in the shown list, so only a change
        // in its size means this result opened one.
        int before = ShadowDialog.getShownDialogs().size();
        result(stage, 1);
        if (ShadowDialog.getShownDialogs().size() == before) return null;
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Sets the stars on rank_dialog's RatingBar and presses OK; returns the activity it started, if any. */
    private Intent rate(AlertDialog dialog, float stars) {
        RatingBar bar = dialog.findViewById(R.id.dialog_ratingbar);
        // The bar must have 5 stars, so the ratings of 0 to 5 used by the tests are all in range.
        assertEquals(5, bar.getNumStars());
        bar.setRating(stars);
        return press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private Intent press(AlertDialog dialog, int which) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(dialog.getButton(which).performClick());
        TestSupport.idle(100);
        // Null means the button started no activity; a non-null intent is consumed and not seen by
        // a later press.
        return shadowOf(base).getNextStartedActivity();
    }

    @Test
    public void reviewDialogAtStagesThatAreSevenModuloEight() {
        // Stage 6 opens nothing; stage 7 opens nothing with result 2000 and the review dialog with
        // result 1.
        assertNull(dialog(6));
        int before = ShadowDialog.getShownDialogs().size();
        result(7, 2000);
        assertEquals(before, ShadowDialog.getShownDialogs().size());

        AlertDialog review = dialog(7);
        assertEquals("アプリ評価☆☆☆☆☆をお願いします。☆を設定しOKを押してください。", message(review));
        // Zero stars start nothing and leave HYOKA at 0, which is why stage 15 asks again below.
        assertNull(rate(review, 0));
        assertEquals("次回評価をお願いします。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getInt("HYOKA", 0));

        // Three stars set HYOKA to 1 without starting an activity, and from then on stage 23, also
        // 7 modulo 8, stays silent.
        assertNull(rate(dialog(15), 3));
        assertEquals("ありがとうございました。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("HYOKA", 0));
        assertNull(dialog(23));

        // HYOKA is reset so stage 7 asks again; five stars both set HYOKA to 1 and start a view
        // intent.
        prefs().edit().putInt("HYOKA", 0).commit();
        Intent store = rate(dialog(7), 5);
        assertEquals("サイトへの評価もお願いします", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("HYOKA", 0));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://bit.ly/345ZpmM", store.getDataString());
    }

    @Test
    public void otherAppDialogsAtStagesNineAndThirteenModuloSixteen() {
        // Stages 9 and 25 are 9 modulo 16, 13 and 29 are 13 modulo 16; stage 8 opens nothing.
        assertNull(dialog(8));
        AlertDialog nankuro = dialog(9);
        assertTrue(message(nankuro).startsWith("大人気アプリ「漢字ナンクロ」"));
        // The negative button starts nothing and does not stop the offer, since stage 25 shows it
        // again.
        assertNull(press(nankuro, DialogInterface.BUTTON_NEGATIVE));
        Intent store = press(dialog(25), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=jp.elletor.kanjinankuro05", store.getDataString());
        // Accepting the first offer leaves RECOMFLAG at 1, after which stage 9 brings no dialog
        // but stage 13 still does.
        assertEquals(1, prefs().getInt("RECOMFLAG", 0));
        assertNull(dialog(9));

        AlertDialog other = dialog(13);
        assertTrue(message(other).startsWith("「豚汁果結煮物実青肉」"));
        store = press(other, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=jp.elletor.jukugotime001", store.getDataString());
        // After the second offer is accepted RECOMFLAG reads 3, and stage 29 then stays silent.
        assertEquals(3, prefs().getInt("RECOMFLAG", 0));
        assertNull(dialog(29));

        // 今日は表示しない：今日はどちらも出ない
        prefs().edit().putInt("RECOMFLAG", 0).commit();
        assertNull(press(dialog(13), DialogInterface.BUTTON_NEUTRAL));
        // Formatted in the default locale as yyyyMMdd and parsed to an int, the same form the
        // neutral button stores.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(Integer.parseInt(today), prefs().getInt("RECOMTIME", 0));
        // RECOMFLAG is 0 here, so RECOMTIME alone holds back both offers for the rest of the day.
        assertNull(dialog(9));
        assertNull(dialog(13));
    }
}
