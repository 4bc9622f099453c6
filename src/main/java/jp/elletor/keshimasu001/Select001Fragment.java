/*
 * Shows a paged grid of up to 30 numbered puzzle buttons per screen. It runs in one of two modes:
 * normal mode, with six headings and the tables official01 to official06, or, when the argument
 * "num" is nonzero, level mode, with twelve level categories read from the kanken table.
 * initialize counts the puzzles per category through DBHelper, sizes the per-category block
 * arrays, reads saved progress from the "DataSave" preferences, and then calls setpages to draw
 * the screen. pages (1-based) picks the category and subpage[pages-1] picks the block of 30 within
 * it; the arrow listeners change these and redraw through setpages. A start button calls
 * selectbutton, which checks the unlock rule that setpages draws, loads the puzzle row and passes
 * it to Base001Activity.changeview.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Most state below is filled in by initialize during onViewCreated; pages is not reset there and
 * keeps whatever value its initializer or the arrow listeners left.
 */
public class Select001Fragment extends Fragment {
    ImageView image00;
    ImageButton return01;
    ImageView title01;
    ImageButton howtoplay;
    ImageButton left01;
    ImageButton subup01;
    ImageButton right01;
    ImageButton subdown01;
    ImageView select01;
    ImageButton ads01;
    ImageButton ads11;
    ImageButton hyoka01;
    /**
     * The thirty start buttons make up one sheet; button n stands for puzzle (subpage-1)*30+n of
     * the current category, so on block 3 button 1 is puzzle 61.
     */
    Button start01;
    Button start02;
    Button start03;
    Button start04;
    Button start05;
    Button start06;
    Button start07;
    Button start08;
    Button start09;
    Button start10;
    Button start11;
    Button start12;
    Button start13;
    Button start14;
    Button start15;
    Button start16;
    Button start17;
    Button start18;
    Button start19;
    Button start20;
    Button start21;
    Button start22;
    Button start23;
    Button start24;
    Button start25;
    Button start26;
    Button start27;
    Button start28;
    Button start29;
    Button start30;
    TextView texttitle01;
    TextView textselect01;
    /**
     * Puzzle count per category, indexed by pages-1; initialize replaces this placeholder with an
     * array of maxpages entries before anything reads it.
     */
    int[] mondailength = {0,0,0,0,0};
    /**
     * Category headings for normal mode, indexed by pages-1 in the heading text; in level mode
     * initialize swaps in a copy of title2.
     */
    String[] title = {"よみ3もじ(かんたん)","読み3文字(ふつう)","読み3文字(むずかしい)","読み4文字(ふつう)","読み4文字(むずかしい)","読み5文字(ふつう)"};
    /**
     * Twelve headings for level mode, matched index by index with kankenlevel, so heading i
     * describes the rows counted for kankenlevel[i].
     */
    String[] title2 = {"漢検10級の漢字","漢検9級までの漢字","漢検8級までの漢字","漢検7級までの漢字","漢検6級までの漢字","漢検5級までの漢字","漢検4級までの漢字","漢検3級までの漢字","漢検準2級の漢字","漢検2級の漢字","漢検準1級の漢字","漢検1級の漢字"};
    /**
     * Scratch buffer for the help text, rebuilt on every tap of the help button.
     */
    String str = "";
    /**
     * Current category, 1-based; the left and right listeners keep it within 1..maxpages, and
     * every array lookup subtracts 1.
     */
    int pages = 1;
    /**
     * Category count: 6 in normal mode, or 5 if the sixth table yields no rows, and title2.length,
     * which is 12, in level mode.
     */
    int maxpages;
    int season = 0;/* 0:通常, それ以外:漢検 */
    /**
     * Base level per level-mode category; each category covers rows whose level is base+1 or
     * base+2, so index 0 covers levels 101 and 102 and index 8 covers 26 and 27.
     */
    int[] kankenlevel = {100,90,80,70,60,50,40,30,25,20,15,10};
    /**
     * Saved progress per category, indexed by pages-1; puzzle k counts as open when this value is
     * at least k-1, and puzzle 1 is always open.
     */
    ArrayList<Integer> levelrecord = new ArrayList<>();

    /**
     * Current block of 30 per category, 1-based, so each category remembers its own block while
     * the user pages between categories.
     */
    int[] subpage;
    /**
     * Number of 30-puzzle blocks per category, never below 1, even when a category holds no
     * puzzles.
     */
    int[] submaxpage;

    /**
     * Query text and result rows shared by every query in this class; each row is a String array
     * of column values in select order.
     */
    String sql;
    ArrayList<String[]> dbdata;

    /**
     * Created on first use from the three resource values below and reused for all later queries.
     */
    private DBHelper helper;
    /**
     * Parsed from the db_version string resource, so that resource must hold an integer or
     * initialize throws NumberFormatException.
     */
    private int DBversion;
    String DBasset;
    String DBinsert;

    /**
     * The OK listener reads this field when tapped; by then show() has returned and its dialog has
     * been stored here.
     */
    AlertDialog alertDialog;

    /**
     * Progress store, opened in initialize under the name DataSave in private mode.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;

    /**
     * Inflates the layout with attachToRoot false, leaving the attachment to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_select001, container, false);
    }

    /**
     * Every view is bound before initialize runs, because initialize ends in setpages, which
     * writes to the start buttons, the arrows and textselect01.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be set, or getInt fails on null; Bundle.getInt returns 0 for a
        // missing "num", which selects normal mode.
        Bundle bundle = getArguments();
        season = bundle.getInt("num");
        image00 = (ImageView) view.findViewById(R.id.image00);
        return01 = (ImageButton) view.findViewById(R.id.return01);
        title01 = (ImageView) view.findViewById(R.id.title01);
        howtoplay = (ImageButton) view.findViewById(R.id.howtoplay);
        left01 = (ImageButton) view.findViewById(R.id.left01);
        subup01 = (ImageButton) view.findViewById(R.id.subup01);
        right01 = (ImageButton) view.findViewById(R.id.right01);
        subdown01 = (ImageButton) view.findViewById(R.id.subdown01);
        select01 = (ImageView) view.findViewById(R.id.select01);
        start01 = (Button) view.findViewById(R.id.start01);
        start02 = (Button) view.findViewById(R.id.start02);
        start03 = (Button) view.findViewById(R.id.start03);
        start04 = (Button) view.findViewById(R.id.start04);
        start05 = (Button) view.findViewById(R.id.start05);
        start06 = (Button) view.findViewById(R.id.start06);
        start07 = (Button) view.findViewById(R.id.start07);
        start08 = (Button) view.findViewById(R.id.start08);
        start09 = (Button) view.findViewById(R.id.start09);
        start10 = (Button) view.findViewById(R.id.start10);
        start11 = (Button) view.findViewById(R.id.start11);
        start12 = (Button) view.findViewById(R.id.start12);
        start13 = (Button) view.findViewById(R.id.start13);
        start14 = (Button) view.findViewById(R.id.start14);
        start15 = (Button) view.findViewById(R.id.start15);
        start16 = (Button) view.findViewById(R.id.start16);
        start17 = (Button) view.findViewById(R.id.start17);
        start18 = (Button) view.findViewById(R.id.start18);
        start19 = (Button) view.findViewById(R.id.start19);
        start20 = (Button) view.findViewById(R.id.start20);
        start21 = (Button) view.findViewById(R.id.start21);
        start22 = (Button) view.findViewById(R.id.start22);
        start23 = (Button) view.findViewById(R.id.start23);
        start24 = (Button) view.findViewById(R.id.start24);
        start25 = (Button) view.findViewById(R.id.start25);
        start26 = (Button) view.findViewById(R.id.start26);
        start27 = (Button) view.findViewById(R.id.start27);
        start28 = (Button) view.findViewById(R.id.start28);
        start29 = (Button) view.findViewById(R.id.start29);
        start30 = (Button) view.findViewById(R.id.start30);
        texttitle01 = (TextView) view.findViewById(R.id.texttitle01);
        textselect01 = (TextView) view.findViewById(R.id.textselect01);

        //initialize
        initialize();


        //戻るを押した時の処理
        return01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host to be a Base001Activity; the null check covers the
                // fragment no longer being attached, when getActivity returns null.
                Base001Activity activity = (Base001Activity)getActivity();
                if(activity != null){
                    activity.finish();
                }
            }
        });

        //遊び方の説明を見る
        howtoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning rather than appending on the first line resets the text, so repeated
                // taps never stack copies of the rules.
                str = "【クリア条件】\n上部にある全てのマスの漢字を消すと自動的にクリアとなります。\n";
                str = str + "【操作方法】\n①上部にある漢字の中から、「左→右方向」か「上→下方向」で読みが指定された文字数(3文字or4文字)となるような漢字をなぞって選択します。\n";

                str = str + "(斜めや階段状に選択することはできません。)\n";
                str = str + "②なぞり終えると、下に入力画面が出ますので、選択した漢字の読みを入力します(入力方法はトップページで選択できます)\n";
                str = str + "③読みを入力すると、合否を判定します\n";
                str = str + "④合っていた場合は、その漢字が消えて、上の漢字が下へと落ちてきます\n";
                str = str + "⑤このように漢字を消していき、最後の漢字を消すと終了です\n";
                str = str + "⑥行き詰まった場合は、最初からヒント通りに解いてみましょう。\n";
                str = str + "⑦読みが合っているはずなのに正解にならない場合は、トップページから申請をお願いします";
                // show() both displays the dialog and returns it, and that return value is what
                // the OK listener later dismisses.
                alertDialog =
                        new AlertDialog.Builder(getActivity())
                                .setTitle("遊び方")
                                .setMessage(str)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OKボタン押下時の処理
                                        alertDialog.dismiss();
                                    }
                                })
                                .show();
            }
        });

        //前のページを見る
        left01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back with wraparound: from page 1 it moves to maxpages, for example to
                // page 6 in normal mode when all six tables are present.
                pages--;
                if(pages<1){
                    pages = maxpages;
                }
                // The redraw is required after each change, since the heading, every button's
                // number, lock state and visibility, and both block arrows depend on pages.
                setpages();
            }
        });

        //次のページを見る
        right01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward with wraparound: with 12 categories in level mode, page 12 moves
                // to page 1.
                pages++;
                if(pages>maxpages){
                    pages = 1;
                }
                setpages();
            }
        });

        //前の小ページを見る
        subup01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current category's block changes, and below 1 it wraps to the last
                // block; for a category of 61 puzzles, block 1 goes to block 3.
                subpage[pages-1]--;
                if(subpage[pages-1]<1){
                    subpage[pages-1] = submaxpage[pages-1];
                }
                setpages();
            }
        });

        //次の小ページを見る
        subdown01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the next block of the current category, wrapping to 1 past submaxpage;
                // with 61 puzzles (3 blocks), block 3 goes back to block 1.
                subpage[pages-1]++;
                if(subpage[pages-1]>submaxpage[pages-1]){
                    subpage[pages-1] = 1;
                }
                setpages();
            }
        });

        //それぞれの問題を選択したときの処理
        start01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its 1-based position on the sheet; selectbutton adds the
                // block offset, so on block 2 this is puzzle 31.
                selectbutton(1);
            }
        });

        start02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(2);
            }
        });

        start03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(3);
            }
        });

        start04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(4);
            }
        });

        start05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button 5 stands for puzzle 5 on block 1 and puzzle 35 on block 2.
                selectbutton(5);
            }
        });

        start06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(6);
            }
        });

        start07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(7);
            }
        });

        start08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(8);
            }
        });

        start09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(9);
            }
        });

        start10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(10);
            }
        });

        start11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(11);
            }
        });

        start12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(12);
            }
        });

        start13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(13);
            }
        });

        start14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(14);
            }
        });

        start15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button 15 is puzzle 15, 45 or 75 on blocks 1, 2 or 3.
                selectbutton(15);
            }
        });

        start16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(16);
            }
        });

        start17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(17);
            }
        });

        start18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(18);
            }
        });

        start19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(19);
            }
        });

        start20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button 20 on block 2 is puzzle 50, which opens at progress 49.
                selectbutton(20);
            }
        });

        start21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(21);
            }
        });

        start22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(22);
            }
        });

        start23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(23);
            }
        });

        start24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(24);
            }
        });

        start25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button 25 on block 1 is puzzle 25, which opens at progress 24.
                selectbutton(25);
            }
        });

        start26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(26);
            }
        });

        start27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(27);
            }
        });

        start28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(28);
            }
        });

        start29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectbutton(29);
            }
        });

        start30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last position on the sheet, so on block 2 it stands for puzzle 60, the final
                // puzzle of that block.
                selectbutton(30);
            }
        });

    }

    /**
     * Counts puzzles, sizes the per-category arrays, restores progress and draws the screen, in
     * that order; each step reads what the one before filled in, and setpages needs mondailength,
     * submaxpage, subpage and levelrecord all sized to maxpages.
     */
    private void initialize(){
        // These three resource strings configure DBHelper and are read again by selectbutton if it
        // has to rebuild the helper.
        DBversion = Integer.parseInt(getString(R.string.db_version));
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);


        // Reuses an existing helper, so recreating the view does not build a second one.
        if(helper==null){
            helper = new DBHelper(getActivity().getApplicationContext(),DBversion,DBasset,DBinsert);
        }

        // season 0 uses one official table per category; any other value switches to level mode
        // below.
        if(season==0){
            maxpages = 6;
            mondailength = new int[maxpages];
            // A count query returns one row whose first column is the count as text, which is
            // parsed into the category's slot; an unparsable value would throw
            // NumberFormatException.
            sql = "select count(*) from official01;";
            dbdata = helper.executeSQL(sql);
            mondailength[0] = Integer.parseInt(dbdata.get(0)[0]);

            sql = "select count(*) from official02;";
            dbdata = helper.executeSQL(sql);
            mondailength[1] = Integer.parseInt(dbdata.get(0)[0]);

            sql = "select count(*) from official03;";
            dbdata = helper.executeSQL(sql);
            mondailength[2] = Integer.parseInt(dbdata.get(0)[0]);

            sql = "select count(*) from official04;";
            dbdata = helper.executeSQL(sql);
            mondailength[3] = Integer.parseInt(dbdata.get(0)[0]);

            sql = "select count(*) from official05;";
            dbdata = helper.executeSQL(sql);
            mondailength[4] = Integer.parseInt(dbdata.get(0)[0]);

            sql = "select count(*) from official06;";
            dbdata = helper.executeSQL(sql);
            // If the helper returns no rows for official06, only five categories are offered:
            // maxpages becomes 5 and slot 5 of mondailength stays 0, outside the range the loops
            // below visit.
            if(dbdata.size() != 0) {
                mondailength[5] = Integer.parseInt(dbdata.get(0)[0]);
                // With the sixth count present, maxpages becomes the array length, which is 6.
                maxpages = mondailength.length;
            }else{
                maxpages = 5;
            }
        }else{
            // Level mode replaces the six headings with a copy of the twelve, so title,
            // kankenlevel and the arrays sized below all have 12 entries.
            title = title2.clone();
            maxpages = title.length;
            mondailength = new int[maxpages];
            for(int i=0;i<maxpages;i++){
                // Each category counts rows at two adjacent levels, base+1 and base+2; for
                // kankenlevel[11], which is 10, that means levels 11 and 12.
                sql = "select count(*) from kanken where level = "+(kankenlevel[i]+1)+" OR level = "+(kankenlevel[i]+2)+";";
                Log.d("sql>>>",""+sql);
                dbdata = helper.executeSQL(sql);
                mondailength[i] = Integer.parseInt(dbdata.get(0)[0]);
            }
        }

        // Every category first gets block 1; the progress loop below then moves it to the block
        // that matches the saved value.
        subpage = new int[maxpages];
        submaxpage = new int[maxpages];
        for(int i=0;i<maxpages;i++){
            subpage[i] = 1;
            // Blocks of 30, rounded up: 61 puzzles give 60/30+1 = 3, 30 give 29/30+1 = 1, and 0
            // give 1, because Java integer division truncates -1/30 to 0.
            submaxpage[i] = ((mondailength[i]-1)/30)+1;
        }

        // Missing progress keys read as 0, and levelrecord is cleared first so repeated initialize
        // calls do not append past maxpages entries.
        data = getActivity().getSharedPreferences("DataSave",Context.MODE_PRIVATE);
        levelrecord.clear();
        if(season==0) {
            // Normal-mode keys are "LEVEL0" plus the 0-based index, that is LEVEL00 to LEVEL05.
            for (int i = 0; i < maxpages; i++) {
                levelrecord.add(data.getInt("LEVEL0" + i, 0));
                // Opens the category on the block holding puzzle number record: a record of 0 or
                // 30 gives block 1, 31 gives block 2, and 61 gives block 3.
                subpage[i] = ((levelrecord.get(i)-1)/30)+1;
            }
        }else{
            for (int i = 0; i < maxpages; i++) {
                // Level-mode keys are "LEVEL1" plus the 1-based index padded to two digits: index
                // 0 reads LEVEL101, index 8 reads LEVEL109, index 9 reads LEVEL110 and index 11
                // reads LEVEL112.
                if(i<9) {
                    levelrecord.add(data.getInt("LEVEL10" + (i + 1), 0));
                }else{
                    levelrecord.add(data.getInt("LEVEL1" + (i + 1), 0));
                }
                // Uses the same record-to-block mapping as normal mode, so a record of 45 opens
                // block 2.
                subpage[i] = ((levelrecord.get(i)-1)/30)+1;
            }
        }


        //1ページ目を設定
        setpages();

    }

    //それぞれの問題が押された時の処理(buttonnumberにはボタンのNo.が入る)
    private void selectbutton(int buttonnumber){

        // Applies the unlock rule that setpages draws: puzzle k = (subpage-1)*30+buttonnumber
        // opens when progress is at least k-1, and puzzle 1 always opens. For example, block 2
        // button 5 is puzzle 35 and needs progress 34; a tap on a locked puzzle does nothing.
        if(levelrecord.get(pages-1)>=(subpage[pages-1]-1)*30+buttonnumber-1||(subpage[pages-1]-1)*30+buttonnumber==1){
            // The null check skips the whole load when the fragment is no longer attached.
            Base001Activity activity = (Base001Activity)getActivity();
            if(activity != null){

                // This guards a missing helper with the same construction initialize uses, built
                // from the stored resource values.
                if(helper==null){
                    helper = new DBHelper(getActivity().getApplicationContext(),DBversion,DBasset,DBinsert);
                }

                if(season==0){
                    /* 通常のsql文を送る場合 */
                    int[] info = new int[3];
                    // info[0] is the 1-based category, which also names the table: page 3 reads
                    // official03.
                    info[0] = pages;
                    //start01から順に問題の何問目かを表す数字に変換する場合
                    info[1] = (subpage[pages-1]-1)*30+buttonnumber;
                    info[2] = 0;
                    // Fetches the row whose filename equals the puzzle number; only the first
                    // result row is passed on, and an empty result would make get(0) throw.
                    sql = "select * from official0"+info[0]+" WHERE filename = "+info[1]+";";
                    Log.d("sql>>>",""+sql);
                    dbdata = helper.executeSQL(sql);
                    activity.changeview(2,dbdata.get(0),info);
                }else{
                    /* 漢検専用のsql文を送る場合 */
                    int[] info = new int[3];
                    // In level mode info[0] starts as the page but is replaced below by the chosen
                    // puzzle's level.
                    info[0] = pages;
                    //start01から順に問題の何問目かを表す数字に変換する場合
                    info[1] = (subpage[pages-1]-1)*30+buttonnumber;
                    info[2] = 0;
                    // Fetches every puzzle at the category's two levels and takes the (k-1)th row
                    // in the order returned, so puzzle numbering follows this query's result
                    // order; the listed columns form the row handed to changeview.
                    sql = "select "+
                            "filename," +
                            "mondai1," +
                            "mondai2," +
                            "mondai3," +
                            "mondai4," +
                            "jukugo01," +
                            "jukugo02," +
                            "jukugo03," +
                            "jukugo04," +
                            "jukugo05," +
                            "jukugo06," +
                            "jukugo07," +
                            "jukugo08," +
                            "jukugo09," +
                            "jukugo10," +
                            "jukugo11," +
                            "jukugo12," +
                            "jukugo13," +
                            "jukugo14," +
                            "jukugo15 from kanken WHERE level = "+(kankenlevel[pages-1]+1)+" OR level = "+(kankenlevel[pages-1]+2)+";";
                    Log.d("sql>>>",""+sql);
                    dbdata = helper.executeSQL(sql);
                    // Subtracting 1 turns the 1-based puzzle number into a list index: puzzle 35
                    // reads element 34.
                    String[] sdata1 = dbdata.get(info[1]-1);
                    // A second query looks up the chosen row's own level by its filename, because
                    // the first query mixes rows of two levels.
                    sql = "select level from kanken WHERE filename = "+sdata1[0]+";";
                    Log.d("sql>>>",""+sql);
                    dbdata = helper.executeSQL(sql);
                    // info[0] now holds that level, for example 101 or 102 in the first category,
                    // rather than the page number.
                    info[0] = Integer.parseInt(dbdata.get(0)[0]);
                    activity.changeview(2,sdata1,info);
                }
            }
        }
    }

    //タイトル部分の数字やテキストなどを各ページごとに設定
    private void setpages(){
        //タイトルの設定
        if(submaxpage[pages-1]==1) {
            // With a single block the heading is the page counter, such as "(2/6ページ)", followed by
            // the title; with more blocks the current block number is appended in parentheses,
            // such as "(2)".
            textselect01.setText("(" + pages + "/" + maxpages + "ページ)\n" + title[pages - 1]);
        }else{
            textselect01.setText("(" + pages + "/" + maxpages + "ページ)\n" + title[pages - 1]+"("+subpage[pages-1]+")");
        }

        //ボタンの数字の設定
        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+1){
            // Button n is shown when the category has at least base+n puzzles, where base is
            // (subpage-1)*30; with 45 puzzles on block 2, only buttons 1 to 15 appear.
            start01.setVisibility(View.VISIBLE);
            // Button 1 locks when progress is below base, except on block 1, where base+1 equals 1
            // and puzzle 1 never locks; on block 2 it is puzzle 31 and stays locked while progress
            // is under 30.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30&&(subpage[pages-1]-1)*30+1!=1){
                // A locked button shows the number01 background with no number; an open one shows
                // its puzzle number on number00.
                start01.setText("");
                start01.setBackgroundResource(R.drawable.number01);
            }else{
                start01.setText("" + ((subpage[pages - 1] - 1) * 30 + 1));
                start01.setBackgroundResource(R.drawable.number00);
            }
        }else{
            // Buttons past the category's last puzzle are hidden and lose their text, but they
            // keep whichever background they last had.
            start01.setText("");
            start01.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+2){
            start02.setVisibility(View.VISIBLE);
            // Puzzle base+2 needs progress base+1; on block 1, button 2 opens once progress
            // reaches 1.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+1){
                start02.setText("");
                start02.setBackgroundResource(R.drawable.number01);
            }else{
                start02.setText("" + ((subpage[pages - 1] - 1) * 30 + 2));
                start02.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start02.setText("");
            start02.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+3){
            // The number written here is always overwritten by one of the two branches below,
            // which blank it or rewrite it.
            start03.setText("" + ((subpage[pages - 1] - 1) * 30 + 3));
            start03.setVisibility(View.VISIBLE);
            // On block 1, button 3 stays locked while progress is below 2.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+2){
                start03.setText("");
                start03.setBackgroundResource(R.drawable.number01);
            }else{
                start03.setText("" + ((subpage[pages - 1] - 1) * 30 + 3));
                start03.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start03.setText("");
            start03.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+4){
            start04.setText("" + ((subpage[pages - 1] - 1) * 30 + 4));
            start04.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+3){
                start04.setText("");
                start04.setBackgroundResource(R.drawable.number01);
            }else{
                start04.setText("" + ((subpage[pages - 1] - 1) * 30 + 4));
                start04.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start04.setText("");
            start04.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+5){
            start05.setText("" + ((subpage[pages - 1] - 1) * 30 + 5));
            start05.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+4){
                start05.setText("");
                start05.setBackgroundResource(R.drawable.number01);
            }else{
                start05.setText("" + ((subpage[pages - 1] - 1) * 30 + 5));
                start05.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start05.setText("");
            start05.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+6){
            start06.setText("" + ((subpage[pages - 1] - 1) * 30 + 6));
            start06.setVisibility(View.VISIBLE);
            // On block 3, button 6 is puzzle 66 and stays locked until progress reaches 65.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+5){
                start06.setText("");
                start06.setBackgroundResource(R.drawable.number01);
            }else{
                start06.setText("" + ((subpage[pages - 1] - 1) * 30 + 6));
                start06.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start06.setText("");
            start06.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+7){
            start07.setText("" + ((subpage[pages - 1] - 1) * 30 + 7));
            start07.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+6){
                start07.setText("");
                start07.setBackgroundResource(R.drawable.number01);
            }else{
                start07.setText("" + ((subpage[pages - 1] - 1) * 30 + 7));
                start07.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start07.setText("");
            start07.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+8){
            start08.setText("" + ((subpage[pages - 1] - 1) * 30 + 8));
            start08.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+7){
                start08.setText("");
                start08.setBackgroundResource(R.drawable.number01);
            }else{
                start08.setText("" + ((subpage[pages - 1] - 1) * 30 + 8));
                start08.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start08.setText("");
            start08.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+9){
            start09.setText("" + ((subpage[pages - 1] - 1) * 30 + 9));
            start09.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+8){
                start09.setText("");
                start09.setBackgroundResource(R.drawable.number01);
            }else{
                start09.setText("" + ((subpage[pages - 1] - 1) * 30 + 9));
                start09.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start09.setText("");
            start09.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+10){
            start10.setText("" + ((subpage[pages - 1] - 1) * 30 + 10));
            start10.setVisibility(View.VISIBLE);
            // On block 1, button 10 opens at progress 9; on block 2 it is puzzle 40 and opens at
            // 39.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+9){
                start10.setText("");
                start10.setBackgroundResource(R.drawable.number01);
            }else{
                start10.setText("" + ((subpage[pages - 1] - 1) * 30 + 10));
                start10.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start10.setText("");
            start10.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+11){
            start11.setText("" + ((subpage[pages - 1] - 1) * 30 + 11));
            start11.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+10){
                start11.setText("");
                start11.setBackgroundResource(R.drawable.number01);
            }else{
                start11.setText("" + ((subpage[pages - 1] - 1) * 30 + 11));
                start11.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start11.setText("");
            start11.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+12){
            start12.setText("" + ((subpage[pages - 1] - 1) * 30 + 12));
            start12.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+11){
                start12.setText("");
                start12.setBackgroundResource(R.drawable.number01);
            }else{
                start12.setText("" + ((subpage[pages - 1] - 1) * 30 + 12));
                start12.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start12.setText("");
            start12.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+13){
            start13.setText("" + ((subpage[pages - 1] - 1) * 30 + 13));
            start13.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+12){
                start13.setText("");
                start13.setBackgroundResource(R.drawable.number01);
            }else{
                start13.setText("" + ((subpage[pages - 1] - 1) * 30 + 13));
                start13.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start13.setText("");
            start13.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+14){
            start14.setText("" + ((subpage[pages - 1] - 1) * 30 + 14));
            start14.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+13){
                start14.setText("");
                start14.setBackgroundResource(R.drawable.number01);
            }else{
                start14.setText("" + ((subpage[pages - 1] - 1) * 30 + 14));
                start14.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start14.setText("");
            start14.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+15){
            start15.setText("" + ((subpage[pages - 1] - 1) * 30 + 15));
            start15.setVisibility(View.VISIBLE);
            // Button 15 on block 2 is puzzle 45, locked while progress is under 44.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+14){
                start15.setText("");
                start15.setBackgroundResource(R.drawable.number01);
            }else{
                start15.setText("" + ((subpage[pages - 1] - 1) * 30 + 15));
                start15.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start15.setText("");
            start15.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+16){
            start16.setText("" + ((subpage[pages - 1] - 1) * 30 + 16));
            start16.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+15){
                start16.setText("");
                start16.setBackgroundResource(R.drawable.number01);
            }else{
                start16.setText("" + ((subpage[pages - 1] - 1) * 30 + 16));
                start16.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start16.setText("");
            start16.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+17){
            start17.setText("" + ((subpage[pages - 1] - 1) * 30 + 17));
            start17.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+16){
                start17.setText("");
                start17.setBackgroundResource(R.drawable.number01);
            }else{
                start17.setText("" + ((subpage[pages - 1] - 1) * 30 + 17));
                start17.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start17.setText("");
            start17.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+18){
            start18.setText("" + ((subpage[pages - 1] - 1) * 30 + 18));
            start18.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+17){
                start18.setText("");
                start18.setBackgroundResource(R.drawable.number01);
            }else{
                start18.setText("" + ((subpage[pages - 1] - 1) * 30 + 18));
                start18.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start18.setText("");
            start18.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+19){
            start19.setText("" + ((subpage[pages - 1] - 1) * 30 + 19));
            start19.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+18){
                start19.setText("");
                start19.setBackgroundResource(R.drawable.number01);
            }else{
                start19.setText("" + ((subpage[pages - 1] - 1) * 30 + 19));
                start19.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start19.setText("");
            start19.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+20){
            start20.setText("" + ((subpage[pages - 1] - 1) * 30 + 20));
            start20.setVisibility(View.VISIBLE);
            // Button 20 on block 1 opens at progress 19, matching the check in selectbutton.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+19){
                start20.setText("");
                start20.setBackgroundResource(R.drawable.number01);
            }else{
                start20.setText("" + ((subpage[pages - 1] - 1) * 30 + 20));
                start20.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start20.setText("");
            start20.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+21){
            start21.setText("" + ((subpage[pages - 1] - 1) * 30 + 21));
            start21.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+20){
                start21.setText("");
                start21.setBackgroundResource(R.drawable.number01);
            }else{
                start21.setText("" + ((subpage[pages - 1] - 1) * 30 + 21));
                start21.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start21.setText("");
            start21.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+22){
            start22.setText("" + ((subpage[pages - 1] - 1) * 30 + 22));
            start22.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+21){
                start22.setText("");
                start22.setBackgroundResource(R.drawable.number01);
            }else{
                start22.setText("" + ((subpage[pages - 1] - 1) * 30 + 22));
                start22.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start22.setText("");
            start22.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+23){
            start23.setText("" + ((subpage[pages - 1] - 1) * 30 + 23));
            start23.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+22){
                start23.setText("");
                start23.setBackgroundResource(R.drawable.number01);
            }else{
                start23.setText("" + ((subpage[pages - 1] - 1) * 30 + 23));
                start23.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start23.setText("");
            start23.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+24){
            start24.setText("" + ((subpage[pages - 1] - 1) * 30 + 24));
            start24.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+23){
                start24.setText("");
                start24.setBackgroundResource(R.drawable.number01);
            }else{
                start24.setText("" + ((subpage[pages - 1] - 1) * 30 + 24));
                start24.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start24.setText("");
            start24.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+25){
            start25.setText("" + ((subpage[pages - 1] - 1) * 30 + 25));
            start25.setVisibility(View.VISIBLE);
            // Button 25 on block 3 is puzzle 85 and needs progress 84.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+24){
                start25.setText("");
                start25.setBackgroundResource(R.drawable.number01);
            }else{
                start25.setText("" + ((subpage[pages - 1] - 1) * 30 + 25));
                start25.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start25.setText("");
            start25.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+26){
            start26.setText("" + ((subpage[pages - 1] - 1) * 30 + 26));
            start26.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+25){
                start26.setText("");
                start26.setBackgroundResource(R.drawable.number01);
            }else{
                start26.setText("" + ((subpage[pages - 1] - 1) * 30 + 26));
                start26.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start26.setText("");
            start26.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+27){
            start27.setText("" + ((subpage[pages - 1] - 1) * 30 + 27));
            start27.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+26){
                start27.setText("");
                start27.setBackgroundResource(R.drawable.number01);
            }else{
                start27.setText("" + ((subpage[pages - 1] - 1) * 30 + 27));
                start27.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start27.setText("");
            start27.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+28){
            start28.setText("" + ((subpage[pages - 1] - 1) * 30 + 28));
            start28.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+27){
                start28.setText("");
                start28.setBackgroundResource(R.drawable.number01);
            }else{
                start28.setText("" + ((subpage[pages - 1] - 1) * 30 + 28));
                start28.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start28.setText("");
            start28.setVisibility(View.INVISIBLE);
        }

        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+29){
            start29.setText("" + ((subpage[pages - 1] - 1) * 30 + 29));
            start29.setVisibility(View.VISIBLE);
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+28){
                start29.setText("");
                start29.setBackgroundResource(R.drawable.number01);
            }else{
                start29.setText("" + ((subpage[pages - 1] - 1) * 30 + 29));
                start29.setBackgroundResource(R.drawable.number00);
            }
        }else{
            start29.setText("");
            start29.setVisibility(View.INVISIBLE);
        }

        // With exactly 30 puzzles, button 30 is the last one shown on block 1 and there is no
        // block 2.
        if(mondailength[pages-1]>=(subpage[pages-1]-1)*30+30){
            start30.setText("" + ((subpage[pages - 1] - 1) * 30 + 30));
            start30.setVisibility(View.VISIBLE);
            // Puzzle 30 opens at progress 29, and on block 2 puzzle 60 opens at 59.
            if(levelrecord.get(pages-1)<(subpage[pages-1]-1)*30+29){
                start30.setText("");
                start30.setBackgroundResource(R.drawable.number01);
            }else{
                start30.setText("" + ((subpage[pages - 1] - 1) * 30 + 30));
                start30.setBackgroundResource(R.drawable.number00);
            }
        }else{
            // In a category of 59 puzzles on block 2, this is the only button hidden.
            start30.setText("");
            start30.setVisibility(View.INVISIBLE);
        }

        // The up arrow is hidden on block 1, so with a single block of, say, 20 puzzles, it and
        // the down arrow below are both hidden.
        if(subpage[pages-1]==1){
            subup01.setVisibility(View.INVISIBLE);
        }else{
            subup01.setVisibility(View.VISIBLE);
        }

        // The down arrow is hidden on the last block, so forward movement within a category stops
        // there.
        if(subpage[pages-1]==submaxpage[pages-1]){
            subdown01.setVisibility(View.INVISIBLE);
        }else{
            subdown01.setVisibility(View.VISIBLE);
        }
    }

}
