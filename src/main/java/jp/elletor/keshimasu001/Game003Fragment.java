package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is its own rewarded-video listener, so the callbacks at the end of the class
 * receive the outcome of the videos started from the hint and overall-view buttons. Which of the
 * two actions follows a reward is decided by the rewardstate field, set just before the video is
 * shown.
 */
public class Game003Fragment extends Fragment implements RewardedVideoAdListener {

    //カウントダウンタイマー（終了で連続入力の受付を解除）
    class CountDown extends CountDownTimer {
        int temp;

        /**
         * Both arguments go unchanged to CountDownTimer. The touch handler creates this timer with
         * 800 and 800 on every key release, so onFinish runs about 800 ms after the latest release
         * unless a newer release cancels the timer first.
         */
        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Clearing keyflag closes the multi-tap window. After this, pressing the same row key
         * again appends a new kana instead of cycling the last one through nextword.
         */
        @Override
        public void onFinish() {
            keyflag = false;
            countDown.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Created anew for each confirmed dictionary registration. Its listener comes from
     * createListener, and the task is started with a target address and a comma-joined payload.
     */
    private ExecTask extask01;                      //非同期処理用
    private InputMethodManager inputMethodManager;
    Intent intent;                                  //インテント
    /**
     * Holds the dialog shown most recently. The button handlers call dismiss through this field
     * rather than through their own dialog argument, so the field must still refer to the dialog
     * those buttons belong to when they are pressed.
     */
    AlertDialog alertDialog;                        //AlertDialog
    /**
     * Overwritten on every ACTION_DOWN and ACTION_MOVE with coordinates relative to the root view,
     * then passed to location through checkTap1 or checkTap2. No other method reads them.
     */
    float start_x;                                  //タップした座標x
    float start_y;                                  //タップした座標y
    /**
     * Parsed from a string resource in onViewCreated. Any non-zero value makes the OK button of
     * the hint dialog enter the hinted word and reading automatically and check them, the same
     * effect the SETTING01 preference has when debug is 0.
     */
    int debug = 0;                                  //デバッグメッセージフラグ
    String message = "";
    /**
     * Taken from the "size" argument. location scales its percentage grid by these values, so they
     * must describe the same area that the root view's touch coordinates are measured in, or every
     * flick key lands in the wrong cell.
     */
    int full_width = 0;                             //画面幅
    int full_height = 0;                            //画面高さ
    /**
     * Replaced in onViewCreated by the argument array: index 0 becomes full_width and index 1
     * becomes full_height.
     */
    int size[] = {0, 0};
    /**
     * Replaced by the "inform" argument: index 0 is the level and index 1 is the stage. Index 2 is
     * overwritten by the restart button before the array is handed back to the activity, so the
     * array must hold at least three entries.
     *
     * Passed to every changeview call. Index 2 is set to 1 only when the board has been cleared.
     */
    int information[] = {0, 0, 0};
    /**
     * Selected cells as concatenated two-digit numbers, for example "0106" for cells 1 and 6.
     * youranswer2 holds the typed reading, and youranswer3 holds the grid characters in the order
     * sortselection puts them.
     *
     * Selected cells stored in order as two-digit ids "01" to "16", each exactly two characters
     * with no separator. For example, "050607" is cells 05, 06 and 07. Every reader steps through
     * it in fixed two-character chunks, so an id of any other width would shift every later cell.
     */
    String youranswer = "";                         //入力した結果
    /**
     * The touch handler never lets this grow past inputsize. updateScreen shows it one character
     * per input box, and checkAnswer clears it after every check, whether the answer was right or
     * wrong.
     */
    String youranswer2 = "";                        //条件によって書き変わる文字列
    /**
     * Rebuilt from youranswer by sortselection after every cell tap, and written directly by the
     * automatic path in sethint. checkAnswer compares it with column 0 of each answer row, and a
     * rejected value is kept in motokanji.
     */
    String youranswer3 = "";
    /**
     * Four board columns. The length of each string sets how many cells of that column respond to
     * taps, counted from the bottom row.
     *
     * There is one entry per remain label. Each starts as "" so updateScreen can take lengths
     * before any entry is set.
     *
     * The board as four strings. Cell n (1..16) is character (n-1)/4 of mondai[(n-1)%4], so cell 6
     * is mondai[1].charAt(1).
     *
     * Four columns, one string each, character 0 being the bottom cell. Strings longer than four
     * characters are cut to four when drawn.
     */
    String[] mondai = {"", "", "", ""};  //問題となる文字列
    /**
     * Rows of three strings. Dictionary registration appends rows of {kanji, reading, ""}.
     *
     * Rebuilt on every initialize call with one row for each accepted word.
     */
    String[][] answer = {{"", "", ""}};   //答となる文字列
    /**
     * Fifteen slots. For level 1 and above, initialize fills all of them from list[5..19]. For
     * level 0 it fills only the first twelve with the list words, leaving slots 12 to 14 as they
     * were. getHint walks the slots in order and reports the first entry that still lies on the
     * visible board as a straight run.
     */
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};    //ヒント
    /**
     * The else branch of ACTION_UP stops appending once youranswer2 reaches this length. With 3, a
     * fourth key is dropped, but the replace branch can still change the last character.
     *
     * Required reading length for this question. A reading is registered only if its length equals
     * this value.
     */
    int inputsize = 3;                              //入力できる最大文字数
    /**
     * The kana currently under the finger. checkTap1 sets it when a row key is pressed, checkTap2
     * moves it while the finger slides, and the release handler consumes it and resets it to "".
     * It stays "" when the press lands outside the ten row keys, so that release appends nothing.
     */
    String inputkouho = "";
    /**
     * True for up to 800 ms after a plain tap on the first kana of a row. While it is true,
     * tapping the same row again replaces the last kana with its successor from nextword instead
     * of appending.
     */
    boolean keyflag = false;
    /**
     * Requested in onViewCreated and reloaded after each close. viewInterStitial shows it only
     * once the INTER counter reaches its limit.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shown from the hint and overall-view buttons. The callbacks at the end of the class reload
     * it after it closes and deliver the reward.
     */
    private RewardedVideoAd mRewardedVideoAd;       //リワード広告
    /**
     * Recreated on every key release, and the previous timer is cancelled first. Only the newest
     * timer can therefore clear keyflag, so the multi-tap window is always measured from the
     * latest release.
     */
    CountDown countDown;                            //カウントダウンタイマー
    /**
     * Created on first need in initialize, or in the registration handler if it is still null. It
     * is used here only to run SELECT queries on the word table, and each query's rows come back
     * as String arrays.
     */
    private DBHelper helper;
    String sql;
    ArrayList<String[]> dbdata;
    /**
     * The "DataSave" preferences. The REWARD and INTER counters, the ADDKANJI3, ADDKANJI4 and
     * ADDKANJI5 word lists, USERID and SETTING01 are read from it, and every write goes through
     * the one editor field followed by apply.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    /**
     * Version, asset name and insert script are read from string resources and passed unchanged to
     * the DBHelper constructor, in both places where a helper is created.
     */
    private int DBversion;                              // DBのversion
    String DBasset;
    String DBinsert;
    /**
     * Puzzle data from the "list" argument, read at indices that depend on level. Level 0 uses
     * entries 4 to 7 as the columns, 8 to 31 as twelve word and reading pairs, and 32 as the
     * reading length. Other levels use entries 1 to 4 as the columns and 5 to 19 as hints. The
     * same array is passed back to the activity on every screen change.
     */
    String list[];
    String addKanji[][];

    /**
     * Flashed for 500 ms after each check, showing a circle image for a correct answer and a cross
     * for a rejected one.
     */
    ImageView marubatsu;                         //マルバツ画像
    ImageView image00;
    /**
     * The sixteen cell views are filled by changecolor: mondai01 to mondai04 show character 3 of
     * columns 0 to 3, and mondai13 to mondai16 show character 0. Each click listener turns its
     * view into a two-digit cell id for pushbutton.
     */
    TextView mondai01;                          //問題箇所
    TextView mondai02;                          //問題箇所
    TextView mondai03;                          //問題箇所
    TextView mondai04;                          //問題箇所
    TextView mondai05;                          //問題箇所
    TextView mondai06;                          //問題箇所
    TextView mondai07;                          //問題箇所
    TextView mondai08;                          //問題箇所
    TextView mondai09;                          //問題箇所
    TextView mondai10;                          //問題箇所
    TextView mondai11;                          //問題箇所
    TextView mondai12;                          //問題箇所
    TextView mondai13;
    TextView mondai14;
    TextView mondai15;
    TextView mondai16;

    /**
     * One box per reading character. initialize hides input04 and input05 when inputsize is 3, and
     * only input05 when it is 4. updateScreen blanks any box beyond the length of youranswer2.
     */
    TextView input01;                           //入力欄
    TextView input02;                           //         〃
    TextView input03;                           //         〃
    TextView input04;                           //         〃
    TextView input05;                           //         〃

    /**
     * Each shows how many characters of its column sit beyond the four visible ones. updateScreen
     * recomputes the labels from the column lengths on every redraw.
     */
    TextView remain01;
    TextView remain02;
    TextView remain03;
    TextView remain04;

    /**
     * Of key001 to key012, only key010 gets a listener here. It changes the last typed kana
     * between its plain, voiced and small forms. The kana themselves are entered through raw
     * touches on the root view, not through these views.
     */
    TextView key001;                        //画面キー
    TextView key002;
    TextView key003;
    TextView key004;
    TextView key005;
    TextView key006;
    TextView key007;
    TextView key008;
    TextView key009;
    TextView key010;
    TextView key011;
    TextView key012;

    /**
     * Action buttons: key051 opens the leave or retry dialog, key052 shows a hint, key053 shows
     * the whole board, key054 registers a word, key055 clears the cell selection, key056 deletes
     * the last kana and key058 checks the answer. key057 is bound in onViewCreated but gets no
     * listener.
     */
    TextView key051;
    TextView key052;
    TextView key053;
    TextView key054;
    TextView key055;
    TextView key056;
    TextView key057;
    TextView key058;

    /**
     * Flick candidate cells of the 5x5 pad. Subtracting 100 from the number gives the grid cell
     * that location returns, so key107 sits in cell 7. checkTap1 fills the cells around a pressed
     * row key, and the release handler hides them again.
     */
    TextView key101;
    TextView key102;
    TextView key103;
    TextView key104;
    TextView key105;
    TextView key106;
    TextView key107;
    TextView key108;
    TextView key109;
    TextView key110;
    TextView key111;
    TextView key112;
    TextView key113;
    TextView key114;
    TextView key115;
    TextView key116;
    TextView key117;
    TextView key118;
    TextView key119;
    TextView key120;
    TextView key121;
    TextView key122;
    TextView key123;
    TextView key124;
    TextView key125;


    /**
     * Guidelines that bound the reading boxes. initialize moves them for the reading length so
     * that the boxes in use sit centred, each 0.14 of the width wide.
     */
    Guideline guide_input_t01;
    Guideline guide_input_t02;
    Guideline guide_input_t03;
    Guideline guide_input_t04;
    Guideline guide_input_t05;
    Guideline guide_input_t06;

    /**
     * location's grid origin and cell size, in percent of full_width and full_height. Columns are
     * 20 percent wide starting at 0, and rows are 9 percent tall starting at 55 percent, so the
     * five rows cover 55 to 100 percent of the height.
     */
    float firstx = 0;                               //キーの初期設置位置
    float sizex = 20;                               //キーの大きさ
    float firsty = 55;                               //キーの初期設置位置
    float sizey = 9;                               //キーの大きさ
    int mojipage = 0;                               //表示する文字の種類に関わるページ
    boolean mojion = true;                          //表示する文字の種類のオンオフ

    /**
     * Copied from information[1]. Interstitials and video prompts appear only from stage 3 on, and
     * initialize picks tutorial dialogs by stage.
     */
    int stage = 1;
    /**
     * Copied from information[0]. It decides which list indices initialize reads, the reading
     * length, and which activity method is called on leaving: changeview2 for 0, changeview for 1
     * to 9, and changeview4 for 10 and above.
     */
    int level = 1;
    /**
     * Working copies of the INTER and REWARD counters. Each one is read back from the preferences
     * right before it is raised, so the stored value is what counts between sessions.
     */
    int interpoint = 0;
    int rewardpoint = 0;
    /**
     * Set just before a video is shown: 0 makes onRewarded show a hint and reset the REWARD
     * counter, and 1 makes it show the whole board.
     */
    int rewardstate = 0;
    /**
     * A wrong check fills these two with the rejected selection text and reading. A correct check
     * or a completed registration clears them, and the registration button acts only while both
     * are non-empty.
     */
    String motokanji = ""; //元問題の漢字の代入用
    String motoyomi = "";   //元問題の読み代入用
    int async = 0; //非同期処理の状態

    @Override
    public void onResume() {      //フラグメントがレジュームしたときにコール
        super.onResume();
    }

    /**
     * Inflates the layout and sends every raw touch on the root view to the flick pad: a press
     * opens a row, a move retargets the candidate and a release commits it. Returning true for
     * ACTION_DOWN is what keeps the following move and release events coming to this listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_game003, container, false);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("yourAction", "ACTION_DOWN");

                        // Coordinates are relative to the root view, which is the frame the
                        // percentage grid in location is meant to cover.
                        start_x = event.getX();
                        start_y = event.getY();

                        checkTap1(start_x, start_y);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.d("yourAction", "ACTION_MOVE");
                        v.performClick();

                        start_x = event.getX();
                        start_y = event.getY();

                        // A slide only retargets within the row opened on press. checkTap2 ignores
                        // cells that are not part of that row, and it ignores the press position
                        // outside the grid.
                        checkTap2(start_x, start_y);

                        // Logs the offset between the raw screen coordinates and the view
                        // coordinates. Only the view-relative values are used for the grid.
                        Log.d("LOCATE_x(diff)", "" + (event.getRawX() - event.getX()));
                        Log.d("LOCATE_y(diff)", "" + (event.getRawY() - event.getY()));
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("yourAction", "ACTION_UP:" + youranswer);

                        // Multi-tap path. keyflag is still set from a plain tap on a row's first
                        // kana less than 800 ms ago, and the new key is the first kana of the row
                        // the last typed character belongs to. Example: the reading is "か" and か
                        // is tapped again, so checknext("か") is true and nextword makes the last
                        // character "き". checknext returns false on an empty reading, so the
                        // substring calls below always have a last character.
                        if (keyflag == true && checknext(inputkouho) == true) {
                            //連続して同じキーを押したケース：最後の文字を次の文字に置き換える
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + nextword(youranswer2.substring(youranswer2.length() - 1));
                            updateScreen();


                        } else {
                            // If the reading is already inputsize long the new kana is dropped. An
                            // empty inputkouho, from a press outside the row keys, passes this
                            // test but appends nothing, and the screen is redrawn unchanged.
                            if (youranswer2.length() < inputsize) {

                                youranswer2 = youranswer2 + inputkouho;

                                updateScreen();
                            }
                        }
                        // Only a plain tap on the first kana of a row opens the multi-tap window.
                        // A slide to any other kana of the row, or a press outside the keys,
                        // closes it at once.
                        keyflag = inputkouho.equals("あ") ||
                                inputkouho.equals("か") ||
                                inputkouho.equals("さ") ||
                                inputkouho.equals("た") ||
                                inputkouho.equals("な") ||
                                inputkouho.equals("は") ||
                                inputkouho.equals("ま") ||
                                inputkouho.equals("や") ||
                                inputkouho.equals("ら") ||
                                inputkouho.equals("わ"); //おした文字を確認
                        // Reset so that a later release without a fresh press on a row key adds
                        // nothing. The candidate views key102 to key104 and key106 to key125 are
                        // hidden next.
                        inputkouho = "";
                        //    キーの表示を非表示にする
                        key102.setVisibility(View.INVISIBLE);
                        key103.setVisibility(View.INVISIBLE);
                        key104.setVisibility(View.INVISIBLE);
                        key106.setVisibility(View.INVISIBLE);
                        key107.setVisibility(View.INVISIBLE);
                        key108.setVisibility(View.INVISIBLE);
                        key109.setVisibility(View.INVISIBLE);
                        key110.setVisibility(View.INVISIBLE);
                        key111.setVisibility(View.INVISIBLE);
                        key112.setVisibility(View.INVISIBLE);
                        key113.setVisibility(View.INVISIBLE);
                        key114.setVisibility(View.INVISIBLE);
                        key115.setVisibility(View.INVISIBLE);
                        key116.setVisibility(View.INVISIBLE);
                        key117.setVisibility(View.INVISIBLE);
                        key118.setVisibility(View.INVISIBLE);
                        key119.setVisibility(View.INVISIBLE);
                        key120.setVisibility(View.INVISIBLE);
                        key121.setVisibility(View.INVISIBLE);
                        key122.setVisibility(View.INVISIBLE);
                        key123.setVisibility(View.INVISIBLE);
                        key124.setVisibility(View.INVISIBLE);
                        key125.setVisibility(View.INVISIBLE);

                        // The running timer is cancelled before a new one starts, so the 800 ms
                        // window always counts from this release and an older timer cannot close
                        // it early.
                        if (countDown != null) {
                            countDown.cancel();
                        }
                        countDown = new CountDown(800, 800); //インスタンス化
                        countDown.start();

                        break;

                    default:
                        break;
                }

                return true;
            }
        });

        return rootView;
    }                                         //View onCreateView

    /**
     * Loads ads, reads the arguments, binds the views and runs initialize before any listener is
     * attached, so the first updateScreen already has views and puzzle data. The arguments must
     * contain "list", "size" with two ints and "inform" with at least three ints, because each is
     * indexed directly.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //フル画面用インタースティシャル広告のロード
        mInterstitialAd = new InterstitialAd(getActivity());
        // The interstitial is requested here so it may be ready by the first check or restart.
        // Each close requests the next one.
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // リロード
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //動画広告のロード
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        // The fragment itself listens, so onRewarded and the other callbacks below handle the
        // video that loadRewardedVideoAd requests next.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //引数を読み込み処理
        Bundle bundle = getArguments();
        // The level decides which indices initialize reads from this array, and the array also
        // travels back to the activity in every changeview call.
        list = bundle.getStringArray("list");

        size = bundle.getIntArray("size");
        // Used only by location to turn its percentage grid into coordinates.
        full_width = size[0];
        full_height = size[1];

        information = bundle.getIntArray("inform");
        // level and stage are copied out once. Writing information[2] later, for a retry or a
        // cleared board, does not change them.
        level = information[0];
        stage = information[1];

        // Parsed with radix 10. A resource that is not a decimal integer throws
        // NumberFormatException here, before any view is bound.
        debug = Integer.parseInt(getString(R.string.debug),10);

        // Private preferences under the name "DataSave". The single editor created next is reused
        // by every write in this class.
        data = getActivity().getSharedPreferences("DataSave",Context.MODE_PRIVATE);
        editor = data.edit();

        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //データベース設定
        DBversion = Integer.parseInt(getString(R.string.db_version),10);
        // Asset name and insert script are only passed on to DBHelper, together with DBversion.
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);

        image00 = (ImageView)view.findViewById(R.id.image00);

        remain01 = (TextView)view.findViewById(R.id.remain01);
        remain02 = (TextView)view.findViewById(R.id.remain02);
        remain03 = (TextView)view.findViewById(R.id.remain03);
        remain04 = (TextView)view.findViewById(R.id.remain04);

        mondai01 = (TextView)view.findViewById(R.id.mondai01);
        mondai02 = (TextView)view.findViewById(R.id.mondai02);
        mondai03 = (TextView)view.findViewById(R.id.mondai03);
        mondai04 = (TextView)view.findViewById(R.id.mondai04);
        mondai05 = (TextView)view.findViewById(R.id.mondai05);
        mondai06 = (TextView)view.findViewById(R.id.mondai06);
        mondai07 = (TextView)view.findViewById(R.id.mondai07);
        mondai08 = (TextView)view.findViewById(R.id.mondai08);
        mondai09 = (TextView)view.findViewById(R.id.mondai09);
        mondai10 = (TextView)view.findViewById(R.id.mondai10);
        mondai11 = (TextView)view.findViewById(R.id.mondai11);
        mondai12 = (TextView)view.findViewById(R.id.mondai12);
        mondai13 = (TextView)view.findViewById(R.id.mondai13);
        mondai14 = (TextView)view.findViewById(R.id.mondai14);
        mondai15 = (TextView)view.findViewById(R.id.mondai15);
        mondai16 = (TextView)view.findViewById(R.id.mondai16);

        input01 = (TextView)view.findViewById(R.id.input01);
        input02 = (TextView)view.findViewById(R.id.input02);
        input03 = (TextView)view.findViewById(R.id.input03);
        input04 = (TextView)view.findViewById(R.id.input04);
        input05 = (TextView)view.findViewById(R.id.input05);

        key001 = (TextView)view.findViewById(R.id.key001);
        key002 = (TextView)view.findViewById(R.id.key002);
        key003 = (TextView)view.findViewById(R.id.key003);
        key004 = (TextView)view.findViewById(R.id.key004);
        key005 = (TextView)view.findViewById(R.id.key005);
        key006 = (TextView)view.findViewById(R.id.key006);
        key007 = (TextView)view.findViewById(R.id.key007);
        key008 = (TextView)view.findViewById(R.id.key008);
        key009 = (TextView)view.findViewById(R.id.key009);
        key010 = (TextView)view.findViewById(R.id.key010);
        key011 = (TextView)view.findViewById(R.id.key011);
        key012 = (TextView)view.findViewById(R.id.key012);

        key051 = (TextView)view.findViewById(R.id.key051);
        key052 = (TextView)view.findViewById(R.id.key052);
        key053 = (TextView)view.findViewById(R.id.key053);
        key054 = (TextView)view.findViewById(R.id.key054);
        key055 = (TextView)view.findViewById(R.id.key055);
        key056 = (TextView)view.findViewById(R.id.key056);
        key057 = (TextView)view.findViewById(R.id.key057);
        key058 = (TextView)view.findViewById(R.id.key058);

        key102 = (TextView)view.findViewById(R.id.key102);
        key103 = (TextView)view.findViewById(R.id.key103);
        key104 = (TextView)view.findViewById(R.id.key104);

        key106 = (TextView)view.findViewById(R.id.key106);
        key107 = (TextView)view.findViewById(R.id.key107);
        key108 = (TextView)view.findViewById(R.id.key108);
        key109 = (TextView)view.findViewById(R.id.key109);
        key110 = (TextView)view.findViewById(R.id.key110);
        key111 = (TextView)view.findViewById(R.id.key111);
        key112 = (TextView)view.findViewById(R.id.key112);
        key113 = (TextView)view.findViewById(R.id.key113);
        key114 = (TextView)view.findViewById(R.id.key114);
        key115 = (TextView)view.findViewById(R.id.key115);
        key116 = (TextView)view.findViewById(R.id.key116);
        key117 = (TextView)view.findViewById(R.id.key117);
        key118 = (TextView)view.findViewById(R.id.key118);
        key119 = (TextView)view.findViewById(R.id.key119);
        key120 = (TextView)view.findViewById(R.id.key120);
        key121 = (TextView)view.findViewById(R.id.key121);
        key122 = (TextView)view.findViewById(R.id.key122);
        key123 = (TextView)view.findViewById(R.id.key123);
        key124 = (TextView)view.findViewById(R.id.key124);
        key125 = (TextView)view.findViewById(R.id.key125);

        marubatsu = (ImageView)view.findViewById(R.id.marubatsu);

        // The six guidelines are repositioned by initialize according to inputsize, so they must
        // be bound before initialize runs.
        guide_input_t01 = (Guideline)view.findViewById(R.id.guide_input_t01);
        guide_input_t02 = (Guideline)view.findViewById(R.id.guide_input_t02);
        guide_input_t03 = (Guideline)view.findViewById(R.id.guide_input_t03);
        guide_input_t04 = (Guideline)view.findViewById(R.id.guide_input_t04);
        guide_input_t05 = (Guideline)view.findViewById(R.id.guide_input_t05);
        guide_input_t06 = (Guideline)view.findViewById(R.id.guide_input_t06);

        // Runs before any click listener is attached, so no tap can reach a board that is only
        // partly filled.
        initialize();

        //やり直しボタン
        key051.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-cancelable dialog with three choices. The neutral button only closes it, the
                // positive one returns to the selection screen, and the negative one restarts the
                // same puzzle. Both leaving paths count toward the interstitial first and switch
                // screens 500 ms later.
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage("やり直しますか？").setCancelable(false).setNeutralButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).setPositiveButton("選択画面へ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //インタースティシャル広告の表示
                        viewInterStitial(1);
                        // Leaving adds 1 to the interstitial counter through viewInterStitial,
                        // while a retry adds 2 and a cleared board also adds 2.
                        Handler mHandler2 = new Handler(Looper.getMainLooper());
                        // The switch is posted with a 500 ms delay, and getActivity is read inside
                        // the runnable. If the fragment has been detached by then it returns null
                        // and nothing happens.
                        mHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Base001Activity activity = (Base001Activity) getActivity();
                                // The level picks the activity method: 0 uses changeview2, 1 to 9
                                // use changeview, and 10 and above use changeview4. The first
                                // argument is 1 here, while the retry path and a cleared board
                                // pass 3 together with the information array.
                                if (level == 0) {
                                    if (activity != null) {
                                        activity.changeview2(1, list);
                                    }
                                } else if (level < 10) {
                                    if (activity != null) {
                                        activity.changeview(1, list);
                                    }
                                } else {
                                    if (activity != null) {
                                        activity.changeview4(1,list);
                                    }
                                }
                            }
                        }, 500);
                    }
                }).setNegativeButton("やり直し", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //インタースティシャル広告の表示
                        viewInterStitial(2);

                        // Marks this hand-back as a retry. A cleared board sets the same slot to 1
                        // and uses the same first argument 3, so the value in index 2 is what
                        // separates the two cases.
                        information[2] = 2000;

                        //少し遅らせて画面を切り替える
                        Handler mHandler2 = new Handler(Looper.getMainLooper());
                        mHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Base001Activity activity = (Base001Activity) getActivity();
                                if (level == 0) {
                                    if (activity != null) {
                                        activity.changeview2(3, list, information);
                                    }
                                } else if (level < 10) {
                                    if (activity != null) {
                                        activity.changeview(3, list, information);
                                    }
                                } else {
                                    if (activity != null) {
                                        activity.changeview4(3, list, information);
                                    }
                                }
                            }
                        }, 500);
                    }
                }).show();
            }
        });

        //ヒントボタン
        key052.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored count is read, raised by one and saved on every press, whether or not
                // a video ends up being offered.
                rewardpoint = data.getInt("REWARD",0);
                rewardpoint++;

                editor.putInt("REWARD",rewardpoint);
                editor.apply();

                // A video is offered only when one is loaded, the count has reached the
                // inter_limit resource and stage is at least 3; otherwise the hint is shown for
                // free. The count is reset only in onRewarded, so declining keeps the prompt
                // coming. If inter_limit were 3, the first two presses would show hints directly
                // and the third would ask for a video.
                if(mRewardedVideoAd.isLoaded() && rewardpoint >= Integer.parseInt(getString(R.string.inter_limit),10) && stage >= 3){

                    // Non-cancelable, so only its two buttons close it. Accepting starts the
                    // video, and the hint itself appears later in onRewarded.
                    alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage("動画を見てヒントを表示しますか？").setCancelable(false).setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Tells onRewarded to show a hint and reset the REWARD counter once
                            // the video pays out.
                            rewardstate = 0;
                            mRewardedVideoAd.show();

                        }
                    }).setNegativeButton("表示しない", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    }).show();

                }else{

                    sethint();
                }
            }
        });
        //全体像ボタン
        key053.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same gate as the hint button but without a counter. From stage 3 on, the overall
                // view needs a video whenever one is loaded, and it is free when none is loaded.
                if(mRewardedVideoAd.isLoaded() && stage >= 3){

                    alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage("問題の全体像を確認することができます。動画を見て問題全体を表示しますか？").setCancelable(false).setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Tells onRewarded to call setOverall instead of sethint.
                            rewardstate = 1;
                            mRewardedVideoAd.show();

                        }
                    }).setNegativeButton("表示しない", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    }).show();

                }else{

                    setOverall();
                }
            }
        });
        //辞書登録ボタン
        key054.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are set only by a rejected check, so registration is possible from
                // just after a wrong answer until a correct answer or a finished registration
                // clears them.
                if(!motokanji.isEmpty() && !motoyomi.isEmpty()){

                    // Only a reading of exactly inputsize characters can be registered. Otherwise
                    // the same explanation shown when nothing is saved appears, naming the
                    // required length.
                    if(inputsize == motoyomi.length()){

                        //データベースから登録をチェック
                        if(helper == null) {
                            // Usually initialize has already created the helper; this covers the
                            // case where it is still null.
                            helper = new DBHelper(getActivity().getApplicationContext(),DBversion,DBasset,DBinsert);
                        }

                        // Double quotes inside the kanji are doubled so the value stays within the
                        // double-quoted SQL literal, and the reading length must equal inputsize.
                        // Example: kanji AB and inputsize 3 give SELECT * FROM word WHERE kanji =
                        // "AB" AND length(yomi) = 3;
                        sql = "SELECT * FROM word WHERE kanji = \"" + motokanji.replace("\"", "\"\"") + "\" AND length(yomi) = " + inputsize + ";";
                        dbdata = helper.executeSQL(sql);

                        message = "";
                        // The second column of each row is listed as an example reading. With two
                        // rows A and B, message becomes "\nA\nB".
                        for(int i = 0; i < dbdata.size(); i++){

                            message = message + "\n" + dbdata.get(i)[1];
                            Log.d("既存読み：",dbdata.get(i)[1] + "");
                        }
                        // The header line for example readings is added only when some rows were
                        // found, so a word missing from the database gets just the question.
                        if(message.length() > 0){
                            message = "\n\n[" + motokanji + "の読み(例)]" + message;
                        }
                        // The question comes first, with the rejected word and its reading in
                        // parentheses, followed by any example readings.
                        message = motokanji + "(" + motoyomi + ")を辞書に登録します。\nよろしいですか？" + message;

                        // Non-cancelable confirmation. The neutral button closes without saving
                        // anything.
                        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage(message).setPositiveButton("登録する", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String kanjidata = "";

                                // Each reading length has its own preference list in the
                                // "kanji=reading," format that getStringArray splits. Example: a
                                // stored "AB=cde," plus kanji FG and reading hij becomes
                                // "AB=cde,FG=hij,". inputsize is always 3, 4 or 5 and was matched
                                // above, so one of the three branches runs.
                                if(motoyomi.length() == 3) {
                                    kanjidata = data.getString("ADDKANJI3","");
                                    Log.d("ADDKANJI3>>>",kanjidata + "");
                                    kanjidata += motokanji + "=" + motoyomi +",";
                                    editor.putString("ADDKANJI3",kanjidata);
                                    editor.apply();
                                }else if(motoyomi.length() == 4) {
                                    kanjidata = data.getString("ADDKANJI4","");
                                    Log.d("ADDKANJI4>>>",kanjidata + "");
                                    kanjidata += motokanji + "=" + motoyomi +",";
                                    editor.putString("ADDKANJI4",kanjidata);
                                    editor.apply();
                                }else if(motoyomi.length() == 5) {
                                    kanjidata = data.getString("ADDKANJI5","");
                                    Log.d("ADDKANJI5>>>",kanjidata + "");
                                    kanjidata += motokanji + "=" + motoyomi +",";
                                    editor.putString("ADDKANJI5",kanjidata);
                                    editor.apply();
                                }


                                // answer grows by one row so the new word is accepted at once in
                                // this round. The next initialize rebuilds answer and picks the
                                // word up from the preference list through getStringArray.
                                String[][] answer_copy = new String[answer.length+1][3];
                                System.arraycopy(answer,0,answer_copy,0,answer.length);

                                answer_copy[answer.length][0] = motokanji;
                                answer_copy[answer.length][1] = motoyomi;
                                answer_copy[answer.length][2] = "";
                                answer = answer_copy.clone();

                                // 0 when no USERID has been stored yet.
                                int userid = data.getInt("USERID",0);

                                // The task gets a target address and a payload of kanji, reading
                                // and user id joined by commas. The reply goes to the empty
                                // onSuccess from createListener, and the local save above does not
                                // wait for it.
                                async = 0;
                                extask01 = new ExecTask();
                                extask01.setListener(createListener());
                                extask01.execute("https://app.example/keshimasu/addkanji_keshimasu.html",motokanji + "," + motoyomi + "," + userid + "");

                                // Cleared so the same pair cannot be registered again without
                                // another rejected check.
                                motokanji = "";
                                motoyomi = "";

                                // This dialog replaces alertDialog, so its OK button dismisses the
                                // new dialog rather than the confirmation.
                                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage("登録しました。").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                }).show();

                            }
                        }).setNeutralButton("登録しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }else{

                        // Shown when the saved reading has a different length from inputsize.
                        message = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな" + inputsize + "文字以外の読みは登録できません。";

                        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }

                }else{

                    // Shown when no rejected attempt is saved. It explains when the button becomes
                    // usable and which reading length is allowed.
                    message = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな" + inputsize + "文字以外の読みは登録できません。";

                    alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        //消去ボタン
        key055.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the cell selection and its characters. The typed reading in
                // youranswer2 is kept.
                youranswer = "";
                youranswer3 = "";
                updateScreen();
            }
        });
        //一つ戻るボタン
        key056.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last typed kana and does nothing on an empty reading. The multi-tap
                // state in keyflag is left as it is.
                if(youranswer2.length() >= 1){
                    youranswer2 = youranswer2.substring(0,youranswer2.length()-1);
                    updateScreen();
                }
            }
        });
        //回答チェックボタン
        key058.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // インスタンスを取得
                Handler mHandler = new Handler(Looper.getMainLooper());
                // checkAnswer runs 100 ms after the tap on the main looper, and the screen is then
                // redrawn with the new board, the cleared reading and the current selection.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAnswer();
                        updateScreen();
                    }
                }, 100);
            }
        });

        //濁点ボタン
        key010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the last kana, cycling between its forms: あ and ぁ, か and が, は to ば
                // to ぱ and back, つ to っ to づ and back, や and ゃ. Characters outside these cases,
                // such as ん or the ら row, stay as they are, and the screen is still redrawn.
                if(youranswer2.length() > 0){

                    // Earlier characters cannot be changed here; they must be deleted back to with
                    // the delete key first.
                    String lastword = youranswer2.substring(youranswer2.length()-1);

                    switch(lastword){//最後の文字を濁点・半濁点・小文字に順に切り替える

                        case "あ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぁ";
                            break;
                        case "い":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぃ";
                            break;
                        case "う":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぅ";
                            break;
                        case "え":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぇ";
                            break;
                        case "お":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぉ";
                            break;

                        case "ぁ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "あ";
                            break;
                        case "ぃ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "い";
                            break;
                        case "ぅ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "う";
                            break;
                        case "ぇ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "え";
                            break;
                        case "ぉ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "お";
                            break;

                        case "か":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "が";
                            break;
                        case "き":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぎ";
                            break;
                        case "く":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぐ";
                            break;
                        case "け":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "げ";
                            break;
                        case "こ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ご";
                            break;

                        case "が":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "か";
                            break;
                        case "ぎ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "き";
                            break;
                        case "ぐ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "く";
                            break;
                        case "げ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "け";
                            break;
                        case "ご":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "こ";
                            break;

                        case "さ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ざ";
                            break;
                        case "し":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "じ";
                            break;
                        case "す":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ず";
                            break;
                        case "せ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぜ";
                            break;
                        case "そ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぞ";
                            break;

                        case "ざ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "さ";
                            break;
                        case "じ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "し";
                            break;
                        case "ず":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "す";
                            break;
                        case "ぜ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "せ";
                            break;
                        case "ぞ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "そ";
                            break;

                        case "た":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "だ";
                            break;
                        case "ち":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぢ";
                            break;
                        // つ goes to small っ first, and the っ case further down turns it into づ, so
                        // three presses return to つ.
                        case "つ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "っ";
                            break;
                        case "て":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "で";
                            break;
                        case "と":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ど";
                            break;
                        // Reached from つ, so the cycle continues to the voiced form.
                        case "っ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "づ";
                            break;

                        case "だ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "た";
                            break;
                        case "ぢ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ち";
                            break;
                        case "づ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "つ";
                            break;
                        case "で":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "て";
                            break;
                        case "ど":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "と";
                            break;

                        // The は row has three states. A plain kana goes to voiced, voiced goes to
                        // half-voiced, and the half-voiced cases further down return to plain.
                        case "は":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ば";
                            break;
                        case "ひ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "び";
                            break;
                        case "ふ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぶ";
                            break;
                        case "へ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "べ";
                            break;
                        case "ほ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぼ";
                            break;
                        case "ば":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぱ";
                            break;
                        case "び":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぴ";
                            break;
                        case "ぶ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぷ";
                            break;
                        case "べ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぺ";
                            break;
                        case "ぼ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ぽ";
                            break;

                        case "ぱ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "は";
                            break;
                        case "ぴ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ひ";
                            break;
                        case "ぷ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ふ";
                            break;
                        case "ぺ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "へ";
                            break;
                        case "ぽ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ほ";
                            break;

                        // Only the three や-row kana have small forms here, and each toggles in a
                        // pair.
                        case "や":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ゃ";
                            break;
                        case "ゆ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ゅ";
                            break;
                        case "よ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ょ";
                            break;

                        case "ゃ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "や";
                            break;
                        case "ゅ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ゆ";
                            break;
                        case "ょ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "よ";
                            break;

                    }
                    updateScreen();
                }
            }
        });


        //ひらがなボード
        mondai01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mondai01 shows character 3 of column 0, which is cell id 13, so it responds only
                // when that column has at least four characters. All sixteen listeners follow the
                // rule id = 4 × index + column + 1 and redraw afterwards.
                if(mondai[0].length() >= 4) {

                    pushbutton("13");
                    updateScreen();
                }
            }
        });
        mondai02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[1].length() >= 4) {

                    pushbutton("14");
                    updateScreen();
                }
            }
        });
        mondai03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[2].length() >= 4) {

                    pushbutton("15");
                    updateScreen();
                }
            }
        });
        mondai04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[3].length() >= 4) {

                    pushbutton("16");
                    updateScreen();
                }
            }
        });

        mondai05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Character index 2 row: ids 09 to 12 need columns of at least three characters.
                if(mondai[0].length() >= 3) {

                    pushbutton("09");
                    updateScreen();
                }
            }
        });
        mondai06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[1].length() >= 3) {

                    pushbutton("10");
                    updateScreen();
                }
            }
        });
        mondai07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[2].length() >= 3) {

                    pushbutton("11");
                    updateScreen();
                }
            }
        });
        mondai08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[3].length() >= 3) {

                    pushbutton("12");
                    updateScreen();
                }
            }
        });

        mondai09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Character index 1 row: ids 05 to 08 need at least two characters.
                if(mondai[0].length() >= 2) {

                    pushbutton("05");
                    updateScreen();
                }
            }
        });
        mondai10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[1].length() >= 2) {

                    pushbutton("06");
                    updateScreen();
                }
            }
        });
        mondai11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[2].length() >= 2) {

                    pushbutton("07");
                    updateScreen();
                }
            }
        });
        mondai12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[3].length() >= 2) {

                    pushbutton("08");
                    updateScreen();
                }
            }
        });

        mondai13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Character index 0 row: ids 01 to 04, so any non-empty column makes its cell
                // tappable.
                if(mondai[0].length() >= 1) {

                    pushbutton("01");
                    updateScreen();
                }
            }
        });
        mondai14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[1].length() >= 1) {

                    pushbutton("02");
                    updateScreen();
                }
            }
        });
        mondai15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[2].length() >= 1) {

                    pushbutton("03");
                    updateScreen();
                }
            }
        });
        mondai16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondai[3].length() >= 1) {

                    pushbutton("04");
                    updateScreen();
                }
            }
        });
    }

    /**
     * Shows the first hint that getHint finds, or a notice that nothing can be removed. When debug
     * is non-zero, or debug is 0 and the SETTING01 preference is on, OK also copies the hinted
     * word and reading into youranswer3 and youranswer2 and runs checkAnswer, clearing the word as
     * if it had been entered.
     */
    private void sethint() {
        message = getHint();
        // An empty result from getHint means neither the hint list nor the accepted words gave a
        // removable straight run, or a hint of five or more characters ended the search.
        if (message.isEmpty()) {
            message = "消せる漢字がありません。";
        }

        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("ヒント").setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {//ボタンが押された時の動き。
                        alertDialog.dismiss();
                        // The automatic answer is skipped for the notice text, which contains no "
                        // = " separator to parse.
                        if(debug != 0) {
                            // The hint has the form "word = reading". The word ends at the first
                            // space, and the reading starts three characters later, after " = ".
                            // Example: "AB = cde" gives indexOf(" ") = 2, youranswer3 "AB" and
                            // youranswer2 "cde".
                            if (!message.equals("消せる漢字がありません。") && !message.contains("[意味]")) {
                                int splitIndex1 = message.indexOf(" ");
                                youranswer3 = message.substring(0, splitIndex1);
                                youranswer2 = message.substring(splitIndex1 + 3);
                                checkAnswer();
                                updateScreen();
                            } else if(!message.equals("消せる漢字がありません。") && message.contains("[意味]")) {
                                // With a meaning block, the reading stops at the first newline,
                                // which opens the appended meaning section.
                                int splitIndex1 = message.indexOf(" ");
                                int splitIndex2 = message.indexOf("\n");
                                youranswer3 = message.substring(0, splitIndex1);
                                youranswer2 = message.substring(splitIndex1 + 3, splitIndex2);
                                checkAnswer();
                                updateScreen();
                            }
                        }
                        else if(data.getBoolean("SETTING01",false)) {
                            if (!message.equals("消せる漢字がありません。") && !message.contains("[意味]")) {
                                int splitIndex1 = message.indexOf(" ");
                                youranswer3 = message.substring(0, splitIndex1);
                                youranswer2 = message.substring(splitIndex1 + 3);
                                checkAnswer();
                                updateScreen();
                            } else if(!message.equals("消せる漢字がありません。") && message.contains("[意味]")) {
                                int splitIndex1 = message.indexOf(" ");
                                int splitIndex2 = message.indexOf("\n");
                                youranswer3 = message.substring(0, splitIndex1);
                                youranswer2 = message.substring(splitIndex1 + 3, splitIndex2);
                                checkAnswer();
                                updateScreen();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Writes the whole board, hidden characters included, as text rows from the highest index
     * down, with one character per column and □ where a column is shorter. Example: column lengths
     * 5, 3, 0 and 4 give five rows. The first row holds only column 0's fifth character, and the
     * lower rows fill in the other columns once they reach that height.
     */
    private void setOverall() {
        message = "";
        // max is the length of the tallest column. With every column empty the loop is skipped and
        // the dialog has no text.
        int max = Math.max(Math.max(mondai[0].length(), mondai[1].length()), Math.max(mondai[2].length(), mondai[3].length()));
        Log.d("maxlength",""+max);
        // The loop runs from max down to 1, so the first text line is the highest index, which is
        // the reverse of the string order.
        for(;max > 0;max--){
            if(mondai[0].length() >= max){
                message = message + mondai[0].substring(max - 1, max);
            }else{
                message = message + "□";
            }
            if(mondai[1].length() >= max){
                message = message + mondai[1].substring(max - 1, max);
            }else{
                message = message + "□";
            }
            if(mondai[2].length() >= max){
                message = message + mondai[2].substring(max - 1, max);
            }else{
                message = message + "□";
            }
            if(mondai[3].length() >= max){
                message = message + mondai[3].substring(max - 1, max);
            }else{
                message = message + "□";
            }
            message = message + "\n";
        }

        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("").setCancelable(false).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {//ボタンが押された時の動き。
                        alertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Resets the input, then loads the board, reading length, accepted words and hints for the
     * current level. The accepted words are every database word whose reading has inputsize
     * characters plus the locally registered words of that length, and level 0 also adds the
     * twelve word and reading pairs carried in list. It ends with updateScreen, so the board is
     * drawn when it returns.
     */
    private void initialize() {
        //初期化
        mojipage = 0;
        mojion = false;
        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";

        //DBHelperの生成
        if(helper == null) {
            // Needs the activity, so initialize can only run while the fragment is attached. The
            // helper is created once and reused by registration.
            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
        }

        // Level 0 carries its own word list. list[32] holds the reading length as text, and
        // anything other than "3" or "4" means 5.
        if(level == 0){
            //level 0 の場合の処理
            mondai[0] = list[4];
            mondai[1] = list[5];
            mondai[2] = list[6];
            mondai[3] = list[7];
            // Compared as a string, so a value with spaces or other text falls through to the
            // five-character branch.
            if (list[32].equals("3")){
                //3文字の場合
                inputsize = 3;
                input04.setVisibility(View.INVISIBLE);
                input05.setVisibility(View.INVISIBLE);
                // The four guidelines bound three boxes 0.14 wide, centred at (0.29 + 0.71) / 2 =
                // 0.5.
                guide_input_t01.setGuidelinePercent(0.29f);
                guide_input_t02.setGuidelinePercent(0.43f);
                guide_input_t03.setGuidelinePercent(0.57f);
                guide_input_t04.setGuidelinePercent(0.71f);

                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                // SQL length() counts characters of a text value, so this selects words whose
                // reading has exactly three kana.
                sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);

                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length + 12][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                //AddKanjiをanswerに追加
                for (int i = 0; i < addkanji.length; i++) {
                    answer[dbdata.size()+i] = addkanji[i].clone();
                }
                //listの熟語と読みをanswerに追加
                for (int i = 0; i < 12; i++) {
                    // Pair i comes from list[8 + 2i] and list[9 + 2i], so i = 11 reads list[30]
                    // and list[31]. The meaning column is set empty, so these words show no
                    // meaning block in hints.
                    answer[dbdata.size()+i+addkanji.length][0] = list[8+(2*i)];
                    answer[dbdata.size()+i+addkanji.length][1] = list[9+(2*i)];
                    answer[dbdata.size()+i+addkanji.length][2] = "";
                }


            }else if (list[32].equals("4")){
                //4文字の場合
                inputsize = 4;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.INVISIBLE);
                // Five guidelines bound four boxes from 0.22 to 0.78, again centred at 0.5.
                guide_input_t01.setGuidelinePercent(0.22f);
                guide_input_t02.setGuidelinePercent(0.36f);
                guide_input_t03.setGuidelinePercent(0.50f);
                guide_input_t04.setGuidelinePercent(0.64f);
                guide_input_t05.setGuidelinePercent(0.78f);

                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI4", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 4;";
                dbdata = helper.executeSQL(sql);


                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length + 12][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                //AddKanjiをanswerに追加
                for (int i = 0; i < addkanji.length; i++) {
                    answer[dbdata.size()+i] = addkanji[i].clone();
                }
                //listの熟語と読みをanswerに追加
                for (int i = 0; i < 12; i++) {
                    answer[dbdata.size()+i+addkanji.length][0] = list[8+(2*i)];
                    answer[dbdata.size()+i+addkanji.length][1] = list[9+(2*i)];
                    answer[dbdata.size()+i+addkanji.length][2] = "";
                }

            }else{
                //5文字（デフォルト）
                inputsize = 5;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.VISIBLE);
                // Six guidelines bound five boxes from 0.15 to 0.85.
                guide_input_t01.setGuidelinePercent(0.15f);
                guide_input_t02.setGuidelinePercent(0.29f);
                guide_input_t03.setGuidelinePercent(0.43f);
                guide_input_t04.setGuidelinePercent(0.57f);
                guide_input_t05.setGuidelinePercent(0.71f);
                guide_input_t06.setGuidelinePercent(0.85f);

                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI5", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 5;";
                dbdata = helper.executeSQL(sql);


                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length + 12][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                //AddKanjiをanswerに追加
                for (int i = 0; i < addkanji.length; i++) {
                    answer[dbdata.size()+i] = addkanji[i].clone();
                }
                //listの熟語と読みをanswerに追加
                for (int i = 0; i < 12; i++) {
                    answer[dbdata.size()+i+addkanji.length][0] = list[8+(2*i)];
                    answer[dbdata.size()+i+addkanji.length][1] = list[9+(2*i)];
                    answer[dbdata.size()+i+addkanji.length][2] = "";
                }


            }
            // Only the twelve list words become hints for level 0, in list order.
            for (int i = 0; i < 12; i++) {
                hint[i] = list[8+(2*i)];
            }



        }else if(level < 10) {
            // From level 1 up, list[1..4] are the columns and list[5..19] are the fifteen hints.
            // No words come from list, so a correct answer must be in the database or among the
            // registered words.
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            // Levels 1 to 3 read three characters, levels 4 and 5 read four, and levels 6 to 9
            // read five.
            if (level == 1 || level == 2 || level == 3) {
                inputsize = 3;
                input04.setVisibility(View.INVISIBLE);
                input05.setVisibility(View.INVISIBLE);
                guide_input_t01.setGuidelinePercent(0.29f);
                guide_input_t02.setGuidelinePercent(0.43f);
                guide_input_t03.setGuidelinePercent(0.57f);
                guide_input_t04.setGuidelinePercent(0.71f);

                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);

                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length ][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                //AddKanjiをanswerに追加
                for (int i = 0; i < addkanji.length; i++) {
                    answer[dbdata.size()+i] = addkanji[i].clone();
                }

            } else if (level == 4 || level == 5) {
                inputsize = 4;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.INVISIBLE);
                guide_input_t01.setGuidelinePercent(0.22f);
                guide_input_t02.setGuidelinePercent(0.36f);
                guide_input_t03.setGuidelinePercent(0.50f);
                guide_input_t04.setGuidelinePercent(0.64f);
                guide_input_t05.setGuidelinePercent(0.78f);


                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI4", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 4;";
                dbdata = helper.executeSQL(sql);

                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length ][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                //AddKanjiをanswerに追加
                for (int i = 0; i < addkanji.length; i++) {
                    answer[dbdata.size()+i] = addkanji[i].clone();
                }

            } else {
                inputsize = 5;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.VISIBLE);
                guide_input_t01.setGuidelinePercent(0.15f);
                guide_input_t02.setGuidelinePercent(0.29f);
                guide_input_t03.setGuidelinePercent(0.43f);
                guide_input_t04.setGuidelinePercent(0.57f);
                guide_input_t05.setGuidelinePercent(0.71f);
                guide_input_t06.setGuidelinePercent(0.85f);

                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI5", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 5;";
                dbdata = helper.executeSQL(sql);

                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length ][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                //AddKanjiをanswerに追加
                for (int i = 0; i < addkanji.length; i++) {
                    answer[dbdata.size()+i] = addkanji[i].clone();
                }

            }

            //ヒントを設定
            for (int i = 0; i < 15; i++) {
                // hint[i] is list[5 + i], so list must have at least 20 entries for these levels.
                hint[i] = list[5 + i];
                Log.d("hint>>",i+":"+hint[i]);
            }

            //ルール説明のダイアログを表示
            if (level == 1 && stage == 1) {

                // Tutorial and notice dialogs: nine for level 1 stages 1 to 9, and one for stage 1
                // of levels 2, 3 and 4. Each is non-cancelable and closes only through its OK
                // button.
                String msg = "";
                msg = msg + "上部では、漢字を1つずつタップして選択します。";
                msg = msg + "下部では、漢字の読みをひらがなで入力します。入力が終わったら「決定」ボタンを押します。";
                msg = msg + "合っていれば漢字が消えます。指定された文字数の読みだけが正解となります。\n\n";
                msg = msg + "漢字は「上→下」に読みます。「下→上」で読むことはできません。";
                msg = msg + "ではまず、「家族」という漢字を１つずつ指でタップして、下の入力画面に「かぞく」と入れてみましょう。\n\n";
                msg = msg + "「家族」という文字が消えたら「子犬」「花火」「天使」の順に消していきましょう。";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール①")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 2) {

                String msg = "";
                msg += "「左→右」方向も消すことができます。";
                msg += "「左右」「火花」「人手」「男子」の順に消していきましょう。\n";
                msg += "読みが分からなかったり、消す文字が分からない場合はヒントボタンを押しましょう。";
                msg += "その時点で読むことのできるヒントが表示されます。";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール②")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 3) {

                String msg = "";
                msg += "階段状に読むことはできません。";
                msg += "今回の場合、例えば「明後日」のように、下に移動した後、右に移動するという読み方はできません。\n";
                msg += "また、「魚」や「光」のように、1文字でも読むことはできます。\n";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール③")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 4) {

                String msg = "";
                msg += "隣合う文字しか消すことはできません。";
                msg += "今回の場合、例えば「平地」のように、飛ばして回答することはできません。\n";
                msg += "なお、この問題は読みが3文字というルールですので、4文字となる「面目」は正解にはなりません。\n";


                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール④")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 5) {

                String msg = "";
                msg += "問題の中には正解例とは異なる「ひっかけ熟語」が存在します。";
                msg += "「ひっかけ熟語」を読んだ後も読む熟語がある限りはゲームが進み、";
                msg += "ヒントボタンを押せばヒントも出てきます。\n";
                msg += "最後に読むものがなくなれば詰みとなりゲームオーバーになりますが、";
                msg += "正解例と違った場合でも、全て読み切ればクリアとなります。\n\n";
                msg += "今回の場合、例えば「外部」「気分」が正解例ですが、「外気」「部分」と答えた場合も正解になります。\n\n";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑤")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 6) {

                String msg = "";
                msg += "";
                msg += "上部には「残：xx」という記載があります。";
                msg += "これは見えない漢字の数であり、記載列の上に何個漢字が残っているかが示されています。\n";
                msg += "「残：xx」と記載列にある熟語を消すと残数が減り、見えなかった漢字が上から落ちてきます。";
                msg += "残数を考えながら熟語を考えていく必要があります。";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑥")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 7) {

                String msg = "";
                msg += "";
                msg += "漢字の入力と読みの入力はどちらが先でも入力が可能です。";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 8) {

                String msg = "";
                msg += "";
                msg += "本編において、人名・当て字等の非常に特殊な読み方が残った場合は、";
                msg += "別の正解ルートが存在している可能性が高いです。";
                msg += "その場合は別ルートも探して見てください。\n";
                msg += "また、ヒントに表示される読みは１つの読み方を示しているだけに過ぎず、";
                msg += "別の読み方が存在している場合があります。もちろん、ヒント以外の読み方でも";
                msg += "正しければ正解となります。";


                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 9) {

                String msg = "";
                msg += "";
                msg += "慣れてきたら、難易度を変更してみましょう。";
                msg += "ステージ選択画面で左右のボタンを押すことでページ移動ができます。";
                msg += "レベルは「かんたん」「ふつう」「むずかしい」の３段階。";
                msg += "読みは3文字と4文字の2種類を用意しています。";

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 2 && stage == 1) {

                String msg = "";
                msg += "読み３文字(ふつう)レベルです。\n";
                msg += "ここでは、読みが３文字となる漢字を選択してください。\n\n";
                msg += "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、";
                msg += "よみ３もじ(かんたん)レベルを１番から解いてみてください。";


                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 3 && stage == 1) {

                String msg = "";
                msg += "読み３文字(むずかしい)レベルです。\n";
                msg += "ここでは、読みが３文字となる漢字を選択してください。\n\n";
                msg += "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、";
                msg += "よみ３もじ(かんたん)レベルを１番から解いてみてください。";


                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 4 && stage == 1) {

                String msg = "";
                msg += "読み４文字(ふつう)レベルです。\n";
                msg += "ここでは、読みが４文字となる漢字を選択してください。\n\n";
                msg += "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、";
                msg += "よみ３もじ(かんたん)レベルを１番から解いてみてください。";


                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }

        }else{
            // Columns come from list[1..4], as for levels 1 to 9.
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            // Level 10 and above cycle the reading length by level % 5: a remainder of 1 gives 3,
            // 2 gives 4, and 0, 3 or 4 give 5. Example: level 11 reads 3, level 12 reads 4, level
            // 13 reads 5.
            switch (level % 5){
                case 1:     //読み：3文字
                    inputsize = 3;
                    input04.setVisibility(View.INVISIBLE);
                    input05.setVisibility(View.INVISIBLE);
                    guide_input_t01.setGuidelinePercent(0.29f);
                    guide_input_t02.setGuidelinePercent(0.43f);
                    guide_input_t03.setGuidelinePercent(0.57f);
                    guide_input_t04.setGuidelinePercent(0.71f);

                    //AddKnajiの抽出
                    String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                    sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                    dbdata = helper.executeSQL(sql);
                    //抽出した漢字をanswerに設定
                    answer = new String[dbdata.size() + addkanji.length][3];
                    for (int i = 0; i < dbdata.size() ; i++) {
                        answer[i] = dbdata.get(i).clone();
                    }
                    //AddKanjiをanswerに追加
                    for (int i = 0; i < addkanji.length; i++) {
                        answer[dbdata.size()+i] = addkanji[i].clone();
                    }

                    break;

                case 2:     //読み：4文字
                    inputsize = 4;
                    input04.setVisibility(View.VISIBLE);
                    input05.setVisibility(View.INVISIBLE);
                    guide_input_t01.setGuidelinePercent(0.22f);
                    guide_input_t02.setGuidelinePercent(0.36f);
                    guide_input_t03.setGuidelinePercent(0.50f);
                    guide_input_t04.setGuidelinePercent(0.64f);
                    guide_input_t05.setGuidelinePercent(0.78f);

                    //AddKnajiの抽出
                    addkanji = getStringArray(data.getString("ADDKANJI4", ""));
                    // addkanji is the variable declared in case 1. All cases of a Java switch
                    // share one scope, so it is assigned here, not declared again.
                    sql = "SELECT * FROM word WHERE length(yomi) = 4;";
                    dbdata = helper.executeSQL(sql);
                    //抽出した漢字をanswerに設定
                    answer = new String[dbdata.size() + addkanji.length][3];
                    for (int i = 0; i < dbdata.size() ; i++) {
                        answer[i] = dbdata.get(i).clone();
                    }
                    //AddKanjiをanswerに追加
                    for (int i = 0; i < addkanji.length; i++) {
                        answer[dbdata.size()+i] = addkanji[i].clone();
                    }


                    break;
                default:     //読み：5文字
                    inputsize = 5;
                    input04.setVisibility(View.VISIBLE);
                    input05.setVisibility(View.VISIBLE);
                    guide_input_t01.setGuidelinePercent(0.15f);
                    guide_input_t02.setGuidelinePercent(0.29f);
                    guide_input_t03.setGuidelinePercent(0.43f);
                    guide_input_t04.setGuidelinePercent(0.57f);
                    guide_input_t05.setGuidelinePercent(0.71f);
                    guide_input_t06.setGuidelinePercent(0.85f);

                    //AddKnajiの抽出
                    addkanji = getStringArray(data.getString("ADDKANJI5", ""));
                    sql = "SELECT * FROM word WHERE length(yomi) = 5;";
                    dbdata = helper.executeSQL(sql);
                    //抽出した漢字をanswerに設定
                    answer = new String[dbdata.size() + addkanji.length][3];
                    for (int i = 0; i < dbdata.size() ; i++) {
                        answer[i] = dbdata.get(i).clone();
                    }
                    //AddKanjiをanswerに追加
                    for (int i = 0; i < addkanji.length; i++) {
                        answer[dbdata.size()+i] = addkanji[i].clone();
                    }

                    break;

            }
            //ヒントを設定
            for (int i = 0; i < 15; i++) {
                // The same fifteen hints, list[5..19], as levels 1 to 9.
                hint[i] = list[5 + i];
                Log.d("hint>>",i+":"+hint[i]);
            }

        }

        // Draws the new board with an empty selection and empty input boxes.
        updateScreen();

    }

    /**
     * Redraws purely from state: the remain labels, the sixteen cells through changecolor, and the
     * five input boxes from youranswer2. It changes no game state, so it can follow any change.
     */
    private void updateScreen(){

        buttonON(mojion);


        // Characters beyond index 3 are hidden, and the label shows how many there are. Example: a
        // column of 6 characters shows 2, and a column of 4 or fewer shows 0.
        if (mondai[0].length() >= 5) {
            remain01.setText("残：" + (mondai[0].length() - 4));
        } else {
            remain01.setText("残：0");
        }

        if (mondai[1].length() >= 5) {
            remain02.setText("残：" + (mondai[1].length() - 4));
        } else {
            remain02.setText("残：0");
        }

        if (mondai[2].length() >= 5) {
            remain03.setText("残：" + (mondai[2].length() - 4));
        } else {
            remain03.setText("残：0");
        }

        if (mondai[3].length() >= 5) {
            remain04.setText("残：" + (mondai[3].length() - 4));
        } else {
            remain04.setText("残：0");
        }

        // Runs after the labels and before the input boxes. It reads youranswer to mark the
        // selected cells.
        changecolor();

        // Each box shows one character of the reading or stays blank. The touch handler stops at
        // inputsize, which is at most 5.
        if (youranswer2.length() >= 1) {
            input01.setText(youranswer2.substring(0, 1));
        } else {
            input01.setText("");
        }

        if (youranswer2.length() >= 2) {
            input02.setText(youranswer2.substring(1, 2));
        } else {
            input02.setText("");
        }

        if (youranswer2.length() >= 3) {
            input03.setText(youranswer2.substring(2, 3));
        } else {
            input03.setText("");
        }

        if (youranswer2.length() >= 4) {
            input04.setText(youranswer2.substring(3, 4));
        } else {
            input04.setText("");
        }

        if (youranswer2.length() >= 5) {
            input05.setText(youranswer2.substring(4, 5));
        } else {
            input05.setText("");
        }

    }

    // Shows the flick candidates around the tapped kana row key.
    private void checkTap1(float x, float y) {

        // Only the ten row keys at cells 7, 8, 9, 12, 13, 14, 17, 18, 19 and 23 open candidates.
        // Any other cell, or 0 for a point outside the grid, leaves inputkouho as "" and shows
        // nothing.
        int id = location(x, y);

        switch (id) {
            // Candidates go up (cell − 5), left (cell − 1), centre, right (cell + 1) and down
            // (cell + 5). The pressed kana starts highlighted and becomes inputkouho. Example:
            // cell 7 puts う in 2, い in 6, あ in 7, え in 8 and お in 12.
            case 7:
                inputkouho = "あ";
                key102.setText("う");
                key102.setBackgroundResource(R.drawable.moji0010);
                key102.setVisibility(View.VISIBLE);
                key106.setText("い");
                key106.setBackgroundResource(R.drawable.moji0010);
                key106.setVisibility(View.VISIBLE);
                key107.setText("あ");
                key107.setBackgroundResource(R.drawable.moji0011);
                key107.setVisibility(View.VISIBLE);
                key108.setText("え");
                key108.setBackgroundResource(R.drawable.moji0010);
                key108.setVisibility(View.VISIBLE);
                key112.setText("お");
                key112.setBackgroundResource(R.drawable.moji0010);
                key112.setVisibility(View.VISIBLE);
                break;

            case 8:
                inputkouho = "か";
                key103.setText("く");
                key103.setBackgroundResource(R.drawable.moji0010);
                key103.setVisibility(View.VISIBLE);
                key107.setText("き");
                key107.setBackgroundResource(R.drawable.moji0010);
                key107.setVisibility(View.VISIBLE);
                key108.setText("か");
                key108.setBackgroundResource(R.drawable.moji0011);
                key108.setVisibility(View.VISIBLE);
                key109.setText("け");
                key109.setBackgroundResource(R.drawable.moji0010);
                key109.setVisibility(View.VISIBLE);
                key113.setText("こ");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                break;

            case 9:
                inputkouho = "さ";
                key104.setText("す");
                key104.setBackgroundResource(R.drawable.moji0010);
                key104.setVisibility(View.VISIBLE);
                key108.setText("し");
                key108.setBackgroundResource(R.drawable.moji0010);
                key108.setVisibility(View.VISIBLE);
                key109.setText("さ");
                key109.setBackgroundResource(R.drawable.moji0011);
                key109.setVisibility(View.VISIBLE);
                key110.setText("せ");
                key110.setBackgroundResource(R.drawable.moji0010);
                key110.setVisibility(View.VISIBLE);
                key114.setText("そ");
                key114.setBackgroundResource(R.drawable.moji0010);
                key114.setVisibility(View.VISIBLE);
                break;

            case 12:
                inputkouho = "た";
                key107.setText("つ");
                key107.setBackgroundResource(R.drawable.moji0010);
                key107.setVisibility(View.VISIBLE);
                key111.setText("ち");
                key111.setBackgroundResource(R.drawable.moji0010);
                key111.setVisibility(View.VISIBLE);
                key112.setText("た");
                key112.setBackgroundResource(R.drawable.moji0011);
                key112.setVisibility(View.VISIBLE);
                key113.setText("て");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                key117.setText("と");
                key117.setBackgroundResource(R.drawable.moji0010);
                key117.setVisibility(View.VISIBLE);
                break;

            case 13:
                inputkouho = "な";
                key108.setText("ぬ");
                key108.setBackgroundResource(R.drawable.moji0010);
                key108.setVisibility(View.VISIBLE);
                key112.setText("に");
                key112.setBackgroundResource(R.drawable.moji0010);
                key112.setVisibility(View.VISIBLE);
                key113.setText("な");
                key113.setBackgroundResource(R.drawable.moji0011);
                key113.setVisibility(View.VISIBLE);
                key114.setText("ね");
                key114.setBackgroundResource(R.drawable.moji0010);
                key114.setVisibility(View.VISIBLE);
                key118.setText("の");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                break;
            case 14:
                inputkouho = "は";
                key109.setText("ふ");
                key109.setBackgroundResource(R.drawable.moji0010);
                key109.setVisibility(View.VISIBLE);
                key113.setText("ひ");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                key114.setText("は");
                key114.setBackgroundResource(R.drawable.moji0011);
                key114.setVisibility(View.VISIBLE);
                key115.setText("へ");
                key115.setBackgroundResource(R.drawable.moji0010);
                key115.setVisibility(View.VISIBLE);
                key119.setText("ほ");
                key119.setBackgroundResource(R.drawable.moji0010);
                key119.setVisibility(View.VISIBLE);
                break;

            case 17:
                inputkouho = "ま";
                key112.setText("む");
                key112.setBackgroundResource(R.drawable.moji0010);
                key112.setVisibility(View.VISIBLE);
                key116.setText("み");
                key116.setBackgroundResource(R.drawable.moji0010);
                key116.setVisibility(View.VISIBLE);
                key117.setText("ま");
                key117.setBackgroundResource(R.drawable.moji0011);
                key117.setVisibility(View.VISIBLE);
                key118.setText("め");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                key122.setText("も");
                key122.setBackgroundResource(R.drawable.moji0010);
                key122.setVisibility(View.VISIBLE);
                break;

            case 18:
                // The や row has three candidates: centre 18, up 13 for ゆ and down 23 for よ.
                // Nothing is placed to the left or right.
                inputkouho = "や";
                key113.setText("ゆ");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                key118.setText("や");
                key118.setBackgroundResource(R.drawable.moji0011);
                key118.setVisibility(View.VISIBLE);
                key123.setText("よ");
                key123.setBackgroundResource(R.drawable.moji0010);
                key123.setVisibility(View.VISIBLE);
                break;

            case 19:
                inputkouho = "ら";
                key114.setText("る");
                key114.setBackgroundResource(R.drawable.moji0010);
                key114.setVisibility(View.VISIBLE);
                key118.setText("り");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                key119.setText("ら");
                key119.setBackgroundResource(R.drawable.moji0011);
                key119.setVisibility(View.VISIBLE);
                key120.setText("れ");
                key120.setBackgroundResource(R.drawable.moji0010);
                key120.setVisibility(View.VISIBLE);
                key124.setText("ろ");
                key124.setBackgroundResource(R.drawable.moji0010);
                key124.setVisibility(View.VISIBLE);
                break;

            case 23:
                // Cell 23 is on the bottom row, so nothing is placed below it. わ's other kana use
                // up 18 for ん, left 22 for を and right 24 for ー.
                inputkouho = "わ";
                key118.setText("ん");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                key122.setText("を");
                key122.setBackgroundResource(R.drawable.moji0010);
                key122.setVisibility(View.VISIBLE);
                key123.setText("わ");
                key123.setBackgroundResource(R.drawable.moji0011);
                key123.setVisibility(View.VISIBLE);
                key124.setText("ー");
                key124.setBackgroundResource(R.drawable.moji0010);
                key124.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles a tap on the kana keyboard while a row is open: the tapped key of the current
     * row becomes the input candidate and only that key of the row gets the highlighted background.
     */
    private void checkTap2(float x, float y) {
        // The row is recognised from the current inputkouho, which may already be any kana of that
        // row after earlier moves. Cells outside the row's positions, and 0 for off-grid, change
        // nothing, so the last candidate under the finger is kept.
        int keyLocation = location(x, y);
        //もし「あいうえお」のいずれかがタイプされていたら
        if (inputkouho.equals("あ") || inputkouho.equals("い") || inputkouho.equals("う") || inputkouho.equals("え") || inputkouho.equals("お")){
            switch (keyLocation) {
                case 2:
                    // The check skips redrawing while the finger stays on the same candidate,
                    // because move events keep arriving as long as the finger is down.
                    if (!inputkouho.equals("う")) {
                        inputkouho = "う";
                        key102.setBackgroundResource(R.drawable.moji0011);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 6:
                    if (!inputkouho.equals("い")) {
                        inputkouho = "い";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0011);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 7:
                    if (!inputkouho.equals("あ")) {
                        inputkouho = "あ";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0011);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 8:
                    if (!inputkouho.equals("え")) {
                        inputkouho = "え";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 12:
                    if (!inputkouho.equals("お")) {
                        inputkouho = "お";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「かきくけこ」のいずれかがタイプされていたら
        else if (inputkouho.equals("か") || inputkouho.equals("き") || inputkouho.equals("く") || inputkouho.equals("け") || inputkouho.equals("こ")){
            // In the か row, cell 3 above gives く, 7 to the left き, 8 in the centre か, 9 to the
            // right け, and 13 below こ. Every five-kana row uses this same up, left, centre, right
            // and down layout.
            switch (keyLocation) {
                case 3:
                    if (!inputkouho.equals("く")) {
                        inputkouho = "く";
                        key103.setBackgroundResource(R.drawable.moji0011);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 7:
                    if (!inputkouho.equals("き")) {
                        inputkouho = "き";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0011);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 8:
                    if (!inputkouho.equals("か")) {
                        inputkouho = "か";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 9:
                    if (!inputkouho.equals("け")) {
                        inputkouho = "け";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("こ")) {
                        inputkouho = "こ";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「さしすせそ」のいずれかがタイプされていたら
        else if (inputkouho.equals("さ") || inputkouho.equals("し") || inputkouho.equals("す") || inputkouho.equals("せ") || inputkouho.equals("そ")){
            switch (keyLocation) {
                case 4:
                    if (!inputkouho.equals("す")) {
                        inputkouho = "す";
                        key104.setBackgroundResource(R.drawable.moji0011);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 8:
                    if (!inputkouho.equals("し")) {
                        inputkouho = "し";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 9:
                    if (!inputkouho.equals("さ")) {
                        inputkouho = "さ";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0011);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 10:
                    if (!inputkouho.equals("せ")) {
                        inputkouho = "せ";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0011);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 14:
                    if (!inputkouho.equals("そ")) {
                        inputkouho = "そ";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「たちつてと」のいずれかがタイプされていたら
        else if (inputkouho.equals("た") || inputkouho.equals("ち") || inputkouho.equals("つ") || inputkouho.equals("て") || inputkouho.equals("と")){
            // The た row centres on cell 12, so つ is at 7 above, ち at 11, て at 13 and と at 17
            // below.
            switch (keyLocation) {
                case 7:
                    if (!inputkouho.equals("つ")) {
                        inputkouho = "つ";
                        key107.setBackgroundResource(R.drawable.moji0011);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 11:
                    if (!inputkouho.equals("ち")) {
                        inputkouho = "ち";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0011);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 12:
                    if (!inputkouho.equals("た")) {
                        inputkouho = "た";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("て")) {
                        inputkouho = "て";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 17:
                    if (!inputkouho.equals("と")) {
                        inputkouho = "と";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「なにぬねの」のいずれかがタイプされていたら
        else if (inputkouho.equals("な") || inputkouho.equals("に") || inputkouho.equals("ぬ") || inputkouho.equals("ね") || inputkouho.equals("の")){
            switch (keyLocation) {
                case 8:
                    if (!inputkouho.equals("ぬ")) {
                        inputkouho = "ぬ";
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 12:
                    if (!inputkouho.equals("に")) {
                        inputkouho = "に";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("な")) {
                        inputkouho = "な";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 14:
                    if (!inputkouho.equals("ね")) {
                        inputkouho = "ね";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("の")) {
                        inputkouho = "の";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「はひふへほ」のいずれかがタイプされていたら
        else if (inputkouho.equals("は") || inputkouho.equals("ひ") || inputkouho.equals("ふ") || inputkouho.equals("へ") || inputkouho.equals("ほ")){
            switch (keyLocation) {
                case 9:
                    if (!inputkouho.equals("ふ")) {
                        inputkouho = "ふ";
                        key109.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("ひ")) {
                        inputkouho = "ひ";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 14:
                    if (!inputkouho.equals("は")) {
                        inputkouho = "は";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0011);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 15:
                    if (!inputkouho.equals("へ")) {
                        inputkouho = "へ";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0011);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 19:
                    if (!inputkouho.equals("ほ")) {
                        inputkouho = "ほ";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「まみむめも」のいずれかがタイプされていたら
        else if (inputkouho.equals("ま") || inputkouho.equals("み") || inputkouho.equals("む") || inputkouho.equals("め") || inputkouho.equals("も")){
            // The ま row centres on cell 17: む at 12, み at 16, め at 18 and も at 22.
            switch (keyLocation) {
                case 12:
                    if (!inputkouho.equals("む")) {
                        inputkouho = "む";
                        key112.setBackgroundResource(R.drawable.moji0011);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 16:
                    if (!inputkouho.equals("み")) {
                        inputkouho = "み";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0011);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 17:
                    if (!inputkouho.equals("ま")) {
                        inputkouho = "ま";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("め")) {
                        inputkouho = "め";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 22:
                    if (!inputkouho.equals("も")) {
                        inputkouho = "も";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「やゆよ」のいずれかがタイプされていたら
        else if (inputkouho.equals("や") || inputkouho.equals("ゆ") || inputkouho.equals("よ")){
            // Only the three や positions are handled. A slide to the left or right of や keeps the
            // current candidate.
            switch (keyLocation) {
                case 13:
                    if (!inputkouho.equals("ゆ")) {
                        inputkouho = "ゆ";
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("や")) {
                        inputkouho = "や";
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key123.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 23:
                    if (!inputkouho.equals("よ")) {
                        inputkouho = "よ";
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「らりるれろ」のいずれかがタイプされていたら
        else if (inputkouho.equals("ら") || inputkouho.equals("り") || inputkouho.equals("る") || inputkouho.equals("れ") || inputkouho.equals("ろ")){
            // The ら row centres on cell 19: る at 14, り at 18, れ at 20 and ろ at 24.
            switch (keyLocation) {
                case 14:
                    if (!inputkouho.equals("る")) {
                        inputkouho = "る";
                        key114.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("り")) {
                        inputkouho = "り";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 19:
                    if (!inputkouho.equals("ら")) {
                        inputkouho = "ら";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0011);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 20:
                    if (!inputkouho.equals("れ")) {
                        inputkouho = "れ";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0011);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 24:
                    if (!inputkouho.equals("ろ")) {
                        inputkouho = "ろ";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「わをんー」のいずれかがタイプされていたら
        else if (inputkouho.equals("わ") || inputkouho.equals("を") || inputkouho.equals("ん") || inputkouho.equals("ー")){
            // In this row the cell above わ, 18, gives ん, and the cell to the right, 24, gives the
            // long-vowel mark.
            switch (keyLocation) {
                case 18:
                    if (!inputkouho.equals("ん")) {
                        inputkouho = "ん";
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key122.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 22:
                    if (!inputkouho.equals("を")) {
                        inputkouho = "を";
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0011);
                        key123.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 23:
                    if (!inputkouho.equals("わ")) {
                        inputkouho = "わ";
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0011);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 24:
                    if (!inputkouho.equals("ー")) {
                        inputkouho = "ー";
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
    }

                             // Maps a touch point to its cell (1-25, row by row) in the 5x5 grid laid out
                             // in percent of the screen size; 0 when the point lies outside the grid.
                             private int location(float x, float y){

        // Tests the 25 rectangles in order from 1 to 25, row by row. The bounds are inclusive, so
        // a point exactly on a shared edge goes to the lower-numbered cell. Example with
        // full_width 1080 and full_height 1920: cell 7 spans x 216 to 432 and y 1228.8 to 1401.6.
        // Points above 55 percent of the height return 0.
        int cell = 0;
        // 1
        if ( x >= (firstx + (sizex * 0 )) * full_width / 100
                &&   x <= (firstx + (sizex * 1 )) * full_width / 100
                &&  y >= (firsty + (sizey * 0 )) * full_height / 100
                &&   y <= (firsty + (sizey * 1 )) * full_height / 100){
            // Cell numbers follow 5 × row + column + 1, with row and column counted from 0 and row
            // 0 at the top of the pad; cell 16 is row 3, column 0.
            cell = 1;
        }
        //2
        else if  ( x >= (firstx + (sizex * 1 )) * full_width / 100
                &&   x <= (firstx + (sizex * 2 )) * full_width / 100
                &&  y >= (firsty + (sizey * 0 )) * full_height / 100
                &&   y <= (firsty + (sizey * 1 )) * full_height / 100){
            cell = 2;
        }

        //3
        else if  ( x >= (firstx + (sizex * 2 )) * full_width / 100
                &&   x <= (firstx + (sizex * 3 )) * full_width / 100
                &&  y >= (firsty + (sizey * 0 )) * full_height / 100
                &&   y <= (firsty + (sizey * 1 )) * full_height / 100){
            cell = 3;
        }
        //4
        else if  ( x >= (firstx + (sizex * 3 )) * full_width / 100
                &&   x <= (firstx + (sizex * 4 )) * full_width / 100
                &&  y >= (firsty + (sizey * 0 )) * full_height / 100
                &&   y <= (firsty + (sizey * 1 )) * full_height / 100){
            cell = 4;
        }
        //5
        else if  ( x >= (firstx + (sizex * 4 )) * full_width / 100
                &&   x <= (firstx + (sizex * 5 )) * full_width / 100
                &&  y >= (firsty + (sizey * 0 )) * full_height / 100
                &&   y <= (firsty + (sizey * 1 )) * full_height / 100){
            cell = 5;
        }
        //6
        else if  ( x >= (firstx + (sizex * 0 )) * full_width / 100
                &&   x <= (firstx + (sizex * 1 )) * full_width / 100
                &&  y >= (firsty + (sizey * 1 )) * full_height / 100
                &&   y <= (firsty + (sizey * 2 )) * full_height / 100){
            cell = 6;
        }

        //7
        else if  ( x >= (firstx + (sizex * 1 )) * full_width / 100
                &&   x <= (firstx + (sizex * 2 )) * full_width / 100
                &&  y >= (firsty + (sizey * 1 )) * full_height / 100
                &&   y <= (firsty + (sizey * 2 )) * full_height / 100){
            cell = 7;
        }

        //8
        else if  ( x >= (firstx + (sizex * 2 )) * full_width / 100
                &&   x <= (firstx + (sizex * 3 )) * full_width / 100
                &&  y >= (firsty + (sizey * 1 )) * full_height / 100
                &&   y <= (firsty + (sizey * 2 )) * full_height / 100){
            cell = 8;
        }
        //9
        else if  ( x >= (firstx + (sizex * 3 )) * full_width / 100
                &&   x <= (firstx + (sizex * 4 )) * full_width / 100
                &&  y >= (firsty + (sizey * 1 )) * full_height / 100
                &&   y <= (firsty + (sizey * 2 )) * full_height / 100){
            cell = 9;
        }

        //10
        else if  ( x >= (firstx + (sizex * 4 )) * full_width / 100
                &&   x <= (firstx + (sizex * 5 )) * full_width / 100
                &&  y >= (firsty + (sizey * 1 )) * full_height / 100
                &&   y <= (firsty + (sizey * 2 )) * full_height / 100){
            cell = 10;
        }
        //11
        else if  ( x >= (firstx + (sizex * 0 )) * full_width / 100
                &&   x <= (firstx + (sizex * 1 )) * full_width / 100
                &&  y >= (firsty + (sizey * 2 )) * full_height / 100
                &&   y <= (firsty + (sizey * 3 )) * full_height / 100){
            cell = 11;
        }

        //12
        else if  ( x >= (firstx + (sizex * 1 )) * full_width / 100
                &&   x <= (firstx + (sizex * 2 )) * full_width / 100
                &&  y >= (firsty + (sizey * 2 )) * full_height / 100
                &&   y <= (firsty + (sizey * 3 )) * full_height / 100){
            cell = 12;
        }
        //13
        else if  ( x >= (firstx + (sizex * 2 )) * full_width / 100
                &&   x <= (firstx + (sizex * 3 )) * full_width / 100
                &&  y >= (firsty + (sizey * 2 )) * full_height / 100
                &&   y <= (firsty + (sizey * 3 )) * full_height / 100){
            cell = 13;
        }
        //14
        else if  ( x >= (firstx + (sizex * 3 )) * full_width / 100
                &&   x <= (firstx + (sizex * 4 )) * full_width / 100
                &&  y >= (firsty + (sizey * 2 )) * full_height / 100
                &&   y <= (firsty + (sizey * 3 )) * full_height / 100){
            cell = 14;
        }
        //15
        else if  ( x >= (firstx + (sizex * 4 )) * full_width / 100
                &&   x <= (firstx + (sizex * 5 )) * full_width / 100
                &&  y >= (firsty + (sizey * 2 )) * full_height / 100
                &&   y <= (firsty + (sizey * 3 )) * full_height / 100){
            cell = 15;
        }
        //16
        else if  ( x >= (firstx + (sizex * 0 )) * full_width / 100
                &&   x <= (firstx + (sizex * 1 )) * full_width / 100
                &&  y >= (firsty + (sizey * 3 )) * full_height / 100
                &&   y <= (firsty + (sizey * 4 )) * full_height / 100){
            cell = 16;
        }
        //17
        else if  ( x >= (firstx + (sizex * 1 )) * full_width / 100
                &&   x <= (firstx + (sizex * 2 )) * full_width / 100
                &&  y >= (firsty + (sizey * 3 )) * full_height / 100
                &&   y <= (firsty + (sizey * 4 )) * full_height / 100){
            cell = 17;
        }
        //18
        else if  ( x >= (firstx + (sizex * 2 )) * full_width / 100
                &&   x <= (firstx + (sizex * 3 )) * full_width / 100
                &&  y >= (firsty + (sizey * 3 )) * full_height / 100
                &&   y <= (firsty + (sizey * 4 )) * full_height / 100){
            cell = 18;
        }
        //19
        else if  ( x >= (firstx + (sizex * 3 )) * full_width / 100
                &&   x <= (firstx + (sizex * 4 )) * full_width / 100
                &&  y >= (firsty + (sizey * 3 )) * full_height / 100
                &&   y <= (firsty + (sizey * 4 )) * full_height / 100){
            cell = 19;
        }
        //20
        else if  ( x >= (firstx + (sizex * 4 )) * full_width / 100
                &&   x <= (firstx + (sizex * 5 )) * full_width / 100
                &&  y >= (firsty + (sizey * 3 )) * full_height / 100
                &&   y <= (firsty + (sizey * 4 )) * full_height / 100){
            cell = 20;
        }
        //21
        else if  ( x >= (firstx + (sizex * 0 )) * full_width / 100
                &&   x <= (firstx + (sizex * 1 )) * full_width / 100
                &&  y >= (firsty + (sizey * 4 )) * full_height / 100
                &&   y <= (firsty + (sizey * 5 )) * full_height / 100){
            cell = 21;
        }
        //22
        else if  ( x >= (firstx + (sizex * 1 )) * full_width / 100
                &&   x <= (firstx + (sizex * 2 )) * full_width / 100
                &&  y >= (firsty + (sizey * 4 )) * full_height / 100
                &&   y <= (firsty + (sizey * 5 )) * full_height / 100){
            cell = 22;
        }
        //23
        else if  ( x >= (firstx + (sizex * 2 )) * full_width / 100
                &&   x <= (firstx + (sizex * 3 )) * full_width / 100
                &&  y >= (firsty + (sizey * 4 )) * full_height / 100
                &&   y <= (firsty + (sizey * 5 )) * full_height / 100){
            cell = 23;
        }
        //24
        else if  ( x >= (firstx + (sizex * 3 )) * full_width / 100
                &&   x <= (firstx + (sizex * 4 )) * full_width / 100
                &&  y >= (firsty + (sizey * 4 )) * full_height / 100
                &&   y <= (firsty + (sizey * 5 )) * full_height / 100){
            cell = 24;
        }
        //25
        else if  ( x >= (firstx + (sizex * 4 )) * full_width / 100
                &&   x <= (firstx + (sizex * 5 )) * full_width / 100
                &&  y >= (firsty + (sizey * 4 )) * full_height / 100
                &&   y <= (firsty + (sizey * 5 )) * full_height / 100){
            cell = 25;
        }
        // 0 tells checkTap1 and checkTap2 that the point is outside the pad.
        return cell;
        }

    /**
     * Judges the selection and reading against answer, updates the board or saves the rejected
     * attempt, and flashes a mark. It then either ends the round or warns when getHint finds
     * nothing left to remove.
     */
    private void checkAnswer() {

        boolean flg = false;

        Log.d("checkAnswer", youranswer + "," + youranswer2 + "," + youranswer3);

        //正解か不正解かの判定を入れる
        for (int i = 0; i < answer.length; i++) {
            // The characters in reading order and the reading must both equal one row. The loop
            // does not stop early, and any matching row sets flg.
            if (youranswer3.equals(answer[i][0]) && youranswer2.equals(answer[i][1])) {
                flg = true;
            }
        }

        if (flg) {
            marubatsu.setImageResource(R.drawable.icon_maru);
            String temp = "";
            // Each selected character is removed from every column where it appears, matched by
            // character rather than by cell. Removing a character from a column string shifts the
            // characters after it down one index, which brings a hidden one into view. Example:
            // column "ABCDE" losing C becomes "ABDE", E moves to index 3, and its remain label
            // drops from 1 to 0.
            for (int i = 0; i < youranswer3.length(); i++) {
                temp = youranswer3.substring(i, i + 1);
                for (int j = 0; j < mondai[0].length(); j++) {
                    if (mondai[0].substring(j, j + 1).equals(temp)) {
                        mondai[0] = mondai[0].substring(0, j) + mondai[0].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[1].length(); j++) {
                    if (mondai[1].substring(j, j + 1).equals(temp)) {
                        mondai[1] = mondai[1].substring(0, j) + mondai[1].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[2].length(); j++) {
                    if (mondai[2].substring(j, j + 1).equals(temp)) {
                        mondai[2] = mondai[2].substring(0, j) + mondai[2].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[3].length(); j++) {
                    if (mondai[3].substring(j, j + 1).equals(temp)) {
                        mondai[3] = mondai[3].substring(0, j) + mondai[3].substring(j + 1);
                    }
                }
            }
            // A correct answer clears the selection, its characters and the reading, and forgets
            // any saved rejected attempt.
            this.mojion = false;
            this.mojipage = 1;
            this.youranswer = "";
            this.youranswer2 = "";
            this.youranswer3 = "";

            motokanji = "";
            motoyomi = "";

        } else {
            // The rejected characters and reading are saved for the registration button before
            // youranswer2 is cleared below. The cell selection stays, so the player can type a
            // different reading.
            marubatsu.setImageResource(R.drawable.icon_batsu);
            this.motokanji = this.youranswer3;
            this.motoyomi = this.youranswer2;
        }

        marubatsu.setVisibility(ImageView.VISIBLE);
        // Hides the mark 500 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                marubatsu.setVisibility(ImageView.INVISIBLE);
            }
        }, 500);


        // Cleared in both cases, so the next reading starts empty.
        this.youranswer2 = "";

        // All four columns being empty means the board is cleared. Index 2 of the information
        // array becomes 1, and 500 ms later the activity method chosen by level is called with
        // first argument 3, as on the restart dialog.
        if (mondai[0].length() == 0 && mondai[1].length() == 0 && mondai[2].length() == 0 && mondai[3].length() == 0) {

            // Clearing the board adds 2 to the interstitial counter, the same as a retry.
            viewInterStitial(2);
            information[2] = 1;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Read after the delay; if the fragment is no longer attached this is null and
                    // no switch happens.
                    Base001Activity activity = (Base001Activity) getActivity();

                    if (level==0) {

                        if (activity != null) {
                            activity.changeview2(3, list, information);
                        }

                    } else if (level < 10) {

                        if (activity != null) {
                            activity.changeview(3, list, information);
                        }

                    } else {

                        if (activity != null) {
                            activity.changeview4(3, list, information);
                        }
                    }

                }
            }, 500);

        } else {
            // An empty result from getHint is treated as a stuck board, and a non-cancelable
            // notice explains the options.
            String hintmessage = getHint();
            if (hintmessage.isEmpty()) {
                message = "詰んだ可能性が高いです。解けない場合は最初からヒント通りに入力してください。読める漢字が残っていると思われる場合は、「読み追加」ボタンを押すかトップページより申請してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お知らせ")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }

        }
    }

    /**
     * Toggles a cell id in youranswer. The first tap always selects; a tap on a selected cell
     * removes it when mojierase allows; any other tap adds it when mojiinput allows. sortselection
     * then rebuilds youranswer3 in reading order.
     */
    private void pushbutton(String alpha) {

        // The first cell can be any filled cell, because the click listeners only pass ids of
        // cells that hold a character. Adjacency only matters from the second cell on.
        if (youranswer.isEmpty()) {
            youranswer = alpha;
            sortselection();//並び替え処理
            Log.d("youranswer", youranswer);
        } else {
            // contains can match across two ids, for example "0102" contains "10" at index 1. The
            // chunk loop therefore decides whether the id is really selected, and here 10 would go
            // on to mojiinput.
            if (youranswer.contains(alpha)) {
                boolean hantei = false;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    if (youranswer.substring(2 * i, 2 * i + 2).contains(alpha)) {
                        mojierase(alpha);
                        hantei = true;
                        sortselection();//並び替え処理
                        break;
                    }

                }
                // hantei stays false only when contains matched across chunk boundaries, so the id
                // is really new.
                if (!hantei) {
                    mojiinput(alpha);
                    sortselection();//並び替え処理
                }
            } else {
                mojiinput(alpha);
                sortselection();//並び替え処理
            }
        }
    }

    /**
     * Puts the selected ids into reading order and builds youranswer3 from the board. A spread
     * below 4 between the largest and smallest id means one row, read in ascending order. A spread
     * of 4 or more means one column, read from the highest index down. Examples: "0605" sorts to
     * 05, 06, and "0105" sorts to 05, 01, giving column 0's characters at index 1 and then 0.
     */
    private void sortselection() {
        Integer[] yourAnswerNumber = new Integer[youranswer.length() / 2];

        // min starts at 16 and max at 0, so the first id sets both. An empty selection leaves the
        // array empty and youranswer3 "".
        int youranswermin = 16;
        int youranswermax = 0;

        //並び替え処理
        for (int i = 0; i < youranswer.length() / 2; i++) {

            // Ids are two decimal digits, so parseInt turns "05" into 5.
            yourAnswerNumber[i] = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);

            if (youranswermax < yourAnswerNumber[i]) {
                youranswermax = yourAnswerNumber[i];
            }
            if (youranswermin > yourAnswerNumber[i]) {
                youranswermin = yourAnswerNumber[i];
            }

        }

        // Cells in one row differ by at most 3, and neighbours in one column differ by 4, so the
        // spread tells the two apart.
        int numberdif = youranswermax - youranswermin;

        if (numberdif < 4) {
            Arrays.sort(yourAnswerNumber);
        } else {
            Arrays.sort(yourAnswerNumber, Collections.reverseOrder());
        }

        youranswer3 = "";
        for (int i = 0; i < yourAnswerNumber.length; i++) {
            // Id n maps to column (n − 1) % 4 and character (n − 1) / 4. For id 10 that is column
            // 1, character 2.
            youranswer3 = youranswer3 + mondai[(yourAnswerNumber[i] - 1) % 4].substring((yourAnswerNumber[i] - 1) / 4, ((yourAnswerNumber[i] - 1) / 4) + 1);
        }

        Log.d("SORT", youranswer + "," +youranswer2+ youranswer3);
    }

    /**
     * Finds the first word that can be removed now and returns "word = reading", with a meaning
     * block when the row has one, or "" when nothing is found. It tries the hint slots in order
     * first, then every accepted word of up to four characters.
     */
    private String getHint() {

        // pos holds each character's cell as a 0-based index × 4 + column, or −1 while the
        // character is not placed.
        int[] pos = {0, 0, 0, 0};

        String result = "";

        for (int k = 0; k < hint.length; k++) {

            //文字列毎にヒント抜き取り
            for (int i = 0; i < 4; i++) {
                // Reset for each word. Slots past the word's length stay −1 and are not read by
                // the tests for shorter words.
                pos[i] = -1;
            }
            for (int i = 0; i < hint[k].length(); i++) {
                // A hint of five or more characters makes the whole method return "" at once,
                // without trying later hints or the answer list.
                if (hint[k].length() >= 5) {
                    return "";
                } else {
                    String temp = hint[k].substring(i, i + 1);
                    for (int j = 0; j < 4; j++) {
                        // Once one column has placed the character, later columns are skipped, so
                        // the leftmost column with a visible occurrence wins. indexOf gives the
                        // lowest index, so a result above 3 means the character is present only in
                        // the hidden part.
                        if (pos[i] <= -1) {
                            //同じ文字が連立する可能性を盛り込まなくても良いでしょう
                            pos[i] = mondai[j].indexOf(temp);
                            if (pos[i] >= 0 && pos[i] <= 3) {
                                pos[i] = pos[i] * 4 + j;
                            } else {
                                pos[i] = -1;
                            }
                        }
                    }
                }
            }

            // A vertical run needs each character one index lower than the previous one, so pos
            // drops by 4, matching the descending order of sortselection. A horizontal run needs
            // the same index and pos rising by 1. Example: pos 13, 9, 5, 1 is column 1 read from
            // index 3 down to 0.
            if (hint[k].length() == 4 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0 && pos[3] >= 0) {
                if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4 && pos[2] == pos[3] + 4) {
                    result = hint[k] + " = ";
                    // The reading comes from the first answer row with the same word. Without such
                    // a row the result is just "word = ", and it is still returned.
                    for (int i = 0; i < answer.length; i++) {
                        if (hint[k].equals(answer[i][0])) {
                            result = result + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                result = result + "\n\n[意味]\n" + answer[i][2];
                            }
                            return result;
                        }
                    }
                    return result;
                } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4 && pos[2] / 4 == pos[3] / 4) {
                    if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1 && pos[2] == pos[3] - 1) {
                        result = hint[k] + " = ";
                        for (int i = 0; i < answer.length; i++) {
                            if (hint[k].equals(answer[i][0])) {
                                result = result + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    result = result + "\n\n[意味]\n" + answer[i][2];
                                }
                                return result;
                            }
                        }
                        return result;
                    }
                }
            }


            // Three-character hints use the same vertical and horizontal tests on three positions.
            if (hint[k].length() == 3 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0) {
                if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4) {
                    result = hint[k] + " = ";
                    for (int i = 0; i < answer.length; i++) {
                        if (hint[k].equals(answer[i][0])) {
                            result = result + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                result = result + "\n\n[意味]\n" + answer[i][2];
                            }
                            return result;
                        }
                    }
                    return result;
                } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4) {
                    if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1) {
                        result = hint[k] + " = ";
                        for (int i = 0; i < answer.length; i++) {
                            if (hint[k].equals(answer[i][0])) {
                                result = result + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    result = result + "\n\n[意味]\n" + answer[i][2];
                                }
                                return result;
                            }
                        }
                        return result;
                    }
                }
            }

            // Two-character hints need only one step: down by 4, or right by 1 within the same
            // index.
            if (hint[k].length() == 2 && pos[0] >= 0 && pos[1] >= 0) {
                if (pos[0] == pos[1] + 4) {
                    result = hint[k] + " = ";
                    for (int i = 0; i < answer.length; i++) {
                        if (hint[k].equals(answer[i][0])) {
                            result = result + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                result = result + "\n\n[意味]\n" + answer[i][2];
                            }
                            return result;
                        }
                    }
                    return result;
                } else if (pos[0] / 4 == pos[1] / 4) {
                    if (pos[0] == pos[1] - 1) {
                        result = hint[k] + " = ";
                        for (int i = 0; i < answer.length; i++) {
                            if (hint[k].equals(answer[i][0])) {
                                result = result + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    result = result + "\n\n[意味]\n" + answer[i][2];
                                }
                                return result;
                            }
                        }
                        return result;
                    }
                }
            }

            // A single character only needs to be visible somewhere on the board.
            if (hint[k].length() == 1 && pos[0] >= 0) {
                result = hint[k] + " = ";
                for (int i = 0; i < answer.length; i++) {
                    if (hint[k].equals(answer[i][0])) {
                        result = result + answer[i][1];
                        if (!answer[i][2].isEmpty()) {
                            result = result + "\n\n[意味]\n" + answer[i][2];
                        }
                        return result;
                    }
                }
                return result;
            }

            result = "";
        }

        // Fallback scan over accepted words in answer order, which puts database words first, then
        // registered words, then level 0's list pairs.
        if (result.isEmpty()) {
            //抜き取りまだなら、文章一致の可能性を探る
            for (int k = 0; k < answer.length; k++) {
                for (int i = 0; i < 4; i++) {
                    pos[i] = -1;
                }
                //ここのループも少しでも文字数を短くするために、4文字以下と絞り込みをかける
                //4文字以下の文章だけ抜き取ってみる
                if (answer[k][0].length() <= 4) {
                    // Same placement as the hint scan, applied to each word of at most four
                    // characters; pos has four slots, so longer words are skipped.
                    for (int i = 0; i < answer[k][0].length(); i++) {
                        String temp = answer[k][0].substring(i, i + 1);
                        for (int j = 0; j < 4; j++) {
                            if (pos[i] <= -1) {
                                //同じ文字が連立する可能性を盛り込まなくても良いでしょう
                                pos[i] = mondai[j].indexOf(temp);
                                if (pos[i] >= 0 && pos[i] <= 3) {
                                    pos[i] = pos[i] * 4 + j;
                                } else {
                                    pos[i] = -1;
                                }
                            }
                        }
                    }

                    if (answer[k][0].length() == 4 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0 && pos[3] >= 0) {
                        if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4 && pos[2] == pos[3] + 4) {
                            // Here the reading is the row's own, so the result always includes it.
                            result = answer[k][0] + " = " + answer[k][1];
                            if (!answer[k][2].isEmpty()) {
                                result = result + "\n\n[意味]\n" + answer[k][2];
                            }
                            return result;
                        } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4 && pos[2] / 4 == pos[3] / 4) {
                            if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1 && pos[2] == pos[3] - 1) {
                                result = answer[k][0] + " = " + answer[k][1];
                                if (!answer[k][2].isEmpty()) {
                                    result = result + "\n\n[意味]\n" + answer[k][2];
                                }
                                return result;
                            }
                        }
                    }


                    if (answer[k][0].length() == 3 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0) {
                        if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4) {
                            result = answer[k][0] + " = " + answer[k][1];
                            if (!answer[k][2].isEmpty()) {
                                result = result + "\n\n[意味]\n" + answer[k][2];
                            }
                            return result;
                        } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4) {
                            if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1) {
                                result = answer[k][0] + " = " + answer[k][1];
                                if (!answer[k][2].isEmpty()) {
                                    result = result + "\n\n[意味]\n" + answer[k][2];
                                }
                                return result;
                            }
                        }
                    }

                    if (answer[k][0].length() == 2 && pos[0] >= 0 && pos[1] >= 0) {
                        if (pos[0] == pos[1] + 4) {
                            result = answer[k][0] + " = " + answer[k][1];
                            if (!answer[k][2].isEmpty()) {
                                result = result + "\n\n[意味]\n" + answer[k][2];
                            }
                            return result;
                        } else if (pos[0] / 4 == pos[1] / 4) {
                            if (pos[0] == pos[1] - 1) {
                                result = answer[k][0] + " = " + answer[k][1];
                                if (!answer[k][2].isEmpty()) {
                                    result = result + "\n\n[意味]\n" + answer[k][2];
                                }
                                return result;
                            }
                        }
                    }

                    if (answer[k][0].length() == 1 && pos[0] >= 0) {
                        result = answer[k][0] + " = " + answer[k][1];
                        if (!answer[k][2].isEmpty()) {
                            result = result + "\n\n[意味]\n" + answer[k][2];
                        }
                        return result;
                    }
                }

            }

        }
        // Reached only when neither scan matched, and result is then "".
        return result;
    }

    /**
     * Checks whether nextkey is the first kana of the row that holds the last character of the
     * reading. An empty reading always gives false.
     */
    private boolean checknext(String nextkey) {
        //読みの最後の文字が属する行の先頭文字と一致するか判定する
        if (this.youranswer2.isEmpty()) {
            // An empty reading has no last character to cycle, so the touch handler falls back to
            // appending.
            return false;
        } else {
            // Small kana are grouped with their rows, matching how nextword cycles them. Voiced
            // kana such as が fall to default, and false sends the tap down the append path.
            String lastChar = this.youranswer2.substring(this.youranswer2.length() - 1);
            switch (lastChar) {
                case "ぁ":
                case "あ":
                case "ぃ":
                case "い":
                case "ぅ":
                case "う":
                case "ぇ":
                case "え":
                case "ぉ":
                case "お":
                    return nextkey.equals("あ");
                case "か":
                case "き":
                case "く":
                case "け":
                case "こ":
                    return nextkey.equals("か");
                case "さ":
                case "し":
                case "す":
                case "せ":
                case "そ":
                    return nextkey.equals("さ");
                case "た":
                case "ち":
                // っ belongs to the た row, so tapping た during the multi-tap window after っ cycles
                // it back to た.
                case "っ":
                case "つ":
                case "て":
                case "と":
                    return nextkey.equals("た");
                case "な":
                case "に":
                case "ぬ":
                case "ね":
                case "の":
                    return nextkey.equals("な");
                case "は":
                case "ひ":
                case "ふ":
                case "へ":
                case "ほ":
                    return nextkey.equals("は");
                case "ま":
                case "み":
                case "む":
                case "め":
                case "も":
                    return nextkey.equals("ま");
                case "ゃ":
                case "や":
                case "ゅ":
                case "ゆ":
                case "ょ":
                case "よ":
                    return nextkey.equals("や");
                case "ら":
                case "り":
                case "る":
                case "れ":
                case "ろ":
                    return nextkey.equals("ら");
                case "わ":
                case "を":
                case "ん":
                case "ー":
                    // The long-vowel mark counts as part of the わ row, matching the candidates
                    // checkTap1 shows for わ.
                    return nextkey.equals("わ");
                default:
                    return false;
            }
        }
    }

    /**
     * 次の文字へ切り替え（一致しなければ空文字）
     */
    private String nextword(String tmpmojiretsu){
        // Each row cycles in a loop back to its start: the あ row runs through its small forms
        // before returning to あ, the た row passes っ after と, the や row passes ゃ, ゅ, ょ after よ, and
        // わ goes to を, ん, ー. Any character not listed returns "". checknext keeps such characters
        // away from the touch handler's multi-tap path.
        String tempstring="";
        switch (tmpmojiretsu){
            case "あ":
                tempstring="い";
                break;
            case "い":
                tempstring="う";
                break;
            case "う":
                tempstring="え";
                break;
            case "え":
                tempstring="お";
                break;
            case "お":
                // お continues into the small vowels, so ten taps of the あ key bring the reading
                // back to あ.
                tempstring="ぁ";
                break;

            case "か":
                tempstring="き";
                break;
            case "き":
                tempstring="く";
                break;
            case "く":
                tempstring="け";
                break;
            case "け":
                tempstring="こ";
                break;
            case "こ":
                tempstring="か";
                break;

            case "さ":
                tempstring="し";
                break;
            case "し":
                tempstring="す";
                break;
            case "す":
                tempstring="せ";
                break;
            case "せ":
                tempstring="そ";
                break;
            case "そ":
                tempstring="さ";
                break;

            case "た":
                tempstring="ち";
                break;
            case "ち":
                tempstring="つ";
                break;
            case "つ":
                tempstring="て";
                break;
            case "て":
                tempstring="と";
                break;
            case "と":
                // と continues to small っ, which checknext also groups with the た row.
                tempstring="っ";
                break;
            case "っ":
                tempstring="た";
                break;

            case "な":
                tempstring="に";
                break;
            case "に":
                tempstring="ぬ";
                break;
            case "ぬ":
                tempstring="ね";
                break;
            case "ね":
                tempstring="の";
                break;
            case "の":
                tempstring="な";
                break;

            case "は":
                tempstring="ひ";
                break;
            case "ひ":
                tempstring="ふ";
                break;
            case "ふ":
                tempstring="へ";
                break;
            case "へ":
                tempstring="ほ";
                break;
            case "ほ":
                tempstring="は";
                break;

            case "ま":
                tempstring="み";
                break;
            case "み":
                tempstring="む";
                break;
            case "む":
                tempstring="め";
                break;
            case "め":
                tempstring="も";
                break;
            case "も":
                tempstring="ま";
                break;

            case "や":
                tempstring="ゆ";
                break;
            case "ゆ":
                tempstring="よ";
                break;
            case "よ":
                // よ continues into the small forms of the row.
                tempstring="ゃ";
                break;
            case "ゃ":
                tempstring="ゅ";
                break;
            case "ゅ":
                tempstring="ょ";
                break;
            case "ょ":
                tempstring="や";
                break;

            case "ら":
                tempstring="り";
                break;
            case "り":
                tempstring="る";
                break;
            case "る":
                tempstring="れ";
                break;
            case "れ":
                tempstring="ろ";
                break;
            case "ろ":
                tempstring="ら";
                break;

            case "わ":
                tempstring="を";
                break;
            case "を":
                tempstring="ん";
                break;

            case "ん":
                tempstring="ー";
                break;
            case "ー":
                tempstring="わ";
                break;

            case "ぁ":
                tempstring="ぃ";
                break;
            case "ぃ":
                tempstring="ぅ";
                break;
            case "ぅ":
                tempstring="ぇ";
                break;
            case "ぇ":
                tempstring="ぉ";
                break;
            case "ぉ":
                tempstring="あ";
                break;
        }
        // "" only for characters outside every cycle.
        return tempstring;
    }

    /**
     * すでに入力したかのチェック
     */
    private boolean checkcontain(String tmpmojiretsu){
        // Compares fixed two-character chunks, so for "0102" this returns false for "10", although
        // a plain contains on the whole string would match.
        boolean hantei = false;

        for (int i = 0; i<youranswer.length()/2; i++) {
            if(youranswer.substring(i*2,(i*2)+2).contains(tmpmojiretsu)){
                hantei = true;
                break;
            }
        }

        return hantei;
    }

    /**
     * 両隣が選択されていなければ選択を解除する
     */
    private void mojierase(String tmpmojiretsu){
        // Cells 01, 04, 13 and 16 are corners and can always be removed. Any other cell can be
        // removed unless both of its neighbours along one axis are selected, which stops a run
        // from being split. With 05, 06 and 07 selected, 06 stays while 05 or 07 can go.
        boolean erasehantei = false;

        // Edge cells are only checked along the edge: 02, 03, 14 and 15 horizontally, 05, 08, 09
        // and 12 vertically.
        if(tmpmojiretsu.equals("01") || tmpmojiretsu.equals("04") || tmpmojiretsu.equals("13") || tmpmojiretsu.equals("16")){
            erasehantei = true;
        }else if(tmpmojiretsu.equals("02")){
            if(!(checkcontain("01") && checkcontain("03"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("03")){
            if(!(checkcontain("02") && checkcontain("04"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("05")){
            if(!(checkcontain("01") && checkcontain("09"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("06")){
            if(!((checkcontain("05") && checkcontain("07")) || (checkcontain("02") && checkcontain("10")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("07")){
            if(!((checkcontain("06") && checkcontain("08")) || (checkcontain("03") && checkcontain("11")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("08")){
            if(!(checkcontain("04") && checkcontain("12"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("09")){
            if(!(checkcontain("05") && checkcontain("13"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("10")){
            if(!((checkcontain("09") && checkcontain("11")) || (checkcontain("06") && checkcontain("14")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("11")){
            if(!((checkcontain("10") && checkcontain("12")) || (checkcontain("07") && checkcontain("15")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("12")){
            if(!(checkcontain("08") && checkcontain("16"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("14")){
            if(!(checkcontain("13") && checkcontain("15"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("15")) {
            if (!(checkcontain("14") && checkcontain("16"))) {
                erasehantei = true;
            }
        }

        if(erasehantei){
            // Cuts the two-character chunk out. When i is 0 everything after it is kept; otherwise
            // the parts before and after are joined.
            for (int i = 0; i<youranswer.length()/2; i++) {
                if(youranswer.substring(i*2,(i*2)+2).contains(tmpmojiretsu)){
                    if(i==0){
                        youranswer = youranswer.substring((i*2)+2);
                    }else{
                        youranswer = youranswer.substring(0, (i*2)) + youranswer.substring((i*2)+2);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 文字の入力ができるか否か
     */
    private void mojiinput(String tmpmojiretsu){

        // A cell is added only next to a selected neighbour, and only when that neighbour is not
        // already joined across the other axis, so a horizontal run cannot grow vertically and the
        // other way round. Example: with 06 and 07 selected, tapping 02 is refused because the
        // route through 06 requires 05 and 07 to be unselected, while tapping 08 is accepted
        // through 07, whose vertical neighbours 03 and 11 are unselected.
        boolean inputhantei = false;

        // Corner 01 joins 02 to its right only if 02 has no vertical partner 06, or 05 above only
        // if 05 has no horizontal partner 06.
        if(tmpmojiretsu.equals("01")){
            if(checkcontain("02") && (!checkcontain("06"))){
                inputhantei = true;
            }
            if(checkcontain("05") && (!checkcontain("06"))){
                inputhantei = true;
            }

        }else if(tmpmojiretsu.equals("02")){
            if(checkcontain("01") && (!checkcontain("05"))){
                inputhantei = true;
            }
            if(checkcontain("03") && (!checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("06") && (!checkcontain("05") && !checkcontain("07"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("03")){
            if(checkcontain("02") && (!checkcontain("06"))){
                inputhantei = true;
            }
            if(checkcontain("04") && (!checkcontain("08"))){
                inputhantei = true;
            }
            if(checkcontain("07") && (!checkcontain("06") && !checkcontain("08"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("04")){
            if(checkcontain("03") && (!checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("08") && (!checkcontain("07"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("05")){
            if(checkcontain("01") && (!checkcontain("02"))){
                inputhantei = true;
            }
            // 05 joins 06 only if 06 is not joined vertically, to 02 or 10.
            if(checkcontain("06") && (!checkcontain("02") && !checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("09") && (!checkcontain("10"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("06")){
            // An inner cell has four neighbours and one condition for each of them.
            if(checkcontain("02") && (!checkcontain("01") && !checkcontain("03"))){
                inputhantei = true;
            }
            if(checkcontain("05") && (!checkcontain("01") && !checkcontain("09"))){
                inputhantei = true;
            }
            if(checkcontain("07") && (!checkcontain("03") && !checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("10") && (!checkcontain("09") && !checkcontain("11"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("07")){
            if(checkcontain("03") && (!checkcontain("02") && !checkcontain("04"))){
                inputhantei = true;
            }
            if(checkcontain("06") && (!checkcontain("02") && !checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("08") && (!checkcontain("04") && !checkcontain("12"))){
                inputhantei = true;
            }
            if(checkcontain("11") && (!checkcontain("10") && !checkcontain("12"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("08")){
            if(checkcontain("04") && (!checkcontain("03"))){
                inputhantei = true;
            }
            if(checkcontain("07") && (!checkcontain("03") && !checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("12") && (!checkcontain("11"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("09")){
            if(checkcontain("05") && (!checkcontain("06"))){
                inputhantei = true;
            }
            if(checkcontain("10") && (!checkcontain("06") && !checkcontain("14"))){
                inputhantei = true;
            }
            if(checkcontain("13") && (!checkcontain("14"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("10")){
            if(checkcontain("06") && (!checkcontain("05") && !checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("09") && (!checkcontain("05") && !checkcontain("13"))){
                inputhantei = true;
            }
            if(checkcontain("11") && (!checkcontain("07") && !checkcontain("15"))){
                inputhantei = true;
            }
            if(checkcontain("14") && (!checkcontain("13") && !checkcontain("15"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("11")){
            if(checkcontain("07") && (!checkcontain("06") && !checkcontain("08"))){
                inputhantei = true;
            }
            if(checkcontain("10") && (!checkcontain("06") && !checkcontain("14"))){
                inputhantei = true;
            }
            if(checkcontain("12") && (!checkcontain("08") && !checkcontain("16"))){
                inputhantei = true;
            }
            if(checkcontain("15") && (!checkcontain("14") && !checkcontain("16"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("12")){
            if(checkcontain("08") && (!checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("11") && (!checkcontain("07") && !checkcontain("15"))){
                inputhantei = true;
            }
            if(checkcontain("16") && (!checkcontain("15"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("13")){
            if(checkcontain("09") && (!checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("14") && (!checkcontain("10"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("14")){
            if(checkcontain("10") && (!checkcontain("09") && !checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("13") && (!checkcontain("09"))){
                inputhantei = true;
            }
            if(checkcontain("15") && (!checkcontain("11"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("15")){
            if(checkcontain("11") && (!checkcontain("10") && !checkcontain("12"))){
                inputhantei = true;
            }
            if(checkcontain("14") && (!checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("16") && (!checkcontain("12"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("16")){
            if(checkcontain("12") && (!checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("15") && (!checkcontain("11"))){
                inputhantei = true;
            }
        }

        // A refused cell leaves youranswer unchanged without any message. Accepted ids are
        // appended in tap order, and sortselection restores reading order.
        if(inputhantei){
            youranswer = youranswer + tmpmojiretsu;
        }

        Log.d("youranswer",youranswer);

    }

    /**
     * Writes each cell's character and one of three backgrounds: one for a selected cell, one for
     * a filled cell that is not selected, and one for an empty cell. Index 0 of column c goes to
     * mondai13 plus c, and index 3 goes to mondai01 plus c.
     */
    private void changecolor(){

        // Each cell's id is 4 × index + column + 1, the same id its click listener passes to
        // pushbutton, so the highlight and the selection always refer to the same cell.
        if(mondai[0].length()>=1){
            mondai13.setText(mondai[0].substring(0,1));
            if(checkcontain("01")){
                mondai13.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai13.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai13.setText("");
            mondai13.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=1){
            mondai14.setText(mondai[1].substring(0,1));
            if(checkcontain("02")){
                mondai14.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai14.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai14.setText("");
            mondai14.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=1){
            mondai15.setText(mondai[2].substring(0,1));
            if(checkcontain("03")){
                mondai15.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai15.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai15.setText("");
            mondai15.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=1){
            mondai16.setText(mondai[3].substring(0,1));
            if(checkcontain("04")){
                mondai16.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai16.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai16.setText("");
            mondai16.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[0].length()>=2){
            mondai09.setText(mondai[0].substring(1,2));
            if(checkcontain("05")){
                mondai09.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai09.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai09.setText("");
            mondai09.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=2){
            mondai10.setText(mondai[1].substring(1,2));
            if(checkcontain("06")){
                mondai10.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai10.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai10.setText("");
            mondai10.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=2){
            mondai11.setText(mondai[2].substring(1,2));
            if(checkcontain("07")){
                mondai11.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai11.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai11.setText("");
            mondai11.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=2){
            mondai12.setText(mondai[3].substring(1,2));
            if(checkcontain("08")){
                mondai12.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai12.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai12.setText("");
            mondai12.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[0].length()>=3){
            mondai05.setText(mondai[0].substring(2,3));
            if(checkcontain("09")){
                mondai05.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai05.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai05.setText("");
            mondai05.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=3){
            mondai06.setText(mondai[1].substring(2,3));
            if(checkcontain("10")){
                mondai06.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai06.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai06.setText("");
            mondai06.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=3){
            mondai07.setText(mondai[2].substring(2,3));
            if(checkcontain("11")){
                mondai07.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai07.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai07.setText("");
            mondai07.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=3){
            mondai08.setText(mondai[3].substring(2,3));
            if(checkcontain("12")){
                mondai08.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai08.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai08.setText("");
            mondai08.setBackgroundResource(R.drawable.moji0003);
        }

        // The index 3 views are the last ones drawn; any characters beyond them are counted by the
        // remain labels instead.
        if(mondai[0].length()>=4){
            mondai01.setText(mondai[0].substring(3,4));
            if(checkcontain("13")){
                mondai01.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai01.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai01.setText("");
            mondai01.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=4){
            mondai02.setText(mondai[1].substring(3,4));
            if(checkcontain("14")){
                mondai02.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai02.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai02.setText("");
            mondai02.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=4){
            mondai03.setText(mondai[2].substring(3,4));
            if(checkcontain("15")){
                mondai03.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai03.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai03.setText("");
            mondai03.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=4){
            mondai04.setText(mondai[3].substring(3,4));
            if(checkcontain("16")){
                mondai04.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai04.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai04.setText("");
            mondai04.setBackgroundResource(R.drawable.moji0003);
        }


    }

    /**
     * The reply is not used, because onSuccess has an empty body. The saved preference entry and
     * the extra answer row are created before the task starts, so they do not depend on the reply.
     */
    private ExecTask.Listener createListener() {

        return new ExecTask.Listener() {

            @Override
            public void onSuccess(String response) {
            }
        };
    }

    /**
     * String文字列を２次元配列に格納
     * @param string 文字列
     */
    private String[][] getStringArray(String string) {

// String文字列から必要な数をカウントする
        int keta = 3;
        // The row count equals the number of commas, so each entry must end with one:
        // "AB=cde,FG=hij," gives two rows. An empty string gives an empty array, and initialize
        // then adds no registered words.
        int cnt = 0;
        for (int i = 0; i < string.length(); i++) {
            if (string.substring(i, i+ 1).equals(",")) {
                cnt++;
            }
        }

        // keta gives every row three slots, matching the shape of the answer rows it is copied
        // into.
        String[][] strArray = new String[cnt][keta];

        for (int i = 0; i < strArray.length; i ++) {
            // Each pass takes the text before the first "=" as the word and the text up to the
            // first "," as the reading. A word or reading that contained "=" or "," would move
            // these split points.
            strArray[i][0] = string.substring(0, string.indexOf("="));
            strArray[i][1] = string.substring(string.indexOf("=")+1, string.indexOf(","));
            // The meaning slot is left empty, so getHint adds no meaning block for registered
            // words.
            strArray[i][2] = "";

            // Drops the entry just read, so the next pass starts at the following word.
            string = string.substring(string.indexOf(",") + 1);
        }

        return strArray;
    }

    /**
     * インタースティシャルの処理
     */
    private void viewInterStitial(int point){

        // The stored count is read, raised by point and saved back on every call. When an ad is
        // loaded, stage is at least 3 and the count reaches the inter_limit resource, the ad is
        // shown and the count restarts at 0. Otherwise the count keeps growing, so the ad appears
        // at the first qualifying call after it loads. If inter_limit were 5, a stored 4 plus a
        // retry's 2 would make 6, the ad would show and 0 would be saved.
        interpoint = data.getInt("INTER", 0);
        interpoint = interpoint + point;

        //インタースティシャル表示
        if ( mInterstitialAd.isLoaded() && (interpoint >= Integer.parseInt(getString(R.string.inter_limit),10)) && (stage >= 3)) {
            // Reset before saving, so the counter starts over after each ad shown.
            interpoint=0;
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        // Saved whether or not the ad was shown. Below stage 3 the counter still grows.
        editor.putInt("INTER", interpoint);
        editor.apply();

    }

    /**
     * 今日を取得
     */
    private String getToday(){
        // Formats the current time in the default locale as fourteen digits, year first and down
        // to seconds.
        Date date= new Date();
        SimpleDateFormat smptDatefmt=new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return smptDatefmt.format(date);
    }

    /**
     * ビデオ広告の処理
     */
    private void loadRewardedVideoAd() {
        // Requests a video for the ad unit named in resources. isLoaded in the hint and
        // overall-view buttons becomes true once it arrives.
        mRewardedVideoAd.loadAd(getString(R.string.reward_ad_unit_id),
                new AdRequest.Builder().build());
    }

    private void buttonON(boolean flag) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * A new video is requested after each close, so later hint and overall-view presses can offer
     * one again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Called when the video grants its reward, with rewardstate choosing the result. Only the hint
     * path resets the REWARD counter, so after a paid hint the next hints are free again until the
     * count reaches the limit.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if(rewardstate==0){
            sethint();
            rewardpoint = 0;
            editor.putInt("REWARD", 0);
            editor.apply();
        }else{
            setOverall();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Nothing is retried here. isLoaded stays false, so the hint and overall-view buttons act
     * without a video until a later load succeeds.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

}
