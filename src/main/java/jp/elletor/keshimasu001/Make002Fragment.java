/*
 * Lets a player fill a six-row, four-column board of kanji cells from a tray of loose character
 * tiles, then checks the finished puzzle and registers it. The arguments carry a string array and
 * the screen size. The array's first four entries are the board columns, read from the bottom.
 * From index 4 its entries alternate between twelve words and a paired value. initialize turns the
 * columns into the 24-character board string kanji2, with □ for empty cells, and gathers the word
 * characters missing from the board into kanji, the tray; updateScreen repaints both rows of
 * TextViews from those two strings after every change. Dragging a tile (onTouch with putNumber)
 * moves one character from kanji into an empty cell, and clicking a cell (setReturn) moves it
 * back. The next button runs checkAnswer, which erases the words in passes while the cells above
 * each erased cell drop down, and on success starts ExecTask, whose listener stores the puzzle
 * under the returned number in the local mondai table.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the touch listener for the 24 tray tiles only; the board cells and buttons get their own
 * click listeners in onViewCreated, and any other view reaching onTouch falls through every tile
 * branch.
 */
public class Make002Fragment extends Fragment implements View.OnTouchListener {

    /**
     * Board cells, numbered row by row from the top left: wakuN shows character N-1 of kanji2, so
     * waku01 to waku04 form the top row and waku21 to waku24 the bottom row. These numbers match
     * the positions returned by putNumber and passed to setReturn.
     */
    TextView waku01,waku02,waku03,waku04,waku05,waku06;
    TextView waku07,waku08,waku09,waku10,waku11,waku12;
    TextView waku13,waku14,waku15,waku16,waku17,waku18;
    TextView waku19,waku20,waku21,waku22,waku23,waku24;

    /**
     * Tray tiles: mondaiN shows character N-1 of kanji and is hidden when kanji is shorter than N,
     * so removing one character from kanji shifts every later tile's text one place to the left on
     * the next updateScreen.
     */
    TextView mondai01,mondai02,mondai03,mondai04,mondai05,mondai06;
    TextView mondai07,mondai08,mondai09,mondai10,mondai11,mondai12;
    TextView mondai13,mondai14,mondai15,mondai16,mondai17,mondai18;
    TextView mondai19,mondai20,mondai21,mondai22,mondai23,mondai24;

    /**
     * back01 returns to the first step with the current board, next01 checks and registers the
     * puzzle, and hint01 lists other dictionary words the characters could form; hint01 is made
     * visible only when the debug resource is nonzero.
     */
    Button back01, hint01, next01;

    /**
     * Screen size from the size argument; putNumber scales its cell edges by these, so they must
     * be in the same units as MotionEvent raw coordinates.
     */
    int full_width = 0, full_height = 0;
    /**
     * Replaced in onViewCreated by the array passed in the arguments; index 0 is the width and
     * index 1 the height.
     */
    int[] size = new int[] {0,0};
    /**
     * Raw touch position of the previous event, saved at the end of every onTouch call; each
     * ACTION_MOVE shifts the tile by the difference from it, so the first move is measured from
     * the touch-down point.
     */
    private int preDx, preDy;
    /**
     * Bounds of the dragged tile captured on ACTION_DOWN before it is recentred, used on ACTION_UP
     * to put the tile back where it was whether or not its character was placed.
     */
    int firstLeft = 0, firstTop = 0;
    int firstW = 0, firstH = 0;
    /**
     * Raw touch-down point; the tile is laid out centred on it, so the character sits under the
     * finger from the start of the drag.
     */
    int centerX = 0, centerY = 0;

    /**
     * Text of the next confirmation dialog, set by whichever branch of the next button runs.
     */
    String message = "";
    /**
     * Cached hint text, a comma-terminated list of candidate words; the hint button recomputes it
     * only while it is empty, and the back button clears it.
     */
    String kouho = "";
    /**
     * Tray contents: characters of the twelve words that are not on the board, in tile order.
     * Placing a tile removes its character here, and setReturn appends a returned one at the end.
     */
    String kanji = "";
    /**
     * Board as exactly 24 characters, row-major with four columns and six rows, top row first; □
     * marks an empty cell. Index r*4+c is row r from the top and column c, and every
     * substring(position, 24) call relies on the length staying 24.
     */
    String kanji2 = "";

    /**
     * Puzzle data from the arguments: entries 0 to 3 are the four board columns with character 0
     * at the bottom, entries 4, 6, ... 26 are the twelve words and 5, 7, ... 27 their paired
     * values. Index 27 is read, so at least 28 entries are needed; checkAnswer and the back button
     * rewrite entries 0 to 3 from the board.
     */
    String[] list;
    /**
     * Opened in onViewCreated; both payload builders read the user values from it, defaulting to 0
     * and a fixed placeholder name when a key is absent.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;

    /**
     * Number parsed from the server reply in onSuccess; it stays 0 until a reply parses, and the
     * result dialog's OK closes the host activity only when it is nonzero.
     */
    int registnumber = 0;

    // 非同期処理の関数attribute
    private ExecTask extask01;
    int async = 0;

    /**
     * Dialogを表示するためのDialog
     */
    AlertDialog alertDialog;

    /**
     * DB接続の準備
     */
    ArrayList<String[]> dbdata1;
    /**
     * Created lazily by the hint button or the upload listener, whichever runs first, and then
     * reused by both.
     */
    private DBHelper helper;
    private int DBversion;
    String DBasset;
    String DBinsert;
    /**
     * Last statement built; the hint button and onSuccess each overwrite it before every
     * executeSQL call.
     */
    String sql = "";

    /**
     * Inflates fragment_make002 without attaching it to container, since the fragment manager adds
     * the returned view itself; all lookups and wiring wait for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_make002, container, false);
    }

    /**
     * Reads the arguments and resources, looks up the 48 grid views and three buttons, registers
     * the touch and click handlers, and calls initialize before any handler can fire. Missing list
     * or size arguments make the first lines throw, so the host must supply both.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
         * 初期データをセット
         */
        Bundle bundle = getArguments();
        list = bundle.getStringArray("list");
        // Replaces the default {0,0} array; putNumber uses it through full_width and full_height,
        // copied just below.
        size = bundle.getIntArray("size");
        full_width = size[0];
        full_height = size[1];
        Log.d("size[x,y]=", size[0] + "," + size[1]);
        // This file supplies USERID and USERNAME for the registration payload.
        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        /**
         * DB接続の情報を取得
         */
        DBversion = Integer.parseInt(getString(R.string.db_version));
        // The database version, asset and insert resources are kept only to construct DBHelper
        // later, so no database work happens while the view is created. A non-numeric db_version
        // string makes parseInt throw on the line above.
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);

        /**
         * 画面上部の四角いマスのID
         */
        waku01 = view.findViewById(R.id.waku01);
        waku02 = view.findViewById(R.id.waku02);
        waku03 = view.findViewById(R.id.waku03);
        waku04 = view.findViewById(R.id.waku04);
        waku05 = view.findViewById(R.id.waku05);
        waku06 = view.findViewById(R.id.waku06);
        waku07 = view.findViewById(R.id.waku07);
        waku08 = view.findViewById(R.id.waku08);
        waku09 = view.findViewById(R.id.waku09);
        waku10 = view.findViewById(R.id.waku10);
        waku11 = view.findViewById(R.id.waku11);
        waku12 = view.findViewById(R.id.waku12);
        waku13 = view.findViewById(R.id.waku13);
        waku14 = view.findViewById(R.id.waku14);
        waku15 = view.findViewById(R.id.waku15);
        waku16 = view.findViewById(R.id.waku16);
        waku17 = view.findViewById(R.id.waku17);
        waku18 = view.findViewById(R.id.waku18);
        waku19 = view.findViewById(R.id.waku19);
        waku20 = view.findViewById(R.id.waku20);
        waku21 = view.findViewById(R.id.waku21);
        waku22 = view.findViewById(R.id.waku22);
        waku23 = view.findViewById(R.id.waku23);
        waku24 = view.findViewById(R.id.waku24);

        /**
         * 画面下部の四角いマスのID
         */
        mondai01 = view.findViewById(R.id.mondai01);
        // The number in each mondai id ties that view to character N-1 of kanji in updateScreen
        // and onTouch, so the ids and field order must stay aligned.
        mondai02 = view.findViewById(R.id.mondai02);
        mondai03 = view.findViewById(R.id.mondai03);
        mondai04 = view.findViewById(R.id.mondai04);
        mondai05 = view.findViewById(R.id.mondai05);
        mondai06 = view.findViewById(R.id.mondai06);
        mondai07 = view.findViewById(R.id.mondai07);
        mondai08 = view.findViewById(R.id.mondai08);
        mondai09 = view.findViewById(R.id.mondai09);
        mondai10 = view.findViewById(R.id.mondai10);
        mondai11 = view.findViewById(R.id.mondai11);
        mondai12 = view.findViewById(R.id.mondai12);
        mondai13 = view.findViewById(R.id.mondai13);
        mondai14 = view.findViewById(R.id.mondai14);
        mondai15 = view.findViewById(R.id.mondai15);
        mondai16 = view.findViewById(R.id.mondai16);
        mondai17 = view.findViewById(R.id.mondai17);
        mondai18 = view.findViewById(R.id.mondai18);
        mondai19 = view.findViewById(R.id.mondai19);
        mondai20 = view.findViewById(R.id.mondai20);
        mondai21 = view.findViewById(R.id.mondai21);
        mondai22 = view.findViewById(R.id.mondai22);
        mondai23 = view.findViewById(R.id.mondai23);
        mondai24 = view.findViewById(R.id.mondai24);

        /**
         * 画面下部ボタンのID
         */
        back01 = view.findViewById(R.id.back01);
        next01 = view.findViewById(R.id.next01);
        hint01 = view.findViewById(R.id.hint01);

        /**
         * 画面下部の四角いマスにタッチイベントを登録
         */
        mondai01.setOnTouchListener(this);
        // Only tray tiles can be dragged; board cells are emptied by clicking instead, so a drag
        // never starts from the board.
        mondai02.setOnTouchListener(this);
        mondai03.setOnTouchListener(this);
        mondai04.setOnTouchListener(this);
        mondai05.setOnTouchListener(this);
        mondai06.setOnTouchListener(this);
        mondai07.setOnTouchListener(this);
        mondai08.setOnTouchListener(this);
        mondai09.setOnTouchListener(this);
        mondai10.setOnTouchListener(this);
        mondai11.setOnTouchListener(this);
        mondai12.setOnTouchListener(this);
        mondai13.setOnTouchListener(this);
        mondai14.setOnTouchListener(this);
        mondai15.setOnTouchListener(this);
        mondai16.setOnTouchListener(this);
        mondai17.setOnTouchListener(this);
        mondai18.setOnTouchListener(this);
        mondai19.setOnTouchListener(this);
        mondai20.setOnTouchListener(this);
        mondai21.setOnTouchListener(this);
        mondai22.setOnTouchListener(this);
        mondai23.setOnTouchListener(this);
        mondai24.setOnTouchListener(this);

        /**
         * 各マスに漢字を設定して画面に反映
         */
        initialize();

        /**
         * 画面上部の四角いマスをクリックした時の動作
         */
        waku01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each cell listener passes its own 1-based cell number, which setReturn turns
                // into index number-1 of kanji2; cell 1 is the top-left corner and cell 24 the
                // bottom-right.
                setReturn(1);
            }
        });
        waku02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(2);
            }
        });
        waku03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(3);
            }
        });
        waku04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(4);
            }
        });
        waku05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(5);
            }
        });
        waku06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(6);
            }
        });
        waku07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(7);
            }
        });
        waku08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(8);
            }
        });
        waku09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(9);
            }
        });
        waku10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(10);
            }
        });
        waku11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(11);
            }
        });
        waku12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(12);
            }
        });
        waku13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(13);
            }
        });
        waku14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(14);
            }
        });
        waku15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(15);
            }
        });
        waku16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(16);
            }
        });
        waku17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(17);
            }
        });
        waku18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(18);
            }
        });
        waku19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(19);
            }
        });
        waku20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(20);
            }
        });
        waku21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(21);
            }
        });
        waku22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(22);
            }
        });
        waku23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(23);
            }
        });
        waku24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturn(24);
            }
        });

        /**
         * 想定外の漢字がないかチェック
         */
        if (Integer.parseInt(getString(R.string.debug)) != 0) {
            // The debug string serves as a mode switch here and as a reading length in the hint
            // query; it must parse as an integer or this throws.
            hint01.setVisibility(View.VISIBLE);
        }

        // Searches for two-character dictionary words that could be formed from two different
        // characters of the puzzle's even-indexed entries, leaving out words already among those
        // entries, and shows them in a dialog.
        hint01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built once and cached in kouho; if no candidate was found, kouho
                // stays empty and the search runs again on the next press.
                if (kouho.isEmpty()) {
                    kouho = "";
                    String kanjis = "";
                    // Concatenates every even-indexed entry, which includes columns 0 and 2 as
                    // well as the twelve words, so characters from those two columns also take
                    // part in the pairs.
                    for (int i = 0; i < list.length; i += 2) {
                        kanjis += list[i];
                    }
                    // Opening the helper here defers all database access until the hint is first
                    // needed.
                    if (helper == null) {
                        helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
                    }
                    // With debug at 10 or more, the reading length cycles through 2 to 6: debug 12
                    // gives 12 % 5 + 2 = 4. Below 10 the debug value itself is the length, so
                    // debug 3 asks for three-character readings.
                    if (Integer.parseInt(getString(R.string.debug)) >= 10) {
                        sql = "select * from word WHERE length(yomi) = " + (Integer.parseInt(getString(R.string.debug)) % 5 + 2) + " AND length(kanji) = 2;";
                    } else {
                        sql = "select * from word WHERE length(yomi) = " + getString(R.string.debug) + " AND length(kanji) = 2;";
                    }
                    // All matching two-character rows are loaded at once, and the nested loops
                    // below test every row against every pair of characters.
                    dbdata1 = helper.executeSQL(sql);
                    // Visits each unordered pair of positions j < k once. A word is appended once
                    // per pair that matches it, so if kanjis holds a character twice, the same
                    // word is listed twice.
                    for (int j = 0; j < kanjis.length(); j++) {
                        String firstKanji = kanjis.substring(j, j + 1);
                        for (int k = j + 1; k < kanjis.length(); k++) {
                            String secondKanji = kanjis.substring(k, k + 1);
                            for (int l = 0; l < dbdata1.size(); l++) {
                                // A row matches when its first column contains both characters and
                                // the two differ; the inequality stops a repeated character from
                                // matching a word that holds it only once.
                                if (dbdata1.get(l)[0].contains(firstKanji) && dbdata1.get(l)[0].contains(secondKanji) && !firstKanji.equals(secondKanji)) {
                                    boolean regist = true;
                                    // Rows equal to any even-indexed entry are skipped, so words
                                    // already used in the puzzle never show up as alternatives.
                                    for (int m = 0; m < list.length; m += 2) {
                                        if (dbdata1.get(l)[0].equals(list[m])) {
                                            regist = false;
                                        }
                                    }
                                    if (regist) {
                                        // Every candidate is followed by a comma, giving text like
                                        // AB,CD, with a trailing comma, shown unchanged as the
                                        // dialog message.
                                        kouho += dbdata1.get(l)[0] + ",";
                                    }
                                }
                            }
                        }
                    }
                }
                // Not cancelable, so only OK closes it; the dialog is stored in alertDialog so
                // that button can dismiss it.
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("正解以外に以下の漢字を作れる可能性があります。")
                        .setCancelable(false)
                        .setMessage(kouho)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }
        });

        /**
         * もどるボタンの処理
         */
        back01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the hint cache and rebuilds columns 0 to 3 from the board before leaving,
                // so the first step receives the current arrangement, empty cells included as □.
                kouho = "";
                list[0] = "";
                list[1] = "";
                list[2] = "";
                list[3] = "";
                // Walks the board from the bottom-right cell to the top-left; i % 4 is the column,
                // so each column string gets its bottom cell first. If column 0 holds A in the
                // bottom row, B just above it and nothing higher, list[0] ends as AB□□□□.
                for (int i = 23; i >= 0; i--) {
                    list[i % 4] += kanji2.substring(i, i + 1);
                }
                // The host must be a Make001Activity or the cast throws; the null check covers a
                // fragment already detached from its activity.
                Make001Activity parentActivity = (Make001Activity) getActivity();
                if(parentActivity != null) {
                    parentActivity.changeview(1, list);
                }
            }
        });
        /**
         * 次へボタンの処理
         */
        next01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAnswer returns 0 for a solvable full board, 1 when a cell is still empty
                // and 2 when the words cannot all be erased; on 0 it has already rewritten list
                // entries 0 to 3 from the board.
                int answer = checkAnswer();
                if (answer == 0) {
                    // When the debug resource is nonzero, a valid puzzle is never uploaded; OK
                    // only writes it to the log.
                    if (Integer.parseInt(getString(R.string.debug)) != 0) {
                        message = "申し訳ございませんが、現在メンテナンス中です。\nログを記載しました。";
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle("確認")
                                .setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String input = "";
                                        // Logged line: the four columns, each followed by a comma,
                                        // then every even-indexed entry from index 4 onward, which
                                        // are the twelve words.
                                        for (int i = 0; i < 4; i++) {
                                            input += list[i];
                                            input += ",";
                                        }
                                        for (int i = 4; i < list.length; i += 2) {
                                            input += list[i];
                                            input += ",";
                                        }
                                        Log.d(">>>", input + "");
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    } else {
                        message = "正しく問題が設定されています。登録してもよろしいですか？";
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle("確認")
                                .setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A new task is made on every OK press; its listener
                                        // handles the server reply in onSuccess, and changeData
                                        // builds the quoted payload from the list that checkAnswer
                                        // just rewrote.
                                        extask01 = new ExecTask();
                                        extask01.setListener(createListener());
                                        extask01.execute("https://oogiri.example/regist_keshimasu.html", changeData());
                                        // Shown as soon as the task starts, so the player sees it
                                        // before any reply arrives.
                                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "応答があるまでしばらくお待ちください。", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }
                } else {
                    // Only codes 1 and 2 set a new message, which covers every nonzero code
                    // checkAnswer returns.
                    if (answer == 1) {
                        message = "全て埋めてください";
                    } else if(answer == 2) {
                        message = "1ページ目で設定した順序(上→下)で解くことができません。修正してください。";
                        // For an unsolvable board with debug set, the columns are rebuilt into a
                        // separate array and logged with the words, leaving list itself unchanged.
                        if (Integer.parseInt(getString(R.string.debug)) != 0) {
                            String input = "";
                            String[] list2 = new String[]{"", "", "", ""};
                            for (int i = 23; i >= 0; i--) {
                                list2[i % 4] += kanji2.substring(i, i + 1);
                            }
                            for (int i = 0; i < 4; i++) {
                                input += list2[i];
                                input += ",";
                            }
                            for (int i = 4; i < list.length; i += 2) {
                                input += list[i];
                                input += ",";
                            }
                            Log.d(">>>", input + "");
                        }
                    }
                    // Error dialog for codes 1 and 2; its OK button does nothing beyond closing
                    // it.
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("確認")
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 非同期通信の結果DB登録
     */
    private ExecTask.Listener createListener() {
        // Handles the upload reply: parses the registration number, copies the puzzle into the
        // local mondai table when that table is exactly one row behind, and tells the player the
        // outcome.
        return new ExecTask.Listener() {
            @Override
            public void onSuccess(String result) {
                Log.d(">>>", result + "");
                String message = "";
                try {
                    // The number is the text between <body> and </body>, and 6 skips the opening
                    // tag: a reply of <html><body>37</body></html> yields 37. Text that does not
                    // parse as a bare integer, surrounding whitespace included, throws, and the
                    // catch shows the failure message instead.
                    int start = result.indexOf("<body>");
                    int end = result.indexOf("</body>");
                    result = result.substring(start + 6, end);
                    Log.d(">>>", result + "");
                    // Stored before the local insert, so an exception later in the database step
                    // leaves the parsed number in place.
                    registnumber = Integer.parseInt(result);
                    message = "登録しました。登録番号は「" + registnumber + "」です。トップ画面に戻ります。登録したデータが反映されない場合はアプリを再起動してください。";

                    /**
                     * DB接続
                     */
                    if (helper == null) {
                        // When no helper exists yet, a detached fragment makes getActivity() null
                        // and this construction throws inside the try.
                        helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset, DBinsert);
                    }
                    // The count comes back as the first column of the first row, as a string.
                    sql = "select count(*) from mondai;";
                    dbdata1 = helper.executeSQL(sql);
                    // Inserts only when the local table holds exactly registnumber - 1 rows:
                    // number 37 is written only if the count reads 36. A table that is behind, or
                    // that already has the row, gets no insert.
                    if (dbdata1.get(0)[0].equals((registnumber - 1) + "")) {
                        sql = "insert into mondai VALUES(";
                        // Row values in order: registration number, the 12-digit timestamp from
                        // getToday, then user id, user name, every list entry, the length of the
                        // first nonempty paired value and a closing 0, each quoted by sqlLiteral.
                        sql += sqlLiteral(registnumber) + "," + sqlLiteral(getToday()) + ",";
                        sql += changeDataForSql();
                        sql += ");";
                        Log.d("sql>>", sql + "");
                        helper.executeSQL(sql);
                    }
                } catch (Exception ex) {
                    // Parse errors, database errors and a null activity during helper construction
                    // all end here and replace the success text.
                    Log.d("Exception", ex + "");
                    message = "登録できませんでした。数回実施して登録できない場合は、時間をおいて実施してください。";
                }
                // A player who left the maker before the reply has no screen to show it on; the
                // problem then comes in with the next start's update.
                if (getActivity() == null) {
                    return;
                }
                // Shown for success and failure alike; not cancelable, so the player has to press
                // OK.
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("確認")
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A nonzero number closes the host activity; with 0, meaning no
                                // reply has parsed yet, the player stays here and can press next
                                // again.
                                if (registnumber != 0) {
                                    Make001Activity parentActivity = (Make001Activity) getActivity();
                                    if(parentActivity != null) {
                                        parentActivity.finish();
                                    }
                                }
                            }
                        }).show();
            }
        };
    }

    /**
     * Returns true when any of the twelve words contains input, scanning list indexes 4, 6, ... 26
     * and stopping at the first hit. initialize uses it to drop column characters that belong to
     * no word.
     */
    private boolean contain(String input) {
        boolean result = false;
        for (int i = 0; i < 12; i++) {
            if (list[i * 2 + 4].contains(input)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Builds both strings from list, kanji2 from columns 0 to 3 and kanji from the word characters
     * the board lacks, then repaints. kanji is built by reading kanji2, so the board must be
     * complete first.
     */
    private void initialize() {
        kanji = "";
        kanji2 = "";
        // The outer loop runs from character 5 down to 0, so the top row comes first: character i
        // of column j lands at index (5 - i) * 4 + j. Column 2's character 0 goes to index 22,
        // shown in waku23 on the bottom row. Positions past a column's length become □.
        for (int i = 5; i >= 0; i--) {
            for (int j = 0; j < 4; j++) {
                // A character found in none of the twelve words is also replaced by □, so only
                // word characters stay on the board.
                if (list[j].length() > i) {
                    if (contain(list[j].substring(i, i + 1))) {
                        kanji2 += list[j].substring(i, i + 1);
                    } else {
                        kanji2 += "□";
                    }
                } else {
                    kanji2 += "□";
                }
            }
        }
        Log.d("kanji2->", kanji2 + "");
        // Adds each word character not found anywhere on the board, in word order. With words AB
        // and CD and a board holding A and C, kanji becomes BD. A character that is missing from
        // the board but appears in several words is added once per occurrence.
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < list[i * 2 + 4].length(); j++) {
                if (!kanji2.contains(list[i * 2 + 4].substring(j, j + 1))) {
                    kanji += list[i * 2 + 4].substring(j, j + 1);
                }
            }
        }
        // Paints the tray and the board from the two strings just built.
        updateScreen();
    }

    /**
     * Repaints from kanji and kanji2 without changing either: each tile and cell reflects its
     * string index. Characters of kanji past index 23 have no tile, and kanji2 must be at least 24
     * characters long or the substring calls throw.
     */
    private void updateScreen() {
        // Tile N is visible with character N-1 only when kanji has at least N characters;
        // otherwise it is hidden and its text cleared. With kanji of length 3, tiles 1 to 3 show
        // and 4 to 24 hide.
        if (kanji.length() >= 1) {
            mondai01.setVisibility(View.VISIBLE);
            mondai01.setText(kanji.substring(0, 1));
        } else {
            mondai01.setVisibility(View.INVISIBLE);
            mondai01.setText("");
        }
        if (kanji.length() >= 2) {
            mondai02.setVisibility(View.VISIBLE);
            mondai02.setText(kanji.substring(1, 2));
        } else {
            mondai02.setVisibility(View.INVISIBLE);
            mondai02.setText("");
        }
        if (kanji.length() >= 3) {
            mondai03.setVisibility(View.VISIBLE);
            mondai03.setText(kanji.substring(2, 3));
        } else {
            mondai03.setVisibility(View.INVISIBLE);
            mondai03.setText("");
        }
        if (kanji.length() >= 4) {
            mondai04.setVisibility(View.VISIBLE);
            mondai04.setText(kanji.substring(3, 4));
        } else {
            mondai04.setVisibility(View.INVISIBLE);
            mondai04.setText("");
        }
        if (kanji.length() >= 5) {
            mondai05.setVisibility(View.VISIBLE);
            mondai05.setText(kanji.substring(4, 5));
        } else {
            mondai05.setVisibility(View.INVISIBLE);
            mondai05.setText("");
        }
        if (kanji.length() >= 6) {
            mondai06.setVisibility(View.VISIBLE);
            mondai06.setText(kanji.substring(5, 6));
        } else {
            mondai06.setVisibility(View.INVISIBLE);
            mondai06.setText("");
        }

        if (kanji.length() >= 7) {
            mondai07.setVisibility(View.VISIBLE);
            mondai07.setText(kanji.substring(6, 7));
        } else {
            mondai07.setVisibility(View.INVISIBLE);
            mondai07.setText("");
        }
        if (kanji.length() >= 8) {
            mondai08.setVisibility(View.VISIBLE);
            mondai08.setText(kanji.substring(7, 8));
        } else {
            mondai08.setVisibility(View.INVISIBLE);
            mondai08.setText("");
        }
        if (kanji.length() >= 9) {
            mondai09.setVisibility(View.VISIBLE);
            mondai09.setText(kanji.substring(8, 9));
        } else {
            mondai09.setVisibility(View.INVISIBLE);
            mondai09.setText("");
        }
        if (kanji.length() >= 10) {
            mondai10.setVisibility(View.VISIBLE);
            mondai10.setText(kanji.substring(9, 10));
        } else {
            mondai10.setVisibility(View.INVISIBLE);
            mondai10.setText("");
        }
        if (kanji.length() >= 11) {
            mondai11.setVisibility(View.VISIBLE);
            mondai11.setText(kanji.substring(10, 11));
        } else {
            mondai11.setVisibility(View.INVISIBLE);
            mondai11.setText("");
        }
        if (kanji.length() >= 12) {
            mondai12.setVisibility(View.VISIBLE);
            mondai12.setText(kanji.substring(11, 12));
        } else {
            mondai12.setVisibility(View.INVISIBLE);
            mondai12.setText("");
        }

        if (kanji.length() >= 13) {
            mondai13.setVisibility(View.VISIBLE);
            mondai13.setText(kanji.substring(12, 13));
        } else {
            mondai13.setVisibility(View.INVISIBLE);
            mondai13.setText("");
        }
        if (kanji.length() >= 14) {
            mondai14.setVisibility(View.VISIBLE);
            mondai14.setText(kanji.substring(13, 14));
        } else {
            mondai14.setVisibility(View.INVISIBLE);
            mondai14.setText("");
        }
        if (kanji.length() >= 15) {
            mondai15.setVisibility(View.VISIBLE);
            mondai15.setText(kanji.substring(14, 15));
        } else {
            mondai15.setVisibility(View.INVISIBLE);
            mondai15.setText("");
        }
        if (kanji.length() >= 16) {
            mondai16.setVisibility(View.VISIBLE);
            mondai16.setText(kanji.substring(15, 16));
        } else {
            mondai16.setVisibility(View.INVISIBLE);
            mondai16.setText("");
        }
        if (kanji.length() >= 17) {
            mondai17.setVisibility(View.VISIBLE);
            mondai17.setText(kanji.substring(16, 17));
        } else {
            mondai17.setVisibility(View.INVISIBLE);
            mondai17.setText("");
        }
        if (kanji.length() >= 18) {
            mondai18.setVisibility(View.VISIBLE);
            mondai18.setText(kanji.substring(17, 18));
        } else {
            mondai18.setVisibility(View.INVISIBLE);
            mondai18.setText("");
        }

        if (kanji.length() >= 19) {
            mondai19.setVisibility(View.VISIBLE);
            mondai19.setText(kanji.substring(18, 19));
        } else {
            mondai19.setVisibility(View.INVISIBLE);
            mondai19.setText("");
        }
        if (kanji.length() >= 20) {
            mondai20.setVisibility(View.VISIBLE);
            mondai20.setText(kanji.substring(19, 20));
        } else {
            mondai20.setVisibility(View.INVISIBLE);
            mondai20.setText("");
        }
        if (kanji.length() >= 21) {
            mondai21.setVisibility(View.VISIBLE);
            mondai21.setText(kanji.substring(20, 21));
        } else {
            mondai21.setVisibility(View.INVISIBLE);
            mondai21.setText("");
        }
        if (kanji.length() >= 22) {
            mondai22.setVisibility(View.VISIBLE);
            mondai22.setText(kanji.substring(21, 22));
        } else {
            mondai22.setVisibility(View.INVISIBLE);
            mondai22.setText("");
        }
        if (kanji.length() >= 23) {
            mondai23.setVisibility(View.VISIBLE);
            mondai23.setText(kanji.substring(22, 23));
        } else {
            mondai23.setVisibility(View.INVISIBLE);
            mondai23.setText("");
        }
        if (kanji.length() >= 24) {
            mondai24.setVisibility(View.VISIBLE);
            mondai24.setText(kanji.substring(23, 24));
        } else {
            mondai24.setVisibility(View.INVISIBLE);
            mondai24.setText("");
        }

        // Each cell shows its board character, with □ mapped to blank text, so an empty cell looks
        // empty while kanji2 keeps the marker.
        if (!kanji2.substring(0, 1).equals("□")) {
            waku01.setText(kanji2.substring(0, 1));
        } else {
            waku01.setText("");
        }
        if (!kanji2.substring(1, 2).equals("□")) {
            waku02.setText(kanji2.substring(1, 2));
        } else {
            waku02.setText("");
        }
        if (!kanji2.substring(2, 3).equals("□")) {
            waku03.setText(kanji2.substring(2, 3));
        } else {
            waku03.setText("");
        }
        if (!kanji2.substring(3, 4).equals("□")) {
            waku04.setText(kanji2.substring(3, 4));
        } else {
            waku04.setText("");
        }
        if (!kanji2.substring(4, 5).equals("□")) {
            waku05.setText(kanji2.substring(4, 5));
        } else {
            waku05.setText("");
        }
        if (!kanji2.substring(5, 6).equals("□")) {
            waku06.setText(kanji2.substring(5, 6));
        } else {
            waku06.setText("");
        }

        if (!kanji2.substring(6, 7).equals("□")) {
            waku07.setText(kanji2.substring(6, 7));
        } else {
            waku07.setText("");
        }
        if (!kanji2.substring(7, 8).equals("□")) {
            waku08.setText(kanji2.substring(7, 8));
        } else {
            waku08.setText("");
        }
        if (!kanji2.substring(8, 9).equals("□")) {
            waku09.setText(kanji2.substring(8, 9));
        } else {
            waku09.setText("");
        }
        if (!kanji2.substring(9, 10).equals("□")) {
            waku10.setText(kanji2.substring(9, 10));
        } else {
            waku10.setText("");
        }
        if (!kanji2.substring(10, 11).equals("□")) {
            waku11.setText(kanji2.substring(10, 11));
        } else {
            waku11.setText("");
        }
        if (!kanji2.substring(11, 12).equals("□")) {
            waku12.setText(kanji2.substring(11, 12));
        } else {
            waku12.setText("");
        }

        if (!kanji2.substring(12, 13).equals("□")) {
            waku13.setText(kanji2.substring(12, 13));
        } else {
            waku13.setText("");
        }
        if (!kanji2.substring(13, 14).equals("□")) {
            waku14.setText(kanji2.substring(13, 14));
        } else {
            waku14.setText("");
        }
        if (!kanji2.substring(14, 15).equals("□")) {
            waku15.setText(kanji2.substring(14, 15));
        } else {
            waku15.setText("");
        }
        if (!kanji2.substring(15, 16).equals("□")) {
            waku16.setText(kanji2.substring(15, 16));
        } else {
            waku16.setText("");
        }
        if (!kanji2.substring(16, 17).equals("□")) {
            waku17.setText(kanji2.substring(16, 17));
        } else {
            waku17.setText("");
        }
        if (!kanji2.substring(17, 18).equals("□")) {
            waku18.setText(kanji2.substring(17, 18));
        } else {
            waku18.setText("");
        }

        if (!kanji2.substring(18, 19).equals("□")) {
            waku19.setText(kanji2.substring(18, 19));
        } else {
            waku19.setText("");
        }
        if (!kanji2.substring(19, 20).equals("□")) {
            waku20.setText(kanji2.substring(19, 20));
        } else {
            waku20.setText("");
        }
        if (!kanji2.substring(20, 21).equals("□")) {
            waku21.setText(kanji2.substring(20, 21));
        } else {
            waku21.setText("");
        }
        if (!kanji2.substring(21, 22).equals("□")) {
            waku22.setText(kanji2.substring(21, 22));
        } else {
            waku22.setText("");
        }
        if (!kanji2.substring(22, 23).equals("□")) {
            waku23.setText(kanji2.substring(22, 23));
        } else {
            waku23.setText("");
        }
        if (!kanji2.substring(23, 24).equals("□")) {
            waku24.setText(kanji2.substring(23, 24));
        } else {
            waku24.setText("");
        }
    }

    /**
     * Builds the upload payload as comma-separated values, each wrapped in double quotes: user id,
     * user name, every list entry, the length of the first nonempty odd-indexed entry, then 0.
     */
    private String changeData() {
        int uid = data.getInt("USERID", 0);
        String uname = data.getString("USERNAME", "名無しさん");
        // USERID defaults to 0 and USERNAME to a fixed placeholder name when the preferences lack
        // them.
        String result = "\"" + uid + "\",";
        result += "\"" + uname + "\",";
        // Every entry is sent, so the board columns written by checkAnswer go out along with the
        // words and their paired values.
        for (int i = 0; i < list.length; i++) {
            result += "\"";
            result += list[i] + "\",";
        }
        // Only the first nonempty entry among 5, 7, ... 27 counts: with list[5] empty and list[7]
        // three characters long, "3" is added. If all twelve are empty, nothing is added and the
        // payload is one field shorter.
        for (int i = 0; i < 12; i++) {
            if (list[i * 2 + 5].length() != 0) {
                result += "\"" + list[i * 2 + 5].length() + "\",";
                break;
            }
        }
        // The closing field is always 0 and has no trailing comma.
        result += "\"" + 0 + "\"";
        return result;
    }

    /**
     * Same fields and order as changeData, but each value goes through sqlLiteral; the result
     * forms the tail of the mondai insert after the number and timestamp.
     */
    private String changeDataForSql() {
        int uid = data.getInt("USERID", 0);
        String uname = data.getString("USERNAME", "名無しさん");
        StringBuilder result = new StringBuilder();
        result.append(sqlLiteral(uid)).append(",");
        result.append(sqlLiteral(uname)).append(",");
        for (int i = 0; i < list.length; i++) {
            result.append(sqlLiteral(list[i])).append(",");
        }
        // Same rule as changeData: the length of the first nonempty odd-indexed entry, or no value
        // when all are empty, which also changes the number of values in the insert.
        for (int i = 0; i < 12; i++) {
            if (list[i * 2 + 5].length() != 0) {
                result.append(sqlLiteral(list[i * 2 + 5].length())).append(",");
                break;
            }
        }
        result.append(sqlLiteral(0));
        return result.toString();
    }

    /**
     * Wraps the value's string form in single quotes and doubles each embedded quote, so O'k
     * becomes 'O''k' and the number 12 becomes '12'. A null value becomes 'null', the text
     * String.valueOf gives it.
     */
    private String sqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Moves a placed character from board cell position (1 to 24) to the end of the tray and marks
     * the cell □; an empty cell only triggers a repaint. With X in cell 6 and kanji AB, kanji
     * becomes ABX and kanji2 index 5 becomes □, so tile 3 then shows X.
     */
    public void setReturn(int position) {
        Log.d("setReturn()", "start");
        if (!kanji2.substring(position - 1, position).equals("□")) {
            kanji += kanji2.substring(position - 1, position);
            // Rebuilds the string around index position-1 with the fixed end 24, which keeps the
            // board exactly 24 characters long.
            kanji2 = kanji2.substring(0, position - 1) + "□" + kanji2.substring(position, 24);
        }
        updateScreen();
    }

    /**
     * Drags a tray tile: DOWN centres the tile under the finger and remembers its bounds, MOVE
     * follows the finger, and UP drops its character into the board cell under the finger if that
     * cell is empty, then snaps the tile back. Returning true consumes every event, so the whole
     * gesture reaches this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates rather than view-relative ones, so they can be compared with the
        // screen size that putNumber uses.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int action = event.getAction();
        switch (action) {
            //指を動かした時
            case MotionEvent.ACTION_MOVE:
                v.performClick();
                if (v.getId() == mondai01.getId()) {
                    // Shifts the tile by the finger's movement since the last event: with left
                    // 100, previous raw x 500 and current x 530, the new left is 130. Width and
                    // height are kept, so the tile moves without resizing.
                    int nLeft = mondai01.getLeft() + x - preDx;
                    int nTop = mondai01.getTop() + y - preDy;
                    int nRight = mondai01.getWidth() + nLeft;
                    int nBottom = mondai01.getHeight() + nTop;

                    mondai01.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai02.getId()) {
                    int nLeft = mondai02.getLeft() + x - preDx;
                    int nTop = mondai02.getTop() + y - preDy;
                    int nRight = mondai02.getWidth() + nLeft;
                    int nBottom = mondai02.getHeight() + nTop;

                    mondai02.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai03.getId()) {
                    int nLeft = mondai03.getLeft() + x - preDx;
                    int nTop = mondai03.getTop() + y - preDy;
                    int nRight = mondai03.getWidth() + nLeft;
                    int nBottom = mondai03.getHeight() + nTop;

                    mondai03.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai04.getId()) {
                    int nLeft = mondai04.getLeft() + x - preDx;
                    int nTop = mondai04.getTop() + y - preDy;
                    int nRight = mondai04.getWidth() + nLeft;
                    int nBottom = mondai04.getHeight() + nTop;

                    mondai04.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai05.getId()) {
                    int nLeft = mondai05.getLeft() + x - preDx;
                    int nTop = mondai05.getTop() + y - preDy;
                    int nRight = mondai05.getWidth() + nLeft;
                    int nBottom = mondai05.getHeight() + nTop;

                    mondai05.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai06.getId()) {
                    int nLeft = mondai06.getLeft() + x - preDx;
                    int nTop = mondai06.getTop() + y - preDy;
                    int nRight = mondai06.getWidth() + nLeft;
                    int nBottom = mondai06.getHeight() + nTop;

                    mondai06.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai07.getId()) {
                    int nLeft = mondai07.getLeft() + x - preDx;
                    int nTop = mondai07.getTop() + y - preDy;
                    int nRight = mondai07.getWidth() + nLeft;
                    int nBottom = mondai07.getHeight() + nTop;

                    mondai07.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai08.getId()) {
                    int nLeft = mondai08.getLeft() + x - preDx;
                    int nTop = mondai08.getTop() + y - preDy;
                    int nRight = mondai08.getWidth() + nLeft;
                    int nBottom = mondai08.getHeight() + nTop;

                    mondai08.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai09.getId()) {
                    int nLeft = mondai09.getLeft() + x - preDx;
                    int nTop = mondai09.getTop() + y - preDy;
                    int nRight = mondai09.getWidth() + nLeft;
                    int nBottom = mondai09.getHeight() + nTop;

                    mondai09.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai10.getId()) {
                    int nLeft = mondai10.getLeft() + x - preDx;
                    int nTop = mondai10.getTop() + y - preDy;
                    int nRight = mondai10.getWidth() + nLeft;
                    int nBottom = mondai10.getHeight() + nTop;

                    mondai10.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai11.getId()) {
                    int nLeft = mondai11.getLeft() + x - preDx;
                    int nTop = mondai11.getTop() + y - preDy;
                    int nRight = mondai11.getWidth() + nLeft;
                    int nBottom = mondai11.getHeight() + nTop;

                    mondai11.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai12.getId()) {
                    int nLeft = mondai12.getLeft() + x - preDx;
                    int nTop = mondai12.getTop() + y - preDy;
                    int nRight = mondai12.getWidth() + nLeft;
                    int nBottom = mondai12.getHeight() + nTop;

                    mondai12.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai13.getId()) {
                    int nLeft = mondai13.getLeft() + x - preDx;
                    int nTop = mondai13.getTop() + y - preDy;
                    int nRight = mondai13.getWidth() + nLeft;
                    int nBottom = mondai13.getHeight() + nTop;

                    mondai13.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai14.getId()) {
                    int nLeft = mondai14.getLeft() + x - preDx;
                    int nTop = mondai14.getTop() + y - preDy;
                    int nRight = mondai14.getWidth() + nLeft;
                    int nBottom = mondai14.getHeight() + nTop;

                    mondai14.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai15.getId()) {
                    int nLeft = mondai15.getLeft() + x - preDx;
                    int nTop = mondai15.getTop() + y - preDy;
                    int nRight = mondai15.getWidth() + nLeft;
                    int nBottom = mondai15.getHeight() + nTop;

                    mondai15.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai16.getId()) {
                    int nLeft = mondai16.getLeft() + x - preDx;
                    int nTop = mondai16.getTop() + y - preDy;
                    int nRight = mondai16.getWidth() + nLeft;
                    int nBottom = mondai16.getHeight() + nTop;

                    mondai16.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai17.getId()) {
                    int nLeft = mondai17.getLeft() + x - preDx;
                    int nTop = mondai17.getTop() + y - preDy;
                    int nRight = mondai17.getWidth() + nLeft;
                    int nBottom = mondai17.getHeight() + nTop;

                    mondai17.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai18.getId()) {
                    int nLeft = mondai18.getLeft() + x - preDx;
                    int nTop = mondai18.getTop() + y - preDy;
                    int nRight = mondai18.getWidth() + nLeft;
                    int nBottom = mondai18.getHeight() + nTop;

                    mondai18.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai19.getId()) {
                    int nLeft = mondai19.getLeft() + x - preDx;
                    int nTop = mondai19.getTop() + y - preDy;
                    int nRight = mondai19.getWidth() + nLeft;
                    int nBottom = mondai19.getHeight() + nTop;

                    mondai19.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai20.getId()) {
                    int nLeft = mondai20.getLeft() + x - preDx;
                    int nTop = mondai20.getTop() + y - preDy;
                    int nRight = mondai20.getWidth() + nLeft;
                    int nBottom = mondai20.getHeight() + nTop;

                    mondai20.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai21.getId()) {
                    int nLeft = mondai21.getLeft() + x - preDx;
                    int nTop = mondai21.getTop() + y - preDy;
                    int nRight = mondai21.getWidth() + nLeft;
                    int nBottom = mondai21.getHeight() + nTop;

                    mondai21.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai22.getId()) {
                    int nLeft = mondai22.getLeft() + x - preDx;
                    int nTop = mondai22.getTop() + y - preDy;
                    int nRight = mondai22.getWidth() + nLeft;
                    int nBottom = mondai22.getHeight() + nTop;

                    mondai22.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai23.getId()) {
                    int nLeft = mondai23.getLeft() + x - preDx;
                    int nTop = mondai23.getTop() + y - preDy;
                    int nRight = mondai23.getWidth() + nLeft;
                    int nBottom = mondai23.getHeight() + nTop;

                    mondai23.layout(nLeft,nTop, nRight, nBottom);
                } else if (v.getId() == mondai24.getId()) {
                    int nLeft = mondai24.getLeft() + x - preDx;
                    int nTop = mondai24.getTop() + y - preDy;
                    int nRight = mondai24.getWidth() + nLeft;
                    int nBottom = mondai24.getHeight() + nTop;

                    mondai24.layout(nLeft,nTop, nRight, nBottom);
                }
                break;
            //新しくタッチした時
            case MotionEvent.ACTION_DOWN:
                // The touch point is stored before the branches, so centerX and centerY are set
                // for any view, while bounds are saved only for a tile.
                centerX = x;
                centerY = y;
                if (v.getId() == mondai01.getId()) {
                    firstLeft = mondai01.getLeft();
                    firstTop = mondai01.getTop();
                    firstW = mondai01.getWidth();
                    firstH = mondai01.getHeight();
                    Log.d("newDx", x + "," + y + ":" + firstLeft + "," + firstTop);
                    // Centred on the touch: a tile 80 wide touched at x 400 spans 360 to 440. The
                    // integer halves drop one pixel for odd sizes.
                    mondai01.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai02.getId()) {
                    firstLeft = mondai02.getLeft();
                    firstTop = mondai02.getTop();
                    firstW = mondai02.getWidth();
                    firstH = mondai02.getHeight();
                    mondai02.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai03.getId()) {
                    firstLeft = mondai03.getLeft();
                    firstTop = mondai03.getTop();
                    firstW = mondai03.getWidth();
                    firstH = mondai03.getHeight();
                    mondai03.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai04.getId()) {
                    firstLeft = mondai04.getLeft();
                    firstTop = mondai04.getTop();
                    firstW = mondai04.getWidth();
                    firstH = mondai04.getHeight();
                    mondai04.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai05.getId()) {
                    firstLeft = mondai05.getLeft();
                    firstTop = mondai05.getTop();
                    firstW = mondai05.getWidth();
                    firstH = mondai05.getHeight();
                    mondai05.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai06.getId()) {
                    firstLeft = mondai06.getLeft();
                    firstTop = mondai06.getTop();
                    firstW = mondai06.getWidth();
                    firstH = mondai06.getHeight();
                    mondai06.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai07.getId()) {
                    firstLeft = mondai07.getLeft();
                    firstTop = mondai07.getTop();
                    firstW = mondai07.getWidth();
                    firstH = mondai07.getHeight();
                    mondai07.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai08.getId()) {
                    firstLeft = mondai08.getLeft();
                    firstTop = mondai08.getTop();
                    firstW = mondai08.getWidth();
                    firstH = mondai08.getHeight();
                    mondai08.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai09.getId()) {
                    firstLeft = mondai09.getLeft();
                    firstTop = mondai09.getTop();
                    firstW = mondai09.getWidth();
                    firstH = mondai09.getHeight();
                    mondai09.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai10.getId()) {
                    firstLeft = mondai10.getLeft();
                    firstTop = mondai10.getTop();
                    firstW = mondai10.getWidth();
                    firstH = mondai10.getHeight();
                    mondai10.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai11.getId()) {
                    firstLeft = mondai11.getLeft();
                    firstTop = mondai11.getTop();
                    firstW = mondai11.getWidth();
                    firstH = mondai11.getHeight();
                    mondai11.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai12.getId()) {
                    firstLeft = mondai12.getLeft();
                    firstTop = mondai12.getTop();
                    firstW = mondai12.getWidth();
                    firstH = mondai12.getHeight();
                    mondai12.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai13.getId()) {
                    firstLeft = mondai13.getLeft();
                    firstTop = mondai13.getTop();
                    firstW = mondai13.getWidth();
                    firstH = mondai13.getHeight();
                    mondai13.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai14.getId()) {
                    firstLeft = mondai14.getLeft();
                    firstTop = mondai14.getTop();
                    firstW = mondai14.getWidth();
                    firstH = mondai14.getHeight();
                    mondai14.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai15.getId()) {
                    firstLeft = mondai15.getLeft();
                    firstTop = mondai15.getTop();
                    firstW = mondai15.getWidth();
                    firstH = mondai15.getHeight();
                    mondai15.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai16.getId()) {
                    firstLeft = mondai16.getLeft();
                    firstTop = mondai16.getTop();
                    firstW = mondai16.getWidth();
                    firstH = mondai16.getHeight();
                    mondai16.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai17.getId()) {
                    firstLeft = mondai17.getLeft();
                    firstTop = mondai17.getTop();
                    firstW = mondai17.getWidth();
                    firstH = mondai17.getHeight();
                    mondai17.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai18.getId()) {
                    firstLeft = mondai18.getLeft();
                    firstTop = mondai18.getTop();
                    firstW = mondai18.getWidth();
                    firstH = mondai18.getHeight();
                    mondai18.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai19.getId()) {
                    firstLeft = mondai19.getLeft();
                    firstTop = mondai19.getTop();
                    firstW = mondai19.getWidth();
                    firstH = mondai19.getHeight();
                    mondai19.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai20.getId()) {
                    firstLeft = mondai20.getLeft();
                    firstTop = mondai20.getTop();
                    firstW = mondai20.getWidth();
                    firstH = mondai20.getHeight();
                    mondai20.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai21.getId()) {
                    firstLeft = mondai21.getLeft();
                    firstTop = mondai21.getTop();
                    firstW = mondai21.getWidth();
                    firstH = mondai21.getHeight();
                    mondai21.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai22.getId()) {
                    firstLeft = mondai22.getLeft();
                    firstTop = mondai22.getTop();
                    firstW = mondai22.getWidth();
                    firstH = mondai22.getHeight();
                    mondai22.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai23.getId()) {
                    firstLeft = mondai23.getLeft();
                    firstTop = mondai23.getTop();
                    firstW = mondai23.getWidth();
                    firstH = mondai23.getHeight();
                    mondai23.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else if (v.getId() == mondai24.getId()) {
                    firstLeft = mondai24.getLeft();
                    firstTop = mondai24.getTop();
                    firstW = mondai24.getWidth();
                    firstH = mondai24.getHeight();
                    mondai24.layout(
                            centerX - firstW/2,
                            centerY - firstH/2,
                            centerX + firstW/2,
                            centerY + firstH/2);
                } else {
                    Log.d("abc","def");
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cell number under the finger, or 0 outside the grid, computed once before the
                // tile branches.
                int position = putNumber(x, y);
                if (v.getId() == mondai01.getId()) {
                    // Placement needs a board cell that is still empty; a drop on an occupied cell
                    // or off the grid only snaps the tile back and leaves both strings unchanged.
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        // Tile 1 carries kanji's character 0, which replaces the □ at index
                        // position-1 while the board stays 24 characters long.
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(0, 1) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        // Removing the character shifts every later tray character one place left,
                        // which updateScreen shows by moving texts to lower-numbered tiles.
                        kanji = kanji.substring(1, kanji.length());
                    }
                    // Restores the bounds saved on DOWN whatever the drop result was.
                    mondai01.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai02.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(1, 2) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        // Tile 2 removes index 1: with kanji ABCD and cell 5 empty, dropping tile
                        // 2 there puts B at kanji2 index 4 and leaves kanji as ACD, so tile 2 then
                        // shows C and tile 4 hides.
                        kanji = kanji.substring(0, 1) + kanji.substring(2, kanji.length());
                    }
                    mondai02.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai03.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(2, 3) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 2) + kanji.substring(3, kanji.length());
                    }
                    mondai03.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai04.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(3, 4) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 3) + kanji.substring(4, kanji.length());
                    }
                    mondai04.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai05.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(4, 5) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 4) + kanji.substring(5, kanji.length());
                    }
                    mondai05.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai06.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(5, 6) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 5) + kanji.substring(6, kanji.length());
                    }
                    mondai06.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai07.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(6, 7) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 6) + kanji.substring(7, kanji.length());
                    }
                    mondai07.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai08.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(7, 8) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 7) + kanji.substring(8, kanji.length());
                    }
                    mondai08.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai09.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(8, 9) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 8) + kanji.substring(9, kanji.length());
                    }
                    mondai09.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai10.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(9, 10) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 9) + kanji.substring(10, kanji.length());
                    }
                    mondai10.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai11.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(10, 11) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 10) + kanji.substring(11, kanji.length());
                    }
                    mondai11.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai12.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(11, 12) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 11) + kanji.substring(12, kanji.length());
                    }
                    mondai12.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai13.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(12, 13) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 12) + kanji.substring(13, kanji.length());
                    }
                    mondai13.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai14.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(13, 14) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 13) + kanji.substring(14, kanji.length());
                    }
                    mondai14.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai15.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(14, 15) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 14) + kanji.substring(15, kanji.length());
                    }
                    mondai15.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai16.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(15, 16) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 15) + kanji.substring(16, kanji.length());
                    }
                    mondai16.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai17.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(16, 17) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 16) + kanji.substring(17, kanji.length());
                    }
                    mondai17.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai18.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(17, 18) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 17) + kanji.substring(18, kanji.length());
                    }
                    mondai18.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai19.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(18, 19) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 18) + kanji.substring(19, kanji.length());
                    }
                    mondai19.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai20.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(19, 20) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 19) + kanji.substring(20, kanji.length());
                    }
                    mondai20.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai21.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(20, 21) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 20) + kanji.substring(21, kanji.length());
                    }
                    mondai21.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai22.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(21, 22) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 21) + kanji.substring(22, kanji.length());
                    }
                    mondai22.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai23.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(22, 23) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        kanji = kanji.substring(0, 22) + kanji.substring(23, kanji.length());
                    }
                    mondai23.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                } else if (v.getId() == mondai24.getId()) {
                    if (position != 0 && kanji2.substring(position-1, position).equals("□")) {
                        kanji2 = kanji2.substring(0, position-1) + kanji.substring(23, 24) + kanji2.substring(position, 24);
                        Log.d("mondai","->"+kanji2);
                        // For tile 24 the tail starts at index 24, which is empty when kanji holds
                        // exactly 24 characters.
                        kanji = kanji.substring(0, 23) + kanji.substring(24, kanji.length());
                    }
                    mondai24.layout(
                            firstLeft,
                            firstTop,
                            firstLeft + firstW,
                            firstTop + firstH);
                }
                // Repaints after every drop, so tile texts and board cells follow the updated
                // strings even when nothing was placed.
                updateScreen();
                break;
        }
        // Saved after every event type, giving MOVE its reference point; the DOWN position becomes
        // the first one.
        preDx = x;
        preDy = y;
        return true;
    }

    /**
     * Checks the filled board by erasing the twelve words on a working copy: each word must lie in
     * a straight line on the current board, and erasing it lets the characters above drop. Words
     * that fail wait for later passes; the check succeeds once none remain and fails when a whole
     * pass erases nothing.
     */
    private int checkAnswer() {
        // Any □ means an unfilled cell, reported as 1 before any erasing starts.
        if (kanji2.contains("□")) {
            return 1;
        }
        String[] list2 = new String[]{"", "", "", ""};
        // Column j of the copy holds the board's column j from the bottom up, so index 0 is the
        // bottom cell, and removing a character makes everything above it drop by one. Column
        // ABCDEF with C removed becomes ABDEF, moving D from index 3 to 2.
        for (int i = 23; i >= 0; i--) {
            list2[i % 4] += kanji2.substring(i, i + 1);
        }
        Log.d("checkAnswer->", list2[0]+":"+list2[1]+":"+list2[2]+":"+list2[3]);
        //[0]:列, [1]:行
        int[] element1 = new int[]{0, 0};
        int[] element2 = new int[]{0, 0};
        int[] element3 = new int[]{0, 0};
        int[] element4 = new int[]{0, 0};
        // remain holds the words tried in the current pass and remain1 collects those that must
        // wait for the next; both start with all twelve words in list order.
        ArrayList<String> remain = new ArrayList<>();
        ArrayList<String> remain1 = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            remain.add(list[i * 2 + 4]);
            remain1.add(list[i * 2 + 4]);
        }
        // Size of the previous pass; starting at 0, it cannot match the twelve words of the first
        // pass. If pass one erases 9 words, pass two tries 3; if pass two erases none, pass three
        // still sees 3, equal to pre, and returns 2.
        int pre = 0;
        while (remain1.size() > 0) {
            Log.d("remain->>", pre+":"+remain.size());
            // Shallow copy of the pending words, so remain1 can be cleared and refilled while
            // remain is iterated.
            remain = (ArrayList<String>) remain1.clone();
            Log.d("remainnum vs jukugo", pre+":"+remain.size());
            //すべて消せずサイズが変わらない場合
            if (pre == remain.size()) {
                return 2;
            }
            pre = remain.size();
            remain1.clear();

            // Words are tried in order within a pass, and each erasure changes list2 at once, so a
            // later word in the same pass sees the characters dropped by earlier ones.
            for (int i = 0; i < pre; i++) {
                Log.d("erase->", remain.get(i)+"");
                // A word of length 0 or more than 4 matches no branch and is never carried to
                // remain1, so it counts as erased.
                int len = remain.get(i).length();
                //一文字削除
                if (len == 1) {
                    // Each character is located by scanning columns 0 to 3 and taking the first
                    // index in the first column that holds it, so a character that appears twice
                    // on the board is always matched at that occurrence.
                    for (int j = 0; j < 4; j++) {
                        element1[1] = list2[j].indexOf(remain.get(i));
                        if (element1[1] != -1) {
                            element1[0] = j;
                            break;
                        }
                    }
                    // Erased only when the index is below 4, among the lowest four cells of its
                    // column; a one-character word is never carried to remain1, so it counts as
                    // done even when it is not erased.
                    if (element1[1] < 4) {
                        list2[element1[0]] = list2[element1[0]].substring(0, element1[1]) + list2[element1[0]].substring(element1[1] + 1);
                    }
                //二文字削除
                } else if (len == 2) {
                    // Both characters are located separately on the current board before the
                    // adjacency test.
                    for (int j = 0; j < 4; j++) {
                        element1[1] = list2[j].indexOf(remain.get(i).substring(0, 1));
                        Log.d("-->", element1[0] + ":" + element1[1]);
                        if (element1[1] != -1) {
                            element1[0] = j;
                            break;
                        }
                    }
                    for (int j = 0; j < 4; j++) {
                        element2[1] = list2[j].indexOf(remain.get(i).substring(1, 2));
                        if (element2[1] != -1) {
                            element2[0] = j;
                            break;
                        }
                    }
                    // Two shapes are accepted. Vertical: same column, the first character directly
                    // above the second and within the lowest four cells. Horizontal: same index
                    // from the bottom, the first character one column to the left of the second.
                    // With A at column 1 index 2 and B at column 1 index 1, AB passes as vertical.
                    if ((element1[0] == element2[0] && element1[1] == element2[1] + 1 && element1[1] < 4) || (element1[1] == element2[1] && element1[0] == element2[0] - 1)) {
                        Log.d("-->", element1[0] + ":" + element1[1]);
                        // The first character is removed first; in both accepted shapes this
                        // cannot shift the second, which lies below it or in another column.
                        list2[element1[0]] = list2[element1[0]].substring(0, element1[1]) + list2[element1[0]].substring(element1[1] + 1);
                        // The second character is still looked up again on the changed board, with
                        // the same first-occurrence rule, before it is removed.
                        for (int j = 0; j < 4; j++) {
                            element2[1] = list2[j].indexOf(remain.get(i).substring(1, 2));
                            if (element2[1] != -1) {
                                element2[0] = j;
                                break;
                            }
                        }
                        list2[element2[0]] = list2[element2[0]].substring(0, element2[1]) + list2[element2[0]].substring(element2[1] + 1);
                    } else {
                        // A word whose characters are not lined up yet waits for the next pass,
                        // where earlier erasures may bring them together.
                        remain1.add(remain.get(i));
                    }
                //三文字削除
                } else if (len == 3) {
                    // Three-character words follow the same steps: vertically each character sits
                    // one index below the previous one, horizontally each sits at the same index
                    // in the next column.
                    for (int j = 0; j < 4; j++) {
                        element1[1] = list2[j].indexOf(remain.get(i).substring(0, 1));
                        if (element1[1] != -1) {
                            element1[0] = j;
                            break;
                        }
                    }
                    for (int j = 0; j < 4; j++) {
                        element2[1] = list2[j].indexOf(remain.get(i).substring(1, 2));
                        if (element2[1] != -1) {
                            element2[0] = j;
                            break;
                        }
                    }
                    for (int j = 0; j < 4; j++) {
                        element3[1] = list2[j].indexOf(remain.get(i).substring(2, 3));
                        if (element3[1] != -1) {
                            element3[0] = j;
                            break;
                        }
                    }
                    // The vertical form also requires the first character within the lowest four
                    // cells; the horizontal form has no such limit for three characters.
                    if ((element1[0] == element2[0] && element2[0] == element3[0] && element1[1] == element2[1] + 1 && element2[1] == element3[1] + 1 && element1[1] < 4)
                            || (element1[1] == element2[1] && element2[1] == element3[1] && element1[0] == element2[0] - 1 && element2[0] == element3[0] - 1)) {
                        list2[element1[0]] = list2[element1[0]].substring(0, element1[1]) + list2[element1[0]].substring(element1[1] + 1);
                        // After each removal the next character is searched again, since a removal
                        // can change indexes in the column it came from.
                        for (int j = 0; j < 4; j++) {
                            element2[1] = list2[j].indexOf(remain.get(i).substring(1, 2));
                            if (element2[1] != -1) {
                                element2[0] = j;
                                break;
                            }
                        }
                        list2[element2[0]] = list2[element2[0]].substring(0, element2[1]) + list2[element2[0]].substring(element2[1] + 1);
                        for (int j = 0; j < 4; j++) {
                            element3[1] = list2[j].indexOf(remain.get(i).substring(2, 3));
                            if (element3[1] != -1) {
                                element3[0] = j;
                                break;
                            }
                        }
                        list2[element3[0]] = list2[element3[0]].substring(0, element3[1]) + list2[element3[0]].substring(element3[1] + 1);
                    } else {
                        remain1.add(remain.get(i));
                    }
                //四文字削除
                } else if (len == 4) {
                    // Four-character words: here both the vertical and the horizontal form require
                    // the first character's index to be below 4.
                    for (int j = 0; j < 4; j++) {
                        element1[1] = list2[j].indexOf(remain.get(i).substring(0, 1));
                        if (element1[1] != -1) {
                            element1[0] = j;
                            break;
                        }
                    }
                    for (int j = 0; j < 4; j++) {
                        element2[1] = list2[j].indexOf(remain.get(i).substring(1, 2));
                        if (element2[1] != -1) {
                            element2[0] = j;
                            break;
                        }
                    }
                    for (int j = 0; j < 4; j++) {
                        element3[1] = list2[j].indexOf(remain.get(i).substring(2, 3));
                        if (element3[1] != -1) {
                            element3[0] = j;
                            break;
                        }
                    }
                    for (int j = 0; j < 4; j++) {
                        element4[1] = list2[j].indexOf(remain.get(i).substring(3, 4));
                        if (element4[1] != -1) {
                            element4[0] = j;
                            break;
                        }
                    }
                    // Horizontally the four characters must fill columns 0 to 3 at one index,
                    // because each column must be one more than the previous one.
                    if ((element1[0] == element2[0] && element2[0] == element3[0] && element3[0] == element4[0] && element1[1] == element2[1] + 1 && element2[1] == element3[1] + 1 && element3[1] == element4[1] + 1 && element1[1] < 4)
                            || (element1[1] == element2[1] && element2[1] == element3[1] && element3[1] == element4[1] && element1[0] == element2[0] - 1 && element2[0] == element3[0] - 1 && element3[0] == element4[0] - 1 && element1[1] < 4)) {
                        list2[element1[0]] = list2[element1[0]].substring(0, element1[1]) + list2[element1[0]].substring(element1[1] + 1);
                        for (int j = 0; j < 4; j++) {
                            element2[1] = list2[j].indexOf(remain.get(i).substring(1, 2));
                            if (element2[1] != -1) {
                                element2[0] = j;
                                break;
                            }
                        }
                        list2[element2[0]] = list2[element2[0]].substring(0, element2[1]) + list2[element2[0]].substring(element2[1] + 1);
                        for (int j = 0; j < 4; j++) {
                            element3[1] = list2[j].indexOf(remain.get(i).substring(2, 3));
                            if (element3[1] != -1) {
                                element3[0] = j;
                                break;
                            }
                        }
                        list2[element3[0]] = list2[element3[0]].substring(0, element3[1]) + list2[element3[0]].substring(element3[1] + 1);
                        for (int j = 0; j < 4; j++) {
                            element4[1] = list2[j].indexOf(remain.get(i).substring(3, 4));
                            if (element4[1] != -1) {
                                element4[0] = j;
                                break;
                            }
                        }
                        list2[element4[0]] = list2[element4[0]].substring(0, element4[1]) + list2[element4[0]].substring(element4[1] + 1);
                    } else {
                        remain1.add(remain.get(i));
                    }
                }
                Log.d("checkAnswer->", list2[0]+":"+list2[1]+":"+list2[2]+":"+list2[3]);
            }
        }
        // Reached only after every word has been erased; the list columns are then rewritten from
        // the board, bottom cell first, as the back button does, so changeData uploads the filled
        // board.
        list[0] = "";
        list[1] = "";
        list[2] = "";
        list[3] = "";
        for (int i = 23; i >= 0; i--) {
            list[i % 4] += kanji2.substring(i, i + 1);
        }
        Log.d("list[0]", list[0] + "");
        Log.d("list[1]", list[1] + "");
        Log.d("list[2]", list[2] + "");
        Log.d("list[3]", list[3] + "");
        return 0;
    }

    /**
     * Maps a raw touch point to a board cell number from 1 to 24, row by row from the top left, or
     * 0 when the point is outside the grid.
     */
    private int putNumber(int x, int y) {
        // Cell edges as fractions of the screen: four columns 0.24 wide between 0.02 and 0.98, and
        // six rows 0.09 high between 0.01 and 0.55.
        double[] pitchW = new double[]{0.02, 0.26, 0.5, 0.74, 0.98};
        double[] pitchH = new double[]{0.01, 0.1, 0.19, 0.28, 0.37, 0.46, 0.55};

        // Edges are inclusive on both sides and cells are tested in order, so a point on a shared
        // edge goes to the lower-numbered cell. On a 1080 by 1920 screen, x 300 lies between 280.8
        // and 540 (column 2) and y 250 between 192 and 364.8 (row 2), which returns 6.
        if (x >= full_width*pitchW[0] && x <= full_width*pitchW[1] && y >= full_height*pitchH[0] && y <= full_height*pitchH[1]) {
            return 1;
        }
        if (x >= full_width*pitchW[1] && x <= full_width*pitchW[2] && y >= full_height*pitchH[0] && y <= full_height*pitchH[1]) {
            return 2;
        }
        if (x >= full_width*pitchW[2] && x <= full_width*pitchW[3] && y >= full_height*pitchH[0] && y <= full_height*pitchH[1]) {
            return 3;
        }
        if (x >= full_width*pitchW[3] && x <= full_width*pitchW[4] && y >= full_height*pitchH[0] && y <= full_height*pitchH[1]) {
            return 4;
        }
        if (x >= full_width*pitchW[0] && x <= full_width*pitchW[1] && y >= full_height*pitchH[1] && y <= full_height*pitchH[2]) {
            return 5;
        }
        if (x >= full_width*pitchW[1] && x <= full_width*pitchW[2] && y >= full_height*pitchH[1] && y <= full_height*pitchH[2]) {
            return 6;
        }
        if (x >= full_width*pitchW[2] && x <= full_width*pitchW[3] && y >= full_height*pitchH[1] && y <= full_height*pitchH[2]) {
            return 7;
        }
        if (x >= full_width*pitchW[3] && x <= full_width*pitchW[4] && y >= full_height*pitchH[1] && y <= full_height*pitchH[2]) {
            return 8;
        }
        if (x >= full_width*pitchW[0] && x <= full_width*pitchW[1] && y >= full_height*pitchH[2] && y <= full_height*pitchH[3]) {
            return 9;
        }
        if (x >= full_width*pitchW[1] && x <= full_width*pitchW[2] && y >= full_height*pitchH[2] && y <= full_height*pitchH[3]) {
            return 10;
        }
        if (x >= full_width*pitchW[2] && x <= full_width*pitchW[3] && y >= full_height*pitchH[2] && y <= full_height*pitchH[3]) {
            return 11;
        }
        if (x >= full_width*pitchW[3] && x <= full_width*pitchW[4] && y >= full_height*pitchH[2] && y <= full_height*pitchH[3]) {
            return 12;
        }
        if (x >= full_width*pitchW[0] && x <= full_width*pitchW[1] && y >= full_height*pitchH[3] && y <= full_height*pitchH[4]) {
            return 13;
        }
        if (x >= full_width*pitchW[1] && x <= full_width*pitchW[2] && y >= full_height*pitchH[3] && y <= full_height*pitchH[4]) {
            return 14;
        }
        if (x >= full_width*pitchW[2] && x <= full_width*pitchW[3] && y >= full_height*pitchH[3] && y <= full_height*pitchH[4]) {
            return 15;
        }
        if (x >= full_width*pitchW[3] && x <= full_width*pitchW[4] && y >= full_height*pitchH[3] && y <= full_height*pitchH[4]) {
            return 16;
        }
        if (x >= full_width*pitchW[0] && x <= full_width*pitchW[1] && y >= full_height*pitchH[4] && y <= full_height*pitchH[5]) {
            return 17;
        }
        if (x >= full_width*pitchW[1] && x <= full_width*pitchW[2] && y >= full_height*pitchH[4] && y <= full_height*pitchH[5]) {
            return 18;
        }
        if (x >= full_width*pitchW[2] && x <= full_width*pitchW[3] && y >= full_height*pitchH[4] && y <= full_height*pitchH[5]) {
            return 19;
        }
        if (x >= full_width*pitchW[3] && x <= full_width*pitchW[4] && y >= full_height*pitchH[4] && y <= full_height*pitchH[5]) {
            return 20;
        }
        if (x >= full_width*pitchW[0] && x <= full_width*pitchW[1] && y >= full_height*pitchH[5] && y <= full_height*pitchH[6]) {
            return 21;
        }
        if (x >= full_width*pitchW[1] && x <= full_width*pitchW[2] && y >= full_height*pitchH[5] && y <= full_height*pitchH[6]) {
            return 22;
        }
        if (x >= full_width*pitchW[2] && x <= full_width*pitchW[3] && y >= full_height*pitchH[5] && y <= full_height*pitchH[6]) {
            return 23;
        }
        if (x >= full_width*pitchW[3] && x <= full_width*pitchW[4] && y >= full_height*pitchH[5] && y <= full_height*pitchH[6]) {
            return 24;
        }
        // Any point in the side margins, above 0.01 or below 0.55 of the height ends here.
        return 0;
    }

    /**
     * Timestamp stored with the insert: 12 digits, two each for year, month, day, hour, minute and
     * second, in the device's default time zone.
     */
    private String getToday() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        return simpleDateFormat.format(date);
    }
}
