/*
 * Provides a screen for entering twelve kanji compounds and their readings for a puzzle, kept in
 * the argument array list as pairs from index 4 (compound at 4+2n, reading at 5+2n). setString
 * copies those pairs into the twelve answer/yomi field pairs, and resetString and checkString copy
 * the fields back. When checkString accepts the input, next01 hands list to the activity's
 * changeview(2, list). When the debug string resource is nonzero, debug() builds a shuffled
 * candidate pool choices2 from a database through DBHelper and fills the pairs and meanings. The
 * debug buttons then replace the pair of the row chosen by number. Dialogs handle leaving the
 * screen, the instructions and the user name stored in SharedPreferences.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class Make001Fragment extends Fragment {
    /**
     * Horizontal guidelines that bracket the row picked by number. debug() and debug02 move them
     * by 0.07 of the height per row.
     */
    Guideline guide01,guide02;
    ImageView debug01;
    /**
     * debug02 to debug08 act on the row picked by number. debug() sets them visible only when the
     * debug resource is nonzero.
     */
    Button back01,up01,down01,next01,howtomake01,name01,debug02,debug03,debug04,debug05,debug06,debug07,debug08;
    /**
     * answer01 to answer12 hold the compound of rows 1 to 12 and are paired index by index with
     * yomi01 to yomi12.
     */
    EditText answer01, answer02, answer03, answer04, answer05, answer06, answer07, answer08, answer09, answer10, answer11, answer12, answer13, answer14, answer15;
    EditText yomi01, yomi02, yomi03, yomi04, yomi05, yomi06, yomi07, yomi08, yomi09, yomi10, yomi11, yomi12, yomi13, yomi14, yomi15;
    /**
     * data reads the saved user name and rating, and editor writes the user name back.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    EditText inputname;
    AlertDialog alertDialog;

    /**
     * Shared across listeners: next01 stores checkString's message here, and its OK handler reads
     * it later to decide whether to move on. Any code that writes str between those two moments
     * changes that decision.
     */
    String str;
    /**
     * Parallel candidate arrays (compound, reading, meaning) built by selectkanji or debug07. The
     * item chosen in the pick dialog indexes all three at the same position.
     */
    String[] kouholist1, kouholist2, kouholist3;

    /**
     * Arguments array: index 4+2n is the compound and 5+2n the reading of row n+1, for n from 0 to
     * 11. It needs at least 28 entries, plus the current selectnum offset when setString shifts
     * the view.
     */
    String[] list;
    /**
     * Meaning of each row, indexed number-1. Only debug() and the debug buttons fill it.
     */
    String[] imi = new String[12];
    /**
     * Row targeted by the debug buttons, 1-based, cycling 1..12. Row r maps to list[4+(r-1)*2] and
     * imi[r-1].
     */
    int number = 1;
    /**
     * Offset passed to setString by up01/down01, always moved in steps of 2 so the display shifts
     * by whole compound/reading pairs.
     */
    int selectnum;//作問選択数値
    /**
     * Square count chosen in choiceMasu, either 6 or 7.
     */
    int masu;
    String[] masulist;

    /**
     * Database version, asset name and insert SQL are read from string resources in debug() and
     * then used to build DBHelper.
     */
    private int DBversion;
    String DBasset, DBinsert;
    private DBHelper helper;
    /**
     * dbdata1 and dbdata2 hold query results. choices2 is the candidate pool, each entry
     * {compound, reading, meaning} taken from columns 0 to 2 of the word table.
     */
    ArrayList<String[]> dbdata1, dbdata2, choices2 = new ArrayList<>();

    private InputMethodManager inputMethodManager;

    /**
     * Index in choices2 of the current candidate. It starts at 12 because debug() places entries
     * 0..11 into the twelve rows, so the forward searches begin at index 13.
     */
    int kouho = 12;//候補値


    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * input arrives through the arguments bundle.
     */
    public Make001Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_make001, container, false);
        // AttachToRootがfalseです。これがfalseでないと正しい大きさでレイアウトされません。
    }

    /**
     * Order matters: list must be read before debug() and setString(0), and debug() runs before
     * setString(0) so that generated candidates are what the fields show.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must carry a "list" array. Without it list stays null and setString(0)
        // fails below.
        list = getArguments().getStringArray("list");


        answer01 = view.findViewById(R.id.answer01);
        answer02 = view.findViewById(R.id.answer02);
        answer03 = view.findViewById(R.id.answer03);
        answer04 = view.findViewById(R.id.answer04);
        answer05 = view.findViewById(R.id.answer05);
        answer06 = view.findViewById(R.id.answer06);
        answer07 = view.findViewById(R.id.answer07);
        answer08 = view.findViewById(R.id.answer08);
        answer09 = view.findViewById(R.id.answer09);
        answer10 = view.findViewById(R.id.answer10);
        answer11 = view.findViewById(R.id.answer11);
        answer12 = view.findViewById(R.id.answer12);

        yomi01 = view.findViewById(R.id.yomi01);
        yomi02 = view.findViewById(R.id.yomi02);
        yomi03 = view.findViewById(R.id.yomi03);
        yomi04 = view.findViewById(R.id.yomi04);
        yomi05 = view.findViewById(R.id.yomi05);
        yomi06 = view.findViewById(R.id.yomi06);
        yomi07 = view.findViewById(R.id.yomi07);
        yomi08 = view.findViewById(R.id.yomi08);
        yomi09 = view.findViewById(R.id.yomi09);
        yomi10 = view.findViewById(R.id.yomi10);
        yomi11 = view.findViewById(R.id.yomi11);
        yomi12 = view.findViewById(R.id.yomi12);

        back01 = view.findViewById(R.id.back01);
        up01 = view.findViewById(R.id.up01);
        down01 = view.findViewById(R.id.down01);
        next01 = view.findViewById(R.id.next01);
        howtomake01 = view.findViewById(R.id.howtomake01);
        name01 = view.findViewById(R.id.name01);


        debug01 = view.findViewById(R.id.debug01);
        debug02 = view.findViewById(R.id.debug02);
        debug03 = view.findViewById(R.id.debug03);
        debug04 = view.findViewById(R.id.debug04);
        debug05 = view.findViewById(R.id.debug05);
        debug06 = view.findViewById(R.id.debug06);
        debug07 = view.findViewById(R.id.debug07);
        debug08 = view.findViewById(R.id.debug08);
        guide01 = view.findViewById(R.id.guidey01);
        guide02 = view.findViewById(R.id.guidey02);

        //利用者データ読み込み
        data = this.getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        // A single editor is kept for the life of the view and used by the name dialog.
        editor = data.edit();

        //デバッグ用
        debug();
        // Offset 0 shows list[4] to list[27] in rows 1 to 12.
        setString(0);

        // selectnum starts at 0, so neither shift button applies until one is made visible (down01
        // by choiceMasu).
        up01.setVisibility(View.INVISIBLE);
        down01.setVisibility(View.INVISIBLE);

        // キーボードを隠すためのクラス
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Enter on key-down hides the soft keyboard and returns true so the event counts as
        // consumed. Other keys and Enter's key-up return false and keep their default handling.
        // Every answer field below repeats this pattern with its own window token.
        answer01.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer01.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer02.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer02.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer03.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer03.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer04.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer04.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer05.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer05.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer06.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer06.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer07.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer07.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer08.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer08.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer09.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer09.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer10.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer10.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer11.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer11.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        answer12.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(answer12.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // Reading fields get the same Enter handling as the compound fields above.
        yomi01.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi01.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi02.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi02.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi03.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi03.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi04.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi04.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi05.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi05.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi06.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi06.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi07.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi07.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi08.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi08.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi09.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi09.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi10.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi10.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yomi11.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //入力後のEnterをキャッチ
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //ソフトキーボードを隠す
                    inputMethodManager.hideSoftInputFromWindow(yomi11.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Asks before leaving. setCancelable(false) means only the two buttons can close the
        // dialog.
        back01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //確認ダイアログを表示
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認").setCancelable(false)
                        .setMessage("前の画面に戻りますか？")
                        .setPositiveButton("はい", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The host is cast to Make001Activity, and the null check covers a
                                // fragment that is already detached when the button fires.
                                Make001Activity activity = (Make001Activity) getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        })
                        .setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Moves the view back one pair (2 entries) but never below 0. down01 reappears because a
        // step back always leaves room to go forward, and up01 hides once the offset reaches 0.
        up01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectnum >= 2) {
                    selectnum -= 2;
                    setString(selectnum);
                }
                down01.setVisibility(View.VISIBLE);
                if (selectnum == 0) {
                    up01.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Moves the view forward one pair while the offset is at most 4. For example 0 becomes 2
        // and then 4, and at 4 down01 is hidden, so buttons alone reach only 0, 2 and 4.
        down01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectnum <= 4) {
                    selectnum += 2;
                    setString(selectnum);
                }
                up01.setVisibility(View.VISIBLE);
                if (selectnum >= 4) {
                    down01.setVisibility(View.INVISIBLE);
                }
            }
        });

        howtomake01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //説明をダイアログに出力
                String str = "【制約事項】\n";
                str += "①縦6マス,横4マスの24文字の漢字のみに対応しており、同じ漢字を2個以上使うことはできません。";
                str += "登録順序に厳しく設定しているため、NGで弾かれることがあります。";
                str += "作成済問題は他ユーザに公開され、評価を受けることになります。";
                str += "「よい」評価よりも「よくない」評価を多数受けると";
                str += "表示されなくなりますので入力誤りなどに注意してください。";
                str += "読みに明らかな誤読があり簡易に修正できない場合も表示されなくなります。";
                str += "「よくない」評価の累積、また故意による悪質な荒らし行為等があれば作成禁止・アカウント停止となる場合があります。";
                str += "人名やアニメ等による造語なども悪評につながりやすいためご遠慮ください。\n";
                str += "【作成方法】\n1ページ目で、漢字と読みを書いていきます。";
                str += "漢字は全体の合計文字数が24文字となるように熟語を設定してください。";
                str += "読みは3文字か4文字のみ対応しています。同じ文字数になるように設定してください。";
                str += "設定が終了したら▶️を押して次のページに移動します。\n";
                str += "2ページ目では、漢字の場所を設定してください。";
                str += "下の漢字をスライドさせて希望の場所に置いていきます。";
                str += "置き間違えた漢字はタップすると戻ります。全てが正しく設定されれば登録することができます。";
                str += "作成後、問題が反映されない場合はアプリを再起動してください。";
                str += "(反映に時間がかかる場合があります。)";
                // The OK listener is empty because the positive button closes the dialog by
                // itself.
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("はじめに").setCancelable(false)
                        .setMessage(str)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();

            }
        });
        name01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存済みの名前を取得
                final String username = data.getString("USERNAME", "名無しさん");
                //テキスト入力を受け付けるビューを作成する。
                inputname = new EditText(getActivity());
                inputname.setInputType(InputType.TYPE_CLASS_TEXT); //入力タイプを文字列に制限
                inputname.setMaxLines(1); //行数1に制限
                inputname.setText(username);

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("名前設定").setCancelable(false).setView(inputname)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty input stores the default name, input of 10 characters or
                                // fewer is saved, and anything longer is rejected. For example 12
                                // characters shows the message ending in 12 and leaves the stored
                                // name unchanged.
                                if (inputname.getText().toString().isEmpty()) {
                                    editor.putString("USERNAME", "名無しさん");
                                    editor.apply();
                                } else {
                                    if (inputname.getText().toString().length() <= 10) {
                                        editor.putString("USERNAME", inputname.getText().toString());
                                        editor.apply();
                                    } else {
                                        // This writes the shared field str. The next01 handler
                                        // sets it again before it reads it, so that flow is not
                                        // affected.
                                        str = "10文字以内で入力してください。" + inputname.getText().toString().length();
                                        alertDialog = new AlertDialog.Builder(getActivity())
                                                .setTitle("確認").setCancelable(false)
                                                .setMessage(str)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        alertDialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                        })
                        .show();
            }
        });
        next01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkString first copies every field into list, so the list handed on always
                // reflects what is on screen.
                str = checkString();
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認").setCancelable(false)
                        .setMessage(str)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Success is recognised by the exact text of checkString's final
                                // return. Changing that string without changing this check would
                                // block the move to phase 2.
                                if (str.contains("次フェーズで場所を決定してください。")) {
                                    Make001Activity activity = (Make001Activity) getActivity();
                                    if (activity != null) {
                                        //次の画面へ遷移
                                        activity.changeview(2, list);
                                    }
                                }
                            }
                        })
                        .show();
            }

        });


        debug02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves typed edits into list first, because later setString calls rewrite every
                // field from list.
                resetString(0);//ここでも取得しておく。

                //次の熟語へ進む
                if (number < 12) {
                    ++number;
                } else {
                    number = 1;
                }
                //ガイドラインのパーセントを変える
                guide01.setGuidelinePercent((float) ((number - 1) * 0.07 + 0.01));
                guide02.setGuidelinePercent((float) (number * 0.07));

            }
        });
        debug03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetString(0);//ここでも取得しておく。

                // When this one-character test holds, the candidates after kouho are scanned for
                // the first compound containing that text, which becomes current and replaces row
                // number. Otherwise the else branch steps to the next candidate.
                if (debug06.toString().length() == 1) {
                    //入力1文字の場合、対象熟語を更新する
                    for (int i = (kouho + 1); i < choices2.size(); ++i) {
                        if (choices2.get(i)[0].contains(debug06.toString())) {
                            kouho = i;

                            //熟語と読みを書き換える
                            list[4 + (number - 1) * 2] = choices2.get(kouho)[0];
                            list[4 + (number - 1) * 2 + 1] = choices2.get(kouho)[1];
                            //熟語と読みを表示する
                            setString(0);
                            break;
                        }
                    }
                } else {
                    //最後まで進んだら先頭側へ戻す
                    if (kouho >= (choices2.size() - 1)) {
                        kouho = 13;
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "一巡しました。", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    ++kouho;

                    //熟語と読みを書き換える
                    list[4 + (number - 1) * 2] = choices2.get(kouho)[0];
                    list[4 + (number - 1) * 2 + 1] = choices2.get(kouho)[1];
                    //熟語と読みを表示する
                    setString(0);
                }
                //意味を更新
                imi[number - 1] = choices2.get(kouho)[2];
            }
        });
        debug04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetString(0);//ここでも取得しておく。
                // Offers the remaining candidates of exactly 1, 2 or 3 characters (debug04,
                // debug05, debug06), as handled by selectkanji.
                selectkanji(1);
            }

        });
        debug05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetString(0);//ここでも取得しておく。
                selectkanji(2);
            }

        });
        debug06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetString(0);//ここでも取得しておく。
                selectkanji(3);
            }

        });
        debug07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //漢字1文字入力設計
                //テキスト入力を受け付けるビューを作成する。
                inputname = new EditText(getActivity());
                inputname.setInputType(InputType.TYPE_CLASS_TEXT); //入力タイプを文字列に制限
                inputname.setMaxLines(1); //行数1に制限

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("漢字を1文字入力").setCancelable(false).setView(inputname)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String kanji = inputname.getText().toString();
                                // Only an input of exactly one character starts a search. Any
                                // other length just closes the input dialog.
                                if (kanji.length() == 1) {
                                    //入力した漢字を含む熟語を候補に集める
                                    int count = 0;
                                    // Two passes: the first counts matches so the three arrays can
                                    // be sized exactly, and the second fills them in the same
                                    // order. Only candidates after kouho are considered.
                                    for (int i = (kouho + 1); i < choices2.size(); ++i) {
                                        if (choices2.get(i)[0].contains(kanji)) {
                                            ++count;
                                        }
                                    }
                                    kouholist1 = new String[count];
                                    kouholist2 = new String[count];
                                    kouholist3 = new String[count];
                                    int count2 = 0;
                                    for (int i = (kouho + 1); i < choices2.size(); ++i) {
                                        if (choices2.get(i)[0].contains(kanji)) {
                                            kouholist1[count2] = choices2.get(i)[0];
                                            kouholist2[count2] = choices2.get(i)[1];
                                            kouholist3[count2] = choices2.get(i)[2];
                                            ++count2;
                                        }
                                    }
                                    //熟語の候補を選択ダイアログで表示する。
                                    alertDialog = new AlertDialog.Builder(getContext())
                                            .setTitle("設定").setCancelable(true)
                                            .setItems(kouholist1, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {
                                                    //熟語と読みを書き換える
                                                    list[4 + (number - 1) * 2] = kouholist1[item];
                                                    list[4 + (number - 1) * 2 + 1] = kouholist2[item];
                                                    //熟語と読みを表示する
                                                    setString(0);

                                                    //意味を更新
                                                    imi[number - 1] = kouholist3[item];
                                                }
                                            })
                                            .setNegativeButton("閉じる", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //キャンセルの場合
                                                    dialog.cancel();
                                                }
                                            })
                                            .show();
                                } else {
                                    // alertDialog still refers to the input dialog built above,
                                    // since the pick dialog is only created on the other branch.
                                    alertDialog.dismiss();
                                }
                            }
                        })
                        .show();
            }

        });

        debug08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //辞書表示機能
                if (helper == null) {
                    helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
                }

                //辞書をデータベースから取得する
                String sql = "select * from word WHERE kanji = \"" + String.valueOf(list[4 + (number - 1) * 2]).replace("\"", "\"\"") + "\";";
                // dbdata1 is replaced here, so the word rows that debug() loaded into it are no
                // longer held.
                dbdata1 = helper.executeSQL(sql);
                str = "" + imi[number - 1] + "\n\n";

                // Lists column 1 of every matching row, which debug() treats as the reading. Each
                // entry is followed by a comma after the stored meaning.
                for (int i = 0; i < dbdata1.size(); ++i) {
                    str += dbdata1.get(i)[1] + ",";
                }
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("意味").setCancelable(false)
                        .setMessage(str)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();


            }
        });

    }

    /**
     * Same two-pass build as debug07, but matching on compound length instead of a contained
     * character. Only candidates after kouho are offered, and the chosen one replaces row number
     * and its meaning. With no match, the dialog shows an empty list with only the close button.
     */
    private void selectkanji(int length) {
        int count = 0;
        for (int i = (kouho + 1); i < choices2.size(); ++i) {
            if (choices2.get(i)[0].length() == length) {
                ++count;
            }
        }
        kouholist1 = new String[count];
        kouholist2 = new String[count];
        kouholist3 = new String[count];
        int count2 = 0;
        for (int i = (kouho + 1); i < choices2.size(); ++i) {
            if (choices2.get(i)[0].length() == length) {
                kouholist1[count2] = choices2.get(i)[0];
                kouholist2[count2] = choices2.get(i)[1];
                kouholist3[count2] = choices2.get(i)[2];
                ++count2;
            }
        }
        //熟語の候補を選択ダイアログで表示する。
        alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("設定").setCancelable(true)
                .setItems(kouholist1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        //熟語と読みを書き換える
                        list[4 + (number - 1) * 2] = kouholist1[item];
                        list[4 + (number - 1) * 2 + 1] = kouholist2[item];
                        //熟語と読みを表示する
                        setString(0);

                        //意味を更新
                        imi[number - 1] = kouholist3[item];
                    }
                })
                .setNegativeButton("閉じる", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //キャンセルの場合
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void choiceMasu() {
        // The rating is stored under a key taken from a string resource and defaults to 0.
        int hyoka = data.getInt(getString(R.string.yourhyoka), 0);

        // Only a rating above 30 offers a choice. Choosing item 0 sets 7 squares and makes down01
        // usable, item 1 sets 6, and cancelling leaves masu as it was.
        if (hyoka > 30) {
            masulist = new String[]{"縦7マス", "縦6マス(標準)"};
            //dialog表示
            alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("マス数の設定をしてください。")
                    .setCancelable(true)
                    .setItems(masulist, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            if (item == 0) {
                                masu = 7;
                                down01.setVisibility(View.VISIBLE);
                            } else {
                                masu = 6;
                            }
                        }
                    })
                    .setNegativeButton("閉じる", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //キャンセルの場合
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {
            // At 30 or below the count is fixed at 6 and the notice shows the current rating. For
            // example a rating of 30 shows "(現在:30)".
            masu = 6;
            str = "評価が30を超えると縦7マスを選択することができるようになります。(現在:" + hyoka + ")";
            alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("お知らせ").setMessage(str)
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    /**
     * Field k (1..12) takes list[sn+4+2(k-1)], and its reading field the next index. For example
     * sn=0 maps answer01 to list[4] and yomi12 to list[27], while sn=2 shifts every row down by
     * one pair.
     */
    private void setString(int sn) {
        sn += 4;
        answer01.setText(list[sn]);
        yomi01.setText(list[sn + 1]);
        answer02.setText(list[sn + 2]);
        yomi02.setText(list[sn + 3]);
        answer03.setText(list[sn + 4]);
        yomi03.setText(list[sn + 5]);
        answer04.setText(list[sn + 6]);
        yomi04.setText(list[sn + 7]);
        answer05.setText(list[sn + 8]);
        yomi05.setText(list[sn + 9]);
        answer06.setText(list[sn + 10]);
        yomi06.setText(list[sn + 11]);
        answer07.setText(list[sn + 12]);
        yomi07.setText(list[sn + 13]);
        answer08.setText(list[sn + 14]);
        yomi08.setText(list[sn + 15]);
        answer09.setText(list[sn + 16]);
        yomi09.setText(list[sn + 17]);
        answer10.setText(list[sn + 18]);
        yomi10.setText(list[sn + 19]);
        answer11.setText(list[sn + 20]);
        yomi11.setText(list[sn + 21]);
        answer12.setText(list[sn + 22]);
        yomi12.setText(list[sn + 23]);
    }//setstrings

    /**
     * The inverse of setString with the same index mapping. The debug buttons call it with 0
     * before they change a row, so typed text is not lost when setString(0) redraws.
     */
    private void resetString(int rn) {
        rn += 4;
        //一旦EditTestの文字列を取得(空白とマス数に配慮)
        list[rn] = answer01.getText().toString();
        list[rn + 1] = yomi01.getText().toString();
        list[rn + 2] = answer02.getText().toString();
        list[rn + 3] = yomi02.getText().toString();
        list[rn + 4] = answer03.getText().toString();
        list[rn + 5] = yomi03.getText().toString();
        list[rn + 6] = answer04.getText().toString();
        list[rn + 7] = yomi04.getText().toString();
        list[rn + 8] = answer05.getText().toString();
        list[rn + 9] = yomi05.getText().toString();
        list[rn + 10] = answer06.getText().toString();
        list[rn + 11] = yomi06.getText().toString();
        list[rn + 12] = answer07.getText().toString();
        list[rn + 13] = yomi07.getText().toString();
        list[rn + 14] = answer08.getText().toString();
        list[rn + 15] = yomi08.getText().toString();
        list[rn + 16] = answer09.getText().toString();
        list[rn + 17] = yomi09.getText().toString();
        list[rn + 18] = answer10.getText().toString();
        list[rn + 19] = yomi10.getText().toString();
        list[rn + 20] = answer11.getText().toString();
        list[rn + 21] = yomi11.getText().toString();
        list[rn + 22] = answer12.getText().toString();
        list[rn + 23] = yomi12.getText().toString();
    }//resetString


    /**
     * Copies the fields into list, then applies the rules in order and returns the first failure's
     * message. The fixed success text is returned only when every rule passes.
     */
    private String checkString() {
        //一旦EditTestの文字列を取得(空白とマス数に配慮)
        list[4 + 0 * 2] = answer01.getText().toString();
        list[4 + 0 * 2 + 1] = yomi01.getText().toString();
        list[4 + 1 * 2] = answer02.getText().toString();
        list[4 + 1 * 2 + 1] = yomi02.getText().toString();
        list[4 + 2 * 2] = answer03.getText().toString();
        list[4 + 2 * 2 + 1] = yomi03.getText().toString();
        list[4 + 3 * 2] = answer04.getText().toString();
        list[4 + 3 * 2 + 1] = yomi04.getText().toString();
        list[4 + 4 * 2] = answer05.getText().toString();
        list[4 + 4 * 2 + 1] = yomi05.getText().toString();
        list[4 + 5 * 2] = answer06.getText().toString();
        list[4 + 5 * 2 + 1] = yomi06.getText().toString();
        list[4 + 6 * 2] = answer07.getText().toString();
        list[4 + 6 * 2 + 1] = yomi07.getText().toString();
        list[4 + 7 * 2] = answer08.getText().toString();
        list[4 + 7 * 2 + 1] = yomi08.getText().toString();
        list[4 + 8 * 2] = answer09.getText().toString();
        list[4 + 8 * 2 + 1] = yomi09.getText().toString();
        list[4 + 9 * 2] = answer10.getText().toString();
        list[4 + 9 * 2 + 1] = yomi10.getText().toString();
        list[4 + 10 * 2] = answer11.getText().toString();
        list[4 + 10 * 2 + 1] = yomi11.getText().toString();
        list[4 + 11 * 2] = answer12.getText().toString();
        list[4 + 11 * 2 + 1] = yomi12.getText().toString();

        // Any compound of 5 or more characters fails at once. Otherwise the lengths must total 24,
        // and empty rows count as 0. For example six 4-character compounds with six empty rows
        // pass this step.
        int counter = 0;
        for (int i = 0; i < 12; ++i) {
            counter += list[4 + i * 2].length();
            if (list[4 + i * 2].length() >= 5) {
                return "１つの漢字の文字数は4文字以内に設定してください。";
            }
        }
        if (counter != 24) {
            return "漢字の文字数は合計24文字としてください。現在は" + counter + "文字です";
        }
        //最初に入力された読みの文字数を基準にする
        int length = 0;
        for (int i = 0; i < 12; ++i) {
            length = list[4 + i * 2 + 1].length();
            if (length != 0) {
                break;
            }
        }
        Log.d("yomi_length", "" + length);
        //読み仮名の必須チェック
        for (int i = 0; i < 12; ++i) {
            if (length == 0) {
                return "読み仮名を入力してください。";
            }
            if (list[4 + i * 2 + 1].length() == 0) {
                if (list[4 + i * 2].length() != 0) {
                    return "読み仮名の入力が抜けています";
                }
            }
            //読み仮名の文字数は全て同じにする
            if (list[4 + i * 2 + 1].length() != 0) {
                if (length != list[4 + i * 2 + 1].length()) {
                    return "読みの文字数が一致していません";
                }
            }
            // The debug resource must parse as an integer. Outside debug mode the shared reading
            // length must be 3 or 4, a check that depends only on length and so gives the same
            // answer for every row.
            if (Integer.parseInt(getString(R.string.debug)) != 0) {
                //デバッグ時は文字数チェックを行わない
            } else {
                //実際に使う文字数チェック
                if (length < 3 || length > 4) {
                    return "読みの文字数は３か４に統一してください";
                }
            }
        }
        //熟語に平仮名・片仮名は使えない
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < list[4 + i * 2].length(); ++j) {
                String str = list[4 + i * 2].substring(j, j + 1);
                if (checkHiragana(str) || checkkatakana(str)) {
                    return "漢字以外の文字「" + str + "」は使えません。";
                }
            }
        }
        //同じ熟語の中で同じ漢字は使えない
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < list[4 + i * 2].length(); ++j) {
                String str = list[4 + i * 2].substring(j, j + 1);
                for (int k = 0; k < list[4 + i * 2].length(); ++k) {
                    if (j != k) {
                        if (str.equals(list[4 + i * 2].substring(k, k + 1))) {
                            return "同じ漢字「" + str + "」は使えません。";
                        }
                    }
                }
            }
        }
        //別の熟語と同じ漢字は使えない
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < list[4 + i * 2].length(); ++j) {
                String str = list[4 + i * 2].substring(j, j + 1);
                for (int k = 0; k < 12; ++k) {
                    if (i != k) {
                        if (list[4 + k * 2].contains(str)) {
                            return "同じ漢字「" + str + "」は使えません。";
                        }
                    }
                }
            }
        }
        //読みに平仮名以外は使えない
        for (int i = 0; i < 12; ++i) {
            for (int j = 0; j < list[4 + i * 2 + 1].length(); ++j) {
                String str = list[4 + i * 2 + 1].substring(j, j + 1);
                if (!checkHiragana(str) && !str.equals("ー")) {
                    return "読みに平仮名以外(" + str + ")は使えません";
                }
            }
        }

        // next01 matches this exact text to allow the move to the placement phase.
        return "次フェーズで場所を決定してください。";
    }

    /**
     * Matches when the whole string is made of one or more characters in U+3040 to U+309F, and
     * logs the result. The callers always pass one character.
     */
    private boolean checkHiragana(String s) {
        if (s.matches("^[\\u3040-\\u309F]+$")) {
            Log.d("checkHiragana", "ひらがなです。");
            return true;
        } else {
            Log.d("checkHiragana", "ひらがなではありません。");
            return false;
        }
    }

    /**
     * Same test for U+30A0 to U+30FF. That range includes ー (U+30FC), so ー is rejected inside a
     * compound even though readings accept it explicitly.
     */
    private boolean checkkatakana(String s) {
        if (s.matches("^[\\u30a0-\\u30ff]+$")) {
            Log.d("checkHiragana", "カタカナです。");
            return true;
        } else {
            Log.d("checkHiragana", "カタカナではありません。");
            return false;
        }
    }

    /**
     * Runs only when the debug resource is nonzero. It shows the candidate buttons, selects row 1
     * and opens the database. It then builds choices2 from word rows whose reading length depends
     * on that value, leaving out compounds already used in stored puzzles. For values of 10 or
     * more it also filters by level. Finally it shuffles the pool and writes the first twelve into
     * list and imi.
     */
    private void debug() {
        int i;
        if (Integer.parseInt(getString(R.string.debug)) != 0) {
            //デバッグ時のみ候補選択用のボタンを表示する

            debug01.setVisibility(View.VISIBLE);
            debug02.setVisibility(View.VISIBLE);//入れ替えガイド
            debug03.setVisibility(View.VISIBLE);
            debug04.setVisibility(View.VISIBLE);//熟語1
            debug05.setVisibility(View.VISIBLE);//熟語2
            debug06.setVisibility(View.VISIBLE);//熟語3
            debug07.setVisibility(View.VISIBLE);//設定1
            debug08.setVisibility(View.VISIBLE);//意味

            //初期設定
            number = 1;
            //ガイドラインのパーセントを変える
            guide01.setGuidelinePercent((float) ((number - 1) * 0.07 + 0.01));
            guide02.setGuidelinePercent((float) (number * 0.07));

            //データベース初期化
            DBversion = Integer.parseInt(getString(R.string.db_version));//データベースバージョン
            DBasset = getString(R.string.db_asset);//データベースファイル名
            DBinsert = getString(R.string.db_insert);//インサートしているSQL

            // A single scratch array is reused for every row, so the pool stores clones. Without
            // the clone every entry would share one array and end up holding the last row.
            String word[] = {"", "", ""};
            if (helper == null) {
                helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
            }
            //条件に合う単語を取ってくる
            if (getString(R.string.debug).equals("5")) {
                String sql1 = "select * from word WHERE length(yomi) = 5;";
                dbdata1 = helper.executeSQL(sql1);
                String sql2 = "select * from official06 ORDER by filename;";
                dbdata2 = helper.executeSQL(sql2);
            } else if (getString(R.string.debug).equals("4")) {
                String sql1 = "select * from word WHERE length(yomi) = 4;";
                dbdata1 = helper.executeSQL(sql1);
                String sql2 = "select * from official04 UNION select * from official05 ORDER by filename;";
                dbdata2 = helper.executeSQL(sql2);
            } else if (getString(R.string.debug).equals("3")) {
                String sql1 = "select * from word WHERE length(yomi) = 3;";
                dbdata1 = helper.executeSQL(sql1);
                String sql2 = "select * from official03 UNION select * from official02 ORDER by filename;";
                dbdata2 = helper.executeSQL(sql2);
            } else if (Integer.parseInt(getString(R.string.debug)) >= 10) {
                if (Integer.parseInt(getString(R.string.debug)) % 5 == 1) {
                    String sql1 = "select * from word WHERE length(yomi) = 3 GROUP BY kanji;";
                    dbdata1 = helper.executeSQL(sql1);
                    String sql2 = "select * from kanken ORDER by filename;";
                    dbdata2 = helper.executeSQL(sql2);
                } else if (Integer.parseInt(getString(R.string.debug)) % 5 == 2) {
                    String sql1 = "select * from word WHERE length(yomi) = 4 GROUP BY kanji;";
                    dbdata1 = helper.executeSQL(sql1);
                    String sql2 = "select * from kanken ORDER by filename;";
                    dbdata2 = helper.executeSQL(sql2);
                } else {
                    String sql1 = "select * from word WHERE length(yomi) = 5 GROUP BY kanji;";
                    dbdata1 = helper.executeSQL(sql1);
                    String sql2 = "select * from kanken ORDER by filename;";
                    dbdata2 = helper.executeSQL(sql2);
                }

            }
            //既存の問題に含まれる単語は候補から除く
            for (i = 0; i < dbdata1.size(); ++i) {
                word[0] = dbdata1.get(i)[0];
                word[1] = dbdata1.get(i)[1];
                word[2] = dbdata1.get(i)[2];
                boolean check = false;
                for (int j = 0; j < dbdata2.size(); ++j) {
                    for (int k = 5; k < dbdata2.get(j).length; ++k) {
                        if (dbdata2.get(j)[k].equals(word[0])) {
                            check = true;
                        }
                    }
                }
                if (!check) {
                    choices2.add(word.clone());
                }
            }
            //漢検レベルで候補を絞り込む
            if (Integer.parseInt(getString(R.string.debug)) >= 10) {
                String sql1 = "SELECT kanji FROM list WHERE kanken == 100;";

                if (Integer.parseInt(getString(R.string.debug)) < 100) {
                    if (Integer.parseInt(getString(R.string.debug)) >= 90) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 90;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 80) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 80;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 70) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 70;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 60) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 60;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 50) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 50;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 40) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 40;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 30) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 30;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 25) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 25;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 20) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 20;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 15) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 15;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 10) {
                        sql1 = "SELECT kanji FROM list WHERE kanken >= 10;";
                    }
                }
                ArrayList<String[]> dbdata3 = helper.executeSQL(sql1);
                //対象レベル外の漢字を含む熟語を除く
                boolean ck = false;
                for (int j = 0; j < choices2.size(); ++j) {
                    for (i = 0; i < choices2.get(j)[0].length(); ++i) {
                        ck = true;
                        for (int k = 0; k < dbdata3.size(); ++k) {
                            String tmp1 = choices2.get(j)[0].substring(i, i + 1);
                            String tmp2 = dbdata3.get(k)[0];
                            if (tmp1.equals(tmp2)) {
                                ck = false;
                                break;
                            }
                        }
                        if (ck) {
                            choices2.remove(j);
                            --j;
                            break;
                        }
                    }
                }
                // Same bracket as above, but selecting only kanji at exactly that level. For
                // example 42 selects level 40 only.
                String sql2 = "SELECT kanji FROM list WHERE kanken == 100;";
                if (Integer.parseInt(getString(R.string.debug)) < 100) {

                    if (Integer.parseInt(getString(R.string.debug)) >= 90) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 90;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 80) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 80;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 70) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 70;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 60) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 60;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 50) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 50;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 40) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 40;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 30) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 30;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 25) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 25;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 20) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 20;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 15) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 15;";
                    } else if (Integer.parseInt(getString(R.string.debug)) >= 10) {
                        sql2 = "SELECT kanji FROM list WHERE kanken == 10;";
                    }
                }

                ArrayList<String[]> dbdata4 = helper.executeSQL(sql2);
                //対象レベルの漢字を1つも含まない熟語を除く
                ck = false;
                for (int j = 0; j < choices2.size(); ++j) {
                    for (i = 0; i < choices2.get(j)[0].length(); ++i) {
                        ck = true;
                        for (int k = 0; k < dbdata4.size(); ++k) {
                            String tmp1 = dbdata4.get(k)[0];
                            String tmp2 = choices2.get(j)[0];
                            if (tmp2.contains(tmp1)) {
                                ck = false;
                                break;
                            }
                        }

                        if (ck) {
                            choices2.remove(j);
                            --j;
                            break;
                        }
                    }
                }
            }

            // Shuffled so each run places different candidates in the twelve rows. Candidate order
            // then decides what the forward searches from kouho meet.
            Collections.shuffle(choices2);//シャッフルしてランダムに

            //先頭12個の熟語と読みをセットする
            for (i = 0; i < (12 * 2); ++i) {
                //漢字、読みをセットしていく。
                list[i + 4] = choices2.get(i / 2)[i % 2];
                // The meaning is taken once per pair, on the compound's index, so imi[i/2] lines
                // up with the row.
                if (i % 2 == 0) {
                    //この単語の意味をとっていく。
                    imi[i / 2] = choices2.get(i / 2)[2];
                }
            }
        }
    }

}
