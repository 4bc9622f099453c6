package jp.elletor.keshimasu001;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Fragment that sets up one stage from the stage row in list, the word table and additions stored
 * in SharedPreferences. The reading length (3, 4 or 5 characters) depends on level.
 */
public class Game003Fragment extends Fragment implements RewardedVideoAdListener {

    TextView input04, input05;
    Guideline guide_input_t01,guide_input_t02,guide_input_t03,guide_input_t04,guide_input_t05,guide_input_t06;

    int mojipage = 0;
    boolean mojion = true;

    int level = 1;
    int stage = 1;

    private DBHelper helper;
    private int DBversion;
    String sql, DBasset, DBinsert;
    ArrayList<String[]> dbdata;
    String[] list;
    int[] size = {0, 0};
    String youranswer = "";
    String youranswer2 = "";
    String youranswer3 = "";
    String[] mondai = {"", "", "", ""};
    /**
     * Rebuilt on every initialize call with one row for each accepted word.
     */
    String[][] answer = {{"", "", ""}};
    /**
     * Fifteen entries, matching the fifteen list slots read as hints for levels 1 and up.
     */
    String[] hint = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    SharedPreferences data;
    int inputsize = 3;

    AlertDialog alertDialog;

    /**
     * Expects list, level, stage, data and the input views to be set before it is called. It
     * rebuilds answer, hint and mondai for the current stage and then redraws.
     */
    private void initialize() {
        //初期化
        mojipage = 0;
        // Input state and typed answers are cleared on every call so nothing carries over from the
        // previous stage.
        mojion = false;
        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";

        //DBHelperの生成
        if(helper == null) {
            // getActivity() is dereferenced, so this must run while the fragment is attached.
            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
        }

        // Level 0 reads its stage row with its own layout: mondai at list[4..7], twelve
        // word/reading pairs at list[8..31] and the reading length at list[32]. So list needs at
        // least 33 entries here.
        if(level == 0){
            //level 0 の場合の処理
            mondai[0] = list[4];
            mondai[1] = list[5];
            mondai[2] = list[6];
            mondai[3] = list[7];
            // Any value of list[32] other than "3" or "4" falls through to the 5-character layout.
            if (list[32].equals("3")){
                //3文字の場合
                inputsize = 3;
                // INVISIBLE rather than GONE keeps the space of the unused boxes in the layout.
                input04.setVisibility(View.INVISIBLE);
                input05.setVisibility(View.INVISIBLE);
                // Four guidelines 0.14 apart bound three input boxes. They are centred on the
                // screen, since (0.29 + 0.71) / 2 = 0.5.
                guide_input_t01.setGuidelinePercent(0.29f);
                guide_input_t02.setGuidelinePercent(0.43f);
                guide_input_t03.setGuidelinePercent(0.57f);
                guide_input_t04.setGuidelinePercent(0.71f);

                //AddKanjiの抽出
                String[][] addkanji = getStringArray(data.getString("ADDKANJI3", ""));
                // SQLite length() counts characters, so this selects words whose yomi is exactly
                // three characters, matching inputsize.
                sql = "SELECT * FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);

                //抽出した漢字をanswerに設定
                answer = new String[dbdata.size() + addkanji.length + 12][3];
                for (int i = 0; i < dbdata.size() ; i++) {
                    // Table rows replace the preallocated three-element rows, so their length is
                    // whatever executeSQL returned. Only the twelve appended rows are certain to
                    // hold three entries.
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
                    // The third entry is set to "" because rows made by new String[n][3] start
                    // with null in every slot.
                    answer[dbdata.size()+i+addkanji.length][2] = "";
                }


            }else if (list[32].equals("4")){
                //4文字の場合
                inputsize = 4;
                input04.setVisibility(View.VISIBLE);
                input05.setVisibility(View.INVISIBLE);
                // Five guidelines 0.14 apart bound four boxes, spanning 0.22 to 0.78 and centred
                // on 0.5.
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
                // Six guidelines from 0.15 to 0.85 bound five boxes, each 0.14 of the width.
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
            // Only the word half of each pair, at even offsets 8, 10, ... 30, becomes a hint. This
            // branch writes hint[0..11] only and leaves hint[12..14] as they were.
            for (int i = 0; i < 12; i++) {
                hint[i] = list[8+(2*i)];
            }



        }else if(level < 10) {
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            // Levels 1 to 3 take 3-character readings and levels 4 and 5 take 4. Levels 6 to 9
            // fall to the 5-character branch.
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
                hint[i] = list[5 + i];
                Log.d("hint>>",i+":"+hint[i]);
            }

            //ルール説明のダイアログを表示
            if (level == 1 && stage == 1) {

                String msg = "";
                msg = msg + "上部では、漢字を1つずつタップして選択します。";
                msg = msg + "下部では、漢字の読みをひらがなで入力します。入力が終わったら「決定」ボタンを押します。";
                msg = msg + "合っていれば漢字が消えます。指定された文字数の読みだけが正解となります。\n\n";
                msg = msg + "漢字は「上→下」に読みます。「下→上」で読むことはできません。";
                msg = msg + "ではまず、「家族」という漢字を１つずつ指でタップして、下の入力画面に「かぞく」と入れてみましょう。\n\n";
                msg = msg + "「家族」という文字が消えたら「子犬」「花火」「天使」の順に消していきましょう。";

                // The dialog is kept in alertDialog so the OK listener can reach it.
                // setCancelable(false) means Back or a tap outside will not close it; only OK
                // does.
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("遊び方：ルール①")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // alertDialog is assigned from show() before any tap can arrive,
                                // so this dismisses the dialog just shown.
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
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            // For levels 10 and up the reading length cycles with level % 5. A remainder of 1
            // gives 3 characters and 2 gives 4, while 0, 3 and 4 all fall to 5. For example, level
            // 11 uses 3, level 12 uses 4, and levels 10, 13 and 14 use 5.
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
                hint[i] = list[5 + i];
                Log.d("hint>>",i+":"+hint[i]);
            }

        }

        // updateScreen runs last, after mondai, answer, hint and inputsize are all set for the new
        // stage.
        updateScreen();

    }



}
