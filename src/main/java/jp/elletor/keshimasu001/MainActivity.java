/*
 * Builds the app's main menu screen and keeps the local puzzle database in step with a remote
 * server before the buttons are shown. onCreate opens the database through DBHelper, sums the
 * ratings of the user's own puzzles, and loads the mondai table. It then starts a chain of up to
 * three ExecTask downloads, and the listener from createListener advances through them with the
 * async counter: new rows are inserted, existing rows are updated and the update time is stored,
 * and then a user id is requested if none is stored. The menu buttons stay hidden until that
 * second stage succeeds or a 3.5 second timer fires. The buttons then start Base001Activity or
 * Make001Activity with state/param extras, or show help, settings and share dialogs. These share
 * the fields str, alertDialog, intent, helper and the "DataSave" preferences.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
	AlertDialog alertDialog;
	Intent intent;
	Date date;
	private ExecTask extask01;
	/**
	 * The comparison in debug() is a strict greater-than, so the puzzle with this exact number is
	 * itself skipped.
	 */
	int debuglimit=3938;//デバッグ調査の対象とする問題番号(filename)の下限

	int requestCode=0;
	int userid=0;
	int operate=0;
	/**
	 * Summed in onCreate and read by buttonviewon; a total of -20 or lower hides start05 and
	 * start06.
	 */
	int hyokasum=0;
	/**
	 * Row count of mondai taken at startup, before any downloaded rows are inserted; it is sent
	 * with the second update request.
	 */
	int updatelimit=0;

	String str="";
	ArrayList<String[]> list;
	ArrayList<String[]> listitem;
	ArrayList<String[]> clear;
	ArrayList<String[]> clear2;
	ArrayList<String[]> dbdata1;
	ArrayList<String[]> dbdata2;
	ArrayList<String[]> dbdata3;
	ArrayList<String[]> hyokalist;
	/**
	 * Filled from the <p> payloads of a server reply; the insert stage only appends to it, and the
	 * update stage clears it before refilling.
	 */
	ArrayList<String> updateData = new ArrayList<>();

	Button comment01;
	Button exit01;
	Button start01;
	Button start02;
	Button start03;
	Button start04;
	Button start05;
	Button start06;
	Button setting;
	Button setumei;

	ImageView title01;
	private DBHelper helper;

	ImageView image00;
    ImageButton twitter01;

    private AdView mAdView;

	SharedPreferences data;
	SharedPreferences.Editor editor;

	/**
	 * Item index 0 shows help, indexes 1 to 12 start a time attack with param index+1, and the
	 * last item, index 13, falls to the switch's default branch.
	 */
	String[] timeattacklevels ={
			"◎はじめにお読みください",
			"①３文字：漢検10級レベル",
			"②３文字：漢検9級レベル",
			"③３文字：漢検8級レベル",
			"④３文字：漢検7級レベル",
			"⑤３文字：漢検6級レベル",
			"⑥３文字：漢検5級レベル",
			"⑦３文字：漢検4級レベル",
			"⑧３文字：漢検3級レベル",
			"⑨３文字：漢検準2級レベル",
			"⑩３文字：漢検2級レベル",
			"⑪３文字：漢検準1級レベル",
			"⑫３文字：漢検1級レベル",
			"やめる"
	};
	/**
	 * Only element 0 is ever read; it holds the LEVEL01 preference, defaulting to 0.
	 */
	ArrayList<Integer> levelrecord =new ArrayList<Integer>();

	String[] menulist1 ={
			"遊び方",
			"みんなの問題について",
			"タイムアタックについて",
			"入力方法について",
			"バージョン確認"
	};
	/**
	 * Stage counter for createListener: 0 is the insert download, 1 is the update download and 2
	 * is the user id download; each stage sets the next value before starting the next task.
	 */
	int async=0;
	String DBasset;
	String DBinsert;
	private  int DBversion;

	int width=0;
	int height=0;

	private  DBHelper  helper_old ;

	@Override protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView(R.layout.activity_main );
		instance = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
				.build();
        mAdView.loadAd(adRequest);

		// The db_version string resource must hold a plain integer, or parseInt throws at startup.
		DBversion= Integer.parseInt(this.getString(R.string.db_version));
		DBasset=this.getString(R.string.db_asset);
		DBinsert=this.getString(R.string.db_insert);

		image00 =findViewById(R.id.image00);
        twitter01 =findViewById(R.id.twitter01);
		comment01 =findViewById(R.id.comment01);
		exit01 =findViewById(R.id.exit01);
		title01 =findViewById(R.id.title01);
		start01 =findViewById(R.id.start01);
		start02 =findViewById(R.id.start02);
		start03 =findViewById(R.id.start03);
		start04 =findViewById(R.id.start04);
		start05 =findViewById(R.id.start05);
		start06 =findViewById(R.id.start06);
		setting =findViewById(R.id.setting);
		setumei =findViewById(R.id.setumei);

		date =new Date();
		// The same "DataSave" file is reopened by getTime and setTime, so all three read and write
		// the same keys.
		data = getSharedPreferences("DataSave", Context.MODE_PRIVATE);
		editor= data.edit();

		// With beginerlimit 20, a recorded value of 20 or less restyles start04 and keeps it
		// locked, and 21 or more unlocks the level list in its click handler; for example 20 is
		// locked and 21 opens the list.
		levelrecord.add(data.getInt("LEVEL01", 0));//（記録）
		int beginerlimit=20;
		if (levelrecord.get(0)<=beginerlimit) {
			start04.setBackgroundResource(R.drawable.button04);
			start04.setText("タイムアタック　　");
		}

		//データベースヘルパーのインスタンス生成
        helper = new DBHelper(getApplicationContext(),DBversion,DBasset,DBinsert);
		// An IOException only shows a toast and startup continues with whatever database exists;
		// an SQLException is rethrown and ends onCreate.
		try{
			//データベースの新規作成
			helper.createEmptyDataBase();
		}catch(IOException e){
			Toast.makeText(this, "データベースが作成できませんでした。", Toast.LENGTH_SHORT).show();
		}catch(SQLException e){
			throw e;
		}
		// A USERID of 0 means no id has been assigned yet; stage 2 of the download chain fills it
		// in.
		userid=data.getInt("USERID", 0);
		if (userid!=0){
			try{
				if (helper==null) helper = new DBHelper(getApplicationContext(),DBversion,DBasset,DBinsert);
				// Totals are collected from the hyoka rows whose filename belongs to a puzzle in
				// mondai with this userid; the first column of each row is parsed as an int, and a
				// non-numeric value stops the loop and is logged, leaving a partial sum.
				String tmpstr="SELECT total FROM hyoka WHERE filename IN (SELECT filename FROM mondai WHERE userid = "+userid+");";
				hyokalist=helper.executeSQL(tmpstr);
				for(int i=0;i<hyokalist.size();i++){
					hyokasum+=Integer.parseInt(hyokalist.get(i)[0]);
				}
				Log.d("hyokasum>>>",userid+","+hyokasum);
				// The preference under R.string.yourhyoka is written as 0 here; the computed
				// hyokasum stays only in the field.
				editor.putInt(getString(R.string.yourhyoka),0);
				editor.apply();
			}catch(Exception e){
				Log.d("Exception>>>",""+e);
			}
		}

		if (helper==null) helper = new DBHelper(getApplicationContext(),DBversion,DBasset,DBinsert);
		// Every puzzle row ordered by filename; the size is sent to the server as the second
		// argument of the first request.
		list=helper.executeSQL("select * from mondai order by filename asc;");
		updatelimit=list.size();

		async=0;
		extask01 = new ExecTask();
		extask01.setListener(createListener());
		// Stage 0 of the download chain begins here while every menu button is hidden.
		extask01.execute("https://updates.example/update_keshimasu.html",""+list.size());
		buttonviewon(false);

		// The buttons are shown after 3500 ms whatever the network does, so a slow or failed
		// download cannot leave the menu hidden; a successful update stage may show them sooner.
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override public void run() {
				buttonviewon(true);
			}
		}, 3500);

		comment01.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			str="読みの追加をご希望の場合は、辞書等で確認した後に投稿をお願いします。\n";
			str=str+"(スマホで漢字変換が出来る場合でも誤読等が含まれている場合があります。)";
			alertDialog = new AlertDialog.Builder(MainActivity.this)
					.setTitle("お願い")
					.setMessage(str)
					.setPositiveButton("投稿する", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							//アラートを閉じる
							alertDialog.dismiss();

							Uri uri = Uri.parse("https://forms.example/request");
							Intent i = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(i);

						}
					})  //setPositiveButton
					.setNegativeButton("やめる", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							alertDialog.dismiss();
						}
					}) //setNegativeButton
					.show();

		}});
		// Every launch from this screen uses request code 1000; onActivityResult does not check
		// the code.
		start01.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            intent = new Intent(getApplication(),Base001Activity.class);
			intent.putExtra("state",1);
			startActivityForResult(intent,1000);
		}});

		start02.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            intent = new Intent(getApplication(),Base001Activity.class);
			intent.putExtra("state",4);
			intent.putExtra("param",1);
			startActivityForResult(intent,1000);
		}});

		start03.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            intent = new Intent(getApplication(),Base001Activity.class);
			intent.putExtra("state",2);
			startActivityForResult(intent,1000);
		}});

		// Uses the same beginerlimit of 20 as onCreate; the value is read from levelrecord at
		// click time.
		start04.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {

			//操作可否
			if (levelrecord.get(0)>beginerlimit) {
				alertDialog = new AlertDialog.Builder( MainActivity.this )
						.setTitle( "レベル選択(ベータ版)" )
						.setCancelable( true )
						.setItems( timeattacklevels, new DialogInterface.OnClickListener() {

							@Override
							public void onClick( DialogInterface dialog, int which ) {

								// Item n from 1 to 12 starts state 3 with param n+1; for example
								// item 1 sends param 2 and item 12 sends param 13. start06 uses
								// state 3 with param 1 for its own mode.
								switch ( which ) {
									case 0:
										str = "これはベータ版です。";
										str += "今後、難度調整や読み追加などの改善等を行っていきますのでベータ版として";
										str += "理解して遊べる方のみプレーをお願いします。";
										str += "問題がありましたらトップページからご意見ください。\n";
										str += "\n";
										str += "[遊び方]\n";
										str += "タイムアタックでは読みを入力せずに読みが３文字となる漢字を選択するだけで漢字を消すことができます。";
										str += "漢字を消すと上から漢字がどんどん落ちてきます。";
										str += "漢字を正しく消すと+3秒、間違うと-3秒、ヒントを使うと-5秒の時間が増減します。";
										str += "漢字を消すとポイントが増えます。";
										str += "時間が０になると終了となります。";
										alertDialog = new AlertDialog.Builder( MainActivity.this )
												.setTitle( "タイムアタックについて" )
												.setMessage( str )
												.setPositiveButton("OK", new DialogInterface.OnClickListener(){
													public void onClick(DialogInterface dialog, int which){

														alertDialog.dismiss();

													}
												})  //setPositiveButton
												.show();
										break;

									case 1:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 2);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 2:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 3);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 3:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 4);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 4:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 5);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 5:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 6);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 6:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 7);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 7:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 8);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 8:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 9);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 9:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 10);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 10:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 11);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 11:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 12);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									case 12:
										intent = new Intent(getApplication(),Base001Activity.class);
										intent.putExtra("state", 3);
										intent.putExtra("param", 13);
										requestCode=1000;
										startActivityForResult(intent,requestCode);
										break;

									//終了(ダイアログ消す)
									default:
										alertDialog.dismiss();
										break;

								}

							}
						} )
						.show();
				//スクリーンサイズの取得
				int[] size = getScreenSize();
				//アラートの座標＆サイズ指定
				WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
				lp.gravity = Gravity.TOP;//表示位置指定
				lp.width = size[0];
				lp.height = size[1] * 8 / 10;
				alertDialog.getWindow().setAttributes(lp);
			}else{
				str = "本ゲームは、本編をクリアした後に開放されます。";
				alertDialog = new AlertDialog.Builder( MainActivity.this )
						.setTitle( "確認" )
						.setMessage( str )
						.setPositiveButton("OK", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which){

								alertDialog.dismiss();

							}
						})  //setPositiveButton
						.show();

			}

		}});

		start05.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			// USERID is re-read on each click, because stage 2 of the download may have stored an
			// id after onCreate ran.
			userid=data.getInt("USERID", 0);
			if (userid==0) {
				alertDialog = new AlertDialog.Builder( MainActivity.this )
						.setTitle( "確認" )
						.setMessage( "このコンテンツは開放されていません。ゲームを進めると開放できます。" )
						.setNegativeButton("OK", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which){

								alertDialog.dismiss();

							}
						})  //setNegativeButton
						.show();

			}else {
				intent = new Intent(getApplication(), Make001Activity.class);
				intent.putExtra("state", 1);
				startActivityForResult(intent, 1000);
			}
		}});
		start06.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            intent = new Intent(getApplication(),Base001Activity.class);
			intent.putExtra("state", 3);
			intent.putExtra("param", 1);
			startActivityForResult(intent,1000);

		}});
		// The stored flags are copied into setItem, and the checkbox dialog edits that array in
		// place. Only OK writes the flags back, so dismissing the dialog leaves the preferences
		// unchanged, and the next open reloads setItem from them.
		setting.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			setItem[0] = data.getBoolean(getString( R.string.setting01), false);
			setItem[1] = data.getBoolean(getString( R.string.setting02), false);
			alertDialog = new AlertDialog.Builder( MainActivity.this )
					.setTitle( "設定" )
					.setMultiChoiceItems(
							setlist, setItem,
							new DialogInterface.OnMultiChoiceClickListener() {

								@Override
								public void onClick( DialogInterface dialog, int which, boolean isChecked ) {
										setItem[which] = isChecked;
								}
							} )
					.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							alertDialog.dismiss();

							editor.putBoolean( getString( R.string.setting01),setItem[0]);
							editor.putBoolean( getString( R.string.setting02),setItem[1]);
							editor.apply();

						}
					})  //setPositiveButton
					.show();

		}});
		setumei.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			alertDialog = new AlertDialog.Builder( MainActivity.this )
					.setTitle( "" )
					.setCancelable( true )
					.setItems( menulist1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialog, int which ) {
							switch ( which ) {
								case 0:
									str="【クリア条件】\n上部にある全てのマスの漢字を消すと自動的にクリアとなります。\n";
									str=str+"【操作方法】\n①上部にある漢字の中から、「左→右方向」か「上→下方向」で読みが指定された文字数(3文字or4文字)となるような漢字をなぞって選択します。\n";
									str=str+"(斜めや階段状に選択することはできません。)\n";
									str=str+"②なぞり終えると、下に入力画面が出ますので、選択した漢字の読みを入力します(入力方法はトップページで選択できます)\n";
									str=str+"③読みを入力すると、合否を判定します\n";
									str=str+"④合っていた場合は、その漢字が消えて、上の漢字が下へと落ちてきます\n";
									str=str+"⑤このように漢字を消していき、最後の漢字を消すと終了です\n";
									str=str+"⑥行き詰まった場合は、最初からヒント通りに解いてみましょう。\n";
									str=str+"⑦読みが合っているはずなのに正解にならない場合は、トップページから申請をお願いします";
									alertDialog = new AlertDialog.Builder( MainActivity.this )
											.setTitle( "遊び方" )
											.setMessage( str )
											.setPositiveButton("OK", new DialogInterface.OnClickListener(){
												public void onClick(DialogInterface dialog, int which){
													alertDialog.dismiss();
												}
											})  //setPositiveButton
											.show();
									// The dialog window exists only after show(); its height is
									// set to 60% of the usable screen height.
									alertDialog.getWindow().setLayout(getScreenSize()[0], (int) ( getScreenSize()[1] * 0.6));
									break;
								case 1:
									str = "「みんなの問題に挑戦」の問題は「みんなの問題を作成」より各ユーザが作成したものです。";
									str += "基本的な読みはユーザが作成していますので、ごく稀に正しくない読みが";
									str += "クリア条件となる場合があります。";
									str += "見つけられましたらトップページより申請をお願いします。";
									str += "\n\n";
									str += "問題の良/悪は左上の「認定」マークの有無と、右側中央の総合評価で判断してください。";
									str += "認定マークのあるものは、読み方が登録されている熟語を使って問題が作成されていることを示しています。";
									str += "良作問題を遊ぶには、フィルター機能で総合評価の良い問題だけを表示したり、";
									str += "中央の作者名をタップして同じ作者が作った問題を選択したり、";
									str += "作者名の横に表示される王冠をタップして順位の高いもので選択してください。";

									alertDialog = new AlertDialog.Builder( MainActivity.this )
											.setTitle( "みんなの問題について" )
											.setMessage( str )
											.setPositiveButton("OK", new DialogInterface.OnClickListener(){
												// The listener is empty because an AlertDialog
												// button closes its dialog by itself after the
												// click.
												public void onClick(DialogInterface dialog, int which){
												}
											})  //setPositiveButton
											.show();
									alertDialog.getWindow().setLayout(getScreenSize()[0], (int) ( getScreenSize()[1] * 0.6));
									break;
								case 2:
									str = "「タイムアタック」は制限時間内にいくつ漢字を消せるかを競うゲームです。";
									str += "正しく漢字を選択すると漢字が消えて点数が増えますのでハイスコアを目指しましょう。";
									str += "なお、漢字を選択する際には読みを入力する必要はありません。";
									str += "また、制限時間を過ぎるとゲームオーバーとなります。";
									alertDialog = new AlertDialog.Builder( MainActivity.this )
											.setTitle( "タイムアタックについて" )
											.setMessage( str )
											.setPositiveButton("OK", new DialogInterface.OnClickListener(){
												public void onClick(DialogInterface dialog, int which){
												}
											})  //setPositiveButton
											.show();
									break;
								case 3:
									str = "本アプリでは、標準入力とカスタマイズ入力の２種類の入力方法があります。";
									str += "標準入力では予測変換機能がひらがなで埋め尽くされるといった弊害があるため";
									str += "カスタマイズ入力をおすすめしています。";
									str += "カスタマイズ入力に変更したい場合は、設定ボタンを押下して";
									str += "「カスタマイズ入力にする」にチェックを入れてください。";
									alertDialog = new AlertDialog.Builder( MainActivity.this )
											.setTitle( "入力方法について" )
											.setMessage( str )
											.setPositiveButton("OK", new DialogInterface.OnClickListener(){
												public void onClick(DialogInterface dialog, int which){
												}
											})  //setPositiveButton
											.show();
									break;

								case 4:
									// getVersionName returns null when the package lookup fails,
									// which shows as "Version:null".
									str = "Version:" + getVersionName();
									str = str + "\n";
									str = str + "";
									alertDialog = new AlertDialog.Builder( MainActivity.this )
											.setTitle( "バージョン確認" )
											.setMessage( str )
											.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
												public void onClick( DialogInterface dialog, int which ) {
												}
											} )  //setPositiveButton
											.show();

									break;
							}

						}
					} )
					.show();

		}});
		twitter01.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
			// Any nonzero value in the debug string resource runs the database check instead of
			// sharing; a non-numeric value throws here.
			if (Integer.parseInt(getString( R.string.debug))!=0)
			{
				// デバッグ実行
				debug();
			}else{
				// 通常実行
				String str;
				str=getMessage();
				shareWith("twitter", "漢字ケシマス", str);

				// Info<<変数のサイズ
				Log.d("message>>",str+"\n"+str.length()+"/"+140+"文字");
				// Keeps only the yyyyMMdd part of the yyyyMMddHHmmss timestamp as the last share
				// day.
				editor.putString("TODAY", getToday().substring(0, 8));
				editor.apply();
			}
		}});
        exit01.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            // finishAndRemoveTask exists only from API 21, so older devices get just a finish
            // option.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
			alertDialog = new AlertDialog.Builder( MainActivity.this )
					.setTitle( "確認" )
					.setMessage( "アプリを終了します。よろしいですか？" )
					.setPositiveButton( "終了する", new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialog, int which ) {
							finish();
						}
					} )
					.setNeutralButton( "終了しない", new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialog, int which ) {
							alertDialog.dismiss();
						}
					} )
					.show();
            }else{
            	alertDialog = new AlertDialog.Builder( MainActivity.this )
						.setTitle( "確認" )
						.setMessage( "アプリを終了します。よろしいですか？" )
						.setPositiveButton( "終了＆タスク削除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog, int which ) {
								finishAndRemoveTask();
							}
						} )
						.setNegativeButton( "終了", new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog, int which ) {
								finish();
							}
						} )
						.setNeutralButton( "終了しない", new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog, int which ) {
								alertDialog.dismiss();
							}
						} )
						.show();
            }
        }});
		}

	/**
	 * Each stage builds a new ExecTask with a new listener rather than reusing the finished one.
	 * The chain stops at any stage whose reply is 13 characters or shorter, which is the length of
	 * "<body></body>".
	 */
	private ExecTask.Listener createListener() {

		return new ExecTask.Listener() {
			@Override
			public void onSuccess(String result) {
                    //問題の追加→問題の更新→ユーザーIDの取得の順に処理する
					if (async==0){
						// A reply made only of an empty body tag pair has length 13, so it neither
						// inserts rows nor starts the next stage.
						if (result.length()>13) {
							try {
								//タグを削って変数に入れる。
								result = result.substring(result.indexOf("<body>") + 6, result.indexOf("</body>"));
								while (result.length()>0) {
									String tmpstr = result.substring(result.indexOf("<p>") + 3, result.indexOf("</p>"));
									updateData.add(tmpstr);
									result = result.substring(result.indexOf("</p>") + 4);
								}

								// All payloads go into one multi-row statement; for example
								// payloads "a" and "b" give "insert into mondai VALUES(a),(b);".
								// With no payloads, get(-1) throws and the catch logs it.
								String tmpstr="insert into mondai VALUES";
								for(int i=0;i<updateData.size()-1;i++) {
									tmpstr += "(";
									tmpstr+=updateData.get(i);
									tmpstr += "),";
								}
								tmpstr += "(";
								tmpstr+=updateData.get(updateData.size()-1);
								tmpstr += ");";
								helper.executeSQL(tmpstr);

							} catch (Exception e) {
								Log.d("Exception0", "" + e);
							}
							//現状チェックと日付情報更新
							async=1;
							extask01 = new ExecTask();
							extask01.setListener(createListener());
							extask01.execute("https://updates.example/update_keshimasu2.html", getTime() + "," + updatelimit);
						}
					}else if(async==1) {
						Log.d("async=1 >>>>",""+result);
						if (result.length()>13) {
							try {
								result = result.substring(result.indexOf("<body>") + 6, result.indexOf("</body>"));
								updateData.clear();

								while (result.length()>0) {
									String tmpstr = result.substring(result.indexOf("<p>") + 3, result.indexOf("</p>"));
									updateData.add(tmpstr);
									result = result.substring(result.indexOf("</p>") + 4);
								}
								// Each payload is an assignment list whose first item becomes the
								// WHERE condition; for example "filename=5,count=3" gives "UPDATE
								// mondai SET filename=5,count=3 where filename=5;".
								for(int i=0;i<updateData.size();i++) {
									String tmpstr = "UPDATE mondai SET "+updateData.get(i);
									tmpstr += " where "+updateData.get(i).substring(0,updateData.get(i).indexOf(","));
									tmpstr += ";";
									listitem=helper.executeSQL(tmpstr);
								}

								// Reached only when every update statement ran; the stored time
								// and the early button display both depend on that.
								setTime();
								buttonviewon(true);
							} catch (Exception e) {
								Log.d("Exception0", "" + e);
							}
							// The id request runs only when this stage's reply was longer than 13
							// characters and no id is stored yet.
							userid=data.getInt("USERID", 0);
							if (userid==0){
									async=2;
									extask01 = new ExecTask();
									extask01.setListener(createListener());
									extask01.execute("https://updates.example/id_keshimasu.html","");
							}
						}
					}else if(async==2) {
						if (result.length()>13) {
							try {
								// The body text must be a bare integer; any failure is ignored, so
								// USERID stays 0 and the request is repeated on the next launch.
								result=result.substring(result.indexOf("<body>") + 6, result.indexOf("</body>"));
								int newid=Integer.parseInt(result);
								editor.putInt("USERID",newid);
								editor.apply();
							} catch (Exception e) {
							}
						}
					}

			}
		};
	}

	/**
	 * Logs each word/reading pair that appears in a count = 0 puzzle numbered above debuglimit but
	 * is missing from the word table. Pairs start at column 8 and stop before the last two
	 * columns; for a 14-column row only columns 8 to 11 are checked. A pair with both parts empty
	 * is not reported as long as the word table has rows.
	 */
	private void debug(){
		//デバッグ実行
		String[] chkword={"",""};
		Log.d("格納抜け単語調査","開始");

		if (helper==null) helper = new DBHelper(getApplicationContext(),DBversion,DBasset,DBinsert);
		String tmpstr=	"select * from mondai where count = 0 AND CAST(filename AS int) > "+ debuglimit+";";
		dbdata1=helper.executeSQL(tmpstr);
		dbdata2=helper.executeSQL( "select * from word");
		dbdata3=helper.executeSQL( "select plus,minus from hyoka order by CAST(filename AS int) asc;");
		for(int i=dbdata3.size();i<dbdata1.size();i++){
			String[] tmpstr2={"0","0"};
			dbdata3.add(tmpstr2);
		}

		ArrayList<String[]> clone=new ArrayList<>();
		int count=0;
			for(int i=0;i<dbdata1.size();i++){
				for(int k=8;k<dbdata1.get(i).length-2;k+=2){
					chkword[0]=dbdata1.get(i)[k];
					chkword[1]=dbdata1.get(i)[k+1];
					boolean chk=false;
					for(int m=0;m<dbdata2.size();m++){
						if (dbdata2.get(m)[0].equals(chkword[0])&&dbdata2.get(m)[1].equals(chkword[1])) chk=true;
						if (chkword[0].isEmpty()&&chkword[1].isEmpty()) chk=true;
					}
					if (!chk){
						count++;
						clone.add(chkword.clone());
						Log.d("notuse:"+i+"(行"+dbdata1.get(i)[0]+",列"+k+")",chkword[0]+":"+chkword[1]);
					}
				}
			}
		Log.d("格納抜け単語調査","終了:"+count);
	}

	/**
	 * Timestamp to the second as yyyyMMddHHmmss, in the device's default locale.
	 */
	private String getToday() {
	    Date date = new Date();
	    SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyyMMddHHmmss", Locale.getDefault());
	    return simpleDateFormat.format(date);
	}

	/**
	 * Returns the stored UPDATETIME (yyMMddHHmmss) unless it is not later than the db_time
	 * resource, in which case db_time is returned. If either value fails to parse, the stored
	 * string is returned as read.
	 */
	private String getTime(){
		//端末のアップデートタイム
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss",Locale.getDefault());
		data= getSharedPreferences("DataSave", Context.MODE_PRIVATE);
		String strdate = data.getString("UPDATETIME",this.getString(R.string.db_time));
		try {
			if (Long.parseLong(strdate)<=Long.parseLong(this.getString(R.string.db_time))){
				strdate=this.getString(R.string.db_time);
			}
		}catch(Exception e){
			Log.d("Exception:getTime()",""+e);
		}

		return strdate;
	}

	/**
	 * Formats the date field, which was set when onCreate ran, so the stored update time is the
	 * activity's creation time and not the moment the updates finished.
	 */
	private void setTime(){
		//端末のアップデートタイム
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss",Locale.getDefault());
		data= getSharedPreferences("DataSave", Context.MODE_PRIVATE);
		editor= data.edit();
		editor.putString("UPDATETIME",dateFormat.format(date));
		editor.apply();

	}

	/*インテントつき*/

	public void shareWith(final String pkgname,String title,String text) {
		ResolveInfo ri;
		Intent share, startShare;
		List<ResolveInfo> riList;
		final List<Intent> targetShares;
		share = new Intent(Intent.ACTION_SEND).setType("image/png");
		targetShares = new ArrayList<Intent>();

		// 共有できるアプリを取得
		riList = getPackageManager().queryIntentActivities(share, 0);

		for (int i = 0; i < riList.size(); i++) {
			// Intentを生成
			final Intent targetShare;
			ri = riList.get(i);
			targetShare = new Intent(Intent.ACTION_SEND).setType("image/png");

			// アプリを探す
			if (ri.activityInfo.packageName.toLowerCase().contains(pkgname)) {

					targetShare.putExtra(Intent.EXTRA_TEXT, text);
					targetShare.setPackage(ri.activityInfo.packageName);
					targetShares.add(targetShare);

			}
		}
		if (targetShares.isEmpty()) {
			if (pkgname.equals("twitter") ){
				//アプリが無い場合はブラウザで投稿画面を開く
				String tweetUrl = "https://twitter.com/intent/tweet?text=" + text;
				// URLエンコード
				final String encodedStr = tweetUrl.replace("\n", "%0a");
				tweetUrl = "" + encodedStr.replace("#", "%23");
				Uri uri = Uri.parse(tweetUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		} else {
			// chooserに代入
			final Intent chooser;
			// The first target is removed before the rest are passed as initial intents, so it
			// does not appear twice in the chooser.
			chooser = Intent.createChooser(targetShares.remove(0), title);
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,targetShares.toArray(new Parcelable[]{}));
			startActivity(chooser);
		}
	}

	/** ファイルに保存 */
	public void saveFile(String file, String str) {
		// MODE_PRIVATE replaces any earlier content of the file; getBytes uses the platform
		// default charset, which is UTF-8 on Android and matches readFile's decoder.
		try (
				// ファイル出力ストリームの作成
				FileOutputStream fileOutputStream = openFileOutput(
						file,
						Context.MODE_PRIVATE
				)
		) {
			// ファイルに文字列を書き込む
			fileOutputStream.write(str.getBytes());
		} catch (IOException e) {
			 // オープンエラー
			e.printStackTrace();
		}
	}

	/** ファイルから読み込む */
	public String readFile(String file) {
		// Each line overwrites str, so the result is the last line of the file, or null for an
		// empty file or a failed open.
		String str = null;
		try (
			// ファイル入力ストリームの作成
			FileInputStream fileInputStream = openFileInput(file);
			// ファイル読み込み用リーダーの作成
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(fileInputStream, StandardCharsets.UTF_8)
			)
		) {
			// 読み込んだ文字列
			String lineBuffer;

			while( (lineBuffer = reader.readLine()) != null ) {
				str = lineBuffer;
			}
		} catch (IOException e) {
			// オープンエラー、リードエラー
			e.printStackTrace();
		}

		return str;
	}



	/*
   * 別のactivityを呼び出す場合。
   * startActivityForResult(intent, requestCode);を呼び出しておき、戻り値としてこのメソッドを呼び出す。
   * 引数のrequestCodeはintent作成時に指定したrequestCodeが戻ってくる
   */

	@Override
	protected void onActivityResult(int requestCode,
									int resultCode, Intent intent) {
		// Restores the drawables that releaseImageView clears, for any request and result code.
		super.onActivityResult(requestCode, resultCode, intent);
		image00.setImageResource(R.drawable.backimage);
        twitter01.setImageResource(R.drawable.twitter001);
		title01.setImageResource(R.drawable.result00);
		start01.setBackgroundResource(R.drawable.button00);
		start02.setBackgroundResource(R.drawable.button00);
	}

	private void releaseImageView() {
		if (image00 != null) {
			image00.setImageDrawable(null);
		}
        if (twitter01 != null) {
            twitter01.setImageDrawable(null);
        }
		if (title01 != null) {
			title01.setImageDrawable(null);
		}
		if (start01 != null) {
			start01.setBackground(null);
		}
		if (start02 != null) {
			start02.setBackground(null);
		}
	}

	/**
	 * Leaving out the super call is what disables the back key on this screen.
	 */
	@Override
	public void onBackPressed() {
		//本アプリは戻るボタンを禁止する
		//何も書かないことで戻るボタンの動作を無効にすることができる。
	}

	/**
	 * Picks one random slogan and one random hashtag line after shuffling, then appends the share
	 * URL, with each part ending in a newline.
	 */
	public String getMessage(){
		//シェアする文字列を取得する。
		ArrayList<String> ar1= new ArrayList<>();
		ArrayList<String> ar2= new ArrayList<>();

		ar1.add("大好評の漢字パズル、漢字ケシマスを楽しもう。");
		ar1.add("新感覚のパズルゲーム、漢字ケシマスを盛り上げていこう！！");
		ar1.add("漢字で落ちゲーパズルを楽しもう。");
		ar1.add("漢字の読みを答えていこう。漢字の勉強にいかが？");
		ar1.add("楽しみながら漢字の勉強ができるアプリ！漢字検定対策にも！？");

		Collections.shuffle(ar1);

		ar2.add("#漢字ケシマス #脳トレ #スッキリ");
		ar2.add("#脳トレ #漢字 #漢字検定");
		ar2.add("##漢字 #漢字とひらがな #漢字とカタカナ");
		ar2.add("#漢字ケシマス #ゲーム");
		ar2.add("#漢字ケシマス #落ちゲー #ゲーム");

		Collections.shuffle(ar2);

		String tmpstr="";
		tmpstr += ar1.get(0)+"\n";
		tmpstr += ar2.get(0)+"\n";
		tmpstr += getURL()+"\n";

		return tmpstr;
	}
	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode(final Context context) {
		final PackageManager packageManager = context.getPackageManager();
		int versionCode = 0;
		try {
			versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	// インスタンス
	private static MainActivity instance;

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * Returns {width, height minus status bar}, where the status bar height is the top of the
	 * visible display frame. Devices without a permanent menu key use getSize, which leaves out
	 * system decorations; devices with one use getRealSize. For example, a real size of 1080x1920
	 * with a top of 72 gives {1080, 1848}.
	 */
	public int[] getScreenSize(){
		Rect rect = new Rect();

		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		int[] ScreenSize=new int[2];
		//ハードウェアキーの有無を取得
		ViewConfiguration vc = ViewConfiguration.get(this);
		int tmpwidth=0;
		int tmpheight=0;
			if ( !vc.hasPermanentMenuKey()){
				Point size = new Point();

				Display defaultDisplay = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
				defaultDisplay.getSize( size );

				tmpheight=size.y;
				tmpwidth=size.x;
				ScreenSize[0]=tmpwidth;
				ScreenSize[1]= tmpheight-statusBarHeight;
			}else{
				Point size = new Point();
				((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
				tmpwidth = size.x;
				tmpheight = size.y;
				ScreenSize[0]=tmpwidth;
				ScreenSize[1]= tmpheight-statusBarHeight;
			}

		return ScreenSize;
	}

	/**
	 * Parallel arrays: index 0 maps to the R.string.setting01 preference and index 1 to setting02.
	 */
	String[] setlist ={"ヒント時に読み入力を省略","カスタマイズ入力にする"};
	boolean[] setItem={false,false};
	private void checkUpdate(){
		//アップデートチェック


	}
	/**
	 * true shows all eight buttons and then hides start05 and start06 when hyokasum is -20 or
	 * lower, so -20 hides them and -19 does not; false hides all eight.
	 */
	private void buttonviewon(boolean flg){
		if (flg) {
			start01.setVisibility(View.VISIBLE);
			start02.setVisibility(View.VISIBLE);
			start03.setVisibility(View.VISIBLE);
			start04.setVisibility(View.VISIBLE);
			start05.setVisibility(View.VISIBLE);
			start06.setVisibility(View.VISIBLE);
			setting.setVisibility(View.VISIBLE);
			setumei.setVisibility(View.VISIBLE);
			//作成した問題の評価合計が-20以下の場合は一部のボタンを表示しない
			if (hyokasum<=-20) {
				start05.setVisibility(View.INVISIBLE);
				start06.setVisibility(View.INVISIBLE);
			}
		}else{
			start01.setVisibility(View.INVISIBLE);
			start02.setVisibility(View.INVISIBLE);
			start03.setVisibility(View.INVISIBLE);
			start04.setVisibility(View.INVISIBLE);
			start05.setVisibility(View.INVISIBLE);
			start06.setVisibility(View.INVISIBLE);
			setting.setVisibility(View.INVISIBLE);
			setumei.setVisibility(View.INVISIBLE);
		}

	}

	public String getVersionName() {

		try {
			String packagename = getPackageName();
			PackageInfo packageInfo = getPackageManager()
					.getPackageInfo(packagename, PackageManager.GET_META_DATA);

			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Fixed link appended as the last line of every share message.
	 */
	public String getURL(){
		//シェアするURLを取得する。
		return "https://share.example/app";
	}

}
