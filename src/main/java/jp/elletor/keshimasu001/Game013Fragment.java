package jp.elletor.keshimasu001;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;

public class Game013Fragment extends Fragment {

    private final String TAG = "Game013Fragment";

    int debug = 0;
    String str2 = "";
    int full_width = 0;
    int full_height = 0;
    int[] size = {0,0};
    int[] information = {0,0,0};
    String youranswer = "";
    String youranswer2 = "";
    String youranswer3 = "";
    String[] mondai = {"", "", "", ""};
    String[][] answer = {{"","",""}};
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "","",""}; // 15文字分の漢字用意
    /**
     * Maximum length of youranswer2.
     */
    int inputsize = 3;
    /**
     * Read and reset on every ACTION_UP.
     */
    String inputkouho = "";
    /**
     * True only between a row-head release and the timer's finish.
     */
    boolean keyflag = false;
    float firstx = 0;
    float sizex = 20;
    float firsty = 55;
    float sizey = 9;
    int mojipage = 0;
    boolean mojion = true;
    AlertDialog alertDialog;
    Intent intent;

    int stage = 1;
    int level = 1;
    int interpoint = 0;
    int rewardpoint = 0;
    int rewardstate = 0;
    String motokanji = "";
    String motoyomi = "";
    int async = 0;
    ArrayList<String[]> dbdata;
    String[][] addKanji;
    String[] list;

    String DBasset;
    String DBinsert;
    private DBHelper helper;
    private int DBversion;
    private ExecTask extask01;
    String sql;
    SharedPreferences data;
    SharedPreferences.Editor editor;

    private InputMethodManager inputMethodManager;
    private RewardedAd mRewardedAd;
    CountDown countDown;
    float start_x;
    float start_y;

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
    Guideline guide_input_t01;
    Guideline guide_input_t02;
    Guideline guide_input_t03;
    Guideline guide_input_t04;
    Guideline guide_input_t05;
    Guideline guide_input_t06;
    ImageView image00;
    ImageView marubatsu;
    TextView input01;
    TextView input02;
    TextView input03;
    TextView input04;
    TextView input05;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_game013, container, false);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                switch (motionevent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("yourAction", "ACTION_DOWN");
                        // Coordinates are relative to rootView, not to the screen. The logs below
                        // show the offset between the two.
                        start_x = motionevent.getX();
                        start_y = motionevent.getY();
                        checkTap1(start_x, start_y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("yourAction", "ACTION_MOVE");

                        view.performClick();
                        // 現在位置(x, y)を取得
                        start_x = motionevent.getX();
                        start_y = motionevent.getY();
                        checkTap2(start_x, start_y);
                        Log.d("LOCATE_x(diff)", ""+(motionevent.getRawX() - motionevent.getX()));
                        Log.d("LOCATE_y(diff)", ""+(motionevent.getRawY() - motionevent.getY()));


                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("yourAction","ACTION_UP"+":"+youranswer);


                        // A release right after one that left keyflag set, with checknext
                        // accepting the candidate, rewrites the last character through nextword
                        // instead of appending. This relies on youranswer2 holding at least one
                        // character here.
                        if(keyflag == true&&checknext(inputkouho)==true){
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1)+nextword(youranswer2.substring(youranswer2.length()-1));
                            updateScreen();
                        }else{
                            // Characters are appended only while the answer is shorter than
                            // inputsize, so with the default of 3 any further taps are dropped. An
                            // empty candidate appends nothing.
                            if (youranswer2.length() < inputsize) {
                                youranswer2 = youranswer2 + inputkouho;
                                updateScreen();
                            }
                        }
                        // keyflag is armed only when the released candidate is the head kana of a
                        // row (あ, か, さ, た, な, は, ま, や, ら, わ). The next release can then change
                        // that character instead of adding a new one.
                        keyflag = (inputkouho.equals("あ") || inputkouho.equals("か") || inputkouho.equals("さ") || inputkouho.equals("た") || inputkouho.equals("な") || inputkouho.equals("は") || inputkouho.equals("ま") || inputkouho.equals("や") || inputkouho.equals("ら") || inputkouho.equals("わ"));
                        // The candidate is cleared so that a later release with no new candidate
                        // adds nothing.
                        inputkouho = "";

                        // Hides the pop-up keys after every release. key101 and key105 are not
                        // touched here.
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

                        // Each release restarts the window. The earlier timer is cancelled first
                        // so that its finish cannot clear a keyflag that was just armed.
                        if(countDown != null){countDown.cancel();}
                        // With an 800 ms total and an 800 ms interval, the timer acts as a
                        // one-shot: keyflag stays armed for about 0.8 s after the release.
                        countDown=new CountDown(800, 800);
                        countDown.start();

                        break;
                }
                // Every event is consumed, so MOVE and UP keep arriving after DOWN.
                return true;
            }
        });

        return rootView;
    }

    /**
     * One-shot timer whose finish ends the window in which a repeated row-head tap edits the last
     * character.
     */
    class CountDown extends CountDownTimer {
        int temp;

        CountDown(long v1, long v2) {
            super(v1, v2);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            keyflag = false;
            countDown.cancel();

        }
    }

}
