package jp.elletor.keshimasu001;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.ImageView;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Arrays;
import java.util.Collections;

/**
 * Fragment for a word-finding board. The player picks grid cells and types a reading. A correct
 * pair removes those characters from the board, and clearing the board moves on to the next view.
 */
public class Game003Fragment extends Fragment implements RewardedVideoAdListener {

    ImageView marubatsu;

    String str2 = "";
    String[] list;
    AlertDialog alertDialog;

    /**
     * Passed to every changeview call. Index 2 is set to 1 only when the board has been cleared.
     */
    int[] information = {0, 0, 0};

    /**
     * Selected cells as concatenated two-digit numbers, for example "0106" for cells 1 and 6.
     * youranswer2 holds the typed reading, and youranswer3 holds the grid characters in the order
     * sortselection puts them.
     */
    String youranswer = "";
    String youranswer2 = "";
    String youranswer3 = "";

    /**
     * The board as four strings. Cell n (1..16) is character (n-1)/4 of mondai[(n-1)%4], so cell 6
     * is mondai[1].charAt(1).
     */
    String[] mondai = {"", "", "", ""};
    String[][] answer = {
            {"", "", ""}
    };
    String[] hint = {
            "", "", "", "",
            "", "", "", "",
            "", "", "", "",
            "", "", ""
    };

    int mojipage = 0;
    boolean mojion = true;

    int level = 1;
    String motokanji = "";
    String motoyomi = "";

    /**
     * Judges the current selection and reading. On a hit it removes the word from the board, and
     * then it either leaves the screen when the board is empty or checks whether a hint is still
     * possible.
     */
    private void checkAnswer() {

        boolean flg = false;

        Log.d("checkAnswer", youranswer + "," + youranswer2 + "," + youranswer3);

        //正解か不正解かの判定を入れる
        for (int i = 0; i < answer.length; i++) {
            // Kanji and reading must match the same answer entry. youranswer3 is order-sensitive,
            // so sortselection must have run after the last cell change.
            if (youranswer3.equals(answer[i][0]) && youranswer2.equals(answer[i][1])) {
                flg = true;
            }
        }

        if (flg) {
            marubatsu.setImageResource(R.drawable.icon_maru);
            String temp = "";
            // Removal matches by character value in all four strings, not by selected cell. Later
            // characters in a string shift down by one index, so cell numbers change after every
            // correct answer.
            for (int i = 0; i < youranswer3.length(); i++) {
                temp = youranswer3.substring(i, i + 1);
                for (int j = 0; j < mondai[0].length(); j++) {
                    if (mondai[0].substring(j, j + 1).equals(temp)) {
                        mondai[0] = mondai[0].substring(0, j) + mondai[0].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[1].length(); j++) {
                    if (mondai[1].substring(j, j + 1).equals(temp)) {
                        mondai[1] = mondai[1].substring(0, j) + mondai[1].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[2].length(); j++) {
                    if (mondai[2].substring(j, j + 1).equals(temp)) {
                        mondai[2] = mondai[2].substring(0, j) + mondai[2].substring(j + 1);
                    }
                }
                for (int j = 0; j < mondai[3].length(); j++) {
                    if (mondai[3].substring(j, j + 1).equals(temp)) {
                        mondai[3] = mondai[3].substring(0, j) + mondai[3].substring(j + 1);
                    }
                }
            }
            // The selection state is reset only on a correct answer.
            this.mojion = false;
            this.mojipage = 1;
            this.youranswer = "";
            this.youranswer2 = "";
            this.youranswer3 = "";

            motokanji = "";
            motoyomi = "";

        } else {
            marubatsu.setImageResource(R.drawable.icon_batsu);
            // A wrong attempt is kept in motokanji and motoyomi. The correct branch clears both.
            this.motokanji = this.youranswer3;
            this.motoyomi = this.youranswer2;
        }

        marubatsu.setVisibility(ImageView.VISIBLE);
        // Hides the circle or cross mark again after 500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                marubatsu.setVisibility(ImageView.INVISIBLE);
            }
        }, 500);


        // The reading is cleared on both outcomes, but on a wrong answer youranswer and
        // youranswer3 keep the selected cells.
        this.youranswer2 = "";

        // All four strings empty means the board is cleared.
        if (mondai[0].length() == 0 && mondai[1].length() == 0 && mondai[2].length() == 0 && mondai[3].length() == 0) {

            viewInterStitial(2);
            information[2] = 1;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The runnable fires 500 ms later, and by then the fragment may be detached,
                    // in which case getActivity() returns null.
                    Base001Activity activity = (Base001Activity) getActivity();

                    // Level 0 uses changeview2, levels 1..9 use changeview, and 10 and above use
                    // changeview4.
                    if (level==0) {

                        if (activity != null) {
                            activity.changeview2(3, list, information);
                        }

                    } else if (level < 10) {

                        if (activity != null) {
                            activity.changeview(3, list, information);
                        }

                    } else {

                        if (activity != null) {
                            activity.changeview4(3, list, information);
                        }
                    }

                }
            }, 500);

        } else {
            // An empty hint means no listed word can still be placed on the board, so the player
            // is told the game is probably stuck.
            String hintmessage = getHint();
            if (hintmessage.isEmpty()) {
                str2 = "詰んだ可能性が高いです。解けない場合は最初からヒント通りに入力してください。読める漢字が残っていると思われる場合は、「読み追加」ボタンを押すかトップページより申請してください。";
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お知らせ")
                        .setMessage(str2)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener refers to the field, which holds the dialog
                                // returned by show().
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }

        }
    }

    /**
     * Toggles cell alpha, a two-digit number, in youranswer. It adds the cell if absent and
     * removes it if present, then recomputes the ordered characters.
     */
    private void pushbutton(String alpha) {

        if (youranswer.isEmpty()) {
            youranswer = alpha;
            sortselection();//並び替え処理
            Log.d("youranswer", youranswer);
        } else {
            if (youranswer.contains(alpha)) {
                boolean hantei = false;
                // Only 2-aligned slices count. "1011" contains "01" at offset 1, and that must not
                // be taken as cell 1 being selected.
                for (int i = 0; i < youranswer.length() / 2; i++) {
                    if (youranswer.substring(2 * i, 2 * i + 2).contains(alpha)) {
                        mojierase(alpha);
                        hantei = true;
                        sortselection();//並び替え処理
                        break;
                    }

                }
                if (!hantei) {
                    mojiinput(alpha);
                    sortselection();//並び替え処理
                }
            } else {
                mojiinput(alpha);
                sortselection();//並び替え処理
            }
        }
    }


    /**
     * Turns the selected cell numbers into youranswer3. An empty selection gives an empty array
     * and leaves youranswer3 as "".
     */
    private void sortselection() {
        Integer[] yourAnswerNumber = new Integer[youranswer.length() / 2];

        // Start values sit outside the 1..16 cell range, so the first cell always sets both min
        // and max.
        int youranswermin = 16;
        int youranswermax = 0;

        //並び替え処理
        for (int i = 0; i < youranswer.length() / 2; i++) {

            yourAnswerNumber[i] = Integer.parseInt(youranswer.substring(2 * i, 2 * i + 2), 10);

            if (youranswermax < yourAnswerNumber[i]) {
                youranswermax = yourAnswerNumber[i];
            }
            if (youranswermin > yourAnswerNumber[i]) {
                youranswermin = yourAnswerNumber[i];
            }

        }

        int numberdif = youranswermax - youranswermin;

        // A spread under 4 means the cells share one character index across neighbouring strings
        // (for example 5,6,7), so ascending order reads them left to right. Otherwise the cells
        // lie along one string (for example 2,6,10), and descending order reads from the higher
        // index down (10,6,2).
        if (numberdif < 4) {
            Arrays.sort(yourAnswerNumber);
        } else {
            Arrays.sort(yourAnswerNumber, Collections.reverseOrder());
        }

        youranswer3 = "";
        for (int i = 0; i < yourAnswerNumber.length; i++) {
            // Uses the same cell mapping as the mondai field.
            youranswer3 = youranswer3 + mondai[(yourAnswerNumber[i] - 1) % 4].substring((yourAnswerNumber[i] - 1) / 4, ((yourAnswerNumber[i] - 1) / 4) + 1);
        }

        Log.d("SORT", youranswer + "," +youranswer2+ youranswer3);
    }

    /**
     * Returns the first hint word, then the first answer word, that is still laid out on the board
     * as a readable line. Each result is "word = reading", with "[意味]" and the meaning added when
     * present. An empty return means nothing was found.
     */
    private String getHint() {

        int[] pos = {0, 0, 0, 0};

        String message = "";

        for (int k = 0; k < hint.length; k++) {

            //文字列毎にヒント抜き取り
            for (int i = 0; i < 4; i++) {
                pos[i] = -1;
            }
            for (int i = 0; i < hint[k].length(); i++) {
                // pos has four slots, so a hint of five or more characters ends the whole search
                // with "" before pos[4] could be indexed.
                if (hint[k].length() >= 5) {
                    return "";
                } else {
                    String temp = hint[k].substring(i, i + 1);
                    for (int j = 0; j < 4; j++) {
                        if (pos[i] <= -1) {
                            //同じ文字が連立する可能性を盛り込まなくても良いでしょう
                            pos[i] = mondai[j].indexOf(temp);
                            // Only indexes 0..3 count as board positions. pos becomes cell number
                            // minus 1, for example index 1 in mondai[2] gives 6.
                            if (pos[i] >= 0 && pos[i] <= 3) {
                                pos[i] = pos[i] * 4 + j;
                            } else {
                                pos[i] = -1;
                            }
                        }
                    }
                }
            }

            if (hint[k].length() == 4 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0 && pos[3] >= 0) {
                // A vertical word runs along one string with each character one index lower. The
                // else-if branch instead accepts one shared index with string numbers rising by 1,
                // matching the two orders in sortselection.
                if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4 && pos[2] == pos[3] + 4) {
                    message = hint[k] + " = ";
                    for (int i = 0; i < answer.length; i++) {
                        if (hint[k].equals(answer[i][0])) {
                            message = message + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                message = message + "\n\n[意味]\n" + answer[i][2];
                            }
                            return message;
                        }
                    }
                    // A hint without a matching answer entry still returns "word = ", which is
                    // non-empty, so the stuck dialog is not shown.
                    return message;
                } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4 && pos[2] / 4 == pos[3] / 4) {
                    if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1 && pos[2] == pos[3] - 1) {
                        message = hint[k] + " = ";
                        for (int i = 0; i < answer.length; i++) {
                            if (hint[k].equals(answer[i][0])) {
                                message = message + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    message = message + "\n\n[意味]\n" + answer[i][2];
                                }
                                return message;
                            }
                        }
                        return message;
                    }
                }
            }


            if (hint[k].length() == 3 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0) {
                if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4) {
                    message = hint[k] + " = ";
                    for (int i = 0; i < answer.length; i++) {
                        if (hint[k].equals(answer[i][0])) {
                            message = message + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                message = message + "\n\n[意味]\n" + answer[i][2];
                            }
                            return message;
                        }
                    }
                    return message;
                } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4) {
                    if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1) {
                        message = hint[k] + " = ";
                        for (int i = 0; i < answer.length; i++) {
                            if (hint[k].equals(answer[i][0])) {
                                message = message + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    message = message + "\n\n[意味]\n" + answer[i][2];
                                }
                                return message;
                            }
                        }
                        return message;
                    }
                }
            }

            if (hint[k].length() == 2 && pos[0] >= 0 && pos[1] >= 0) {
                if (pos[0] == pos[1] + 4) {
                    message = hint[k] + " = ";
                    for (int i = 0; i < answer.length; i++) {
                        if (hint[k].equals(answer[i][0])) {
                            message = message + answer[i][1];
                            if (!answer[i][2].isEmpty()) {
                                message = message + "\n\n[意味]\n" + answer[i][2];
                            }
                            return message;
                        }
                    }
                    return message;
                } else if (pos[0] / 4 == pos[1] / 4) {
                    if (pos[0] == pos[1] - 1) {
                        message = hint[k] + " = ";
                        for (int i = 0; i < answer.length; i++) {
                            if (hint[k].equals(answer[i][0])) {
                                message = message + answer[i][1];
                                if (!answer[i][2].isEmpty()) {
                                    message = message + "\n\n[意味]\n" + answer[i][2];
                                }
                                return message;
                            }
                        }
                        return message;
                    }
                }
            }

            // A single character only has to be present anywhere in positions 0..3.
            if (hint[k].length() == 1 && pos[0] >= 0) {
                message = hint[k] + " = ";
                for (int i = 0; i < answer.length; i++) {
                    if (hint[k].equals(answer[i][0])) {
                        message = message + answer[i][1];
                        if (!answer[i][2].isEmpty()) {
                            message = message + "\n\n[意味]\n" + answer[i][2];
                        }
                        return message;
                    }
                }
                return message;
            }

            // Reset so that a hint which failed to place does not leave a message behind.
            message = "";
        }

        // Fallback search over the answer list using the same layout rules.
        if (message.isEmpty()) {
            //抜き取りまだなら、文章一致の可能性を探る
            for (int k = 0; k < answer.length; k++) {
                for (int i = 0; i < 4; i++) {
                    pos[i] = -1;
                }
                //ここのループも少しでも文字数を短くするために、4文字以下と絞り込みをかける
                //4文字以下の文章だけ抜き取ってみる
                if (answer[k][0].length() <= 4) {
                    // Entries longer than four characters are skipped by the enclosing check,
                    // which also keeps i within pos.
                    for (int i = 0; i < answer[k][0].length(); i++) {
                        String temp = answer[k][0].substring(i, i + 1);
                        for (int j = 0; j < 4; j++) {
                            if (pos[i] <= -1) {
                                //同じ文字が連立する可能性を盛り込まなくても良いでしょう
                                pos[i] = mondai[j].indexOf(temp);
                                if (pos[i] >= 0 && pos[i] <= 3) {
                                    pos[i] = pos[i] * 4 + j;
                                } else {
                                    pos[i] = -1;
                                }
                            }
                        }
                    }

                    if (answer[k][0].length() == 4 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0 && pos[3] >= 0) {
                        if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4 && pos[2] == pos[3] + 4) {
                            message = answer[k][0] + " = " + answer[k][1];
                            if (!answer[k][2].isEmpty()) {
                                message = message + "\n\n[意味]\n" + answer[k][2];
                            }
                            return message;
                        } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4 && pos[2] / 4 == pos[3] / 4) {
                            if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1 && pos[2] == pos[3] - 1) {
                                message = answer[k][0] + " = " + answer[k][1];
                                if (!answer[k][2].isEmpty()) {
                                    message = message + "\n\n[意味]\n" + answer[k][2];
                                }
                                return message;
                            }
                        }
                    }


                    if (answer[k][0].length() == 3 && pos[0] >= 0 && pos[1] >= 0 && pos[2] >= 0) {
                        if (pos[0] == pos[1] + 4 && pos[1] == pos[2] + 4) {
                            message = answer[k][0] + " = " + answer[k][1];
                            if (!answer[k][2].isEmpty()) {
                                message = message + "\n\n[意味]\n" + answer[k][2];
                            }
                            return message;
                        } else if (pos[0] / 4 == pos[1] / 4 && pos[1] / 4 == pos[2] / 4) {
                            if (pos[0] == pos[1] - 1 && pos[1] == pos[2] - 1) {
                                message = answer[k][0] + " = " + answer[k][1];
                                if (!answer[k][2].isEmpty()) {
                                    message = message + "\n\n[意味]\n" + answer[k][2];
                                }
                                return message;
                            }
                        }
                    }

                    if (answer[k][0].length() == 2 && pos[0] >= 0 && pos[1] >= 0) {
                        if (pos[0] == pos[1] + 4) {
                            message = answer[k][0] + " = " + answer[k][1];
                            if (!answer[k][2].isEmpty()) {
                                message = message + "\n\n[意味]\n" + answer[k][2];
                            }
                            return message;
                        } else if (pos[0] / 4 == pos[1] / 4) {
                            if (pos[0] == pos[1] - 1) {
                                message = answer[k][0] + " = " + answer[k][1];
                                if (!answer[k][2].isEmpty()) {
                                    message = message + "\n\n[意味]\n" + answer[k][2];
                                }
                                return message;
                            }
                        }
                    }

                    if (answer[k][0].length() == 1 && pos[0] >= 0) {
                        message = answer[k][0] + " = " + answer[k][1];
                        if (!answer[k][2].isEmpty()) {
                            message = message + "\n\n[意味]\n" + answer[k][2];
                        }
                        return message;
                    }
                }

            }

        }
        return message;
    }

    /**
     * Checks whether word2 is the first kana of the row that holds the last character of the
     * reading. An empty reading always gives false.
     */
    private boolean checknext(String word2) {
        //読みの最後の文字が属する行の先頭文字と一致するか判定する
        if (this.youranswer2.isEmpty()) {
            return false;
        } else {
            String lastChar = this.youranswer2.substring(this.youranswer2.length() - 1);
            switch (lastChar) {
                case "ぁ":
                case "あ":
                case "ぃ":
                case "い":
                case "ぅ":
                case "う":
                case "ぇ":
                case "え":
                case "ぉ":
                case "お":
                    return word2.equals("あ");
                case "か":
                case "き":
                case "く":
                case "け":
                case "こ":
                    return word2.equals("か");
                case "さ":
                case "し":
                case "す":
                case "せ":
                case "そ":
                    return word2.equals("さ");
                case "た":
                case "ち":
                // Small っ belongs with the た row, just as small vowels go with あ and small ゃゅょ go
                // with や.
                case "っ":
                case "つ":
                case "て":
                case "と":
                    return word2.equals("た");
                case "な":
                case "に":
                case "ぬ":
                case "ね":
                case "の":
                    return word2.equals("な");
                case "は":
                case "ひ":
                case "ふ":
                case "へ":
                case "ほ":
                    return word2.equals("は");
                case "ま":
                case "み":
                case "む":
                case "め":
                case "も":
                    return word2.equals("ま");
                case "ゃ":
                case "や":
                case "ゅ":
                case "ゆ":
                case "ょ":
                case "よ":
                    return word2.equals("や");
                case "ら":
                case "り":
                case "る":
                case "れ":
                case "ろ":
                    return word2.equals("ら");
                case "わ":
                case "を":
                case "ん":
                // ん and the long mark ー are grouped under わ.
                case "ー":
                    return word2.equals("わ");
                // Any other character, including voiced kana such as が, gives false.
                default:
                    return false;
            }
        }
    }
}
