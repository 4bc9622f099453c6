package jp.elletor.keshimasu001;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Game screen fragment. initialize fills the puzzle rows, answer table, hints and input layout for
 * the current level and stage, then refreshes the screen.
 */
public class Game013Fragment extends Fragment {

    int level;
    int stage;
    ArrayList<String[]> dbdata;  //DBから読み出したデータ

    private int DBversion;
    String DBasset;
    String DBinsert;
    private DBHelper helper;
    String[] hint;  //ヒントで表示する読み方
    String youranswer;    //プレイヤーが回答する読み方
    String youranswer2;    //プレイヤーが回答する読み方
    String youranswer3;    //プレイヤーが回答する読み方
    /**
     * Each row is kanji, reading, meaning. Every round replaces the whole table.
     */
    String[][] answer;  //正答の読み
    boolean mojion; //問題文のテキストカラーの状態
    int mojipage;   //ページ切り替え用ページカウンター
    String sql;
    String[] mondai;    //成立している問題の漢字列
    /**
     * This is 3, 4 or 5, and equals both the number of visible input boxes and the reading length
     * used in the word query.
     */
    int inputsize;//読みの文字数
    int[] size;            //文字サイズ

    AlertDialog alertDialog;

    //プリファレンス
    SharedPreferences data;
    /**
     * One stage row. Which indexes hold puzzle rows, hints and stage words depends on the level.
     */
    String[] list;

    TextView input04;
    TextView input05;

    Guideline guide_input_t01;
    Guideline guide_input_t02;
    Guideline guide_input_t03;
    Guideline guide_input_t04;
    Guideline guide_input_t05;
    Guideline guide_input_t06;

    /**
     * Sets up a round from list, level and stage. The fields mondai, hint, list and data, both
     * input views and all six guidelines must already be set. For level 0, list needs at least 33
     * entries and hint at least 12. For other levels, list needs at least 20 entries and hint at
     * least 15. The fragment must be attached, because getActivity() is used without a check when
     * the helper is first built.
     */
    private void initialize(){

        // Per-round state is reset before the board loads: the page counter, the text colour flag
        // and the three typed readings.
        mojipage = 0;
        mojion = false;

        youranswer = "";
        youranswer2 = "";
        youranswer3 = "";

        // The helper is built once and kept across calls. A later call reuses the first DBversion,
        // DBasset and DBinsert even if those fields change.
        if(helper == null) {
            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
        }

        if(level==0){
            mondai[0] = list[4];
            mondai[1] = list[5];
            mondai[2] = list[6];
            mondai[3] = list[7];

            // At level 0 the reading length comes from list[32]. "3" and "4" select those lengths,
            // and any other value falls through to 5. A null entry here throws.
            if(list[32].equals("3")){
                inputsize = 3;
                // INVISIBLE keeps the hidden boxes' space in the layout, unlike GONE.
                input04.setVisibility(View.INVISIBLE);
                input05.setVisibility(View.INVISIBLE);
                // Guidelines are spaced 0.14 of the width apart and centred on 0.5. There are four
                // for 3 boxes (0.29 to 0.71), five for 4 boxes (0.22 to 0.78) and six for 5 boxes
                // (0.15 to 0.85). Only the guidelines bounding the visible boxes are moved.
                guide_input_t01.setGuidelinePercent(0.29f);
                guide_input_t02.setGuidelinePercent(0.43f);
                guide_input_t03.setGuidelinePercent(0.57f);
                guide_input_t04.setGuidelinePercent(0.71f);

                //３文字用答え設定//
                String[][] addanswer3 = getStringArray(data.getString("ADDKANJI3", ""));//追加漢字を取得

                // The length(yomi) filter matches the number of input boxes, so only words whose
                // reading has exactly inputsize characters are loaded. The column order makes each
                // row kanji, reading, meaning.
                sql = "SELECT kanji,yomi,imi FROM word WHERE length(yomi) = 3;";
                dbdata = helper.executeSQL(sql);
                // The table holds the database words first, then the saved added words, then 12
                // words from this stage's own data. With 100 database rows and 2 added words the
                // array has 114 rows, and the stage words fill indexes 102 to 113.
                answer = new String[dbdata.size() + addanswer3.length + 12][3];
                for (int i = 0; i < dbdata.size(); i++) {
                    // Each row is cloned, so answer does not share row arrays with dbdata or the
                    // added-word array. Changing an entry in one leaves the other as it was.
                    answer[i] = dbdata.get(i).clone();
                }
                for (int i = 0; i < addanswer3.length; i++) {
                    answer[i + dbdata.size()] = addanswer3[i].clone();
                }
                for (int i = 0; i < 12; i++) {
                    // Stage words come in pairs: kanji at list[8 + 2i] and reading at list[9 +
                    // 2i]. The 12 pairs use list[8] to list[31], and the length marker sits just
                    // after them at list[32]. The meaning column is left empty for these rows.
                    answer[i + dbdata.size() + addanswer3.length][0] = list[8 + i * 2];
                    answer[i + dbdata.size() + addanswer3.length][1] = list[9 + i * 2];
                    answer[i + dbdata.size() + addanswer3.length][2] = "";
                }

            }else if (list[32].equals("4")){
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
                // Level 0 shows 12 hints. Each is the kanji entry of a stage pair, the same value
                // as column 0 of the stage rows appended above.
                hint[i] = list[8+i*2];
            }
        }else if(level < 10){
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            //読みの文字数に合わせて入力欄を変更
            switch (level){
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
                    // Outside level 0 no stage words are appended, so the table is exactly the
                    // database rows followed by the added words.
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

            // Other levels read 15 hints from list[5] to list[19], directly after the four puzzle
            // rows.
            for(int i = 0;i < 15 ;i++){
                hint[i] = list[i+5];
                Log.d("hint>>", i + ":" + hint[i]);
            }

            // Tutorial dialogs appear only on level 1 stages 1 to 9 and on stage 1 of levels 2, 3
            // and 4. None can be cancelled by back or by an outside tap, so OK is the only way to
            // close them. Only the level 1 dialogs are resized; the level 2 to 4 notices keep the
            // default size.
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
                            // This dismisses whatever dialog the alertDialog field holds at click
                            // time, not a reference captured when the dialog was built.
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                //ダイアログ画面の配置
                Base001Activity parentActivity = (Base001Activity) getActivity();
                // A detached fragment yields null here, so the resize is skipped instead of
                // throwing.
                if (parentActivity != null) {
                    // The resize is done after show(), so the size applies to the displayed
                    // window. The first screen-size value is the width and 60% of the second is
                    // the height, truncated by the cast. A 1080 by 1920 reading gives a 1080 by
                    // 1152 dialog.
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
                String s1 = s + "別の読み方が存在している場合があります。もちろん、ヒント以外の読み方でも";
                s1 = s1 + "正しければ正解となります。";
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle("遊び方").setMessage(s1)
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
            // Only level 10 and above reach here. The puzzle rows and hints use the same list
            // positions as levels 1 to 9, and no dialogs are shown.
            mondai[0] = list[1];
            mondai[1] = list[2];
            mondai[2] = list[3];
            mondai[3] = list[4];

            //読みの文字数に合わせて入力欄を変更
            switch (level%5){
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

            for(int i = 0;i < 15 ;i++){
                hint[i] = list[i+5];
                Log.d("hint>>", i + ":" + hint[i]);
            }

        }

        // The screen refresh comes last so it sees the new mondai, answer, hint and input size.
        updateScreen();

        return;
    }
}
