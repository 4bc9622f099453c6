package jp.elletor.keshimasu001;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;

/**
 * A word-removal puzzle over four strings of up to four characters. The player selects cells,
 * enters a reading, and correct words are removed from the board.
 */
public class Game013Fragment extends Fragment
{
    int level=0;
    int stage=0;

    AlertDialog alertDialog;
    String str2;
    /**
     * Index 2 is set to 1 when the board is cleared.
     */
    int[] information;
    ImageView marubatsu;
    int mojipage;
    boolean mojion = false;
    /**
     * The selected cells as concatenated two-digit, 1-based cell numbers, for example "0206".
     */
    String youranswer = "";
    /**
     * The reading entered; checked against answer[i][1].
     */
    String youranswer2 = "";
    /**
     * The word entered; checked against answer[i][0].
     */
    String youranswer3 = "";
    /**
     * Four strings. The character at index p of mondai[j] is cell p*4+j.
     */
    String[] list, mondai;
    /**
     * Rows of word, reading and meaning. The meaning may be empty.
     */
    String[][] answer;
    String[] hint;
    String motokanji="";
    String motoyomi="";

    private String getHint(){
        int[] iselectx = new int[4];
        String ikanji= "";
        //問題から"答"の配列に該当する文字の座標をセット
        for(int k=0;k<hint.length;k++){
            for (int k2 = 0; k2<4; k2++) { iselectx[k2] = -1; }
            for (int i = 0; i < hint[k].length(); i++) {
                // iselectx has only four slots. A hint of five or more characters ends the whole
                // search with "", so the answer-list fallback below is not run.
                if(hint[k].length()>=5){
                    return "";
                }
                for (int j = 0; j < 4; j++) {
                    // Each character keeps its first match: the lowest j whose string contains it,
                    // at its first index. If a character repeats, the word can fail to line up
                    // even when another copy of it does.
                    if(iselectx[i]<=-1){
                        String str1 = hint[k].substring(i, i + 1);
                        iselectx[i] = mondai[j].indexOf(str1);
                        // Only the first four characters of each mondai string count as cells. A
                        // match further along counts as not found.
                        if(iselectx[i]>=0 && iselectx[i]<=3){
                            // Cell number = index in the string * 4 + string number. For example,
                            // index 1 of mondai[2] gives cell 6, which youranswer writes as "07".
                            iselectx[i] = (iselectx[i] * 4) + j;
                        } else { iselectx[i] = -1; }
                    }
                }
            }
//4文字の場合に一直線に並んでいるか判定
            if(hint[k].length()==4 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 && iselectx[3]>=0){
                //同じ問題文字列の中で隣り合っているか判定
                boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4) && (iselectx[2]==iselectx[3]+4);
                //隣り合う問題文字列の同じ位置に並んでいるか判定
                if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1) && (iselectx[0]/4==iselectx[3]/4) && (iselectx[2]==iselectx[3]-1)) { hit = true; } }
//正解
                if (hit) {
                    // Only the first hint in the list that lines up is used; the break skips the
                    // rest, and the cell codes are written into youranswer.
                    youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1) + String.format("%02d", iselectx[3] + 1);
                    ikanji= hint[k] + " = ";

                    for (int i2 = 0; i2 < answer.length; i2++) {
                        if (hint[k].equals(answer[i2][0])) {
                            ikanji += answer[i2][1];
                            // The meaning block is added only when the third column is non-empty.
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
                    break;
                }
            }
//3文字の場合に一直線に並んでいるか判定
            if(hint[k].length()==3 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 ){
                //同じ問題文字列の中で隣り合っているか判定
                boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4);
                //隣り合う問題文字列の同じ位置に並んでいるか判定
                if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1)) { hit = true; } }
//正解
                if (hit) {
                    youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1);
                    ikanji= hint[k] + " = ";

                    for (int i2 = 0; i2 < answer.length; i2++) {
                        if (hint[k].equals(answer[i2][0])) {
                            ikanji += answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
                    break;
                }
            }
//2文字の場合に一直線に並んでいるか判定
            if(hint[k].length()==2 && iselectx[0]>=0 && iselectx[1]>=0 ){
                //同じ問題文字列の中で隣り合っているか判定
                boolean hit = (iselectx[0]==iselectx[1]+4);
                //隣り合う問題文字列の同じ位置に並んでいるか判定
                if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1)) { hit = true; } }
//正解
                if (hit) {
                    youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1);
                    ikanji= hint[k] + " = ";

                    for (int i2 = 0; i2 < answer.length; i2++) {
                        if (hint[k].equals(answer[i2][0])) {
                            ikanji += answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
                    break;
                }
            }
//1文字の場合
            if(hint[k].length()==1 && iselectx[0]>=0 ){
//正解
                youranswer = String.format("%02d", iselectx[0] + 1);
                ikanji= hint[k] + " = ";

                for (int i2 = 0; i2 < answer.length; i2++) {
                    if (hint[k].equals(answer[i2][0])) {
                        ikanji += answer[i2][1];
                        if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                        break;
                    }
                }
                break;
            }
        }
//見つかってない場合の処理
        if(ikanji.isEmpty()){
            for(int i2=0;i2<answer.length;i2++){
                for (int k2 = 0; k2<4; k2++) { iselectx[k2] = -1; }
                if(answer[i2][0].length()<=4) {
                    for (int i = 0; i < answer[i2][0].length(); i++) {
                        for (int j = 0; j < 4; j++) {
                            if (iselectx[i] <= -1) {
                                String str1 = answer[i2][0].substring(i, i + 1);
                                iselectx[i] = mondai[j].indexOf(str1);
                                if (iselectx[i] >= 0 && iselectx[i] <= 3) {
                                    iselectx[i] = (iselectx[i] * 4) + j;
                                } else {
                                    iselectx[i] = -1;
                                }
                            }
                        }
                    }
//4文字の場合に一直線に並んでいるか判定
                    if (answer[i2][0].length()==4 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 && iselectx[3]>=0){
                        //同じ問題文字列の中で隣り合っているか判定
                        boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4) && (iselectx[2]==iselectx[3]+4);
                        //隣り合う問題文字列の同じ位置に並んでいるか判定
                        if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1) && (iselectx[0]/4==iselectx[3]/4) && (iselectx[2]==iselectx[3]-1)) { hit = true; } }
//正解
                        if (hit) {
                            youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1) + String.format("%02d", iselectx[3] + 1);
                            ikanji= answer[i2][0] + " = " + answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            // This break leaves the loop over answer, so the first word found is
                            // kept.
                            break;
                        }
                    }
//3文字の場合に一直線に並んでいるか判定
                    if (answer[i2][0].length()==3 && iselectx[0]>=0 && iselectx[1]>=0 && iselectx[2]>=0 ){
                        //同じ問題文字列の中で隣り合っているか判定
                        boolean hit = (iselectx[0]==iselectx[1]+4) && (iselectx[1]==iselectx[2]+4);
                        //隣り合う問題文字列の同じ位置に並んでいるか判定
                        if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1) && (iselectx[0]/4==iselectx[2]/4) && (iselectx[1]==iselectx[2]-1)) { hit = true; } }
//正解
                        if (hit) {
                            youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1) + String.format("%02d", iselectx[2] + 1);
                            ikanji= answer[i2][0] + " = " + answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
//2文字の場合に一直線に並んでいるか判定
                    if (answer[i2][0].length()==2 && iselectx[0]>=0 && iselectx[1]>=0 ){
                        //同じ問題文字列の中で隣り合っているか判定
                        boolean hit = (iselectx[0]==iselectx[1]+4);
                        //隣り合う問題文字列の同じ位置に並んでいるか判定
                        if (iselectx[0]/4==iselectx[1]/4) { if ((iselectx[0]==iselectx[1]-1)) { hit = true; } }
//正解
                        if (hit) {
                            youranswer = String.format("%02d", iselectx[0] + 1) + String.format("%02d", iselectx[1] + 1);
                            ikanji= answer[i2][0] + " = " + answer[i2][1];
                            if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                            break;
                        }
                    }
//1文字の場合
                    if (answer[i2][0].length()==1 && iselectx[0]>=0 ){
//正解
                        youranswer = String.format("%02d", iselectx[0] + 1);
                        ikanji= answer[i2][0] + " = " + answer[i2][1];
                        if(!answer[i2][2].isEmpty()){ikanji += "\n\n[意味]\n" + answer[i2][2];}
                        break;
                    }
                }
            }
        }

        return ikanji;
    }

    private void checkAnswer(){
        boolean hantei = false;
        Log.d("checkAnswer",youranswer+","+youranswer2+","+youranswer3);
        for(int i = 0;i<answer.length;i++){
            if(youranswer3.equals(answer[i][0]) && youranswer2.equals(answer[i][1])){ hantei = true; }
        }
        if(hantei){
            // Characters are removed by value from all four strings, not by the selected cells.
            for(int i2 = 0; i2<youranswer3.length(); i2++){
                String str3= youranswer3.substring(i2,i2+1);
                for(int k = 0;k<mondai[0].length(); k++){
                    String str2 = mondai[0].substring(k, k + 1);
                    if(str2.equals(str3)){
                        mondai[0] = mondai[0].substring(0, k) + mondai[0].substring(k + 1);
                    }
                }
                for(int k = 0;k<mondai[1].length(); k++){
                    String str2 = mondai[1].substring(k, k + 1);
                    if(str2.equals(str3)){
                        mondai[1] = mondai[1].substring(0, k) + mondai[1].substring(k + 1);
                    }
                }
                for(int k = 0;k<mondai[2].length(); k++){
                    String str2 = mondai[2].substring(k, k + 1);
                    if(str2.equals(str3)){
                        mondai[2] = mondai[2].substring(0, k) + mondai[2].substring(k + 1);
                    }
                }
                for(int k = 0;k<mondai[3].length(); k++){
                    String str2 = mondai[3].substring(k, k + 1);
                    if(str2.equals(str3)){
                        mondai[3] = mondai[3].substring(0, k) + mondai[3].substring(k + 1);
                    }
                }
            }
            // This must run before youranswer is cleared below, because it reads the selected
            // cells.
            bakuha(youranswer,"");
            mojion = false;
            mojipage = 1;
            youranswer = "";
            youranswer2 = "";
            youranswer3 = "";
            motokanji="";
            motoyomi="";
            // 画面更新
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateScreen();
                }
            }, 500);
        }else{
            marubatsu.setImageResource(R.drawable.icon_batsu);
            // A wrong attempt is kept in motokanji/motoyomi, and the cross icon shows for 500 ms.
            motokanji = youranswer3;
            motoyomi = youranswer2;
            marubatsu.setVisibility(ImageView.VISIBLE);

            // 画面更新
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    marubatsu.setVisibility(ImageView.INVISIBLE);
                    updateScreen();
                }
            }, 500);
        }
        // The reading is cleared whether the answer was right or wrong.
        youranswer2 = "";

        //全て消した場合は画面遷移
        if( (mondai[0].length()==0) && (mondai[1].length()==0) && (mondai[2].length()==0) && (mondai[3].length()==0) ){
            // information[2] is set before the delayed transition, which passes the array on.
            viewInterStitial(2, stage);
            information[2]=1;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the 500 ms delay the fragment may be detached, and getActivity() then
                    // returns null, so every branch checks it.
                    Base001Activity activity = (Base001Activity) getActivity();
                    // Level 0 uses changeview2, levels 1 to 9 use changeview, and level 10 and
                    // above use changeview4.
                    if(level==0) {
                        if(activity != null) {
                            activity.audioStop();
                            activity.changeview2(3, list, information);
                        }
                    }else if(level<10) {
                        if(activity != null) {
                            activity.audioStop();
                            activity.changeview(3, list, information);
                        }
                    }else {
                        if(activity != null) {
                            activity.audioStop();
                            activity.changeview4(3, list, information);
                        }
                    }
                }
            }, 500);
        }else{
            // getHint() also writes cell codes into youranswer. They are cleared below, so only
            // whether a hint exists matters here.
            if(getHint().isEmpty()){
                str2 = "詰んだ可能性が高いです。解けない場合は最初からヒント通りに入力してください。読める漢字が残っていると思われる場合は、「読み追加」ボタンを押すかトップページより申請してください。";
                // The dialog cannot be cancelled; it closes only through OK.
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("お知らせ")
                        .setMessage(str2)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        }
        // This also clears anything getHint() wrote.
        youranswer = "";
        return;
    }

    private void pushbutton(String strname){
        // The first tap starts the selection.
        if (youranswer.isEmpty()) {
            youranswer = strname;
            sortselection();
            Log.d("youranswer",youranswer);
        }else{
            if (youranswer.contains(strname)) {
                // contains() alone could match across a pair boundary: "0110" contains "11". Only
                // whole two-digit pairs count as an already selected cell, which is then
                // deselected.
                for (int i2 = 0; i2 <youranswer.length()/2; i2++) {
                    if (youranswer.substring(i2 * 2, (i2 * 2) + 2).contains(strname)) {
                        mojierase(strname);
                        sortselection();
                        return;
                    }
                }
            }
            // Any other code is added to the selection. The selection is re-sorted after every
            // change.
            mojiinput(strname);
            sortselection();
            return;
        }
    }
}
