/*
 * Runs one board of a kanji-erasing word puzzle. The four mondai strings are the columns of a 4×4
 * grid, and each shows its bottom four characters. When a traced run of cells spells a word whose
 * typed hiragana reading matches a row of answer, those characters are removed and hidden ones
 * drop down. Touches pass through the root view's listener and checkTap into youranswer, and the
 * enter button hands the reading to checkAnswer. onViewCreated binds views and arguments before
 * initialize fills mondai, answer and hint from the bundle, the word database and saved words.
 * getHint serves both the hint dialog and the dead-end test, and it leaves the cells it found in
 * youranswer.
 */
package jp.elletor.keshimasu001;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;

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
import java.util.Date;
import java.util.Locale;

/**
 * All state lives in instance fields shared by the touch listener, the dialog buttons and the
 * Handler callbacks posted to the main looper, so each reads and updates the same fields in turn
 * instead of passing values. alertDialog always refers to the most recently built dialog, and
 * every OK handler dismisses through that field, so building a new dialog before an older one
 * closes changes which one those handlers dismiss.
 */
public class Game011Fragment extends Fragment {
    private final String TAG = "Game011Fragment";
    /**
     * Filled by getWindowVisibleDisplayFrame on each touch. Comparing its height with the root
     * view's height is how the touch listener decides whether the soft keyboard is open.
     */
    Rect visibleFrame = new Rect();
    // 変数
    String[] list;
    /**
     * Parsed from the debug string resource in onViewCreated. Any nonzero value makes the hint
     * dialog answer itself when OK is pressed, the same way the SETTING01 preference does.
     */
    int debug = 0;
    SharedPreferences data;
    SharedPreferences.Editor editor;
    View rootView;
    /**
     * Coordinates of the latest ACTION_DOWN or ACTION_MOVE sample, in the touched view's pixels,
     * exactly as handed to checkTap.
     */
    float start_x, start_y;
    /**
     * Shared text buffer for dialog messages. sethint's OK handler parses this field when OK is
     * pressed, not the text it had when the dialog was shown, so nothing may overwrite it while a
     * hint dialog is open.
     */
    String message = "";
    /**
     * Board size in pixels, taken from the size argument. checkTap multiplies these by the
     * percentage constants firstx to sizey to get each cell's bounds, so they must describe the
     * same area the grid is drawn in.
     */
    int full_width = 0, full_height = 0;
    int[] size = {0, 0};
    /**
     * Copy of the inform argument. Index 0 is the level and index 1 the stage. Index 2 is written
     * as 1 on a clear and 2000 on a restart, and then the array is handed back to the activity
     * with view mode 3.
     */
    int[] information = {0, 0, 0, 0};
    /**
     * Current selection as two-digit, 1-based cell numbers in trace order, e.g. "1309" for cell 13
     * then cell 9. Cell n is character (n-1)/4 of column (n-1)%4, counted from the bottom, so cell
     * 1 is bottom-left and cell 16 is top-right.
     */
    String youranswer = "";
    /**
     * Reading to check: the text typed into input01, or the part after " = " of an auto-answered
     * hint.
     */
    String youranswer2 = "";
    /**
     * Word to check. It is built on ACTION_UP from the characters under the selected cells, or
     * taken from the text before the first space of an auto-answered hint.
     */
    String youranswer3 = "";
    /**
     * Grid columns from left to right. Index 0 of each string is the bottom cell, and only indices
     * 0-3 are drawn. Characters past index 3 are the hidden stock counted by the 残 labels, and
     * they move down as lower characters are removed.
     */
    String[] mondai = {"", "", "", ""};
    /**
     * Accepted words as {kanji, reading, meaning} rows. initialize replaces it with database rows
     * plus saved player words, and at level 0 also the board's twelve words. A registered reading
     * appends one more row.
     */
    String[][] answer = {{"", "", ""}};
    /**
     * Words getHint tries in order before it scans answer. Empty slots are passed over because
     * their character loop never runs and no length branch matches.
     */
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""}; // 15個のヒント
    /**
     * Grid geometry in percent of the board. The first column starts at 10 and each cell is 20
     * wide; the first row starts at 7 and each cell is 19 high. bakuha places its overlays with
     * the same figures as fractions, so both sets must change together.
     */
    float firstx = 10.00f;
    float sizex = 20.00f;
    float firsty = 7.00f;
    float sizey = 19.00f;
    int mojipage = 0;
    /**
     * Whether input01 and enter01 are visible; updateScreen passes it to buttonON. It is false
     * while a trace is in progress and becomes true once a trace ends with ACTION_UP.
     */
    boolean mojion = true;
    int stage = 1;
    int level = 1;
    private InputMethodManager inputMethodManager;
    /**
     * Required reading length, 3, 4 or 5, set by initialize from the level. The add-reading menu
     * registers only a rejected reading of exactly this length.
     */
    int yomilength = 3;
    AlertDialog alertDialog;
    int interpoint = 0;
    /**
     * Hint presses, mirrored in the REWARD preference. A paid rewarded ad sets it back to 0.
     */
    int rewardpoint = 0;
    int async = 0;

    /**
     * Sends each registered reading out through ExecTask. The listener from createListener ignores
     * the reply.
     */
    private ExecTask extask01;
    /**
     * Created on first need by initialize or by the add-reading menu, using the version, asset and
     * insert values read from string resources in onViewCreated.
     */
    private DBHelper helper;
    // DB
    private int DBversion;
    String DBasset, DBinsert;
    String sql;
    /**
     * Rows of the latest query, each {kanji, reading, meaning}, in the column order of the SELECT.
     */
    ArrayList<String[]> dbdata;

    // アドモブ
    private RewardedAd mRewardedAd;

    /**
     * The menu's switch reads these items by index: 0 leaves to the stage list, 1 restarts, 2
     * registers a reading and 3 closes. Reordering the labels changes what each item does.
     */
    String[] menulist1 = {"選択画面へ", "やり直す",  "読み追加", "閉じる"};
    // 画面
    Intent intent;
    /**
     * Cell widgets are named from the top row down, the reverse of cell numbers. Cell 1
     * (bottom-left) is mondai13, cell 5 is mondai09 and cell 13 (top-left) is mondai01.
     * changecolor, bakuha and updateScreen all follow this mapping.
     */
    TextView mojinum01, remain01, remain02, remain03, remain04, mondai01, mondai02, mondai03, mondai04;
    TextView mondai05, mondai06, mondai07, mondai08, mondai09, mondai10, mondai11, mondai12, mondai13, mondai14, mondai15, mondai16;
    /**
     * other01 opens the menu, other02 asks for a hint and enter01 submits the typed reading.
     */
    Button other01, other02, enter01;
    EditText input01;
    /**
     * marubatsu flashes the wrong-answer mark for 500 ms.
     */
    ImageView marubatsu, image00;
    /**
     * Up to four explosion overlays, one per position in the trace. bakuha positions each one with
     * its four guidelines.
     */
    TextView bakuha01, bakuha02, bakuha03, bakuha04;
    /**
     * For each overlay, the t01 and t02 guides set its left and right edges and the y01 and y02
     * guides its top and bottom, all as fractions of the layout.
     */
    Guideline bakuha01_t01, bakuha01_t02, bakuha01_y01, bakuha01_y02;
    Guideline bakuha02_t01, bakuha02_t02, bakuha02_y01, bakuha02_y02;
    Guideline bakuha03_t01, bakuha03_t02, bakuha03_y01, bakuha03_y02;
    Guideline bakuha04_t01, bakuha04_t02, bakuha04_y01, bakuha04_y02;
    /**
     * Last rejected word and reading, kept so menu item 2 can offer to register them. A correct
     * answer, initialize and a completed registration clear them.
     */
    String motokanji = "", motoyomi = "";
    /**
     * Fragments need a public no-argument constructor so the system can re-create them. The board
     * data arrives later through getArguments.
     */
    public Game011Fragment() {
        super();
    }

    /**
     * Clears any reading left in the box when the fragment comes back to the foreground, so
     * half-typed text is not submitted against a new selection.
     */
    public void onResume() {
        super.onResume();
        input01.setText("");
    }

    /**
     * Only inflates the layout and attaches the board's touch listener. Views and arguments are
     * bound afterwards in onViewCreated, and the listener relies on that having happened.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View mainView = inflater.inflate(R.layout.fragment_game011, container, false);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent me) {
                // getView returns the view inflated above. It is available because touches arrive
                // only after onCreateView has returned it.
                rootView = getView();
                //ウィンドウに接してる領域の矩形を再取得
                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                //高さの差異が150未満なら、キーボードが表示されていないとする
                if(((rootView.getRootView().getHeight() - visibleFrame.height()) / getContext().getResources().getDisplayMetrics().scaledDensity) < 150){
                    // Reached only while the keyboard counts as closed. For example, a root of
                    // 2000 px and a visible frame of 1950 px differ by 50 px; at a scaledDensity
                    // of 2.0 that is 25, which is below 150.
                    int action = me.getAction();
                    switch (action) {
                        // Each move sample extends the trace through checkTap, which appends and
                        // highlights valid cells itself, so its return value is not needed here.
                        case MotionEvent.ACTION_MOVE:
                            start_x = me.getX();
                            start_y = me.getY();
                            checkTap(start_x, start_y);
                            break;
                        // checkTap runs before the reset below, while youranswer may still hold
                        // cells from an earlier trace or from getHint. Its result is used only as
                        // the new first cell.
                        case MotionEvent.ACTION_DOWN:
                            start_x = me.getX();
                            start_y = me.getY();
                            String checknum_zero = checkTap(start_x, start_y);
                            // An empty result means the touch missed the grid or hit an empty
                            // cell. In that case the selection and highlights are left as they
                            // were.
                            if (checknum_zero.length() > 0) {
                                youranswer = "";
                                youranswer2 = "";
                                youranswer3 = "";
                                // All sixteen cells are un-highlighted before the new start cell
                                // is highlighted, so no colour from the previous trace remains.
                                for (int grid_num = 1; grid_num < 17; grid_num++) {
                                    changecolor(grid_num,false);
                                }
                                // Radix 10 makes a two-digit number such as "09" parse as 9.
                                changecolor(Integer.parseInt(checknum_zero, 10),true);
                                youranswer += checknum_zero;
                                // The input box and the enter button stay hidden while a trace is
                                // in progress.
                                mojion = false;
                                updateScreen();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // A release with no selection does nothing.
                            if (youranswer.isEmpty()){;}
                            else{
                                mojion = true;
                                youranswer3 = "";
                                // Turns each two-digit cell number back into a character. "0905"
                                // gives cells 9 and 5, both in column (n-1)%4 = 0, at indices 2
                                // and 1, so youranswer3 is mondai[0].charAt(2) followed by
                                // charAt(1).
                                for (int i = 0; i < youranswer.length() / 2; i++) {
                                    int checknum_i = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                                    youranswer3 += mondai[(checknum_i - 1) % 4].substring((checknum_i - 1) / 4, (checknum_i - 1) / 4 + 1);
                                }
                                updateScreen();
                                // The box is made focusable and enabled again before focus is
                                // requested, so the keyboard opens on it once the trace ends.
                                input01.setFocusable(true);
                                input01.setFocusableInTouchMode(true);
                                input01.setEnabled(true);
                                input01.requestFocus();
                                // Hiding first puts the keyboard in a known closed state, so the
                                // toggle that follows opens it rather than closing it.
                                inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                            break;
                    }
                }else{
                    // With the keyboard open, any touch on the board drops the selection, hides
                    // the input and closes the keyboard. This is the behaviour the stage 7
                    // tutorial text describes.
                    youranswer = "";
                    youranswer2 = "";
                    youranswer3 = "";
                    for (int grid_num = 1; grid_num < 17; grid_num++) {
                        changecolor(grid_num,false);
                    }
                    mojion = false;
                    updateScreen();
                    inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                }
                // Every event is consumed. Returning true for ACTION_DOWN is what makes the view
                // go on delivering the later MOVE and UP events of the gesture.
                return true;
            }

        });
        return mainView;
    }

    /**
     * Binds arguments, preferences, services and views, plays the level's music, builds the board
     * with initialize, and then wires the menu, hint, input and enter controls. Everything after
     * initialize only attaches listeners, so the board is already drawn when they become active.
     */
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The rewarded ad starts loading first so it may be ready by the time the hint button asks
        // for it.
        createAndLoadRewardedAd();

        // The bundle must carry list, size and inform. A missing bundle, size array or inform
        // array fails here with a NullPointerException.
        Bundle bundle = getArguments();
        list = bundle.getStringArray("list");
        size = bundle.getIntArray("size");
        full_width = size[0];
        full_height = size[1];
        information = bundle.getIntArray("inform");
        level = information[0];
        stage = information[1];
        // debug and db_version are stored as strings in resources, so each must parse as a base-10
        // integer or these lines throw.
        debug = Integer.parseInt(getString(R.string.debug), 10);
        // DataSave holds the saved readings ADDKANJI3, ADDKANJI4 and ADDKANJI5, the REWARD count,
        // the SETTING01 auto-answer flag and USERID. One shared editor writes them with apply().
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();
        // Used to hide and toggle the soft keyboard from the touch listener, the menu, the enter
        // key and the enter button.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Database parameters for DBHelper, read once here and reused whenever helper is created.
        DBversion = Integer.parseInt(getString(R.string.db_version), 10);
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);

        image00 = (ImageView) view.findViewById(R.id.image00);
        mojinum01 = (TextView) view.findViewById(R.id.mojinum01);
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
        other01 = (Button) view.findViewById(R.id.other01);
        other02 = (Button) view.findViewById(R.id.other02);
        enter01 = (Button) view.findViewById(R.id.enter01);
        input01 = (EditText) view.findViewById(R.id.input01);
        marubatsu = (ImageView) view.findViewById(R.id.marubatsu);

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

        // The music track follows the level split used throughout the class: track 2 for level 0,
        // track 1 for levels below 10, and track 3 from level 10 up.
        Base001Activity act = (Base001Activity) getActivity();
        if (act != null){
            if (level == 0){
                act.audioPlay(2);
            }else if(level < 10){
                act.audioPlay(1);
            }else{
                act.audioPlay(3);
            }
        }
        // Must follow the view lookups above, because initialize writes to mojinum01, input01 and
        // the grid cells.
        initialize();


        // メニューボタン
        other01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Base001Activity act = (Base001Activity) getActivity();

                // The menu dialog is stored in alertDialog so that item 3 and the default branch
                // can dismiss it.
                alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("メニュー")
                        .setCancelable(true)
                        .setItems(menulist1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0: // 選択画面へ戻る
                                        // Item 0 closes the keyboard and asks the activity for an
                                        // interstitial with move 1. After 500 ms it stops the
                                        // music and switches to view mode 1, passing only the
                                        // list.
                                        inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                                        viewInterStitial(1,stage);
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Base001Activity act = (Base001Activity) getActivity();
                                                // Level 0 uses changeview2, levels below 10 use
                                                // changeview and the rest use changeview4. The
                                                // activity is looked up again inside the delay, and
                                                // if the fragment has been detached by then, nothing
                                                // happens.
                                                if (level == 0) {
                                                    if (act != null){
                                                        act.audioStop();
                                                        act.changeview2(1,list);
                                                    }
                                                } else if (level < 10) {
                                                    if (act != null){
                                                        act.audioStop();
                                                        act.changeview(1,list);
                                                    }
                                                } else {
                                                    if (act != null){
                                                        act.audioStop();
                                                        act.changeview4(1,list);
                                                    }
                                                }
                                            }
                                        }, 500);
                                        break;
                                    case 1: // やり直す
                                        // Restart asks for an interstitial with move 2 and marks
                                        // information[2] as 2000, then reloads the same list
                                        // through view mode 3. A clear marks the same slot 1
                                        // instead.
                                        viewInterStitial(2,stage);
                                        information[2] = 2000;
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Base001Activity act = (Base001Activity) getActivity();
                                                if (level == 0) {
                                                    if (act != null){
                                                        act.audioStop();
                                                        act.changeview2(3,list,information);
                                                    }
                                                } else if (level < 10) {
                                                    if (act != null){
                                                        act.audioStop();
                                                        act.changeview(3,list,information);
                                                    }
                                                } else {
                                                    if (act != null){
                                                        act.audioStop();
                                                        act.changeview4(3,list,information);
                                                    }
                                                }
                                            }
                                        }, 500);
                                        break;
                                    case 2: // 読み追加
                                        // Registration needs a word and reading that checkAnswer
                                        // rejected, and the reading must have the length this
                                        // board requires. Otherwise the else branch explains the
                                        // rule.
                                        if (!motokanji.isEmpty() && !motoyomi.isEmpty() && yomilength == motoyomi.length()){
                                            if (helper == null) {
                                                // Created lazily, because helper may not exist yet
                                                // if initialize has not stored one.
                                                helper = new DBHelper(getActivity().getApplicationContext() , DBversion , DBasset , DBinsert);
                                            }
                                            // データを取得
                                            sql = "SELECT kanji,yomi,imi FROM word WHERE kanji = '" + motokanji.replace("'", "''") + "' AND length(yomi) = " + yomilength + ";";
                                            // Readings of the same length already in the database
                                            // for that word are listed in the confirmation. The
                                            // word has its single quotes doubled so it stays
                                            // inside the SQL literal.
                                            dbdata = helper.executeSQL(sql);
                                            message = "";
                                            // Each existing reading is added on its own line, and
                                            // is also logged.
                                            for (int j = 0; j < dbdata.size(); j++) {
                                                message += "\n" + dbdata.get(j)[1];
                                                Log.d("既存読み：", dbdata.get(j)[1]+"");
                                            }
                                            if (message.length() > 0){
                                                // The heading is added only when at least one
                                                // existing reading was found, so an unknown word
                                                // shows just the question.
                                                message = "\n\n[" + motokanji + "の読み(例)]" + message;
                                            }
                                            message = motokanji + "(" + motoyomi + ")を辞書に登録します。\n" + "よろしいですか？" + message;
                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                    .setTitle("確認")
                                                    .setCancelable(false)
                                                    .setMessage(message)
                                                    .setPositiveButton("登録する", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            String addkanji;
                                                            // Saved readings go to ADDKANJI3, 4 or 5 by reading
                                                            // length, as "word=reading," appended to the old
                                                            // value. For example "家族=かぞく," becomes
                                                            // "家族=かぞく,子犬=こいぬ,". getStringArray splits this
                                                            // format when a board loads.
                                                            if (motoyomi.length() == 3){
                                                                addkanji = data.getString("ADDKANJI3", "");
                                                                Log.d("ADDKANJI3>>>", "" + addkanji);
                                                                addkanji += motokanji + "=" + motoyomi + ",";
                                                                editor.putString("ADDKANJI3", addkanji);
                                                                // apply() updates the preferences in memory at once
                                                                // and writes them to disk in the background.
                                                                editor.apply();
                                                            }else if (motoyomi.length() == 4){
                                                                addkanji = data.getString("ADDKANJI4", "");
                                                                Log.d("ADDKANJI4>>>", "" + addkanji);
                                                                addkanji += motokanji + "=" + motoyomi + ",";
                                                                editor.putString("ADDKANJI4", addkanji);
                                                                editor.apply();
                                                            }else if (motoyomi.length() == 5){
                                                                addkanji = data.getString("ADDKANJI5", "");
                                                                Log.d("ADDKANJI5>>>", "" + addkanji);
                                                                addkanji += motokanji + "=" + motoyomi + ",";
                                                                editor.putString("ADDKANJI5", addkanji);
                                                                editor.apply();
                                                            }
                                                            // answer is copied into an array one row longer, and
                                                            // the new pair goes last with an empty meaning, so
                                                            // checkAnswer accepts it at once without another
                                                            // query.
                                                            String[][] answer3 = new String[answer.length + 1][3]; // データ記憶用
                                                            System.arraycopy(answer, 0, answer3, 0, answer.length);    // ２次元配列のコピー
                                                            answer3[answer.length][0] = motokanji; //漢字
                                                            answer3[answer.length][1] = motoyomi; //読み
                                                            answer3[answer.length][2] = ""; // 意味
                                                            // Only the outer array is copied by clone; the rows
                                                            // themselves are shared with answer3.
                                                            answer = answer3.clone();
                                                            // サーバー連携↓
                                                            extask01 = new ExecTask();
                                                            // The pair is also sent with the USERID preference,
                                                            // which defaults to 0, as one "word,reading,userid"
                                                            // string. The listener does nothing with the reply.
                                                            extask01.setListener(createListener());
                                                            String userid = "" + data.getInt("USERID", 0);
                                                            extask01.execute("https://words.example/keshimasu/addkanji_keshimasu.html", motokanji + "," + motoyomi + "," + userid);
                                                            async = 0;
                                                            // サーバー連携↑
                                                            motokanji = "";
                                                            motoyomi = "";
                                                            // The confirmation replaces alertDialog, so its OK
                                                            // handler dismisses this new dialog.
                                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                                    .setTitle("確認")
                                                                    .setCancelable(false)
                                                                    .setMessage("登録しました。")
                                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                                            alertDialog.dismiss();
                                                                        }
                                                                    }).show();

                                                        }
                                                    })
                                                    .setNeutralButton("登録しない", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            alertDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }else{
                                            // Shown when nothing has been rejected yet or the
                                            // rejected reading has the wrong length. yomilength
                                            // tells the player which length is allowed.
                                            message = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな" + yomilength + "文字以外の読みは登録できません。";
                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                    .setTitle("確認")
                                                    .setCancelable(false)
                                                    .setMessage(message)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            alertDialog.dismiss();
                                                        }
                                                    }).show();
                                        }
                                        break;
                                    case 3: // 閉じる
                                        // Item 3 and any other index just close the menu.
                                        alertDialog.dismiss();
                                        break;
                                    default:
                                        alertDialog.dismiss();
                                }
                            }
                        })
                        .show();

            }
        });

        // ヒントボタン
        other02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 報酬加算
                rewardpoint = data.getInt("REWARD",0);
                // The press count is saved before the decision, so it keeps rising across boards
                // until an ad pays out.
                rewardpoint += 1;
                editor.putInt("REWARD",rewardpoint);
                editor.apply();
                // When auto-answer is on, the hint may also be answered and its word removed.
                // From stage 3, once the count reaches inter_limit, the hint comes with the video.
                if (mRewardedAd != null && rewardpoint >= Integer.parseInt(getString(R.string.inter_limit), 10) && stage >= 3) {
                    viewReward();
                } else {
                    sethint();
                }
            }
        });

        // 真の入力画面へのフォーカス移動を検知
        input01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Once the box gains focus, the activity's scrolldown runs 400 ms later, which
                // leaves time for the keyboard to open.
                if (hasFocus) {
                    // ハンドラ経由で実行
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Base001Activity act = (Base001Activity) getActivity();
                            act.scrolldown();
                        }
                    } , 400);
                };
            }
        });

        // 真の入力画面への入力を検知
        input01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit scrolls again so the box stays in view while typing.
                Base001Activity act = (Base001Activity) getActivity();
                act.scrolldown();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 真の入力画面の完了を検知
        input01.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                //イベントを取得するタイミングには、ボタンが押されてなおかつエンターキーだったときを指定
                if((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)){

                    // キーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                    return true;
                }
                // Other keys are not consumed, so ordinary typing reaches the box.
                return false;
            }
        });

        // 決定ボタン
        enter01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // キーボードを隠す
                inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                // ハンドラ経由で回答をチェック
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The box is read, then checked, then cleared, so checkAnswer gets the
                        // text before it is wiped.
                        youranswer2 = input01.getText().toString();
                        checkAnswer();
                        input01.setText("");
                    }
                } , 100);
            }
        });
    }

    // ヒント機能
    private void sethint(){
        // youranswer is cleared first, so the cells getHint finds become the selection that an
        // auto-answer and bakuha use.
        youranswer = "";
        message = getHint();
        // getHint returns an empty string when nothing on the board can be read, and that is
        // replaced by a notice that no kanji can be erased.
        if (message.isEmpty()){
            message = "消せる漢字がありません。";
        }
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("ヒント")
                .setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                        // With debug nonzero or SETTING01 on, pressing OK answers the hint itself.
                        // The word is the text before the first space, and the reading starts 3
                        // characters after it, skipping " = ". When a meaning follows, the reading
                        // ends at the first newline. "家族 = かぞく" gives 家族 and かぞく.
                        if ((debug != 0) && !message.equals("消せる漢字がありません。") && !message.contains("[意味]")) {
                            int n1 = message.indexOf(' ');
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3);
                            checkAnswer();
                        }else if ((debug != 0) && !message.equals("消せる漢字がありません。") && message.contains("[意味]")) {
                            int n1 = message.indexOf(' ');
                            int n2 = message.indexOf('\n');
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3, n2);
                            checkAnswer();
                        }else if (data.getBoolean("SETTING01", false) && !message.equals("消せる漢字がありません。") && !message.contains("[意味]")) {
                            int n1 = message.indexOf(' ');
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3);
                            checkAnswer();
                        }else if (data.getBoolean("SETTING01", false) && !message.equals("消せる漢字がありません。") && message.contains("[意味]")) {
                            int n1 = message.indexOf(' ');
                            int n2 = message.indexOf('\n');
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3, n2);
                            checkAnswer();
                        }
                    }
                }).show();
    }

    /**
     * Resets the selection and the rejected pair, then fills mondai, yomilength, answer and hint
     * from list by level and draws the board. Level 0 reads columns from list[4..7], twelve
     * word/reading pairs from list[8..31] and the length from list[32]. Other levels read columns
     * from list[1..4] and fifteen hint words from list[5..19].
     */
    private void initialize() {
        mojipage = 0;
        mojion = false;
        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";
        motokanji = "";
        motoyomi = "";
        // helper may already exist from an earlier call, so it is created only once.
        if (helper == null) {
            helper = new DBHelper(getActivity().getApplicationContext() , DBversion , DBasset , DBinsert);
        }
        if (level == 0){
            mondai[0] = list[4+0];
            mondai[1] = list[4+1];
            mondai[2] = list[4+2];
            mondai[3] = list[4+3];
            // list[32] picks the length: "3" gives 3, "4" gives 4, and anything else gives 5.
            if (list[32].equals("3")){
                mojinum01.setText("3文字");
                yomilength = 3;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI3", ""));
                dbdata = helper.executeSQL(sql);
                // There is room for database rows, saved words and the board's own twelve words,
                // so each intended word is accepted with its reading even when the database lacks
                // it.
                answer = new String[dbdata.size() + temp_kanji.length + 12][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    // Each database row is cloned into answer, and saved words follow directly
                    // after the last database row.
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                // 問題の12熟語を追加
                for (int i = 0; i < 12; i++) {
                    // Pair i sits at list[8+2i] for the word and list[9+2i] for the reading. For
                    // example, i = 2 reads list[12] and list[13].
                    answer[i + dbdata.size() + temp_kanji.length][0] = list[8+2*i]; //漢字
                    answer[i + dbdata.size() + temp_kanji.length][1] = list[8+2*i +1]; //読み
                    answer[i + dbdata.size() + temp_kanji.length][2] = ""; // 意味
                }
                input01.setHint("ひらがな３文字");
            }else if (list[32].equals("4")){
                mojinum01.setText("4文字");
                yomilength = 4;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 4;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI4", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length + 12][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                // 問題の12熟語を追加
                for (int i = 0; i < 12; i++) {
                    answer[i + dbdata.size() + temp_kanji.length][0] = list[8+2*i]; //漢字
                    answer[i + dbdata.size() + temp_kanji.length][1] = list[8+2*i +1]; //読み
                    answer[i + dbdata.size() + temp_kanji.length][2] = ""; // 意味
                }
                input01.setHint("ひらがな４文字");
            }else{
                mojinum01.setText("5文字");
                yomilength = 5;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 5;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI5", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length + 12][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                // 問題の12熟語を追加
                for (int i = 0; i < 12; i++) {
                    answer[i + dbdata.size() + temp_kanji.length][0] = list[8+2*i]; //漢字
                    answer[i + dbdata.size() + temp_kanji.length][1] = list[8+2*i +1]; //読み
                    answer[i + dbdata.size() + temp_kanji.length][2] = ""; // 意味
                }
                input01.setHint("ひらがな５文字");
            }
            // ヒントを設計
            for (int i = 0; i < 12; i++) {
                // Hints are the board's own words. Slots 12 to 14 keep their previous values,
                // which are empty on a new instance.
                hint[i] = list[8+2*i];
            }
        }else if (level < 10) {
            // Levels 1 to 9 read the four columns from list[1..4].
            mondai[0] = list[1 + 0];
            mondai[1] = list[1 + 1];
            mondai[2] = list[1 + 2];
            mondai[3] = list[1 + 3];
            // Levels 1-3 need 3-character readings, levels 4-5 need 4, and levels 6-9 need 5.
            if (level == 1 | level == 2 | level == 3) {
                mojinum01.setText("3文字");
                yomilength = 3;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI3", ""));
                dbdata = helper.executeSQL(sql);
                // Here answer holds only database rows and saved words, with no board words added.
                answer = new String[dbdata.size() + temp_kanji.length][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                input01.setHint("ひらがな３文字");
            } else if (level == 4 | level == 5) {
                mojinum01.setText("4文字");
                yomilength = 4;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 4;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI4", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                input01.setHint("ひらがな４文字");
            } else {
                mojinum01.setText("5文字");
                yomilength = 5;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 5;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI5", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                input01.setHint("ひらがな５文字");
            }

            // ヒントを設計
            for (int i = 0; i < 15; i++) {
                // Fifteen hint words follow the columns, at list[5..19].
                hint[i] = list[i + 5];
            }

            // Level 1 stages 1-10 show a rules dialog, and stage 1 of levels 2, 3 and 4 shows a
            // short notice. Any other stage opens with no dialog.
            if (level == 1 && stage == 1){
                String msg = "漢字を指でなぞって選択します。指を離すと入力画面が表示されるので、そこに漢字の読みをひらがなで入力して「決定」ボタンを押します。合っていれば漢字が消えます。指定された文字数の読みだけが正解となります。\n\nここでは「上→下」方向になぞる練習をします。" + "ではまず、「家族」を指でなぞって、下の入力画面に「かぞく」と入れてみましょう。\n\n" + "「家族」という文字が消えたら「子犬」「花火」「天使」の順に消していきましょう。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール①")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    // Tutorial dialogs are resized after show(), to the full screen width and 60%
                    // of its height. A 1080×2400 screen gives 1080×1440.
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 2){
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール②")
                        .setMessage("「左→右」方向も消すことができます。「左右」「火花」「人手」「男子」の順に消していきましょう。\n読みが分からなかったり、消す文字が分からない場合は右下の豆電球ボタンを押しましょう。その時点で読むことのできるヒントが表示されます。")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 3){
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール③")
                        .setMessage("階段状に読むことはできません。今回の場合、例えば「明後日」のように、下に移動した後、右に移動するという読み方はできません。\n" + "また、「魚」や「光」のように、1文字でも読むことはできます。\n" )
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 4){
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール④")
                        .setMessage("隣合う文字しか消すことはできません。今回の場合、例えば「平地」のように、飛ばして回答することはできません。\n" + "なお、この問題は読みが3文字というルールですので、4文字となる「面目」は正解にはなりません。\n")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 5){
                String msg = "問題の中には正解例とは異なる「ひっかけ熟語」が存在します。「ひっかけ熟語」を読んだ後も読む熟語がある限りはゲームが進み、ヒントボタンを押せばヒントも出てきます。\n" + "最後に読むものがなくなれば詰みとなりゲームオーバーになりますが、" + "正解例と違った場合でも、全て読み切ればクリアとなります。\n\n" + "今回の場合、例えば「外部」「気分」が正解例ですが、「外気」「部分」と答えた場合も正解になります。\n\n";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑤")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 6){
                String msg =  "上部には「残：xx」という記載があります。これは見えない漢字の数であり、記載列の上に何個漢字が残っているかが示されています。\n" + "「残：xx」と記載列にある熟語を消すと残数が減り、見えなかった漢字が上から落ちてきます。" + "残数を考えながら熟語を考えていく必要があります。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑥")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 7){
                String msg =  "読みの入力状態では漢字を選択できません。漢字を選択したい場合は一度ソフトウェアキーボードを消してから選択してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 8){
                String msg =  "本編において、人名等の非常に特殊な読み方が残った場合は、別の正解ルートが存在している可能性が高いです。その場合は別ルートも探して見てください。\n" + "また、ヒントに表示される読みは１つの読み方を示しているだけに過ぎず、";
                msg +=  "別の読み方が存在している場合があります。もちろん、ヒント以外の読み方でも";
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
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 9){
                String msg =  "慣れてきたら、難易度を変更してみましょう。ステージ選択画面で左右のボタンを押すことでページ移動ができます。レベルは「かんたん」「ふつう」「むずかしい」の３段階。";
                msg +=  "読みは3文字と4文字の2種類を用意しています。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 1 && stage == 10){
                String msg =  "入力方法を「標準入力」から「カスタマイズ入力」に変えることもできます。カスタマイズ入力に変える場合は、トップ画面の「設定」ボタンから「カスタマイズ入力にする」にチェックを入れましょう。\n";
                msg +=  "カスタマイズ入力には特別機能として「全体表示」ボタンがあり、「残」で見えていない部分も";
                msg += "ヒントとして見ることができます。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
                Base001Activity act = (Base001Activity) getActivity();
                if (act != null){
                    int width, height;
                    width = (int) (act.getScreenSize()[0] * 1.0);
                    height = (int) (act.getScreenSize()[1] * 0.6);
                    alertDialog.getWindow().setLayout(width, height);
                }
            }else if(level == 2 && stage == 1){
                // The notice dialogs keep their default size.
                String msg =  "読み３文字(ふつう)レベルです。\n" + "ここでは、読みが３文字となる漢字を選択してください。\n\n" + "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、よみ３もじ(かんたん)レベルを１番から解いてみてください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }else if(level == 3 && stage == 1){
                String msg =  "読み３文字(むずかしい)レベルです。\n" + "ここでは、読みが３文字となる漢字を選択してください。\n\n" + "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、よみ３もじ(かんたん)レベルを１番から解いてみてください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }else if(level == 4 && stage == 1) {
                String msg = "読み４文字(ふつう)レベルです。\n" + "ここでは、読みが４文字となる漢字を選択してください。\n\n" + "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、よみ３もじ(かんたん)レベルを１番から解いてみてください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }
        } else {
            mondai[0] = list[1 + 0];
            mondai[1] = list[1 + 1];
            mondai[2] = list[1 + 2];
            mondai[3] = list[1 + 3];
            // From level 10 the length cycles with level % 5: remainder 1 gives 3, remainder 2
            // gives 4, and 0, 3 or 4 give 5. So level 12 needs 4 and level 15 needs 5.
            if(level%5 == 1){
                mojinum01.setText("3文字");
                yomilength = 3;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI3", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                input01.setHint("ひらがな３文字");
            }else if(level%5 == 2){
                mojinum01.setText("4文字");
                yomilength = 4;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 4;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI4", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                input01.setHint("ひらがな４文字");
            }else{
                mojinum01.setText("5文字");
                yomilength = 5;
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 5;";
                String[][] temp_kanji = getStringArray(data.getString("ADDKANJI5", ""));
                dbdata = helper.executeSQL(sql);
                answer = new String[dbdata.size() + temp_kanji.length][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < temp_kanji.length; i++) {
                    answer[i + dbdata.size()] = temp_kanji[i].clone();
                }
                input01.setHint("ひらがな５文字");
            }

            // ヒントを設計
            for (int i = 0; i < 15; i++) {
                hint[i] = list[i + 5];
                Log.d("hint>>", i + ":" + hint[i]);
            }
        }
        // Draws the freshly loaded columns. mojion is false, so the input stays hidden until a
        // trace ends.
        updateScreen();
    }

    /**
     * Redraws the grid from mondai: first the remaining count for each column, then each cell's
     * character or an empty cell. It also shows or hides the input controls according to mojion.
     * It only reads state, so it can follow any change to mondai or youranswer.
     */
    private void updateScreen() {
        buttonON(mojion);

        // A column holds its four visible cells plus any hidden ones, so the count is the length
        // minus 4. A 6-character column shows 残：2, and any length up to 4 shows 残：0.
        if (mondai[0].length() >= 5){
            remain01.setText("残：" + (mondai[0].length() - 4));
        }else{
            remain01.setText("残：0");
        }
        if (mondai[1].length() >= 5){
            remain02.setText("残：" + (mondai[1].length() - 4));
        }else{
            remain02.setText("残：0");
        }
        if (mondai[2].length() >= 5){
            remain03.setText("残：" + (mondai[2].length() - 4));
        }else{
            remain03.setText("残：0");
        }
        if (mondai[3].length() >= 5){
            remain04.setText("残：" + (mondai[3].length() - 4));
        }else{
            remain04.setText("残：0");
        }

        // Filled cells get the plain background only while no selection exists, so highlights set
        // by changecolor survive redraws during a trace. Cells past the column's end are blanked
        // with moji0003.
        if (mondai[0].length() >= 1){
            mondai13.setText(mondai[0].substring(0, 0 + 1));
            if (youranswer.isEmpty()){
                mondai13.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai13.setText("");
            mondai13.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[0].length() >= 2){
            mondai09.setText(mondai[0].substring(1, 1 + 1));
            if (youranswer.isEmpty()){
                mondai09.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai09.setText("");
            mondai09.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[0].length() >= 3){
            mondai05.setText(mondai[0].substring(2, 2 + 1));
            if (youranswer.isEmpty()){
                mondai05.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai05.setText("");
            mondai05.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[0].length() >= 4){
            mondai01.setText(mondai[0].substring(3, 3 + 1));
            if (youranswer.isEmpty()){
                mondai01.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai01.setText("");
            mondai01.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 1){
            mondai14.setText(mondai[1].substring(0, 0 + 1));
            if (youranswer.isEmpty()){
                mondai14.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai14.setText("");
            mondai14.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[1].length() >= 2){
            mondai10.setText(mondai[1].substring(1, 1 + 1));
            if (youranswer.isEmpty()){
                mondai10.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai10.setText("");
            mondai10.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[1].length() >= 3){
            mondai06.setText(mondai[1].substring(2, 2 + 1));
            if (youranswer.isEmpty()){
                mondai06.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai06.setText("");
            mondai06.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[1].length() >= 4){
            mondai02.setText(mondai[1].substring(3, 3 + 1));
            if (youranswer.isEmpty()){
                mondai02.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai02.setText("");
            mondai02.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 1){
            mondai15.setText(mondai[2].substring(0, 0 + 1));
            if (youranswer.isEmpty()){
                mondai15.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai15.setText("");
            mondai15.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 2){
            mondai11.setText(mondai[2].substring(1, 1 + 1));
            if (youranswer.isEmpty()){
                mondai11.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai11.setText("");
            mondai11.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 3){
            mondai07.setText(mondai[2].substring(2, 2 + 1));
            if (youranswer.isEmpty()){
                mondai07.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai07.setText("");
            mondai07.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 4){
            mondai03.setText(mondai[2].substring(3, 3 + 1));
            if (youranswer.isEmpty()){
                mondai03.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai03.setText("");
            mondai03.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 1){
            mondai16.setText(mondai[3].substring(0, 0 + 1));
            if (youranswer.isEmpty()){
                mondai16.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai16.setText("");
            mondai16.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 2){
            mondai12.setText(mondai[3].substring(1, 1 + 1));
            if (youranswer.isEmpty()){
                mondai12.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai12.setText("");
            mondai12.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 3){
            mondai08.setText(mondai[3].substring(2, 2 + 1));
            if (youranswer.isEmpty()){
                mondai08.setBackgroundResource(R.drawable.moji0002);}
        }else{
            mondai08.setText("");
            mondai08.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 4) {
            mondai04.setText(mondai[3].substring(3, 3 + 1));
            if (youranswer.isEmpty()) {
                mondai04.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai04.setText("");
            mondai04.setBackgroundResource(R.drawable.moji0003);
        }
    }

    /**
     * Finds a word that can be erased now and returns "word = reading", followed by "\n\n[意味]\n"
     * and the meaning when one exists, or an empty string. The hint list is tried first, then the
     * whole of answer. As a side effect youranswer is set to the found cells, which auto-answer
     * and bakuha then use.
     */
    private String getHint() {
        int page;
        int[] kanji = new int[4];
        String result = "";

        // The loop is labelled so that any successful placement can end the hint search at once.
        hintLoop:
        for (int hint_num = 0; hint_num < hint.length; hint_num++) {
                // -1 marks a character not yet found on the board.
                kanji[0] = -1;
                kanji[1] = -1;
                kanji[2] = -1;
                kanji[3] = -1;
                String finalHint = hint[hint_num];
            for (int kanji_length = 0; kanji_length < finalHint.length(); kanji_length++) { // その熟語１つの文字数分で終了
                    // A hint word of five or more characters ends the whole method at once with an
                    // empty result, and the dictionary scan is not reached.
                    if (finalHint.length() >= 5) {
                        return "";
                    }
                String kakunin = finalHint.substring(kanji_length, kanji_length + 1);

                    // Columns are searched from left to right, and the first one holding the
                    // character within its visible four cells wins. indexOf finds the lowest
                    // occurrence; if that lies beyond index 3 it counts as absent and the next
                    // column is tried.
                    for (page = 0; page < 4; page++) { // 列ごとにループ
                        // A character already placed keeps its position, so the remaining columns
                        // are skipped for it.
                        if (kanji[kanji_length] > -1){
                            ;
                        }else{
                            kanji[kanji_length] = mondai[page].indexOf(kakunin);	// インデックスを入れる既存の漢字と比較していく
                            if (kanji[kanji_length] >= 0 && kanji[kanji_length] <= 3) {	// 表示されている位置(0-3)に文字が存在している場合
                                // Index 2 in column 1 becomes 2*4+1 = 9, which is printed as cell
                                // 10.
                                kanji[kanji_length] = kanji[kanji_length] * 4 + page;	// 0-3→0-15に変更
                            } else {	// そもそも漢字がなかった場合
                                kanji[kanji_length] = -1;
                            }
                        }
                    }

            }
            //対象熟語が4文字だった場合に
            if (finalHint.length() == 4) {
                //全て漢字が存在した場合
                if (kanji[0] >= 0 && kanji[1] >= 0 && kanji[2] >= 0 && kanji[3] >= 0) {

                    // 全て縦で繋がっているケース
                    if (kanji[0] == kanji[1] + 4 && kanji[1] == kanji[2] + 4 && kanji[2] == kanji[3] + 4) {
                        // kanji[0] == kanji[1] + 4 means each character sits one row above the
                        // next, so words read downward. Positions 12, 8, 4, 0 form youranswer
                        // "13090501".
                        youranswer = String.format("%02d%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1, kanji[3] + 1);
                        result = finalHint + " = ";
                        // The reading comes from the first answer row with the same word. With no
                        // such row, the result ends in " = ".
                        for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                            if (finalHint.equals(answer[kakunin_num][0])){
                                result += answer[kakunin_num][1];
                                if(!answer[kakunin_num][2].isEmpty()){
                                    result += "\n\n[意味]\n" + answer[kakunin_num][2];
                                }
                                break;
                            }
                        }
                        // The first hint that can be placed ends the search.
                        break hintLoop;
                    } // 全て同一列かつ隣でつながっているケース
                    else if (kanji[0] / 4 == kanji[1] / 4 && kanji[1] / 4 == kanji[2] / 4 && kanji[2] / 4 == kanji[3] / 4 && kanji[0] == kanji[1] - 1 && kanji[1] == kanji[2] - 1 && kanji[2] == kanji[3] - 1) {
                        // Horizontal case: all positions are in the same row (position / 4 is
                        // equal) and each one is right of the previous, so words read left to
                        // right. Positions 4, 5, 6, 7 give "05060708".
                        youranswer = String.format("%02d%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1, kanji[3] + 1);
                        result = finalHint + " = ";
                        for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                            if (finalHint.equals(answer[kakunin_num][0])){
                                result += answer[kakunin_num][1];
                                if(!answer[kakunin_num][2].isEmpty()){
                                    result += "\n\n[意味]\n" + answer[kakunin_num][2];
                                }
                                break;
                            }
                        }
                        break hintLoop;
                    }
                }
            }
            //対象熟語が3文字だった場合に
            if (finalHint.length() == 3) {
                //全て漢字が存在した場合
                if (kanji[0] >= 0 && kanji[1] >= 0 && kanji[2] >= 0) {

                    // 全て縦で繋がっているケース
                    if (kanji[0] == kanji[1] + 4 && kanji[1] == kanji[2] + 4) {
                        // Three-character words use the same two shapes with one check fewer.
                        youranswer = String.format("%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1);
                        result = finalHint + " = ";
                        for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                            if (finalHint.equals(answer[kakunin_num][0])){
                                result += answer[kakunin_num][1];
                                if(!answer[kakunin_num][2].isEmpty()){
                                    result += "\n\n[意味]\n" + answer[kakunin_num][2];
                                }
                                break;
                            }
                        }
                        break hintLoop;
                    } // 全て同一列かつ隣でつながっているケース
                    else if (kanji[0] / 4 == kanji[1] / 4 && kanji[1] / 4 == kanji[2] / 4 && kanji[0] == kanji[1] - 1 && kanji[1] == kanji[2] - 1) {
                        youranswer = String.format("%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1);
                        result = finalHint + " = ";
                        for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                            if (finalHint.equals(answer[kakunin_num][0])){
                                result += answer[kakunin_num][1];
                                if(!answer[kakunin_num][2].isEmpty()){
                                    result += "\n\n[意味]\n" + answer[kakunin_num][2];
                                }
                                break;
                            }
                        }
                        break hintLoop;
                    }
                }
            }
            //対象熟語が2文字だった場合に
            if (finalHint.length() == 2) {
                //全て漢字が存在した場合
                if (kanji[0] >= 0 && kanji[1] >= 0) {

                    // 全て縦で繋がっているケース
                    if (kanji[0] == kanji[1] + 4) {
                        // Two characters read downward when the first is 4 above the second, and
                        // rightward when both are in the same row and the second is one to the
                        // right. Positions 8 and 4, cells 9 and 5, read downward.
                        youranswer = String.format("%02d%02d", kanji[0] + 1, kanji[1] + 1);
                        result = finalHint + " = ";
                        for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                            if (finalHint.equals(answer[kakunin_num][0])){
                                result += answer[kakunin_num][1];
                                if(!answer[kakunin_num][2].isEmpty()){
                                    result += "\n\n[意味]\n" + answer[kakunin_num][2];
                                }
                                break;
                            }
                        }
                        break hintLoop;
                    } // 全て同一列かつ隣でつながっているケース
                    else if (kanji[0] / 4 == kanji[1] / 4 && kanji[0] == kanji[1] - 1) {
                        youranswer = String.format("%02d%02d", kanji[0] + 1, kanji[1] + 1);
                        result = finalHint + " = ";
                        for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                            if (finalHint.equals(answer[kakunin_num][0])){
                                result += answer[kakunin_num][1];
                                if(!answer[kakunin_num][2].isEmpty()){
                                    result += "\n\n[意味]\n" + answer[kakunin_num][2];
                                }
                                break;
                            }
                        }
                        break hintLoop;
                    }
                }
            }
                //対象熟語が1文字だった場合に
            if (finalHint.length() == 1) {
                //漢字が存在した場合
                if (kanji[0] >= 0) {
                    // A single character that is visible anywhere can always be erased.
                    youranswer = String.format("%02d", kanji[0] + 1);
                    result = finalHint + " = ";
                    for(int kakunin_num = 0; kakunin_num < answer.length; kakunin_num++){
                        if (finalHint.equals(answer[kakunin_num][0])){
                            result += answer[kakunin_num][1];
                            if(!answer[kakunin_num][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[kakunin_num][2];
                            }
                            break;
                        }
                    }
                    break hintLoop;
                }
            }
        }//list分ループしきる

        // ヒントで見つからなかった場合は、辞書全体から消せる熟語を調べる
        if (result.isEmpty()){
            // When no hint can be placed, answer is scanned in its own order: database rows, then
            // saved words, then at level 0 the board's words. The first placeable word is
            // returned.
            for (int answerlist_count = 0; answerlist_count < answer.length; answerlist_count++){

                // Positions are reset for each candidate word.
                kanji[0] = -1;
                kanji[1] = -1;
                kanji[2] = -1;
                kanji[3] = -1;

            // Only words of up to four characters fit the four-slot kanji array.
            if (answer[answerlist_count][0].length() <= 4) { // 4文字以下の熟語のみ

                for (int kanji_length = 0; kanji_length < answer[answerlist_count][0].length(); kanji_length++) { // その熟語１つの文字数分で終了
                    String kakunin = answer[answerlist_count][0].substring(kanji_length, kanji_length + 1);

                    for (page = 0; page < 4; page++) { // 列ごとにループ
                        if (kanji_length == 4){
                            Log.d("デバッグ用", answer[answerlist_count][0] + "");
                        }
                        if (kanji[kanji_length] > -1){
                            ;
                        }else{
                            kanji[kanji_length] = mondai[page].indexOf(kakunin);	// インデックスを入れる既存の漢字と比較していく
                            if (kanji[kanji_length] >= 0 && kanji[kanji_length] <= 3) {	// 表示されている位置(0-3)に文字が存在している場合
                                kanji[kanji_length] = kanji[kanji_length] * 4 + page;	// 0-3→0-15に変更
                            } else {	// そもそも漢字がなかった場合
                                kanji[kanji_length] = -1;
                            }

                        }
                    }
                }
                //対象熟語が４文字だった場合に
                if (answer[answerlist_count][0].length() == 4) {
                    //全て漢字が存在した場合
                    if (kanji[0] >= 0 && kanji[1] >= 0 && kanji[2] >= 0 && kanji[3] >= 0) {
                        // 全て縦で繋がっているケース
                        if (kanji[0] == kanji[1] + 4 && kanji[1] == kanji[2] + 4 && kanji[2] == kanji[3] + 4) {
                            youranswer = String.format("%02d%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1, kanji[3] + 1);
                            // The reading and meaning come straight from the same row, so no
                            // second lookup is needed.
                            result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                            if(!answer[answerlist_count][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[answerlist_count][2];
                            }
                            // break leaves the scan of answer at the first placeable word.
                            break;
                        } // 全て同一列かつ隣でつながっているケース
                        else if (kanji[0] / 4 == kanji[1] / 4 && kanji[1] / 4 == kanji[2] / 4 && kanji[2] / 4 == kanji[3] / 4 && kanji[0] == kanji[1] - 1 && kanji[1] == kanji[2] - 1 && kanji[2] == kanji[3] - 1) {
                            youranswer = String.format("%02d%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1, kanji[3] + 1);
                            result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                            if(!answer[answerlist_count][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[answerlist_count][2];
                            }
                            break;
                        }
                    }
                }
                //対象熟語が３文字だった場合に
                if (answer[answerlist_count][0].length() == 3) {
                    //全て漢字が存在した場合
                    if (kanji[0] >= 0 && kanji[1] >= 0 && kanji[2] >= 0) {

                        // 全て縦で繋がっているケース
                        if (kanji[0] == kanji[1] + 4 && kanji[1] == kanji[2] + 4) {
                            youranswer = String.format("%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1);
                            result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                            if(!answer[answerlist_count][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[answerlist_count][2];
                            }
                            break;
                        } // 全て同一列かつ隣でつながっているケース
                        else if (kanji[0] / 4 == kanji[1] / 4 && kanji[1] / 4 == kanji[2] / 4 && kanji[0] == kanji[1] - 1 && kanji[1] == kanji[2] - 1) {
                            youranswer = String.format("%02d%02d%02d", kanji[0] + 1, kanji[1] + 1, kanji[2] + 1);
                            result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                            if(!answer[answerlist_count][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[answerlist_count][2];
                            }
                            break;
                        }
                    }
                }
                //対象熟語が2文字だった場合に
                if (answer[answerlist_count][0].length() == 2) {
                    //全て漢字が存在した場合
                    if (kanji[0] >= 0 && kanji[1] >= 0) {

                        // 全て縦で繋がっているケース
                        if (kanji[0] == kanji[1] + 4) {
                            youranswer = String.format("%02d%02d", kanji[0] + 1, kanji[1] + 1);
                            result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                            if(!answer[answerlist_count][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[answerlist_count][2];
                            }
                            break;
                        } // 全て同一列かつ隣でつながっているケース
                        else if (kanji[0] / 4 == kanji[1] / 4 && kanji[0] == kanji[1] - 1) {
                            youranswer = String.format("%02d%02d", kanji[0] + 1, kanji[1] + 1);
                            result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                            if(!answer[answerlist_count][2].isEmpty()){
                                result += "\n\n[意味]\n" + answer[answerlist_count][2];
                            }
                            break;
                        }
                    }
                }
                //対象熟語が1文字だった場合に
                if (answer[answerlist_count][0].length() == 1) {
                    //漢字が存在した場合
                    if (kanji[0] >= 0) {
                        youranswer = String.format("%02d", kanji[0] + 1);
                        result = answer[answerlist_count][0] + " = " + answer[answerlist_count][1];
                        if(!answer[answerlist_count][2].isEmpty()){
                            result += "\n\n[意味]\n" + answer[answerlist_count][2];
                        }
                        break;
                    }
                }
            }
            }
        }
        // Empty means neither the hints nor answer had a word that can be read on the current
        // board.
        return result;
    }

    /**
     * INVISIBLE keeps the controls' layout space, so the board does not shift when they appear.
     */
    private void buttonON(boolean flag) {
        if (flag) {
            input01.setVisibility(View.VISIBLE);
            enter01.setVisibility(View.VISIBLE);
        } else {
            input01.setVisibility(View.INVISIBLE);
            enter01.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Accepts the word in youranswer3 with the reading in youranswer2 when any answer row matches
     * both. On success it removes the characters, plays bakuha on the youranswer cells and redraws
     * 500 ms later. On failure it flashes the cross and remembers the pair for registration. It
     * then leaves the board if all columns are empty, or else runs getHint to detect a dead end.
     */
    private void checkAnswer() {
        boolean mojikakunin = false;
        // Every row is checked, so a word with several readings is accepted for any of them.
        for (int i = 0; i < answer.length; i++) {
            if (youranswer3.equals(answer[i][0])){
                // A matching word with a different reading leaves the flag unchanged, so a later
                // row may still match.
                if (!answer[i][1].equals(youranswer2)) {/// 読みが登録と異なっていた場合
                }
                else{
                    mojikakunin = true; /// 正しい回答だったということ
                }
            }
        }
        if (mojikakunin) {
            // Removal goes by character value in every column string, including the hidden part,
            // rather than by the traced cell positions.
            for (int i = 0; i < youranswer3.length(); i++) {
                String check = youranswer3.substring(i, i + 1);
                for (int k = 0; k < mondai[0].length(); k++) {
                    String compare = mondai[0].substring(k, k + 1);
                    if (compare.equals(check)) {
                        mondai[0] = mondai[0].substring(0, k) + mondai[0].substring(k + 1, mondai[0].length());
                    }
                }
                for (int k = 0; k < mondai[1].length(); k++) {
                    String compare = mondai[1].substring(k, k + 1);
                    if (compare.equals(check)) {
                        mondai[1] = mondai[1].substring(0, k) + mondai[1].substring(k + 1, mondai[1].length());
                    }
                }
                for (int k = 0; k < mondai[2].length(); k++) {
                    String compare = mondai[2].substring(k, k + 1);
                    if (compare.equals(check)) {
                        mondai[2] = mondai[2].substring(0, k) + mondai[2].substring(k + 1, mondai[2].length());
                    }
                }
                for (int k = 0; k < mondai[3].length(); k++) {
                    String compare = mondai[3].substring(k, k + 1);
                    if (compare.equals(check)) {
                        mondai[3] = mondai[3].substring(0, k) + mondai[3].substring(k + 1, mondai[3].length());
                    }
                }
            }
            // bakuha needs the cell string, so it runs before youranswer is cleared.
            bakuha(youranswer,"");
            // The input is hidden again and all selection and rejected-pair state is reset.
            mojion = false;
            mojipage = 1;
            youranswer = "";
            youranswer2 = "";
            youranswer3 = "";
            motokanji = "";
            motoyomi = "";
            // Waits 500 ms, longer than the 400 ms explosion, then sets every cell to the plain
            // background before updateScreen blanks the emptied ones. Done the other way round,
            // empty cells would end up with the plain background.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int grid_num = 1; grid_num < 17; grid_num++) {
                        changecolor(grid_num,false);
                    }
                    updateScreen();
                }
            } , 500);
        } else {
            // The rejected pair is kept in motokanji and motoyomi for menu item 2.
            marubatsu.setImageResource(R.drawable.icon_batsu);
            motokanji = youranswer3;
            motoyomi = youranswer2;
            marubatsu.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 500 ms the cross hides and the grid is redrawn.
                    marubatsu.setVisibility(View.INVISIBLE);
                    updateScreen();
                }
            } , 500);
        }
        // The reading is cleared on both paths, so it is never checked a second time.
        youranswer2 = "";

        //////////////////// クリアーチェック
        if (mondai[0].length() == 0 && mondai[1].length() == 0 && mondai[2].length() == 0 && mondai[3].length() == 0) {
            // クリアー

            boolean adFlag = viewInterStitial(2,stage);
            // The value 1 tells the activity this board was cleared.
            information[2] = 1;
            // When viewInterStitial returns true, the move waits 2000 ms, otherwise 500 ms. Both
            // paths then stop the music and switch with view mode 3.
            if (adFlag){
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Base001Activity act = (Base001Activity) getActivity();
                        if (level == 0) {
                            if (act != null){
                                act.audioStop();
                                act.changeview2(3,list,information);
                            }
                        } else if (level < 10) {
                            if (act != null){
                                act.audioStop();
                                act.changeview(3,list,information);
                            }
                        } else {
                            if (act != null){
                                act.audioStop();
                                act.changeview4(3,list,information);
                            }
                        }
                    }
                }, 2000);
            }else{
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Base001Activity act = (Base001Activity) getActivity();
                        if (level == 0) {
                            if (act != null){
                                act.audioStop();
                                act.changeview2(3,list,information);
                            }
                        } else if (level < 10) {
                            if (act != null){
                                act.audioStop();
                                act.changeview(3,list,information);
                            }
                        } else {
                            if (act != null){
                                act.audioStop();
                                act.changeview4(3,list,information);
                            }
                        }
                    }
                }, 500);
            }
        }else{
            // getHint doubles as a dead-end test. An empty result means nothing on the board can
            // be read, and the player is told to restart or report it.
            String checknum = getHint();
            if (checknum.isEmpty()){
                // 詰んだ
                message = "詰んだ可能性が高いです。解けない場合は最初からヒント通りに入力してください。読める漢字が残っていると思われる場合は、トップページより申請してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お知らせ")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }
        }
    }
    /**
     * Maps a touch to a cell number from "01" to "16", or to "" when the touch is outside the grid
     * or on an empty cell. It extends youranswer when the cell is a valid next step. The top
     * screen row gives cells 13-16, and those need at least four characters in their column.
     */
    private String checkTap(float x, float y) {
        String checknum = "";
        // Bounds example with full_width 1000 and full_height 2000: column 0 covers x from 100 to
        // 300 and row 0 covers y from 140 to 520, so (200, 300) is cell 13. Shared edges go to the
        // branch tested first.
        if ((x >= full_width * (firstx + sizex * 0) / 100) && x <= full_width * (firstx + sizex * 1) / 100 &&
                (y >= full_height * (firsty + sizey * 0) / 100) && y <= full_height * (firsty + sizey * 1) / 100) {
            // 13
            if (mondai[0].length() >= 4){ // 列に4文字以上ある場合
                checknum = "13";
            }
        } else if ((x >= full_width * (firstx + sizex * 1) / 100) && x <= full_width * (firstx + sizex * 2) / 100 &&
                (y >= full_height * (firsty + sizey * 0) / 100) && y <= full_height * (firsty + sizey * 1) / 100) {
            // 14
            if (mondai[1].length() >= 4){ // 列に4文字以上ある場合
                checknum = "14";
            }
        } else if ((x >= full_width * (firstx + sizex * 2) / 100) && x <= full_width * (firstx + sizex * 3) / 100 &&
                (y >= full_height * (firsty + sizey * 0) / 100) && y <= full_height * (firsty + sizey * 1) / 100) {
            // 15
            if (mondai[2].length() >= 4){ // 列に4文字以上ある場合
                checknum = "15";
            }
        } else if ((x >= full_width * (firstx + sizex * 3) / 100) && x <= full_width * (firstx + sizex * 4) / 100 &&
                (y >= full_height * (firsty + sizey * 0) / 100) && y <= full_height * (firsty + sizey * 1) / 100) {
            // 16
            if (mondai[3].length() >= 4){
                checknum = "16";
            }
        } else if ((x >= full_width * (firstx + sizex * 0) / 100) && x <= full_width * (firstx + sizex * 1) / 100 &&
                (y >= full_height * (firsty + sizey * 1) / 100) && y <= full_height * (firsty + sizey * 2) / 100) {
            // 09
            if (mondai[0].length() >= 3){
                // The second row from the top needs at least three characters in the column.
                checknum = "09";
            }
        } else if ((x >= full_width * (firstx + sizex * 1) / 100) && x <= full_width * (firstx + sizex * 2) / 100 &&
                (y >= full_height * (firsty + sizey * 1) / 100) && y <= full_height * (firsty + sizey * 2) / 100) {
            // 10
            if (mondai[1].length() >= 3){
                checknum = "10";
            }
        } else if ((x >= full_width * (firstx + sizex * 2) / 100) && x <= full_width * (firstx + sizex * 3) / 100 &&
                (y >= full_height * (firsty + sizey * 1) / 100) && y <= full_height * (firsty + sizey * 2) / 100) {
            // 11
            if (mondai[2].length() >= 3){
                checknum = "11";
            }
        } else if ((x >= full_width * (firstx + sizex * 3) / 100) && x <= full_width * (firstx + sizex * 4) / 100 &&
                (y >= full_height * (firsty + sizey * 1) / 100) && y <= full_height * (firsty + sizey * 2) / 100) {
            // 12
            if (mondai[3].length() >= 3){
                checknum = "12";
            }
        } else if ((x >= full_width * (firstx + sizex * 0) / 100) && x <= full_width * (firstx + sizex * 1) / 100 &&
                (y >= full_height * (firsty + sizey * 2) / 100) && y <= full_height * (firsty + sizey * 3) / 100) {
            // 05
            if (mondai[0].length() >= 2){
                checknum = "05";
            }
        } else if ((x >= full_width * (firstx + sizex * 1) / 100) && x <= full_width * (firstx + sizex * 2) / 100 &&
                (y >= full_height * (firsty + sizey * 2) / 100) && y <= full_height * (firsty + sizey * 3) / 100) {
            // 06
            if (mondai[1].length() >= 2){
                checknum = "06";
            }
        } else if ((x >= full_width * (firstx + sizex * 2) / 100) && x <= full_width * (firstx + sizex * 3) / 100 &&
                (y >= full_height * (firsty + sizey * 2) / 100) && y <= full_height * (firsty + sizey * 3) / 100) {
            // 07
            if (mondai[2].length() >= 2){
                checknum = "07";
            }
        } else if ((x >= full_width * (firstx + sizex * 3) / 100) && x <= full_width * (firstx + sizex * 4) / 100 &&
                (y >= full_height * (firsty + sizey * 2) / 100) && y <= full_height * (firsty + sizey * 3) / 100) {
            // 08
            if (mondai[3].length() >= 2){
                checknum = "08";
            }
        } else if ((x >= full_width * (firstx + sizex * 0) / 100) && x <= full_width * (firstx + sizex * 1) / 100 &&
                (y >= full_height * (firsty + sizey * 3) / 100) && y <= full_height * (firsty + sizey * 4) / 100) {
            // 01
            if (mondai[0].length() >= 1){
                // The bottom row needs only one character.
                checknum = "01";
            }
        } else if ((x >= full_width * (firstx + sizex * 1) / 100) && x <= full_width * (firstx + sizex * 2) / 100 &&
                (y >= full_height * (firsty + sizey * 3) / 100) && y <= full_height * (firsty + sizey * 4) / 100) {
            // 02
            if (mondai[1].length() >= 1){
                checknum = "02";
            }
        } else if ((x >= full_width * (firstx + sizex * 2) / 100) && x <= full_width * (firstx + sizex * 3) / 100 &&
                (y >= full_height * (firsty + sizey * 3) / 100) && y <= full_height * (firsty + sizey * 4) / 100) {
            // 03
            if (mondai[2].length() >= 1){
                checknum = "03";
            }
        } else if ((x >= full_width * (firstx + sizex * 3) / 100) && x <= full_width * (firstx + sizex * 4) / 100 &&
                (y >= full_height * (firsty + sizey * 3) / 100) && y <= full_height * (firsty + sizey * 4) / 100) {
            // 04
            if (mondai[3].length() >= 1){
                checknum = "04";
            }
        }

        // The first cell of a trace is accepted without an adjacency test, and only a real cell is
        // highlighted.
        if (youranswer.length() == 0) {
            youranswer += checknum;
            if (!checknum.isEmpty()){
                changecolor(Integer.parseInt(checknum, 10),true);
            }

            Log.d("youranswer", youranswer);
        }else{
            // Re-entering a cell already in the trace returns it unchanged. The slot-by-slot test
            // stops "01" from matching across "10" and "13", which are joined as "1013". An empty
            // checknum also returns here, because every string contains "".
            if (youranswer.contains(checknum)) {
                int selectnum = youranswer.length();
                selectnum = selectnum / 2;
                for(int i = 0; i < selectnum; i++){
                    if (youranswer.substring(2 * i, 2 * i + 2).contains(checknum)){
                        return checknum;
                    }
                }
            }
            // Converts the cell number to a 0-based position for the adjacency table.
            int checknum1 = 0;
            switch (checknum) {
                case "01": {
                    checknum1 = 0;
                    break;
                }
                case "02": {
                    checknum1 = 1;
                    break;
                }
                case "03": {
                    checknum1 = 2;
                    break;
                }
                case "04": {
                    checknum1 = 3;
                    break;
                }
                case "05": {
                    checknum1 = 4;
                    break;
                }
                case "06": {
                    checknum1 = 5;
                    break;
                }
                case "07": {
                    checknum1 = 6;
                    break;
                }
                case "08": {
                    checknum1 = 7;
                    break;
                }
                case "09": {
                    checknum1 = 8;
                    break;
                }
                case "10": {
                    checknum1 = 9;
                    break;
                }
                case "11": {
                    checknum1 = 10;
                    break;
                }
                case "12": {
                    checknum1 = 11;
                    break;
                }
                case "13": {
                    checknum1 = 12;
                    break;
                }
                case "14": {
                    checknum1 = 13;
                    break;
                }
                case "15": {
                    checknum1 = 14;
                    break;
                }
                case "16": {
                    checknum1 = 15;
                    break;
                }
                default: {
                    checknum1 = -1;
                    break;
                }
            }
            // つながっている場所かチェックする
            boolean checkvalidation;
            // A new cell is accepted only when the last traced cell is its left neighbour (one
            // lower) or the cell directly above (four higher), and every earlier cell lies further
            // left in the same row or higher in the same column. So 13, 9, 5 is accepted, but 14,
            // 10, 11 is not, because 14 is neither left of 11 nor above it.
            switch (checknum1){
                // Cell 1 can only follow cell 5, with 9 or 13 allowed before that.
                case 0: {
                    checkvalidation = true;
                    // The last traced cell is checked against the direct neighbours, and earlier
                    // cells against the cells further back on the same line. Any miss sets the
                    // flag to false, and the loop still runs to the end.
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if (checknum_zero == 0 + 5) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 0 + 8 + 1) || (checknum_zero == 0 + 12 + 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 2 follows cell 1 on its left or cell 6 above it. Earlier cells may be 10 or
                // 14 in its column.
                case 1: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 1 + 0) || (checknum_zero == 1 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 1 + 8 + 1) || (checknum_zero == 1 + 12 + 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 3 follows 2 or 7. Earlier cells may be 1 on its row, or 11 or 15 above it.
                case 2: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 2 + 0) || (checknum_zero == 2 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 2 - 1) || (checknum_zero == 2 + 8 + 1) || (checknum_zero == 2 + 12 + 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 4 follows 3 or 8. Earlier cells may be 1 or 2 on its row, or 12 or 16 above
                // it.
                case 3: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 3 + 0) || (checknum_zero == 3 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 3 - 2) || (checknum_zero == 3 - 1) || (checknum_zero == 3 + 8 + 1) || (checknum_zero == 3 + 12 + 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 5 has no left neighbour, so it can only follow 9, with 13 before that.
                case 4: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if (checknum_zero == 4 + 5) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if (checknum_zero == 4 + 8 + 1) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 6 follows 5 or 10. The only earlier cell allowed is 14, since 5 is already
                // the row's first cell.
                case 5: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 5 + 0) || (checknum_zero == 5 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ( (checknum_zero == 5 + 8 + 1) ) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 7 follows 6 or 11. Earlier cells may be 5 or 15.
                case 6: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 6 + 0) || (checknum_zero == 6 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 6 - 1) || (checknum_zero == 6 + 8 + 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 8 follows 7 or 12. Earlier cells may be 5, 6 or 16.
                case 7: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 7 + 0) || (checknum_zero == 7 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 7 - 2) || (checknum_zero == 7 - 1) || (checknum_zero == 7 + 8 + 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 9 can only be second in a trace, after 13; any longer trace is refused.
                case 8: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if (checknum_zero == 8 + 5) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else { // つながっていない
                            checkvalidation = false;
                        }
                    }
                    break;
                }
                // Cell 10 follows 9 or 14, and nothing may come before that one.
                case 9: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 9 + 0) || (checknum_zero == 9 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else { // つながっていない
                            checkvalidation = false;
                        }
                    }
                    break;
                }
                // Cell 11 follows 10 or 15, and only 9 may come earlier.
                case 10: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 10 + 0) || (checknum_zero == 10 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 10 - 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 12 follows 11 or 16, and 9 or 10 may come earlier.
                case 11: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 11 + 0) || (checknum_zero == 11 + 5)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 11 - 1) || (checknum_zero == 11 - 2)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 13 is the top-left corner, with nothing above or to its left, so it can
                // only start a trace.
                case 12: {
                    checkvalidation = false;
                    break;
                }
                // Top-row cells have nothing above them, so cell 14 follows only 13, and only as
                // the second cell.
                case 13: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 13 + 0)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else { // つながっていない
                            checkvalidation = false;
                        }
                    }
                    break;
                }
                // Cell 15 follows 14, with only 13 allowed before that.
                case 14: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 14 + 0)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 14 - 1)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                }
                // Cell 16 follows 15, with 13 or 14 allowed earlier.
                case 15: {
                    checkvalidation = true;
                    for (int i = 0; i < youranswer.length() / 2; i++) {
                        int checknum_zero = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);
                        if (i == youranswer.length() / 2 - 1) { // 最終位置
                            if ((checknum_zero == 15 + 0)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        } else {
                            if ((checknum_zero == 15 - 1) || (checknum_zero == 15 - 2)) {
                                ;
                            } else { // つながっていない
                                checkvalidation = false;
                            }
                        }
                    }
                    break;
                } default: {
                    checkvalidation = true;
                    break;
                }
            }
            // Only accepted cells are appended and highlighted. A refused cell is still returned
            // to the caller.
            if (checkvalidation) {
                youranswer += checknum;
                changecolor(Integer.parseInt(checknum, 10),true);
            }
            Log.d("youranswer", youranswer);
        }
        return checknum;
    }

    /**
     * Highlights one cell with moji0001, or resets it to moji0002, by cell number, using the
     * reversed widget naming. Numbers outside 1-16 do nothing.
     */
    private void changecolor(int grid_num, boolean color) {
        switch (grid_num) {
            // 1
            case 1:
                if (color){
                    mondai13.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai13.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 2:
                if (color){
                    mondai14.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai14.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 3:
                if (color){
                    mondai15.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai15.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 4:
                if (color){
                    mondai16.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai16.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 5:
                if (color){
                    mondai09.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai09.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 6:
                if (color){
                    mondai10.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai10.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 7:
                if (color){
                    mondai11.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai11.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 8:
                if (color){
                    mondai12.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai12.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 9:
                if (color){
                    mondai05.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai05.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 10:
                if (color){
                    mondai06.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai06.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 11:
                if (color){
                    mondai07.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai07.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 12:
                if (color){
                    mondai08.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai08.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 13:
                if (color){
                    mondai01.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai01.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 14:
                if (color){
                    mondai02.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai02.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 15:
                if (color){
                    mondai03.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai03.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 16:
                if (color){
                    mondai04.setBackgroundResource(R.drawable.moji0001);
                }else{
                    mondai04.setBackgroundResource(R.drawable.moji0002);
                }
                break;
        }
    }

    /**
     * Plays sound 1, blanks each traced cell at once, and runs a two-frame explosion on one
     * overlay per trace position. The characters have already been removed from mondai by then.
     */
    private void bakuha(String targetnum,String motomoji){
        Base001Activity act = (Base001Activity) getActivity();
        if (act != null){
            act.playsound(1);
        }
        // Splits the cell string into pairs, so "0905" becomes {9, 5}.
        int[] kanji = new int[targetnum.length()/2];
        for (int i = 0; i < targetnum.length()/2; i++){
            kanji[i] = Integer.parseInt(targetnum.substring(i*2, i*2 + 2));
        }

        for(int i = 0; i < kanji.length; i++) {

            // Blanking here is only visual and happens at once. The grid is redrawn from mondai
            // 500 ms later by checkAnswer.
            switch (kanji[i]) {
                // 1
                case 1:
                    mondai13.setText("");
                    mondai13.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 2:
                    mondai14.setText("");
                    mondai14.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 3:
                    mondai15.setText("");
                    mondai15.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 4:
                    mondai16.setText("");
                    mondai16.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 5:
                    mondai09.setText("");
                    mondai09.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 6:
                    mondai10.setText("");
                    mondai10.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 7:
                    mondai11.setText("");
                    mondai11.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 8:
                    mondai12.setText("");
                    mondai12.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 9:
                    mondai05.setText("");
                    mondai05.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 10:
                    mondai06.setText("");
                    mondai06.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 11:
                    mondai07.setText("");
                    mondai07.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 12:
                    mondai08.setText("");
                    mondai08.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 13:
                    mondai01.setText("");
                    mondai01.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 14:
                    mondai02.setText("");
                    mondai02.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 15:
                    mondai03.setText("");
                    mondai03.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 16:
                    mondai04.setText("");
                    mondai04.setBackgroundResource(R.drawable.moji0003);
                    break;
            }

            switch (i){
                case 0:
                    // Overlay bounds match the cell. Column (n-1)%4 gives x from 0.10 + 0.20*col,
                    // and row-from-top (16-n)/4 gives y from 0.07 + 0.19*row. Cell 6 gives x
                    // 0.30-0.50 and y 0.45-0.64.
                    bakuha01_t01.setGuidelinePercent(0.10f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha01_t02.setGuidelinePercent(0.30f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha01_y01.setGuidelinePercent(0.07f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha01_y02.setGuidelinePercent(0.26f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha01.setBackgroundResource(R.drawable.bakuha01);
                    bakuha01.setVisibility(View.VISIBLE);
                    // Frame bakuha01 shows for 200 ms, then bakuha02 for 200 ms, and then the
                    // overlay hides, 400 ms in all.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            bakuha01.setBackgroundResource(R.drawable.bakuha02);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bakuha01.setVisibility(View.INVISIBLE);
                                }
                            } , 200);
                        }
                    } , 200);
                    break;
                // The second, third and fourth cells of a trace use their own overlays with the
                // same formulas, so up to four cells explode together.
                case 1:
                    bakuha02_t01.setGuidelinePercent(0.10f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha02_t02.setGuidelinePercent(0.30f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha02_y01.setGuidelinePercent(0.07f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha02_y02.setGuidelinePercent(0.26f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha02.setBackgroundResource(R.drawable.bakuha01);
                    bakuha02.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            bakuha02.setBackgroundResource(R.drawable.bakuha02);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bakuha02.setVisibility(View.INVISIBLE);
                                }
                            } , 200);
                        }
                    } , 200);
                    break;
                case 2:
                    bakuha03_t01.setGuidelinePercent(0.10f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha03_t02.setGuidelinePercent(0.30f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha03_y01.setGuidelinePercent(0.07f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha03_y02.setGuidelinePercent(0.26f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha03.setBackgroundResource(R.drawable.bakuha01);
                    bakuha03.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            bakuha03.setBackgroundResource(R.drawable.bakuha02);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bakuha03.setVisibility(View.INVISIBLE);
                                }
                            } , 200);
                        }
                    } , 200);
                    break;
                case 3:
                    bakuha04_t01.setGuidelinePercent(0.10f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha04_t02.setGuidelinePercent(0.30f + (((kanji[i] - 1)%4)* 0.20f));
                    bakuha04_y01.setGuidelinePercent(0.07f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha04_y02.setGuidelinePercent(0.26f + (((16 - kanji[i])/4)* 0.19f));
                    bakuha04.setBackgroundResource(R.drawable.bakuha01);
                    bakuha04.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            bakuha04.setBackgroundResource(R.drawable.bakuha02);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bakuha04.setVisibility(View.INVISIBLE);
                                }
                            } , 200);
                        }
                    } , 200);
                    break;
            }
        }
    }

    /**
     * onSuccess has an empty body, so the server reply has no effect on the game.
     */
    private ExecTask.Listener createListener() {
        return new ExecTask.Listener() {
            @Override public void onSuccess(String result) {
            }
        };
    }
    /**
     * Parses the saved "word=reading," format. The comma count gives the row count; each pass
     * takes the text before the first '=' and the text between it and the first ',', then drops
     * everything through that comma. "家族=かぞく,子犬=こいぬ," gives {家族, かぞく, ""} and {子犬, こいぬ, ""}, and
     * an empty string gives no rows.
     */
    private String[][] getStringArray(String listdata) { // 「漢字=読み,」の並びを分解する
        int length = 0;
        for (int i = 0; i < listdata.length(); i++) {
            String com = listdata.substring(i, i + 1);
            if (com.equals(",")) {
                length++;
            }
        }
        String[][] result = new String[length][3];
        for (int j = 0; j < result.length; j++) {
            result[j][0] = listdata.substring(0, listdata.indexOf("="));
            result[j][1] = listdata.substring(listdata.indexOf("=") + 1, listdata.indexOf(","));
            result[j][2] = "";
            listdata = listdata.substring(listdata.indexOf(',') + 1);
        }
        return result;
    }
    /**
     * Returns the current time in the default locale as yyyyMMddHHmmss, a 14-digit string.
     */
    private String getToday() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Delegates to the activity and returns false when the fragment is detached. checkAnswer uses
     * the result to choose how long to wait before leaving.
     */
    public boolean viewInterStitial(int move,int stage) {
        boolean adCheck = false;
        Base001Activity act = (Base001Activity) getActivity();
        if (act != null){
            adCheck = act.viewInterStitial(move,stage);
        }else{
            adCheck = false;
        }
        return adCheck;
    }

    // リワードAd登録
    private void createAndLoadRewardedAd() {
        // mRewardedAd is null until an ad loads, after a failed load, and once an ad has started
        // showing. A new load starts after dismissal, after a failed show and after the reward is
        // earned.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads using the reward_ad_unit_id resource. The full-screen callbacks are attached to
        // each ad as it loads, so showing, dismissal and failed shows are handled for that ad.
        RewardedAd.load(getContext(),getString(R.string.reward_ad_unit_id),adRequest ,new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the field stays null, and the hint button falls back
                        // to the plain hint.
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The hint button checks this field before offering the ad.
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Ad was shown.");
                                mRewardedAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "Ad failed to show.");
                                // As on dismissal: a new ad replaces the failed one and the music
                                // plays again.
                                onAdDismissedFullScreenContent();
                            }
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Ad was dismissed.");
                                // Once a new load is requested, the level's music resumes with the
                                // same track choice as onViewCreated, because viewReward stopped
                                // it before showing.
                                createAndLoadRewardedAd();

                                //音楽を鳴らす
                                Log.d("viewReward()", "音楽を鳴らす");
                                Base001Activity act = (Base001Activity) getActivity();
                                if (act != null){
                                    if (level == 0) {
                                        act.audioPlay(2);
                                    } else if (level < 10) {
                                        act.audioPlay(1);
                                    } else {
                                        act.audioPlay(3);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    // 報酬受け取りAd表示
    public void viewReward() {
        // Stops the music and shows the ad. When the reward is earned, it shows the hint and
        // resets the REWARD count to 0. Without a loaded ad it only logs, so callers check
        // mRewardedAd first, as the hint button does.
        if (mRewardedAd != null) {
            Log.d("viewReward()", "音楽を止める");
            Base001Activity act = (Base001Activity) getActivity();
            if (act != null){
                act.audioStop();
            }
            // The hint is given only in the earned-reward listener, so closing the ad before the
            // reward gives no hint and keeps the REWARD count.
            mRewardedAd.show(getActivity(),new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    Log.d("Amount and Type", rewardItem.getAmount() + "," + rewardItem.getType());
                    createAndLoadRewardedAd();

                    //報酬を与える
                    sethint();

                    //ポイント消費
                    rewardpoint = 0;
                    // The REWARD count restarts at 0, so the next ad is offered only after
                    // inter_limit more presses.
                    editor.putInt("REWARD",rewardpoint);
                    editor.apply();
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }
}
