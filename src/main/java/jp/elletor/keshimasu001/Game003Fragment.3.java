package jp.elletor.keshimasu001;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Game003Fragment extends Fragment implements RewardedVideoAdListener {

    SharedPreferences data;
    AlertDialog alertDialog;
    int debug = 0;
    String str2 = "";
    String youranswer2 = "";
    String youranswer3 = "";
    String[] mondai = {"", "", "", ""};

    private void sethint() {
        str2 = getHint();
        if (str2.isEmpty()) {
            // The onClick checks compare against this exact text, so both must stay identical.
            str2 = "消せる漢字がありません。";
        }

        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("ヒント").setMessage("" + str2)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {//ボタンが押された時の動き。
                        alertDialog.dismiss();
                        // With debug on, the hint's move is always applied; otherwise only when
                        // SETTING01 is true.
                        if(debug != 0) {
                            // Splitting assumes the hint has a space after the first token; the
                            // part before it goes to youranswer3.
                            if (!str2.equals("消せる漢字がありません。") && !str2.contains("[意味]")) {
                                int splitIndex1 = str2.indexOf(" ");
                                youranswer3 = str2.substring(0, splitIndex1);
                                // Skips the space and the two characters after it, and takes the
                                // rest as the answer.
                                youranswer2 = str2.substring(splitIndex1 + 3);
                                checkAnswer();
                                updateScreen();
                            } else if(!str2.equals("消せる漢字がありません。") && str2.contains("[意味]")) {
                                int splitIndex1 = str2.indexOf(" ");
                                // With "[意味]" the answer ends at the first newline, and the
                                // meaning text after it is dropped.
                                int splitIndex2 = str2.indexOf("\n");
                                youranswer3 = str2.substring(0, splitIndex1);
                                youranswer2 = str2.substring(splitIndex1 + 3, splitIndex2);
                                checkAnswer();
                                updateScreen();
                            }
                        }
                        else if(data.getBoolean("SETTING01",false)) {
                            if (!str2.equals("消せる漢字がありません。") && !str2.contains("[意味]")) {
                                int splitIndex1 = str2.indexOf(" ");
                                youranswer3 = str2.substring(0, splitIndex1);
                                youranswer2 = str2.substring(splitIndex1 + 3);
                                checkAnswer();
                                updateScreen();
                            } else if(!str2.equals("消せる漢字がありません。") && str2.contains("[意味]")) {
                                int splitIndex1 = str2.indexOf(" ");
                                int splitIndex2 = str2.indexOf("\n");
                                youranswer3 = str2.substring(0, splitIndex1);
                                youranswer2 = str2.substring(splitIndex1 + 3, splitIndex2);
                                checkAnswer();
                                updateScreen();
                            }
                        }
                    }
                })
                .show();
    }

    private void setOverall() {
        str2 = "";
        // If all four strings are empty, max is 0 and the dialog shows an empty message.
        int max = Math.max(Math.max(mondai[0].length(), mondai[1].length()), Math.max(mondai[2].length(), mondai[3].length()));
        Log.d("maxlength",""+max);
        // Rows run from the last character position down to the first, four columns, □ where a
        // string is too short. {"ABC","D","EF",""} gives "C□□□", "B□F□", "ADE□".
        for(;max > 0;max--){
            if(mondai[0].length() >= max){
                str2 = str2 + mondai[0].substring(max - 1, max);
            }else{
                str2 = str2 + "□";
            }
            if(mondai[1].length() >= max){
                str2 = str2 + mondai[1].substring(max - 1, max);
            }else{
                str2 = str2 + "□";
            }
            if(mondai[2].length() >= max){
                str2 = str2 + mondai[2].substring(max - 1, max);
            }else{
                str2 = str2 + "□";
            }
            if(mondai[3].length() >= max){
                str2 = str2 + mondai[3].substring(max - 1, max);
            }else{
                str2 = str2 + "□";
            }
            str2 = str2 + "\n";
        }

        alertDialog = new AlertDialog.Builder(getActivity()).setTitle("").setCancelable(false).setMessage(str2)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {//ボタンが押された時の動き。
                        alertDialog.dismiss();
                    }
                }).show();
    }

}
