package jp.elletor.keshimasu001;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Game003Fragment extends Fragment implements
        RewardedVideoAdListener {

    /*
     初期化
     */
    TextView remain01, remain02, remain03, remain04;
    TextView input01, input02, input03, input04, input05;
    TextView key102, key108, key107;
    TextView key113, key114, key115, key116, key117, key118, key119, key120, key122, key123, key124;
    TextView key103, key104, key106, key109, key110, key111, key112;
    /**
     * updateScreen displays at most the first five characters of this string.
     */
    String youranswer2 = "";
    /**
     * There is one entry per remain label. Each starts as "" so updateScreen can take lengths
     * before any entry is set.
     */
    String[] mondai = {"", "", "", ""};
    String inputkouho= "";
    boolean mojion = true;


    /**
     * Rebuilds the remaining counts from mondai and the five input boxes from youranswer2. Also
     * passes mojion to buttonON.
     */
    private void updateScreen(){

        buttonON(mojion);


        // The remaining count is the length minus 4, so a 7-character entry shows 残：3. Entries of
        // 4 characters or fewer show 残：0, including the initial empty ones, so the count never
        // goes negative.
        if (mondai[0].length() >= 5) {
            remain01.setText("残：" + (mondai[0].length() - 4));
        } else {
            remain01.setText("残：0");
        }

        if (mondai[1].length() >= 5) {
            remain02.setText("残：" + (mondai[1].length() - 4));
        } else {
            remain02.setText("残：0");
        }

        if (mondai[2].length() >= 5) {
            remain03.setText("残：" + (mondai[2].length() - 4));
        } else {
            remain03.setText("残：0");
        }

        if (mondai[3].length() >= 5) {
            remain04.setText("残：" + (mondai[3].length() - 4));
        } else {
            remain04.setText("残：0");
        }

        changecolor();

        // The five input boxes show youranswer2 one character per box. Characters after the fifth
        // are not displayed. A shorter answer blanks the trailing boxes, and an empty one clears
        // all five.
        if (youranswer2.length() >= 1) {
            input01.setText(youranswer2.substring(0, 1));
        } else {
            input01.setText("");
        }

        if (youranswer2.length() >= 2) {
            input02.setText(youranswer2.substring(1, 2));
        } else {
            input02.setText("");
        }

        if (youranswer2.length() >= 3) {
            input03.setText(youranswer2.substring(2, 3));
        } else {
            input03.setText("");
        }

        if (youranswer2.length() >= 4) {
            input04.setText(youranswer2.substring(3, 4));
        } else {
            input04.setText("");
        }

        if (youranswer2.length() >= 5) {
            input05.setText(youranswer2.substring(4, 5));
        } else {
            input05.setText("");
        }

    }



    // Shows the flick candidates around the tapped kana row key.
    private void checkTap1(float x, float y) {

        int id = location(x, y);

        // Key ids form a grid five cells wide. The candidate above a tapped id is id-5, below is
        // id+5, left is id-1 and right is id+1. A tapped id n always puts its centre kana on
        // key1nn. For id 7, あ goes on key107, う on key102, い on key106, え on key108 and お on
        // key112.
        switch (id) {
            // One key view plays different roles in different rows. For example, key108 is right
            // of あ, centre of か and left of さ. So every case rewrites the text and background of
            // each key it shows. This method only makes keys visible and never hides one. An id
            // with no case here leaves the keys and inputkouho unchanged.
            case 7:
                // inputkouho holds the centre kana of the tapped row. The centre key gets moji0011
                // and the surrounding candidates get moji0010.
                inputkouho = "あ";
                key102.setText("う");
                key102.setBackgroundResource(R.drawable.moji0010);
                key102.setVisibility(View.VISIBLE);
                key106.setText("い");
                key106.setBackgroundResource(R.drawable.moji0010);
                key106.setVisibility(View.VISIBLE);
                key107.setText("あ");
                key107.setBackgroundResource(R.drawable.moji0011);
                key107.setVisibility(View.VISIBLE);
                key108.setText("え");
                key108.setBackgroundResource(R.drawable.moji0010);
                key108.setVisibility(View.VISIBLE);
                key112.setText("お");
                key112.setBackgroundResource(R.drawable.moji0010);
                key112.setVisibility(View.VISIBLE);
                break;

            case 8:
                inputkouho = "か";
                key103.setText("く");
                key103.setBackgroundResource(R.drawable.moji0010);
                key103.setVisibility(View.VISIBLE);
                key107.setText("き");
                key107.setBackgroundResource(R.drawable.moji0010);
                key107.setVisibility(View.VISIBLE);
                key108.setText("か");
                key108.setBackgroundResource(R.drawable.moji0011);
                key108.setVisibility(View.VISIBLE);
                key109.setText("け");
                key109.setBackgroundResource(R.drawable.moji0010);
                key109.setVisibility(View.VISIBLE);
                key113.setText("こ");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                break;

            case 9:
                inputkouho = "さ";
                key104.setText("す");
                key104.setBackgroundResource(R.drawable.moji0010);
                key104.setVisibility(View.VISIBLE);
                key108.setText("し");
                key108.setBackgroundResource(R.drawable.moji0010);
                key108.setVisibility(View.VISIBLE);
                key109.setText("さ");
                key109.setBackgroundResource(R.drawable.moji0011);
                key109.setVisibility(View.VISIBLE);
                key110.setText("せ");
                key110.setBackgroundResource(R.drawable.moji0010);
                key110.setVisibility(View.VISIBLE);
                key114.setText("そ");
                key114.setBackgroundResource(R.drawable.moji0010);
                key114.setVisibility(View.VISIBLE);
                break;

            case 12:
                inputkouho = "た";
                key107.setText("つ");
                key107.setBackgroundResource(R.drawable.moji0010);
                key107.setVisibility(View.VISIBLE);
                key111.setText("ち");
                key111.setBackgroundResource(R.drawable.moji0010);
                key111.setVisibility(View.VISIBLE);
                key112.setText("た");
                key112.setBackgroundResource(R.drawable.moji0011);
                key112.setVisibility(View.VISIBLE);
                key113.setText("て");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                key117.setText("と");
                key117.setBackgroundResource(R.drawable.moji0010);
                key117.setVisibility(View.VISIBLE);
                break;

            case 13:
                inputkouho = "な";
                key108.setText("ぬ");
                key108.setBackgroundResource(R.drawable.moji0010);
                key108.setVisibility(View.VISIBLE);
                key112.setText("に");
                key112.setBackgroundResource(R.drawable.moji0010);
                key112.setVisibility(View.VISIBLE);
                key113.setText("な");
                key113.setBackgroundResource(R.drawable.moji0011);
                key113.setVisibility(View.VISIBLE);
                key114.setText("ね");
                key114.setBackgroundResource(R.drawable.moji0010);
                key114.setVisibility(View.VISIBLE);
                key118.setText("の");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                break;
            case 14:
                inputkouho = "は";
                key109.setText("ふ");
                key109.setBackgroundResource(R.drawable.moji0010);
                key109.setVisibility(View.VISIBLE);
                key113.setText("ひ");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                key114.setText("は");
                key114.setBackgroundResource(R.drawable.moji0011);
                key114.setVisibility(View.VISIBLE);
                key115.setText("へ");
                key115.setBackgroundResource(R.drawable.moji0010);
                key115.setVisibility(View.VISIBLE);
                key119.setText("ほ");
                key119.setBackgroundResource(R.drawable.moji0010);
                key119.setVisibility(View.VISIBLE);
                break;

            case 17:
                inputkouho = "ま";
                key112.setText("む");
                key112.setBackgroundResource(R.drawable.moji0010);
                key112.setVisibility(View.VISIBLE);
                key116.setText("み");
                key116.setBackgroundResource(R.drawable.moji0010);
                key116.setVisibility(View.VISIBLE);
                key117.setText("ま");
                key117.setBackgroundResource(R.drawable.moji0011);
                key117.setVisibility(View.VISIBLE);
                key118.setText("め");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                key122.setText("も");
                key122.setBackgroundResource(R.drawable.moji0010);
                key122.setVisibility(View.VISIBLE);
                break;

            case 18:
                // The や row has only an up and a down candidate, ゆ above and よ below. Its left and
                // right neighbours, key117 and key119, are not touched.
                inputkouho = "や";
                key113.setText("ゆ");
                key113.setBackgroundResource(R.drawable.moji0010);
                key113.setVisibility(View.VISIBLE);
                key118.setText("や");
                key118.setBackgroundResource(R.drawable.moji0011);
                key118.setVisibility(View.VISIBLE);
                key123.setText("よ");
                key123.setBackgroundResource(R.drawable.moji0010);
                key123.setVisibility(View.VISIBLE);
                break;

            case 19:
                inputkouho = "ら";
                key114.setText("る");
                key114.setBackgroundResource(R.drawable.moji0010);
                key114.setVisibility(View.VISIBLE);
                key118.setText("り");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                key119.setText("ら");
                key119.setBackgroundResource(R.drawable.moji0011);
                key119.setVisibility(View.VISIBLE);
                key120.setText("れ");
                key120.setBackgroundResource(R.drawable.moji0010);
                key120.setVisibility(View.VISIBLE);
                key124.setText("ろ");
                key124.setBackgroundResource(R.drawable.moji0010);
                key124.setVisibility(View.VISIBLE);
                break;

            case 23:
                // The わ row puts ん above, を to the left and ー to the right. It has no candidate
                // below.
                inputkouho = "わ";
                key118.setText("ん");
                key118.setBackgroundResource(R.drawable.moji0010);
                key118.setVisibility(View.VISIBLE);
                key122.setText("を");
                key122.setBackgroundResource(R.drawable.moji0010);
                key122.setVisibility(View.VISIBLE);
                key123.setText("わ");
                key123.setBackgroundResource(R.drawable.moji0011);
                key123.setVisibility(View.VISIBLE);
                key124.setText("ー");
                key124.setBackgroundResource(R.drawable.moji0010);
                key124.setVisibility(View.VISIBLE);
                break;
        }
    }

}
