package jp.elletor.keshimasu001;

import android.util.Log;
import androidx.fragment.app.Fragment;
import java.util.Arrays;
import java.util.Collections;

/**
 * Holds a selection on a 4x4 grid whose cells are "01" to "16" in row order, with 01 to 04 as the
 * first row. youranswer stores the selected cells as two-digit slots in the order they were added.
 */
public class Game013Fragment extends Fragment {
    String youranswer;//自分の答え
    String youranswer2;
    String youranswer3;
    String[] mondai;

    /**
     * Rebuilds youranswer3 from the selected cells in sorted order; youranswer itself is not
     * reordered.
     */
    private void sortselection() {
        //引数なし
        // 戻り値なし
        int i,anscnt,maxnum,minnum;
        Integer intansay[];

        // Each cell takes two characters, so an odd trailing character is ignored, and a slot that
        // is not two digits makes parseInt throw.
        anscnt = youranswer.length()/2;
        intansay = new Integer[anscnt];

        maxnum = 0;
        // minnum starts at 16, the largest cell, and maxnum at 0, below the smallest, so the first
        // cell sets both.
        minnum = 16;
        for (i = 0 ; i < youranswer.length()/2 ; i ++){
            intansay[i] = Integer.parseInt(youranswer.substring(i*2, i*2+2),10);
            if(maxnum < intansay[i]){
                maxnum = intansay[i];
            }
            if(minnum > intansay[i]){
                minnum = intansay[i];
            }
        }

        // A run inside one row spans at most 3 (05..08 gives 8-5=3), so it is read in ascending
        // order. A spread of 4 or more, such as 02,06,10, is read in descending order, highest row
        // first. With youranswer empty the spread is 0-16=-16, so the ascending branch sorts an
        // empty array.
        if(maxnum - minnum < 4){
            Arrays.sort(intansay);
        }

        else{
            Arrays.sort(intansay, Collections.reverseOrder());
        }

        youranswer3 = "";
        for(i = 0 ; i < anscnt ; i ++){

            // Cell n maps to column (n-1)%4 and row (n-1)/4, so mondai holds one string per column
            // and the row picks the character; cell 07 gives mondai[2].substring(1,2). A value of
            // 0 or above 16, or a column string shorter than row+1, makes this index fail.
            youranswer3 = youranswer3 + mondai[(intansay[i]-1)%4].substring((intansay[i]-1)/4,(intansay[i]-1)/4+1);
        }
        // youranswer2 and youranswer3 are joined with no separator between them.
        Log.d("SORT",youranswer+","+youranswer2+youranswer3);

    }

    private boolean checknext(String nextkey) {
        //引数 次に入力する文字
        // 戻り値 次の文字の入力OKかNG
        boolean keyOK;
        keyOK = false;
        // Returns true only when nextkey is the first kana of the nextword cycle that holds the
        // last character of youranswer2, e.g. a last "っ" accepts "た". Empty youranswer2, or a last
        // character outside these groups such as "が", gives false.
        if (!youranswer2.isEmpty()) {
            switch (youranswer2.substring(youranswer2.length() - 1)) {
                case "あ":
                case "い":
                case "う":
                case "え":
                case "お":
                case "ぁ":
                case "ぃ":
                case "ぅ":
                case "ぇ":
                case "ぉ":
                    if (nextkey.equals("あ")) {
                        keyOK = true;
                    }
                    break;
                case "か":
                case "き":
                case "く":
                case "け":
                case "こ":
                    if (nextkey.equals("か")) {
                        keyOK = true;
                    }
                    break;
                case "さ":
                case "し":
                case "す":
                case "せ":
                case "そ":
                    if (nextkey.equals("さ")) {
                        keyOK = true;
                    }
                    break;
                case "た":
                case "ち":
                case "つ":
                case "て":
                case "と":
                case "っ":
                    if (nextkey.equals("た")) {
                        keyOK = true;
                    }
                    break;
                case "な":
                case "に":
                case "ぬ":
                case "ね":
                case "の":
                    if (nextkey.equals("な")) {
                        keyOK = true;
                    }
                    break;
                case "は":
                case "ひ":
                case "ふ":
                case "へ":
                case "ほ":
                    if (nextkey.equals("は")) {
                        keyOK = true;
                    }
                    break;
                case "ま":
                case "み":
                case "む":
                case "め":
                case "も":
                    if (nextkey.equals("ま")) {
                        keyOK = true;
                    }
                    break;
                case "や":
                case "ゆ":
                case "よ":
                case "ゃ":
                case "ゅ":
                case "ょ":
                    if (nextkey.equals("や")) {
                        keyOK = true;
                    }
                    break;
                case "ら":
                case "り":
                case "る":
                case "れ":
                case "ろ":
                    if (nextkey.equals("ら")) {
                        keyOK = true;
                    }
                    break;
                case "わ":
                case "を":
                case "ん":
                case "ー":
                    if (nextkey.equals("わ")) {
                        keyOK = true;
                    }
                    break;
            }
        }
        return keyOK;
    }

    /**
     * Steps through one kana row as a closed cycle, with the small kana placed in their row's
     * cycle (お→ぁ…ぉ→あ, と→っ→た, よ→ゃ…ょ→や, ん→ー→わ). The groups in checknext must match these cycles.
     */
    private String nextword(String nowword) {
        //引数 入力したばかりの言葉
        //戻り値 次の文字で選ぶべきかな

        switch(nowword){
            case "あ":
                nowword = "い";
                break;
            case "い":
                nowword = "う";
                break;
            case "う":
                nowword = "え";
                break;
            case "え":
                nowword = "お";
                break;
            case "お":
                nowword = "ぁ";
                break;
            case "か":
                nowword = "き";
                break;
            case "き":
                nowword = "く";
                break;
            case "く":
                nowword = "け";
                break;
            case "け":
                nowword = "こ";
                break;
            case "こ":
                nowword = "か";
                break;
            case "さ":
                nowword = "し";
                break;
            case "し":
                nowword = "す";
                break;
            case "す":
                nowword = "せ";
                break;
            case "せ":
                nowword = "そ";
                break;
            case "そ":
                nowword = "さ";
                break;
            case "た":
                nowword = "ち";
                break;
            case "ち":
                nowword = "つ";
                break;
            case "つ":
                nowword = "て";
                break;
            case "て":
                nowword = "と";
                break;
            case "と":
                nowword = "っ";
                break;
            case "な":
                nowword = "に";
                break;
            case "に":
                nowword = "ぬ";
                break;
            case "ぬ":
                nowword = "ね";
                break;
            case "ね":
                nowword = "の";
                break;
            case "の":
                nowword = "な";
                break;
            case "は":
                nowword = "ひ";
                break;
            case "ひ":
                nowword = "ふ";
                break;
            case "ふ":
                nowword = "へ";
                break;
            case "へ":
                nowword = "ほ";
                break;
            case "ほ":
                nowword = "は";
                break;
            case "ま":
                nowword = "み";
                break;
            case "み":
                nowword = "む";
                break;
            case "む":
                nowword = "め";
                break;
            case "め":
                nowword = "も";
                break;
            case "も":
                nowword = "ま";
                break;
            case "や":
                nowword = "ゆ";
                break;
            case "ゆ":
                nowword = "よ";
                break;
            case "よ":
                nowword = "ゃ";
                break;
            case "ら":
                nowword = "り";
                break;
            case "り":
                nowword = "る";
                break;
            case "る":
                nowword = "れ";
                break;
            case "れ":
                nowword = "ろ";
                break;
            case "ろ":
                nowword = "ら";
                break;
            case "わ":
                nowword = "を";
                break;
            case "を":
                nowword = "ん";
                break;
            case "ん":
                nowword = "ー";
                break;
            case "ぁ":
                nowword = "ぃ";
                break;
            case "ぃ":
                nowword = "ぅ";
                break;
            case "ぅ":
                nowword = "ぇ";
                break;
            case "ぇ":
                nowword = "ぉ";
                break;
            case "ぉ":
                nowword = "あ";
                break;
            case "っ":
                nowword = "た";
                break;
            case "ゃ":
                nowword = "ゅ";
                break;
            case "ゅ":
                nowword = "ょ";
                break;
            case "ょ":
                nowword = "や";
                break;
            case "ー":
                nowword = "わ";
                break;
            // Any other input, including voiced kana, gives an empty result.
            default:
                nowword = "";
        }
        return nowword;
    }

    /**
     * True when any two-digit slot of youranswer equals posi.
     */
    private boolean checkcontain(String posi) {
        // 引数posi 座標番号
        // 戻り値cont 指定の座標が入力されているのか状況
        int i;
        boolean cont;

        cont = false;
        for(i = 0 ; i < youranswer.length()/2 ; i ++){
            // Only whole two-character slots are compared, so in "0112" the "11" formed across two
            // slots is not found. posi must be two digits; "1" would match "01", "10" and "11".
            if(youranswer.substring(i*2,i*2+2).contains(posi)){
                cont = true;
                break;
            }
        }
        return cont;
    }

    private void mojierase(String posi) {
        int i;
        boolean tmpresult;

        // 両側がつながっている座標は消すとつながりが切れるので消さない
        tmpresult =false;
        // Corner cells can always be erased. An edge cell stays when both neighbours along the
        // edge are selected, and an inner cell stays when both horizontal or both vertical
        // neighbours are selected, since removing a middle cell would split the line in two.
        if(posi.equals("01") || posi.equals("04") || posi.equals("13") || posi.equals("16")) {
            tmpresult = true;
        }else if(posi.equals("02")){
            if(!(checkcontain("01") && checkcontain("03")))
                tmpresult = true;
        }else if(posi.equals("03")){
            if(!(checkcontain("02") && checkcontain("04")))
                tmpresult = true;
        }else if(posi.equals("05")){
            if(!(checkcontain("01") && checkcontain("09")))
                tmpresult = true;
        }else if(posi.equals("06")){
            if(!(checkcontain("05") && checkcontain("07") || checkcontain("02") && checkcontain("10")))
                tmpresult = true;
        }else if(posi.equals("07")){
            if(!(checkcontain("06") && checkcontain("08") || checkcontain("03") && checkcontain("11")))
                tmpresult = true;
        }else if(posi.equals("08")){
            if(!(checkcontain("04") && checkcontain("12")))
                tmpresult = true;
        }else if(posi.equals("09")){
            if(!(checkcontain("05") && checkcontain("13")))
                tmpresult = true;
        }else if(posi.equals("10")){
            if(!(checkcontain("09") && checkcontain("11") || checkcontain("06") && checkcontain("14")))
                tmpresult = true;
        }else if(posi.equals("11")){
            if(!(checkcontain("10") && checkcontain("12") || checkcontain("07") && checkcontain("15")))
                tmpresult = true;
        }else if(posi.equals("12")){
            if(!(checkcontain("08") && checkcontain("16")))
                tmpresult = true;
        }else if(posi.equals("14")){
            if(!(checkcontain("13") && checkcontain("15")))
                tmpresult = true;
        }else if(posi.equals("15")){
            if(!(checkcontain("14") && checkcontain("16")))
                tmpresult = true;
        }

        if(tmpresult){

            for (i = 0; i < youranswer.length() / 2; i++) {
                if (youranswer.substring(i * 2, i * 2 + 2).contains(posi)) {

                    // Only the first slot holding posi is removed; if posi is absent youranswer
                    // stays unchanged.
                    youranswer = youranswer.substring(0, i * 2) + youranswer.substring(i * 2 + 2);
                    break;
                }
            }
        }

    }

    private void mojiinput(String posi) {

        //つながり確認
        boolean permit = false;
        // A cell is accepted only when it touches a selected cell and that neighbour has no
        // selected cell at right angles to the new step, so the selection can only grow along its
        // current direction. For example, 01 next to 02 is refused once 06 is selected. With
        // youranswer empty nothing is accepted here.
        if(posi.equals("01")){
            //01のつながりは
            // 02か05
            if(checkcontain("02") && !checkcontain("06"))
                permit = true;
            if(checkcontain("05") && !checkcontain("06"))
                permit = true;
        }else if(posi.equals("02")){
            //02のつながりは
            // 01か06か03
            if(checkcontain("01") && !checkcontain("05"))
                permit = true;
            if(checkcontain("03") && !checkcontain("07"))
                permit = true;
            if(checkcontain("06") && !checkcontain("05") && !checkcontain("07"))
                permit = true;
        }else if(posi.equals("03")){
            //03のつながりは
            // 02か07か04
            if(checkcontain("02") && !checkcontain("06"))
                permit = true;
            if(checkcontain("04") && !checkcontain("08"))
                permit = true;
            if(checkcontain("07") && !checkcontain("06") && !checkcontain("08"))
                permit = true;
        }else if(posi.equals("04")){
            //04のつながりは
            // 03か08
            if(checkcontain("03") && !checkcontain("07"))
                permit = true;
            if(checkcontain("08") && !checkcontain("07"))
                permit = true;
        }else if(posi.equals("05")){
            //05のつながりは
            // 01か06か09
            if(checkcontain("01") && !checkcontain("02"))
                permit = true;
            if(checkcontain("06") && !checkcontain("02") && !checkcontain("10"))
                permit = true;
            if(checkcontain("09") && !checkcontain("10"))
                permit = true;
        }else if(posi.equals("06")){
            //06のつながりは
            // 02か05か07か10
            if(checkcontain("02") && !checkcontain("01") && !checkcontain("03"))
                permit = true;
            if(checkcontain("05") && !checkcontain("01") && !checkcontain("09"))
                permit = true;
            if(checkcontain("07") && !checkcontain("03") && !checkcontain("11"))
                permit = true;
            if(checkcontain("10") && !checkcontain("09") && !checkcontain("11"))
                permit = true;
            
        }else if(posi.equals("07")){
            //07のつながりは
            // 03か06か08か11
            if(checkcontain("03") && !checkcontain("02") && !checkcontain("04"))
                permit = true;
            if(checkcontain("06") && !checkcontain("02") && !checkcontain("10"))
                permit = true;
            if(checkcontain("08") && !checkcontain("04") && !checkcontain("12"))
                permit = true;
            if(checkcontain("11") && !checkcontain("10") && !checkcontain("12"))
                permit = true;
            
        }else if(posi.equals("08")){
            //08のつながりは
            // 04か07か12
            if(checkcontain("04") && !checkcontain("03"))
                permit = true;
            if(checkcontain("07") && !checkcontain("03") && !checkcontain("11"))
                permit = true;
            if(checkcontain("12") && !checkcontain("11"))
                permit = true;
            
        }else if(posi.equals("09")){
            //09のつながりは
            // 05か10か13
            if(checkcontain("05") && !checkcontain("06"))
                permit = true;
            if(checkcontain("10") && !checkcontain("06") && !checkcontain("14"))
                permit = true;
            if(checkcontain("13") && !checkcontain("14"))
                permit = true;
            
        }else if(posi.equals("10")){
            //10のつながりは
            // 06か11か09か14
            if(checkcontain("06") && !checkcontain("05") && !checkcontain("07"))
                permit = true;
            if(checkcontain("09") && !checkcontain("05") && !checkcontain("13"))
                permit = true;
            if(checkcontain("11") && !checkcontain("07") && !checkcontain("15"))
                permit = true;
            if(checkcontain("14") && !checkcontain("13") && !checkcontain("15"))
                permit = true;
            
        }else if(posi.equals("11")){
            //11のつながりは
            // 07か10か12か15
            if(checkcontain("07") && !checkcontain("06") && !checkcontain("08"))
                permit = true;
            if(checkcontain("10") && !checkcontain("06") && !checkcontain("14"))
                permit = true;
            if(checkcontain("12") && !checkcontain("08") && !checkcontain("16"))
                permit = true;
            if(checkcontain("15") && !checkcontain("14") && !checkcontain("16"))
                permit = true;
            
        }else if(posi.equals("12")){
            //12のつながりは
            // 08か11か16
            if(checkcontain("08") && !checkcontain("07"))
                permit = true;
            if(checkcontain("11") && !checkcontain("07") && !checkcontain("15"))
                permit = true;
            if(checkcontain("16") && !checkcontain("15"))
                permit = true;
            
        }else if(posi.equals("13")){
            //13のつながりは
            // 09か14
            if(checkcontain("09") && !checkcontain("10"))
                permit = true;
            if(checkcontain("14") && !checkcontain("10"))
                permit = true;
            
        }else if(posi.equals("14")){
            //14のつながりは
            // 10か13か15
            if(checkcontain("10") && !checkcontain("09") && !checkcontain("11"))
                permit = true;
            if(checkcontain("13") && !checkcontain("09"))
                permit = true;
            if(checkcontain("15") && !checkcontain("11"))
                permit = true;
            
        }else if(posi.equals("15")){
            //15のつながりは
            // 11か14か16
            if(checkcontain("11") && !checkcontain("10") && !checkcontain("12"))
                permit = true;
            if(checkcontain("14") && !checkcontain("10"))
                permit = true;
            if(checkcontain("16") && !checkcontain("12"))
                permit = true;
            
        }else if(posi.equals("16")){
            //16のつながりは
            // 12か15
            if(checkcontain("12") && !checkcontain("11"))
                permit = true;
            if(checkcontain("15") && !checkcontain("11"))
                permit = true;
            
        }

        if(permit) {
            // The cell is appended last, so youranswer keeps the order in which cells were added.
            youranswer = youranswer + posi;
        }
        Log.d("youranswer",youranswer);

    }

}
