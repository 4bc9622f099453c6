/*
 * Runs one stage of a kanji-erasing puzzle. A 4×4 board is filled from four column strings; the
 * player drags across adjacent cells and types a reading, and a correct kanji–reading pair is cut
 * out of the columns so the characters above drop down. Touches go from the root view's listener
 * into checkTap, which grows the two-digit cell-code string youranswer; on release the codes
 * become kanji in youranswer3, and the 決定 button hands the typed reading to checkAnswer, which
 * edits mondai and redraws through updateScreen. initialize must run after the views are bound,
 * because it builds mondai, answer and hint from the fragment arguments, the local word table and
 * user-added readings kept in SharedPreferences. getHint searches the visible board for an
 * erasable word and serves both the hint button and the dead-end check after each answer, while ad
 * display is gated by counters kept in the same preferences.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the rewarded-video listener itself so that onRewarded can show a hint directly. The
 * fragment must be created with an arguments bundle holding "list", "size" and "inform", because
 * onViewCreated reads all three without a null check.
 */
public class Game001Fragment extends Fragment implements RewardedVideoAdListener {

    /**
     * Preferences file "DataSave", opened in onViewCreated. It holds the ad counters INTER and
     * REWARD, the user-added readings ADDKANJI3/4/5, USERID and the SETTING01 flag; every write
     * through editor is committed with apply().
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    /**
     * Re-read from getView() on every touch event, so it stays null until the first touch arrives.
     */
    View rootView;  //キーボードが表示されているか確認のため
    /**
     * helper is created lazily, in initialize or in the 読み追加 menu item, from DBversion, DBasset
     * and DBinsert, which are read from string resources in onViewCreated.
     */
    private int DBversion;
    private DBHelper helper;
    /**
     * Rows from the last helper.executeSQL call. When copied into answer, each row is used as
     * [kanji, reading, meaning], and the register dialog reads index 1 as a reading.
     */
    ArrayList<String[]> dbdata;
    /**
     * A fresh task is built for each reading registration; its listener comes from createListener.
     */
    private ExecTask extask01;
    private InputMethodManager inputMethodManager;   //キーボード表示・非表示用
    String DBasset;     //初期データ
    String DBinsert;    //INSERT関連SQL文
    /**
     * Holds the last SQL text built, shared by initialize and the register menu item.
     */
    String sql;

    /**
     * Fetched once in onViewCreated and reloaded after each close through onRewardedVideoAdClosed.
     */
    private RewardedVideoAd mRewardedVideoAd;        //動画

    /**
     * Most recently built dialog. Each button callback dismisses through this field rather than
     * through its dialog argument.
     */
    AlertDialog alertDialog;
    Intent intent;

    ImageView image00;
    TextView mojinum01;    //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
    TextView remain01, remain02, remain03, remain04;    //各問題に残っている文字数、(あと〇文字)
    TextView mondai01, mondai02, mondai03, mondai04; //問題4
    TextView mondai05, mondai06, mondai07, mondai08; //問題3
    TextView mondai09, mondai10, mondai11, mondai12; //問題2
    TextView mondai13, mondai14, mondai15, mondai16; //問題1
    Button other01, other02, enter01;
    EditText input01;
    ImageView marubatsu;

    int debug = 0;    //デバッグモード,=0:使用しない,!=0:使用する
    String message = "";    //アラートで使うメッセージ
    /**
     * Stage data from the arguments. For level 0, indexes 4-7 are the columns, 8-31 are twelve
     * kanji/reading pairs and 32 is the reading length. For other levels, indexes 1-4 are the
     * columns and 5-19 are the hint words. It is passed back unchanged whenever the stage is left.
     */
    String[] list;      //画面遷移
    int full_width = 0, full_height = 0;  //画面のサイズをbaseActivityから取得
    int[] size = {0, 0};
    /**
     * Index 2 is written as 1 on clear and 2000 on retry before the array is handed to the
     * activity.
     */
    int[] information = {0, 0, 0, 0};    //[0]:レベル, [1]:ステージ, [2]:終了時の状態
    /**
     * Drag order of selected cells as two-digit codes, e.g. "130905" for cells 13, 9 and 5. Cell n
     * lies in column (n-1)%4 and row (n-1)/4, counting rows from the bottom, so 1-4 is the bottom
     * row and 13-16 the top row.
     */
    String youranswer = "";     //あなたの回答の内容(タップされたボタンの番号をつないだ番号)
    String youranswer2 = "";    //あなたの入力(読み)
    String youranswer3 = "";    //あなたの入力(漢字部分)
    /**
     * Each string is one column stored bottom-up: index 0 is the bottom cell, indexes 0-3 are on
     * screen, and anything from index 4 on is hidden above the board and counted by the 残 labels.
     */
    String[] mondai = {"", "", "", ""}; //問題の内容 各列の漢字の文字列(下から)
    /**
     * Dictionary that checkAnswer and getHint search linearly. initialize rebuilds it, and
     * registering a reading grows it by one row.
     */
    String[][] answer = {{"", "", ""}};  //正解の内容 [n][0]:漢字, [n][1]:読み, [n][2]:意味
    /**
     * Fifteen slots. Level 0 fills only 0-11, and other levels fill all fifteen. An empty entry
     * never yields a hint, because it has length 0 and matches none of the length checks in
     * getHint.
     */
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""}; //ヒントに使う熟語
    /**
     * Percentages of the screen size. Columns start at 10% of the width and are 20% wide; rows
     * start 7% down and are 19% tall. The tappable board therefore spans 10-90% horizontally and
     * 7-83% vertically.
     */
    float firstx = (float) 10.0, sizex = (float) 20.0, firsty = (float) 7.0, sizey = (float) 19.0;    //タップ対象範囲を指定するパラメータ
    int mojipage = 0;
    boolean mojion = true;      //mojion=true:「入力」「決定」が有効=表示, false:無効=非表示
    int stage = 1, level = 1, yomilength = 3;    //stage・level:現在のステージとレベル, yomilength:読みの文字数
    /**
     * Working copies of the stored INTER and REWARD counts. The stored values are re-read before
     * every update, so these fields carry nothing between calls.
     */
    int interpoint = 0;     //インタースティシャルの表示判定用の加算値
    int rewardpoint = 0;    //リワード広告の表示判定用の加算値
    /**
     * The menu dialog passes the chosen position 0-3 to the switch in the other01 handler, so this
     * order must match those cases.
     */
    String[] menulist1 = {"選択画面へ", "やり直す", "読み追加", "閉じる"};
    /**
     * Set by checkAnswer from a wrong answer. Cleared by a correct answer, by initialize and by a
     * finished registration. 読み追加 proceeds only while both are non-empty.
     */
    String motokanji = "", motoyomi = "";   //漢字追加で使う一時的なもの
    int async = 0;

    public Game001Fragment() {}

    /**
     * Clears any half-typed reading when the fragment returns to the foreground; input01 is
     * already bound, since onViewCreated runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        input01.setText("");
    }

    /* Parameter*/
    private float start_x = 0;
    /**
     * start_x and start_y hold the last touch position relative to the root view. checkTap
     * compares them against percentages of full_width and full_height, so the board cells must sit
     * at those proportions of that size.
     */
    private float start_y = 0;


    /**
     * Reused on every touch so no Rect is allocated per event.
     */
    Rect visibleFrame = new Rect();
    /**
     * A gap larger than this many sp between the root height and the visible frame is treated as
     * an open soft keyboard.
     */
    static final int KEYBOARD_MIN_HEIGHT = 150;//PixelsでなくSpです。

    /**
     * Inflates the board layout and attaches one touch listener to its root that drives cell
     * selection. The listener always returns true, so the whole gesture (down, moves, up) keeps
     * coming to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //layoutを返す変数を定義
        View v;
        v = inflater.inflate(R.layout.fragment_game001, container, false);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The visible frame is measured fresh on each event, so opening or closing the
                // keyboard is noticed at the next touch.
                rootView = getView();

                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                // 画面の高さと表示領域の高さの差を取得
                int heightDiff = rootView.getRootView().getHeight() - visibleFrame.height();

                // 上記の計算結果からspを計算（scaledDensityで画面の濃度（密度）を利用可能）
                float heightDiffDpi = heightDiff / getContext().getResources().getDisplayMetrics().scaledDensity;
                // Example: a root height of 2400 px, a visible frame of 1500 px and scaledDensity
                // 3.0 give 900 / 3.0 = 300 sp. That is not below 150, so the keyboard counts as
                // open and the else branch discards the touch.
                if( heightDiffDpi < KEYBOARD_MIN_HEIGHT){

                    // Only DOWN, MOVE and UP are handled; other actions such as CANCEL fall
                    // through with no change.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押されたときに1度だけ呼ばれる
                            start_x = event.getX();
                            start_y = event.getY();
                            // checkTap runs against the old youranswer first and may highlight or
                            // append. When the touch lands on a filled cell, everything is then
                            // reset and youranswer restarts with just that cell. A touch outside
                            // every cell returns "" and leaves the previous selection in place.
                            String youranswerTmp = checkTap(start_x, start_y);
                            if (youranswerTmp.length() > 0) {
                                youranswer = "";
                                youranswer2 = "";
                                youranswer3 = "";
                                for (int i = 1; i < 17; i++) {
                                    changecolor(i, false);
                                }
                                // The returned code is "01" to "16", and parsing it base 10 gives
                                // the cell number that changecolor expects.
                                changecolor(Integer.parseInt(youranswerTmp, 10), true);
                                youranswer += youranswerTmp;
                                // Hides the reading field and 決定 while a drag is in progress;
                                // ACTION_UP shows them again.
                                mojion = false;
                                updateScreen();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // スライドするごとにずっと呼ばれる
                            start_x = event.getX();
                            start_y = event.getY();
                            // The return value is ignored during a drag. checkTap itself appends a
                            // newly entered cell when the adjacency rules accept it, and it
                            // returns early for cells already selected.
                            checkTap(start_x, start_y);


                            break;
                        case MotionEvent.ACTION_UP:
                            // 離したときに1度だけ呼ばれる
                            if (!youranswer.isEmpty()) {

                                // Input controls reappear only when something was selected; a
                                // gesture that never hit a filled cell changes nothing on release.
                                mojion = true;
                                //youranswerを漢字文字列に変換する
                                youranswer3 = "";
                                // Each code n maps to column (n-1)%4 and character index (n-1)/4.
                                // Example: "1309" reads mondai[0] index 3 and then index 2, so
                                // youranswer3 holds the upper character followed by the one below
                                // it, matching top-to-bottom reading.
                                for (int i = 0; i < youranswer.length() / 2; i++) {
                                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                                    youranswer3 += mondai[(j - 1) % 4].substring((j - 1) / 4, (j - 1) / 4 + 1);
                                }
                                updateScreen();
                                // The field is made focusable and given focus so typed text lands
                                // in it.
                                input01.setFocusable(true);
                                input01.setFocusableInTouchMode(true);
                                input01.setEnabled(true);
                                input01.requestFocus();    //キーボードを表示
                                // toggleSoftInput flips the keyboard's current state, so hiding
                                // first makes the toggle open the keyboard rather than close it.
                                inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }

                            break;
                    }

                }else{
                    // While the keyboard is open, any touch on the board discards the selection,
                    // hides the input controls and closes the keyboard. Cells can therefore be
                    // selected only with the keyboard closed, as the stage-7 tutorial text tells
                    // the player.
                    youranswer = "";
                    youranswer2 = "";
                    youranswer3 = "";
                    for (int i = 1; i < 17; i++) {
                        changecolor(i, false);
                    }
                    mojion = false;
                    updateScreen();
                    inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                }
                return true;
            }
        });
        return v;
    }

    /**
     * Sets up both ad types, reads the arguments, binds the views and calls initialize before
     * wiring the button and input listeners. information must have at least three entries, because
     * index 2 is written on retry and clear.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The interstitial is requested up front so that viewInterStitial can find it loaded
        // later.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());   //先にロードしておく
        // After each close a new ad is requested, so the next interstitial threshold can be met
        // with a loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());    //次回の準備のため毎回ロードしておく
            }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // This fragment receives the rewarded-video callbacks; loading starts here and repeats
        // after every close.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        Bundle bundle = this.getArguments();
        list = bundle.getStringArray("list");

        // size[0] and size[1] are the width and height that checkTap scales its percentage bands
        // by.
        size = bundle.getIntArray("size");
        full_width = size[0];
        full_height = size[1];
        information = bundle.getIntArray("inform");
        level = information[0];
        stage = information[1];

        // The debug resource must parse as a base-10 integer. Any non-zero value makes sethint
        // submit each hint it shows as an answer.
        debug = Integer.parseInt(getString(R.string.debug), 10);
        // MODE_PRIVATE keeps the file readable only by this app.
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        DBversion = Integer.parseInt(getString(R.string.db_version), 10);    //バージョンの変更で初期データをアップデートするか設定する
        DBasset = getString(R.string.db_asset);    //初期データの場所
        DBinsert = getString(R.string.db_insert);    //INSERT SQLが書き込まれたテキストファイル

        image00 = (ImageView) view.findViewById(R.id.image00);
        mojinum01 = (TextView) view.findViewById(R.id.mojinum01);    //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
        remain01 = (TextView) view.findViewById(R.id.remain01);   //各問題に残っている文字数、(あと〇文字)
        remain02 = (TextView) view.findViewById(R.id.remain02);
        remain03 = (TextView) view.findViewById(R.id.remain03);
        remain04 = (TextView) view.findViewById(R.id.remain04);

        mondai01 = (TextView) view.findViewById(R.id.mondai01); //問題4
        mondai02 = (TextView) view.findViewById(R.id.mondai02);
        mondai03 = (TextView) view.findViewById(R.id.mondai03);
        mondai04 = (TextView) view.findViewById(R.id.mondai04);
        mondai05 = (TextView) view.findViewById(R.id.mondai05); //問題3
        mondai06 = (TextView) view.findViewById(R.id.mondai06);
        mondai07 = (TextView) view.findViewById(R.id.mondai07);
        mondai08 = (TextView) view.findViewById(R.id.mondai08);
        mondai09 = (TextView) view.findViewById(R.id.mondai09); //問題2
        mondai10 = (TextView) view.findViewById(R.id.mondai10);
        mondai11 = (TextView) view.findViewById(R.id.mondai11);
        mondai12 = (TextView) view.findViewById(R.id.mondai12);
        mondai13 = (TextView) view.findViewById(R.id.mondai13); //問題1
        mondai14 = (TextView) view.findViewById(R.id.mondai14);
        mondai15 = (TextView) view.findViewById(R.id.mondai15);
        mondai16 = (TextView) view.findViewById(R.id.mondai16);

        other01 = (Button) view.findViewById(R.id.other01); //メニュー
        other02 = (Button) view.findViewById(R.id.other02);    //ヒント表示
        enter01 = (Button) view.findViewById(R.id.enter01);
        input01 = (EditText) view.findViewById(R.id.input01);
        marubatsu = (ImageView) view.findViewById(R.id.marubatsu);    //正解・不正解の表示

        // Must come after the findViewById calls, because initialize writes mojinum01 and the
        // input01 hint and ends with updateScreen, which touches every cell view.
        initialize();    //ゲーム実行に合わせて、すべてのデータの初期化(正解データの読み込みなど)

        // Opens a list dialog with the four menulist1 entries; the chosen position selects a
        // switch case below.
        other01.setOnClickListener(new View.OnClickListener() {  //メニューボタンを押した場合
            @Override
            public void onClick(View v) {
                alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("メニュー")
                        .setCancelable(true)
                        .setItems(menulist1, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 上から表記順に値が入ってくる。
                                switch (which) {
                                    // Leaving for the selection screen adds 1 to the interstitial
                                    // counter, while retrying and clearing add 2.
                                    case 0: // 選択画面へ
                                        inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0); //キーボードを非表示
                                        viewInterStitial(1);    //インタースティシャルの表示
                                        // Navigation waits 500 ms on the main looper. If the
                                        // fragment has been detached by then, getActivity()
                                        // returns null and nothing happens.
                                        Handler handl2 = new Handler(Looper.getMainLooper());
                                        handl2.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Base001Activity activity = (Base001Activity) getActivity();
                                                // Level bands pick the activity method: 0 uses
                                                // changeview2, 1-9 changeview and 10 and above
                                                // changeview4. Screen 1 is requested and list is
                                                // handed back as received.
                                                if (level == 0) {
                                                    if (activity != null) {
                                                        activity.changeview2(1, list);    //選択画面へ　⇒　ｓ２へ変更, Fragment1を選択
                                                    }
                                                } else if (level < 10) {
                                                    if (activity != null) {
                                                        activity.changeview(1, list);    //選択画面へ　⇒　ｓ２へ変更, Fragment1を選択
                                                    }
                                                } else {
                                                    if (activity != null) {
                                                        activity.changeview4(1, list);    //選択画面へ　⇒　ｓ２へ変更, Fragment1を選択
                                                    }
                                                }
                                            }
                                        }, 500);
                                        break;
                                    case 1: // やり直す
                                        viewInterStitial(2);    //インタースティシャルの表示

                                        // Marks the outcome as a retry before the array goes to
                                        // the activity along with screen 3.
                                        information[2] = 2000;    //やり直し
                                        Handler handl1 = new Handler(Looper.getMainLooper());
                                        handl1.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Base001Activity activity = (Base001Activity) getActivity();
                                                if (level == 0) {
                                                    if (activity != null) {
                                                        activity.changeview2(3, list, information);    //ｓ２へ変更, Fragment3を選択
                                                    }
                                                } else if (level < 10) {
                                                    if (activity != null) {
                                                        activity.changeview(3, list, information);    //ｓ２へ変更, Fragment3を選択
                                                    }
                                                } else {
                                                    if (activity != null) {
                                                        activity.changeview4(3, list, information);    //ｓ２へ変更, Fragment3を選択
                                                    }
                                                }
                                            }
                                        }, 500);
                                        break;
                                    case 2: // 読み追加
                                        // Registration is offered only for the last wrong answer
                                        // (saved by checkAnswer) when its reading has exactly
                                        // yomilength characters. For example, in a 3-character
                                        // stage a wrong 4-character reading falls to the
                                        // explanatory dialog in the else branch.
                                        if (!motokanji.isEmpty() && !motoyomi.isEmpty() && yomilength == motoyomi.length()) {
                                            if (helper == null) {
                                                helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
                                            }
                                            // Double quotes inside the kanji are doubled, so the
                                            // value stays within the double-quoted SQL literal.
                                            // The query lists the readings of the same length that
                                            // the table already holds for that kanji.
                                            sql = "SELECT * FROM word WHERE kanji = " + "\"" + motokanji.replace("\"", "\"\"") + "\"" + " AND length(yomi) = " + yomilength + ";";
                                            dbdata = helper.executeSQL(sql);
                                            message = "";
                                            // Column 1 of each row is a reading. message stays
                                            // empty when the kanji has no readings of this length,
                                            // and the example section is then left out.
                                            for (int i = 0; i < dbdata.size(); i++) {
                                                message += "\n" + dbdata.get(i)[1];
                                                Log.d("既存読み：", "" + dbdata.get(i)[1]);
                                            }
                                            if (message.length() > 0) {
                                                message = "\n\n[" + motokanji + "の読み(例)]" + message;
                                            }
                                            message = motokanji + "(" + motoyomi + ")を辞書に登録します。\nよろしいですか？" + message;
                                            // setCancelable(false) means only the two buttons
                                            // close this dialog.
                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                    .setTitle("確認")
                                                    .setCancelable(false) // 背景タップ時にアラートを閉じない
                                                    .setMessage(message)
                                                    .setPositiveButton("登録する", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // 「YES」ボタンがタップされたときの処理
                                                            //入力された読み毎にSharedPreferenceに書き込む⇒本体に置いておくためいつでも参照可能
                                                            if (motoyomi.length() == 3) {
                                                                // Each entry is appended as kanji=reading followed
                                                                // by a comma, the format getStringArray parses. For
                                                                // example, a stored "X=あいう," becomes "X=あいう,Y=かきく,".
                                                                // initialize only sets yomilength to 3, 4 or 5, and
                                                                // the length check above ties motoyomi to it, so one
                                                                // of these three branches runs.
                                                                String addkanji3 = data.getString("ADDKANJI3", "");
                                                                Log.d("ADDKANJI3>>>", "" + addkanji3);
                                                                addkanji3 += "" + motokanji + "=" + motoyomi + ",";
                                                                editor.putString("ADDKANJI3", addkanji3);
                                                                editor.apply();
                                                            }else if(motoyomi.length() == 4){
                                                                String addkanji4 = data.getString("ADDKANJI4", "");
                                                                Log.d("ADDKANJI4>>>", "" + addkanji4);
                                                                addkanji4 += "" + motokanji + "=" + motoyomi + ",";
                                                                editor.putString("ADDKANJI4", addkanji4);
                                                                editor.apply();
                                                            }else if(motoyomi.length() == 5){
                                                                String addkanji5 = data.getString("ADDKANJI5", "");
                                                                Log.d("ADDKANJI5>>>", "" + addkanji5);
                                                                addkanji5 += "" + motokanji + "=" + motoyomi + ",";
                                                                editor.putString("ADDKANJI5", addkanji5);
                                                                editor.apply();
                                                            }

                                                            //この時点でも回答文字列を書き換えて1つ追加しておく
                                                            String[][] answer2 = new String[answer.length + 1][3];
                                                            // Copies the row references into an array one longer
                                                            // and fills the new last row. The registered pair
                                                            // therefore counts as correct at once, without
                                                            // re-running initialize.
                                                            System.arraycopy(answer, 0, answer2, 0, answer.length);
                                                            answer2[answer.length][0] = motokanji;
                                                            answer2[answer.length][1] = motoyomi;
                                                            answer2[answer.length][2] = "";
                                                            // clone() copies only the outer array; the rows are
                                                            // shared with answer2.
                                                            answer = answer2.clone();

                                                            //サーバーに送信するのは最低限の情報
                                                            int userid = data.getInt("USERID", 0);
                                                            async = 0;
                                                            // userid falls back to 0 when USERID was never
                                                            // stored.
                                                            extask01 = new ExecTask();
                                                            extask01.setListener(createListener());
                                                            String link = "https://word-server.example/addkanji.html";
                                                            // This local String named data hides the
                                                            // SharedPreferences field for the rest of the block;
                                                            // it carries kanji, reading and user id joined by
                                                            // commas.
                                                            String data = motokanji + "," + motoyomi + "," + userid;
                                                            // The listener from createListener does nothing with
                                                            // a result, so the game goes on whatever the request
                                                            // returns.
                                                            extask01.execute(link, data);     //ここで登録処理がおわる

                                                            // Clearing both sends the next 読み追加 press to the
                                                            // explanatory dialog until checkAnswer records
                                                            // another wrong answer.
                                                            motokanji = "";
                                                            motoyomi = "";

                                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                                    .setTitle("確認")
                                                                    .setCancelable(false) // 背景タップ時にアラートを閉じない
                                                                    .setMessage("登録しました。")
                                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {    // OKを選択
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            alertDialog.dismiss();
                                                                        }
                                                                    })
                                                                    .show();
                                                        }
                                                    })
                                                    .setNeutralButton("登録しない", new DialogInterface.OnClickListener() {
                                                        // 処理なし NO
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            alertDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            // Shown when no wrong answer is pending or its reading
                                            // length differs from yomilength; it explains when
                                            // registration is possible.
                                            message = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n" +
                                                    "本問では、ひらがな" + yomilength + "文字以外の読みは登録できません。";
                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                    .setTitle("確認")
                                                    .setCancelable(false) // 背景タップ時にアラートを閉じない
                                                    .setMessage(message)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        // OK
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            alertDialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }

                                        break;
                                    // The last two entries both only dismiss the menu.
                                    case 3: // 閉じる
                                        alertDialog.dismiss();
                                        break;
                                    default:
                                        alertDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });

        // Every press adds one to the stored REWARD count, even when the hint is then shown
        // without a video.
        other02.setOnClickListener(new View.OnClickListener() {  //ヒント表示
            @Override
            public void onClick(View v) {
                rewardpoint = data.getInt("REWARD", 0);
                rewardpoint += 1;
                editor.putInt("REWARD", rewardpoint);
                editor.apply();

                // The video is offered only when it is loaded, the count has reached the
                // inter_limit resource and stage is 3 or more; otherwise the hint shows at once.
                // Declining leaves the count unreset, so the next press offers the video again.
                if (mRewardedVideoAd.isLoaded() && rewardpoint >= Integer.parseInt(getString(R.string.inter_limit), 10) && stage >= 3) {
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setMessage("動画を見てヒントを表示しますか？")
                            .setCancelable(false) // 背景タップ時にアラートを閉じない
                            .setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The hint itself appears from onRewarded, not here, so
                                    // closing the video early shows no hint.
                                    mRewardedVideoAd.show();
                                }
                            })
                            .setNegativeButton("表示しない", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    sethint();
                }
            }
        });

        input01.setOnFocusChangeListener(new View.OnFocusChangeListener() {    //入力部分がタップされた後はタイトルまでスクロール
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // scrolldown runs 400 ms after the field gains focus, giving the keyboard time
                    // to open before the activity scrolls.
                    Handler handl2 = new Handler(Looper.getMainLooper());
                    handl2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((Base001Activity) getActivity()).scrolldown();
                        }
                    }, 400);
                }
            }
        });

        // Every text change also asks the activity to scroll; the other two callbacks do nothing.
        input01.addTextChangedListener(new TextWatcher() {    //テキスト変更時に、タイトルまでスクロール
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                ((Base001Activity) getActivity()).scrolldown();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        input01.setOnKeyListener(new View.OnKeyListener() {    //改行でキーボードを閉じる
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true marks the Enter key-down as handled and closes the keyboard.
                // Checking the answer still waits for the 決定 button.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //IMEを閉じる
                    inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // youranswer3 must already hold the kanji from the last drag, because checkAnswer compares
        // the typed reading together with it.
        enter01.setOnClickListener(new View.OnClickListener() {  //「決定」を押した場合
            @Override
            public void onClick(View v) {
                //IMEを閉じる
                inputMethodManager.hideSoftInputFromWindow(input01.getWindowToken(), 0);
                // The field is read 100 ms after the keyboard is asked to close, then cleared, and
                // the board is redrawn from the updated mondai.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {    //100ミリ秒後に動作
                    @Override
                    public void run() {
                        youranswer2 = input01.getText().toString();
                        checkAnswer();    //youranswer2（読みの入力値）で答えを確認し、正解なのか不正解なのか表示する
                        input01.setText("");    //入力内容を初期化しておく
                        updateScreen();    //漢字が消え、残文字数に反映する
                    }
                }, 100);
            }

        });
    }

    /**
     * Shows the text from getHint, or a notice when nothing can be erased. On OK, in debug mode or
     * when SETTING01 is stored true, it also submits the hint as an answer, which erases those
     * cells.
     */
    private void sethint() {

        // message is a field, so the OK callback reads the same text that was shown.
        message = getHint();
        if (message.isEmpty()) {
            message = "消せる漢字がありません。";
        }
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("ヒント")
                .setMessage("" + message)
                .setCancelable(false) // 背景タップ時にアラートを閉じない
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Parses "word = reading": n1 is the first space, and the reading starts
                        // three characters later, past " = ". Example: "家族 = かぞく" gives n1 = 2,
                        // youranswer3 "家族" and youranswer2 "かぞく".
                        if (debug != 0 && !message.equals("消せる漢字がありません。") && !message.contains("[意味]")) {
                            int n1 = message.indexOf(" ");
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3);
                            checkAnswer();    //youranswer2（読みの入力値）で答えを確認し、正解なのか不正解なのか表示する
                            updateScreen();    //漢字が消え、残文字数に反映する
                        } else if (debug != 0 && !message.equals("消せる漢字がありません。") && message.contains("[意味]")) {
                            // With a meaning appended, the reading ends at the first newline. For
                            // "家族 = かぞく\n\n[意味]\n…", n2 is the index just after "かぞく".
                            int n1 = message.indexOf(" ");
                            int n2 = message.indexOf("\n");
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3, n2);
                            checkAnswer();    //youranswer2（読みの入力値）で答えを確認し、正解なのか不正解なのか表示する
                            updateScreen();    //漢字が消え、残文字数に反映する
                        } else if (data.getBoolean("SETTING01", false) && !message.equals("消せる漢字がありません。") && !message.contains("[意味]")) {
                            int n1 = message.indexOf(" ");
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3);
                            checkAnswer();    //youranswer2（読みの入力値）で答えを確認し、正解なのか不正解なのか表示する
                            updateScreen();    //漢字が消え、残文字数に反映する
                        } else if (data.getBoolean("SETTING01", false) && !message.equals("消せる漢字がありません。") && message.contains("[意味]")) {
                            int n1 = message.indexOf(" ");
                            int n2 = message.indexOf("\n");
                            youranswer3 = message.substring(0, n1);
                            youranswer2 = message.substring(n1 + 3, n2);
                            checkAnswer();    //youranswer2（読みの入力値）で答えを確認し、正解なのか不正解なのか表示する
                            updateScreen();    //漢字が消え、残文字数に反映する
                        }
                    }
                })
                .show();
    }

    /**
     * Resets selection state, then builds mondai, answer, hint, the length label and the input
     * hint for the level band: 0, 1-9, or 10 and above. Each band loads the table rows with the
     * band's reading length and then the user's additions for that length; level 0 also appends
     * the stage's twelve pairs.
     */
    private void initialize() {  //ゲーム実行に合わせて、すべてのデータの初期化(正解データの読み込みなど)
        mojipage = 0;
        mojion = false;  //最初は回答操作を受け付けない
        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";
        motokanji = "";
        motoyomi = "";

        //DBを展開/再取得
        if(helper == null){
            // Reuses an existing helper, so a retry that rebuilds the fragment's data does not
            // reopen the database object if it survives.
            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
        }

        // Level 0 reads its columns from list[4..7] and its reading length from list[32].
        if (level == 0) {
            mondai[0] = list[4];
            mondai[1] = list[5];
            mondai[2] = list[6];
            mondai[3] = list[7];
            // list[32] picks the length: "3" or "4" as written, and any other value gives 5.
            if (list[32].equals("3")) {
                mojinum01.setText("3文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 3;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                // The query selects every word of exactly this reading length, so answer holds
                // only words whose reading length matches the stage.
                sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length + 12][3];    //12は問題固有の正解例
                // Example: 1000 table rows and 2 additions give 1014 rows. Table rows sit at
                // 0-999, additions at 1000-1001 and stage pairs at 1002-1013.
                for (int j = 0; j < dbdata.size(); j++) {
                    // Each row is cloned, so later edits to answer rows do not reach dbdata.
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                for (int j = 0; j < 12; j++) {
                    // Pair j is read from list[2j+8] (kanji) and list[2j+9] (reading), so j = 11
                    // reads indexes 30 and 31. The meaning is left empty, so getHint appends no 意味
                    // section for these pairs.
                    answer[dbdata.size() + j + addkanji.length][0] = list[j * 2 + 8];
                    answer[dbdata.size() + j + addkanji.length][1] = list[j * 2 + 9];
                    answer[dbdata.size() + j + addkanji.length][2] = "";
                }
                input01.setHint("ひらがな３文字");
            } else if (list[32].equals("4")) {
                mojinum01.setText("4文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 4;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI4", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 4;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length + 12][3];    //12は問題固有の正解例
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                for (int j = 0; j < 12; j++) {
                    answer[dbdata.size() + j + addkanji.length][0] = list[j * 2 + 8];
                    answer[dbdata.size() + j + addkanji.length][1] = list[j * 2 + 9];
                    answer[dbdata.size() + j + addkanji.length][2] = "";
                }
                input01.setHint("ひらがな４文字");
            } else {
                mojinum01.setText("5文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 5;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI5", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 5;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length + 12][3];    //12は問題固有の正解例
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                for (int j = 0; j < 12; j++) {
                    answer[dbdata.size() + j + addkanji.length][0] = list[j * 2 + 8];
                    answer[dbdata.size() + j + addkanji.length][1] = list[j * 2 + 9];
                    answer[dbdata.size() + j + addkanji.length][2] = "";
                }
                input01.setHint("ひらがな５文字");
            }
            //ヒント用のキーを設定
            for (int j = 0; j < 12; j++) {
                // Only slots 0-11 are set, from the stage pairs' kanji. Slots 12-14 keep whatever
                // they held before, which is "" from the field initializer on a fresh fragment.
                hint[j] = list[j * 2 + 8];
            }
        } else if (level < 10) {
            // ステージで使用する問題、回答を設定する
            mondai[0] = list[1];  //問題文の設定(個別ステージ)
            mondai[1] = list[2];  //問題文の設定(個別ステージ)
            mondai[2] = list[3];  //問題文の設定(個別ステージ)
            mondai[3] = list[4];  //問題文の設定(個別ステージ)
            // Levels 1-3 use 3-character readings, 4-5 use 4, and the rest of this band (6-9) use
            // 5. The columns came from list[1..4] just above.
            if (level == 1 || level == 2 || level == 3) {
                mojinum01.setText("3文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 3;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length][3];
                // This band adds no stage-specific pairs: answer is the table rows followed by the
                // user's additions.
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                input01.setHint("ひらがな３文字");
            } else if (level == 4 || level == 5) {
                mojinum01.setText("4文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 4;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI4", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 4;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length][3];
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                input01.setHint("ひらがな４文字");
            } else {  //level 6-9
                mojinum01.setText("5文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 5;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI5", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 5;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length][3];
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                input01.setHint("ひらがな５文字");
            }
            //ヒント用のキーを設定
            for (int j = 0; j < 15; j++) {
                // Hint words come from list[5] through list[19], fifteen entries in the order
                // getHint tries them.
                hint[j] = list[j + 5];
                Log.d("hint>>", j + ":" + hint[j]);
            }

            // 各ステージの説明
            if (level == 1 && stage == 1) {
                // Tutorial text for level 1 stages 1-10, plus an introduction on stage 1 of levels
                // 2, 3 and 4; other combinations show no dialog.
                message = "漢字を指でなぞって選択します。指を離すと入力画面が表示されるので、" +
                        "そこに漢字の読みをひらがなで入力して「決定」ボタンを押します。" +
                        "合っていれば漢字が消えます。指定された文字数の読みだけが正解となります。\n\n";
                message += "ここでは「上→下」方向になぞる練習をします。";
                message += "ではまず、「家族」を指でなぞって、下の入力画面に「かぞく」と入れてみましょう。\n\n";
                message += "「家族」という文字が消えたら「子犬」「花火」「天使」の順に消していきましょう。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール①")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            } else if (level == 1 && stage == 2) {
                message = "「左→右」方向も消すことができます。" +
                        "「左右」「火花」「人手」「男子」の順に消していきましょう。\n";
                message += "読みが分からなかったり、消す文字が分からない場合は右下の豆電球ボタンを押しましょう。";
                message += "その時点で読むことのできるヒントが表示されます。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール②")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 3) {
                // The staircase rule described here is the one checkTap enforces: after moving
                // down, a cell to the right is refused.
                message = "階段状に読むことはできません。" +
                        "今回の場合、例えば「明後日」のように、下に移動した後、右に移動するという読み方はできません。\n";
                message += "また、「魚」や「光」のように、1文字でも読むことはできます。\n";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール③")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 4) {
                // Skipping a cell is refused because checkTap accepts only a direct neighbour as
                // the previous cell, and answer holds only readings of yomilength characters, so a
                // longer reading never matches.
                message = "隣合う文字しか消すことはできません。" +
                        "今回の場合、例えば「平地」のように、飛ばして回答することはできません。\n";
                message += "なお、この問題は読みが3文字というルールですので、4文字となる「面目」は正解にはなりません。\n";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール④")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 5) {
                message = "問題の中には正解例とは異なる「ひっかけ熟語」が存在します。" +
                        "「ひっかけ熟語」を読んだ後も読む熟語がある限りはゲームが進み、" +
                        "ヒントボタンを押せばヒントも出てきます。\n";
                message += "最後に読むものがなくなれば詰みとなりゲームオーバーになりますが、";
                message += "正解例と違った場合でも、全て読み切ればクリアとなります。\n\n";
                message += "今回の場合、例えば「外部」「気分」が正解例ですが、「外気」「部分」と答えた場合も正解になります。\n\n";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑤")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 6) {
                message = "";
                // The 残 count is the number of characters above index 3 in a column string, as
                // computed in updateScreen.
                message += "上部には「残：xx」という記載があります。";
                message += "これは見えない漢字の数であり、記載列の上に何個漢字が残っているかが示されています。\n";
                message += "「残：xx」と記載列にある熟語を消すと残数が減り、見えなかった漢字が上から落ちてきます。";
                message += "残数を考えながら熟語を考えていく必要があります。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール⑥")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 7) {
                message = "";
                message += "読みの入力状態では漢字を選択できません。";
                message += "漢字を選択したい場合は一度ソフトウェアキーボードを消してから";
                message += "選択してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 8) {
                message = "";
                message += "本編において、人名等の非常に特殊な読み方が残った場合は、";
                message += "別の正解ルートが存在している可能性が高いです。";
                message += "その場合は別ルートも探して見てください。\n";
                message += "また、ヒントに表示される読みは１つの読み方を示しているだけに過ぎず、";
                message += "別の読み方が存在している場合があります。もちろん、ヒント以外の読み方でも";
                message += "正しければ正解となります。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 9) {
                message = "";
                message += "慣れてきたら、難易度を変更してみましょう。";
                message += "ステージ選択画面で左右のボタンを押すことでページ移動ができます。";
                message += "レベルは「かんたん」「ふつう」「むずかしい」の３段階。";
                message += "読みは3文字と4文字の2種類を用意しています。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 1 && stage == 10) {
                message = "";
                message += "入力方法を「標準入力」から「カスタマイズ入力」に変えることもできます。";
                message += "カスタマイズ入力に変える場合は、";
                message += "トップ画面の「設定」ボタンから「カスタマイズ入力にする」にチェックを入れましょう。\n";
                message += "カスタマイズ入力には特別機能として「全体表示」ボタンがあり、「残」で見えていない部分も";
                message += "ヒントとして見ることができます。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 2 && stage == 1) {
                message = "読み３文字(ふつう)レベルです。\n";
                message += "ここでは、読みが３文字となる漢字を選択してください。\n\n";
                message += "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、";
                message += "よみ３もじ(かんたん)レベルを１番から解いてみてください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 3 && stage == 1) {
                message = "読み３文字(むずかしい)レベルです。\n";
                message += "ここでは、読みが３文字となる漢字を選択してください。\n\n";
                message += "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、";
                message += "よみ３もじ(かんたん)レベルを１番から解いてみてください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            } else if (level == 4 && stage == 1) {
                message = "読み４文字(ふつう)レベルです。\n";
                message += "ここでは、読みが４文字となる漢字を選択してください。\n\n";
                message += "ルールを確認したい場合は、問題選択画面の右上のボタンをタップするか、";
                message += "よみ３もじ(かんたん)レベルを１番から解いてみてください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// OK
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }

        } else {
            // Levels 10 and above read their columns from list[1..4], like levels 1-9, but show no
            // tutorial dialog.
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            // The length cycles with level % 5: 1 gives 3 characters, 2 gives 4, and 0, 3 and 4
            // give 5. For example, levels 11, 12 and 13 use 3, 4 and 5, and level 10 uses 5.
            if (level % 5 == 1) {
                mojinum01.setText("3文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 3;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length][3];
                // As in levels 1-9, answer is the table rows followed by the user's additions,
                // with no stage pairs.
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                input01.setHint("ひらがな３文字");
            } else if (level % 5 == 2) {
                mojinum01.setText("4文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 4;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI4", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 4;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length][3];
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                input01.setHint("ひらがな４文字");
            } else {
                mojinum01.setText("5文字");  //各ステージの問題で, 文字数を表す (3文字/4文字/5文字)
                yomilength = 5;
                //登録済みの追加読みの個数分、正解データを増やす
                String[][] addkanji = getStringArray(data.getString("ADDKANJI5", ""));
                sql = "SELECT * FROM word WHERE length(yomi) = 5;";
                dbdata = helper.executeSQL(sql);
                //回答文字列を動的に変更する
                answer = new String[dbdata.size() + addkanji.length][3];
                for (int j = 0; j < dbdata.size(); j++) {
                    answer[j] = dbdata.get(j).clone();
                }
                for (int j = 0; j < addkanji.length; j++) {
                    answer[dbdata.size() + j] = addkanji[j].clone();
                }
                input01.setHint("ひらがな５文字");
            }

            //ヒント用のキーを設定
            for (int j = 0; j < 15; j++) {
                // Same hint layout as levels 1-9: list[5] to list[19].
                hint[j] = list[j + 5];
                Log.d("hint>>", j + ":" + hint[j]);
            }

        }
        //画面の再表示
        updateScreen();    //漢字が消え、残文字数に反映する
    }

    /**
     * Redraws the board from mondai: the four 残 labels first, then the sixteen cells column by
     * column from bottom to top. The input controls follow mojion.
     */
    private void updateScreen() {  //漢字(文字列)が消え、残文字数に反映させる
        buttonON(mojion);     // 「入力」「決定」の表示・非表示の制御

        //問題の残文字数を、ユーザーがわかりやすいように残文字数で表示させる
        if (mondai[0].length() >= 5) {
            // Example: a column string of length 7 shows 残：3, because indexes 4-6 lie above the
            // board; a length of 4 or less shows 残：0.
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

        // Column 0 maps index 0 to the bottom view mondai13, then mondai09, mondai05 and the top
        // view mondai01. Filled cells get the normal moji0002 background only when no selection is
        // in progress, so highlighted cells keep their colour during a drag; emptied cells get
        // moji0003.
        if (mondai[0].length() >= 1) {

            mondai13.setText(mondai[0].substring(0, 1));
            if (youranswer.isEmpty()) {
                mondai13.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai13.setText("");
            mondai13.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[0].length() >= 2) {
            mondai09.setText(mondai[0].substring(1, 2));
            if (youranswer.isEmpty()) {
                mondai09.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai09.setText("");
            mondai09.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[0].length() >= 3) {
            mondai05.setText(mondai[0].substring(2, 3));
            if (youranswer.isEmpty()) {
                mondai05.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai05.setText("");
            mondai05.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[0].length() >= 4) {
            mondai01.setText(mondai[0].substring(3, 4));
            if (youranswer.isEmpty()) {
                mondai01.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai01.setText("");
            mondai01.setBackgroundResource(R.drawable.moji0003);
        }

        // Column 1 uses views mondai14, 10, 06 and 02 from bottom to top.
        if (mondai[1].length() >= 1) {
            mondai14.setText(mondai[1].substring(0, 1));
            if (youranswer.isEmpty()) {
                mondai14.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai14.setText("");
            mondai14.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[1].length() >= 2) {
            mondai10.setText(mondai[1].substring(1, 2));
            if (youranswer.isEmpty()) {
                mondai10.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai10.setText("");
            mondai10.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[1].length() >= 3) {
            mondai06.setText(mondai[1].substring(2, 3));
            if (youranswer.isEmpty()) {
                mondai06.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai06.setText("");
            mondai06.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[1].length() >= 4) {
            mondai02.setText(mondai[1].substring(3, 4));
            if (youranswer.isEmpty()) {
                mondai02.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai02.setText("");
            mondai02.setBackgroundResource(R.drawable.moji0003);
        }

        // Column 2 uses views mondai15, 11, 07 and 03 from bottom to top.
        if (mondai[2].length() >= 1) {
            mondai15.setText(mondai[2].substring(0, 1));
            if (youranswer.isEmpty()) {
                mondai15.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai15.setText("");
            mondai15.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 2) {
            mondai11.setText(mondai[2].substring(1, 2));
            if (youranswer.isEmpty()) {
                //回答途中の場合は、背景の色は変えない
                mondai11.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai11.setText("");
            mondai11.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 3) {
            mondai07.setText(mondai[2].substring(2, 3));
            if (youranswer.isEmpty()) {
                mondai07.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai07.setText("");
            mondai07.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[2].length() >= 4) {
            mondai03.setText(mondai[2].substring(3, 4));
            if (youranswer.isEmpty()) {
                mondai03.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai03.setText("");
            mondai03.setBackgroundResource(R.drawable.moji0003);
        }

        // Column 3 uses views mondai16, 12, 08 and 04 from bottom to top.
        if (mondai[3].length() >= 1) {
            mondai16.setText(mondai[3].substring(0, 1));
            if (youranswer.isEmpty()) {
                mondai16.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai16.setText("");
            mondai16.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 2) {
            mondai12.setText(mondai[3].substring(1, 2));
            if (youranswer.isEmpty()) {
                //回答途中の場合は、背景の色は変えない
                mondai12.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai12.setText("");
            mondai12.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 3) {
            mondai08.setText(mondai[3].substring(2, 3));
            if (youranswer.isEmpty()) {
                //回答途中の場合は、背景の色は変えない
                mondai08.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai08.setText("");
            mondai08.setBackgroundResource(R.drawable.moji0003);
        }
        if (mondai[3].length() >= 4) {
            mondai04.setText(mondai[3].substring(3, 4));
            if (youranswer.isEmpty()) {
                //回答途中の場合は、背景の色は変えない
                mondai04.setBackgroundResource(R.drawable.moji0002);
            }
        } else {
            mondai04.setText("");
            mondai04.setBackgroundResource(R.drawable.moji0003);
        }
    }

    /**
     * Returns "word = reading", possibly followed by "\n\n[意味]\n" and a meaning, for the first
     * word that can be erased from the visible board, or "" when none is found. The stage's hint
     * words are tried first, then each answer entry of up to four characters.
     */
    private String getHint() {
        String retrunhint = "";
        // Board positions of up to four characters of the current word; -1 means not found on
        // screen.
        int[] point = new int[4];    //一時的に保持

        //ヒントからどう消せるかを確認する「ヒントを生成する」
        // 画面の中にあるものから選定する
        for (int i = 0; i < hint.length; i++) {
            // Positions are reset for every word, so one word's matches never carry into the next.
            point[0] = -1;
            point[1] = -1;
            point[2] = -1;
            point[3] = -1;
            for (int j = 0; j < hint[i].length(); j++) {
                if (hint[i].length() >= 5) {
                    return "";    //5文字以上の熟語は盤面に収まらないため計算不要
                }
                // Each character takes its position from the first column, left to right, whose
                // visible part (indexes 0-3) contains it; indexOf gives the lowest index in that
                // column. A match only above the board is set back to -1 so the next column is
                // tried.
                String hint_x = hint[i].substring(j, j + 1);
                for (int k = 0; k < 4; k++) {    //j文字目がkとマッチングしたかチェックする
                    //一度マッチングした場合は、次へ進む
                    if (point[j] <= -1) {
                        point[j] = mondai[k].indexOf(hint_x);
                        if (point[j] >= 0 && point[j] <= 3) {
                            // Position is index*4 + column, which equals the cell number minus 1.
                            // Example: index 3 in column 0 gives 12, the top-left cell.
                            point[j] = point[j] * 4 + k;    //盤面上の位置(行*4+列)に変換
                        } else {
                            point[j] = -1;
                        }
                    }
                }
            }

            //2-2-2-2ルール（上-下表記）
            if (hint[i].length() == 4 && point[0] >= 0 && point[1] >= 0 && point[2] >= 0 && point[3] >= 0) {
                // Vertical means each character sits one row above the next, e.g. positions 12, 8,
                // 4 and 0 for all of column 0 read top-down.
                if (point[0] == point[1] + 4 && point[1] == point[2] + 4 && point[2] == point[3] + 4) {
                    retrunhint = hint[i] + " = ";
                    //正解例から答えを読み込む
                    for (int j = 0; j < answer.length; j++) {
                        // The reading comes from the first answer row with the same kanji. When no
                        // row matches, the hint is just "word = ".
                        if (hint[i].equals(answer[j][0])) {
                            retrunhint += answer[j][1];
                            if (!answer[j][2].isEmpty()) {
                                retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                            }
                            break;
                        }
                    }
                    // break ends the outer loop, so the first erasable hint word wins.
                    break;
                }
                //2-2-2-2ルール（左-右表記）
                if ((point[0] / 4 == point[1] / 4) && (point[1] / 4 == point[2] / 4) && (point[2] / 4 == point[3] / 4)) {
                    // Horizontal needs all positions in one row (equal p/4) and consecutive from
                    // left to right; e.g. 4, 5, 6, 7 is the second row from the bottom.
                    if (point[0] == point[1] - 1 && point[1] == point[2] - 1 && point[2] == point[3] - 1) {
                        retrunhint = hint[i] + " = ";
                        //正解例から答えを読み込む
                        for (int j = 0; j < answer.length; j++) {
                            if (hint[i].equals(answer[j][0])) {
                                retrunhint += answer[j][1];
                                if (!answer[j][2].isEmpty()) {
                                    retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            //2-2-2ルール（上-下表記）
            if (hint[i].length() == 3 && point[0] >= 0 && point[1] >= 0 && point[2] >= 0) {
                // Three-character version: e.g. 8, 4, 0 in column 0 passes as vertical, and 1, 2,
                // 3 passes as horizontal.
                if (point[0] == point[1] + 4 && point[1] == point[2] + 4) {
                    retrunhint = hint[i] + " = ";
                    //正解例から答えを読み込む
                    for (int j = 0; j < answer.length; j++) {
                        if (hint[i].equals(answer[j][0])) {
                            retrunhint += answer[j][1];
                            if (!answer[j][2].isEmpty()) {
                                retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                            }
                            break;
                        }
                    }
                    break;
                }
                //2-2-2ルール（左-右表記）
                if ((point[0] / 4 == point[1] / 4) && (point[1] / 4 == point[2] / 4)) {
                    // Same-row check first, so 3 and 4 are not taken as neighbours: 3/4 = 0 but
                    // 4/4 = 1.
                    if (point[0] == point[1] - 1 && point[1] == point[2] - 1) {
                        retrunhint = hint[i] + " = ";
                        //正解例から答えを読み込む
                        for (int j = 0; j < answer.length; j++) {
                            if (hint[i].equals(answer[j][0])) {
                                retrunhint += answer[j][1];
                                if (!answer[j][2].isEmpty()) {
                                    retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            //2-2ルール（上-下表記）
            if (hint[i].length() == 2 && point[0] >= 0 && point[1] >= 0) {
                // Two-character version: e.g. 8 and 4 pass as vertical, and 1 and 2 pass as
                // horizontal.
                if (point[0] == point[1] + 4) {
                    retrunhint = hint[i] + " = ";
                    //正解例から答えを読み込む
                    for (int j = 0; j < answer.length; j++) {
                        if (hint[i].equals(answer[j][0])) {
                            retrunhint += answer[j][1];
                            if (!answer[j][2].isEmpty()) {
                                retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                            }
                            break;
                        }
                    }
                    break;
                }
                //2-2ルール（左-右表記）
                if ((point[0] / 4 == point[1] / 4)) {
                    // As with longer words, the positions must also share a row, so 7 and 8 are
                    // not neighbours.
                    if (point[0] == point[1] - 1) {
                        retrunhint = hint[i] + " = ";
                        //正解例から答えを読み込む
                        for (int j = 0; j < answer.length; j++) {
                            if (hint[i].equals(answer[j][0])) {
                                retrunhint += answer[j][1];
                                if (!answer[j][2].isEmpty()) {
                                    retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            //1-1ルール
            if (hint[i].length() == 1 && point[0] >= 0) {
                // A single character needs only to be visible somewhere on the board.
                retrunhint = hint[i] + " = ";
                //正解例から答えを読み込む
                for (int j = 0; j < answer.length; j++) {
                    if (hint[i].equals(answer[j][0])) {
                        retrunhint += answer[j][1];
                        if (!answer[j][2].isEmpty()) {
                            retrunhint += "\n\n[意味]" + "\n" + answer[j][2];
                        }
                        break;
                    }
                }
                break;
            }
        }

        //ゲームオーバー前にすべてのパターンが消しうる漢字熟語か確認する
        if (retrunhint.isEmpty()) {
            // Fallback over the whole dictionary; it returns the first fitting entry directly.
            // checkAnswer treats an empty result here as a dead end.
            for (int i = 0; i < answer.length; i++) {
                point[0] = -1;
                point[1] = -1;
                point[2] = -1;
                point[3] = -1;
                // Entries longer than four characters cannot fit the 4×4 board and are skipped.
                if (answer[i][0].length() <= 4) {
                    for (int j = 0; j < answer[i][0].length(); j++) {
                        String answer_x = answer[i][0].substring(j, j + 1);
                        for (int k = 0; k < 4; k++) {    //j文字目がkとマッチングしたかチェックする
                            if(j==4) {
                                Log.d("デバッグ用", "" + answer[i][0]);
                            }
                            //一度マッチングした場合は、次へ進む
                            if (point[j] <= -1) {
                                point[j] = mondai[k].indexOf(answer_x);
                                if (point[j] >= 0 && point[j] <= 3) {
                                    point[j] = point[j] * 4 + k;    //盤面上の位置(行*4+列)に変換
                                } else {
                                    point[j] = -1;
                                }
                            }
                        }
                    }
                    //2-2-2-2ルール（上-下表記）
                    if (answer[i][0].length() == 4 && point[0] >= 0 && point[1] >= 0 && point[2] >= 0 && point[3] >= 0) {
                        // Same placement tests as for hint words, applied to answer[i][0]; the
                        // reading and meaning come straight from the same row.
                        if (point[0] == point[1] + 4 && point[1] == point[2] + 4 && point[2] == point[3] + 4) {
                            retrunhint = answer[i][0] + " = " + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                            }
                            return retrunhint;
                        }
                        //2-2-2-2ルール（左-右表記）
                        if ((point[0] / 4 == point[1] / 4) && (point[1] / 4 == point[2] / 4) && (point[2] / 4 == point[3] / 4)) {
                            // Horizontal: one row, consecutive from left to right.
                            if (point[0] == point[1] - 1 && point[1] == point[2] - 1 && point[2] == point[3] - 1) {
                                retrunhint = answer[i][0] + " = " + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                                }
                                return retrunhint;
                            }
                        }
                    }

                    //2-2-2ルール（上-下表記）
                    if (answer[i][0].length() == 3 && point[0] >= 0 && point[1] >= 0 && point[2] >= 0) {
                        if (point[0] == point[1] + 4 && point[1] == point[2] + 4) {
                            retrunhint = answer[i][0] + " = " + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                            }
                            return retrunhint;
                        }
                        //2-2-2ルール（左-右表記）
                        if ((point[0] / 4 == point[1] / 4) && (point[1] / 4 == point[2] / 4)) {
                            if (point[0] == point[1] - 1 && point[1] == point[2] - 1) {
                                retrunhint = answer[i][0] + " = " + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                                }
                                return retrunhint;
                            }
                        }
                    }

                    //2-2ルール（上-下表記）
                    if (answer[i][0].length() == 2 && point[0] >= 0 && point[1] >= 0) {
                        if (point[0] == point[1] + 4) {
                            retrunhint = answer[i][0] + " = " + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                            }
                            return retrunhint;
                        }
                        //2-2ルール（左-右表記）
                        if ((point[0] / 4 == point[1] / 4)) {
                            if (point[0] == point[1] - 1) {
                                retrunhint = answer[i][0] + " = " + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                                }
                                return retrunhint;
                            }
                        }
                    }

                    //1-1ルール
                    if (answer[i][0].length() == 1 && point[0] >= 0) {
                        retrunhint = answer[i][0] + " = " + answer[i][1];
                        if (!answer[i][2].isEmpty()) {
                            retrunhint += "\n\n[意味]" + "\n" + answer[i][2];
                        }
                        return retrunhint;
                    }

                }
            }
        }

        // Empty when neither pass found a placeable word.
        return retrunhint;
    }

    /**
     * INVISIBLE keeps the views' space, so the board does not shift when the controls hide.
     */
    private void buttonON(boolean flag) {  // 「入力」「決定」の表示・非表示の制御
        if (flag) {
            input01.setVisibility(View.VISIBLE);
            enter01.setVisibility(View.VISIBLE);
        } else {
            input01.setVisibility(View.INVISIBLE);
            enter01.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the pair (youranswer3, youranswer2) in answer. A match cuts those characters out of
     * the columns and resets the selection; a miss keeps the pair for 読み追加. It then shows ○ or ×
     * for 500 ms and either finishes the stage or warns when getHint finds nothing left.
     */
    private void checkAnswer() {  //youranswer2（読みの入力値）で答えを確認し、正解なのか不正解なのか表示する
        //回答文字列と一致しているか確認する
        boolean ansarray = false;
        // The scan does not stop at a match, so a pair listed more than once still gives one
        // result.
        for (int i = 0; i < answer.length; i++) {
            if (youranswer3.equals(answer[i][0]) && youranswer2.equals(answer[i][1])) {
                ansarray = true;
            }
        }

        // The ○ or × image is set here and made visible once both branches are done.
        if (ansarray) {    //正解の場合
            marubatsu.setImageResource(R.drawable.icon_maru);    //正解は○マーク
            //正解した漢字を問題から取り除く
            for (int i = 0; i < youranswer3.length(); i++) {
                // Each answered character is cut from any column string containing it. Since
                // columns are stored bottom-up, characters above the gap move down one index, and
                // the one at index 4, if any, comes into view. Example: column "ABCDE" with C
                // answered becomes "ABDE", showing E in the top cell.
                String answer_x = youranswer3.substring(i, i + 1);
                for (int j = 0; j < mondai[0].length(); j++) {
                    if (mondai[0].substring(j, j + 1).equals(answer_x)) {
                        mondai[0] = mondai[0].substring(0, j) + mondai[0].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[1].length(); j++) {
                    if (mondai[1].substring(j, j + 1).equals(answer_x)) {
                        mondai[1] = mondai[1].substring(0, j) + mondai[1].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[2].length(); j++) {
                    if (mondai[2].substring(j, j + 1).equals(answer_x)) {
                        mondai[2] = mondai[2].substring(0, j) + mondai[2].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[3].length(); j++) {
                    if (mondai[3].substring(j, j + 1).equals(answer_x)) {
                        mondai[3] = mondai[3].substring(0, j) + mondai[3].substring(j + 1);
                    }
                }
            }
            // Hides the input controls and clears every highlight and the whole selection, ready
            // for the next drag.
            mojion = false;
            mojipage = 1;
            for (int k = 1; k < 17; k++) {    //問題のボタンを初期化する（背景色を戻す）
                changecolor(k, false);
            }
            youranswer = "";
            youranswer2 = "";
            youranswer3 = "";
            motokanji = "";    //追加用
            motoyomi = "";    //追加用
        } else {  //不正解の場合
            marubatsu.setImageResource(R.drawable.icon_batsu);    //不正解は×マーク
            // A wrong answer keeps youranswer and youranswer3, so typing another reading retries
            // the same cells, and the pair is stored for 読み追加.
            motokanji = youranswer3;    //漢字追加用
            motoyomi = youranswer2;    //漢字追加用
        }
        marubatsu.setVisibility(View.VISIBLE);

        //一定時間後に表示を消す
        Handler handler = new Handler(Looper.getMainLooper());
        // The mark is hidden again 500 ms later on the main looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                marubatsu.setVisibility(View.INVISIBLE);
            }
        }, 500);    // 0.5秒後

        // The typed reading is always cleared, even on a wrong answer.
        youranswer2 = "";    //入力結果を初期化

        //すべての漢字が消えたらクリア
        if (mondai[0].length() == 0 && mondai[1].length() == 0 && mondai[2].length() == 0 && mondai[3].length() == 0) {
            // A cleared board adds 2 to the interstitial counter before leaving.
            viewInterStitial(2);    //インタースティシャルの表示

            // Outcome 1 means cleared; the activity receives it together with screen 3 after 500
            // ms.
            information[2] = 1;    //クリア
            Handler clear1 = new Handler(Looper.getMainLooper());
            clear1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Base001Activity activity = (Base001Activity) getActivity();
                    if (level == 0) {
                        if (activity != null) {
                            activity.changeview2(3, list, information);    //ｓ２へ変更, Fragment3を選択
                        }
                    } else if (level < 10) {
                        if (activity != null) {
                            activity.changeview(3, list, information);    //ｓ２へ変更, Fragment3を選択
                        }
                    } else {
                        if (activity != null) {
                            activity.changeview4(3, list, information);    //ｓ２へ変更, Fragment3を選択
                        }
                    }
                }
            }, 500);

        } else {
            // The local String hint hides the hint array field within this block; an empty result
            // means no word can be erased.
            String hint = getHint();
            if (hint.isEmpty()) {
                message = "詰んだ可能性が高いです。解けない場合は最初からヒント通りに入力してください。読める漢字が残っていると思われる場合は、トップページより申請してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お知らせ")
                        .setMessage(message)
                        .setCancelable(false) // 背景タップ時にアラートを閉じない
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Maps a touch to cell 1-16, or 0 when it misses the board or hits an empty cell. If the
     * adjacency rules allow, it appends the cell's two-digit code to youranswer and highlights it.
     * The code, or "" for no cell, is returned whether or not it was appended.
     */
    private String checkTap(float x, float y) {    //入力されたX座標、Y座標を確認し、指定座標内であれば対応する問題のポイントに変換する
        int point = 0;
        // Column bands: with full_width 1000, column 0 spans x 100-300, column 1 300-500, column 2
        // 500-700 and column 3 700-900. A boundary value belongs to the left band, because it is
        // tested first.
        if (x >= full_width * (firstx + sizex * 0f) / 100 && x <= full_width * (firstx + sizex * 1f) / 100) {
            if (y >= full_height * (firsty + sizey * 0f) / 100 && y <= full_height * (firsty + sizey * 1f) / 100) {
                // Rows are tested from the top. The top band is index 3, so it counts only when
                // the column has at least four characters; the lower bands need 3, 2 and 1.
                if (mondai[0].length() >= 4) {
                    point = 13;
                }
            } else if (y >= full_height * (firsty + sizey * 1f) / 100 && y <= full_height * (firsty + sizey * 2f) / 100) {
                if (mondai[0].length() >= 3) {
                    point = 9;
                }
            } else if (y >= full_height * (firsty + sizey * 2f) / 100 && y <= full_height * (firsty + sizey * 3f) / 100) {
                if (mondai[0].length() >= 2) {
                    point = 5;
                }
            } else if (y >= full_height * (firsty + sizey * 3f) / 100 && y <= full_height * (firsty + sizey * 4f) / 100) {
                if (mondai[0].length() >= 1) {
                    point = 1;
                }
            }
        } else if (x >= full_width * (firstx + sizex * 1f) / 100 && x <= full_width * (firstx + sizex * 2f) / 100) {
            if (y >= full_height * (firsty + sizey * 0f) / 100 && y <= full_height * (firsty + sizey * 1f) / 100) {
                if (mondai[1].length() >= 4) {
                    point = 14;
                }
            } else if (y >= full_height * (firsty + sizey * 1f) / 100 && y <= full_height * (firsty + sizey * 2f) / 100) {
                if (mondai[1].length() >= 3) {
                    point = 10;
                }
            } else if (y >= full_height * (firsty + sizey * 2f) / 100 && y <= full_height * (firsty + sizey * 3f) / 100) {
                if (mondai[1].length() >= 2) {
                    point = 6;
                }
            } else if (y >= full_height * (firsty + sizey * 3f) / 100 && y <= full_height * (firsty + sizey * 4f) / 100) {
                if (mondai[1].length() >= 1) {
                    point = 2;
                }
            }
        } else if (x >= full_width * (firstx + sizex * 2f) / 100 && x <= full_width * (firstx + sizex * 3f) / 100) {
            if (y >= full_height * (firsty + sizey * 0f) / 100 && y <= full_height * (firsty + sizey * 1f) / 100) {
                if (mondai[2].length() >= 4) {
                    point = 15;
                }
            } else if (y >= full_height * (firsty + sizey * 1f) / 100 && y <= full_height * (firsty + sizey * 2f) / 100) {
                if (mondai[2].length() >= 3) {
                    point = 11;
                }
            } else if (y >= full_height * (firsty + sizey * 2f) / 100 && y <= full_height * (firsty + sizey * 3f) / 100) {
                if (mondai[2].length() >= 2) {
                    point = 7;
                }
            } else if (y >= full_height * (firsty + sizey * 3f) / 100 && y <= full_height * (firsty + sizey * 4f) / 100) {
                if (mondai[2].length() >= 1) {
                    point = 3;
                }
            }
        } else if (x >= full_width * (firstx + sizex * 3f) / 100 && x <= full_width * (firstx + sizex * 4f) / 100) {
            if (y >= full_height * (firsty + sizey * 0f) / 100 && y <= full_height * (firsty + sizey * 1f) / 100) {
                if (mondai[3].length() >= 4) {
                    point = 16;
                }
            } else if (y >= full_height * (firsty + sizey * 1f) / 100 && y <= full_height * (firsty + sizey * 2f) / 100) {
                if (mondai[3].length() >= 3) {
                    point = 12;
                }
            } else if (y >= full_height * (firsty + sizey * 2f) / 100 && y <= full_height * (firsty + sizey * 3f) / 100) {
                if (mondai[3].length() >= 2) {
                    point = 8;
                }
            } else if (y >= full_height * (firsty + sizey * 3f) / 100 && y <= full_height * (firsty + sizey * 4f) / 100) {
                if (mondai[3].length() >= 1) {
                    point = 4;
                }
            }
        }

        //選択されたpointを一時保存（該当なしは空文字）
        String point_st;
        // Codes are padded to two digits so youranswer can be split into fixed-width pairs: cell 5
        // becomes "05", while cell 12 stays "12".
        if (point == 0) {
            point_st = "";
        } else if (point >= 10) {
            point_st = "" + point;
        } else {
            point_st = "0" + point;
        }

        //最初の選択
        if (youranswer.length() == 0) {
            // The first cell is taken without any adjacency check; a miss appends "" and leaves
            // youranswer empty.
            youranswer += point_st;
            if (point_st.length() != 0) {
                changecolor(Integer.parseInt(point_st, 10), true);
            }
            Log.d("youranswer", youranswer);
            return point_st;
        }

        //選択済みの位置（または該当なし）なら何もしない
        if (youranswer.contains(point_st)) {
            // Checked in two-character steps, so "0110" is not taken to contain "11". Since every
            // string contains "", a miss returns here once anything is selected, so an empty code
            // never reaches the switches below.
            for (int j = 0; j < youranswer.length() / 2; j++) {
                if (youranswer.substring(j * 2, j * 2 + 2).contains(point_st)) {
                    return point_st;
                }
            }
        }

        // Stays true only if the rule for the touched cell accepts every code already in
        // youranswer.
        boolean k_ok = true;
        //規定の位置に連結していく.
        switch (point_st) {
            // Converts the code to a zero-based index (cell number minus 1), the form the next
            // switch uses.
            case "01":
                point = 0;
                break;
            case "02":
                point = 1;
                break;
            case "03":
                point = 2;
                break;
            case "04":
                point = 3;
                break;
            case "05":
                point = 4;
                break;
            case "06":
                point = 5;
                break;
            case "07":
                point = 6;
                break;
            case "08":
                point = 7;
                break;
            case "09":
                point = 8;
                break;
            case "10":
                point = 9;
                break;
            case "11":
                point = 10;
                break;
            case "12":
                point = 11;
                break;
            case "13":
                point = 12;
                break;
            case "14":
                point = 13;
                break;
            case "15":
                point = 14;
                break;
            case "16":
                point = 15;
                break;
            default:
                point = -1;
                break;
        }
        // The rule for each cell: the last selected cell must be its neighbour directly above or
        // directly to the left, and every earlier cell must lie two or more steps up the same
        // column or left along the same row. Only straight top-to-bottom or left-to-right runs can
        // grow.
        switch (point) {

            //そのポジションで考えられる方向が限定されている
            case 0:
                // Example for cell 1: with youranswer "1309", touching cell 5 first gives
                // "130905"; then touching cell 1 passes (last 5, earlier 9 and 13), giving
                // "13090501".
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 5) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 9 && j != 13) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 1:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 1 && j != 6) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 10 && j != 14) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 2:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 2 && j != 7) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 1 && j != 11 && j != 15) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 3:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 3 && j != 8) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 1 && j != 2 && j != 12 && j != 16) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 4:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        // Cell 5 can follow only 9, with only 13 before that, so it extends a
                        // top-down run in column 0.
                        if (j != 9) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 13) {
                            k_ok = false;
                        }
                    }
                }
                break;

            case 12:
                // Cell 13 is the top-left corner, with nothing above or to its left, so it can
                // only start a selection.
                k_ok = false;
                break;
            case 11:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 11 && j != 16) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 9 && j != 10) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 10:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 10 && j != 15) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 9) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 9:
                // Cell 10 can follow 9 or 14 only as the second cell. A path such as 13, 9, 10 is
                // refused, which is the staircase rule shown in the tutorial.
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 9 && j != 14) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        k_ok = false;
                    }
                }
                break;
            case 8:
                // Cell 9 can only be the second cell, directly below 13.
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 13) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        k_ok = false;
                    }
                }
                break;
            case 7:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 7 && j != 12) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 5 && j != 6 && j != 16) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 6:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 6 && j != 11) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 5 && j != 15) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 5:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 5 && j != 10) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 14) {
                            k_ok = false;
                        }
                    }
                }
                break;


            case 13:
                // Cell 14 can only be the second cell, directly right of 13.
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 13) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        k_ok = false;
                    }
                }
                break;
            case 14:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 14) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 13) {
                            k_ok = false;
                        }
                    }
                }
                break;
            case 15:
                k_ok = true;
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    int j = Integer.parseInt(youranswer.substring(i * 2, i * 2 + 2), 10);
                    if (i == youranswer.length() / 2 - 1) {   //直前に選択した位置
                        if (j != 15) {
                            k_ok = false;
                        }
                    } else {   //それより前に選択した位置
                        if (j != 13 && j != 14) {
                            k_ok = false;
                        }
                    }
                }
                break;
        }
        // A refused cell is neither appended nor highlighted, and the drag can still continue from
        // the last accepted cell.
        if (k_ok) {
            youranswer += point_st;
            changecolor(Integer.parseInt(point_st, 10), true);
        }

        Log.d("youranswer", youranswer);
        return point_st;

    }


    /**
     * Highlights a cell when flag is true and restores it otherwise. Cell 1 is the bottom-left view
     * mondai13 and cell 16 is the top-right view mondai04; other numbers are ignored.
     */
    private void changecolor(int number, boolean flag) {
        // moji0001 marks a selected cell and moji0002 a normal filled one; updateScreen uses
        // moji0003 for empty cells.
        switch (number) {
            case 1:
                if (flag) {
                    mondai13.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai13.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 2:
                if (flag) {
                    mondai14.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai14.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 3:
                if (flag) {
                    mondai15.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai15.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 4:
                if (flag) {
                    mondai16.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai16.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 5:
                if (flag) {
                    mondai09.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai09.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 6:
                if (flag) {
                    mondai10.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai10.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 7:
                if (flag) {
                    mondai11.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai11.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 8:
                if (flag) {
                    mondai12.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai12.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 9:
                if (flag) {
                    mondai05.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai05.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 10:
                if (flag) {
                    mondai06.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai06.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 11:
                if (flag) {
                    mondai07.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai07.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 12:
                if (flag) {
                    mondai08.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai08.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 13:
                if (flag) {
                    mondai01.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai01.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 14:
                if (flag) {
                    mondai02.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai02.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 15:
                if (flag) {
                    mondai03.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai03.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            case 16:
                if (flag) {
                    mondai04.setBackgroundResource(R.drawable.moji0001);
                } else {
                    mondai04.setBackgroundResource(R.drawable.moji0002);
                }
                break;
            default:
                break;
        }
    }

    /**
     * タスク完了時実行されるリスナをここで定義
     *
     * @return タスク完了リスナ(ExecTask.Listener)
     */
    private ExecTask.Listener createListener() {
        // onSuccess ignores its result, so the registration request has no effect on the game.
        return new ExecTask.Listener() {
            @Override
            public void onSuccess(String result) {
            }
        };
    }

    /**
     * Parses the stored "kanji=reading," list into rows of [kanji, reading, ""], one per comma.
     * Each entry must have its "=" before its ",". Example: "A=あいう,B=かきく," gives two rows; ""
     * gives zero rows.
     */
    private String[][] getStringArray(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            String s_x = s.substring(i, i + 1);
            if (s_x.equals(",")) {
                n++;
            }
        }
        String[][] result = new String[n][3];
        for (int i = 0; i < result.length; i++) {
            // Each pass reads up to the first "=" and the first ",", then drops everything through
            // that comma, so the next entry starts the string.
            result[i][0] = s.substring(0, s.indexOf("="));
            result[i][1] = s.substring(s.indexOf("=") + 1, s.indexOf(","));
            result[i][2] = "";
            s = s.substring(s.indexOf(",") + 1);
        }
        return result;
    }

    /**
     * Created and loaded in onViewCreated; viewInterStitial only shows it when it is already
     * loaded.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Adds add to the stored INTER count, then shows the ad and resets the count only when the ad
     * is loaded, the count has reached the inter_limit resource and stage is at least 3. Example
     * with a limit of 5: a stored 4 plus 2 gives 6, so the ad shows and 0 is saved; if it is not
     * loaded, 6 is saved.
     */
    private void viewInterStitial(int add) {    //インタースティシャル広告の表示内容

        interpoint = data.getInt("INTER", 0);
        interpoint += add;

        if (mInterstitialAd.isLoaded() && interpoint >= Integer.parseInt(getString(R.string.inter_limit), 10) &&stage >= 3) {
            interpoint = 0;
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The count is saved in every case, so presses below the limit build up across stages.
        editor.putInt("INTER", interpoint);
        editor.apply();
    }
    //今日の日付を「yyyyMMddHHmmss」形式に変換するメソッド
    private String getToday() {
        // Current time as a 14-digit string (year, month, day, hour, minute, second) in the
        // default locale.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Requests a new video for the reward ad unit; onRewardedVideoAdClosed calls this again after
     * each viewing.
     */
    private void loadRewardedVideoAd() {    //リワード動画の読み込み

        mRewardedVideoAd.loadAd(getString(R.string.reward_ad_unit_id), new AdRequest.Builder().build());
    }

    /**
     * Shows the hint only after the reward is granted, then resets the stored REWARD count so the
     * next video needs inter_limit more presses.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        sethint();

        rewardpoint = 0;
        editor.putInt("REWARD", 0);
        editor.apply();
    }

    /**
     * This and the other empty callbacks are required by RewardedVideoAdListener and change no
     * state.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Reloading after every close keeps a video ready for the next hint press.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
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

    @Override
    public void onRewardedVideoCompleted() {
    }
}
