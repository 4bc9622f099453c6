/*
 * Runs one timed round of a kanji puzzle on a four-column grid. initialize loads words from a
 * database, filtered by the level passed in the fragment arguments, and setMondai stacks their
 * characters into the four column strings; updateScreen draws the lowest six characters of each
 * column. A touch listener turns finger positions into cell numbers through checkTap and builds a
 * selection. On release, checkAnswer compares the spelled characters with the word list, removes
 * matched cells so higher characters drop, and adjusts score and time. The inner CountDown keeps
 * time and picks up changes only through the shared countchange field, while getHint finds a
 * spellable word for the hint button and to detect a round that cannot continue.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Touch, dialog and Handler callbacks here all run on the main looper, and the timers are created
 * there too; the shared fields below are used without any locking.
 */
public class Game002Fragment extends Fragment {

    View contentView;
    /**
     * Always the timer that is currently running. onTick, onFinish and the time-change path cancel
     * it and assign a fresh CountDown, so code that stops the clock must go through this field
     * rather than keep its own reference.
     */
    CountDown countDown;
    AlertDialog alertDialog;
    private InterstitialAd mInterstitialAd;
    private InputMethodManager inputMethodManager;

    ImageView image00;
    ImageView marubatsu;

    Button other01;
    Button other02;

    Chronometer timer;

    TextView count01;
    TextView highscore01;
    TextView score01;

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
    TextView mondai17;
    TextView mondai18;
    TextView mondai19;
    TextView mondai20;
    TextView mondai21;
    TextView mondai22;
    TextView mondai23;
    TextView mondai24;

    TextView answer01;



    /**
     * Preferences file "DataSave". This class reads and writes the keys HIGHSCORE (best score) and
     * INTER (ad counter) through it and the editor below.
     */
    SharedPreferences data; // データ保存
    SharedPreferences.Editor editor;
    private int DBversion;
    /**
     * Built on the first initialize call and reused by every retry, because initialize only
     * constructs it while it is still null.
     */
    private DBHelper helper;

    int debug = 0;
    String message = "";

    String DBasset;
    String DBinsert;

    String sql;
    /**
     * Rows of the word query. After the level filter it holds only the words that may appear, and
     * initialize copies it into answer once the 3-2-1 countdown ends.
     */
    ArrayList<String[]> dbdata;
    /**
     * Single-column rows of allowed kanji for the current level, used only while filtering dbdata
     * in initialize.
     */
    ArrayList<String[]> limitdata;
    String[] list;

    int full_width = 0; // デバイスの横幅
    int full_height = 0;// デバイスの縦幅
    /**
     * Width and height in pixels from the "size" argument; full_width and full_height copy them,
     * and checkTap scales its percentage grid by them.
     */
    int[] size = {0, 0};
    int[] information = {0, 0, 0};

    /**
     * Cell numbers run from 01 to 16. Cells 01 to 04 are the bottom row from left to right, and
     * each higher row adds 4, so cell n is character (n-1)/4 of column (n-1)%4. Selecting cell 13
     * and then 09 gives "1309".
     */
    String youranswer = ""; // 選択したマスの番号を2桁ずつ繋げたもの
    String youranswer2 = "";
    /**
     * Filled on finger release from youranswer; for "1309" it holds characters 3 and then 2 of
     * mondai[0].
     */
    String youranswer3 = ""; // 選択した文字
    /**
     * The four columns of the grid, left to right. Index 0 of each string is the bottom cell, so
     * removing a character makes everything above it drop one row. Only indexes 0 to 3 can be
     * tapped, and only 0 to 5 are drawn.
     */
    String[] mondai = {"", "", "", ""};
    /**
     * Word rows for the round. Index 0 is the word compared with the spelled characters, index 1
     * is shown after " = ", and index 2, when present, is shown as the meaning in hints. Rows are
     * not removed when their words are cleared.
     */
    String[][] answer = {{"", "", ""}}; // 出題する単語
    /**
     * Candidate words that getHint tries before it scans answer; an empty entry matches none of
     * its length cases and is skipped.
     */
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

    float start_x;
    float start_y;
    /**
     * Grid geometry in percent of the screen. Columns start at 10% of the width and are 20% wide;
     * rows start at 39% of the height and are 12% tall, so the four tappable rows span 39% to 87%.
     */
    float firstx = 10;
    float sizex = 20;
    float firsty = 39;
    float sizey = 12;

    int mojipage = 0;
    boolean mojion = true;
    int stage = 1;
    int level = 1;
    int interpoint = 0;

    Rect visibleFrame = new Rect();

    /**
     * Number of characters placed by setMondai: 1 for each one-character word and 2 for each
     * two-character word.
     */
    int point = 0;
    String pickup = "";
    /**
     * Indexes 0 to answer.length-1 in shuffled order. setMondai places words in this order, so the
     * layout changes each round.
     */
    ArrayList<Integer> choices = new ArrayList<>();
    /**
     * Placement options for the current word in setMondai. The list is rebuilt for every word and
     * shuffled so that one option is picked at random.
     */
    ArrayList<Integer> choices2 = new ArrayList<>();

    int score = 0;
    int highscore = 0;

    // カウントダウン表示変化
    int countchange = 0;
    /**
     * True from the start of the 3-2-1 display until the round timer is created; while it is true,
     * the menu and hint buttons do nothing.
     */
    boolean countflag = false;

    // 制限漢字
    boolean limitflag = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates the layout and installs the touch listener that drives selection. The listener uses
     * fields set in onViewCreated, which the fragment lifecycle calls right after this method
     * returns.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View v = inflater.inflate(R.layout.fragment_game002, container, false);

        // Returning true for every event keeps this view as the touch target, so MOVE and UP
        // events follow a DOWN. The result is true even when the height check below skips
        // handling.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                // 画面全体と表示領域の高さの差が150dp未満の場合のみ処理を行う
                contentView = getView();
                // The difference between the root view height and the visible window frame,
                // divided by scaledDensity, measures how much of the window is covered.
                // visibleFrame is reused on each event instead of allocating a new Rect.
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = contentView.getRootView().getHeight();
                float heightDiff = screenHeight - visibleFrame.height();
                float dp = heightDiff / getContext().getResources().getDisplayMetrics().scaledDensity;

                Log.d("height>>>", dp + "");

                // Touches are handled only while the covered height is below 150 units; otherwise
                // the event is consumed and ignored.
                if (dp < 150) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 画面をタッチした時
                            Log.d("yourAction", "ACTION_DOWN");

                            // Every handled press starts a new selection. checkTap is called here
                            // for the cell it returns, and anything it appended to an older
                            // selection is discarded by the reset just below.
                            start_x = motionEvent.getX();
                            start_y = motionEvent.getY();

                            // どの文字にタッチしたか調べる
                            String c = checkTap(start_x, start_y);

                            if (c.length() > 0) {
                                youranswer = "";
                                youranswer2 = "";
                                youranswer3 = "";

                                // 色を戻す
                                for (int i = 1; i < 17; i++) {
                                    changecolor(i, false);
                                }

                                // 色を変える
                                changecolor(Integer.parseInt(c, 10), true);
                                // The pressed cell becomes the whole selection, and updateScreen
                                // keeps its highlight because youranswer is no longer empty.
                                youranswer += c;

                                mojion = false;

                                updateScreen();
                            } else {

                                // Pressing outside the grid or on an empty cell clears the
                                // selection; with youranswer empty, updateScreen restores the
                                // normal backgrounds.
                                youranswer = "";
                                youranswer2 = "";
                                youranswer3 = "";

                                // 色を戻す
                                for (int i = 1; i < 17; i++) {
                                    changecolor(i, false);
                                }

                                mojion = false;

                                updateScreen();
                            }

                            break;

                        case MotionEvent.ACTION_MOVE: // スクロールしたとき
                            Log.d("yourAction", "ACTION_MOVE");

                            // Dragging extends the selection. checkTap appends and highlights the
                            // cell under the finger only if it connects to the cells already
                            // chosen; its return value is not needed here.
                            start_x = motionEvent.getX();
                            start_y = motionEvent.getY();

                            // どの文字をタッチしたか調べる
                            checkTap(start_x, start_y);

                            break;

                        case MotionEvent.ACTION_UP: // 画面から指を離した時
                            Log.d("yourAction", "ACTION_UP:" + youranswer);

                            // Release does nothing when no cell was selected, for example after a
                            // press outside the grid.
                            if (!youranswer.isEmpty()) {
                                mojion = true;
                                youranswer3 = "";

                                // 選択した文字を繋げる
                                for (int i = 0; i < youranswer.length() / 2; i++) {
                                    // Each two-digit cell number is turned back into a column and
                                    // a row. For cell 14, a is 14, the column is 13 % 4 = 1 and
                                    // the row is 13 / 4 = 3, so the fourth character from the
                                    // bottom of mondai[1] is appended.
                                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                                    youranswer3 += mondai[(a - 1) % 4].substring((a - 1) / 4, (a - 1) / 4 + 1);
                                }

                                // 答え合わせ
                                checkAnswer();

                                // 画面に反映
                                updateScreen();
                            }


                            break;
                    }
                }
                return true;
            }
        });

        return v;

    }

    /**
     * Prepares the interstitial ad, reads the device size and level from the arguments, opens the
     * preferences, binds all views and starts the first round with initialize. The button
     * listeners are attached only after that.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // インタースティシャル広告の準備
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loads a new ad after one is closed, so a later viewInterStitial call or a game over can
        // show one again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // 広告の状態を監視するリスナの登録
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // 広告を再読み込み
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        Bundle bundle = getArguments();
        // Requires an arguments bundle holding a "size" int array (width first, then height) and a
        // "level" int.
        size = bundle.getIntArray("size");


        full_width = size[0];
        full_height = size[1];

        level = bundle.getInt("level");

        debug = Integer.parseInt(getString(R.string.debug), 10);

        // データの保存を行うオブジェクト
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        // One editor is kept and reused for both the high score and the ad counter; each write
        // through it is followed by apply.
        editor = data.edit();

        // キーボード表示・非表示制御
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // データベースの準備
        DBversion = Integer.parseInt(getString(R.string.db_version), 10);
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);

        image00 = (ImageView) view.findViewById(R.id.image00);

        count01 = (TextView) view.findViewById(R.id.count01);
        highscore01 = (TextView) view.findViewById(R.id.highscore01);
        score01 = (TextView) view.findViewById(R.id.score01);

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
        mondai17 = (TextView) view.findViewById(R.id.mondai17);
        mondai18 = (TextView) view.findViewById(R.id.mondai18);
        mondai19 = (TextView) view.findViewById(R.id.mondai19);
        mondai20 = (TextView) view.findViewById(R.id.mondai20);
        mondai21 = (TextView) view.findViewById(R.id.mondai21);
        mondai22 = (TextView) view.findViewById(R.id.mondai22);
        mondai23 = (TextView) view.findViewById(R.id.mondai23);
        mondai24 = (TextView) view.findViewById(R.id.mondai24);

        other01 = (Button) view.findViewById(R.id.other01);
        other02 = (Button) view.findViewById(R.id.other02);

        answer01 = (TextView) view.findViewById(R.id.answer01);
        marubatsu = (ImageView) view.findViewById(R.id.marubatsu);


        // Runs after every view reference is bound, because initialize writes to answer01,
        // highscore01 and marubatsu.
        initialize();


        other01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored during the 3-2-1 display. Once countflag is false, countDown has been
                // created, so the cancel calls in this dialog have a timer to stop.
                if (!countflag) {
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setMessage("初期画面に戻りますか？\n(広告が表示されることがあります)")
                            .setCancelable(false)
                            .setNeutralButton("キャンセル", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    alertDialog.dismiss();
                                }
                            })
                            .setPositiveButton("初期画面へ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Counts 2 toward the ad limit and shows an ad if the limit is
                                    // reached, then stops the clock before closing the activity.
                                    viewInterStitial(2);
                                    countDown.cancel();
                                    Base001Activity activity = (Base001Activity) getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            })
                            .setNegativeButton("やり直し", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Stops the running clock before initialize starts a new 3-2-1
                                    // and a new timer, so the old timer does not keep ticking
                                    // alongside the new one.
                                    countDown.cancel();
                                    initialize();
                                }
                            })
                            .show();
                }
            }
        });

        other02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!countflag) {
                    // The hint is looked up when the button is pressed, against the grid as it
                    // stands at that moment.
                    message = getHint();
                    if (message.isEmpty()) message = "消せる漢字がありません。";

                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("ヒント")
                            .setMessage(message + "\n\n(時間が5秒減ります)")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // The 5-second penalty is only recorded here; the timer's next
                                    // onTick subtracts it from the remaining time.
                                    countchange -= 5;
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Starts a round. It clears the grid, selection and score, reloads the high score and rebuilds
     * the word list for the current level. It then shows 3, 2 and 1 at one-second steps before
     * starting a 60-second timer and laying out the grid. The same fields are reused, so this
     * serves the first round and every retry.
     */
    private void initialize() {

        mojipage = 0;
        mojion = false;

        score = 0;

        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";
        mondai[0] = "";
        mondai[1] = "";
        mondai[2] = "";
        mondai[3] = "";

        answer01.setText("");

        // Read again each round, so a high score saved by onFinish in the previous round appears
        // here.
        highscore = data.getInt("HIGHSCORE", 0);
        highscore01.setText("HIGH" + "\n" + "SCORE" + "\n" + highscore);

        // データベースの準備
        if (helper == null) helper = new DBHelper(getActivity().getApplicationContext()
                , DBversion
                , DBasset
                , DBinsert);

        // 単語（問題）の設定
        sql = "SELECT * FROM word WHERE length(yomi) = 3 " +
                "AND kanji NOT like '%一%' " +
                "AND kanji NOT like '%二%' " +
                "AND kanji NOT like '%三%' " +
                "AND kanji NOT like '%四%' " +
                "AND kanji NOT like '%五%' " +
                "AND kanji NOT like '%六%' " +
                "AND kanji NOT like '%七%' " +
                "AND kanji NOT like '%八%' " +
                "AND kanji NOT like '%九%' " +
                "AND kanji NOT like '%十%';";
        // The query keeps words whose yomi is three characters long and drops any word that
        // contains one of the listed kanji numerals; its rows become the word pool.
        dbdata = helper.executeSQL(sql);


        // 制限漢字の設定
        switch (level) {
            // Levels 2 to 12 choose a kanken threshold for the allowed-kanji list. Level 2 keeps
            // only the value 100, and each later level lowers the minimum, so the list grows with
            // the level. Other levels leave sql unchanged and skip the filter below.
            case 2:
                sql = "SELECT kanji FROM list WHERE kanken == 100;";
                break;
            case 3:
                sql = "SELECT kanji FROM list WHERE kanken >= 90;";
                break;
            case 4:
                sql = "SELECT kanji FROM list WHERE kanken >= 80;";
                break;
            case 5:
                sql = "SELECT kanji FROM list WHERE kanken >= 70;";
                break;
            case 6:
                sql = "SELECT kanji FROM list WHERE kanken >= 60;";
                break;
            case 7:
                sql = "SELECT kanji FROM list WHERE kanken >= 50;";
                break;
            case 8:
                sql = "SELECT kanji FROM list WHERE kanken >= 40;";
                break;
            case 9:
                sql = "SELECT kanji FROM list WHERE kanken >= 30;";
                break;
            case 10:
                sql = "SELECT kanji FROM list WHERE kanken >= 25;";
                break;
            case 11:
                sql = "SELECT kanji FROM list WHERE kanken >= 20;";
                break;
            case 12:
                sql = "SELECT kanji FROM list WHERE kanken >= 15;";
                break;
        }
        if (level >= 2 && level <= 12) {
            limitdata = helper.executeSQL(sql);
            // Removes every word that has a character outside the allowed list. For each
            // character, limitflag starts true and is cleared when a match is found. If it stays
            // true, the word is removed, i steps back so the row that slid into position i is not
            // skipped, and the character loop ends. Example with three rows where row 1 is
            // dropped: i goes 0, then 1 (removed, back to 0), then 1 again, which is now the
            // former row 2.
            for (int i = 0; i < dbdata.size(); i++) {
                for (int j = 0; j < dbdata.get(i)[0].length(); j++) {
                    limitflag = true;
                    for (int k = 0; k < limitdata.size(); k++) {
                        // 制限漢字に含まれていれば残す
                        if (dbdata.get(i)[0].substring(j, j + 1).equals(limitdata.get(k)[0])) {
                            limitflag = false;
                            break;
                        }
                    }
                    if (limitflag) {
                        dbdata.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }

        // カウントダウン表示
        marubatsu.setImageResource(R.drawable.icon_3);
        // countflag is raised before the delayed steps are posted, so the buttons stay blocked for
        // the whole three seconds.
        marubatsu.setVisibility(View.VISIBLE);
        countflag = true;

        // Three Handler posts are chained, each one second after the previous one, so the round
        // itself begins about three seconds after initialize returns.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                marubatsu.setImageResource(R.drawable.icon_2);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        marubatsu.setImageResource(R.drawable.icon_1);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // countflag is cleared in the same run that creates countDown, so
                                // a button handler cannot see countflag false while countDown is
                                // still unset.
                                countflag = false;
                                marubatsu.setVisibility(View.INVISIBLE);

                                Log.d("dbdata>>>", dbdata.size() + "");

                                // カウントダウン
                                countchange = 0;

                                // A time change left over from the previous round was cleared just
                                // above, so the new round starts at exactly 60 seconds with one
                                // tick per second.
                                countDown = new CountDown(60000, 1000);
                                count01.setText("60");
                                countDown.start();

                                // answer is rebuilt from dbdata with one cloned row per word, so
                                // setMondai, checkAnswer and getHint all work from the filtered
                                // pool.
                                answer = new String[dbdata.size()][3];

                                // answer に問題をコピーする
                                for (int i = 0; i < dbdata.size(); i++) {
                                    answer[i] = dbdata.get(i).clone();
                                }

                                // 問題をランダムリストにする
                                choices.clear();

                                // point and the shuffled order are reset for each round; the loop
                                // below fills choices with 0 to answer.length-1 before shuffling
                                // it.
                                point = 0;
                                pickup = "";
                                // 0から+1ずつ数値を選択肢候補に格納
                                for (int i = 0; i < answer.length; i++) choices.add(i);

                                // shuffleでランダムに選択肢が並び替えられる
                                Collections.shuffle(choices);

                                // 問題を組み合わせる
                                setMondai(true);

                                Log.d("mondai[0]>>>", mondai[0] + "");

                                updateScreen();

                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }, 1000);


    }


    /**
     * Stacks the characters of each word onto the four columns in shuffled order, choosing at
     * random a column or pair of columns with room. Only one- and two-character words are placed;
     * longer entries stay in answer but get no cells. Nothing happens when arrangement is false.
     */
    private void setMondai(boolean arrangement) {

        Log.d("answer>>>", answer.length + "");

        if (arrangement) {
            // Current layer. A column has room while its length is at most k0*6+5, that is, while
            // it holds fewer than 6 characters per layer.
            int k0 = 0;
            for (int i = 0; i < answer.length; i++) {

                // For a one-character word with k0 = 0, a column qualifies while its length is at
                // most 5, so each column takes up to 6 characters before the layer grows. Example:
                // lengths 6, 4, 6 and 5 make options 2 and 4 (mondai[1] and mondai[3]) the
                // candidates.
                choices2.clear();

                // 1文字の漢字
                if (answer[choices.get(i)][0].length() == 1) {

                    // 4つのmondaiに対して追加が可能か調べる
                    if (mondai[0].length() <= k0 * 6 + 5) choices2.add(1);
                    if (mondai[1].length() <= k0 * 6 + 5) choices2.add(2);
                    if (mondai[2].length() <= k0 * 6 + 5) choices2.add(3);
                    if (mondai[3].length() <= k0 * 6 + 5) choices2.add(4);

                    // 格納できなければ、もう1段追加してみる
                    if (choices2.size() == 0) {

                        // A placement adds one character to a column at or below the limit, or two
                        // to a column at or below the limit minus one, so no column exceeds
                        // 6*(k0+1). After this increment the limit is 6*(k0+1)+5, which every
                        // column meets, so choices2 is not empty when get(0) is read below.
                        k0++;

                        // 4つのmondaiに対して追加が可能か調べる
                        if (mondai[0].length() <= k0 * 6 + 5) choices2.add(1);
                        if (mondai[1].length() <= k0 * 6 + 5) choices2.add(2);
                        if (mondai[2].length() <= k0 * 6 + 5) choices2.add(3);
                        if (mondai[3].length() <= k0 * 6 + 5) choices2.add(4);
                    }

                    // Shuffling the candidates and taking the first one is a uniform random pick
                    // among the columns with room.
                    Collections.shuffle(choices2);

                    point++;

                    // Option n puts the character on top of mondai[n-1].
                    switch (choices2.get(0)) {
                        case 1:
                            mondai[0] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                        case 2:
                            mondai[1] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                        case 3:
                            mondai[2] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                        case 4:
                            mondai[3] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                    }

                }

                // 2文字の漢字
                if (answer[choices.get(i)][0].length() == 2) {
                    // 4つのmondaiに対して追加が可能か調べる
                    // 同じ列に2文字格納
                    if (mondai[0].length() <= k0 * 6 + 4) choices2.add(4);
                    if (mondai[1].length() <= k0 * 6 + 4) choices2.add(5);
                    if (mondai[2].length() <= k0 * 6 + 4) choices2.add(6);
                    if (mondai[3].length() <= k0 * 6 + 4) choices2.add(7);
                    // 隣り合う2列に格納
                    if (mondai[0].length() <= k0 * 6 + 5 && mondai[1].length() <= k0 * 6 + 5) choices2.add(1);
                    if (mondai[1].length() <= k0 * 6 + 5 && mondai[2].length() <= k0 * 6 + 5) choices2.add(2);
                    if (mondai[2].length() <= k0 * 6 + 5 && mondai[3].length() <= k0 * 6 + 5) choices2.add(3);

                    // 格納できなければ、もう1段追加してみる
                    if (choices2.size() == 0) {

                        // This is the same layer step as for one-character words, and the same
                        // length bound guarantees at least one option afterwards.
                        k0++;

                        // 4つのmondaiに対して追加が可能か調べる
                        // 同じ列に2文字格納
                        if (mondai[0].length() <= k0 * 6 + 4) choices2.add(4);
                        if (mondai[1].length() <= k0 * 6 + 4) choices2.add(5);
                        if (mondai[2].length() <= k0 * 6 + 4) choices2.add(6);
                        if (mondai[3].length() <= k0 * 6 + 4) choices2.add(7);
                        // 隣り合う2列に格納
                        if (mondai[0].length() <= k0 * 6 + 5 && mondai[1].length() <= k0 * 6 + 5) choices2.add(1);
                        if (mondai[1].length() <= k0 * 6 + 5 && mondai[2].length() <= k0 * 6 + 5) choices2.add(2);
                        if (mondai[2].length() <= k0 * 6 + 5 && mondai[3].length() <= k0 * 6 + 5) choices2.add(3);
                    }

                    // Options 4 to 7 keep the word in mondai[option-4] and need two free places
                    // (limit k0*6+4). Options 1 to 3 split it across mondai[option-1] and
                    // mondai[option], each needing one place.
                    Collections.shuffle(choices2);

                    // point counts placed characters, so a two-character word adds 2.
                    point += 2;

                    // For a split word, the first character goes on top of the left column and the
                    // second on top of the right one. Each lands at its own column's height, so
                    // they share a row only when both columns were equally tall.
                    switch (choices2.get(0)) {
                        case 1:
                            mondai[0] += answer[choices.get(i)][0].substring(0, 1);
                            mondai[1] += answer[choices.get(i)][0].substring(1, 2);
                            break;
                        case 2:
                            mondai[1] += answer[choices.get(i)][0].substring(0, 1);
                            mondai[2] += answer[choices.get(i)][0].substring(1, 2);
                            break;
                        case 3:
                            mondai[2] += answer[choices.get(i)][0].substring(0, 1);
                            mondai[3] += answer[choices.get(i)][0].substring(1, 2);
                            break;
                        case 4:
                            // The second character is appended first, so the first character sits
                            // directly above it and the word reads top to bottom, which is the
                            // direction checkTap accepts for vertical selections.
                            mondai[0] += answer[choices.get(i)][0].substring(1, 2);
                            mondai[0] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                        case 5:
                            mondai[1] += answer[choices.get(i)][0].substring(1, 2);
                            mondai[1] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                        case 6:
                            mondai[2] += answer[choices.get(i)][0].substring(1, 2);
                            mondai[2] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                        case 7:
                            mondai[3] += answer[choices.get(i)][0].substring(1, 2);
                            mondai[3] += answer[choices.get(i)][0].substring(0, 1);
                            break;
                    }

                }
            }
        }
    }


    /**
     * Returns false as soon as any given character occurs in any of the four columns. It returns
     * true when none does, including when it is called with no arguments.
     */
    private boolean checksamekanji(String... kanji) {

        // 含まれる漢字を除外
        for (int i = 0; i < kanji.length; i++) {
            if (mondai[0].contains(kanji[i]) ||
                    mondai[1].contains(kanji[i]) ||
                    mondai[2].contains(kanji[i]) ||
                    mondai[3].contains(kanji[i])) {
                return false;
            }
        }

        return true;
    }


    /**
     * Copies the four column strings into the 24 cell views. mondai21 to mondai24 show index 0 of
     * columns 0 to 3, and each step up the layout (17-20, 13-16, 09-12, 05-08, 01-04) shows the
     * next index. Empty cells are blanked and given the moji0003 background.
     */
    private void updateScreen() {

        // Filled cells in the four tappable rows get the moji0002 background only when nothing is
        // selected, so the moji0001 highlight that changecolor sets on a selection survives a
        // redraw.
        if (mondai[0].length() >= 1) {
            mondai21.setText(mondai[0].substring(0, 1));
            if (youranswer.isEmpty()) {mondai21.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai21.setText(""); mondai21.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[0].length() >= 2) {
            mondai17.setText(mondai[0].substring(1, 2));
            if (youranswer.isEmpty()) {mondai17.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai17.setText(""); mondai17.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[0].length() >= 3) {
            mondai13.setText(mondai[0].substring(2, 3));
            if (youranswer.isEmpty()) {mondai13.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai13.setText(""); mondai13.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[0].length() >= 4) {
            mondai09.setText(mondai[0].substring(3, 4));
            if (youranswer.isEmpty()) {mondai09.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai09.setText(""); mondai09.setBackgroundResource(R.drawable.moji0003);}
        // The fifth and sixth rows are for display only. They keep the moji0003 background whether
        // filled or not, which matches checkTap never reporting them.
        if (mondai[0].length() >= 5) {
            mondai05.setText(mondai[0].substring(4, 5));
            if (youranswer.isEmpty()) {mondai05.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai05.setText(""); mondai05.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[0].length() >= 6) {
            mondai01.setText(mondai[0].substring(5, 6));
            if (youranswer.isEmpty()) {mondai01.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai01.setText(""); mondai01.setBackgroundResource(R.drawable.moji0003);}

        if (mondai[1].length() >= 1) {
            mondai22.setText(mondai[1].substring(0, 1));
            if (youranswer.isEmpty()) {mondai22.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai22.setText(""); mondai22.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[1].length() >= 2) {
            mondai18.setText(mondai[1].substring(1, 2));
            if (youranswer.isEmpty()) {mondai18.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai18.setText(""); mondai18.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[1].length() >= 3) {
            mondai14.setText(mondai[1].substring(2, 3));
            if (youranswer.isEmpty()) {mondai14.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai14.setText(""); mondai14.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[1].length() >= 4) {
            mondai10.setText(mondai[1].substring(3, 4));
            if (youranswer.isEmpty()) {mondai10.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai10.setText(""); mondai10.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[1].length() >= 5) {
            mondai06.setText(mondai[1].substring(4, 5));
            if (youranswer.isEmpty()) {mondai06.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai06.setText(""); mondai06.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[1].length() >= 6) {
            mondai02.setText(mondai[1].substring(5, 6));
            if (youranswer.isEmpty()) {mondai02.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai02.setText(""); mondai02.setBackgroundResource(R.drawable.moji0003);}

        if (mondai[2].length() >= 1) {
            mondai23.setText(mondai[2].substring(0, 1));
            if (youranswer.isEmpty()) {mondai23.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai23.setText(""); mondai23.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[2].length() >= 2) {
            mondai19.setText(mondai[2].substring(1, 2));
            if (youranswer.isEmpty()) {mondai19.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai19.setText(""); mondai19.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[2].length() >= 3) {
            mondai15.setText(mondai[2].substring(2, 3));
            if (youranswer.isEmpty()) {mondai15.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai15.setText(""); mondai15.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[2].length() >= 4) {
            mondai11.setText(mondai[2].substring(3, 4));
            if (youranswer.isEmpty()) {mondai11.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai11.setText(""); mondai11.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[2].length() >= 5) {
            mondai07.setText(mondai[2].substring(4, 5));
            if (youranswer.isEmpty()) {mondai07.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai07.setText(""); mondai07.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[2].length() >= 6) {
            mondai03.setText(mondai[2].substring(5, 6));
            if (youranswer.isEmpty()) {mondai03.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai03.setText(""); mondai03.setBackgroundResource(R.drawable.moji0003);}

        if (mondai[3].length() >= 1) {
            mondai24.setText(mondai[3].substring(0, 1));
            if (youranswer.isEmpty()) {mondai24.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai24.setText(""); mondai24.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[3].length() >= 2) {
            mondai20.setText(mondai[3].substring(1, 2));
            if (youranswer.isEmpty()) {mondai20.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai20.setText(""); mondai20.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[3].length() >= 3) {
            mondai16.setText(mondai[3].substring(2, 3));
            if (youranswer.isEmpty()) {mondai16.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai16.setText(""); mondai16.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[3].length() >= 4) {
            mondai12.setText(mondai[3].substring(3, 4));
            if (youranswer.isEmpty()) {mondai12.setBackgroundResource(R.drawable.moji0002);}
        } else {mondai12.setText(""); mondai12.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[3].length() >= 5) {
            mondai08.setText(mondai[3].substring(4, 5));
            if (youranswer.isEmpty()) {mondai08.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai08.setText(""); mondai08.setBackgroundResource(R.drawable.moji0003);}
        if (mondai[3].length() >= 6) {
            mondai04.setText(mondai[3].substring(5, 6));
            if (youranswer.isEmpty()) {mondai04.setBackgroundResource(R.drawable.moji0003);}
        } else {mondai04.setText(""); mondai04.setBackgroundResource(R.drawable.moji0003);}

        // The score label is refreshed on every redraw, so checkAnswer only has to change the
        // field.
        score01.setText("SCORE" + "\n" + score);
    }


    /**
     * Finds a word that can be spelled right now and returns it with its reading, or an empty
     * string if there is none. Entries in hint are tried first, and a fitting one comes back with
     * its meaning. If none fits, the words in answer are tried and the first fit is returned
     * without the meaning. A word fits when its characters sit in tappable cells as one vertical
     * run read top down or one horizontal run read left to right.
     */
    private String getHint() {

        // hintnum[j] holds the 0-based cell (row*4 + column) of character j, or -1; there are four
        // slots, one per character of a word up to four long.
        int[] hintnum = {-1, -1, -1, -1};

        // ヒント候補から、ヒントに適した漢字を調べる
        String hintanswer = "";
        // hintnum is reset for each candidate so that positions found for the previous word do not
        // carry over.
        for (int i = 0; i < hint.length; i++) {

            // hintnum[]を初期化
            hintnum[0] = -1;
            hintnum[1] = -1;
            hintnum[2] = -1;
            hintnum[3] = -1;

            // 単語一部が問題に含まれているか調べる
            for (int j = 0; j < hint[i].length(); j++) {
                String hintwork = hint[i].substring(j, j + 1);

                for (int k = 0; k < 4; k++) {
                    // Each character is looked up in columns 0 to 3 in order and keeps the first
                    // hit; indexOf gives its lowest occurrence in that column.
                    if (hintnum[j] <= -1) {
                        hintnum[j] = mondai[k].indexOf(hintwork);
                        // Only positions 0 to 3 can be tapped. Example: a character at index 2 of
                        // mondai[1] gives 2*4+1 = 9, the cell checkTap calls "10". A hit at index
                        // 4 or higher is dropped, and the next column is tried.
                        if (hintnum[j] >= 0 && hintnum[j] <= 3) {
                            hintnum[j] = hintnum[j] * 4 + k;
                        } else {
                            hintnum[j] = -1;
                        }
                    }
                }
            }

            // 4文字の場合
            if (hint[i].length() == 4 && hintnum[0] >= 0 && hintnum[1] >= 0 && hintnum[2] >= 0 && hintnum[3] >= 0) {

                // 縦列
                if (hintnum[0] == hintnum[1] + 4 && hintnum[1] == hintnum[2] + 4 && hintnum[2] == hintnum[3] + 4) {
                    // Vertical run: each character is exactly one row (4 cells) above the next,
                    // for example cells 12, 8, 4 and 0 down column 0.
                    hintanswer = hint[i] + " = ";

                    // 意味を取得
                    for (int j = 0; j < answer.length; j++) {

                        if (hint[i].equals(answer[j][0])) {
                            hintanswer += answer[j][1];
                            if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                            break;
                        }
                    }
                    // The first candidate that fits ends the search, and later hint entries are
                    // not examined.
                    break;

                    // 横行
                } else if (hintnum[0] / 4 == hintnum[1] / 4 && hintnum[1] / 4 == hintnum[2] / 4 && hintnum[2] / 4 == hintnum[3] / 4 &&
                        hintnum[0] == hintnum[1] - 1 && hintnum[1] == hintnum[2] - 1 && hintnum[2] == hintnum[3] - 1) {
                    // Horizontal run: all characters are in one row (same cell/4) at consecutive
                    // columns, for example cells 8, 9, 10 and 11 across the third row.
                    hintanswer = hint[i] + " = ";

                    // 意味を取得
                    for (int j = 0; j < answer.length; j++) {

                        if (hint[i].equals(answer[j][0])) {
                            hintanswer += answer[j][1];
                            if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                            break;
                        }
                    }
                    break;
                }
            }

            // 3文字の場合
            if (hint[i].length() == 3 && hintnum[0] >= 0 && hintnum[1] >= 0 && hintnum[2] >= 0) {

                // 縦列
                if (hintnum[0] == hintnum[1] + 4 && hintnum[1] == hintnum[2] + 4) {
                    // The same vertical test for three characters, for example cells 9, 5 and 1
                    // down column 1.
                    hintanswer = hint[i] + " = ";

                    // 意味を取得
                    for (int j = 0; j < answer.length; j++) {

                        if (hint[i].equals(answer[j][0])) {
                            hintanswer += answer[j][1];
                            if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                            break;
                        }
                    }
                    break;

                    // 横列
                } else if (hintnum[0] / 4 == hintnum[1] / 4 && hintnum[1] / 4 == hintnum[2] / 4 &&
                        hintnum[0] == hintnum[1] - 1 && hintnum[1] == hintnum[2] - 1) {
                    // Three cells in one row, left to right, for example 4, 5 and 6.
                    hintanswer = hint[i] + " = ";

                    // 意味を取得
                    for (int j = 0; j < answer.length; j++) {

                        if (hint[i].equals(answer[j][0])) {
                            hintanswer += answer[j][1];
                            if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                            break;
                        }
                    }
                    break;
                }
            }

            // 2文字の場合
            if (hint[i].length() == 2 && hintnum[0] >= 0 && hintnum[1] >= 0) {

                // 縦列
                if (hintnum[0] == hintnum[1] + 4) {
                    // Two characters fit vertically when the first is directly above the second,
                    // for example cells 6 and 2.
                    hintanswer = hint[i] + " = ";

                    // 意味を取得
                    for (int j = 0; j < answer.length; j++) {

                        if (hint[i].equals(answer[j][0])) {
                            hintanswer += answer[j][1];
                            if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                            break;
                        }
                    }
                    break;

                    // 横列
                } else if (hintnum[0] / 4 == hintnum[1] / 4 && hintnum[0] == hintnum[1] - 1) {
                    // The row check on cell/4 keeps cells 3 and 4 from counting as neighbours:
                    // cell 3 ends the bottom row, and cell 4 starts the next row up.
                    hintanswer = hint[i] + " = ";

                    // 意味を取得
                    for (int j = 0; j < answer.length; j++) {

                        if (hint[i].equals(answer[j][0])) {
                            hintanswer += answer[j][1];
                            if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                            break;
                        }
                    }
                    break;
                }
            }

            // 1文字の場合
            if (hint[i].length() == 1 && hintnum[0] >= 0) {
                // A one-character word fits whenever its character sits in any tappable cell.
                hintanswer = hint[i] + " = ";

                // 意味を取得
                for (int j = 0; j < answer.length; j++) {

                    if (hint[i].equals(answer[j][0])) {
                        hintanswer += answer[j][1];
                        if (!answer[j][2].isEmpty()) hintanswer += "\n\n[意味]\n" + answer[j][2];
                        break;
                    }
                }
                break;
            }

        }

        // ヒント候補で見つからなければ、全単語から探す
        if (hintanswer.isEmpty()) {
            // Fallback over every word of the round, including words already cleared; the first
            // word that fits is returned at once with only its reading.
            for (int i = 0; i < answer.length; i++) {

                // hintnum[]を初期化
                hintnum[0] = -1;
                hintnum[1] = -1;
                hintnum[2] = -1;
                hintnum[3] = -1;

                // 単語一部が問題に含まれているか調べる
                for (int j = 0; j < answer[i][0].length(); j++) {
                    String hintwork = answer[i][0].substring(j, j + 1);

                    for (int k = 0; k < 4; k++) {
                        if (hintnum[j] <= -1) {
                            hintnum[j] = mondai[k].indexOf(hintwork);
                            if (hintnum[j] >= 0 && hintnum[j] <= 3) {
                                hintnum[j] = hintnum[j] * 4 + k;
                            } else {
                                hintnum[j] = -1;
                            }
                        }
                    }
                }

                if (answer[i][0].length() == 3 && hintnum[0] >= 0 && hintnum[1] >= 0 && hintnum[2] >= 0 && hintnum[3] >= 0) {

                    // 縦列
                    if (hintnum[0] == hintnum[1] + 4 && hintnum[1] == hintnum[2] + 4 && hintnum[2] == hintnum[3] + 4) {
                        hintanswer = answer[i][0] + " = " + answer[i][1];
                        return hintanswer;

                        // 横行
                    } else if (hintnum[0] / 4 == hintnum[1] / 4 && hintnum[1] / 4 == hintnum[2] / 4 && hintnum[2] / 4 == hintnum[3] / 4 &&
                            hintnum[0] == hintnum[1] - 1 && hintnum[1] == hintnum[2] - 1 && hintnum[2] == hintnum[3] - 1) {
                        hintanswer = answer[i][0] + " = " + answer[i][1];
                        return hintanswer;
                    }
                }

                // 3文字の場合
                if (answer[i][0].length() == 3 && hintnum[0] >= 0 && hintnum[1] >= 0 && hintnum[2] >= 0) {

                    // 縦列
                    if (hintnum[0] == hintnum[1] + 4 && hintnum[1] == hintnum[2] + 4) {
                        // Three characters stacked down one column, in the top-down order that
                        // checkTap accepts.
                        hintanswer = answer[i][0] + " = " + answer[i][1];
                        return hintanswer;

                        // 横列
                    } else if (hintnum[0] / 4 == hintnum[1] / 4 && hintnum[1] / 4 == hintnum[2] / 4 &&
                            hintnum[0] == hintnum[1] - 1 && hintnum[1] == hintnum[2] - 1) {
                        hintanswer = answer[i][0] + " = " + answer[i][1];
                        return hintanswer;
                    }
                }

                // 2文字の場合
                if (answer[i][0].length() == 2 && hintnum[0] >= 0 && hintnum[1] >= 0) {

                    // 縦列
                    if (hintnum[0] == hintnum[1] + 4) {
                        hintanswer = answer[i][0] + " = " + answer[i][1];
                        return hintanswer;

                        // 横列
                    } else if (hintnum[0] / 4 == hintnum[1] / 4 && hintnum[0] == hintnum[1] - 1) {
                        hintanswer = answer[i][0] + " = " + answer[i][1];
                        return hintanswer;
                    }
                }

                // 1文字の場合
                if (answer[i][0].length() == 1 && hintnum[0] >= 0) {
                    // Any single-character word still sitting in a tappable cell fits.
                    hintanswer = answer[i][0] + " = " + answer[i][1];
                    return hintanswer;
                }
            }
        }
        // Empty when no word fits. checkAnswer treats that as a round that cannot continue, and
        // the hint button shows a fixed message instead.
        return hintanswer;
    }


    /**
     * Compares youranswer3 with every word. On a match it shows the circle and the reading, adds
     * one point per selected cell, grants 3 seconds, removes the selected cells and clears the
     * selection. On a miss it shows the cross and takes away 3 seconds. It then ends the round if
     * the grid is empty, or warns when getHint finds no spellable word.
     */
    private void checkAnswer() {

        boolean ans = false;
        String name = "";

        // 答え合わせ
        for (int i = 0; i < answer.length; i++) {
            // Every row is checked, and the loop does not stop at the first hit, so a word stored
            // more than once still counts as a match.
            if (youranswer3.equals(answer[i][0])) {
                ans = true;

                // Only the first matching row supplies the text shown in answer01.
                if (name.isEmpty()) name = answer[i][0] + " ＝ " + answer[i][1];
            }
        }

        // 答え合わせ結果
        if (ans) {
            marubatsu.setImageResource(R.drawable.icon_maru);
            answer01.setText(name);

            // This is an assignment, not an addition: the 3-second bonus replaces any adjustment
            // still pending, including an unapplied hint or miss penalty.
            countchange = 3;

            // スコア
            score += youranswer.length() / 2;

            // 消した漢字を抜く
            for (int i = 0; i < youranswer.length(); i = i + 2) {
                // The score has already grown by one per cell, so a three-cell word adds 3. Cells
                // are then removed in selection order. checkTap accepts vertical runs only top
                // down and horizontal runs only left to right, so within a column the higher index
                // goes first and the lower targets keep their positions. Example: "1309" removes
                // index 3 of mondai[0], then index 2.
                switch (youranswer.substring(i, i + 2)) {
                    case "01":
                        mondai[0] = mondai[0].substring(1);
                        break;
                    case "02":
                        mondai[1] = mondai[1].substring(1);
                        break;
                    case "03":
                        mondai[2] = mondai[2].substring(1);
                        break;
                    case "04":
                        mondai[3] = mondai[3].substring(1);
                        break;
                    case "05":
                        // Cutting out index 1 lets every character above it drop one row.
                        mondai[0] = mondai[0].substring(0, 1) + mondai[0].substring(2);
                        break;
                    case "06":
                        mondai[1] = mondai[1].substring(0, 1) + mondai[1].substring(2);
                        break;
                    case "07":
                        mondai[2] = mondai[2].substring(0, 1) + mondai[2].substring(2);
                        break;
                    case "08":
                        mondai[3] = mondai[3].substring(0, 1) + mondai[3].substring(2);
                        break;
                    case "09":
                        mondai[0] = mondai[0].substring(0, 2) + mondai[0].substring(3);
                        break;
                    case "10":
                        mondai[1] = mondai[1].substring(0, 2) + mondai[1].substring(3);
                        break;
                    case "11":
                        mondai[2] = mondai[2].substring(0, 2) + mondai[2].substring(3);
                        break;
                    case "12":
                        mondai[3] = mondai[3].substring(0, 2) + mondai[3].substring(3);
                        break;
                    case "13":
                        mondai[0] = mondai[0].substring(0, 3) + mondai[0].substring(4);
                        break;
                    case "14":
                        mondai[1] = mondai[1].substring(0, 3) + mondai[1].substring(4);
                        break;
                    case "15":
                        mondai[2] = mondai[2].substring(0, 3) + mondai[2].substring(4);
                        break;
                    case "16":
                        mondai[3] = mondai[3].substring(0, 3) + mondai[3].substring(4);
                        break;
                }
            }

            mojion = false;
            mojipage = 1;

            // 色を戻す
            for (int i = 1; i < 17; i++) {
                changecolor(i, false);
            }

            youranswer = "";
            youranswer2 = "";
            youranswer3 = "";

        } else {
            marubatsu.setImageResource(R.drawable.icon_batsu);
            // A miss subtracts from the pending change, so two misses before the next tick cost 6
            // seconds. The selection and its highlight are kept.
            countchange -= 3;
        }

        // The mark is shown for both outcomes and hidden by the post below after 500 ms.
        marubatsu.setVisibility(View.VISIBLE);


        // ○×の表示を消す
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                marubatsu.setVisibility(View.INVISIBLE);

            }
        }, 500);


        youranswer2 = "";


        // A clear needs every column to be empty, including characters above the sixth row that
        // were never drawn.
        if (mondai[0].length() == 0 && mondai[1].length() == 0 && mondai[2].length() == 0 && mondai[3].length() == 0) {
            // クリアの場合
            // The clock stops here, so a clear dialog left open cannot run into the game over.
            countDown.cancel();

            // A clear counts 2 toward the ad limit, the same as leaving through the menu.
            viewInterStitial(2);

            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Congraturations!!")
                    .setMessage("クリアしました。")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            countDown.cancel();
                            Base001Activity activity = (Base001Activity) getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    })
                    .show();
        } else if (getHint().isEmpty()) {
            // ヒントがない場合

            message = "詰んだ可能性が高いです。読める漢字が残っていると思われる場合は、トップページより申請してください。";
            // Shown when getHint finds nothing spellable. The timer keeps running, so the round
            // still ends through onFinish.
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("お知らせ")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            alertDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Maps a touch point to a cell number from "01" to "16". It returns "" when the point lies
     * outside the 4 by 4 tappable area or on a cell whose column is too short to reach it. It may
     * also append the cell to youranswer and highlight it: always for the first cell, and later
     * only when the cell is not yet selected and connects to the selection.
     */
    private String checkTap(float x, float y) {
        String result = "";

        // タッチしたマスを調べる（最初に該当したマスの文字がなければ空）
        // 上から1段目
        if (x >= full_width * (firstx + sizex * 0) / 100 && x <= full_width * (firstx + sizex * (0 + 1)) / 100
                && y >= full_height * (firsty + sizey * 0) / 100 && y <= full_height * (firsty + sizey * (0 + 1)) / 100) {
            // Bounds are in pixels. On a 1080 by 1920 screen, the top row spans y from 748.8 to
            // 979.2 and the first column spans x from 108 to 324. On an exact border, the earlier
            // test in this else-if chain wins.
            if (mondai[0].length() >= 4) result = "13";
        } else if (x >= full_width * (firstx + sizex * 1) / 100 && x <= full_width * (firstx + sizex * (1 + 1)) / 100
                && y >= full_height * (firsty + sizey * 0) / 100 && y <= full_height * (firsty + sizey * (0 + 1)) / 100) {
            if (mondai[1].length() >= 4) result = "14";
        } else if (x >= full_width * (firstx + sizex * 2) / 100 && x <= full_width * (firstx + sizex * (2 + 1)) / 100
                && y >= full_height * (firsty + sizey * 0) / 100 && y <= full_height * (firsty + sizey * (0 + 1)) / 100) {
            if (mondai[2].length() >= 4) result = "15";
        } else if (x >= full_width * (firstx + sizex * 3) / 100 && x <= full_width * (firstx + sizex * (3 + 1)) / 100
                && y >= full_height * (firsty + sizey * 0) / 100 && y <= full_height * (firsty + sizey * (0 + 1)) / 100) {
            if (mondai[3].length() >= 4) result = "16";
        }
        // 上から2段目
        else if (x >= full_width * (firstx + sizex * 0) / 100 && x <= full_width * (firstx + sizex * (0 + 1)) / 100
                && y >= full_height * (firsty + sizey * 1) / 100 && y <= full_height * (firsty + sizey * (1 + 1)) / 100) {
            if (mondai[0].length() >= 3) result = "09";
        } else if (x >= full_width * (firstx + sizex * 1) / 100 && x <= full_width * (firstx + sizex * (1 + 1)) / 100
                && y >= full_height * (firsty + sizey * 1) / 100 && y <= full_height * (firsty + sizey * (1 + 1)) / 100) {
            if (mondai[1].length() >= 3) result = "10";
        } else if (x >= full_width * (firstx + sizex * 2) / 100 && x <= full_width * (firstx + sizex * (2 + 1)) / 100
                && y >= full_height * (firsty + sizey * 1) / 100 && y <= full_height * (firsty + sizey * (1 + 1)) / 100) {
            if (mondai[2].length() >= 3) result = "11";
        } else if (x >= full_width * (firstx + sizex * 3) / 100 && x <= full_width * (firstx + sizex * (3 + 1)) / 100
                && y >= full_height * (firsty + sizey * 1) / 100 && y <= full_height * (firsty + sizey * (1 + 1)) / 100) {
            if (mondai[3].length() >= 3) result = "12";
        }
        // 上から3段目
        else if (x >= full_width * (firstx + sizex * 0) / 100 && x <= full_width * (firstx + sizex * (0 + 1)) / 100
                && y >= full_height * (firsty + sizey * 2) / 100 && y <= full_height * (firsty + sizey * (2 + 1)) / 100) {
            if (mondai[0].length() >= 2) result = "05";
        } else if (x >= full_width * (firstx + sizex * 1) / 100 && x <= full_width * (firstx + sizex * (1 + 1)) / 100
                && y >= full_height * (firsty + sizey * 2) / 100 && y <= full_height * (firsty + sizey * (2 + 1)) / 100) {
            if (mondai[1].length() >= 2) result = "06";
        } else if (x >= full_width * (firstx + sizex * 2) / 100 && x <= full_width * (firstx + sizex * (2 + 1)) / 100
                && y >= full_height * (firsty + sizey * 2) / 100 && y <= full_height * (firsty + sizey * (2 + 1)) / 100) {
            if (mondai[2].length() >= 2) result = "07";
        } else if (x >= full_width * (firstx + sizex * 3) / 100 && x <= full_width * (firstx + sizex * (3 + 1)) / 100
                && y >= full_height * (firsty + sizey * 2) / 100 && y <= full_height * (firsty + sizey * (2 + 1)) / 100) {
            if (mondai[3].length() >= 2) result = "08";
        }
        // 上から4段目
        else if (x >= full_width * (firstx + sizex * 0) / 100 && x <= full_width * (firstx + sizex * (0 + 1)) / 100
                && y >= full_height * (firsty + sizey * 3) / 100 && y <= full_height * (firsty + sizey * (3 + 1)) / 100) {
            // Bottom row, from 75% to 87% of the height: cells 01 to 04, which exist once their
            // column holds at least one character.
            if (mondai[0].length() >= 1) result = "01";
        } else if (x >= full_width * (firstx + sizex * 1) / 100 && x <= full_width * (firstx + sizex * (1 + 1)) / 100
                && y >= full_height * (firsty + sizey * 3) / 100 && y <= full_height * (firsty + sizey * (3 + 1)) / 100) {
            if (mondai[1].length() >= 1) result = "02";
        } else if (x >= full_width * (firstx + sizex * 2) / 100 && x <= full_width * (firstx + sizex * (2 + 1)) / 100
                && y >= full_height * (firsty + sizey * 3) / 100 && y <= full_height * (firsty + sizey * (3 + 1)) / 100) {
            if (mondai[2].length() >= 1) result = "03";
        } else if (x >= full_width * (firstx + sizex * 3) / 100 && x <= full_width * (firstx + sizex * (3 + 1)) / 100
                && y >= full_height * (firsty + sizey * 3) / 100 && y <= full_height * (firsty + sizey * (3 + 1)) / 100) {
            if (mondai[3].length() >= 1) result = "04";
        }

        // 最初の1文字目
        if (youranswer.length() == 0) {
            // With no selection, the cell starts one. If the cell is "", youranswer stays empty
            // and nothing is highlighted.
            youranswer += result;

            if (result.length() != 0) changecolor(Integer.parseInt(result, 10), true);
            Log.d("youranswer", youranswer);
            return result;
        }

        // 選択済みのマスの場合は何もしない
        if (youranswer.contains(result)) {
            // contains alone is not enough: in "0105" the text "10" appears across the pair
            // boundary, so the loop accepts only a whole two-digit pair. When result is "",
            // contains is true for every pair and the method returns here, so an empty result
            // never reaches the switch.
            for (int i = 0; i < youranswer.length() / 2; i++) {
                if (youranswer.substring(i * 2, i * 2 + 2).contains(result)) return result;
            }
        }


        // それまでに選択したマスと繋がるか調べる
        boolean onaji = true;
        // A cell is accepted only when the last selected cell is its left or upper neighbour, and
        // every earlier cell lies in the same row to its left or in the same column above it. Runs
        // therefore grow only rightward or downward: 13, 09, 05 is accepted, but 06 after that run
        // is rejected because 13 and 09 are not cell 14.
        switch (result) {
            // Cell 01 has no left neighbour, so only a vertical run in column 0 ending at 05 leads
            // here, such as 09, 05, 01.
            case "01":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 5) continue;
                    } else {
                        if (a == 9 ||
                                a == 13) continue;
                    }
                    onaji = false;
                }
                break;

            case "02":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 1 ||
                                a == 6) continue;
                    } else {
                        if (a == 10 ||
                                a == 14) continue;
                    }
                    onaji = false;
                }
                break;

            // Earlier cells may be 01 (the row to the left) or 11 and 15 (the column above), so
            // both 01, 02, 03 and 15, 11, 07, 03 are accepted.
            case "03":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 2 ||
                                a == 7) continue;
                    } else {
                        if (a == 1 ||
                                a == 11 ||
                                a == 15) continue;
                    }
                    onaji = false;
                }
                break;

            case "04":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 3 ||
                                a == 8) continue;
                    } else {
                        if (a == 1 ||
                                a == 2 ||
                                a == 12 ||
                                a == 16) continue;
                    }
                    onaji = false;
                }
                break;

            case "05":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 9) continue;
                    } else {
                        if (a == 13) continue;
                    }
                    onaji = false;
                }
                break;

            case "06":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 5 ||
                                a == 10) continue;
                    } else {
                        if (a == 14) continue;
                    }
                    onaji = false;
                }
                break;

            case "07":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 6 ||
                                a == 11) continue;
                    } else {
                        if (a == 5 ||
                                a == 15) continue;
                    }
                    onaji = false;
                }
                break;

            case "08":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 7 ||
                                a == 12) continue;
                    } else {
                        if (a == 5 ||
                                a == 6 ||
                                a == 16) continue;
                    }
                    onaji = false;
                }
                break;

            // Cell 09 can only be the second cell, directly under 13; any longer selection fails
            // because no earlier cell is allowed.
            case "09":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 13) continue;
                    }
                    onaji = false;
                }
                break;

            case "10":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 9 ||
                                a == 14) continue;
                    }
                    onaji = false;
                }
                break;

            case "11":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 10 ||
                                a == 15) continue;
                    } else {
                        if (a == 9) continue;
                    }
                    onaji = false;
                }
                break;

            case "12":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 11 ||
                                a == 16) continue;
                    } else {
                        if (a == 9 ||
                                a == 10) continue;
                    }
                    onaji = false;
                }
                break;

            case "13": // 左上のマスは最初の1文字目にしかならない
                onaji = false;
                break;

            case "14":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 13) continue;
                    }
                    onaji = false;
                }
                break;

            case "15":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 14) continue;
                    } else {
                        if (a == 13) continue;
                    }
                    onaji = false;
                }
                break;

            case "16":
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int a = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {
                        if (a == 15) continue;
                    } else {
                        if (a == 13 ||
                                a == 14) continue;
                    }
                    onaji = false;
                }
                break;

        }
        // A connected cell is appended and highlighted. A rejected cell leaves the selection
        // unchanged but is still returned.
        if (onaji) {
            youranswer += result;
            changecolor(Integer.parseInt(result, 10), true);
        }
        Log.d("youranswer", youranswer);

        return result;
    }

    /**
     * Sets the highlighted (moji0001) or normal (moji0002) background of cell num, using the same
     * numbering as youranswer: cell 1 is mondai21 at the bottom left, cell 5 is mondai17 above it,
     * and cell 13 is mondai09. Numbers outside 1 to 16 do nothing.
     */
    private void changecolor(int num, boolean flg) {
        switch (num) {
            case 1:
                if (flg) mondai21.setBackgroundResource(R.drawable.moji0001);
                else mondai21.setBackgroundResource(R.drawable.moji0002);
                break;
            case 2:
                if (flg) mondai22.setBackgroundResource(R.drawable.moji0001);
                else mondai22.setBackgroundResource(R.drawable.moji0002);
                break;
            case 3:
                if (flg) mondai23.setBackgroundResource(R.drawable.moji0001);
                else mondai23.setBackgroundResource(R.drawable.moji0002);
                break;
            case 4:
                if (flg) mondai24.setBackgroundResource(R.drawable.moji0001);
                else mondai24.setBackgroundResource(R.drawable.moji0002);
                break;
            case 5:
                if (flg) mondai17.setBackgroundResource(R.drawable.moji0001);
                else mondai17.setBackgroundResource(R.drawable.moji0002);
                break;
            case 6:
                if (flg) mondai18.setBackgroundResource(R.drawable.moji0001);
                else mondai18.setBackgroundResource(R.drawable.moji0002);
                break;
            case 7:
                if (flg) mondai19.setBackgroundResource(R.drawable.moji0001);
                else mondai19.setBackgroundResource(R.drawable.moji0002);
                break;
            case 8:
                if (flg) mondai20.setBackgroundResource(R.drawable.moji0001);
                else mondai20.setBackgroundResource(R.drawable.moji0002);
                break;
            case 9:
                if (flg) mondai13.setBackgroundResource(R.drawable.moji0001);
                else mondai13.setBackgroundResource(R.drawable.moji0002);
                break;
            case 10:
                if (flg) mondai14.setBackgroundResource(R.drawable.moji0001);
                else mondai14.setBackgroundResource(R.drawable.moji0002);
                break;
            case 11:
                if (flg) mondai15.setBackgroundResource(R.drawable.moji0001);
                else mondai15.setBackgroundResource(R.drawable.moji0002);
                break;
            case 12:
                if (flg) mondai16.setBackgroundResource(R.drawable.moji0001);
                else mondai16.setBackgroundResource(R.drawable.moji0002);
                break;
            case 13:
                if (flg) mondai09.setBackgroundResource(R.drawable.moji0001);
                else mondai09.setBackgroundResource(R.drawable.moji0002);
                break;
            case 14:
                if (flg) mondai10.setBackgroundResource(R.drawable.moji0001);
                else mondai10.setBackgroundResource(R.drawable.moji0002);
                break;
            case 15:
                if (flg) mondai11.setBackgroundResource(R.drawable.moji0001);
                else mondai11.setBackgroundResource(R.drawable.moji0002);
                break;
            case 16:
                if (flg) mondai12.setBackgroundResource(R.drawable.moji0001);
                else mondai12.setBackgroundResource(R.drawable.moji0002);
                break;
        }
    }


    /**
     * Adds value to the stored ad counter. When an ad is loaded and the counter has reached the
     * inter_limit resource, it shows the interstitial and resets the counter to 0. The counter is
     * saved either way, so points build up across rounds and launches until an ad can be shown;
     * with a limit of 4, two cleared rounds at 2 each reach it.
     */
    private void viewInterStitial(int value) {
        interpoint = data.getInt("INTER", 0);
        interpoint += value;

        if (mInterstitialAd.isLoaded() && interpoint >= Integer.parseInt(getString(R.string.inter_limit), 10)) {
            interpoint = 0;
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        editor.putInt("INTER", interpoint);
        editor.apply();


    }

    /**
     * Current local time as a 14-digit yyyyMMddHHmmss string in the device's default locale.
     */
    private String getToday() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(date);
    }


    /**
     * Counts down the round and folds in the pending countchange. Whenever countchange is
     * non-zero, onTick replaces this timer with one whose length includes the change. onFinish
     * either restarts the clock for a late bonus or ends the round. Both read and write the
     * fragment's countDown field directly.
     */
    class CountDown extends CountDownTimer {
        /**
         * Length in seconds of the replacement timer being started.
         */
        int temp;

        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // A bonus that arrived after the last tick restarts the clock with just those seconds.
            // A pending penalty is not applied here, and the round ends.
            if (countchange > 0) {
                countDown.cancel();

                temp = countchange;
                countchange = 0;

                // カウントダウン
                countDown = new CountDown(temp * 1000, 1000);
                count01.setText(temp + "");
                countDown.start();
            } else {

                // Game over: the label shows 0, an ad is shown if one is loaded (without going
                // through the ad counter), and the high score is saved only when it is beaten.
                count01.setText(0 + "");

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                if (highscore < score) {
                    highscore = score;
                    highscore01.setText("HIGH" + "\n" + "SCORE" + "\n" + highscore);
                    editor.putInt("HIGHSCORE", highscore);
                    editor.apply();

                }

                // After 700 ms the grid is emptied and redrawn, and the retry dialog appears; it
                // cannot be dismissed without choosing one of its buttons.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mondai[0] = "";
                        mondai[1] = "";
                        mondai[2] = "";
                        mondai[3] = "";

                        updateScreen();

                        countDown.cancel();
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle("ゲームオーバー")
                                .setMessage("もう一度挑戦しますか？")
                                .setCancelable(false)
                                .setNeutralButton("やめる", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        countDown.cancel();
                                        Base001Activity activity = (Base001Activity) getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                })
                                .setPositiveButton("挑戦する", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // Retry cancels the finished timer and runs initialize,
                                        // which resets countchange before the new timer starts.
                                        countDown.cancel();
                                        initialize();
                                    }
                                })
                                .show();
                    }
                }, 700);
            }
        }

        // インターバルで呼ばれる（countDownInterval毎）
        // 引数：残り時間
        @Override
        public void onTick(long millisUntilFinished) {

            // With no pending change, the label shows the remaining seconds rounded up, so 59,400
            // ms shows 60.
            if (countchange == 0) {
                count01.setText(String.valueOf((int) Math.ceil((double) millisUntilFinished / 1000)));
            } else {
                // The current timer is stopped before a replacement is assigned to countDown. A
                // total of zero or less makes the new timer finish without counting and go
                // straight to onFinish.
                countDown.cancel();

                // A pending time change is applied by replacing the timer. The shown seconds are
                // rounded up, so 41,300 ms shows 42, and with countchange 3 the new timer runs for
                // 45 s. The sum can be zero or negative when a penalty is larger than the time
                // left.
                temp = (int) Math.ceil((double) millisUntilFinished / 1000) + countchange;

                countchange = 0;
                countDown = new CountDown(temp * 1000, 1000);
                count01.setText(temp + "");
                countDown.start();
            }
        }
    }





}
