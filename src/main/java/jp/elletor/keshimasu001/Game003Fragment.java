package jp.elletor.keshimasu001;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;

/**
 * Fragment for a kana-entry game screen. Touches on the root view drive the on-screen keys and
 * build the typed answer in youranswer2.
 */
public class Game003Fragment extends Fragment implements RewardedVideoAdListener {

    //カウントダウンタイマー（終了で連続入力の受付を解除）
    class CountDown extends CountDownTimer {
        int temp;

        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ends the repeat-tap window. After this fires, the next row-head key is appended as a new
         * character instead of replacing the last one.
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

    private ExecTask extask01;                      //非同期処理用
    private InputMethodManager inputMethodManager;
    Intent intent;                                  //インテント
    AlertDialog alertDialog;                        //AlertDialog
    /**
     * Both start_x and start_y are overwritten on every ACTION_MOVE as well as on ACTION_DOWN, so
     * they hold the latest touch point.
     */
    float start_x;                                  //タップした座標x
    float start_y;                                  //タップした座標y
    int debug = 0;                                  //デバッグメッセージフラグ
    String str2 = "";
    int full_width = 0;                             //画面幅
    int full_height = 0;                            //画面高さ
    int size[] = {0, 0};
    int information[] = {0, 0, 0};
    String youranswer = "";                         //入力した結果
    String youranswer2 = "";                        //条件によって書き変わる文字列
    String youranswer3 = "";
    String[] mondai = {"", "", "", ""};  //問題となる文字列
    String[][] answer = {{"", "", ""}};   //答となる文字列
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};    //ヒント
    /**
     * The else branch of ACTION_UP stops appending once youranswer2 reaches this length. With 3, a
     * fourth key is dropped, but the replace branch can still change the last character.
     */
    int inputsize = 3;                              //入力できる最大文字数
    String inputkouho = "";
    /**
     * True from the release of a row-head key until CountDown finishes 800 ms later. It is cleared
     * early only when a released key is not a row head.
     */
    boolean keyflag = false;
    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;       //リワード広告
    CountDown countDown;                            //カウントダウンタイマー
    private DBHelper helper;
    String sql;
    ArrayList<String[]> dbdata;
    SharedPreferences data;
    SharedPreferences.Editor editor;
    private int DBversion;                              // DBのversion
    String DBasset;
    String DBinsert;
    String list[];
    String addKanji[][];

    ImageView marubatsu;                         //マルバツ画像
    ImageView image00;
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

    TextView input01;                           //入力欄
    TextView input02;                           //         〃
    TextView input03;                           //         〃
    TextView input04;                           //         〃
    TextView input05;                           //         〃

    TextView remain01;
    TextView remain02;
    TextView remain03;
    TextView remain04;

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

    TextView key051;
    TextView key052;
    TextView key053;
    TextView key054;
    TextView key055;
    TextView key056;
    TextView key057;
    TextView key058;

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


    Guideline guide_input_t01;
    Guideline guide_input_t02;
    Guideline guide_input_t03;
    Guideline guide_input_t04;
    Guideline guide_input_t05;
    Guideline guide_input_t06;

    float firstx = 0;                               //キーの初期設置位置
    float sizex = 20;                               //キーの大きさ
    float firsty = 55;                               //キーの初期設置位置
    float sizey = 9;                               //キーの大きさ
    int mojipage = 0;                               //表示する文字の種類に関わるページ
    boolean mojion = true;                          //表示する文字の種類のオンオフ

    int stage = 1;
    int level = 1;
    int interpoint = 0;
    int rewardpoint = 0;
    int rewardstate = 0;
    String motokanji = ""; //元問題の漢字の代入用
    String motoyomi = "";   //元問題の読み代入用
    int async = 0; //非同期処理の状態

    @Override
    public void onResume() {      //フラグメントがレジュームしたときにコール
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        final android.view.View rootView = inflater.inflate(R.layout.fragment_game003, container, false);

        rootView.setOnTouchListener(new android.view.View.OnTouchListener() {
            public boolean onTouch(android.view.View v, MotionEvent event) {

                // This handler returns true for every action, including DOWN, so the view keeps
                // receiving MOVE and UP for the gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("yourAction", "ACTION_DOWN");

                        start_x = event.getX();
                        start_y = event.getY();

                        checkTap1(start_x, start_y);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.d("yourAction", "ACTION_MOVE");
                        v.performClick();

                        start_x = event.getX();
                        start_y = event.getY();

                        checkTap2(start_x, start_y);

                        Log.d("LOCATE_x(diff)", "" + (event.getRawX() - event.getX()));
                        Log.d("LOCATE_y(diff)", "" + (event.getRawY() - event.getY()));
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("yourAction", "ACTION_UP:" + youranswer);

                        // Within the window, a key that checknext accepts replaces the last
                        // character with nextword of it. For example, with "かさ", さ is passed to
                        // nextword. This needs youranswer2 to hold at least one character, or
                        // substring throws.
                        if (keyflag == true && checknext(inputkouho) == true) {
                            //連続して同じキーを押したケース：最後の文字を次の文字に置き換える
                            youranswer2 = youranswer2.substring(0, youranswer2.length() - 1) + nextword(youranswer2.substring(youranswer2.length() - 1));
                            updateScreen();


                        } else {
                            // If no key was chosen since the last release, inputkouho is empty and
                            // the append adds nothing.
                            if (youranswer2.length() < inputsize) {

                                youranswer2 = youranswer2 + inputkouho;

                                updateScreen();
                            }
                        }
                        // Only the ten row-head kana open a repeat-tap window. Any other key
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
                        // Clearing inputkouho stops a later release without a new key choice from
                        // reusing this key.
                        inputkouho = "";
                        //    キーの表示を非表示にする
                        key102.setVisibility(android.view.View.INVISIBLE);
                        // Keys 101 and 105 are never hidden here. Every other key from 102 to 125
                        // is hidden on each release.
                        key103.setVisibility(android.view.View.INVISIBLE);
                        key104.setVisibility(android.view.View.INVISIBLE);
                        key106.setVisibility(android.view.View.INVISIBLE);
                        key107.setVisibility(android.view.View.INVISIBLE);
                        key108.setVisibility(android.view.View.INVISIBLE);
                        key109.setVisibility(android.view.View.INVISIBLE);
                        key110.setVisibility(android.view.View.INVISIBLE);
                        key111.setVisibility(android.view.View.INVISIBLE);
                        key112.setVisibility(android.view.View.INVISIBLE);
                        key113.setVisibility(android.view.View.INVISIBLE);
                        key114.setVisibility(android.view.View.INVISIBLE);
                        key115.setVisibility(android.view.View.INVISIBLE);
                        key116.setVisibility(android.view.View.INVISIBLE);
                        key117.setVisibility(android.view.View.INVISIBLE);
                        key118.setVisibility(android.view.View.INVISIBLE);
                        key119.setVisibility(android.view.View.INVISIBLE);
                        key120.setVisibility(android.view.View.INVISIBLE);
                        key121.setVisibility(android.view.View.INVISIBLE);
                        key122.setVisibility(android.view.View.INVISIBLE);
                        key123.setVisibility(android.view.View.INVISIBLE);
                        key124.setVisibility(android.view.View.INVISIBLE);
                        key125.setVisibility(android.view.View.INVISIBLE);

                        // Cancelling the old timer restarts the 800 ms window on every release.
                        // Otherwise an earlier timer could clear keyflag in the middle of a repeat
                        // tap.
                        if (countDown != null) {
                            countDown.cancel();
                        }
                        // The interval equals the duration, and onTick does nothing, so only
                        // onFinish matters.
                        countDown = new Game003Fragment.CountDown(800, 800); //インスタンス化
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

}
