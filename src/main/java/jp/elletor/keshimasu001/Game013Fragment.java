/*
 * Runs one round of a kanji-erasing puzzle on a four-column board whose lowest four kanji per
 * column are visible. The player selects a straight run of cells and types its reading on a kana
 * pad, and the kanji are erased when the kanji and reading pair is in the answer table.
 * onViewCreated reads the round from its arguments, builds that table from the word database and
 * locally saved readings, and wires the buttons. Every change to the shared selection and input
 * strings ends in updateScreen. getHint finds a readable word for the hint button and, after
 * answers, to spot a stuck board.
 */
package jp.elletor.keshimasu001;

import android.app.AlertDialog;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class Game013Fragment extends Fragment {

    private final String TAG = "Game013Fragment";

    /**
     * Parsed from a string resource in onViewCreated. When it is non-zero, closing the hint dialog
     * submits the hinted kanji and reading through checkAnswer, the same as the SETTING01
     * preference does.
     */
    int debug = 0;
    /**
     * Text of the current dialog, shared by every dialog builder here. The hint dialog's OK
     * handler parses this field at tap time, not a copy taken when the dialog opened. Its
     * auto-answer therefore depends on nothing rewriting the field while that non-cancelable
     * dialog is up.
     */
    String message = "";
    /**
     * Screen size in pixels, taken from the size argument. location turns the keypad's percentage
     * geometry into pixels with these values and compares touch coordinates from the root view
     * against the result.
     */
    int full_width = 0;
    int full_height = 0;
    /**
     * Replaced by the size argument; only its first two entries, width then height, are read.
     */
    int[] size = {0,0};
    /**
     * Replaced by the inform argument. Index 0 is the level and index 1 the stage. Index 2 is
     * written just before the array goes back to the activity: 1 when the board is cleared, 2000
     * when the player restarts from the menu.
     */
    int[] information = {0,0,0};
    /**
     * Selected board cells as two-digit, 1-based codes in the order they were added, for example
     * "0509". Code n is column (n-1)%4 at depth (n-1)/4 counted from the bottom, so 01 to 04 are
     * the bottom row and 13 to 16 the top row. getHint also writes the hinted word's codes here as
     * a side effect.
     */
    String youranswer = "";
    /**
     * The reading typed on the kana pad, shown one kana per input box. The touch handler appends
     * only while it is shorter than inputsize. key010 and repeat taps rewrite its last kana,
     * key056 drops that kana, and checkAnswer empties the whole string after every judgement.
     */
    String youranswer2 = "";
    /**
     * The selected kanji in reading order, rebuilt by sortselection after each cell tap or set
     * directly by the hint auto-answer. checkAnswer matches it against the first column of the
     * answer table. On a miss it is kept as the kanji to offer for registration.
     */
    String youranswer3 = "";
    /**
     * Four strings. The character at index p of mondai[j] is cell p*4+j.
     *
     * Four strings, one per column, each read bottom-up by changecolor.
     */
    String[] mondai = {"", "", "", ""};
    /**
     * Each row is kanji, reading, meaning. Every round replaces the whole table.
     *
     * Rows of word, reading and meaning. The meaning may be empty.
     */
    String[][] answer = {{"","",""}};
    /**
     * getHint tries these words in index order and returns the first one that can be read on the
     * visible board, falling back to the answer table if none can. Level 0 rounds fill twelve
     * entries and levels 1 and up fill all fifteen. Empty entries never match.
     */
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "","",""}; // 15文字分の漢字用意
    /**
     * Maximum length of youranswer2.
     *
     * This is 3, 4 or 5, and equals both the number of visible input boxes and the reading length
     * used in the word query.
     */
    int inputsize = 3;
    /**
     * Read and reset on every ACTION_UP.
     *
     * Current candidate kana. checkTap2 reads it to decide which kana row is active, so it must be
     * non-null before a tap arrives, because the first test calls equals on it. A value that
     * belongs to no handled row makes every tap a no-op in checkTap2.
     */
    String inputkouho = "";
    /**
     * Arms repeat tapping. Each release sets it to whether the released kana was a row's head
     * kana, and the 800 ms CountDown clears it when it finishes. While it is true, the next
     * release on the same head replaces the last typed kana with the next one in its row instead
     * of appending.
     */
    boolean keyflag = false;
    /**
     * Keypad geometry in percent of the screen, read by location. The 5 by 5 grid starts at firstx
     * across and firsty down, and each cell is sizex wide and sizey tall. With 0, 20, 55 and 9 the
     * grid spans the full width and the lower 45% of the height, since 55 + 5 × 9 = 100.
     */
    float firstx = 0;
    float sizex = 20;
    float firsty = 55;
    float sizey = 9;
    int mojipage = 0;
    /**
     * Handed to buttonON on every redraw; initialize and each correct answer set it to false.
     */
    boolean mojion = true;
    /**
     * Holds the most recently built dialog. Every button handler dismisses through this field, so
     * each handler acts on whichever dialog was opened last.
     */
    AlertDialog alertDialog;
    Intent intent;

    /**
     * Stage number from information[1]. It selects the level-1 tutorial text, allows the video-ad
     * hint from stage 3 on, and is passed to every interstitial request.
     */
    int stage = 1;
    /**
     * Level from information[0]. It decides where initialize finds the round inside list, how many
     * kana the reading has and which music track plays. It also picks the view switch: changeview2
     * for 0, changeview for 1 to 9, changeview4 for 10 and up.
     */
    int level = 1;
    int interpoint = 0;
    /**
     * Number of hint presses, kept in preferences under REWARD. From stage 3, once the count
     * reaches inter_limit and an ad is loaded, a press shows a video. Earning that video's reward
     * sets the count back to 0.
     */
    int rewardpoint = 0;
    /**
     * Chooses what an earned reward gives: 0 gives the hint, any other value gives the whole-board
     * view.
     */
    int rewardstate = 0;
    /**
     * Kanji and reading of the last rejected answer, kept for key054 to register. A correct answer
     * or a completed registration clears both.
     */
    String motokanji = "";
    String motoyomi = "";
    int async = 0;
    /**
     * Rows of the last query, each holding kanji, reading and meaning in SELECT order.
     */
    ArrayList<String[]> dbdata;
    String[][] addKanji;
    /**
     * Round description from the arguments. initialize reads the columns, hints and reading length
     * from indexes that depend on level. The array is passed back unchanged to the activity when
     * the player leaves.
     */
    String[] list;

    /**
     * Dictionary asset name and import SQL from resources. Together with DBversion they are handed
     * to DBHelper when the helper is first made.
     */
    String DBasset;
    String DBinsert;
    /**
     * One helper per fragment, made on first need by initialize or key054 and reused afterwards.
     */
    private DBHelper helper;
    private int DBversion;
    /**
     * Task of the latest registration send; a new task is made for each send.
     */
    private ExecTask extask01;
    /**
     * Scratch text of the last query, reused by initialize and key054.
     */
    String sql;
    /**
     * Preferences file DataSave. Keys used here: REWARD (hint press count), ADDKANJI3, ADDKANJI4
     * and ADDKANJI5 (saved readings by length), USERID and SETTING01.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;

    private InputMethodManager inputMethodManager;
    /**
     * The loaded video ad. It is null while loading, after a failed load and once an ad has shown.
     * The hint button takes the video path only while it is set.
     */
    private RewardedAd mRewardedAd;
    /**
     * Timer restarted on each release of the kana pad; when it ends, keyflag is cleared.
     */
    CountDown countDown;
    /**
     * Position of the latest touch in the root view's coordinates, passed to checkTap1 on press
     * and to checkTap2 on move.
     */
    float start_x;
    float start_y;

    /**
     * Four explosion views, each framed by its own four guidelines: t01 and t02 take horizontal
     * positions and y01 and y02 vertical ones, as bakuha sets them. Up to four erased cells can
     * therefore show an explosion at the same time.
     */
    TextView bakuha01;
    Guideline bakuha01_t01;
    Guideline bakuha01_t02;
    Guideline bakuha01_y01;
    Guideline bakuha01_y02;
    TextView bakuha02;
    Guideline bakuha02_t01;
    Guideline bakuha02_t02;
    Guideline bakuha02_y01;
    Guideline bakuha02_y02;
    TextView bakuha03;
    Guideline bakuha03_t01;
    Guideline bakuha03_t02;
    Guideline bakuha03_y01;
    Guideline bakuha03_y02;
    TextView bakuha04;
    Guideline bakuha04_t01;
    Guideline bakuha04_t02;
    Guideline bakuha04_y01;
    Guideline bakuha04_y02;
    /**
     * Guidelines framing the reading boxes. initialize places them 0.14 of the width apart and
     * centred on 0.5, using four of them for three boxes, five for four and all six for five.
     */
    Guideline guide_input_t01;
    Guideline guide_input_t02;
    Guideline guide_input_t03;
    Guideline guide_input_t04;
    Guideline guide_input_t05;
    Guideline guide_input_t06;
    ImageView image00;
    /**
     * Shows the cross icon for 500 ms after a wrong answer.
     */
    ImageView marubatsu;
    /**
     * One box per typed kana. With inputsize 3, input04 and input05 are hidden; with 4, only
     * input05 is hidden.
     */
    TextView input01;
    TextView input02;
    TextView input03;
    TextView input04;
    TextView input05;
    /**
     * Base keypad buttons. Among them only key010, the small-kana and voiced-mark switch, gets a
     * listener here.
     */
    TextView key001;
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
     * Command buttons with listeners here: key051 menu, key052 hint, key053 whole-board view,
     * key054 register reading, key055 clear selection, key056 delete last kana, key058 submit.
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
     * Flick candidate cells. key1NN shows a kana over cell NN of the 5 by 5 pad grid that location
     * numbers, which lets checkTap1 lay a row's kana around its head.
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
     * Board cells, numbered from the top left. mondai01 to 04 show depth 3 of columns 0 to 3
     * (codes 13 to 16), and mondai13 to 16 show depth 0 (codes 01 to 04).
     */
    TextView mondai01;
    TextView mondai02;
    TextView mondai03;
    TextView mondai04;
    TextView mondai05;
    TextView mondai06;
    TextView mondai07;
    TextView mondai08;
    TextView mondai09;
    TextView mondai10;
    TextView mondai11;
    TextView mondai12;
    TextView mondai13;
    TextView mondai14;
    TextView mondai15;
    TextView mondai16;
    /**
     * One per column: how many kanji sit hidden above the visible four.
     */
    TextView remain01;
    TextView remain02;
    TextView remain03;
    TextView remain04;
///////////////////////////////////////////////////// 初期設定 ここまで
    public Game013Fragment(){

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Inflates the game layout and turns raw touches on the root view into kana input. A press
     * picks a row's head kana and shows its row, movement picks a kana within that row, and
     * release types it or cycles the last one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_game013, container, false);

        // The pad is hit-tested here from coordinates alone; the key1xx views only display
        // candidates.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                switch (motionevent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("yourAction", "ACTION_DOWN");
                        start_x = motionevent.getX();
                        start_y = motionevent.getY();
                        // A press that misses every head-kana cell leaves inputkouho empty, so the
                        // release adds nothing.
                        checkTap1(start_x, start_y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("yourAction", "ACTION_MOVE");

                        view.performClick();
                        // 現在位置(x, y)を取得
                        start_x = motionevent.getX();
                        start_y = motionevent.getY();
                        // Each move re-tests the cell under the finger. Leaving the row's cells
                        // keeps the last candidate chosen.
                        checkTap2(start_x, start_y);
                        Log.d("LOCATE_x(diff)", ""+(motionevent.getRawX() - motionevent.getX()));
                        Log.d("LOCATE_y(diff)", ""+(motionevent.getRawY() - motionevent.getY()));


                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("yourAction","ACTION_UP"+":"+youranswer);


                        // Repeat tap: keyflag says the previous release was on a head kana, and
                        // checknext confirms the last typed kana is in this head's row. That kana
                        // is then replaced by the next one in its cycle. Example: with "か" typed,
                        // tapping か again within 800 ms turns the input into "き". checknext is
                        // false on empty input, so the substring here always has a last kana.
                        if(keyflag == true&&checknext(inputkouho)==true){
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1)+nextword(youranswer2.substring(youranswer2.length()-1));
                            updateScreen();
                        }else{
                            // Otherwise the kana is appended, but only below inputsize; with three
                            // boxes a fourth kana is dropped. An empty candidate appends nothing,
                            // though the screen still redraws.
                            if (youranswer2.length() < inputsize) {
                                youranswer2 = youranswer2 + inputkouho;
                                updateScreen();
                            }
                        }
                        // Re-armed only when the released kana is a head kana, so a flick to い or
                        // any other non-head kana ends cycling.
                        keyflag = (inputkouho.equals("あ") || inputkouho.equals("か") || inputkouho.equals("さ") || inputkouho.equals("た") || inputkouho.equals("な") || inputkouho.equals("は") || inputkouho.equals("ま") || inputkouho.equals("や") || inputkouho.equals("ら") || inputkouho.equals("わ"));
                        // Cleared so that a later move with no fresh press has no row to work in.
                        inputkouho = "";

                        // Hides every candidate cell that any row can show, whichever row was
                        // open.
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

                        // The old timer is cancelled first. Left running, its onFinish would clear
                        // keyflag before 800 ms had passed since this release.
                        if(countDown != null){countDown.cancel();}
                        // Interval and duration are both 800 ms, so the timer effectively only
                        // fires onFinish.
                        countDown=new CountDown(800, 800);
                        countDown.start();

                        break;
                }
                // Returning true consumes the DOWN, which keeps the MOVE and UP events of the same
                // gesture coming to this listener.
                return true;
            }
        });

        return rootView;
    }

    /**
     * Timer for the repeat-tap window; its end is the only event that matters.
     */
    class CountDown extends CountDownTimer {
        int temp;

        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closes the repeat-tap window. countDown names this timer here, because a timer being
            // replaced is cancelled before the field changes.
            keyflag = false;
            countDown.cancel();

        }
    }

    /**
     * Reads the round's arguments, binds the views, starts the music, builds the round with
     * initialize and then attaches the button listeners. initialize needs the bound views, since
     * it sets box visibility and guidelines and ends in a redraw.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {  //フラグメントの内容を表示する。
        super.onViewCreated(view, savedInstanceState);
        // Ad loading starts at once so an ad may be ready before the hint counter calls for one.
        createAndLoadRewardedAd();
        Bundle arguments = getArguments();
        // The arguments must hold list, size and inform. A missing key yields null, and the next
        // index access throws.
        list = arguments.getStringArray("list");
        size = arguments.getIntArray("size");
        full_width = size[0];
        full_height = size[1];
        information = arguments.getIntArray("inform");
        level = information[0];
        stage = information[1];
        // Both numeric resources are parsed in base 10; text that is not a number throws here.
        debug = Integer.parseInt(getString(R.string.debug),10);
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        DBversion = Integer.parseInt(getString(R.string.db_version),10);  //使用する辞書のバージョン番号
        DBasset = getString(R.string.db_asset);  //使用する辞書ファイル名
        DBinsert = getString(R.string.db_insert);  //使用する辞書ファイル取込SQL文

        image00 = (ImageView) view.findViewById(R.id.image00);
        remain01 = (TextView) view.findViewById(R.id.remain01);
        remain02 = (TextView) view.findViewById(R.id.remain02);
        remain03 = (TextView) view.findViewById(R.id.remain03);
        remain04 = (TextView) view.findViewById(R.id.remain04);
        mondai01 = (TextView) view.findViewById(R.id.mondai01);
        mondai02 = (TextView) view.findViewById(R.id.mondai02);
        mondai03 = (TextView) view.findViewById(R.id.mondai03);
        mondai04 = (TextView) view.findViewById(R.id.mondai04);
        mondai05 = (TextView) view.findViewById(R.id.mondai05);
        mondai06 = (TextView) view.findViewById(R.id.mondai06);
        mondai07 = (TextView) view.findViewById(R.id.mondai07);
        mondai08 = (TextView) view.findViewById(R.id.mondai08);
        mondai09 = (TextView) view.findViewById(R.id.mondai09);
        mondai10 = (TextView) view.findViewById(R.id.mondai10);
        mondai11 = (TextView) view.findViewById(R.id.mondai11);
        mondai12 = (TextView) view.findViewById(R.id.mondai12);
        mondai13 = (TextView) view.findViewById(R.id.mondai13);
        mondai14 = (TextView) view.findViewById(R.id.mondai14);
        mondai15 = (TextView) view.findViewById(R.id.mondai15);
        mondai16 = (TextView) view.findViewById(R.id.mondai16);
        input01 = (TextView) view.findViewById(R.id.input01);
        input02 = (TextView) view.findViewById(R.id.input02);
        input03 = (TextView) view.findViewById(R.id.input03);
        input04 = (TextView) view.findViewById(R.id.input04);
        input05 = (TextView) view.findViewById(R.id.input05);
        key001 = (TextView) view.findViewById(R.id.key001);
        key002 = (TextView) view.findViewById(R.id.key002);
        key003 = (TextView) view.findViewById(R.id.key003);
        key004 = (TextView) view.findViewById(R.id.key004);
        key005 = (TextView) view.findViewById(R.id.key005);
        key006 = (TextView) view.findViewById(R.id.key006);
        key007 = (TextView) view.findViewById(R.id.key007);
        key008 = (TextView) view.findViewById(R.id.key008);
        key009 = (TextView) view.findViewById(R.id.key009);
        key010 = (TextView) view.findViewById(R.id.key010);
        key011 = (TextView) view.findViewById(R.id.key011);
        key012 = (TextView) view.findViewById(R.id.key012);
        key051 = (TextView) view.findViewById(R.id.key051);
        key052 = (TextView) view.findViewById(R.id.key052);
        key053 = (TextView) view.findViewById(R.id.key053);
        key054 = (TextView) view.findViewById(R.id.key054);
        key055 = (TextView) view.findViewById(R.id.key055);
        key056 = (TextView) view.findViewById(R.id.key056);
        key057 = (TextView) view.findViewById(R.id.key057);
        key058 = (TextView) view.findViewById(R.id.key058);
        key102 = (TextView) view.findViewById(R.id.key102);
        key103 = (TextView) view.findViewById(R.id.key103);
        key104 = (TextView) view.findViewById(R.id.key104);
        key106 = (TextView) view.findViewById(R.id.key106);
        key107 = (TextView) view.findViewById(R.id.key107);
        key108 = (TextView) view.findViewById(R.id.key108);
        key109 = (TextView) view.findViewById(R.id.key109);
        key110 = (TextView) view.findViewById(R.id.key110);
        key111 = (TextView) view.findViewById(R.id.key111);
        key112 = (TextView) view.findViewById(R.id.key112);
        key113 = (TextView) view.findViewById(R.id.key113);
        key114 = (TextView) view.findViewById(R.id.key114);
        key115 = (TextView) view.findViewById(R.id.key115);
        key116 = (TextView) view.findViewById(R.id.key116);
        key117 = (TextView) view.findViewById(R.id.key117);
        key118 = (TextView) view.findViewById(R.id.key118);
        key119 = (TextView) view.findViewById(R.id.key119);
        key120 = (TextView) view.findViewById(R.id.key120);
        key121 = (TextView) view.findViewById(R.id.key121);
        key122 = (TextView) view.findViewById(R.id.key122);
        key123 = (TextView) view.findViewById(R.id.key123);
        key124 = (TextView) view.findViewById(R.id.key124);
        key125 = (TextView) view.findViewById(R.id.key125);
        marubatsu = (ImageView) view.findViewById(R.id.marubatsu);
        guide_input_t01 = (Guideline) view.findViewById(R.id.guide_input_t01);
        guide_input_t02 = (Guideline) view.findViewById(R.id.guide_input_t02);
        guide_input_t03 = (Guideline) view.findViewById(R.id.guide_input_t03);
        guide_input_t04 = (Guideline) view.findViewById(R.id.guide_input_t04);
        guide_input_t05 = (Guideline) view.findViewById(R.id.guide_input_t05);
        guide_input_t06 = (Guideline) view.findViewById(R.id.guide_input_t06);
        bakuha01 = (TextView) view.findViewById(R.id.bakuha01);
        bakuha02 = (TextView) view.findViewById(R.id.bakuha02);
        bakuha03 = (TextView) view.findViewById(R.id.bakuha03);
        bakuha04 = (TextView) view.findViewById(R.id.bakuha04);
        bakuha01_t01 = (Guideline) view.findViewById(R.id.bakuha01_t01);
        bakuha01_t02 = (Guideline) view.findViewById(R.id.bakuha01_t02);
        bakuha01_y01 = (Guideline) view.findViewById(R.id.bakuha01_y01);
        bakuha01_y02 = (Guideline) view.findViewById(R.id.bakuha01_y02);
        bakuha02_t01 = (Guideline) view.findViewById(R.id.bakuha02_t01);
        bakuha02_t02 = (Guideline) view.findViewById(R.id.bakuha02_t02);
        bakuha02_y01 = (Guideline) view.findViewById(R.id.bakuha02_y01);
        bakuha02_y02 = (Guideline) view.findViewById(R.id.bakuha02_y02);
        bakuha03_t01 = (Guideline) view.findViewById(R.id.bakuha03_t01);
        bakuha03_t02 = (Guideline) view.findViewById(R.id.bakuha03_t02);
        bakuha03_y01 = (Guideline) view.findViewById(R.id.bakuha03_y01);
        bakuha03_y02 = (Guideline) view.findViewById(R.id.bakuha03_y02);
        bakuha04_t01 = (Guideline) view.findViewById(R.id.bakuha04_t01);
        bakuha04_t02 = (Guideline) view.findViewById(R.id.bakuha04_t02);
        bakuha04_y01 = (Guideline) view.findViewById(R.id.bakuha04_y01);
        bakuha04_y02 = (Guideline) view.findViewById(R.id.bakuha04_y02);

        //BGM再生
        Base001Activity activity = (Base001Activity) getActivity();
        if (activity != null) {
            // Music track by level band: level 0 plays track 2, 1 to 9 track 1, and 10 and up
            // track 3. The same bands pick the view-switch method later.
            if (level==0) {
                activity.audioPlay(2);
            } else if (level < 10) {
                activity.audioPlay(1);
            } else {
                activity.audioPlay(3);
            }
        }

        // Runs after all the findViewById calls above, since it shows and hides input boxes and
        // redraws cells.
        initialize();  //プレイ画面初期設定

        // Menu with three choices: cancel, back to the list, or restart. Both leaving choices ask
        // for an interstitial, then wait 500 ms before stopping the music and switching view. The
        // activity is looked up again inside the delayed task, and nothing happens if it is gone
        // by then.
        key051.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage("やり直ししますか？")
                        .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                        .setNeutralButton("キャンセル", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .setPositiveButton("選択画面へ", new DialogInterface.OnClickListener() {  //選択画面へ戻ります
                            public void onClick(DialogInterface dialog, int which) {
                                // Kind 1 marks going back to the list; stage is passed along.
                                viewInterStitial(1,stage);  //インタースティシャル広告表示
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Base001Activity activity = (Base001Activity) getActivity();
                                        if (level==0) {
                                            if (activity != null) {
                                                activity.audioStop();
                                                // Result code 1 with the unchanged list; the level
                                                // band picks which of the three methods receives it.
                                                activity.changeview2(1,list);
                                            }
                                        } else if (level < 10) {
                                            if (activity != null) {
                                                activity.audioStop();
                                                activity.changeview(1,list);
                                            }
                                        } else {
                                            if (activity != null) {
                                                activity.audioStop();
                                                activity.changeview4(1,list);
                                            }
                                        }
                                    }
                                }, 500);
                            }
                        })
                        .setNegativeButton("やり直し", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                viewInterStitial(2,stage);  //インタースティシャル広告表示
                                // 2000 in information[2] marks a restart; a cleared board writes 1
                                // instead. The activity receives list and the whole array.
                                information[2] = 2000;
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Base001Activity activity = (Base001Activity) getActivity();
                                        if (level==0) {
                                            if (activity != null) {
                                                activity.audioStop();
                                                activity.changeview2(3,list,information);
                                            }
                                        } else if (level < 10) {
                                            if (activity != null) {
                                                activity.audioStop();
                                                activity.changeview(3,list,information);
                                            }
                                        } else {
                                            if (activity != null) {
                                                activity.audioStop();
                                                activity.changeview4(3,list,information);
                                            }
                                        }
                                    }
                                }, 500);
                            }
                        })
                        .show();
            }
        });
        key052.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from preferences, not from the field, so presses in
                // earlier rounds count too. If inter_limit were 5, presses 1 to 4 would give plain
                // hints and the fifth, from stage 3 with an ad loaded, the video. Without a loaded
                // ad, plain hints continue and the count keeps rising.
                rewardpoint = data.getInt("REWARD",0);
                rewardpoint++;
                editor.putInt("REWARD",rewardpoint);
                editor.apply();
                // From stage 3, once the count reaches inter_limit, the hint comes with the video.
                if (mRewardedAd != null && rewardpoint >= Integer.parseInt(getString(R.string.inter_limit), 10) && stage >= 3) {
                    viewReward();
                } else {
                    sethint();
                }
            }
        });
        // Only shows the whole board as text; no game state changes.
        key053.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOverall();
            }
        });
        // Register reading: saves the last rejected pair on the device as a valid reading, adds it
        // to this round's table and hands it to ExecTask.
        key054.setOnClickListener(new View.OnClickListener() {  //登録する
            @Override
            public void onClick(View v) {
                //登録できるのは元の漢字と読みがあり、読みの文字数が入力文字数と一致する場合
                if (motokanji.isEmpty() || motoyomi.isEmpty() || inputsize!=motoyomi.length()) {
                    // Registration needs a rejected answer, which is what fills motokanji and
                    // motoyomi, and its reading length must equal this round's inputsize.
                    // Otherwise this help message explains the rule and nothing is saved.
                    message = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな"+inputsize+"文字以外の読みは登録できません。";
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                            .setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Normally made already by initialize; this guard ensures the query below
                    // always has a helper.
                    if (helper == null) {  //未初期化
                        helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
                    }
                    // Double quotes inside the kanji are doubled so the kanji stays within the
                    // quoted SQL string. The length filter lists only readings this round would
                    // accept.
                    sql = "SELECT kanji,yomi,imi FROM word WHERE kanji = \"" + motokanji.replace("\"", "\"\"") + "\" AND length(yomi) = " + inputsize + ";";
                    dbdata = helper.executeSQL(sql);
                    message = "";
                    // Collects the readings the dictionary already has for this kanji, for the
                    // player to compare before saving.
                    for (int i = 0; i < dbdata.size(); i++) {
                        // Index 1 follows the SELECT column order, so this is yomi. With no
                        // matching rows message stays empty and the example block below is left out.
                        message = message + "\n" + dbdata.get(i)[1];
                        Log.d("既存読み：", "" + dbdata.get(i)[1]);
                    }
                    // Example: rows with readings x and y turn message "\nx\ny" into a bracketed
                    // heading followed by those two lines, placed two blank lines below the
                    // question.
                    if (message.length()>0) {
                        message = "\n\n" + "[" +motokanji+"の読み(例)]" + message;
                    }
                    // The confirmation question comes first, then the example block if there is
                    // one.
                    message = motokanji+"("+ motoyomi +")を辞書に登録します。\nよろしいですか？" + message;
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                            .setMessage(message)
                            .setPositiveButton("登録する", new DialogInterface.OnClickListener() {  //登録する⇒さらにもう一回メッセージの表示
                                public void onClick(DialogInterface dialog, int which) {
                                    //読みの文字数別に追加漢字を保存
                                    if (motoyomi.length() == 3) {
                                        // Appended as "kanji=yomi," to ADDKANJI3, 4 or 5 by
                                        // reading length, the format getStringArray parses in
                                        // later rounds. Example: "家族=かぞく," plus 子犬 and こいぬ becomes
                                        // "家族=かぞく,子犬=こいぬ,". The length check before this dialog
                                        // keeps other lengths from reaching here.
                                        String tempanswer0 = data.getString("ADDKANJI3", "");
                                        Log.d("ADDKANJI3>>>", "" + tempanswer0);
                                        tempanswer0 = tempanswer0 + motokanji+"="+motoyomi + ",";
                                        editor.putString("ADDKANJI3", tempanswer0);
                                        editor.apply();
                                    } else if (motoyomi.length() == 4) {
                                        String tempanswer0 = data.getString("ADDKANJI4", "");
                                        Log.d("ADDKANJI4>>>", "" + tempanswer0);
                                        tempanswer0 = tempanswer0 + motokanji+"="+motoyomi + ",";
                                        editor.putString("ADDKANJI4", tempanswer0);
                                        editor.apply();
                                    } else if (motoyomi.length() == 5) {
                                        String tempanswer0 = data.getString("ADDKANJI5", "");
                                        Log.d("ADDKANJI5>>>", "" + tempanswer0);
                                        tempanswer0 = tempanswer0 + motokanji+"="+motoyomi + ",";
                                        editor.putString("ADDKANJI5", tempanswer0);
                                        editor.apply();
                                    }
                                    //登録した読みを正解リストに追加
                                    String[][] tempanswer = new String[answer.length + 1][3];
                                    // A table one row larger takes the new pair, so the pair is
                                    // accepted at once without reloading. The copy is shallow, so
                                    // the old rows are shared; the new row gets an empty meaning.
                                    System.arraycopy(answer, 0, tempanswer, 0, answer.length);
                                    tempanswer[answer.length][0] = motokanji;
                                    tempanswer[answer.length][1] = motoyomi;
                                    tempanswer[answer.length][2] = "";  //意味
                                    answer = tempanswer.clone();
                                    //追加した読みをサーバーに送る
                                    String myURL = "https://server.example/keshimasu/addkanji_keshimasu.html";
                                    // USERID is 0 when it was never stored.
                                    int userID = data.getInt("USERID", 0);
                                    async = 0;
                                    extask01 = new ExecTask();  //非同期通信開始
                                    extask01.setListener(createListener());
                                    // Passes the address and "kanji,yomi,userID" to ExecTask. The
                                    // listener does nothing with the reply, so the local save
                                    // stands whatever the send does.
                                    extask01.execute(myURL, motokanji+","+motoyomi+","+userID);
                                    // Cleared so that key054 shows its help message until the next
                                    // rejected answer.
                                    motokanji = "";
                                    motoyomi = "";
                                    //表示する
                                    alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle("確認")
                                            .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                                            .setMessage("登録しました。")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    alertDialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            })
                            .setNeutralButton("登録しない", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        key055.setOnClickListener(new View.OnClickListener() {  //やり直し！
            @Override
            public void onClick(View v) {
                // Clears the selected cells and their kanji but keeps the typed reading.
                youranswer = "";
                youranswer3 = "";
                updateScreen();
            }
        });
        key056.setOnClickListener(new View.OnClickListener() {  //◁ボタンを押したとき
            @Override
            public void onClick(View v) {
                // Deletes the last typed kana; does nothing when the input is empty.
                if (youranswer2.length() >= 1) {
                    youranswer2 = youranswer2.substring(0, youranswer2.length() - 1);  // 一文字削除
                    updateScreen();
                }
            }
        });
        key058.setOnClickListener(new View.OnClickListener() {  //▶ボタンを押したとき
            @Override
            public void onClick(View v) {
                // checkAnswer runs on the main thread 100 ms after the tap.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAnswer();
                    }
                }, 100);
            }
        });
        // Changes the last typed kana to its small, voiced or semi-voiced partner. Most pairs swap
        // back and forth, the は row steps plain, voiced, semi-voiced and back, and つ steps つ, っ,
        // づ, つ. Kana with no partner, such as な or ん, stay as they are, though the screen still
        // redraws.
        key010.setOnClickListener(new View.OnClickListener() {  //小文字・濁点・半濁点の切り換えボタンを押したとき
            @Override
            public void onClick(View v) {
                if (youranswer2.length()>0) {
                    String lastword = youranswer2.substring(youranswer2.length()-1);
                    switch(lastword) {
                        case "ぁ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "あ";
                            break;
                        case "あ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぁ";
                            break;
                        case "ぃ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "い";
                            break;
                        case "い":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぃ";
                            break;
                        case "ぅ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "う";
                            break;
                        case "う":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぅ";
                            break;
                        case "ぇ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "え";
                            break;
                        case "え":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぇ";
                            break;
                        case "ぉ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "お";
                            break;
                        case "お":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぉ";
                            break;
                        case "か":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "が";
                            break;
                        case "が":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "か";
                            break;
                        case "き":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぎ";
                            break;
                        case "ぎ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "き";
                            break;
                        case "く":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぐ";
                            break;
                        case "ぐ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "く";
                            break;
                        case "け":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "げ";
                            break;
                        case "げ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "け";
                            break;
                        case "こ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ご";
                            break;
                        case "ご":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "こ";
                            break;
                        case "さ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ざ";
                            break;
                        case "ざ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "さ";
                            break;
                        case "し":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "じ";
                            break;
                        case "じ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "し";
                            break;
                        case "す":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ず";
                            break;
                        case "ず":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "す";
                            break;
                        case "せ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぜ";
                            break;
                        case "ぜ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "せ";
                            break;
                        case "そ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぞ";
                            break;
                        case "ぞ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "そ";
                            break;
                        case "た":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "だ";
                            break;
                        case "だ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "た";
                            break;
                        case "ち":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぢ";
                            break;
                        case "ぢ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ち";
                            break;
                        // っ goes on to づ rather than back to つ, which is what makes the つ row a
                        // three-step cycle.
                        case "っ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "づ";
                            break;
                        case "つ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "っ";
                            break;
                        case "づ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "つ";
                            break;
                        case "て":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "で";
                            break;
                        case "で":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "て";
                            break;
                        case "と":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ど";
                            break;
                        case "ど":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "と";
                            break;
                        //は行は清音→濁音→半濁音の順に切り換え
                        case "は":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ば";
                            break;
                        case "ば":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぱ";
                            break;
                        case "ぱ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "は";
                            break;
                        case "ひ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "び";
                            break;
                        case "び":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぴ";
                            break;
                        case "ぴ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ひ";
                            break;
                        case "ふ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぶ";
                            break;
                        case "ぶ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぷ";
                            break;
                        case "ぷ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ふ";
                            break;
                        case "へ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "べ";
                            break;
                        case "べ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぺ";
                            break;
                        case "ぺ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "へ";
                            break;
                        case "ほ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぼ";
                            break;
                        case "ぼ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ぽ";
                            break;
                        case "ぽ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ほ";
                            break;
                        case "ゃ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "や";
                            break;
                        case "や":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ゃ";
                            break;
                        case "ゅ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ゆ";
                            break;
                        case "ゆ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ゅ";
                            break;
                        case "ょ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "よ";
                            break;
                        case "よ":
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + "ょ";
                            break;
                    }
                    updateScreen();
                }
            }
        });

        // Board cells accept a tap only when their column reaches that depth. mondai01 is depth 3
        // of column 0, code 13, so column 0 needs at least four kanji.
        mondai01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[0].length() >= 4) {
                    pushbutton("13");
                    updateScreen();
                }
            }
        });
        mondai02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[1].length() >= 4) {
                    pushbutton("14");
                    updateScreen();
                }
            }
        });
        mondai03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[2].length() >= 4) {
                    pushbutton("15");
                    updateScreen();
                }
            }
        });
        mondai04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[3].length() >= 4) {
                    pushbutton("16");
                    updateScreen();
                }
            }
        });
        mondai05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[0].length() >= 3) {
                    pushbutton("09");
                    updateScreen();
                }
            }
        });
        mondai06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[1].length() >= 3) {
                    pushbutton("10");
                    updateScreen();
                }
            }
        });
        mondai07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[2].length() >= 3) {
                    pushbutton("11");
                    updateScreen();
                }
            }
        });
        mondai08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[3].length() >= 3) {
                    pushbutton("12");
                    updateScreen();
                }
            }
        });
        mondai09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[0].length() >= 2) {
                    pushbutton("05");
                    updateScreen();
                }
            }
        });
        mondai10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[1].length() >= 2) {
                    pushbutton("06");
                    updateScreen();
                }
            }
        });
        mondai11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[2].length() >= 2) {
                    pushbutton("07");
                    updateScreen();
                }
            }
        });
        mondai12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[3].length() >= 2) {
                    pushbutton("08");
                    updateScreen();
                }
            }
        });
        mondai13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom-row cells need only one kanji in the column; mondai13 is code 01.
                if (mondai[0].length() >= 1) {
                    pushbutton("01");
                    updateScreen();
                }
            }
        });
        mondai14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[1].length() >= 1) {
                    pushbutton("02");
                    updateScreen();
                }
            }
        });
        mondai15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[2].length() >= 1) {
                    pushbutton("03");
                    updateScreen();
                }
            }
        });
        mondai16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mondai[3].length() >= 1) {
                    pushbutton("04");
                    updateScreen();
                }
            }
        });
    }

    /**
     * Clears the selection, asks getHint for a readable word and shows it. On success getHint has
     * put that word's cells into youranswer, which the auto-answer below then uses for the erase
     * animation.
     */
    private void sethint(){
        youranswer = "";
        message = getHint();

        // Empty means nothing on the visible board can be read.
        if (message.isEmpty()){
            message = "消せる漢字がありません。";
        }

        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("ヒント")
                .setMessage(""+message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // デバッグ時または設定ONのとき、ヒントの答えをそのまま解答する
                        if (debug != 0 && !message.equals("消せる漢字がありません。") && !message.contains("[意味]")){
                            // Auto-answer when debug is non-zero. The kanji is the text before the
                            // first space, and the reading starts three characters later, just
                            // past " = ", ending at the first newline when a meaning follows.
                            // Example: "家族 = かぞく" gives 家族 and かぞく.
                            int a = message.indexOf(" ");
                            youranswer3 = message.substring(0,a);
                            youranswer2= message.substring(a+3);
                            checkAnswer();
                        }else
                        if (debug != 0 && !message.equals("消せる漢字がありません。") && message.contains("[意味]")){
                            int a = message.indexOf(" ");
                            int b = message.indexOf("\n");
                            youranswer3 = message.substring(0,a);
                            youranswer2= message.substring(a+3,b);
                            checkAnswer();
                        }else
                        if (data.getBoolean("SETTING01",false)&& !message.equals("消せる漢字がありません。") && !message.contains("[意味]")){
                            // The same two parses run when the SETTING01 preference is on. debug
                            // is tested first, so even when both are set only one submission
                            // happens.
                            int a = message.indexOf(" ");
                            youranswer3 = message.substring(0,a);
                            youranswer2= message.substring(a+3);
                            checkAnswer();
                        }else
                        if (data.getBoolean("SETTING01",false)&& !message.equals("消せる漢字がありません。") && message.contains("[意味]")){
                            int a = message.indexOf(" ");
                            int b = message.indexOf("\n");
                            youranswer3 = message.substring(0,a);
                            youranswer2= message.substring(a+3,b);
                            checkAnswer();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows every column, hidden kanji included, as a text grid: one line per depth from the top,
     * the four columns left to right, and □ where a column does not reach that depth. Example:
     * columns "ABCDE", "FG", "" and "" give E□□□, D□□□, C□□□, BG□□ and AF□□.
     */
    private void setOverall(){
        message = "";
        // The longest column sets the number of lines; an empty board gives an empty message.
        int max = Math.max(Math.max(mondai[0].length(),mondai[1].length()), Math.max(mondai[2].length(),mondai[3].length() ));
        Log.d("maxlength",""+max);

        // 4つの問題文字列を末尾の文字から1行ずつ並べ、足りない所は□で埋める
        while( max > 0 ){
            // substring(max-1, max) is the kanji at depth max-1, so the first line shows the
            // highest depth.
            if(mondai[0].length() >= max){
                message = message + mondai[0].substring(max-1,max);
            }
            else{
                message = message + "□";
            }

            if(mondai[1].length() >= max){
                message = message + mondai[1].substring(max-1,max);
            }
            else{
                message = message + "□";
            }

            if(mondai[2].length() >= max){
                message = message + mondai[2].substring(max-1,max);
            }
            else{
                message = message + "□";
            }

            if(mondai[3].length() >= max){
                message = message + mondai[3].substring(max-1,max);
            }
            else{
                message = message + "□";
            }

            message += "\n";
            max --;
        }

        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Starts a round. It clears input and selection, opens the database if needed, and reads list
     * by level to set the four columns, the reading length, the answer table and the hints; the
     * reading length fixes inputsize, the visible boxes and their guidelines. Level 1 and stage 1
     * of levels 2 to 4 also open a rules dialog. The method ends with a full redraw.
     */
    private void initialize(){

        mojipage = 0;
        mojion = false;

        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";

        // Made once and kept; key054 reuses the same helper later.
        if(helper == null) {
            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
        }

        if(level==0){
            // Level 0 layout of list: columns in entries 4 to 7, twelve kanji and reading pairs in
            // 8 to 31, and the reading length as text in 32. list therefore needs at least 33
            // entries.
            mondai[0] = list[4];
            mondai[1] = list[5];
            mondai[2] = list[6];
            mondai[3] = list[7];

            // Any text other than "3" or "4" gives the five-box layout.
            if(list[32].equals("3")){
                inputsize = 3;
                input04.setVisibility(View.INVISIBLE);
                input05.setVisibility(View.INVISIBLE);
                // Four guidelines 0.14 apart, centred on 0.5, frame three boxes; input04 and
                // input05 are hidden.
                guide_input_t01.setGuidelinePercent(0.29f);
                guide_input_t02.setGuidelinePercent(0.43f);
                guide_input_t03.setGuidelinePercent(0.57f);
                guide_input_t04.setGuidelinePercent(0.71f);

                //３文字用答え設定//
                String[][] addanswer3 = getStringArray(data.getString("ADDKANJI3", ""));//追加漢字を取得

                // Loads only dictionary words whose reading has exactly inputsize characters, so
                // the table matches the number of boxes.
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);
                // The table holds database rows first, then saved readings, then the round's
                // twelve pairs with empty meaning. Example: 900 database rows and 2 saved readings
                // give 914 rows, with the round's pairs at 902 to 913.
                answer = new String[dbdata.size() + addanswer3.length + 12][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    // Each row is cloned, so the table's rows are separate arrays from those in
                    // dbdata.
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < addanswer3.length; i++) {
                    answer[i + dbdata.size()] = addanswer3[i].clone();
                }
                for (int i = 0; i < 12; i++) {
                    answer[i + dbdata.size() + addanswer3.length][0] = list[8 + i * 2];
                    answer[i + dbdata.size() + addanswer3.length][1] = list[9 + i * 2];
                    answer[i + dbdata.size() + addanswer3.length][2] = "";
                }

            }else if (list[32].equals("4")){
                // Four-box layout: five guidelines from 0.22 to 0.78, input04 shown and input05
                // hidden.
                inputsize = 4;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.INVISIBLE);
                guide_input_t01.setGuidelinePercent(0.22f);
                guide_input_t02.setGuidelinePercent(0.36f);
                guide_input_t03.setGuidelinePercent(0.5f);
                guide_input_t04.setGuidelinePercent(0.64f);
                guide_input_t05.setGuidelinePercent(0.78f);

                //４文字用答え設定//
                String[][] addanswer4 = getStringArray(data.getString("ADDKANJI4", ""));//追加漢字を取得

                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 4;";
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + addanswer4.length + 12][3];

                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < addanswer4.length; i++) {
                    answer[i + dbdata.size()] = addanswer4[i].clone();
                }
                for (int i = 0; i < 12; i++) {
                    answer[i + dbdata.size() + addanswer4.length][0] = list[8 + i * 2];
                    answer[i + dbdata.size() + addanswer4.length][1] = list[9 + i * 2];
                    answer[i + dbdata.size() + addanswer4.length][2] = "";
                }

            }else{

                // Five-box layout: all six guidelines from 0.15 to 0.85, with both extra boxes
                // shown.
                inputsize = 5;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.VISIBLE);
                guide_input_t01.setGuidelinePercent(0.15f);
                guide_input_t02.setGuidelinePercent(0.29f);
                guide_input_t03.setGuidelinePercent(0.43f);
                guide_input_t04.setGuidelinePercent(0.57f);
                guide_input_t05.setGuidelinePercent(0.71f);
                guide_input_t06.setGuidelinePercent(0.85f);

                String[][] addanswer5 = getStringArray(data.getString("ADDKANJI5", ""));//追加漢字を取得

                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 5;";
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + addanswer5.length + 12][3];

                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < addanswer5.length; i++) {
                    answer[i + dbdata.size()] = addanswer5[i].clone();
                }
                for (int i = 0; i < 12; i++) {
                    answer[i + dbdata.size() + addanswer5.length][0] = list[8 + i * 2];
                    answer[i + dbdata.size() + addanswer5.length][1] = list[9 + i * 2];
                    answer[i + dbdata.size() + addanswer5.length][2] = "";
                }

            }

            //ヒントを設定
            for(int i = 0;i < 12 ;i++){ //この場合はヒント12個
                // Level 0 hints are the round's own twelve kanji. hint[12] to hint[14] keep their
                // earlier contents, which are empty on a new fragment.
                hint[i] = list[8+i*2];
            }
        }else if(level < 10){
            // Levels 1 to 9: columns in list[1] to list[4] and fifteen hints in list[5] to
            // list[19]. No pairs from the round enter the answer table.
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            //読みの文字数に合わせて入力欄を変更
            switch (level){
                // Level alone fixes the reading length: 1 to 3 give three kana, 4 and 5 give four,
                // and any other level in this branch gives five.
                case 1:
                case 2:
                case 3:
                    inputsize = 3;
                    input04.setVisibility(View.INVISIBLE);
                    input05.setVisibility(View.INVISIBLE);
                    guide_input_t01.setGuidelinePercent(0.29f);
                    guide_input_t02.setGuidelinePercent(0.43f);
                    guide_input_t03.setGuidelinePercent(0.57f);
                    guide_input_t04.setGuidelinePercent(0.71f);

                    //追加漢字を取得
                    String[][] addanswer3 = getStringArray(data.getString("ADDKANJI3", ""));

                    sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                    dbdata = helper.executeSQL(sql);
                    // Unlike level 0, only dictionary rows and saved readings are accepted here.
                    answer = new String[dbdata.size() + addanswer3.length][3];
                    for(int i = 0; i < dbdata.size(); i++){
                        answer[i] = dbdata.get(i).clone();
                    }
                    for(int i = 0; i < addanswer3.length; i++){
                        answer[i + dbdata.size()] = addanswer3[i].clone();
                    }
                    break;
                case 4:
                case 5:
                    inputsize = 4;
                    input04.setVisibility(View.VISIBLE);
                    input05.setVisibility(View.INVISIBLE);
                    guide_input_t01.setGuidelinePercent(0.22f);
                    guide_input_t02.setGuidelinePercent(0.36f);
                    guide_input_t03.setGuidelinePercent(0.5f);
                    guide_input_t04.setGuidelinePercent(0.64f);
                    guide_input_t05.setGuidelinePercent(0.78f);

                    //追加漢字を取得
                    String[][] addanswer4 = getStringArray(data.getString("ADDKANJI4", ""));

                    sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 4;";
                    dbdata = helper.executeSQL(sql);
                    answer = new String[dbdata.size() + addanswer4.length][3];
                    for(int i = 0; i < dbdata.size(); i++){
                        answer[i] = dbdata.get(i).clone();
                    }
                    for(int i = 0; i < addanswer4.length; i++){
                        answer[i + dbdata.size()] = addanswer4[i].clone();
                    }
                    break;
                default:
                    inputsize = 5;
                    input04.setVisibility(View.VISIBLE);
                    input05.setVisibility(View.VISIBLE);
                    guide_input_t01.setGuidelinePercent(0.15f);
                    guide_input_t02.setGuidelinePercent(0.29f);
                    guide_input_t03.setGuidelinePercent(0.43f);
                    guide_input_t04.setGuidelinePercent(0.57f);
                    guide_input_t05.setGuidelinePercent(0.71f);
                    guide_input_t06.setGuidelinePercent(0.85f);

                    //追加漢字を取得
                    String[][] addanswer5 = getStringArray(data.getString("ADDKANJI5", ""));

                    sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 5;";
                    dbdata = helper.executeSQL(sql);
                    answer = new String[dbdata.size() + addanswer5.length][3];
                    for(int i = 0; i < dbdata.size(); i++){
                        answer[i] = dbdata.get(i).clone();
                    }
                    for(int i = 0; i < addanswer5.length; i++){
                        answer[i + dbdata.size()] = addanswer5[i].clone();
                    }
                    break;
            }

            // Reads list[5] to list[19], so list must have at least 20 entries.
            for(int i = 0;i < 15 ;i++){
                hint[i] = list[i+5];
                Log.d("hint>>", i + ":" + hint[i]);
            }

            // Rules dialogs: one per stage for stages 1 to 9 of level 1, each enlarged, and a
            // shorter notice at stage 1 of levels 2, 3 and 4.
            if(level==1 && stage==1){

                //ルール設定
                String s = "上部では、漢字を1つずつタップして選択します。下部では、漢字の読みをひらがなで入力します。入力が終わったら「決定」ボタンを押します。合っていれば漢字が消えます。指定された文字数の読みだけが正解となります。\n\n" +
                        "漢字は「上→下」に読みます。「下→上」で読むことはできません。" + "ではまず、「家族」という漢字を１つずつ指でタップして、下の入力画面に「かぞく」と入れてみましょう。\n\n" +
                        "「家族」という文字が消えたら「子犬」「花火」「天使」の順に消していきましょう。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール①")
                        .setMessage(s)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    // Set after show, once the dialog window exists: full screen width and 60% of
                    // the screen height, both taken from the activity.
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }

            }else if(level==1 && stage==2){
                //ルール設定
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール②")
                        .setMessage("「左→右」方向も消すことができます。「左右」「火花」「人手」「男子」の順に消していきましょう。\n" +
                                "読みが分からなかったり、消す文字が分からない場合はヒントボタンを押しましょう。その時点で読むことのできるヒントが表示されます。")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }

            }else if(level==1 && stage==3){

                //ルール設定
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール③")
                        .setMessage("階段状に読むことはできません。今回の場合、例えば「明後日」のように、下に移動した後、右に移動するという読み方はできません。\n" +
                                "また、「魚」や「光」のように、1文字でも読むことはできます。\n")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }

            }else if(level==1 && stage==4){

                //ルール設定
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール④")
                        .setMessage("隣合う文字しか消すことはできません。今回の場合、例えば「平地」のように、飛ばして回答することはできません。\n" +
                                "なお、この問題は読みが3文字というルールですので、4文字となる「面目」は正解にはなりません。\n")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }

            }else if(level==1 && stage==5){ //隠れ熟語ルール
                //ルール設定
                String s = "問題の中には正解例とは異なる「ひっかけ熟語」が存在します。「ひっかけ熟語」を読んだ後も読む熟語がある限りはゲームが進み、ヒントボタンを押せばヒントも出てきます。\n" +
                        "最後に読むものがなくなれば詰みとなりゲームオーバーになりますが、" +
                        "正解例と違った場合でも、全て読み切ればクリアとなります。\n\n" +
                        "今回の場合、例えば「外部」「気分」が正解例ですが、「外気」「部分」と答えた場合も正解になります。\n\n";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑤")
                        .setMessage(s)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }

            }else if(level==1 && stage==6){ //残数ルール
                //ルール設定
                String s = "上部には「残：xx」という記載があります。これは見えない漢字の数であり、記載列の上に何個漢字が残っているかが示されています。\n" +
                        "「残：xx」と記載列にある熟語を消すと残数が減り、見えなかった漢字が上から落ちてきます。" +
                        "残数を考えながら熟語を考えていく必要があります。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑥")
                        .setMessage(s)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }

            }else if(level==1 && stage==7){ //漢字、読み入力

                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("遊び方").setMessage("漢字の入力と読みの入力はどちらが先でも入力が可能です。")
                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }


            }else if(level==1 && stage==8){ //人名等読み方ルール

                //ルール設定
                String s = "本編において、人名・当て字等の非常に特殊な読み方が残った場合は、別の正解ルートが存在している可能性が高いです。その場合は別ルートも探して見てください。\n" +
                        "また、ヒントに表示される読みは１つの読み方を示しているだけに過ぎず、";
                s = s + "別の読み方が存在している場合があります。もちろん、ヒント以外の読み方でも";
                s = s + "正しければ正解となります。";
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("遊び方").setMessage(s)
                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }


            }else if(level==1 && stage==9){ //難易度変更の案内

                //ルール設定
                String s = "慣れてきたら、難易度を変更してみましょう。ステージ選択画面で左右のボタンを押すことでページ移動ができます。レベルは「かんたん」「ふつう」「むずかしい」の３段階。" +
                            "読みは3文字と4文字の2種類を用意しています。";
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("遊び方").setMessage(s)
                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                if (parentActivity != null) {
                    alertDialog.getWindow().setLayout(parentActivity.getScreenSize()[0], (int) (parentActivity.getScreenSize()[1] * 0.6));
                }
            }else if(level==2 && stage==1){

                //ルール設定
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage(
                            "読み３文字(ふつう)レベルです。\n" +
                                    "ここでは、読みが３文字となる漢字を選択してください。\n\n" +
                                    "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、よみ３もじ(かんたん)レベルを１番から解いてみてください。")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }else if(level==3 && stage==1){
                //ルール設定
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage(
                        "読み３文字(むずかしい)レベルです。\n" +
                                "ここでは、読みが３文字となる漢字を選択してください。\n\n" +
                                "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、よみ３もじ(かんたん)レベルを１番から解いてみてください。")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }else if(level==4 && stage==1){
                //ルール設定
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage(
                        "読み４文字(ふつう)レベルです。\n" +
                                "ここでは、読みが４文字となる漢字を選択してください。\n\n" +
                                "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、よみ３もじ(かんたん)レベルを１番から解いてみてください。")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }

        }else{
            // Levels 10 and up share the list layout of levels 1 to 9.
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            //読みの文字数に合わせて入力欄を変更
            switch (level%5){
                // The reading length repeats every five levels: level%5 of 1 gives three kana, 2
                // gives four, and 0, 3 or 4 give five. Example: level 11 gives three boxes, 12
                // gives four, 15 gives five.
                case 1:
                    inputsize = 3;
                    input04.setVisibility(View.INVISIBLE);
                    input05.setVisibility(View.INVISIBLE);
                    guide_input_t01.setGuidelinePercent(0.29f);
                    guide_input_t02.setGuidelinePercent(0.43f);
                    guide_input_t03.setGuidelinePercent(0.57f);
                    guide_input_t04.setGuidelinePercent(0.71f);

                    //追加漢字を取得
                    String[][] addanswer3 = getStringArray(data.getString("ADDKANJI3", ""));

                    sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                    dbdata = helper.executeSQL(sql);
                    answer = new String[dbdata.size() + addanswer3.length][3];
                    for(int i = 0; i < dbdata.size(); i++){
                        answer[i] = dbdata.get(i).clone();
                    }
                    for(int i = 0; i < addanswer3.length; i++){
                        answer[i + dbdata.size()] = addanswer3[i].clone();
                    }
                    break;
                case 2:
                    inputsize = 4;
                    input04.setVisibility(View.VISIBLE);
                    input05.setVisibility(View.INVISIBLE);
                    guide_input_t01.setGuidelinePercent(0.22f);
                    guide_input_t02.setGuidelinePercent(0.36f);
                    guide_input_t03.setGuidelinePercent(0.5f);
                    guide_input_t04.setGuidelinePercent(0.64f);
                    guide_input_t05.setGuidelinePercent(0.78f);

                    //追加漢字を取得
                    String[][] addanswer4 = getStringArray(data.getString("ADDKANJI4", ""));

                    sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 4;";
                    dbdata = helper.executeSQL(sql);
                    answer = new String[dbdata.size() + addanswer4.length][3];
                    for(int i = 0; i < dbdata.size(); i++){
                        answer[i] = dbdata.get(i).clone();
                    }
                    for(int i = 0; i < addanswer4.length; i++){
                        answer[i + dbdata.size()] = addanswer4[i].clone();
                    }
                    break;
                default:
                    inputsize = 5;
                    input04.setVisibility(View.VISIBLE);
                    input05.setVisibility(View.VISIBLE);
                    guide_input_t01.setGuidelinePercent(0.15f);
                    guide_input_t02.setGuidelinePercent(0.29f);
                    guide_input_t03.setGuidelinePercent(0.43f);
                    guide_input_t04.setGuidelinePercent(0.57f);
                    guide_input_t05.setGuidelinePercent(0.71f);
                    guide_input_t06.setGuidelinePercent(0.85f);

                    //追加漢字を取得
                    String[][] addanswer5 = getStringArray(data.getString("ADDKANJI5", ""));

                    sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 5;";
                    dbdata = helper.executeSQL(sql);
                    answer = new String[dbdata.size() + addanswer5.length][3];
                    for(int i = 0; i < dbdata.size(); i++){
                        answer[i] = dbdata.get(i).clone();
                    }
                    for(int i = 0; i < addanswer5.length; i++){
                        answer[i + dbdata.size()] = addanswer5[i].clone();
                    }
                    break;
            }

            // Fifteen hints from list[5] to list[19], as for levels 1 to 9.
            for(int i = 0;i < 15 ;i++){
                hint[i] = list[i+5];
                Log.d("hint>>", i + ":" + hint[i]);
            }

        }

        // Draws the new round once every field is set.
        updateScreen();

        return;
    }

//以下は画面描画メソッド

private void updateScreen() {

    //各ボタンのON/OFF
    buttonON(mojion);

    // Full redraw from the shared state, run after any change: hidden counts, board cells via
    // changecolor, the five input boxes, and the clear and delete buttons. Example: a column
    // holding seven kanji shows 残：3, since four of them are on the board.
    if (mondai[0].length() >= 5) {
        remain01.setText("残：" + (mondai[0].length()-4));
    } else {
        remain01.setText("残：0");
    }
    if (mondai[1].length() >= 5) {
        remain02.setText("残：" + (mondai[1].length()-4));
    } else {
        remain02.setText("残：0");
    }
    if (mondai[2].length() >= 5) {
        remain03.setText("残：" + (mondai[2].length()-4));
    } else {
        remain03.setText("残：0");
    }
    if (mondai[3].length() >= 5) {
        remain04.setText("残：" + (mondai[3].length()-4));
    } else {
        remain04.setText("残：0");
    }

    //キーボード色変更
    changecolor();

    //入力文字表示
    if (youranswer2.length() >= 1) {
        // Boxes past the input length are blanked, so a shortened reading leaves no old kana
        // behind.
        input01.setText(youranswer2.substring(0,1));
    } else {
        input01.setText("");
    }
    if (youranswer2.length() >= 2) {
        input02.setText(youranswer2.substring(1,2));
    } else {
        input02.setText("");
    }
    if (youranswer2.length() >= 3) {
        input03.setText(youranswer2.substring(2,3));
    } else {
        input03.setText("");
    }
    if (youranswer2.length() >= 4) {
        input04.setText(youranswer2.substring(3,4));
    } else {
        input04.setText("");
    }
    if (youranswer2.length() >= 5) {
        input05.setText(youranswer2.substring(4,5));
    } else {
        input05.setText("");
    }


    // The clear button shows only while cells are selected, and the delete button only while a
    // reading is typed.
    if (youranswer.length() > 0) {
        key055.setVisibility(View.VISIBLE);
    } else {
        key055.setVisibility(View.INVISIBLE);
    }
    if (youranswer2.length() > 0) {
        key056.setVisibility(View.VISIBLE);
    } else {
        key056.setVisibility(View.INVISIBLE);
    }

}

//タップ位置判定_1回目

private void checkTap1(float x, float y) {
    // Press handler for the kana pad. A press on a head kana's cell (7 あ, 8 か, 9 さ, 12 た, 13 な, 14
    // は, 17 ま, 18 や, 19 ら, 23 わ) makes that kana the candidate. Its row is laid around it with the
    // head highlighted: i-sound left, u-sound above, e-sound right, o-sound below. Presses
    // elsewhere change nothing.
    int result = location(x,y);

    switch (result) {    //０から数えて並びの位置
        case 7:    //あ
            // The candidate starts as the head, so pressing and releasing without moving types the
            // head kana.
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
        case 8:    //か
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
        case 9:    //さ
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
        case 12:    //た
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
        case 13:    //な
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
        case 14:    //は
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
        case 17:    //ま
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
        case 18:    //や
            // や has nothing to its left or right: ゆ goes above in cell 13 and よ below in cell 23.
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
        case 19:    //ら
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
        case 23:    //わ
            // わ sits on the bottom row: を to the left in 22, ん above in 18 and ー to the right in
            // 24, with nothing below.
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

    // Switches the candidate within the current kana row to the one under the tapped cell and highlights that key
    private void checkTap2(float x, float y) {

        // Move handler. The row comes from the current candidate, not from the cell under the
        // finger, so sliding onto another row's cells never switches rows. Only the cells shown
        // for that row react. The highlight is redrawn only when the candidate actually changes.
        int point = location(x, y);

        if (inputkouho.equals("あ") || inputkouho.equals("い") || inputkouho.equals("う") || inputkouho.equals("え") || inputkouho.equals("お")) {

            switch (point) {


                // Cell 2 sits directly above あ in cell 7, the u-sound position.
                case 2:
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

        } else if (inputkouho.equals("か") || inputkouho.equals("き") || inputkouho.equals("く") || inputkouho.equals("け") || inputkouho.equals("こ")) {


            switch (point) {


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

        } else if (inputkouho.equals("さ") || inputkouho.equals("し") || inputkouho.equals("す") || inputkouho.equals("せ") || inputkouho.equals("そ")) {


            switch (point) {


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
        } else if (inputkouho.equals("た") || inputkouho.equals("ち") || inputkouho.equals("つ") || inputkouho.equals("て") || inputkouho.equals("と")) {


            switch (point) {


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

        } else if (inputkouho.equals("な") || inputkouho.equals("に") || inputkouho.equals("ぬ") || inputkouho.equals("ね") || inputkouho.equals("の")) {


            switch (point) {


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

        } else if (inputkouho.equals("は") || inputkouho.equals("ひ") || inputkouho.equals("ふ") || inputkouho.equals("へ") || inputkouho.equals("ほ")) {


            switch (point) {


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

        } else if (inputkouho.equals("ま") || inputkouho.equals("み") || inputkouho.equals("む") || inputkouho.equals("め") || inputkouho.equals("も")) {


            switch (point) {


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

        } else if (inputkouho.equals("や") || inputkouho.equals("ゆ") || inputkouho.equals("よ")) {


            // Three cells only: ゆ at 13, や at 18 and よ at 23.
            switch (point) {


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

        } else if (inputkouho.equals("ら") || inputkouho.equals("り") || inputkouho.equals("る") || inputkouho.equals("れ") || inputkouho.equals("ろ")) {


            switch (point) {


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
        } else if (inputkouho.equals("わ") || inputkouho.equals("を") || inputkouho.equals("ん") || inputkouho.equals("ー") ) {


            // Four cells: ん at 18, を at 22, わ at 23 and ー at 24.
            switch (point) {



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

    /**
     * Cell (r, c) spans x from 20c% to 20(c+1)% of full_width and y from (55+9r)% to (64+9r)% of
     * full_height, and is numbered 5r+c+1. Example: with width 1080 and height 1920, a touch at
     * (300, 1200) falls in column 1 (216 to 432) and row 0 (1056 to 1228.8), giving 2. A point on
     * a border goes to the lower-numbered cell because the tests run in order; points outside the
     * grid give 0.
     */
    private int location(float x, float y)//幾番目の文字が選択されたかを判定して番号を返す
    {
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 1;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 2;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 3;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 4;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 5;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 6;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 7;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 8;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 9;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 10;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 11;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 12;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 13;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 14;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 15;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 16;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 17;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 18;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 19;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 20;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 21;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 22;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 23;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 24;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 25;
        }
        return 0;
    }

    /**
     * Searches for a word readable on the visible board: first among hint in order, then anywhere
     * in the answer table. A word is readable when each kanji stands among the visible four of
     * some column and together they run top down in one column or left to right in one row. On
     * success youranswer holds the word's cells and the result is "kanji = reading", with the
     * meaning after "[意味]" when one is stored.
     */
    private String getHint(){
        int[] iselectx = new int[4];
        String ikanji= "";
        //問題から"答"の配列に該当する文字の座標をセット
        for(int k=0;k<hint.length;k++){
            // -1 marks a kanji not yet placed; the marks are reset for every hint.
            for (int k2 = 0; k2<4; k2++) { iselectx[k2] = -1; }
            for (int i = 0; i < hint[k].length(); i++) {
                // A hint of five or more kanji makes the whole search return an empty string at
                // once, without trying later hints or the answer-table fallback. The loop only
                // runs for non-empty hints, so empty entries simply pass.
                if(hint[k].length()>=5){
                    return "";
                }
                // Columns are tried left to right, and the first column holding the kanji among
                // its visible four wins, so a kanji present in two columns is only ever placed in
                // the leftmost. indexOf gives the lowest index, and a kanji found only above depth
                // 3 is treated as absent.
                for (int j = 0; j < 4; j++) {
                    if(iselectx[i]<=-1){
                        String moji = hint[k].substring(i, i + 1);
                        iselectx[i] = mondai[j].indexOf(moji);
                        if(iselectx[i]>=0 && iselectx[i]<=3){
                            // The cell number is depth × 4 + column, 0-based: a kanji at index 1
                            // of mondai[2] becomes 6.
                            iselectx[i] = (iselectx[i] * 4) + j;
                        } else { iselectx[i] = -1; }
                    }
                }
            }
//4文字の場合に一直線に並んでいるか判定
            if(hint[k].length()==4 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 && iselectx[3]>=0){
                //同じ問題文字列の中で隣り合っているか判定
                boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4) && (iselectx[2]==iselectx[3]+4);
                //隣り合う問題文字列の同じ位置に並んでいるか判定
                if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1) && (iselectx[0]/4==iselectx[3]/4) && (iselectx[2]==iselectx[3]-1)) { hit = true; } }
//正解
                if (hit) {
                    // A four-kanji word passes when it runs straight down one column, each cell
                    // number 4 below the previous one, or along one row, each number 1 above the
                    // previous one with all sharing the same cell/4. Codes are then stored 1-based
                    // with two digits each: cells 12, 8, 4 and 0 become "13090501".
                    youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1) + String.format("%02d", iselectx[3] + 1);
                    ikanji= hint[k] + " = ";

                    // The reading comes from the first table row whose kanji equals the hint. A
                    // word with several readings shows only that one, and a hint missing from the
                    // table shows "kanji = " with nothing after it.
                    for (int i2 = 0; i2 < answer.length; i2++) {
                        if (hint[k].equals(answer[i2][0])) {
                            ikanji += answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
                    // Stops at the first readable hint, so earlier entries in hint take priority.
                    break;
                }
            }
//3文字の場合に一直線に並んでいるか判定
            if(hint[k].length()==3 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 ){
                //同じ問題文字列の中で隣り合っているか判定
                boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4);
                //隣り合う問題文字列の同じ位置に並んでいるか判定
                if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1)) { hit = true; } }
//正解
                if (hit) {
                    // Three kanji read down one column give cells falling by 4, for example 9, 5,
                    // 1, stored as "100602". Three across one row rise by 1, for example 4, 5, 6,
                    // stored as "050607".
                    youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1);
                    ikanji= hint[k] + " = ";

                    for (int i2 = 0; i2 < answer.length; i2++) {
                        if (hint[k].equals(answer[i2][0])) {
                            ikanji += answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
                    break;
                }
            }
//2文字の場合に一直線に並んでいるか判定
            if(hint[k].length()==2 && iselectx[0]>=0 && iselectx[1]>=0 ){
                //同じ問題文字列の中で隣り合っているか判定
                boolean hit = (iselectx[0]==iselectx[1]+4);
                //隣り合う問題文字列の同じ位置に並んでいるか判定
                if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1)) { hit = true; } }
//正解
                if (hit) {
                    // Two kanji: cells 9 then 5 pass as vertical and 4 then 5 pass as one row.
                    // Cells 3 then 4 fail, because 3/4 is 0 and 4/4 is 1, which puts them on
                    // different rows even though the numbers are consecutive.
                    youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1);
                    ikanji= hint[k] + " = ";

                    for (int i2 = 0; i2 < answer.length; i2++) {
                        if (hint[k].equals(answer[i2][0])) {
                            ikanji += answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
                    break;
                }
            }
//1文字の場合
            if(hint[k].length()==1 && iselectx[0]>=0 ){
//正解
                youranswer = String.format("%02d", iselectx[0] + 1);
                // One kanji needs no line check; any visible position counts.
                ikanji= hint[k] + " = ";

                for (int i2 = 0; i2 < answer.length; i2++) {
                    if (hint[k].equals(answer[i2][0])) {
                        ikanji += answer[i2][1];
                        if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                        break;
                    }
                }
                break;
            }
        }
//見つかってない場合の処理
        if(ikanji.isEmpty()){
            // Fallback when no hint can be read: the whole answer table is scanned with the same
            // placement and line rules, and the first readable row supplies both the codes and the
            // text.
            for(int i2=0;i2<answer.length;i2++){
                for (int k2 = 0; k2<4; k2++) { iselectx[k2] = -1; }
                // Rows of more than four kanji are skipped because iselectx has room for four. An
                // empty kanji field matches no length case and is passed over.
                if(answer[i2][0].length()<=4) {
                    for (int i = 0; i < answer[i2][0].length(); i++) {
                        for (int j = 0; j < 4; j++) {
                            if (iselectx[i] <= -1) {
                                String moji = answer[i2][0].substring(i, i + 1);
                                iselectx[i] = mondai[j].indexOf(moji);
                                if (iselectx[i] >= 0 && iselectx[i] <= 3) {
                                    iselectx[i] = (iselectx[i] * 4) + j;
                                } else {
                                    iselectx[i] = -1;
                                }
                            }
                        }
                    }
//4文字の場合に一直線に並んでいるか判定
                    if (answer[i2][0].length()==4 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 && iselectx[3]>=0){
                        //同じ問題文字列の中で隣り合っているか判定
                        boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4) && (iselectx[2]==iselectx[3]+4);
                        //隣り合う問題文字列の同じ位置に並んでいるか判定
                        if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1) && (iselectx[0]/4==iselectx[3]/4) && (iselectx[2]==iselectx[3]-1)) { hit = true; } }
//正解
                        if (hit) {
                            youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1) + String.format("%02d", iselectx[3] + 1);
                            ikanji= answer[i2][0] + " = " + answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            // This break ends the table scan, since it sits directly inside the
                            // loop over rows.
                            break;
                        }
                    }
//3文字の場合に一直線に並んでいるか判定
                    if (answer[i2][0].length()==3 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 ){
                        //同じ問題文字列の中で隣り合っているか判定
                        boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4);
                        //隣り合う問題文字列の同じ位置に並んでいるか判定
                        if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1)) { hit = true; } }
//正解
                        if (hit) {
                            youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1);
                            ikanji= answer[i2][0] + " = " + answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
//2文字の場合に一直線に並んでいるか判定
                    if (answer[i2][0].length()==2 && iselectx[0]>=0 && iselectx[1]>=0 ){
                        //同じ問題文字列の中で隣り合っているか判定
                        boolean hit = (iselectx[0]==iselectx[1]+4);
                        //隣り合う問題文字列の同じ位置に並んでいるか判定
                        if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1)) { hit = true; } }
//正解
                        if (hit) {
                            youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1);
                            ikanji= answer[i2][0] + " = " + answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
//1文字の場合
                    if (answer[i2][0].length()==1 && iselectx[0]>=0 ){
//正解
                        youranswer = String.format("%02d", iselectx[0] + 1);
                        ikanji= answer[i2][0] + " = " + answer[i2][1];
                        if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                        break;
                    }
                }
            }
        }

        // An empty result means nothing on the visible board can be read. checkAnswer takes that
        // as a stuck board, and sethint as no hint.
        return ikanji;
    }

    /**
     * Judges the current selection and typed reading. On a match the kanji are erased with an
     * explosion and the board is redrawn after 500 ms. On a miss a cross shows for 500 ms and the
     * pair is kept for key054. It then ends the round when all columns are empty, or warns when
     * getHint finds nothing readable.
     */
    private void checkAnswer(){
        boolean hantei = false;
        Log.d("checkAnswer",youranswer+","+youranswer2+","+youranswer3);
        for(int i = 0;i<answer.length;i++){
            // Accepts when any row pairs this kanji with this reading, so one kanji stored with
            // several readings accepts each of them. Example: rows (A, x) and (A, y) make both x
            // and y correct for A.
            if(youranswer3.equals(answer[i][0]) && youranswer2.equals(answer[i][1])){ hantei = true; }
        }
        if(hantei){
            // Erasure works by character, not by the selected cells. Every column is scanned, and
            // a kanji of the word is cut out wherever the scan meets it, hidden part included, so
            // the kanji above move down one depth. The same kanji elsewhere on the board can go as
            // well.
            for(int i = 0; i<youranswer3.length(); i++){
                String check= youranswer3.substring(i,i+1);
                for(int k = 0;k<mondai[0].length(); k++){
                    String compare = mondai[0].substring(k, k + 1);
                    if(compare.equals(check)){
                        mondai[0] = mondai[0].substring(0, k) + mondai[0].substring(k + 1);
                    }
                }
                for(int k = 0;k<mondai[1].length(); k++){
                    String compare = mondai[1].substring(k, k + 1);
                    if(compare.equals(check)){
                        mondai[1] = mondai[1].substring(0, k) + mondai[1].substring(k + 1);
                    }
                }
                for(int k = 0;k<mondai[2].length(); k++){
                    String compare = mondai[2].substring(k, k + 1);
                    if(compare.equals(check)){
                        mondai[2] = mondai[2].substring(0, k) + mondai[2].substring(k + 1);
                    }
                }
                for(int k = 0;k<mondai[3].length(); k++){
                    String compare = mondai[3].substring(k, k + 1);
                    if(compare.equals(check)){
                        mondai[3] = mondai[3].substring(0, k) + mondai[3].substring(k + 1);
                    }
                }
            }
            // Explosions play on the selected cells right away, and the redraw after 500 ms shows
            // the shortened columns. motokanji and motoyomi are cleared, so key054 has nothing to
            // register.
            bakuha(youranswer,"");
            mojion = false;
            mojipage = 1;
            youranswer = "";
            youranswer2 = "";
            youranswer3 = "";
            motokanji="";
            motoyomi="";
            // 画面更新
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateScreen();
                }
            }, 500);
        }else{
            // Miss: the cross shows over the board, and a delayed task hides it and redraws 500 ms
            // later.
            marubatsu.setImageResource(R.drawable.icon_batsu);
            // Kept for key054, which offers to save this pair as a new reading when its length
            // equals inputsize.
            motokanji = youranswer3;
            motoyomi = youranswer2;
            marubatsu.setVisibility(ImageView.VISIBLE);

            // 画面更新
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    marubatsu.setVisibility(ImageView.INVISIBLE);
                    updateScreen();
                }
            }, 500);
        }
        // The typed reading is emptied on both paths. After a miss the kanji in youranswer3 stay,
        // but youranswer is emptied below, so the highlight and the clear button go away at the
        // next redraw.
        youranswer2 = "";

        //全て消した場合は画面遷移
        if( (mondai[0].length()==0) && (mondai[1].length()==0) && (mondai[2].length()==0) && (mondai[3].length()==0) ){
            // An empty board clears the round: an interstitial of kind 2, result 1 in
            // information[2], and a view switch 500 ms later, by which time the 400 ms explosion
            // has ended.
            viewInterStitial(2, stage);
            information[2]=1;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Base001Activity activity = (Base001Activity) getActivity();
                    if(level==0) {
                        if(activity != null) {
                            activity.audioStop();
                            activity.changeview2(3, list, information);
                        }
                    }else if(level<10) {
                        if(activity != null) {
                            activity.audioStop();
                            activity.changeview(3, list, information);
                        }
                    }else {
                        if(activity != null) {
                            activity.audioStop();
                            activity.changeview4(3, list, information);
                        }
                    }
                }
            }, 500);
        }else{
            // getHint is called only to test for a readable word, but on success it also
            // overwrites youranswer; the reset below undoes that.
            if(getHint().isEmpty()){
                message = "詰んだ可能性が高いです。解けない場合は最初からヒント通りに入力してください。読める漢字が残っていると思われる場合は、「読み追加」ボタンを押すかトップページより申請してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お知らせ")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        }
        // Runs on every path, so no selection survives a submission.
        youranswer = "";
        return;
    }

    /**
     * Toggles one board cell. The first tap starts the selection, a tap on a selected cell asks
     * mojierase to remove it, and any other tap asks mojiinput to add it. Each path ends in
     * sortselection, which rebuilds youranswer3; the caller does the redraw.
     */
    private void pushbutton(String posi){
        if (youranswer.isEmpty()) {
            // The first cell needs no neighbour, so any visible cell can start a selection.
            youranswer = posi;
            sortselection();
            Log.d("youranswer",youranswer);
        }else{
            // contains on the whole string can match across two codes: in "0113" it finds "11"
            // although cell 11 is not selected. The pairwise loop rules that out, and such a tap
            // falls through to mojiinput.
            if (youranswer.contains(posi)) {
                for (int i = 0; i <youranswer.length()/2; i++) {
                    if (youranswer.substring(i * 2, (i * 2) + 2).contains(posi)) {
                        mojierase(posi);
                        sortselection();
                        return;
                    }
                }
            }
            // Reached for unselected cells, including the cross-boundary case above.
            mojiinput(posi);
            sortselection();
            return;
        }
    }

    /**
     * Puts the selected kanji into reading order in youranswer3, leaving youranswer in tap order.
     * For a straight selection, a spread under 4 between the highest and lowest code means one
     * row, read left to right in ascending order. A spread of 4 or more means a column, read top
     * down in descending order, since higher codes sit higher.
     */
    private void sortselection() {
        //引数なし
        // 戻り値なし
        int i,anscnt,maxnum,minnum;
        Integer intansay[];

        anscnt = youranswer.length()/2;
        intansay = new Integer[anscnt];

        maxnum = 0;
        // Start values lie outside the codes 1 to 16, so the first code sets both.
        minnum = 16;
        for (i = 0 ; i < youranswer.length()/2 ; i ++){
            // Example: "1309" parses to 13 and then 9.
            intansay[i] = Integer.parseInt(youranswer.substring(i*2, i*2+2),10);
            if(maxnum < intansay[i]){
                maxnum = intansay[i];
            }
            if(minnum > intansay[i]){
                minnum = intansay[i];
            }
        }

        // Example: 06, 05, 07 tapped in that order have spread 2 and sort to 05, 06, 07, left to
        // right. 05, 13, 09 have spread 8 and sort to 13, 09, 05, top down.
        if(maxnum - minnum < 4){
            Arrays.sort(intansay);
        }

        else{
            Arrays.sort(intansay, Collections.reverseOrder());
        }

        youranswer3 = "";
        for(i = 0 ; i < anscnt ; i ++){

            // Code n reads column (n-1)%4 at depth (n-1)/4; code 13 is depth 3 of column 0.
            youranswer3 = youranswer3 + mondai[(intansay[i]-1)%4].substring((intansay[i]-1)/4,(intansay[i]-1)/4+1);
        }
        Log.d("SORT",youranswer+","+youranswer2+youranswer3);

    }

    /**
     * True when the last typed kana is in the row whose head kana is nextkey, with small forms
     * counted in their rows (ぁ to ぉ with あ, っ with た, ゃ to ょ with や). False on empty input and for
     * any other row. Voiced kana such as が match no case, so a tap after a voiced kana appends
     * instead of cycling.
     */
    private boolean checknext(String nextkey) {
        //引数 次に入力する文字
        // 戻り値 次の文字の入力OKかNG
        boolean keyOK;
        keyOK = false;
        if (!youranswer2.isEmpty()) {
            switch (youranswer2.substring(youranswer2.length() - 1)) {
                case "あ":
                case "い":
                case "う":
                case "え":
                case "お":
                case "ぁ":
                case "ぃ":
                case "ぅ":
                case "ぇ":
                case "ぉ":
                    if (nextkey.equals("あ")) {
                        keyOK = true;
                    }
                    break;
                case "か":
                case "き":
                case "く":
                case "け":
                case "こ":
                    if (nextkey.equals("か")) {
                        keyOK = true;
                    }
                    break;
                case "さ":
                case "し":
                case "す":
                case "せ":
                case "そ":
                    if (nextkey.equals("さ")) {
                        keyOK = true;
                    }
                    break;
                case "た":
                case "ち":
                case "つ":
                case "て":
                case "と":
                case "っ":
                    if (nextkey.equals("た")) {
                        keyOK = true;
                    }
                    break;
                case "な":
                case "に":
                case "ぬ":
                case "ね":
                case "の":
                    if (nextkey.equals("な")) {
                        keyOK = true;
                    }
                    break;
                case "は":
                case "ひ":
                case "ふ":
                case "へ":
                case "ほ":
                    if (nextkey.equals("は")) {
                        keyOK = true;
                    }
                    break;
                case "ま":
                case "み":
                case "む":
                case "め":
                case "も":
                    if (nextkey.equals("ま")) {
                        keyOK = true;
                    }
                    break;
                case "や":
                case "ゆ":
                case "よ":
                case "ゃ":
                case "ゅ":
                case "ょ":
                    if (nextkey.equals("や")) {
                        keyOK = true;
                    }
                    break;
                case "ら":
                case "り":
                case "る":
                case "れ":
                case "ろ":
                    if (nextkey.equals("ら")) {
                        keyOK = true;
                    }
                    break;
                case "わ":
                case "を":
                case "ん":
                case "ー":
                    if (nextkey.equals("わ")) {
                        keyOK = true;
                    }
                    break;
            }
        }
        return keyOK;
    }

    /**
     * Next kana in a row's repeat-tap cycle. The five plain kana loop back to the head; あ passes
     * through ぁ to ぉ before returning, た goes through っ, や goes through ゃ, ゅ and ょ, and わ, を, ん, ー
     * loop. Every kana checknext accepts has an entry, so the touch handler never receives the
     * empty default.
     */
    private String nextword(String nowword) {
        //引数 入力したばかりの言葉
        //戻り値 次の文字で選ぶべきかな

        switch(nowword){
            case "あ":
                nowword = "い";
                break;
            case "い":
                nowword = "う";
                break;
            case "う":
                nowword = "え";
                break;
            case "え":
                nowword = "お";
                break;
            case "お":
                nowword = "ぁ";
                break;
            case "か":
                nowword = "き";
                break;
            case "き":
                nowword = "く";
                break;
            case "く":
                nowword = "け";
                break;
            case "け":
                nowword = "こ";
                break;
            case "こ":
                nowword = "か";
                break;
            case "さ":
                nowword = "し";
                break;
            case "し":
                nowword = "す";
                break;
            case "す":
                nowword = "せ";
                break;
            case "せ":
                nowword = "そ";
                break;
            case "そ":
                nowword = "さ";
                break;
            case "た":
                nowword = "ち";
                break;
            case "ち":
                nowword = "つ";
                break;
            case "つ":
                nowword = "て";
                break;
            case "て":
                nowword = "と";
                break;
            case "と":
                nowword = "っ";
                break;
            case "な":
                nowword = "に";
                break;
            case "に":
                nowword = "ぬ";
                break;
            case "ぬ":
                nowword = "ね";
                break;
            case "ね":
                nowword = "の";
                break;
            case "の":
                nowword = "な";
                break;
            case "は":
                nowword = "ひ";
                break;
            case "ひ":
                nowword = "ふ";
                break;
            case "ふ":
                nowword = "へ";
                break;
            case "へ":
                nowword = "ほ";
                break;
            case "ほ":
                nowword = "は";
                break;
            case "ま":
                nowword = "み";
                break;
            case "み":
                nowword = "む";
                break;
            case "む":
                nowword = "め";
                break;
            case "め":
                nowword = "も";
                break;
            case "も":
                nowword = "ま";
                break;
            case "や":
                nowword = "ゆ";
                break;
            case "ゆ":
                nowword = "よ";
                break;
            case "よ":
                nowword = "ゃ";
                break;
            case "ら":
                nowword = "り";
                break;
            case "り":
                nowword = "る";
                break;
            case "る":
                nowword = "れ";
                break;
            case "れ":
                nowword = "ろ";
                break;
            case "ろ":
                nowword = "ら";
                break;
            case "わ":
                nowword = "を";
                break;
            case "を":
                nowword = "ん";
                break;
            case "ん":
                nowword = "ー";
                break;
            case "ぁ":
                nowword = "ぃ";
                break;
            case "ぃ":
                nowword = "ぅ";
                break;
            case "ぅ":
                nowword = "ぇ";
                break;
            case "ぇ":
                nowword = "ぉ";
                break;
            case "ぉ":
                nowword = "あ";
                break;
            case "っ":
                nowword = "た";
                break;
            case "ゃ":
                nowword = "ゅ";
                break;
            case "ゅ":
                nowword = "ょ";
                break;
            case "ょ":
                nowword = "や";
                break;
            case "ー":
                nowword = "わ";
                break;
            default:
                nowword = "";
        }
        return nowword;
    }

    /**
     * True when posi equals one of the two-digit codes in youranswer. Testing pair by pair keeps
     * the digits of neighbouring codes from forming a false match; for example, "0113" does not
     * contain cell 11.
     */
    private boolean checkcontain(String posi) {
        // 引数posi 座標番号
        // 戻り値cont 指定の座標が入力されているのか状況
        int i;
        boolean cont;

        cont = false;
        for(i = 0 ; i < youranswer.length()/2 ; i ++){
            if(youranswer.substring(i*2,i*2+2).contains(posi)){
                cont = true;
                break;
            }
        }
        return cont;
    }

    /**
     * Removes posi from the selection unless it lies between two selected neighbours on one line,
     * which would split the selection. Example: with 05, 06 and 07 selected, tapping 06 changes
     * nothing, while 05 or 07 can be removed.
     */
    private void mojierase(String posi) {
        int i;
        boolean tmpresult;

        // 両側がつながっている座標は消すとつながりが切れるので消さない
        tmpresult =false;
        // Corner cells have one neighbour across and one up or down, never two on one line, so
        // they can always be removed.
        if(posi.equals("01") || posi.equals("04") || posi.equals("13") || posi.equals("16")) {
            tmpresult = true;
        }else if(posi.equals("02")){
            if(!(checkcontain("01") && checkcontain("03")))
                tmpresult = true;
        }else if(posi.equals("03")){
            if(!(checkcontain("02") && checkcontain("04")))
                tmpresult = true;
        }else if(posi.equals("05")){
            if(!(checkcontain("01") && checkcontain("09")))
                tmpresult = true;
        }else if(posi.equals("06")){
            // An inner cell is kept when both of its row neighbours (05, 07) or both of its column
            // neighbours (02, 10) are selected.
            if(!(checkcontain("05") && checkcontain("07") || checkcontain("02") && checkcontain("10")))
                tmpresult = true;
        }else if(posi.equals("07")){
            if(!(checkcontain("06") && checkcontain("08") || checkcontain("03") && checkcontain("11")))
                tmpresult = true;
        }else if(posi.equals("08")){
            if(!(checkcontain("04") && checkcontain("12")))
                tmpresult = true;
        }else if(posi.equals("09")){
            if(!(checkcontain("05") && checkcontain("13")))
                tmpresult = true;
        }else if(posi.equals("10")){
            if(!(checkcontain("09") && checkcontain("11") || checkcontain("06") && checkcontain("14")))
                tmpresult = true;
        }else if(posi.equals("11")){
            if(!(checkcontain("10") && checkcontain("12") || checkcontain("07") && checkcontain("15")))
                tmpresult = true;
        }else if(posi.equals("12")){
            if(!(checkcontain("08") && checkcontain("16")))
                tmpresult = true;
        }else if(posi.equals("14")){
            if(!(checkcontain("13") && checkcontain("15")))
                tmpresult = true;
        }else if(posi.equals("15")){
            if(!(checkcontain("14") && checkcontain("16")))
                tmpresult = true;
        }

        if(tmpresult){

            // Only the first pair equal to posi is cut. pushbutton never sends a selected cell to
            // mojiinput, so each code appears at most once.
            for (i = 0; i < youranswer.length() / 2; i++) {
                if (youranswer.substring(i * 2, i * 2 + 2).contains(posi)) {

                    // The codes before and after the removed pair are joined: removing 07 from
                    // "050607" leaves "0506".
                    youranswer = youranswer.substring(0, i * 2) + youranswer.substring(i * 2 + 2);
                    break;
                }
            }
        }

    }

    /**
     * Adds posi only when it touches a selected cell and the selection stays straight. Joining
     * through a row neighbour requires that neighbour's column neighbours to be unselected, and
     * joining through a column neighbour requires its row neighbours to be unselected. Cells not
     * touching the selection are refused. Example: with 01 and 02 selected, 03 joins because 06 is
     * free, while 06 is refused because 01 sits beside 02.
     */
    private void mojiinput(String posi) {

        //つながり確認
        boolean permit = false;
        // 01 joins through 02 to its right or through 05 above it. Both routes need 06 unselected,
        // since 06 is above 02 and to the right of 05.
        if(posi.equals("01")){
            //01のつながりは
            // 02か05
            if(checkcontain("02") && !checkcontain("06"))
                permit = true;
            if(checkcontain("05") && !checkcontain("06"))
                permit = true;
        }else if(posi.equals("02")){
            //02のつながりは
            // 01か06か03
            if(checkcontain("01") && !checkcontain("05"))
                permit = true;
            if(checkcontain("03") && !checkcontain("07"))
                permit = true;
            if(checkcontain("06") && !checkcontain("05") && !checkcontain("07"))
                permit = true;
        }else if(posi.equals("03")){
            //03のつながりは
            // 02か07か04
            if(checkcontain("02") && !checkcontain("06"))
                permit = true;
            if(checkcontain("04") && !checkcontain("08"))
                permit = true;
            if(checkcontain("07") && !checkcontain("06") && !checkcontain("08"))
                permit = true;
        }else if(posi.equals("04")){
            //04のつながりは
            // 03か08
            if(checkcontain("03") && !checkcontain("07"))
                permit = true;
            if(checkcontain("08") && !checkcontain("07"))
                permit = true;
        }else if(posi.equals("05")){
            //05のつながりは
            // 01か06か09
            if(checkcontain("01") && !checkcontain("02"))
                permit = true;
            if(checkcontain("06") && !checkcontain("02") && !checkcontain("10"))
                permit = true;
            if(checkcontain("09") && !checkcontain("10"))
                permit = true;
        }else if(posi.equals("06")){
            //06のつながりは
            // 02か05か07か10
            if(checkcontain("02") && !checkcontain("01") && !checkcontain("03"))
                permit = true;
            // Joining 06 through 05 on its left needs 05's column neighbours 01 and 09 free. The
            // routes through 02 below, 07 to the right and 10 above follow the same rule.
            if(checkcontain("05") && !checkcontain("01") && !checkcontain("09"))
                permit = true;
            if(checkcontain("07") && !checkcontain("03") && !checkcontain("11"))
                permit = true;
            if(checkcontain("10") && !checkcontain("09") && !checkcontain("11"))
                permit = true;
            
        }else if(posi.equals("07")){
            //07のつながりは
            // 03か06か08か11
            if(checkcontain("03") && !checkcontain("02") && !checkcontain("04"))
                permit = true;
            if(checkcontain("06") && !checkcontain("02") && !checkcontain("10"))
                permit = true;
            if(checkcontain("08") && !checkcontain("04") && !checkcontain("12"))
                permit = true;
            if(checkcontain("11") && !checkcontain("10") && !checkcontain("12"))
                permit = true;
            
        }else if(posi.equals("08")){
            //08のつながりは
            // 04か07か12
            if(checkcontain("04") && !checkcontain("03"))
                permit = true;
            if(checkcontain("07") && !checkcontain("03") && !checkcontain("11"))
                permit = true;
            if(checkcontain("12") && !checkcontain("11"))
                permit = true;
            
        }else if(posi.equals("09")){
            //09のつながりは
            // 05か10か13
            if(checkcontain("05") && !checkcontain("06"))
                permit = true;
            if(checkcontain("10") && !checkcontain("06") && !checkcontain("14"))
                permit = true;
            if(checkcontain("13") && !checkcontain("14"))
                permit = true;
            
        }else if(posi.equals("10")){
            //10のつながりは
            // 06か11か09か14
            if(checkcontain("06") && !checkcontain("05") && !checkcontain("07"))
                permit = true;
            if(checkcontain("09") && !checkcontain("05") && !checkcontain("13"))
                permit = true;
            if(checkcontain("11") && !checkcontain("07") && !checkcontain("15"))
                permit = true;
            if(checkcontain("14") && !checkcontain("13") && !checkcontain("15"))
                permit = true;
            
        }else if(posi.equals("11")){
            //11のつながりは
            // 07か10か12か15
            if(checkcontain("07") && !checkcontain("06") && !checkcontain("08"))
                permit = true;
            if(checkcontain("10") && !checkcontain("06") && !checkcontain("14"))
                permit = true;
            if(checkcontain("12") && !checkcontain("08") && !checkcontain("16"))
                permit = true;
            if(checkcontain("15") && !checkcontain("14") && !checkcontain("16"))
                permit = true;
            
        }else if(posi.equals("12")){
            //12のつながりは
            // 08か11か16
            if(checkcontain("08") && !checkcontain("07"))
                permit = true;
            if(checkcontain("11") && !checkcontain("07") && !checkcontain("15"))
                permit = true;
            if(checkcontain("16") && !checkcontain("15"))
                permit = true;
            
        }else if(posi.equals("13")){
            //13のつながりは
            // 09か14
            if(checkcontain("09") && !checkcontain("10"))
                permit = true;
            if(checkcontain("14") && !checkcontain("10"))
                permit = true;
            
        }else if(posi.equals("14")){
            //14のつながりは
            // 10か13か15
            if(checkcontain("10") && !checkcontain("09") && !checkcontain("11"))
                permit = true;
            if(checkcontain("13") && !checkcontain("09"))
                permit = true;
            if(checkcontain("15") && !checkcontain("11"))
                permit = true;
            
        }else if(posi.equals("15")){
            //15のつながりは
            // 11か14か16
            if(checkcontain("11") && !checkcontain("10") && !checkcontain("12"))
                permit = true;
            if(checkcontain("14") && !checkcontain("10"))
                permit = true;
            if(checkcontain("16") && !checkcontain("12"))
                permit = true;
            
        }else if(posi.equals("16")){
            //16のつながりは
            // 12か15
            if(checkcontain("12") && !checkcontain("11"))
                permit = true;
            if(checkcontain("15") && !checkcontain("11"))
                permit = true;
            
        }

        // A refused tap leaves youranswer as it was; pushbutton still runs sortselection
        // afterwards.
        if(permit) {
            youranswer = youranswer + posi;
        }
        Log.d("youranswer",youranswer);

    }

    // 文字の色の変更
    private void changecolor(){
        // Writes depth 0 to 3 of every column into its cell, from the bottom row mondai13 to 16 up
        // to the top row mondai01 to 04, and sets the background. The background is moji0001 when
        // the cell's code is selected, moji0002 for an unselected kanji, and moji0003 when the
        // column is too short to reach the cell.
        if (mondai[0].length() >= 1) {
            mondai13.setText(mondai[0].substring(0, 1));
            if (checkcontain("01")){
                mondai13.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai13.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai13.setText("");
            mondai13.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 1) {
            mondai14.setText(mondai[1].substring(0, 1));
            if (checkcontain("02")){
                mondai14.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai14.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai14.setText("");
            mondai14.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 1) {
            mondai15.setText(mondai[2].substring(0, 1));
            if (checkcontain("03")){
                mondai15.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai15.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai15.setText("");
            mondai15.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 1) {
            mondai16.setText(mondai[3].substring(0, 1));
            if (checkcontain("04")){
                mondai16.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai16.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai16.setText("");
            mondai16.setBackgroundResource(R.drawable.moji0003);
        }

        // Depth 1 fills mondai09 to 12, matching codes 05 to 08.
        if (mondai[0].length() >= 2) {
            mondai09.setText(mondai[0].substring(1, 2));
            if (checkcontain("05")){
                mondai09.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai09.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai09.setText("");
            mondai09.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 2) {
            mondai10.setText(mondai[1].substring(1, 2));
            if (checkcontain("06")){
                mondai10.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai10.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai10.setText("");
            mondai10.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 2) {
            mondai11.setText(mondai[2].substring(1, 2));
            if (checkcontain("07")){
                mondai11.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai11.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai11.setText("");
            mondai11.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 2) {
            mondai12.setText(mondai[3].substring(1, 2));
            if (checkcontain("08")){
                mondai12.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai12.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai12.setText("");
            mondai12.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[0].length() >= 3) {
            mondai05.setText(mondai[0].substring(2, 3));
            if (checkcontain("09")){
                mondai05.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai05.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai05.setText("");
            mondai05.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 3) {
            mondai06.setText(mondai[1].substring(2, 3));
            if (checkcontain("10")){
                mondai06.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai06.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai06.setText("");
            mondai06.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 3) {
            mondai07.setText(mondai[2].substring(2, 3));
            if (checkcontain("11")){
                mondai07.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai07.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai07.setText("");
            mondai07.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 3) {
            mondai08.setText(mondai[3].substring(2, 3));
            if (checkcontain("12")){
                mondai08.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai08.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai08.setText("");
            mondai08.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[0].length() >= 4) {
            mondai01.setText(mondai[0].substring(3, 4));
            if (checkcontain("13")){
                mondai01.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai01.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai01.setText("");
            mondai01.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 4) {
            mondai02.setText(mondai[1].substring(3, 4));
            if (checkcontain("14")){
                mondai02.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai02.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai02.setText("");
            mondai02.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 4) {
            mondai03.setText(mondai[2].substring(3, 4));
            if (checkcontain("15")){
                mondai03.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai03.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai03.setText("");
            mondai03.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 4) {
            mondai04.setText(mondai[3].substring(3, 4));
            if (checkcontain("16")){
                mondai04.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai04.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai04.setText("");
            mondai04.setBackgroundResource(R.drawable.moji0003);
        }

    }

    /**
     * Plays sound 1, blanks each cell in item and shows an explosion over the first four of them.
     * Each explosion shows frame bakuha01 for 200 ms, then bakuha02 for 200 ms, then hides. Cells
     * past the fourth are blanked with no explosion, and the redraw afterwards is left to the
     * caller.
     */
    private void bakuha(String item, String look){
        // 効果音（爆発）を鳴らす
        Base001Activity activity = (Base001Activity) getActivity();
        if (activity != null) {
            activity.playsound(1);
        }

        //選んだ場所を文字列から配列に変換
        int num = item.length() / 2;
        int[] dstnum = new int[num];
        for (int i = 0; i < item.length() / 2; i++ ) {
            // item must consist of whole two-digit codes; parseInt throws on anything else.
            dstnum[i] = Integer.parseInt((item.substring(i * 2, i * 2 + 2)));
        }

        for (int i = 0; i < num; i++) {
            //ベースのマスから文字を削除する処理---------------------------------------------------
            switch (dstnum[i]) {
                // Codes 1 to 4 are the bottom row, drawn in mondai13 to 16. The views are numbered
                // top down, while the codes count bottom up.
                case 1:
                    // 13
                    mondai13.setText("");
                    mondai13.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 2:
                    // 14
                    mondai14.setText("");
                    mondai14.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 3:
                    // 15
                    mondai15.setText("");
                    mondai15.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 4:
                    // 16
                    mondai16.setText("");
                    mondai16.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 5:
                    // 09
                    mondai09.setText("");
                    mondai09.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 6:
                    // 10
                    mondai10.setText("");
                    mondai10.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 7:
                    // 11
                    mondai11.setText("");
                    mondai11.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 8:
                    // 12
                    mondai12.setText("");
                    mondai12.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 9:
                    // 05
                    mondai05.setText("");
                    mondai05.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 10:
                    // 06
                    mondai06.setText("");
                    mondai06.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 11:
                    // 07
                    mondai07.setText("");
                    mondai07.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 12:
                    // 08
                    mondai08.setText("");
                    mondai08.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 13:
                    // 01
                    mondai01.setText("");
                    mondai01.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 14:
                    // 02
                    mondai02.setText("");
                    mondai02.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 15:
                    // 03
                    mondai03.setText("");
                    mondai03.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 16:
                    // 04
                    mondai04.setText("");
                    mondai04.setBackgroundResource(R.drawable.moji0003);
                    break;
            }

            //爆発のアニメーション用ガイドラインを設置、アニメーション開始する--------------------------
            switch (i) {
                // The explosion view is chosen by the cell's place in item, so the first selected
                // cell always uses bakuha01.
                case 0:
                    // position a
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha01_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha01_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha01_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha01_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha01.setBackgroundResource(R.drawable.bakuha01);
                    bakuha01.setVisibility(View.VISIBLE);

                    // Both timers post to the main looper, so the views are changed on the UI
                    // thread; the whole explosion lasts 400 ms.
                    final Handler handler1 = new Handler(Looper.getMainLooper());
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha01.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler1a = new Handler(Looper.getMainLooper());
                            Runnable runnable1a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha01.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler1a.postDelayed(runnable1a, 200);
                        }
                    };
                    handler1.postDelayed(runnable1, 200);

                    break;
                case 1:
                    // position b
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha02_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha02_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha02_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha02_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha02.setBackgroundResource(R.drawable.bakuha01);
                    bakuha02.setVisibility(View.VISIBLE);

                    final Handler handler2 = new Handler(Looper.getMainLooper());
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha02.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler2a = new Handler(Looper.getMainLooper());
                            Runnable runnable2a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha02.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler2a.postDelayed(runnable2a, 200);
                        }
                    };
                    handler2.postDelayed(runnable2, 200);

                    break;
                case 2:
                    // position c
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha03_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha03_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha03_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha03_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha03.setBackgroundResource(R.drawable.bakuha01);
                    bakuha03.setVisibility(View.VISIBLE);

                    final Handler handler3 = new Handler(Looper.getMainLooper());
                    Runnable runnable3 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha03.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler3a = new Handler(Looper.getMainLooper());
                            Runnable runnable3a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha03.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler3a.postDelayed(runnable3a, 200);
                        }
                    };
                    handler3.postDelayed(runnable3, 200);

                    break;
                case 3:
                    // position d
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha04_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha04_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha04_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha04_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha04.setBackgroundResource(R.drawable.bakuha01);
                    bakuha04.setVisibility(View.VISIBLE);

                    final Handler handler4 = new Handler(Looper.getMainLooper());
                    Runnable runnable4 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha04.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler4a = new Handler(Looper.getMainLooper());
                            Runnable runnable4a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha04.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler4a.postDelayed(runnable4a, 200);
                        }
                    };
                    handler4.postDelayed(runnable4, 200);

                    break;
            }
        }

    }

    /**
     * Listener for the registration send. onSuccess is empty, so the reply has no effect on the
     * round.
     */
    private ExecTask.Listener createListener() {
        return new ExecTask.Listener() {
            @Override
            public void onSuccess(final String data) {
            }
        };
    }

    // 文字列を配列に変換
    private String[][] getStringArray(String str){
        // Parses saved readings of the form "kanji=yomi," into rows of kanji, reading and empty
        // meaning. The row count is the number of commas, and each pass cuts the first entry off
        // the front. Example: "家族=かぞく,子犬=こいぬ," gives two rows, and an empty string gives none;
        // text after the last comma is not read.
        String[][] resArray;
        int j = 0;

        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i+1).equals(",")) {
                j++;
            }
        }

        resArray = new String[j][3];

        for (int i = 0; i < resArray.length; i++) {
            // Each entry needs its "=" before its comma, because the indexes are taken on the
            // already shortened string.
            resArray[i][0] = str.substring(0, str.indexOf("="));
            resArray[i][1] = str.substring(str.indexOf("=") + 1, str.indexOf(","));
            resArray[i][2] = "";
            str = str.substring(str.indexOf(",") + 1);
        }

        return resArray;
    }

    // インタースティシャル広告
    public boolean viewInterStitial(int kind, int getnum){

        // Hands kind and number to the activity and returns its result, or false when the fragment
        // has no activity. Here kind 1 is used when going back to the list, and kind 2 on a
        // restart or a cleared board.
        Base001Activity activity = (Base001Activity) getActivity();

        if (activity != null) {
            return activity.viewInterStitial(kind, getnum);
        }else {
            return false;
        }
    }

    // 当日日時の作成
    private String getToday() {
        // Current time as a 14-digit string from year to second, formatted with the device's
        // default locale.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(date);
    }

    // 動画広告
    private void createAndLoadRewardedAd() {
        // Requests a video ad for the unit id in resources. A loaded ad is kept in mRewardedAd
        // with callbacks that drop it as soon as it shows. On dismissal or a failed show, those
        // callbacks load the next ad and restart the level's music, which viewReward stopped.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(getContext(), getString(R.string.reward_ad_unit_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.getMessage());
                // With no ad, the hint button falls back to a plain hint whatever the counter
                // says.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d("TAG", "Ad was loaded.");
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "Ad was shown.");
                        // Cleared on show so the same ad is never offered twice; the next one is
                        // requested on dismissal or when the reward is earned.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "Ad failed to show.");
                        // As on dismissal: a new ad replaces the failed one and the music plays again.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("TAG", "Ad was dismissed.");
                        // Requests the next ad before restarting the music; the same path runs
                        // after a failed show.
                        createAndLoadRewardedAd();

                        Log.d("viewReward()", "音楽を鳴らす");
                        Base001Activity activity = (Base001Activity) getActivity();
                        if (activity != null) {
                            // 音楽を鳴らす
                            if (level == 0){
                                activity.audioPlay(2);
                            }else if (level < 10) {
                                activity.audioPlay(1);
                            } else {
                                activity.audioPlay(3);
                            }
                        }

                    }
                });
            }
        });
    }

    // 動画広告
    public void viewReward(){

        // Does nothing but log unless a loaded ad is held. Music is stopped before the ad and
        // restarted when the ad is dismissed or fails to show.
        if (mRewardedAd != null) {
            Log.d("viewReward()", "音楽を止める");
            Base001Activity activity = (Base001Activity) getActivity();
            if (activity != null) {
                // 音楽を止める
                activity.audioStop();
            }

            // Only the reward callback grants anything. Closing the video early gives no hint,
            // though dismissal still restarts the music and loads another ad.
            mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("Game013Fragment", "The user earned the reward.");
                    rewardItem.getAmount();
                    rewardItem.getType();

                    // Preload the next video ad.
                    createAndLoadRewardedAd();

                    // With rewardstate at its initial 0, the reward is a hint and the press
                    // counter restarts from 0, so the next inter_limit - 1 presses give plain
                    // hints again. Any other value shows the whole board instead and leaves the
                    // counter as it is.
                    if (rewardstate == 0) {
                        // ヒントをもらい、支払いを０にする
                        sethint();
                        rewardpoint = 0;
                        editor.putInt("REWARD", rewardpoint);
                        editor.apply();
                    }else{
                        // その他はクリアをもらう
                        setOverall();
                    }
                }
            });
        } else {
            Log.d("Game013Fragment", "The rewarded ad wasn't ready yet.");
        }
    }

    // ボタンON OFF設定
    private void buttonON(boolean flag){
    }

}
