package jp.elletor.keshimasu001;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A 4×4 board fragment. The cells are mondai01–16, with 01–04 as the top row and 13–16 as the
 * bottom row. Four overlay slots, bakuha01–04, animate removals. The fragment also loads and shows
 * rewarded ads.
 */
public class Game013Fragment extends Fragment {
    //広告用
    private RewardedAd mRewardedAd;

    /**
     * Mirrors the value saved under "REWARD"; it is reset to 0 after a hint reward.
     */
    int rewardpoint;
    /**
     * Selects what a rewarded ad grants: 0 calls sethint, anything else calls setOverall.
     */
    int rewardstate;

    TextView mondai01, mondai02, mondai03, mondai04, mondai05, mondai06, mondai07, mondai08,
            mondai09, mondai10, mondai11, mondai12, mondai13, mondai14, mondai15, mondai16;
    TextView bakuha01, bakuha02, bakuha03, bakuha04;
    Guideline bakuha01_t01, bakuha01_y01, bakuha01_t02, bakuha01_y02,
            bakuha02_t01, bakuha02_y01, bakuha02_t02, bakuha02_y02,
            bakuha03_t01, bakuha03_y01, bakuha03_t02, bakuha03_y02,
            bakuha04_t01, bakuha04_y01, bakuha04_t02, bakuha04_y02;

    CountDown countDown;
    boolean keyflag;
    /**
     * Picks the music track resumed after an ad is dismissed.
     */
    int level;

    SharedPreferences.Editor editor;

    /**
     * Four strings, one per column, each read bottom-up by changecolor.
     */
    String[] mondai;

    // 文字の色の変更
    private void changecolor(){
        // mondai must hold at least four non-null strings. mondai[c] is column c read from the
        // bottom up, so character r lands in row r counted from the bottom, and characters past
        // the fourth are ignored. The code passed to checkcontain is row * 4 + column + 1; for
        // example, mondai[1] character 2 is code "10" on mondai06. An empty cell gets moji0003, a
        // cell where checkcontain returns true gets moji0001, and any other cell gets moji0002.
        if (mondai[0].length() >= 1) {
            mondai13.setText(mondai[0].substring(0, 1));
            if (checkcontain("01")){
                mondai13.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai13.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai13.setText("");
            mondai13.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 1) {
            mondai14.setText(mondai[1].substring(0, 1));
            if (checkcontain("02")){
                mondai14.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai14.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai14.setText("");
            mondai14.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 1) {
            mondai15.setText(mondai[2].substring(0, 1));
            if (checkcontain("03")){
                mondai15.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai15.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai15.setText("");
            mondai15.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 1) {
            mondai16.setText(mondai[3].substring(0, 1));
            if (checkcontain("04")){
                mondai16.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai16.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai16.setText("");
            mondai16.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[0].length() >= 2) {
            mondai09.setText(mondai[0].substring(1, 2));
            if (checkcontain("05")){
                mondai09.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai09.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai09.setText("");
            mondai09.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 2) {
            mondai10.setText(mondai[1].substring(1, 2));
            if (checkcontain("06")){
                mondai10.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai10.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai10.setText("");
            mondai10.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 2) {
            mondai11.setText(mondai[2].substring(1, 2));
            if (checkcontain("07")){
                mondai11.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai11.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai11.setText("");
            mondai11.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 2) {
            mondai12.setText(mondai[3].substring(1, 2));
            if (checkcontain("08")){
                mondai12.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai12.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai12.setText("");
            mondai12.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[0].length() >= 3) {
            mondai05.setText(mondai[0].substring(2, 3));
            if (checkcontain("09")){
                mondai05.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai05.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai05.setText("");
            mondai05.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 3) {
            mondai06.setText(mondai[1].substring(2, 3));
            if (checkcontain("10")){
                mondai06.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai06.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai06.setText("");
            mondai06.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 3) {
            mondai07.setText(mondai[2].substring(2, 3));
            if (checkcontain("11")){
                mondai07.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai07.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai07.setText("");
            mondai07.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 3) {
            mondai08.setText(mondai[3].substring(2, 3));
            if (checkcontain("12")){
                mondai08.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai08.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai08.setText("");
            mondai08.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[0].length() >= 4) {
            mondai01.setText(mondai[0].substring(3, 4));
            if (checkcontain("13")){
                mondai01.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai01.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai01.setText("");
            mondai01.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[1].length() >= 4) {
            mondai02.setText(mondai[1].substring(3, 4));
            if (checkcontain("14")){
                mondai02.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai02.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai02.setText("");
            mondai02.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[2].length() >= 4) {
            mondai03.setText(mondai[2].substring(3, 4));
            if (checkcontain("15")){
                mondai03.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai03.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai03.setText("");
            mondai03.setBackgroundResource(R.drawable.moji0003);
        }

        if (mondai[3].length() >= 4) {
            mondai04.setText(mondai[3].substring(3, 4));
            if (checkcontain("16")){
                mondai04.setBackgroundResource(R.drawable.moji0001);
            }else {
                mondai04.setBackgroundResource(R.drawable.moji0002);
            }
        }else {
            mondai04.setText("");
            mondai04.setBackgroundResource(R.drawable.moji0003);
        }

    }

    private void bakuha(String item, String look){
        // 効果音（爆発）を鳴らす
        Base001Activity activity = (Base001Activity) getActivity();
        // getActivity() is null once the fragment is detached; the sound is then skipped but cells
        // are still cleared.
        if (activity != null) {
            activity.playsound(1);
        }

        //選んだ場所を文字列から配列に変換
        int num = item.length() / 2;
        // item holds back-to-back two-digit cell codes; "0106" gives [1, 6]. An odd trailing
        // character is dropped by the integer division, and a non-digit pair throws
        // NumberFormatException.
        int[] dstnum = new int[num];
        for (int i = 0; i < item.length() / 2; i++ ) {
            dstnum[i] = Integer.parseInt((item.substring(i * 2, i * 2 + 2)));
        }

        // Only the first four codes get an explosion, one per slot bakuha01–04, so up to four play
        // at once. A fifth or later code only clears its cell. Codes outside 1–16 match no case,
        // so no cell is cleared, yet their slot is still placed by the same formula, off the grid.
        for (int i = 0; i < num; i++) {
            //ベースのマスから文字を削除する処理---------------------------------------------------
            switch (dstnum[i]) {
                // Codes count from the bottom row: 1–4 clear mondai13–16 and 13–16 clear
                // mondai01–04, matching the codes changecolor passes to checkcontain.
                case 1:
                    // 13
                    mondai13.setText("");
                    mondai13.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 2:
                    // 14
                    mondai14.setText("");
                    mondai14.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 3:
                    // 15
                    mondai15.setText("");
                    mondai15.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 4:
                    // 16
                    mondai16.setText("");
                    mondai16.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 5:
                    // 09
                    mondai09.setText("");
                    mondai09.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 6:
                    // 10
                    mondai10.setText("");
                    mondai10.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 7:
                    // 11
                    mondai11.setText("");
                    mondai11.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 8:
                    // 12
                    mondai12.setText("");
                    mondai12.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 9:
                    // 05
                    mondai05.setText("");
                    mondai05.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 10:
                    // 06
                    mondai06.setText("");
                    mondai06.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 11:
                    // 07
                    mondai07.setText("");
                    mondai07.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 12:
                    // 08
                    mondai08.setText("");
                    mondai08.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 13:
                    // 01
                    mondai01.setText("");
                    mondai01.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 14:
                    // 02
                    mondai02.setText("");
                    mondai02.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 15:
                    // 03
                    mondai03.setText("");
                    mondai03.setBackgroundResource(R.drawable.moji0003);
                    break;
                case 16:
                    // 04
                    mondai04.setText("");
                    mondai04.setBackgroundResource(R.drawable.moji0003);
                    break;
            }

            //爆発のアニメーション用ガイドラインを設置、アニメーション開始する--------------------------
            switch (i) {
                // Column is (code - 1) % 4, giving left edges 0.1, 0.3, 0.5 and 0.7 with a box 0.2
                // wide. Row band uses integer division (16 - code) / 4, so codes 13–16 give 0
                // (0.05–0.17) and codes 1–4 give 3 (0.41–0.53); each band is 0.12 high. Example
                // for code 6: column 1 gives 0.3–0.5 and row 10 / 4 = 2 gives 0.29–0.41, the cell
                // of mondai10.
                case 0:
                    // position a
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha01_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha01_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha01_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha01_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha01.setBackgroundResource(R.drawable.bakuha01);
                    bakuha01.setVisibility(View.VISIBLE);

                    // Frame timing: bakuha01 shows at once, switches to bakuha02 after 200 ms and
                    // hides after another 200 ms, about 400 ms in all. The handlers use the main
                    // looper because the callbacks change views.
                    final Handler handler1 = new Handler(Looper.getMainLooper());
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha01.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler1a = new Handler(Looper.getMainLooper());
                            Runnable runnable1a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha01.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler1a.postDelayed(runnable1a, 200);
                        }
                    };
                    handler1.postDelayed(runnable1, 200);

                    break;
                case 1:
                    // position b
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha02_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha02_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha02_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha02_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha02.setBackgroundResource(R.drawable.bakuha01);
                    bakuha02.setVisibility(View.VISIBLE);

                    final Handler handler2 = new Handler(Looper.getMainLooper());
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha02.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler2a = new Handler(Looper.getMainLooper());
                            Runnable runnable2a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha02.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler2a.postDelayed(runnable2a, 200);
                        }
                    };
                    handler2.postDelayed(runnable2, 200);

                    break;
                case 2:
                    // position c
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha03_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha03_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha03_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha03_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha03.setBackgroundResource(R.drawable.bakuha01);
                    bakuha03.setVisibility(View.VISIBLE);

                    final Handler handler3 = new Handler(Looper.getMainLooper());
                    Runnable runnable3 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha03.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler3a = new Handler(Looper.getMainLooper());
                            Runnable runnable3a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha03.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler3a.postDelayed(runnable3a, 200);
                        }
                    };
                    handler3.postDelayed(runnable3, 200);

                    break;
                case 3:
                    // position d
                    // XとYの値を(x - 1)%4 * 0.2 (16 - x)/4 * 0.12 だけ変更する
                    bakuha04_t01.setGuidelinePercent(0.1f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha04_t02.setGuidelinePercent(0.3f + ((dstnum[i] - 1 ) % 4) * 0.2f);
                    bakuha04_y01.setGuidelinePercent(0.05f + ((16 - dstnum[i])/4) * 0.12f);
                    bakuha04_y02.setGuidelinePercent(0.17f + ((16 - dstnum[i])/4) * 0.12f);

                    bakuha04.setBackgroundResource(R.drawable.bakuha01);
                    bakuha04.setVisibility(View.VISIBLE);

                    final Handler handler4 = new Handler(Looper.getMainLooper());
                    Runnable runnable4 = new Runnable() {
                        @Override
                        public void run() {
                            bakuha04.setBackgroundResource(R.drawable.bakuha02);
                            final Handler handler4a = new Handler(Looper.getMainLooper());
                            Runnable runnable4a = new Runnable() {
                                @Override
                                public void run() {
                                    bakuha04.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler4a.postDelayed(runnable4a, 200);
                        }
                    };
                    handler4.postDelayed(runnable4, 200);

                    break;
            }
        }

    }

    private ExecTask.Listener createListener() {
        return new ExecTask.Listener() {
            @Override
            public void onSuccess(final String data) {
            }
        };
    }
    // 文字列を配列に変換
    private String[][] getStringArray(String str){
        // Parses "key=value," pairs. The row count equals the number of commas, so each pair must
        // end with a comma and text after the last comma is dropped. "a=1,b=2," gives {"a","1",""}
        // and {"b","2",""}; the third column is always empty. An empty string gives a zero-length
        // array. A segment with no "=" before its comma makes substring throw
        // StringIndexOutOfBoundsException.
        String[][] resArray;
        int j = 0;

        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i+1).equals(",")) {
                j++;
            }
        }

        resArray = new String[j][3];

        for (int i = 0; i < resArray.length; i++) {
            resArray[i][0] = str.substring(0, str.indexOf("="));
            resArray[i][1] = str.substring(str.indexOf("=") + 1, str.indexOf(","));
            resArray[i][2] = "";
            str = str.substring(str.indexOf(",") + 1);
        }

        return resArray;
    }


    // インタースティシャル広告
    public boolean viewInterStitial(int kind, int getnum){

        Base001Activity activity = (Base001Activity) getActivity();

        // Returns false while the fragment is not attached, otherwise whatever the activity
        // returns.
        if (activity != null) {
            return activity.viewInterStitial(kind, getnum);
        }else {
            return false;
        }
    }

    // 当日日時の作成
    private String getToday() {
        // Builds a 14-digit local timestamp in yyyyMMddHHmmss form. Because the width is fixed,
        // string order matches time order. A new formatter is built on each call.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(date);
    }


    // CountDown Class
    class CountDown extends CountDownTimer {
        int temp;
        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long l) {
        }
        @Override
        public void onFinish() {
            // onTick is empty, so only the end of the timer has an effect: keyflag is cleared and
            // the timer held in countDown is cancelled.
            keyflag = false;
            countDown.cancel();
        }
    }

    // 動画広告
    private void createAndLoadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads one rewarded ad into mRewardedAd. On failure the field is null, so viewReward only
        // logs. getContext and getString need the fragment to be attached when this runs.
        RewardedAd.load(getContext(), getString(R.string.reward_ad_unit_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.getMessage());
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d("TAG", "Ad was loaded.");
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "Ad was shown.");
                        // A rewarded ad can be shown only once, so the reference is cleared as
                        // soon as it is displayed. viewReward then does nothing until the next
                        // load completes.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "Ad failed to show.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("TAG", "Ad was dismissed.");
                        // Loads the next ad, then restarts the music that viewReward stopped.
                        // Track choice: level 0 plays 2, levels 1–9 play 1, and 10 and above play
                        // 3; negative levels also play 1.
                        createAndLoadRewardedAd();

                        Log.d("viewReward()", "音楽を鳴らす");
                        Base001Activity activity = (Base001Activity) getActivity();
                        if (activity != null) {
                            // 音楽を鳴らす
                            if (level == 0){
                                activity.audioPlay(2);
                            }else if (level < 10) {
                                activity.audioPlay(1);
                            } else {
                                activity.audioPlay(3);
                            }
                        }

                    }
                });
            }
        });
    }

    // 動画広告
    public void viewReward(){

        // Does nothing but log unless a loaded ad is held. Music is stopped before the ad and
        // restarted only when the ad is dismissed.
        if (mRewardedAd != null) {
            Log.d("viewReward()", "音楽を止める");
            Base001Activity activity = (Base001Activity) getActivity();
            if (activity != null) {
                // 音楽を止める
                activity.audioStop();
            }

            mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("Game013Fragment", "The user earned the reward.");
                    rewardItem.getAmount();
                    rewardItem.getType();

                    // Preload the next video ad.
                    createAndLoadRewardedAd();

                    // rewardstate 0 grants a hint and resets the stored "REWARD" count to 0
                    // through editor, which must already be set when the reward arrives. Any other
                    // value calls setOverall.
                    if (rewardstate == 0) {
                        // ヒントをもらい、支払いを０にする
                        sethint();
                        rewardpoint = 0;
                        editor.putInt("REWARD", rewardpoint);
                        editor.apply();
                    }else{
                        // その他はクリアをもらう
                        setOverall();
                    }
                }
            });
        } else {
            Log.d("Game013Fragment", "The rewarded ad wasn't ready yet.");
        }
    }

    // ボタンON OFF設定
    private void buttonON(boolean key){
    }
}
