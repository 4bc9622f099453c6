package jp.elletor.keshimasu001;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Fragment with a kana keypad. A tap on a base kana reveals its other kana on the keys around it.
 * The same key views serve different roles depending on which kana was tapped.
 */
public class Game013Fragment extends Fragment {

boolean mojion;                                  //キー処理モード

String[] mondai;
String youranswer;    //解答ワークエリア
String youranswer2;    //解答ワークエリア
String inputkouho; //入力

//キーボード処理
TextView remain01;
TextView remain02;
TextView remain03;
TextView remain04;

TextView input01;
TextView input02;
TextView input03;
TextView input04;
TextView input05;

TextView key055;
TextView key056;

TextView key102;
TextView key103;
TextView key104;
TextView key106;
TextView key107;
TextView key108;
TextView key109;
TextView key110;
TextView key111;
TextView key112;
TextView key113;
TextView key114;
TextView key115;
TextView key116;
TextView key117;
TextView key118;
TextView key119;
TextView key120;
TextView key122;
TextView key123;
TextView key124;


//以下は画面描画メソッド

private void updateScreen() {

    //各ボタンのON/OFF
    buttonON(mojion);

    // Shows how far each of the first four mondai entries runs past four characters. For example,
    // a length of 7 shows "残：3", and a length of 4 or less shows "残：0", never a negative count.
    // mondai must hold at least four non-null entries.
    if (mondai[0].length() >= 5) {
        remain01.setText("残：" + (mondai[0].length()-4));
    } else {
        remain01.setText("残：0");
    }
    if (mondai[1].length() >= 5) {
        remain02.setText("残：" + (mondai[1].length()-4));
    } else {
        remain02.setText("残：0");
    }
    if (mondai[2].length() >= 5) {
        remain03.setText("残：" + (mondai[2].length()-4));
    } else {
        remain03.setText("残：0");
    }
    if (mondai[3].length() >= 5) {
        remain04.setText("残：" + (mondai[3].length()-4));
    } else {
        remain04.setText("残：0");
    }

    //キーボード色変更
    changecolor();

    //入力文字表示
    if (youranswer2.length() >= 1) {
        input01.setText(youranswer2.substring(0,1));
    } else {
        input01.setText("");
    }
    if (youranswer2.length() >= 2) {
        input02.setText(youranswer2.substring(1,2));
    } else {
        input02.setText("");
    }
    if (youranswer2.length() >= 3) {
        input03.setText(youranswer2.substring(2,3));
    } else {
        input03.setText("");
    }
    if (youranswer2.length() >= 4) {
        input04.setText(youranswer2.substring(3,4));
    } else {
        input04.setText("");
    }
    if (youranswer2.length() >= 5) {
        input05.setText(youranswer2.substring(4,5));
    } else {
        input05.setText("");
    }


    // INVISIBLE rather than GONE keeps the key's layout space, so the keypad does not shift when
    // the answer empties.
    if (youranswer.length() > 0) {
        key055.setVisibility(View.VISIBLE);
    } else {
        key055.setVisibility(View.INVISIBLE);
    }
    if (youranswer2.length() > 0) {
        key056.setVisibility(View.VISIBLE);
    } else {
        key056.setVisibility(View.INVISIBLE);
    }

}


//タップ位置判定_1回目

private void checkTap1(float x, float y) {
    // The key view numbers are 100 plus this position, so position 7 lights key107. In each case
    // the other kana sit on the keys numbered 5 below, 1 below, 1 above and 5 above the tapped
    // one.
    int result = location(x,y);

    // Any position without a case changes nothing, and inputkouho keeps its previous value. This
    // method only shows keys and never hides them.
    switch (result) {    //０から数えて並びの位置
        case 7:    //あ
            // Every case sets text, background and visibility on each key it uses. One view can be
            // a neighbour in one case and the center in another: key108 is the neighbour え for あ,
            // the center か, し for さ and ぬ for な. Skipping one of these calls would leave stale
            // text or the wrong background.
            inputkouho = "あ";
            key102.setText("う");
            // moji0011 marks the tapped key, which keeps its base kana, and moji0010 marks the
            // surrounding choices.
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
        case 8:    //か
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
        case 9:    //さ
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
        case 12:    //た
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
        case 13:    //な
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
        case 14:    //は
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
        case 17:    //ま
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
        case 18:    //や
            inputkouho = "や";
            // や has no kana on the keys 1 below and 1 above, so only the keys 5 below and 5 above
            // are set. Whatever those side keys showed before stays on screen.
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
        case 19:    //ら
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
        case 23:    //わ
            inputkouho = "わ";
            // わ fills the key 5 below, 1 below and 1 above with ん, を and ー. The key 5 above is
            // left as it was.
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
