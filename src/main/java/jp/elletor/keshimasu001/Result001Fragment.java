/*
 * Shows the outcome of one finished puzzle, records the player's progress, and sets up the button
 * that moves to the next puzzle. The hosting activity supplies level, stage and result as
 * arguments. On success, the code raises a stored per-level best stage in the "DataSave"
 * preferences. For level 0 it instead updates a clear-bitset and, when per-puzzle ratings differ
 * from the last sent copy, sends a diff string through ExecTask. It may then show one rating or
 * recommendation dialog. The return button queries DBHelper for the next puzzle and hands it to
 * Base001Activity.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class Result001Fragment extends Fragment {

    /**
     * Created lazily from string resources and reused by the result handling and the return
     * button, which each check for null before using it.
     */
    private DBHelper helper;
    private ExecTask extask01;
    private int DBversion;
    String DBasset;
    String DBinsert;
    ArrayList<String[]> dbdata;
    String sql;
    ImageView image00,result01,result02;
    AlertDialog alertDialog;
    TextView text01;
    Intent intent;
    Button return01;
    String sendstr;
    /**
     * information holds level, stage and result in that order; transdata is the ratings last sent;
     * senddata is the per-puzzle change codes built from both.
     */
    int[] transdata,senddata,information;
    int[] kankenlevel;
    int[] hyokadata;

    int result = 0;
    int stage = 0;
    int level = 0;

    public String[] ads1 = {
            "https://play.google.com/store/apps/details?id=jp.elletor.jukugotime001",
            "https://play.google.com/store/apps/details?id=jp.elletor.kanjinankuro05"
    };

    SharedPreferences data;
    SharedPreferences.Editor editor;
    RatingBar dialog_ratingbar;
    ArrayList<String[]> list;
    /**
     * Count of rows in the mondai table; it sizes every clear and rating array, and it stays 1
     * until the level 0 path reads the table.
     */
    int maxnumber;

    /**
     * Defaults only; onViewCreated replaces information with the fragment arguments before any
     * value in it is read.
     */
    public Result001Fragment() {
        information = new int[]{0, 0, 0};
        maxnumber = 1;
        sendstr = "";
        kankenlevel = new int[]{100, 90, 80, 70, 60, 50, 40, 30, 25, 20, 15, 10};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_result001,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {//画面が作成された時に呼ばれる
        super.onViewCreated(view, savedInstanceState);

        // The arguments must carry an int array under "inform" with at least three entries;
        // without arguments getArguments returns null and this line throws.
        information = getArguments().getIntArray("inform");
        level = information[0];
        stage = information[1];
        result = information[2];

        image00 = view.findViewById(R.id.image00);
        result01 = view.findViewById(R.id.result01);
        result02 = view.findViewById(R.id.result02);
        return01 = view.findViewById(R.id.return01);
        text01 = view.findViewById(R.id.text01);

        // The return button stays hidden for two seconds on the main looper, so it cannot be
        // tapped while the result images are first shown.
        return01.setVisibility(View.INVISIBLE);
        Handler handler = new Handler( Looper.getMainLooper() );
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                return01.setVisibility(View.VISIBLE);
            }
        }, 2000 );

        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        // The db_version resource must be a plain integer string, or parseInt throws
        // NumberFormatException before any view is filled.
        DBversion = Integer.parseInt(this.getString(R.string.db_version));
        DBasset = this.getString(R.string.db_asset);
        DBinsert = this.getString(R.string.db_insert);

        if (helper == null) {
            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset,
                    DBinsert);
        }

        // A result of exactly 2000 takes the failure display and records nothing; every other
        // value counts as success.
        if( result == 2000 ) {
            result01.setImageResource(R.drawable.result00);
            text01.setText("失敗・・・");
            result02.setImageResource(R.drawable.wrong);
            return01.setText("戻る");
        }
        else{
            result01.setImageResource(R.drawable.result00);
            text01.setText("正解!!");
            result02.setImageResource(R.drawable.correct);

            // Each pair of levels shares one preferences key, and the stored stage is only ever
            // raised: with 5 stored, stage 3 leaves 5 in place, while stage 7 writes 7. Levels 10
            // and above that match no case record nothing.
            if( level >= 10 ) {
                switch (level){
                    case 11:
                    case 12:
                        if( data.getInt("LEVEL112", 0) < stage ) {
                            editor.putInt("LEVEL112", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 91:
                    case 92:
                        if( data.getInt("LEVEL102", 0) < stage ) {
                            editor.putInt("LEVEL102", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 101:
                    case 102:
                        if( data.getInt("LEVEL101", 0) < stage ) {
                            editor.putInt("LEVEL101", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 16:
                    case 17:
                        if( data.getInt("LEVEL111", 0) < stage ) {
                            editor.putInt("LEVEL111", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 21:
                    case 22:
                        if( data.getInt("LEVEL110", 0) < stage ) {
                            editor.putInt("LEVEL110", stage);//上書き
                            editor.apply();
                        }break;
                    case 26:
                    case 27:
                        if( data.getInt("LEVEL109", 0) < stage ) {
                            editor.putInt("LEVEL109", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 31:
                    case 32:
                        if( data.getInt("LEVEL108", 0) < stage ) {
                            editor.putInt("LEVEL108", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 41:
                    case 42:
                        if( data.getInt("LEVEL107", 0) < stage ) {
                            editor.putInt("LEVEL107", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 51:
                    case 52:
                        if( data.getInt("LEVEL106", 0) < stage ) {
                            editor.putInt("LEVEL106", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 61:
                    case 62:
                        if( data.getInt("LEVEL105", 0) < stage ) {
                            editor.putInt("LEVEL105", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 71:
                    case 72:
                        if( data.getInt("LEVEL104", 0) < stage ) {
                            editor.putInt("LEVEL104", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 81:
                    case 82:
                        if( data.getInt("LEVEL103", 0) < stage ) {
                            editor.putInt("LEVEL103", stage);//上書き
                            editor.apply();
                        }
                        break;
                    default:
                        break;
                }
            }
            else if( level >= 1 ) {
                switch (level){
                    case 1:
                        if( data.getInt("LEVEL00", 0) < stage ) {
                            editor.putInt("LEVEL00", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 2:
                        if( data.getInt("LEVEL01", 0) < stage ) {
                            editor.putInt("LEVEL01", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 3:
                        if( data.getInt("LEVEL02", 0) < stage ) {
                            editor.putInt("LEVEL02", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 4:
                        if( data.getInt("LEVEL03", 0) < stage ) {
                            editor.putInt("LEVEL03", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 5:
                        if( data.getInt("LEVEL04", 0) < stage ) {
                            editor.putInt("LEVEL04", stage);//上書き
                            editor.apply();
                        }
                        break;
                    case 6:
                        if( data.getInt("LEVEL05", 0) < stage ) {
                            editor.putInt("LEVEL05", stage);//上書き
                            editor.apply();
                        }
                        break;
                    default:
                        break;
                }
            }
            else if( level == 0 ) {
                if (helper == null) {
                    helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset,
                            DBinsert);
                }
                // maxnumber must be set here, before getcleardata, setcleardata and gethyokadata
                // run, because all three size their arrays from it.
                list = helper.executeSQL("select * from mondai order by CAST(filename AS int) asc;");
                maxnumber = list.size();
                boolean[] clear = getcleardata(data.getString("ORIGINCLEAR2",""));

                // stage is 1-based, so puzzle 1 sets bit 0; a stage of 0 or above maxnumber throws
                // ArrayIndexOutOfBoundsException.
                clear[stage-1] = true;
                // The bitset is stored in the Arrays.toString form, for example "[5, 0]", which is
                // the format getcleardata parses back.
                editor.putString("ORIGINCLEAR2", Arrays.toString(setcleardata(clear)));
                editor.apply();

                // Both strings hold one digit per puzzle: ORIGINHYOKA2 is the current rating and
                // TRANSHYOKA2 the copy confirmed by the last successful send.
                hyokadata = gethyokadata(data.getString("ORIGINHYOKA2",""));
                transdata = gethyokadata(data.getString("TRANSHYOKA2",""));


                // Each position gets a code for the move from the sent value to the current one:
                // sent 1 now 2 gives 1, sent 1 now 0 gives 2, sent 0 now 2 gives 3, sent 2 now 1
                // gives 4, sent 2 now 0 gives 5, and sent 0 now 1 gives 6. Equal values, or pairs
                // outside 0 to 2, give 0.
                if( hyokadata.length >= transdata.length ) {
                    senddata = hyokadata.clone();
                    for (int s = 0; s < transdata.length; s++) {
                        if (hyokadata[s] != transdata[s]) {
                            if (transdata[s] == 1 && hyokadata[s] == 2) {
                                senddata[s] = 1;
                            }
                            else if (transdata[s] == 1 && hyokadata[s] == 0) {
                                senddata[s] = 2;
                            }
                            else if (transdata[s] == 0 && hyokadata[s] == 2) {
                                senddata[s] = 3;
                            }
                            else if (transdata[s] == 2 && hyokadata[s] == 1) {
                                senddata[s] = 4;
                            }
                            else if (transdata[s] == 2 && hyokadata[s] == 0) {
                                senddata[s] = 5;
                            }
                            else if (transdata[s] == 0 && hyokadata[s] == 1) {
                                senddata[s] = 6;
                            }
                            else {
                                senddata[s] = 0;
                            }
                        } else {
                            senddata[s] = 0;
                        }
                    }
                }
                else{
                    // Sizes the codes to maxnumber, applies the same mapping over the transdata
                    // range, and leaves 0 for every later position.
                    senddata = new int[maxnumber];
                    for (int s = 0; s < transdata.length; s++) {
                        if (hyokadata[s] != transdata[s]) {
                            if (transdata[s] == 1 && hyokadata[s] == 2) {
                                senddata[s] = 1;
                            }
                            else if (transdata[s] == 1 && hyokadata[s] == 0) {
                                senddata[s] = 2;
                            }
                            else if (transdata[s] == 0 && hyokadata[s] == 2) {
                                senddata[s] = 3;
                            }
                            else if (transdata[s] == 2 && hyokadata[s] == 1) {
                                senddata[s] = 4;
                            }
                            else if (transdata[s] == 2 && hyokadata[s] == 0) {
                                senddata[s] = 5;
                            }
                            else if (transdata[s] == 0 && hyokadata[s] == 1) {
                                senddata[s] = 6;
                            }
                            else {
                                senddata[s] = 0;
                            }
                        } else {
                            senddata[s] = 0;
                        }
                    }
                    for (int s = transdata.length; s < senddata.length; s++) {
                        senddata[s] = 0;
                    }


                }
                // The request goes out only when at least one value changed.
                boolean changed = false;
                // The codes are joined as digits in puzzle order, for example codes 0, 3, 0 give
                // "030".
                sendstr = "";
                for( int s = 0; s < senddata.length; s++ ){
                    sendstr = sendstr + senddata[s];
                    if( senddata[s] != 0 ){
                        changed = true;
                    }
                }
                Log.d("sendstr", "" + sendstr);
                if( changed == true ){
                    // The task gets the endpoint and the code string; its listener stores the
                    // current ratings as the new sent copy only on success, so a failed send is
                    // diffed again next time.
                    extask01 = new ExecTask();
                    extask01.setListener(createListener());
                    extask01.execute("https://server.example/keshimasu/regist_keshimasu_hyoka.html", sendstr);
                }
            }




            // Stages leaving 7 mod 8 (7, 15, 23 and so on) ask for a rating until HYOKA is 1.
            // Because this is an else-if chain, at most one dialog appears per result.
            if( (stage%8 == 7) && (data.getInt("HYOKA", 0) != 1)){
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setView(R.layout.rank_dialog)
                    .setTitle("お願い")
                    .setMessage("アプリ評価☆☆☆☆☆をお願いします。☆を設定しOKを押してください。")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The rating bar lives in the dialog's custom layout, so it can only
                            // be found through alertDialog once that dialog has been shown.
                            dialog_ratingbar = alertDialog.findViewById(R.id.dialog_ratingbar);
                            float ratingchecker = dialog_ratingbar.getRating();
                            Log.d(">>>>>","rathing"+ratingchecker);

                            // Four or five stars set HYOKA and open the review page from getURL.
                            // Zero stars leave HYOKA unset, so the prompt returns at the next
                            // matching stage. One to three stars only thank the player and set
                            // HYOKA.
                            if (ratingchecker == 5 || ratingchecker == 4) {
                                Toast toast = Toast.makeText(getActivity().getApplicationContext(), "サイトへの評価もお願いします", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                editor.putInt("HYOKA", 1);
                                editor.apply();
                                //***評価ページへ***//
                                Uri uri = Uri.parse(getURL());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            else if (ratingchecker == 0) {
                                Toast toast = Toast.makeText(getActivity().getApplicationContext(), "次回評価をお願いします。", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            else {
                                Toast toast = Toast.makeText(getActivity().getApplicationContext(), "ありがとうございました。", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                editor.putInt("HYOKA", 1);
                                editor.apply();
                            }

                        }
                    } )
                    .show();
            }
            else if( (stage%16 == 9) && (data.getInt(getString(R.string.recomtime), 0) != Integer.parseInt(getToday()) ) && ((data.getInt(getString(R.string.recomflag), 0) % 2 < 1)) ){
                //***推薦（大人気アプリ　漢字ナンクロ５）***//
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("アプリ紹介")
                        .setMessage("大人気アプリ「漢字ナンクロ」の第五段がリリースされました。問題数300問以上の圧倒的ボリュームです。よろしければインストールしてみてください。")
                        .setPositiveButton("インストールする", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Adding 1 sets bit 0, so this prompt's condition fails from then
                                // on; for example, 2 becomes 3 and 3 % 2 is 1.
                                editor.putInt(getString(R.string.recomflag), data.getInt(getString(R.string.recomflag), 0) + 1);
                                editor.apply();
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=jp.elletor.kanjinankuro05");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);

                            }
                        })
                        .setNegativeButton( "今はしない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                alertDialog.dismiss();
                            }
                        })
                        .setNeutralButton( "今日は表示しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                // The neutral button stores today's date as an eight-digit integer
                                // from getToday. Both recommendation prompts compare against this
                                // same key, so either one is silenced for the rest of the day.
                                editor.putInt(getString(R.string.recomtime), Integer.parseInt(getToday()));
                                editor.apply();
                            }
                        })
                        .show();
            }
            else if( (stage%16 == 13) && (data.getInt(getString(R.string.recomtime), 0) != Integer.parseInt(getToday()) ) && ((data.getInt(getString(R.string.recomflag), 0) % 4 < 2)) ){
                //***推薦（謎漢字アプリ）***//
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("アプリ紹介")
                        .setMessage("「豚汁果結煮物実青肉」の漢字の中から２つを使って二字熟語を作ろう！！あなたは何個作ることができる？？\n\n例：豚汁,果汁,果物...\n\n気になる人はアプリをチェック！！")
                        .setPositiveButton("インストールする", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editor.putInt(getString(R.string.recomflag), data.getInt(getString(R.string.recomflag), 0) + 2);
                                editor.apply();
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=jp.elletor.jukugotime001");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);

                            }
                        })
                        .setNegativeButton( "今はしない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                alertDialog.dismiss();
                            }
                        })
                        .setNeutralButton( "今日は表示しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                editor.putInt(getString(R.string.recomtime), Integer.parseInt(getToday()));
                                editor.apply();
                            }
                        })
                        .show();
            }
        }

        // On tap, inform starts with the current level and stage and a result of 0; after a
        // success the stage moves on by one, while a failure replays the same stage.
        return01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Base001Activity activity = (Base001Activity) getActivity();
                String[] sdata1;
                if (activity != null) {
                    int[] inform = new int[]{level, stage, 0};
                    if( result != 2000 ) {
                        inform[1] += 1;
                    }

                    // Levels at or above 10 are read from the kanken table in pairs. A level with
                    // level % 5 == 1 pairs with the next level, and any other level pairs with the
                    // previous one; for example, 16 pairs with 17, and 12 pairs with 11.
                    if (level >= 10) {
                        if (helper == null) {
                            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset,
                                    DBinsert);
                        }
                        if( level%5 == 1 ){
                            sql = "select count(*) from kanken WHERE level = " + level + " OR level = " + (level+1) + ";";
                            dbdata = helper.executeSQL(sql);
                        }
                        else{
                            sql = "select count(*) from kanken WHERE level = " + (level-1) + " OR level = " + level + ";";
                            dbdata = helper.executeSQL(sql);
                        }
                        // The row count of the pair is compared with the 1-based target stage.
                        // Only when that stage exists is the combined row list loaded and indexed
                        // at inform[1] - 1.
                        if( Integer.parseInt(dbdata.get(0)[0]) >= inform[1] ){
                            if( level%5 == 1 ){
                                sql = "select filename,mondai1,mondai2,mondai3,mondai4,"
                                        +"jukugo01,jukugo02,jukugo03,jukugo04,jukugo05,jukugo06,jukugo07,jukugo08,jukugo09,jukugo10,"
                                        +"jukugo11,jukugo12,jukugo13,jukugo14,jukugo15 "
                                        +"from kanken WHERE level = " + level + " OR level = " + (level+1) + ";";
                            }
                            else{
                                sql = "select filename,mondai1,mondai2,mondai3,mondai4,"
                                        +"jukugo01,jukugo02,jukugo03,jukugo04,jukugo05,jukugo06,jukugo07,jukugo08,jukugo09,jukugo10,"
                                        +"jukugo11,jukugo12,jukugo13,jukugo14,jukugo15 "
                                        +"from kanken WHERE level = " + (level-1) + " OR level = " + level + ";";
                            }
                            Log.d("sql>>>", "" + sql);
                            dbdata = helper.executeSQL(sql);
                            sdata1 = dbdata.get(inform[1]-1);
                            // The chosen row's own level is looked up by filename, so inform[0]
                            // carries the level the row belongs to within the pair.
                            sql = "select level from kanken WHERE filename = " + sdata1[0] + ";";
                            Log.d("sql>>>", "" + sql);
                            dbdata = helper.executeSQL(sql);

                            inform[0] = Integer.parseInt(dbdata.get(0)[0]);
                            activity.changeview(2, sdata1, inform);
                        }
                        else{//カンケン終わり
                            sdata1 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "", "", ""};
                            activity.changeview4(1, sdata1, inform);
                        }
                    }
                    else if( level == 0 ){//オリジナル終わり
                        activity.changeview2(1, new String[]{"", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", ""}, inform);
                    }
                    else {
                        if (helper == null) {
                            helper = new DBHelper(getActivity().getApplicationContext(), DBversion, DBasset,
                                    DBinsert);
                        }
                        sql = "select count(*) from official0" + inform[0] + ";";
                        dbdata = helper.executeSQL(sql);
                        if( Integer.parseInt(dbdata.get(0)[0]) >= inform[1] ){
                            sql = "select * from official0" + inform[0] + " WHERE filename = " + inform[1] + ";";
                            Log.d("sql>>>", stage + "->" + sql);
                            dbdata = helper.executeSQL(sql);
                            activity.changeview(2, dbdata.get(0), inform);
                        }
                        else{
                            sdata1 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "", "", ""};
                            // When the next stage exceeds the table's row count, changeview
                            // receives mode 1 with 28 empty strings.
                            activity.changeview(1, sdata1, inform);
                        }
                    }
                }
            }
        });

    }

    //***サーバーからデータを受け取る***//
    private ExecTask.Listener createListener() {
        // Only the success callback is given. It logs the reply and saves hyokadata, the ratings
        // read when the diff was built, so the next diff is taken against them.
        return new ExecTask.Listener() {
            @Override
            public void onSuccess(String str) {
                Log.d(">>>", "" + str);
                editor.putString("TRANSHYOKA2", sethyokadata(hyokadata));
                editor.apply();

            }
        };
    }

    /**
     * The string is parsed from the "[a, b, ...]" form into bytes, where bit i % 8 of byte i / 8
     * marks puzzle i as cleared. For example, "[5]" with maxnumber 4 gives true, false, true,
     * false. An empty string gives all false, and positions beyond the stored bytes are false. A
     * byte with bit 7 set is stored as a negative number, such as -128; sign extension keeps that
     * bit after the mask, so the test still holds.
     */
    private boolean[] getcleardata(String cleardata){
        Log.d("getcleardata", "" + cleardata);
        byte[] bytes = new byte[0];
        if( cleardata.length() != 0 ) {
            cleardata = cleardata.substring(1, cleardata.length()-1);
            String[] bytearray = cleardata.split(", ");

            bytes = new byte[bytearray.length];
            for (int i = 0; i < bytearray.length; i++) {
                bytes[i] = Byte.parseByte(bytearray[i]);
            }
        }

        boolean[] cleardata2 = new boolean[maxnumber];
        for( int i = 0; i < maxnumber; i++){
            if( i < bytes.length*8 ){
                if((bytes[i/8] & (int)Math.pow(2,i%8)) == (int)Math.pow(2,i%8)){
                    cleardata2[i] = true;
                }
                else{
                    cleardata2[i] = false;
                }
            }
            else{
                cleardata2[i] = false;
            }
        }

        return cleardata2;
    }

    /**
     * The array holds ceil(maxnumber / 8) bytes, so 10 puzzles need 2. The cast turns 2^7 into
     * -128, which still sets only bit 7 because each bit is added at most once. cleardata must be
     * at least maxnumber long.
     */
    private byte[] setcleardata(boolean[] cleardata){
        byte[] bytes = new byte[(maxnumber-1)/8+1];
        for( int i = 0; i < bytes.length; i++){
            bytes[i] = 0;
        }
        for( int i = 0; i < maxnumber; i++){
            if( cleardata[i] == true ){
                bytes[i/8] += (byte)Math.pow(2,i%8);
            }
        }

        return bytes;
    }

    /**
     * Each character becomes one rating, and the result is always maxnumber long. For example,
     * "21" with maxnumber 4 gives 2, 1, 0, 0. A longer string is cut off, and any non-digit
     * character throws NumberFormatException.
     */
    private int[] gethyokadata(String hyokadata){
        int[] hyokadata2 = new  int[maxnumber];

        for( int i = 0; i < maxnumber; i++){
            if( i < hyokadata.length() ){
                hyokadata2[i] = Integer.parseInt(hyokadata.substring(i,i+1));
            }
            else{
                hyokadata2[i] =  0;
            }
        }

        return hyokadata2;
    }

    /**
     * Joins the values back into a digit string. Values from gethyokadata are single digits, so
     * this round-trips with it, and the string keeps one character per puzzle.
     */
    private String sethyokadata(int[] hyokadata){

        String hyokadata2 = "";
        for( int i = 0; i < hyokadata.length; i++){
            hyokadata2 += hyokadata[i];
        }

        return hyokadata2 ;
    }

    /**
     * Returns the yyyyMMdd form of the current date; callers parse it with Integer.parseInt, which
     * eight digits fit in.
     */
    private String getToday(){
        Date date = new Date();
        SimpleDateFormat sdf
                = new SimpleDateFormat( "yyyyMMdd", Locale.getDefault() );
        return sdf.format(date);
    }

    /**
     * Fixed review address opened by the four- and five-star branch of the rating dialog.
     */
    public String getURL(){
        return "https://bit.ly/345ZpmM";
    }

}
