package jp.elletor.keshimasu001;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Game003Fragment extends Fragment implements RewardedVideoAdListener{

    SharedPreferences data;
    SharedPreferences.Editor editor;

    /**
     * Selected cells stored in order as two-digit ids "01" to "16", each exactly two characters
     * with no separator. For example, "050607" is cells 05, 06 and 07. Every reader steps through
     * it in fixed two-character chunks, so an id of any other width would shift every later cell.
     */
    String youranswer="";
    /**
     * Four columns, one string each, character 0 being the bottom cell. Strings longer than four
     * characters are cut to four when drawn.
     */
    String[] mondai={"","","",""};
    boolean keyflag=false;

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

    CountDown countDown;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Interstitials are never shown before stage 3.
     */
    int stage = 1;
    int interpoint = 0;
    int rewardpoint = 0;
    int rewardstate = 0;

    class CountDown extends CountDownTimer {

        int temp=0;

        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            keyflag = false;
            // Cancels the timer held in the outer field, which may be a different instance from
            // the one finishing here.
            countDown.cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * 次の文字へ切り替え（一致しなければ空文字）
     */
    private String nextword(String tmpmojiretsu){
        String tempstring="";
        switch (tmpmojiretsu){
            case "あ":
                tempstring="い";
                break;
            case "い":
                tempstring="う";
                break;
            case "う":
                tempstring="え";
                break;
            case "え":
                tempstring="お";
                break;
            case "お":
                tempstring="ぁ";
                break;

            case "か":
                tempstring="き";
                break;
            case "き":
                tempstring="く";
                break;
            case "く":
                tempstring="け";
                break;
            case "け":
                tempstring="こ";
                break;
            case "こ":
                tempstring="か";
                break;

            case "さ":
                tempstring="し";
                break;
            case "し":
                tempstring="す";
                break;
            case "す":
                tempstring="せ";
                break;
            case "せ":
                tempstring="そ";
                break;
            case "そ":
                tempstring="さ";
                break;

            case "た":
                tempstring="ち";
                break;
            case "ち":
                tempstring="つ";
                break;
            case "つ":
                tempstring="て";
                break;
            case "て":
                tempstring="と";
                break;
            case "と":
                tempstring="っ";
                break;
            case "っ":
                tempstring="た";
                break;

            case "な":
                tempstring="に";
                break;
            case "に":
                tempstring="ぬ";
                break;
            case "ぬ":
                tempstring="ね";
                break;
            case "ね":
                tempstring="の";
                break;
            case "の":
                tempstring="な";
                break;

            case "は":
                tempstring="ひ";
                break;
            case "ひ":
                tempstring="ふ";
                break;
            case "ふ":
                tempstring="へ";
                break;
            case "へ":
                tempstring="ほ";
                break;
            case "ほ":
                tempstring="は";
                break;

            case "ま":
                tempstring="み";
                break;
            case "み":
                tempstring="む";
                break;
            case "む":
                tempstring="め";
                break;
            case "め":
                tempstring="も";
                break;
            case "も":
                tempstring="ま";
                break;

            case "や":
                tempstring="ゆ";
                break;
            case "ゆ":
                tempstring="よ";
                break;
            case "よ":
                tempstring="ゃ";
                break;
            case "ゃ":
                tempstring="ゅ";
                break;
            case "ゅ":
                tempstring="ょ";
                break;
            case "ょ":
                tempstring="や";
                break;

            case "ら":
                tempstring="り";
                break;
            case "り":
                tempstring="る";
                break;
            case "る":
                tempstring="れ";
                break;
            case "れ":
                tempstring="ろ";
                break;
            case "ろ":
                tempstring="ら";
                break;

            case "わ":
                tempstring="を";
                break;
            case "を":
                tempstring="ん";
                break;

            case "ん":
                tempstring="ー";
                break;
            case "ー":
                tempstring="わ";
                break;

            case "ぁ":
                tempstring="ぃ";
                break;
            case "ぃ":
                tempstring="ぅ";
                break;
            case "ぅ":
                tempstring="ぇ";
                break;
            case "ぇ":
                tempstring="ぉ";
                break;
            case "ぉ":
                tempstring="あ";
                break;
        }
        return tempstring;
    }

    /**
     * すでに入力したかのチェック
     */
    private boolean checkcontain(String tmpmojiretsu){
        boolean hantei = false;

        // Tests each two-character chunk, so an odd trailing character is never examined. A
        // two-character id only matches its own chunk, never a pair split across two ids, for
        // example the "60" in "0607".
        for (int i = 0; i<youranswer.length()/2; i++) {
            if(youranswer.substring(i*2,(i*2)+2).contains(tmpmojiretsu)){
                hantei = true;
                break;
            }
        }

        return hantei;
    }

    /**
     * 両隣が選択されていなければ選択を解除する
     */
    private void mojierase(String tmpmojiretsu){
        boolean erasehantei = false;

        if(tmpmojiretsu.equals("01") || tmpmojiretsu.equals("04") || tmpmojiretsu.equals("13") || tmpmojiretsu.equals("16")){
            erasehantei = true;
        }else if(tmpmojiretsu.equals("02")){
            if(!(checkcontain("01") && checkcontain("03"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("03")){
            if(!(checkcontain("02") && checkcontain("04"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("05")){
            if(!(checkcontain("01") && checkcontain("09"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("06")){
            if(!((checkcontain("05") && checkcontain("07")) || (checkcontain("02") && checkcontain("10")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("07")){
            if(!((checkcontain("06") && checkcontain("08")) || (checkcontain("03") && checkcontain("11")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("08")){
            if(!(checkcontain("04") && checkcontain("12"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("09")){
            if(!(checkcontain("05") && checkcontain("13"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("10")){
            if(!((checkcontain("09") && checkcontain("11")) || (checkcontain("06") && checkcontain("14")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("11")){
            if(!((checkcontain("10") && checkcontain("12")) || (checkcontain("07") && checkcontain("15")))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("12")){
            if(!(checkcontain("08") && checkcontain("16"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("14")){
            if(!(checkcontain("13") && checkcontain("15"))){
                erasehantei = true;
            }
        }else if(tmpmojiretsu.equals("15")) {
            if (!(checkcontain("14") && checkcontain("16"))) {
                erasehantei = true;
            }
        }

        if(erasehantei){
            // Only the first chunk equal to the id is cut out. Any later copies of the same id
            // stay.
            for (int i = 0; i<youranswer.length()/2; i++) {
                if(youranswer.substring(i*2,(i*2)+2).contains(tmpmojiretsu)){
                    // For i==0 this keeps everything after the first id. The general branch would
                    // give the same result, since substring(0,0) is empty.
                    if(i==0){
                        youranswer = youranswer.substring((i*2)+2);
                    }else{
                        youranswer = youranswer.substring(0, (i*2)) + youranswer.substring((i*2)+2);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 文字の入力ができるか否か
     */
    private void mojiinput(String tmpmojiretsu){

        boolean inputhantei = false;

        if(tmpmojiretsu.equals("01")){
            if(checkcontain("02") && (!checkcontain("06"))){
                inputhantei = true;
            }
            if(checkcontain("05") && (!checkcontain("06"))){
                inputhantei = true;
            }

        }else if(tmpmojiretsu.equals("02")){
            if(checkcontain("01") && (!checkcontain("05"))){
                inputhantei = true;
            }
            if(checkcontain("03") && (!checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("06") && (!checkcontain("05") && !checkcontain("07"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("03")){
            if(checkcontain("02") && (!checkcontain("06"))){
                inputhantei = true;
            }
            if(checkcontain("04") && (!checkcontain("08"))){
                inputhantei = true;
            }
            if(checkcontain("07") && (!checkcontain("06") && !checkcontain("08"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("04")){
            if(checkcontain("03") && (!checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("08") && (!checkcontain("07"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("05")){
            if(checkcontain("01") && (!checkcontain("02"))){
                inputhantei = true;
            }
            if(checkcontain("06") && (!checkcontain("02") && !checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("09") && (!checkcontain("10"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("06")){
            if(checkcontain("02") && (!checkcontain("01") && !checkcontain("03"))){
                inputhantei = true;
            }
            if(checkcontain("05") && (!checkcontain("01") && !checkcontain("09"))){
                inputhantei = true;
            }
            if(checkcontain("07") && (!checkcontain("03") && !checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("10") && (!checkcontain("09") && !checkcontain("11"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("07")){
            if(checkcontain("03") && (!checkcontain("02") && !checkcontain("04"))){
                inputhantei = true;
            }
            if(checkcontain("06") && (!checkcontain("02") && !checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("08") && (!checkcontain("04") && !checkcontain("12"))){
                inputhantei = true;
            }
            if(checkcontain("11") && (!checkcontain("10") && !checkcontain("12"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("08")){
            if(checkcontain("04") && (!checkcontain("03"))){
                inputhantei = true;
            }
            if(checkcontain("07") && (!checkcontain("03") && !checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("12") && (!checkcontain("11"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("09")){
            if(checkcontain("05") && (!checkcontain("06"))){
                inputhantei = true;
            }
            if(checkcontain("10") && (!checkcontain("06") && !checkcontain("14"))){
                inputhantei = true;
            }
            if(checkcontain("13") && (!checkcontain("14"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("10")){
            if(checkcontain("06") && (!checkcontain("05") && !checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("09") && (!checkcontain("05") && !checkcontain("13"))){
                inputhantei = true;
            }
            if(checkcontain("11") && (!checkcontain("07") && !checkcontain("15"))){
                inputhantei = true;
            }
            if(checkcontain("14") && (!checkcontain("13") && !checkcontain("15"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("11")){
            if(checkcontain("07") && (!checkcontain("06") && !checkcontain("08"))){
                inputhantei = true;
            }
            if(checkcontain("10") && (!checkcontain("06") && !checkcontain("14"))){
                inputhantei = true;
            }
            if(checkcontain("12") && (!checkcontain("08") && !checkcontain("16"))){
                inputhantei = true;
            }
            if(checkcontain("15") && (!checkcontain("14") && !checkcontain("16"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("12")){
            if(checkcontain("08") && (!checkcontain("07"))){
                inputhantei = true;
            }
            if(checkcontain("11") && (!checkcontain("07") && !checkcontain("15"))){
                inputhantei = true;
            }
            if(checkcontain("16") && (!checkcontain("15"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("13")){
            if(checkcontain("09") && (!checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("14") && (!checkcontain("10"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("14")){
            if(checkcontain("10") && (!checkcontain("09") && !checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("13") && (!checkcontain("09"))){
                inputhantei = true;
            }
            if(checkcontain("15") && (!checkcontain("11"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("15")){
            if(checkcontain("11") && (!checkcontain("10") && !checkcontain("12"))){
                inputhantei = true;
            }
            if(checkcontain("14") && (!checkcontain("10"))){
                inputhantei = true;
            }
            if(checkcontain("16") && (!checkcontain("12"))){
                inputhantei = true;
            }
        }else if(tmpmojiretsu.equals("16")){
            if(checkcontain("12") && (!checkcontain("11"))){
                inputhantei = true;
            }
            if(checkcontain("15") && (!checkcontain("11"))){
                inputhantei = true;
            }
        }

        if(inputhantei){
            youranswer = youranswer + tmpmojiretsu;
        }

        // The log shows the selection after the attempt, whether or not the cell was appended.
        Log.d("youranswer",youranswer);

    }


    /**
     * The sixteen views are numbered top-down but the cell ids go bottom-up. mondai[k] is column k
     * read from the bottom, so character n of column k shows in view mondai(13-4n+k) and is tested
     * against id k+1+4n. For example, mondai[1].substring(2,3) goes to mondai10 with id "10". A
     * column shorter than four leaves its upper views blank with the moji0003 background.
     */
    private void changecolor(){

        if(mondai[0].length()>=1){
            mondai13.setText(mondai[0].substring(0,1));
            if(checkcontain("01")){
                mondai13.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai13.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai13.setText("");
            mondai13.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=1){
            mondai14.setText(mondai[1].substring(0,1));
            if(checkcontain("02")){
                mondai14.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai14.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai14.setText("");
            mondai14.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=1){
            mondai15.setText(mondai[2].substring(0,1));
            if(checkcontain("03")){
                mondai15.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai15.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai15.setText("");
            mondai15.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=1){
            mondai16.setText(mondai[3].substring(0,1));
            if(checkcontain("04")){
                mondai16.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai16.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai16.setText("");
            mondai16.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[0].length()>=2){
            mondai09.setText(mondai[0].substring(1,2));
            if(checkcontain("05")){
                mondai09.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai09.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai09.setText("");
            mondai09.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=2){
            mondai10.setText(mondai[1].substring(1,2));
            if(checkcontain("06")){
                mondai10.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai10.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai10.setText("");
            mondai10.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=2){
            mondai11.setText(mondai[2].substring(1,2));
            if(checkcontain("07")){
                mondai11.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai11.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai11.setText("");
            mondai11.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=2){
            mondai12.setText(mondai[3].substring(1,2));
            if(checkcontain("08")){
                mondai12.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai12.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai12.setText("");
            mondai12.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[0].length()>=3){
            mondai05.setText(mondai[0].substring(2,3));
            if(checkcontain("09")){
                mondai05.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai05.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai05.setText("");
            mondai05.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=3){
            mondai06.setText(mondai[1].substring(2,3));
            if(checkcontain("10")){
                mondai06.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai06.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai06.setText("");
            mondai06.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=3){
            mondai07.setText(mondai[2].substring(2,3));
            if(checkcontain("11")){
                mondai07.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai07.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai07.setText("");
            mondai07.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=3){
            mondai08.setText(mondai[3].substring(2,3));
            if(checkcontain("12")){
                mondai08.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai08.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai08.setText("");
            mondai08.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[0].length()>=4){
            mondai01.setText(mondai[0].substring(3,4));
            if(checkcontain("13")){
                mondai01.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai01.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai01.setText("");
            mondai01.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[1].length()>=4){
            mondai02.setText(mondai[1].substring(3,4));
            if(checkcontain("14")){
                mondai02.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai02.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai02.setText("");
            mondai02.setBackgroundResource(R.drawable.moji0003);
        }

        if(mondai[2].length()>=4){
            mondai03.setText(mondai[2].substring(3,4));
            if(checkcontain("15")){
                mondai03.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai03.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai03.setText("");
            mondai03.setBackgroundResource(R.drawable.moji0003);
        }
        if(mondai[3].length()>=4){
            mondai04.setText(mondai[3].substring(3,4));
            if(checkcontain("16")){
                mondai04.setBackgroundResource(R.drawable.moji0001);
            }else{
                mondai04.setBackgroundResource(R.drawable.moji0002);
            }
        }else{
            mondai04.setText("");
            mondai04.setBackgroundResource(R.drawable.moji0003);
        }


    }
    private ExecTask.Listener createListener() {

        return new ExecTask.Listener() {

            @Override
            public void onSuccess(String response) {
            }
        };
    }

    /**
     * String文字列を２次元配列に格納
     * @param string 文字列
     */
    private String[][] getStringArray(String string) {

// String文字列から必要な数をカウントする
        int keta = 3;
        int cnt = 0;
        for (int i = 0; i < string.length(); i++) {
            if (string.substring(i, i+ 1).equals(",")) {
                cnt++;
            }
        }

        String[][] strArray = new String[cnt][keta];

        for (int i = 0; i < strArray.length; i ++) {
            // indexOf runs on the remaining string, which is trimmed past each comma at the end of
            // the pass, so each row reads the next entry.
            strArray[i][0] = string.substring(0, string.indexOf("="));
            strArray[i][1] = string.substring(string.indexOf("=")+1, string.indexOf(","));
            // The third column is always left empty here.
            strArray[i][2] = "";

            string = string.substring(string.indexOf(",") + 1);
        }

        return strArray;
    }

    /**
     * インタースティシャルの処理
     */
    private void viewInterStitial(int point){

        interpoint = data.getInt("INTER", 0);
        interpoint = interpoint + point;

        //インタースティシャル表示
        if ( mInterstitialAd.isLoaded() && (interpoint >= Integer.parseInt(getString(R.string.inter_limit),10)) && (stage >= 3)) {
            interpoint=0;
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        editor.putInt("INTER", interpoint);
        editor.apply();

    }

    /**
     * 今日を取得
     */
    private String getToday(){
        Date date= new Date();
        // Fourteen characters, year first down to seconds. A new formatter is made on every call,
        // so the non-thread-safe SimpleDateFormat is never shared.
        SimpleDateFormat smptDatefmt=new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return smptDatefmt.format(date);
    }

    /**
     * ビデオ広告の処理
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.reward_ad_unit_id),
                new AdRequest.Builder().build());
    }

    private void buttonON(boolean z) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if(rewardstate==0){
            sethint();
            rewardpoint = 0;
            editor.putInt("REWARD", 0);
            editor.apply();
        }else{
            setOverall();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

}
