package jp.elletor.keshimasu001;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Question screen. It handles picking cells from the 4×4 grid, kana editing, checking the answer,
 * restarting or leaving a stage, and adding a user reading to the dictionary.
 */
public class Game013Fragment extends Fragment{  //問題画面のフラグメント
    int[] information,size;
    int full_width,full_height,level,stage;
    int debug,rewardpoint,async;
    String youranswer;
    String[] list;
    ImageView marubatsu,image00;
    TextView remain01,remain02,remain03,remain04;
    TextView mondai01,mondai02,mondai03,mondai04;
    TextView mondai05,mondai06,mondai07,mondai08;
    TextView mondai09,mondai10,mondai11,mondai12;
    TextView mondai13,mondai14,mondai15,mondai16;
    TextView key051,key052,key053,key054,key055,key056,key057,key058;
    TextView key001,key002,key003,key004,key005,key006,key007;
    TextView key008,key009,key010,key011,key012;
    TextView key102,key103,key104,key106,key107,key108,key109,key110,key111,key112;
    TextView key113,key114,key115,key116,key117,key118,key119,key120,key121,key122;
    TextView key123,key124,key125;
    TextView bakuha01,bakuha02,bakuha03,bakuha04;
    Guideline guide_input_t01,guide_input_t02,guide_input_t03,guide_input_t04,guide_input_t05,guide_input_t06;
    Guideline bakuha01_t01,bakuha01_t02,bakuha02_t01,bakuha02_t02,bakuha03_t01,bakuha03_t02,bakuha04_t01,bakuha04_t02;
    Guideline bakuha01_y01,bakuha01_y02,bakuha02_y01,bakuha02_y02,bakuha03_y01,bakuha03_y02,bakuha04_y01,bakuha04_y02;
    String[] mondai;
    String[][] answer;
    TextView input01,input02,input03,input04,input05;
    int inputsize;
    String DBasset,DBinsert;
    private int DBversion;
    private DBHelper helper;
    private ExecTask extask01;
    private InputMethodManager inputMethodManager;
    String youranswer2,youranswer3,sql,str2;
    ArrayList<String[]> dbdata;
    SharedPreferences data;
    SharedPreferences.Editor editor;
    String motokanji,motoyomi;
    AlertDialog alertDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {  //フラグメントの内容を表示する。
        super.onViewCreated(view, savedInstanceState);
        // Called before the arguments are read, so it does not depend on level or stage.
        createAndLoadRewardedAd();
        Bundle arguments = getArguments();
        // The arguments must carry "list", "size" with at least two entries (width, height), and
        // "inform" with at least three. information[2] is written on restart.
        list = arguments.getStringArray("list");
        size = arguments.getIntArray("size");
        full_width = size[0];
        full_height = size[1];
        information = arguments.getIntArray("inform");
        level = information[0];
        stage = information[1];
        // Both resource strings are parsed as base-10 integers. A value that is not a whole number
        // throws NumberFormatException here.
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
            // level 0, levels 1–9 and level 10 and above each get their own track. The same split
            // decides the target screen when leaving.
            if (level==0) {
                activity.audioPlay(2);
            } else if (level < 10) {
                activity.audioPlay(1);
            } else {
                activity.audioPlay(3);
            }
        }

        // Runs after every view field is bound, so initialize() can use them.
        initialize();  //プレイ画面初期設定

        key051.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) means the dialog closes only through one of its three
                // buttons.
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setMessage("やり直ししますか？")
                        .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                        .setNeutralButton("キャンセル", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // alertDialog always refers to the most recently shown dialog,
                                // because every builder here reassigns it.
                                alertDialog.dismiss();
                            }
                        })
                        .setPositiveButton("選択画面へ", new DialogInterface.OnClickListener() {  //選択画面へ戻ります
                            public void onClick(DialogInterface dialog, int which) {
                                // The first argument tells the interstitial which exit was chosen:
                                // 1 for back to selection, 2 for restart.
                                viewInterStitial(1,stage);  //インタースティシャル広告表示
                                // The switch of screen runs 500 ms later on the main thread.
                                // getActivity() is read again inside because the fragment may be
                                // detached by then, and each branch checks it for null.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Base001Activity activity = (Base001Activity) getActivity();
                                        // The three-way split on level (0, below 10, 10 and above)
                                        // must match the BGM choice in onViewCreated. Each range
                                        // goes to its own changeview variant.
                                        if (level==0) {
                                            if (activity != null) {
                                                activity.audioStop();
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
                                // Written into the same inform array that is then handed to
                                // changeview* with mode 3.
                                information[2] = 2000;
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Base001Activity activity = (Base001Activity) getActivity();
                                        // Same level split as the back-to-selection button, but
                                        // mode 3 and the information array are passed so the stage
                                        // restarts.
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
                // Reads the saved REWARD count (0 if never set), adds one and saves it with
                // apply() before the hint is set.
                rewardpoint = data.getInt("REWARD",0);
                rewardpoint++;
                editor.putInt("REWARD",rewardpoint);
                editor.apply();
                sethint();
            }
        });
        key053.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOverall();
            }
        });
        key054.setOnClickListener(new View.OnClickListener() {  //登録する
            @Override
            public void onClick(View v) {
                //登録できるのは元の漢字と読みがあり、読みの文字数が入力文字数と一致する場合
                if (motokanji.isEmpty() || motoyomi.isEmpty() || inputsize!=motoyomi.length()) {
                    str2 = "正しいと思う回答をして×となった場合は、このボタンを押すことで辞書に登録することができます。\n本問では、ひらがな"+inputsize+"文字以外の読みは登録できません。";
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                            .setMessage(str2)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Created on first use and then kept for the life of the fragment, so later
                    // registrations reuse the same helper.
                    if (helper == null) {  //未初期化
                        helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
                    }
                    // Any double quote inside the kanji is doubled so the value stays one SQL
                    // string literal. Only readings of the same length as the input are fetched,
                    // to show as examples.
                    sql = "SELECT kanji,yomi,imi FROM word WHERE kanji = \"" + motokanji.replace("\"", "\"\"") + "\" AND length(yomi) = " + inputsize + ";";
                    dbdata = helper.executeSQL(sql);
                    str2 = "";
                    for (int i = 0; i < dbdata.size(); i++) {
                        // Index 1 follows the SELECT column order, so this is yomi. With no
                        // matching rows str2 stays empty and the example block below is left out.
                        str2 = str2 + "\n" + dbdata.get(i)[1];
                        Log.d("既存読み：", "" + dbdata.get(i)[1]);
                    }
                    if (str2.length()>0) {
                        str2 = "\n\n" + "[" +motokanji+"の読み(例)]" + str2;
                    }
                    // The confirmation text puts the kanji and reading first, with any existing
                    // same-length readings listed below it.
                    str2 = motokanji+"("+ motoyomi +")を辞書に登録します。\nよろしいですか？" + str2;
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setCancelable(false)  //true→ダイアログ外タッチでキャンセルになる false→ならない
                            .setMessage(str2)
                            .setPositiveButton("登録する", new DialogInterface.OnClickListener() {  //登録する⇒さらにもう一回メッセージの表示
                                public void onClick(DialogInterface dialog, int which) {
                                    //読みの文字数別に追加漢字を保存
                                    if (motoyomi.length() == 3) {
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
                                    System.arraycopy(answer, 0, tempanswer, 0, answer.length);
                                    tempanswer[answer.length][0] = motokanji;
                                    tempanswer[answer.length][1] = motoyomi;
                                    tempanswer[answer.length][2] = "";  //意味
                                    answer = tempanswer.clone();
                                    //追加した読みをサーバーに送る
                                    String myURL = "https://server.example/keshimasu/addkanji_keshimasu.html";
                                    int userID = data.getInt("USERID", 0);
                                    async = 0;
                                    extask01 = new ExecTask();  //非同期通信開始
                                    extask01.setListener(createListener());
                                    // The payload is kanji, reading and user ID joined by commas.
                                    // The user ID falls back to 0 when USERID was never saved.
                                    // async is reset before the task starts.
                                    extask01.execute(myURL, motokanji+","+motoyomi+","+userID);
                                    // Cleared after the request is built, so the next tap on the
                                    // register button fails the non-empty check.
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
                // Resets youranswer and youranswer3 to empty before the screen is redrawn.
                youranswer = "";
                youranswer3 = "";
                updateScreen();
            }
        });
        key056.setOnClickListener(new View.OnClickListener() {  //◁ボタンを押したとき
            @Override
            public void onClick(View v) {
                // Removes one character from the end of youranswer2. Nothing happens when it is
                // empty.
                if (youranswer2.length() >= 1) {
                    youranswer2 = youranswer2.substring(0, youranswer2.length() - 1);  // 一文字削除
                    updateScreen();
                }
            }
        });
        key058.setOnClickListener(new View.OnClickListener() {  //▶ボタンを押したとき
            @Override
            public void onClick(View v) {
                // The answer check is posted 100 ms later on the main thread, not run inside the
                // click.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAnswer();
                    }
                }, 100);
            }
        });
        key010.setOnClickListener(new View.OnClickListener() {  //小文字・濁点・半濁点の切り換えボタンを押したとき
            @Override
            public void onClick(View v) {
                // Does nothing when no character has been entered.
                if (youranswer2.length()>0) {
                    // Works only on the last entered character. It toggles small and full-size
                    // kana (あ行, や, ゆ, よ) and clear and voiced consonants. は行 cycles clear → voiced
                    // → half-voiced → clear. A character not listed is left as is, but the screen
                    // is still refreshed.
                    String lastmetalfish = youranswer2.substring(youranswer2.length()-1);
                    switch(lastmetalfish) {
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

        // The sixteen cells form a 4×4 grid. mondai[0]..mondai[3] hold one column string each, and
        // the bottom row (mondai13..16) is each string's first character. A cell can be tapped
        // only if its column string reaches that height, so empty cells above a short column do
        // nothing. The code passed to pushbutton is (row from bottom − 1) × 4 + column number. For
        // mondai07 that is column 3, row 3, so (3−1)×4+3 = "11", and it needs mondai[2].length() ≥
        // 3.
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
}
