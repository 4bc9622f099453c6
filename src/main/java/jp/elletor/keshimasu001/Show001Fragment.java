/*
 * Lets the player browse the problems in the mondai table and start one. onViewCreated loads every
 * problem, each one's total rating from hyoka and the known kanji=reading pairs from word. setlist
 * then builds showlist, the positions in list that pass the hidden, good-rating and author
 * filters, optionally sorted by rating; it must run before updateScreen, which draws the problem
 * at showlist[number-1]. Clear flags and the player's own good/bad votes are kept in
 * SharedPreferences, indexed by position in list.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class Show001Fragment extends Fragment {
    /**
     * Created once per fragment instance and reused when the view is rebuilt.
     */
    private DBHelper helper;
    private int DBversion;
    /**
     * Source of ORIGINCLEAR2 and ORIGINHYOKA2; editor writes votes back to it.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    String DBasset;
    String DBinsert;
    AlertDialog alertDialog;
    // 全問題(非表示の問題も含む。位置+1がstage)
    ArrayList<String[]> list;
    // 表示する問題のlistでの位置
    ArrayList<Integer> showlist = new ArrayList<>();
    // 総合評価(listの位置ごと)
    int[] total;
    // wordテーブルの「漢字=読み」
    HashSet<String> wordset = new HashSet<>();
    /**
     * 1-based position in showlist of the problem on screen; kept in 1..maxnumber whenever
     * maxnumber is at least 1.
     */
    int number = 1;
    /**
     * Equals showlist.size() after setlist; 0 means nothing can be shown.
     */
    int maxnumber = 1;
    boolean filter = false;
    boolean ranking = false;
    // 作者で絞り込む場合のuserid
    String sakusha = "";

    TextView number01;
    TextView name01;
    TextView nintei01;
    TextView clear01;
    TextView mojisu01;
    TextView hyoka01;
    /**
     * The 6x4 board, filled row by row from the top (see updateScreen).
     */
    TextView[] mondai = new TextView[24];
    Button crown01;
    Button filter01;
    Button good01;
    Button bad01;
    Button back01;
    Button next01;
    Button start01;
    Button return01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached here; the fragment manager adds it to container.
        return inflater.inflate(R.layout.fragment_show001, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: index i is column i%4 and row i/4 from the top in updateScreen.
        int[] mondaiid = {R.id.mondai01, R.id.mondai02, R.id.mondai03, R.id.mondai04, R.id.mondai05, R.id.mondai06,
            R.id.mondai07, R.id.mondai08, R.id.mondai09, R.id.mondai10, R.id.mondai11, R.id.mondai12,
            R.id.mondai13, R.id.mondai14, R.id.mondai15, R.id.mondai16, R.id.mondai17, R.id.mondai18,
            R.id.mondai19, R.id.mondai20, R.id.mondai21, R.id.mondai22, R.id.mondai23, R.id.mondai24};
        for (int i = 0; i < 24; i++) {
            mondai[i] = view.findViewById(mondaiid[i]);
        }
        number01 = view.findViewById(R.id.number01);
        name01 = view.findViewById(R.id.name01);
        nintei01 = view.findViewById(R.id.nintei01);
        clear01 = view.findViewById(R.id.clear01);
        mojisu01 = view.findViewById(R.id.mojisu01);
        hyoka01 = view.findViewById(R.id.hyoka01);
        crown01 = view.findViewById(R.id.crown01);
        filter01 = view.findViewById(R.id.filter01);
        good01 = view.findViewById(R.id.good01);
        bad01 = view.findViewById(R.id.bad01);
        back01 = view.findViewById(R.id.back01);
        next01 = view.findViewById(R.id.next01);
        start01 = view.findViewById(R.id.start01);
        return01 = view.findViewById(R.id.return01);

        // db_version must be a whole number string, or parseInt throws here.
        DBversion = Integer.parseInt(getString(R.string.db_version));
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);

        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        // The application context is passed so the helper does not keep this Activity alive.
        if (helper == null) {
            helper = new DBHelper(
                getActivity().getApplicationContext(),
                DBversion,
                DBasset,
                DBinsert);
        }

        // CAST gives numeric order, so "10" comes after "9" rather than after "1". Row fields used
        // below are [0] number, [2] author id, [3] name, [4..7] columns, [8..31] kanji/reading
        // pairs, [32] reading length, and [33], where "-1" hides the problem.
        list = helper.executeSQL("select * from mondai order by CAST(filename AS int) asc;");

        // 総合評価をfilenameで対応付ける
        total = new int[list.size()];
        // A problem with no hyoka row keeps total 0; if a filename appears twice, the later row
        // wins.
        ArrayList<String[]> list2 = helper.executeSQL("select filename,total from hyoka;");
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list2.size(); j++) {
                if (list2.get(j)[0].equals(list.get(i)[0])) {
                    total[i] = Integer.parseInt(list2.get(j)[1]);
                }
            }
        }

        // Keys look like "家族=かぞく", so checking a word and its reading together is one set lookup.
        ArrayList<String[]> list3 = helper.executeSQL("select kanji,yomi from word;");
        for (int i = 0; i < list3.size(); i++) {
            wordset.add(list3.get(i)[0] + "=" + list3.get(i)[1]);
        }

        setlist();

        // With nothing to show, updateScreen is skipped because showlist.get(0) would fail; the
        // non-cancellable dialog's only button closes the activity.
        if (maxnumber == 0) {
            alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("確認")
                .setMessage("データがありません。")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        getActivity().finish();
                    }
                })
                .show();
        } else {
            updateScreen();
        }

        return01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        start01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stageは全問題の中での順番(1から)
                int k = showlist.get(number - 1);
                ((Base001Activity) getActivity()).changeview2(2, list.get(k), 0, k + 1, 0);
            }
        });

        back01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                number--;

                // Wraps from the first shown problem to the last.
                if (number <= 0) {
                    number = maxnumber;
                }

                updateScreen();
            }
        });

        next01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                number++;

                // Wraps from the last to the first, e.g. maxnumber 5 and number 6 becomes 1.
                if (number > maxnumber) {
                    number = 1;
                }

                updateScreen();
            }
        });

        good01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sethyoka(1);
            }
        });

        bad01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sethyoka(2);
            }
        });

        // 総合評価の良い問題だけを表示
        filter01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                filter = !filter;
                number = 1;
                setlist();

                // If good-only leaves nothing (together with any author filter), the filter is
                // turned back off so the screen never indexes an empty showlist.
                if (maxnumber == 0) {
                    filter = false;
                    setlist();
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "該当する問題がありません。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                updateScreen();
            }
        });

        // 同じ作者の問題だけを表示
        name01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The author is taken from the problem on screen, so that problem passes the new
                // filter and showlist cannot become empty; number still resets to the first match.
                if (sakusha.isEmpty()) {
                    sakusha = list.get(showlist.get(number - 1))[2];
                } else {
                    sakusha = "";
                }
                number = 1;
                setlist();
                updateScreen();
            }
        });

        // 総合評価の高い順に並べる
        crown01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ranking = !ranking;
                number = 1;
                setlist();
                updateScreen();
            }
        });
    }

    private void setlist() {
        showlist.clear();

        for (int i = 0; i < list.size(); i++) {
            // A problem is kept only if it is not hidden, has total > 0 when filter is on, and has
            // the chosen author when sakusha is set.
            if (!list.get(i)[33].equals("-1") && (!filter || total[i] > 0) && (sakusha.isEmpty() || list.get(i)[2].equals(sakusha))) {
                showlist.add(i);
            }
        }

        if (ranking) {
            // Descending by total; the sort is stable, so equal totals stay in numeric filename
            // order, e.g. totals 3,7,3 become 7,3,3.
            Collections.sort(showlist, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return total[b] - total[a];
                }
            });
        }

        maxnumber = showlist.size();

        // Guards against number pointing past a list that has just shrunk.
        if (number > maxnumber) {
            number = 1;
        }
    }

    private void updateScreen() {
        // Requires maxnumber >= 1; callers check this first.
        int k = showlist.get(number - 1);
        String[] row = list.get(k);

        // Example: "No.12 (3/40)" for problem 12 shown third of 40.
        number01.setText("No." + row[0] + " (" + number + "/" + maxnumber + ")");
        name01.setText(row[3]);
        mojisu01.setText("読み" + row[32] + "文字");
        hyoka01.setText("総合評価\n" + total[k]);

        // 上の段から表示(各列の文字列は下の段から並ぶ)
        for (int i = 0; i < 24; i++) {
            // Each column string holds 6 kanji from the bottom up, so row r from the top uses
            // index 5-r: i=0 takes row[4] index 5 (top left), and i=23 takes row[7] index 0
            // (bottom right).
            mondai[i].setText(row[4 + i % 4].substring(5 - i / 4, 6 - i / 4));
            // Every cell is reset because the same views are reused for each problem.
            mondai[i].setBackgroundResource(R.drawable.moji0002);
        }

        // 認定：12熟語の漢字と読みが全てwordにある
        boolean nintei = true;
        for (int j = 0; j < 12; j++) {
            // A pair whose kanji and reading are both empty is skipped; any other pair missing
            // from word removes the mark.
            if (!(row[8 + 2 * j] + row[9 + 2 * j]).isEmpty() && !wordset.contains(row[8 + 2 * j] + "=" + row[9 + 2 * j])) {
                nintei = false;
            }
        }
        nintei01.setVisibility(nintei ? View.VISIBLE : View.INVISIBLE);
        clear01.setVisibility(getclear(k) ? View.VISIBLE : View.INVISIBLE);

        // The vote is re-read from preferences for each button, so the colours follow what
        // sethyoka last saved.
        good01.setTextColor(gethyoka(k) == 1 ? Color.RED : Color.BLACK);
        bad01.setTextColor(gethyoka(k) == 2 ? Color.RED : Color.BLACK);
        filter01.setTextColor(filter ? Color.RED : Color.BLACK);
        crown01.setTextColor(ranking ? Color.RED : Color.BLACK);
        name01.setTextColor(sakusha.isEmpty() ? Color.BLACK : Color.RED);
    }

    // ORIGINCLEAR2(Result001Fragmentのsetcleardataの形式、例"[5, -128]")のkビット目
    private boolean getclear(int k) {
        String cleardata = data.getString("ORIGINCLEAR2", "");
        if (cleardata.length() == 0) {
            return false;
        }
        // Strips the brackets and splits on ", ", so the value must be in exactly that list
        // format.
        String[] bytearray = cleardata.substring(1, cleardata.length() - 1).split(", ");
        return k / 8 < bytearray.length && (Byte.parseByte(bytearray[k / 8]) & (1 << k % 8)) != 0;
    }

    // ORIGINHYOKA2(1問1桁 0:なし 1:いいね 2:よくないね)のk番目
    private int gethyoka(int k) {
        String hyokadata = data.getString("ORIGINHYOKA2", "");
        // Positions beyond the saved string mean no vote, so the string can be shorter than list.
        if (k < hyokadata.length()) {
            return Integer.parseInt(hyokadata.substring(k, k + 1));
        }
        return 0;
    }

    // 表示中の問題の評価を設定(同じ評価をもう一度押すと0)
    private void sethyoka(int hyoka) {
        int k = showlist.get(number - 1);
        if (gethyoka(k) == hyoka) {
            // Pressing the vote already saved clears it, e.g. saved 1 and good pressed gives 0.
            hyoka = 0;
        }

        String hyokadata = "";
        // Rewrites one digit per problem so the string grows to cover every position, e.g. 3
        // problems, saved "1", vote 2 at position 2 gives "102".
        for (int i = 0; i < list.size(); i++) {
            hyokadata += (i == k) ? hyoka : gethyoka(i);
        }
        editor.putString("ORIGINHYOKA2", hyokadata);
        // apply saves in the background; the memory copy is already updated, so updateScreen below
        // reads the new vote.
        editor.apply();

        updateScreen();
    }
}
