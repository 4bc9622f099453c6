package jp.elletor.keshimasu001;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.fragment.app.Fragment;

public class Game013Fragment extends Fragment {

    //共通変数
    String str2;
    String youranswer;
    String youranswer2;
    String youranswer3;

    int debug;

    String[] mondai;

    //ユーザ設定
    SharedPreferences data;

    //表示用
    AlertDialog alertDialog;

    private void sethint(){
        youranswer = "";
        str2 = getHint();

        // An empty hint is replaced by this fixed message, and the OK handler compares against the
        // same literal to skip auto-answering.
        if (str2.isEmpty()){
            str2 = "消せる漢字があり" +
                    "ません。";
        }

        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("ヒント")
                .setMessage(""+str2)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // デバッグ時または設定ONのとき、ヒントの答えをそのまま解答する
                        if (debug != 0 && !str2.equals("消せる漢字があり" +
                                "ません。") && !str2.contains("[意味]")){
                            // The hint must contain a space: the text before the first space
                            // becomes youranswer3, and youranswer2 starts three characters after
                            // it. For "ABC xxDEF" that gives "ABC" and "DEF".
                            int a = str2.indexOf(" ");
                            youranswer3 = str2.substring(0,a);
                            youranswer2= str2.substring(a+3);
                            checkAnswer();
                        }else
                        if (debug != 0 && !str2.equals("消せる漢字があり" +
                                "ません。") && str2.contains("[意味]")){
                            int a = str2.indexOf(" ");
                            // With a "[意味]" line, youranswer2 stops at the first newline so the
                            // meaning text is left out.
                            int b = str2.indexOf("\n");
                            youranswer3 = str2.substring(0,a);
                            youranswer2= str2.substring(a+3,b);
                            checkAnswer();
                        }else
                        if (data.getBoolean("SETTING01",false)&& !str2.equals("消せる漢字があり" +
                                "ません。") && !str2.contains("[意味]")){
                            int a = str2.indexOf(" ");
                            youranswer3 = str2.substring(0,a);
                            youranswer2= str2.substring(a+3);
                            checkAnswer();
                        }else
                        if (data.getBoolean("SETTING01",false)&& !str2.equals("消せる漢字があり" +
                                "ません。") && str2.contains("[意味]")){
                            int a = str2.indexOf(" ");
                            int b = str2.indexOf("\n");
                            youranswer3 = str2.substring(0,a);
                            youranswer2= str2.substring(a+3,b);
                            checkAnswer();
                        }
                    }
                })
                .show();
    }
    private void setOverall(){
        str2 = "";
        // Needs at least four entries in mondai; the longest sets the number of rows.
        int max = Math.max(Math.max(mondai[0].length(),mondai[1].length()), Math.max(mondai[2].length(),mondai[3].length() ));
        Log.d("maxlength",""+max);

        // 4つの問題文字列を末尾の文字から1行ずつ並べ、足りない所は□で埋める
        while( max > 0 ){
            if(mondai[0].length() >= max){
                str2 = str2 + mondai[0].substring(max-1,max);
            }
            else{
                str2 = str2 + "□";
            }

            if(mondai[1].length() >= max){
                str2 = str2 + mondai[1].substring(max-1,max);
            }
            else{
                str2 = str2 + "□";
            }

            if(mondai[2].length() >= max){
                str2 = str2 + mondai[2].substring(max-1,max);
            }
            else{
                str2 = str2 + "□";
            }

            if(mondai[3].length() >= max){
                str2 = str2 + mondai[3].substring(max-1,max);
            }
            else{
                str2 = str2 + "□";
            }

            str2 += "\n";
            max --;
        }

        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setCancelable(false)
                .setMessage(str2)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

}
