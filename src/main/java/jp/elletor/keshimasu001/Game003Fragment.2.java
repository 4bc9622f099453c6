package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Game screen fragment: a 4×4 hiragana board, answer entry keys, restart, hint and overview
 * buttons gated by rewarded videos, and registration of new kanji readings. It implements
 * RewardedVideoAdListener so it can register itself as the video listener in onViewCreated.
 */
public class Game003Fragment extends Fragment implements RewardedVideoAdListener {
    private InputMethodManager inputMethodManager;

    private ExecTask extask01;

    SharedPreferences data;
    SharedPreferences.Editor editor;

    AlertDialog alertDialog;

    private DBHelper helper;
    String sql;
    ArrayList<String[]> dbdata;
    private int DBversion;
    String DBasset;
    String DBinsert;

    Guideline guide_input_t01;
    Guideline guide_input_t02;
    Guideline guide_input_t03;
    Guideline guide_input_t04;
    Guideline guide_input_t05;
    Guideline guide_input_t06;

    ImageView marubatsu;
    ImageView image00;

    TextView input01;
    TextView input02;
    TextView input03;
    TextView input04;
    TextView input05;

    TextView remain01;
    TextView remain02;
    TextView remain03;
    TextView remain04;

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

    TextView key102;
    TextView key103;
    TextView key104;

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


    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    int debug = 0;
    String str2 = "";

    int full_width = 0;
    int full_height = 0;
    /**
     * Replaced by the "size" argument in onViewCreated: index 0 is the full width and index 1 is
     * the full height.
     */
    int size[] = {0,0};

    /**
     * Replaced by the "inform" argument: index 0 is the level and index 1 is the stage. Index 2 is
     * overwritten by the restart button before the array is handed back to the activity, so the
     * array must hold at least three entries.
     */
    int information[] = {0, 0, 0};

    String youranswer = "";
    String youranswer2 = "";
    String youranswer3 = "";

    /**
     * Four board columns. The length of each string sets how many cells of that column respond to
     * taps, counted from the bottom row.
     */
    String[] mondai = {"","","",""};
    /**
     * Rows of three strings. Dictionary registration appends rows of {kanji, reading, ""}.
     */
    String[][] answer = {{"","",""}};
    /**
     * Required reading length for this question. A reading is registered only if its length equals
     * this value.
     */
    int inputsize = 3;
    String[] list;
    int stage = 1;
    int level = 1;

    int rewardpoint = 0;
    /**
     * Tells which button opened the rewarded video: 0 for the hint key, 1 for the overview key.
     */
    int rewardstate = 0;

    /**
     * Kanji and reading offered for dictionary registration. Both are cleared after a successful
     * registration, so a second press shows the explanation dialog instead of registering the same
     * entry again.
     */
    String motokanji = "";
    String motoyomi = "";

    /**
     * Reset to 0 just before each ExecTask is started.
     */
    int async = 0;

    /**
     * Precondition: the fragment must be created with arguments holding "list", "size" (two or
     * more ints) and "inform" (three or more ints). A missing bundle or key throws here, before
     * any view is bound.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //フル画面用インタースティシャル広告のロード
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        // The first interstitial is requested now so one can be ready when the restart dialog
        // calls viewInterStitial.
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
        // Register the listener before the first load so no callback from that load is missed.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //引数を読み込み処理
        Bundle bundle = getArguments();
        list = bundle.getStringArray("list");

        size = bundle.getIntArray("size");
        full_width = size[0];
        full_height = size[1];

        information = bundle.getIntArray("inform");
        level = information[0];
        stage = information[1];

        // The debug, db_version and inter_limit string resources must be plain decimal integers,
        // or parseInt throws NumberFormatException.
        debug = Integer.parseInt(getString(R.string.debug),10);

        // One private preferences file holds the reward counter, the user id and the added-kanji
        // lists. A single editor is reused for every write.
        data = getActivity().getSharedPreferences("DataSave",Context.MODE_PRIVATE);
        editor = data.edit();

        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //データベース設定
        DBversion = Integer.parseInt(getString(R.string.db_version),10);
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

        guide_input_t01 = (Guideline)view.findViewById(R.id.guide_input_t01);
        guide_input_t02 = (Guideline)view.findViewById(R.id.guide_input_t02);
        guide_input_t03 = (Guideline)view.findViewById(R.id.guide_input_t03);
        guide_input_t04 = (Guideline)view.findViewById(R.id.guide_input_t04);
        guide_input_t05 = (Guideline)view.findViewById(R.id.guide_input_t05);
        guide_input_t06 = (Guideline)view.findViewById(R.id.guide_input_t06);

        // Called only after every view field above has been assigned, so it may use any of them.
        initialize();

        //やり直しボタン
        key051.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        // Give the interstitial 500 ms to appear before switching screens. Screen
                        // code 1 goes back to the selection screen.
                        Handler mHandler2 = new Handler(Looper.getMainLooper());
                        mHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // getActivity() returns null once the fragment is detached, which
                                // can happen during the delay. In that case no screen switch
                                // happens.
                                Base001Activity activity = (Base001Activity) getActivity();
                                // The level picks the target: level 0 uses changeview2, levels 1–9
                                // use changeview, and level 10 or above uses changeview4.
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

                        // Written into the shared information array before it is passed to the
                        // activity with screen code 3.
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

                // The counter is incremented and saved on every hint press, even when no video is
                // offered. Once it reaches inter_limit, every later press qualifies for the video.
                rewardpoint = data.getInt("REWARD",0);
                rewardpoint++;

                editor.putInt("REWARD",rewardpoint);
                editor.apply();

                // The video is offered only if one is loaded, the press count has reached
                // inter_limit, and the stage is 3 or more. Otherwise the hint is shown at once
                // with no video.
                if(mRewardedVideoAd.isLoaded() && rewardpoint >= Integer.parseInt(getString(R.string.inter_limit),10) && stage >= 3){

                    alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage("動画を見てヒントを表示しますか？").setCancelable(false).setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Marks this video as a hint request. The overview key sets 1 instead.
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

                // Unlike the hint key, no press counter is involved here: a loaded video and a
                // stage of 3 or more are enough to offer it.
                if(mRewardedVideoAd.isLoaded() && stage >= 3){

                    alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setMessage("問題の全体像を確認することができます。動画を見て問題全体を表示しますか？").setCancelable(false).setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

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

                // Registration needs both a kanji and a reading. If either is empty, only the
                // explanation dialog is shown.
                if(!motokanji.isEmpty() && !motoyomi.isEmpty()){

                    // A reading whose length differs from inputsize is refused with the same
                    // explanation dialog.
                    if(inputsize == motoyomi.length()){

                        //データベースから登録をチェック
                        if(helper == null) {
                            helper = new DBHelper(getActivity().getApplicationContext(),DBversion,DBasset,DBinsert);
                        }

                        // Embedded double quotes are doubled so the kanji stays inside the quoted
                        // SQL literal. Only existing readings of the same length as this question
                        // are fetched.
                        sql = "SELECT * FROM word WHERE kanji = \"" + motokanji.replace("\"", "\"\"") + "\" AND length(yomi) = " + inputsize + ";";
                        dbdata = helper.executeSQL(sql);

                        str2 = "";
                        // The second column of each row is listed as an example reading. With two
                        // rows A and B, str2 becomes "\nA\nB".
                        for(int i = 0; i < dbdata.size(); i++){

                            str2 = str2 + "\n" + dbdata.get(i)[1];
                            Log.d("既存読み：",dbdata.get(i)[1] + "");
                        }
                        // The example header is added only when at least one reading was found. An
                        // empty result leaves just the confirmation question.
                        if(str2.length() > 0){
                            str2 = "\n\n[" + motokanji + "の読み(例)]" + str2;
                        }
                        str2 = motokanji + "(" + motoyomi + ")を辞書に登録します。\nよろしいですか？" + str2;

                        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage(str2).setPositiveButton("登録する", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String kanjidata = "";

                                // The reading is appended as "kanji=reading," to ADDKANJI3,
                                // ADDKANJI4 or ADDKANJI5 depending on its length. Each entry ends
                                // with a comma. Readings of any other length skip this preference
                                // write, but they are still added to answer and sent.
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


                                // Grow answer by one row. With 3 existing rows, rows 0–2 are
                                // copied and the new entry goes in row 3. The row arrays are
                                // shared by reference, not duplicated.
                                String[][] answer_copy = new String[answer.length+1][3];
                                System.arraycopy(answer,0,answer_copy,0,answer.length);

                                answer_copy[answer.length][0] = motokanji;
                                answer_copy[answer.length][1] = motoyomi;
                                answer_copy[answer.length][2] = "";
                                answer = answer_copy.clone();

                                // Defaults to 0 when no user id has been saved.
                                int userid = data.getInt("USERID",0);

                                async = 0;
                                extask01 = new ExecTask();
                                extask01.setListener(createListener());
                                // The payload is "kanji,reading,userid" joined by commas.
                                extask01.execute("https://app.example/keshimasu/addkanji_keshimasu.html",motokanji + "," + motoyomi + "," + userid + "");

                                // Clear only after the values have been copied into answer, the
                                // preferences and the request payload.
                                motokanji = "";
                                motoyomi = "";

                                // Assigning the new dialog to alertDialog makes its OK button
                                // dismiss this dialog rather than the confirmation dialog.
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

                        str2 = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな" + inputsize + "文字以外の読みは登録できません。";

                        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage(str2).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }

                }else{

                    str2 = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな" + inputsize + "文字以外の読みは登録できません。";

                    alertDialog = new AlertDialog.Builder(getActivity()).setTitle("確認").setCancelable(false).setMessage(str2).setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
                // Resets youranswer and youranswer3, then redraws the screen.
                youranswer = "";
                youranswer3 = "";
                updateScreen();
            }
        });
        //一つ戻るボタン
        key056.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last character of youranswer2. An empty answer is left as is and the
                // screen is not redrawn.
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
                // The check runs 100 ms later on the main thread. checkAnswer must come before
                // updateScreen so the redraw shows the result.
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
                if(youranswer2.length() > 0){

                    // Only the last character is changed, by replacing the final code unit. Each
                    // press moves it one step along its cycle: あ↔ぁ, か↔が, は→ば→ぱ→は, つ→っ→づ→つ, や↔ゃ.
                    // Characters outside the table are left unchanged, but the screen is still
                    // redrawn.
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
                        case "つ":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "っ";
                            break;
                        case "て":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "で";
                            break;
                        case "と":
                            youranswer2 = youranswer2.substring(0,youranswer2.length()-1) + "ど";
                            break;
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
}
