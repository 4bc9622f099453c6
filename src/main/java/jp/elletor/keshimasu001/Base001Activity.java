/*
 * Hosts every screen of the app as a fragment in one container and switches between them on
 * request. onCreate reads the "state" and "param" intent extras and picks one of four changeview
 * families, which fragments then call again to move between selection, explanation, preview, game
 * and result screens. Each switch fills a Bundle with the puzzle list, the screen size from
 * getScreenSize and extra integers, then replaces the container and adds to the back stack,
 * retrying once a second later if that throws. The same activity also runs a banner ad, an
 * interstitial ad counted through the "INTER" preference, looping background music and a short
 * sound effect.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Base001Activity extends AppCompatActivity {

    /**
     * Preferences file "DataSave"; it must be opened in onCreate before any switch to a game
     * screen, because those switches read "SETTING02" from it, and viewInterStitial reads and
     * writes "INTER" through it and the editor below.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    AlertDialog alertDialog;
    Intent intent;
    private AdView mAdView;
    /**
     * Kept loaded between shows, so viewInterStitial can check isLoaded without waiting for a
     * request.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null whenever no music is playing; audioStop releases it and sets it back to null, which
     * lets audioPlay and audioStop be called in any order.
     */
    MediaPlayer bgmPlayer;
    /**
     * Replaced on every playsound call, so at most one effect player is held at a time.
     */
    MediaPlayer sePlayer;

    //状態管理
    int state = 1;
    //初期パラメータ
    int param = 1;
    //パラメータ
    String[] temp = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Each screen is one fragment instance made once per activity and reused, so every switch sets
     * new arguments on the same object before replacing the container with it.
     */
    Select001Fragment selectfragment001 = new Select001Fragment();
    Show001Fragment showfragment001 = new Show001Fragment();
    Game011Fragment gamefragment001 = new Game011Fragment();
    Game002Fragment game002Fragment = new Game002Fragment();
    Game013Fragment gamefragment003 = new Game013Fragment();
    Result001Fragment resultfragment001 = new Result001Fragment();
    PreviewFragment previewFragment = new PreviewFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base001);
        // Opened before the first changeview call, because changeview4 with param 2 reaches a
        // branch that reads "SETTING02" from data.
        data = getSharedPreferences("DataSave", MODE_PRIVATE);
        editor = data.edit();
        // Portrait is fixed here, and getScreenSize works from the display height, which assumes
        // this upright layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
//広告設定
        mAdView = (AdView) findViewById(R.id.adView);
        // The banner gets one request at start-up and none after that in this class.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());   //先にロードしておく
        // Reloading in onAdClosed means that after each show a new ad is requested, so a later
        // viewInterStitial call can find isLoaded true again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());    //次回の準備のため毎回ロードしておく
            }
        });
        intent = getIntent();
        // Both extras default to 1, so a plain launch with no extras opens the selection screen
        // through changeview(1). A state outside 1 to 4 matches no branch and leaves the container
        // empty.
        state = intent.getIntExtra("state", 1);
        param = intent.getIntExtra("param", 1);
        if (state == 1) {
            changeview(1, temp);
        } else if (state == 2) {
            changeview2(1, temp);
        } else if (state == 3) {
            // For state 3, param is the level: state 3 with param 5 calls changeview3(5), which
            // opens game002Fragment at level 5. For state 4, param 2 calls changeview4(2, temp)
            // with no extra integers, so inform is an empty array and list is the 28 empty
            // strings.
            changeview3(param, temp);
        } else if (state == 4) {
            changeview4(param, temp);
        }
    }


    public void setScrollEnable(Boolean scroll) {

    }

    //画面切替 1→選択画面 2→パズル開始 3,4→結果画面
    public void changeview(int mode, String[] list, int... inform) {
        //メインメニューへ戻る
        if (mode == 1) {
            // Sets "season" to 0 for the selection fragment. Every switch adds to the back stack,
            // but onBackPressed below does nothing, so the back key never pops these entries.
            Bundle bundle = new Bundle();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            bundle.putInt("season", 0);
            selectfragment001.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, selectfragment001, "Selectfragment001");
            transaction.commit();
            //パズル開始
        } else if (mode == 2) {
            // The "SETTING02" preference chooses the game screen: true gives Game013Fragment under
            // the tag "Gamefragment003", and false or unset gives Game011Fragment under
            // "Gamefragment001". Both receive the same three arguments.
            if (data.getBoolean("SETTING02", false) == true) {
                try {
                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    bundle.putStringArray("list", list);
                    // The size is measured at the moment of the switch, so it matches the current
                    // window rather than the one at start-up.
                    bundle.putIntArray("size", getScreenSize());
                    // When a caller passes no extra integers, varargs makes inform an empty array
                    // rather than null, so the clone in the catch also works for that call.
                    bundle.putIntArray("inform", inform);
                    gamefragment003.setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, gamefragment003, "Gamefragment003");
                    transaction.commit();
                } catch (Exception e) {
                    // If building or committing the transaction throws, for example because the
                    // activity state has already been saved, the same switch is retried once after
                    // 1000 ms on the main thread. The arrays are copied first so later changes by
                    // the caller do not reach the retried screen. The retry commits allowing state
                    // loss, so it switches even while the activity is stopped, and is dropped once
                    // the activity is gone.
                    final String[] temp = list.clone();
                    final int[] temp2 = inform.clone();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                        public void run() {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            bundle.putStringArray("list", temp);
                            bundle.putIntArray("size", getScreenSize());
                            bundle.putIntArray("inform", temp2);
                            gamefragment003.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, gamefragment003, "Gamefragment003");
                            transaction.commitAllowingStateLoss();
                        }
                    }, 1000);
                }
            } else {
                try {
                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    bundle.putStringArray("list", list);
                    bundle.putIntArray("size", getScreenSize());
                    bundle.putIntArray("inform", inform);
                    gamefragment001.setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, gamefragment001, "Gamefragment001");
                    transaction.commit();
                } catch (Exception e) {
                    // Same delayed retry as the Game013Fragment branch above, with the same copied
                    // arrays and tag "Gamefragment001".
                    final String[] temp = list.clone();
                    final int[] temp2 = inform.clone();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                        public void run() {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            bundle.putStringArray("list", temp);
                            bundle.putIntArray("size", getScreenSize());
                            bundle.putIntArray("inform", temp2);
                            gamefragment001.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, gamefragment001, "Gamefragment001");
                            transaction.commitAllowingStateLoss();
                        }
                    }, 1000);
                }
            }
            //結果画面へ
        } else if (mode == 3) {
            // The result screen receives only inform. The puzzle list is not passed on.
            try {
                Bundle bundle = new Bundle();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                bundle.putIntArray("inform", inform);
                resultfragment001.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.replace(R.id.container, resultfragment001, "resultfragment001");
                transaction.commit();
            } catch (Exception e) {
                // Unlike the game branches, this failure is logged before the retry is scheduled.
                Log.d("changeview->", "Exception:" + e);
                final int[] temp2 = inform.clone();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                    public void run() {
                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        bundle.putIntArray("inform", temp2);
                        resultfragment001.setArguments(bundle);
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.container, resultfragment001, "resultfragment001");
                        transaction.commitAllowingStateLoss();
                    }
                }, 1000);
            }
        } else if (mode == 4) {
            // No setArguments here, so the result fragment keeps whatever arguments it was last
            // given, for example the inform array from an earlier mode 3 call on this activity.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, resultfragment001, "resultfragment001");
            transaction.commit();
        }
    }

    //画面切替 1→説明画面 2→パズル開始 3→結果画面
    public void changeview2(int mode, String[] list, int... inform) {
        //パズル説明・選択メインへ戻る
        if (mode == 1) {
            // The explanation fragment is shown without arguments. Any earlier arguments stay on
            // the instance.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, showfragment001, "Showfragment001");
            transaction.commit();
            //パズル開始
        } else if (mode == 2) {
            // Picks between the two game fragments by "SETTING02" in the same way as changeview,
            // with the same arguments and the same one-second retry.
            if (data.getBoolean("SETTING02", false) == true) {
                try {
                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    bundle.putStringArray("list", list);
                    bundle.putIntArray("size", getScreenSize());
                    bundle.putIntArray("inform", inform);
                    gamefragment003.setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, gamefragment003, "Gamefragment003");
                    transaction.commit();
                } catch (Exception e) {
                    final String[] temp = list.clone();
                    final int[] temp2 = inform.clone();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                        public void run() {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            bundle.putStringArray("list", temp);
                            bundle.putIntArray("size", getScreenSize());
                            bundle.putIntArray("inform", temp2);
                            gamefragment003.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, gamefragment003, "Gamefragment003");
                            transaction.commitAllowingStateLoss();
                        }
                    }, 1000);
                }
            } else {
                try {
                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    bundle.putStringArray("list", list);
                    bundle.putIntArray("size", getScreenSize());
                    bundle.putIntArray("inform", inform);
                    gamefragment001.setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, gamefragment001, "Gamefragment001");
                    transaction.commit();
                } catch (Exception e) {
                    final String[] temp = list.clone();
                    final int[] temp2 = inform.clone();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                        public void run() {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            bundle.putStringArray("list", temp);
                            bundle.putIntArray("size", getScreenSize());
                            bundle.putIntArray("inform", temp2);
                            gamefragment001.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, gamefragment001, "Gamefragment001");
                            transaction.commitAllowingStateLoss();
                        }
                    }, 1000);
                }
            }
            //結果画面へ
        } else if (mode == 3) {
            // Passes only inform to the result screen, as in changeview mode 3.
            try {
                Bundle bundle = new Bundle();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                bundle.putIntArray("inform", inform);
                resultfragment001.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.replace(R.id.container, resultfragment001, "resultfragment001");
                transaction.commit();
            } catch (Exception e) {
                final String[] temp = list.clone();
                final int[] temp2 = inform.clone();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                    public void run() {
                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        bundle.putIntArray("inform", temp2);
                        resultfragment001.setArguments(bundle);
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.container, resultfragment001, "resultfragment001");
                        transaction.commitAllowingStateLoss();
                    }
                }, 1000);
            }
        }
    }

    //画面切替 1→プレビュー画面 2～13→レベル指定でゲーム開始
    public void changeview3(int mode, String[] list, int... inform) {
        // Here mode doubles as the level. 1 opens the preview, 2 to 13 opens game002Fragment with
        // "level" set to mode, and any other value switches nothing. For example, mode 13 starts
        // level 13, while mode 14 or 0 leaves the current screen. The list and inform arguments
        // are not read in this method.
        if (mode == 1) {
            //プレビュー画面へ戻る
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, previewFragment, "previewFragment");
            transaction.commit();
        } else if (mode >= 2 && mode <= 13) {
            try {
                Bundle bundle = new Bundle();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // This game screen gets the screen size and the level, with no puzzle list.
                bundle.putIntArray("size", getScreenSize());
                bundle.putInt("level", mode);
                game002Fragment.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.replace(R.id.container, game002Fragment, "game002Fragment");
                transaction.commit();
            } catch (Exception e) {
                // The retry can use mode directly: it is a primitive captured by value, so unlike
                // the arrays in the other methods it needs no copy.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                    public void run() {
                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        bundle.putIntArray("size", getScreenSize());
                        bundle.putInt("level", mode);
                        game002Fragment.setArguments(bundle);
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.container, game002Fragment, "game002Fragment");
                        transaction.commitAllowingStateLoss();
                    }
                }, 1000);
            }
        }
    }

    //画面切替 1→選択画面 2→パズル開始 3,4→結果画面
    public void changeview4(int mode, String[] list, int... inform) {
        //メインメニューへ戻る
        if (mode == 1) {
            // Unlike changeview, the selection fragment here receives "num" set to 1 and no
            // "season" key.
            Bundle bundle = new Bundle();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            bundle.putInt("num", 1);
            selectfragment001.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, selectfragment001, "Selectfragment001");
            transaction.commit();
            //パズル開始
        } else if (mode == 2) {
            // Game start matches changeview mode 2: "SETTING02" picks Game013Fragment or
            // Game011Fragment, and a failing commit is retried once after 1000 ms with copied
            // arrays.
            if (data.getBoolean("SETTING02", false) == true) {
                try {
                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    bundle.putStringArray("list", list);
                    bundle.putIntArray("size", getScreenSize());
                    bundle.putIntArray("inform", inform);
                    gamefragment003.setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, gamefragment003, "Gamefragment003");
                    transaction.commit();
                } catch (Exception e) {
                    final String[] temp = list.clone();
                    final int[] temp2 = inform.clone();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                        public void run() {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            bundle.putStringArray("list", temp);
                            bundle.putIntArray("size", getScreenSize());
                            bundle.putIntArray("inform", temp2);
                            gamefragment003.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, gamefragment003, "Gamefragment003");
                            transaction.commitAllowingStateLoss();
                        }
                    }, 1000);
                }
            } else {
                try {
                    Bundle bundle = new Bundle();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    bundle.putStringArray("list", list);
                    bundle.putIntArray("size", getScreenSize());
                    bundle.putIntArray("inform", inform);
                    gamefragment001.setArguments(bundle);
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, gamefragment001, "Gamefragment001");
                    transaction.commit();
                } catch (Exception e) {
                    final String[] temp = list.clone();
                    final int[] temp2 = inform.clone();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                        public void run() {
                            Bundle bundle = new Bundle();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            bundle.putStringArray("list", temp);
                            bundle.putIntArray("size", getScreenSize());
                            bundle.putIntArray("inform", temp2);
                            gamefragment001.setArguments(bundle);
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, gamefragment001, "Gamefragment001");
                            transaction.commitAllowingStateLoss();
                        }
                    }, 1000);
                }
            }
            //結果画面へ
        } else if (mode == 3) {
            // The result screen gets only inform, with the same logged one-second retry as
            // changeview mode 3.
            try {
                Bundle bundle = new Bundle();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                bundle.putIntArray("inform", inform);
                resultfragment001.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.replace(R.id.container, resultfragment001, "resultfragment001");
                transaction.commit();
            } catch (Exception e) {
                Log.d("changeview->", "Exception:" + e);
                final int[] temp2 = inform.clone();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() { //1秒後に実行
                    public void run() {
                        Bundle bundle = new Bundle();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        bundle.putIntArray("inform", temp2);
                        resultfragment001.setArguments(bundle);
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.container, resultfragment001, "resultfragment001");
                        transaction.commitAllowingStateLoss();
                    }
                }, 1000);
            }
        } else if (mode == 4) {
            // As in changeview mode 4, the result fragment is shown again with the arguments it
            // already holds.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, resultfragment001, "resultfragment001");
            transaction.commit();
        }
    }

    /**
     * The empty body does not call super, so the back key neither pops the fragment back stack nor
     * finishes the activity. Leaving a screen goes only through the changeview methods.
     */
    @Override
    public void onBackPressed() {
    }

    //インタースティシャル広告：INTERにmoveを足し、inter_limitに達したら3問目以降で表示する。表示したらtrue
    public boolean viewInterStitial(int move, int stage) {
        // The running total in "INTER" grows by move on every call and is stored whether or not an
        // ad shows. It resets to 0 only when the ad is loaded, the total has reached inter_limit,
        // and stage is at least 3. For example, with 3 stored and move 2 the total is 5; if 5
        // reaches the limit at stage 4 with an ad loaded, the ad shows and 0 is saved. At stage 2
        // the 5 is kept and counted toward the next call.
        boolean shown = false;
        int interpoint = data.getInt("INTER", 0) + move;
        // inter_limit is a string resource parsed as base-10, so a value that is not a decimal
        // integer throws NumberFormatException here.
        if (mInterstitialAd.isLoaded() && interpoint >= Integer.parseInt(getString(R.string.inter_limit), 10) && stage >= 3) {
            interpoint = 0;
            mInterstitialAd.show();
            shown = true;
        }
        // apply writes in the background, so the new total is visible to later getInt calls at
        // once even before it reaches disk.
        editor.putInt("INTER", interpoint);
        editor.apply();
        return shown;
    }

    //BGM 1→レベル1～9 2→みんなの問題 3→レベル10以上(漢検)
    public void audioPlay(int num) {
        // num picks a track by index num - 1, so only 1, 2 and 3 are valid. Any other value throws
        // ArrayIndexOutOfBoundsException after the current music has already stopped.
        int[] bgm = {R.raw.bgm01, R.raw.bgm02, R.raw.bgm03};
        // Stopping first releases any earlier player, so two tracks never play over each other.
        audioStop();
        // MediaPlayer.create returns null when it cannot prepare the resource, so on failure no
        // music plays and bgmPlayer stays null.
        bgmPlayer = MediaPlayer.create(this, bgm[num - 1]);
        if (bgmPlayer != null) {
            bgmPlayer.setLooping(true);
            bgmPlayer.start();
        }
    }

    public void audioStop() {
        // stop comes before release, and the field is cleared afterwards so a second call does
        // nothing.
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    //効果音 1→正解
    public void playsound(int num) {
        // Only num 1 is valid here. Releasing the earlier player first cuts off an effect that is
        // still playing when the next one starts.
        int[] se = {R.raw.se01};
        if (sePlayer != null) sePlayer.release();
        sePlayer = MediaPlayer.create(this, se[num - 1]);
        // If create fails, sePlayer is null and the next call skips the release.
        if (sePlayer != null) sePlayer.start();
    }

    public void scrolldown() {
        Log.d("scrolldown", "true");
    }

    public int[] getScreenSize() {
        // result[0] is the width in pixels and result[1] is the height the game fragments get for
        // the board, both taken from the default display.
        int[] result = new int[2];
        Rect rectangle = new Rect();
        Window window = getWindow();
        // The visible frame's top edge is where the window content starts below the status bar,
        // and it is subtracted from the display height in both branches.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Without a permanent menu key, getSize gives the display size the app can use, not
        // counting system decorations such as an on-screen navigation bar. With a menu key,
        // getRealSize gives the full physical size.
        if (!ViewConfiguration.get(this).hasPermanentMenuKey()) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            result[0] = size.x;
            // 79 percent of the height below the top edge, truncated toward zero. For example,
            // height 1920 and top 72 give (1920 - 72) * 0.79 = 1459.92, stored as 1459.
            result[1] = (int) ((size.y - rectangle.top) * 0.79);
            Log.d("TATE SIZE", size.y + "," + rectangle.top + "," + result[1]);
        } else {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            result[0] = size.x;
            result[1] = (int) ((size.y - rectangle.top) * 0.79);
        }

        // A new array on each call, so a caller that changes it does not affect the size later
        // switches compute.
        return result;
    }
}
