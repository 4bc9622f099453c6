package jp.elletor.keshimasu001;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Fragment that keeps the kana keyboard's key views and the current input candidate. It implements
 * RewardedVideoAdListener, so the rewarded-video callbacks belong to this class too.
 */
public class Game003Fragment extends Fragment implements RewardedVideoAdListener {

    /**
     * The number after the leading 1 in each key field is the location value that checkTap2
     * switches on for that key, e.g. key107 is redrawn on case 7 and key123 on case 23. Within
     * each row the keys form a cross with a stride of 5: centre n, up n-5, left n-1, right n+1,
     * down n+5. No row uses positions 5 or 21, so they have no field.
     */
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
    /**
     * The kana currently picked as the candidate. It starts empty, and the empty string matches
     * none of the row tests in checkTap2, so taps there change nothing until it holds one of the
     * listed kana. It must never be null, because checkTap2 calls equals on it directly and would
     * throw a NullPointerException.
     */
    String inputkouho = "";

    /**
     * Handles a tap on the kana keyboard while a row is open: the tapped key of the current
     * row becomes the input candidate and only that key of the row gets the highlighted background.
     */
    private void checkTap2(float x, float y) {
        // The location is read once and only compared with the positions of the current row. Any
        // other value, including one that belongs to another row, falls through every switch and
        // leaves the candidate and all backgrounds as they were.
        int keyLocation = location(x, y);
        //もし「あいうえお」のいずれかがタイプされていたら
        if (inputkouho.equals("あ") || inputkouho.equals("い") || inputkouho.equals("う") || inputkouho.equals("え") || inputkouho.equals("お")){
            // The あ row is centred on 7: あ at 7, い left at 6, う above at 2, え right at 8, お below
            // at 12.
            switch (keyLocation) {
                case 2:
                    // Tapping the key that is already the candidate skips the redraw, so a
                    // repeated tap neither cycles nor clears the selection. Otherwise moji0011
                    // marks the chosen key and moji0010 goes on the other four. All five are set
                    // each time, so exactly one key of the row stays marked whatever was chosen
                    // before. Keys outside this cross, such as key103, are not touched and keep
                    // whatever background they had.
                    if (!inputkouho.equals("う")) {
                        inputkouho = "う";
                        key102.setBackgroundResource(R.drawable.moji0011);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 6:
                    if (!inputkouho.equals("い")) {
                        inputkouho = "い";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0011);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 7:
                    if (!inputkouho.equals("あ")) {
                        inputkouho = "あ";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0011);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 8:
                    if (!inputkouho.equals("え")) {
                        inputkouho = "え";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key112.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 12:
                    if (!inputkouho.equals("お")) {
                        inputkouho = "お";
                        key102.setBackgroundResource(R.drawable.moji0010);
                        key106.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「かきくけこ」のいずれかがタイプされていたら
        else if (inputkouho.equals("か") || inputkouho.equals("き") || inputkouho.equals("く") || inputkouho.equals("け") || inputkouho.equals("こ")){
            // The か row is the same cross moved one step right, centred on 8: か at 8, き at 7, く at
            // 3, け at 9, こ at 13. Only key103, key107, key108, key109 and key113 are redrawn.
            // key107 and key108 are shared with the あ row, so whichever row is active decides
            // their background.
            switch (keyLocation) {
                case 3:
                    if (!inputkouho.equals("く")) {
                        inputkouho = "く";
                        key103.setBackgroundResource(R.drawable.moji0011);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 7:
                    if (!inputkouho.equals("き")) {
                        inputkouho = "き";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0011);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 8:
                    if (!inputkouho.equals("か")) {
                        inputkouho = "か";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 9:
                    if (!inputkouho.equals("け")) {
                        inputkouho = "け";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("こ")) {
                        inputkouho = "こ";
                        key103.setBackgroundResource(R.drawable.moji0010);
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「さしすせそ」のいずれかがタイプされていたら
        else if (inputkouho.equals("さ") || inputkouho.equals("し") || inputkouho.equals("す") || inputkouho.equals("せ") || inputkouho.equals("そ")){
            // The さ row is centred on 9: さ at 9, し at 8, す at 4, せ at 10, そ at 14. The redrawn
            // keys are 104, 108, 109, 110 and 114.
            switch (keyLocation) {
                case 4:
                    if (!inputkouho.equals("す")) {
                        inputkouho = "す";
                        key104.setBackgroundResource(R.drawable.moji0011);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 8:
                    if (!inputkouho.equals("し")) {
                        inputkouho = "し";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 9:
                    if (!inputkouho.equals("さ")) {
                        inputkouho = "さ";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0011);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 10:
                    if (!inputkouho.equals("せ")) {
                        inputkouho = "せ";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0011);
                        key114.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 14:
                    if (!inputkouho.equals("そ")) {
                        inputkouho = "そ";
                        key104.setBackgroundResource(R.drawable.moji0010);
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key110.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「たちつてと」のいずれかがタイプされていたら
        else if (inputkouho.equals("た") || inputkouho.equals("ち") || inputkouho.equals("つ") || inputkouho.equals("て") || inputkouho.equals("と")){
            // The た row starts the second band of rows and is centred on 12: た at 12, ち at 11, つ
            // at 7, て at 13, と at 17. Its up key at 7 is the centre of the あ row, and the mapping
            // only works because the active row is settled before the location is looked at.
            switch (keyLocation) {
                case 7:
                    if (!inputkouho.equals("つ")) {
                        inputkouho = "つ";
                        key107.setBackgroundResource(R.drawable.moji0011);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 11:
                    if (!inputkouho.equals("ち")) {
                        inputkouho = "ち";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0011);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 12:
                    if (!inputkouho.equals("た")) {
                        inputkouho = "た";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("て")) {
                        inputkouho = "て";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key117.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 17:
                    if (!inputkouho.equals("と")) {
                        inputkouho = "と";
                        key107.setBackgroundResource(R.drawable.moji0010);
                        key111.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「なにぬねの」のいずれかがタイプされていたら
        else if (inputkouho.equals("な") || inputkouho.equals("に") || inputkouho.equals("ぬ") || inputkouho.equals("ね") || inputkouho.equals("の")){
            // The な row is centred on 13: な at 13, に at 12, ぬ at 8, ね at 14, の at 18.
            switch (keyLocation) {
                case 8:
                    if (!inputkouho.equals("ぬ")) {
                        inputkouho = "ぬ";
                        key108.setBackgroundResource(R.drawable.moji0011);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 12:
                    if (!inputkouho.equals("に")) {
                        inputkouho = "に";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("な")) {
                        inputkouho = "な";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 14:
                    if (!inputkouho.equals("ね")) {
                        inputkouho = "ね";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("の")) {
                        inputkouho = "の";
                        key108.setBackgroundResource(R.drawable.moji0010);
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「はひふへほ」のいずれかがタイプされていたら
        else if (inputkouho.equals("は") || inputkouho.equals("ひ") || inputkouho.equals("ふ") || inputkouho.equals("へ") || inputkouho.equals("ほ")){
            // The は row is centred on 14: は at 14, ひ at 13, ふ at 9, へ at 15, ほ at 19. Position 15
            // is the right-hand key of this cross and appears in no other row.
            switch (keyLocation) {
                case 9:
                    if (!inputkouho.equals("ふ")) {
                        inputkouho = "ふ";
                        key109.setBackgroundResource(R.drawable.moji0011);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 13:
                    if (!inputkouho.equals("ひ")) {
                        inputkouho = "ひ";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 14:
                    if (!inputkouho.equals("は")) {
                        inputkouho = "は";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0011);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 15:
                    if (!inputkouho.equals("へ")) {
                        inputkouho = "へ";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0011);
                        key119.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 19:
                    if (!inputkouho.equals("ほ")) {
                        inputkouho = "ほ";
                        key109.setBackgroundResource(R.drawable.moji0010);
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key115.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「まみむめも」のいずれかがタイプされていたら
        else if (inputkouho.equals("ま") || inputkouho.equals("み") || inputkouho.equals("む") || inputkouho.equals("め") || inputkouho.equals("も")){
            // The ま row starts the third band and is centred on 17: ま at 17, み at 16, む at 12, め
            // at 18, も at 22. Position 16 is used by this row only.
            switch (keyLocation) {
                case 12:
                    if (!inputkouho.equals("む")) {
                        inputkouho = "む";
                        key112.setBackgroundResource(R.drawable.moji0011);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 16:
                    if (!inputkouho.equals("み")) {
                        inputkouho = "み";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0011);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 17:
                    if (!inputkouho.equals("ま")) {
                        inputkouho = "ま";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("め")) {
                        inputkouho = "め";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key122.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 22:
                    if (!inputkouho.equals("も")) {
                        inputkouho = "も";
                        key112.setBackgroundResource(R.drawable.moji0010);
                        key116.setBackgroundResource(R.drawable.moji0010);
                        key117.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「やゆよ」のいずれかがタイプされていたら
        else if (inputkouho.equals("や") || inputkouho.equals("ゆ") || inputkouho.equals("よ")){
            // The や row has three keys, all in one column: や at the centre 18, ゆ above at 13, よ
            // below at 23. Taps on 17 or 19 match no case and leave the candidate as it is. Only
            // key113, key118 and key123 are redrawn, so the marking covers just this column.
            switch (keyLocation) {
                case 13:
                    if (!inputkouho.equals("ゆ")) {
                        inputkouho = "ゆ";
                        key113.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("や")) {
                        inputkouho = "や";
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key123.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 23:
                    if (!inputkouho.equals("よ")) {
                        inputkouho = "よ";
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「らりるれろ」のいずれかがタイプされていたら
        else if (inputkouho.equals("ら") || inputkouho.equals("り") || inputkouho.equals("る") || inputkouho.equals("れ") || inputkouho.equals("ろ")){
            // The ら row is centred on 19: ら at 19, り at 18, る at 14, れ at 20, ろ at 24. Position 20
            // is used by this row only.
            switch (keyLocation) {
                case 14:
                    if (!inputkouho.equals("る")) {
                        inputkouho = "る";
                        key114.setBackgroundResource(R.drawable.moji0011);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 18:
                    if (!inputkouho.equals("り")) {
                        inputkouho = "り";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 19:
                    if (!inputkouho.equals("ら")) {
                        inputkouho = "ら";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0011);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 20:
                    if (!inputkouho.equals("れ")) {
                        inputkouho = "れ";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0011);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 24:
                    if (!inputkouho.equals("ろ")) {
                        inputkouho = "ろ";
                        key114.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key119.setBackgroundResource(R.drawable.moji0010);
                        key120.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
        //もし「わをんー」のいずれかがタイプされていたら
        else if (inputkouho.equals("わ") || inputkouho.equals("を") || inputkouho.equals("ん") || inputkouho.equals("ー")){
            // The わ row has four keys and nothing below the centre: わ at 23, を left at 22, ん above
            // at 18, ー right at 24. ー is part of this row's test, so after it is picked, later
            // taps still land in this branch and can switch back to わ, を or ん.
            switch (keyLocation) {
                case 18:
                    if (!inputkouho.equals("ん")) {
                        inputkouho = "ん";
                        key118.setBackgroundResource(R.drawable.moji0011);
                        key122.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 22:
                    if (!inputkouho.equals("を")) {
                        inputkouho = "を";
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0011);
                        key123.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 23:
                    if (!inputkouho.equals("わ")) {
                        inputkouho = "わ";
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0011);
                        key124.setBackgroundResource(R.drawable.moji0010);
                    }
                    break;
                case 24:
                    if (!inputkouho.equals("ー")) {
                        inputkouho = "ー";
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key122.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0010);
                        key124.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }
        }
    }
}
