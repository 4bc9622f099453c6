/*
 * Robolectric tests for MainActivity's menu buttons. Each test starts the activity, presses a
 * button and then checks one of three results: the newest dialog, the next intent the activity
 * started, or the shared preferences read through TestSupport.prefs. The helpers click, item and
 * button each finish with TestSupport.idle, so the UI work posted by a tap has run before the next
 * lookup. A test needs a new activity once an exit choice has already finished the first one.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.elletor.keshimasu001.TestSupport.message;
import static jp.elletor.keshimasu001.TestSupport.prefs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The menu's setting, setumei, twitter01, comment01 and exit01 buttons and their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume, and the 3500 of idle time
        // passes before any test touches a button.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(3500);
        return activity;
    }

    private static AlertDialog click(MainActivity activity, int id) {
        // performClick returns true only when the view has a click listener, so a button that lost
        // its handler fails here and not at the dialog cast.
        assertTrue(activity.findViewById(id).performClick());
        TestSupport.idle(100);
        // The newest dialog from ShadowDialog is cast to the support AlertDialog, so a dialog of
        // another class throws ClassCastException; if no new dialog opened, whichever dialog was
        // shown last is returned.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void item(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // getChildAt takes a visible child index, so position matches the adapter row only while
        // the list is unscrolled; the lists tapped here have two and five rows.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        TestSupport.idle(100);
    }

    private static void button(AlertDialog dialog, int which) {
        // which is one of the DialogInterface BUTTON_ constants; the assertion fails if that
        // button does nothing on a click.
        assertTrue(dialog.getButton(which).performClick());
        TestSupport.idle(100);
    }

    @Test
    public void settingSavesBothChoices() {
        MainActivity activity = start();
        SharedPreferences data = prefs();
        AlertDialog dialog = click(activity, R.id.setting);
        // The setting dialog is a two-row list: row 0 writes SETTING01 and row 1 writes SETTING02
        // once OK is pressed.
        assertEquals(2, dialog.getListView().getCount());
        item(dialog, 1);
        button(dialog, DialogInterface.BUTTON_POSITIVE);
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the assertion instead of passing on its default.
        assertFalse(data.getBoolean("SETTING01", true));
        assertTrue(data.getBoolean("SETTING02", false));

        // 次に開くと保存した値がチェックされている；両方を切り替えて保存
        dialog = click(activity, R.id.setting);
        assertFalse(dialog.getListView().isItemChecked(0));
        assertTrue(dialog.getListView().isItemChecked(1));
        item(dialog, 0);
        item(dialog, 1);
        button(dialog, DialogInterface.BUTTON_POSITIVE);
        // Tapping row 0 (off to on) and row 1 (on to off) flips both saved values: SETTING01
        // becomes true and SETTING02 false.
        assertTrue(data.getBoolean("SETTING01", false));
        assertFalse(data.getBoolean("SETTING02", true));
    }

    @Test
    public void setumeiShowsTheFiveHelpTextsAndTheManifestVersion() {
        MainActivity activity = start();
        // One expected message prefix for each of the five setumei rows, in row order; the fifth
        // must begin with the version line "Version:3.47".
        String[] starts = {"【クリア条件】", "「みんなの問題に挑戦」", "「タイムアタック」", "本アプリでは、", "Version:3.47\n"};
        for (int i = 0; i < starts.length; i++) {
            // The list is opened again on each pass because tapping a row replaces it with a help
            // dialog, which the next line reads as the newest dialog.
            AlertDialog list = click(activity, R.id.setumei);
            assertEquals(5, list.getListView().getCount());
            item(list, i);
            Dialog help = ShadowDialog.getLatestDialog();
            assertTrue(help.isShowing());
            // The actual message is also the failure text, so a mismatch shows what the dialog
            // really said.
            assertTrue(message(help), message(help).startsWith(starts[i]));
        }
    }

    @Test
    public void shareOpensTheWebIntentWithoutAppAndTheChooserWithOne() {
        MainActivity activity = start();
        // Drops any intents queued during start-up, so getNextStartedActivity returns the one the
        // share click starts.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(activity.findViewById(R.id.twitter01).performClick());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        String url = web.getData().toString();
        assertTrue(url, url.startsWith("https://twitter.com/intent/tweet?text="));
        assertTrue(url, url.contains("%0ahttps://share.example/app%0a"));
        // The message must be URL-encoded: newlines as %0a and '#' as %23, with no raw '#' or
        // newline left in the URL.
        assertTrue(url, url.contains("%23") && !url.contains("#") && !url.contains("\n"));
        // The click also stores today's date as yyyyMMdd under TODAY, formatted here with the same
        // default locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(today, prefs().getString("TODAY", ""));

        // image/pngを受けるアプリ：名前にtwitterを含むものだけが選ばれる
        for (String pkg : new String[]{"com.example.mail", "com.twitter.android"}) {
            ComponentName app = new ComponentName(pkg, pkg + ".Post");
            // Registers a mail app and a twitter app, each accepting ACTION_SEND with image/png in
            // the default category; the checked MalformedMimeTypeException becomes an
            // AssertionError.
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                filter.addDataType("image/png");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new AssertionError(e);
            }
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        }
        assertTrue(activity.findViewById(R.id.twitter01).performClick());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("漢字ケシマス", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Although two apps accept image/png, the wrapped send intent is addressed only to the
        // package whose name contains twitter, and the initial-intents array is empty, so the mail
        // app is not offered.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("com.twitter.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://share.example/app\n"));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(0, others.length);
        // A single click starts only the chooser and nothing else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void requestOpensTheFormOnlyWhenConfirmed() {
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog dialog = click(activity, R.id.comment01);
        assertTrue(message(dialog).startsWith("読みの追加をご希望の場合は"));
        // Cancel closes the dialog and starts no activity; only OK on a fresh dialog opens the
        // request form.
        button(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = click(activity, R.id.comment01);
        button(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals("https://forms.example/request", form.getDataString());
    }

    @Test
    public void exitFinishesOnlyWhenChosen() {
        MainActivity activity = start();
        AlertDialog dialog = click(activity, R.id.exit01);
        assertEquals("アプリを終了します。よろしいですか？", message(dialog));
        // The neutral choice leaves the activity running.
        button(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());

        button(click(activity, R.id.exit01), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // A second activity is needed because the first already reports isFinishing; here the
        // negative choice also finishes it.
        MainActivity other = start();
        button(click(other, R.id.exit01), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }
}
