/*
 * Hosts one container whose fragment is swapped to move between screens, with a banner ad loaded
 * on creation. The intent extra "state" picks the flow: 1 (also the default) uses changeview,
 * going from Make001Fragment to Make002Fragment, and any other value uses changeview2, going from
 * Show001Fragment to Game001Fragment. Each switch replaces the container's content and pushes a
 * back stack entry, while the back key itself is ignored. The second screen of either flow gets
 * the string list plus the screen size with its height reduced.
 */
package jp.elletor.keshimasu001;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Make001Activity extends AppCompatActivity {
    /**
     * Starting list given to the first screen: four rows of six squares, then empty entries.
     */
    String[] temp = {"□□□□□□", "□□□□□□", "□□□□□□", "□□□□□□", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    int state = 1;
    /**
     * Each fragment is built once per activity and reused by every later switch to that screen.
     */
    Make001Fragment fragment001 = new Make001Fragment();
    Make002Fragment fragment002 = new Make002Fragment();
    Show001Fragment showfragment001 = new Show001Fragment();
    Game001Fragment gamefragment001 = new Game001Fragment();
    Intent intent;
    SharedPreferences data;
    AlertDialog alertDialog;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make001);
        //ここは縦向き一択
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //バナー生成
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdView.loadAd(adrequest);

        intent = getIntent();
        // A missing extra gives 1, the editing flow.
        state = intent.getIntExtra("state", 1);
        data = getSharedPreferences("DataSave", Context.MODE_PRIVATE);

        if (state == 1) {
            String username = data.getString("USERNAME", "");

            // The empty default means no name was saved yet, so the user is told once per launch
            // to set one; the dialog can only be closed with OK, which does nothing else.
            if (username.isEmpty()) {//保存してなかったら
                alertDialog = new AlertDialog.Builder(this)
                        .setTitle("")

                        .setCancelable(false)//アラートの他の部分では処理されないようにする
                        .setMessage("下部から名前を設定しましょう")
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .show();
            }
            // The editing flow opens on its first screen with the blank starting list.
            changeview(1, temp);

        } else {
            // The list goes unused here, because view 1 of changeview2 sends no arguments.
            changeview2(1, temp);
        }
    }

    //戻るボタンを無効にする
    @Override
    public void onBackPressed() {
        // Dropping the back key keeps the user on the current screen, even though each switch adds
        // a back stack entry.
        return;
    }

    // 第一引数にview,第二引数に渡すリスト
    public void changeview(int view, String[] list) {

        // View values other than 1 and 2 change nothing.
        if (view == 1) {
            Bundle bundle = new Bundle();
            bundle.putStringArray("list", list);
            fragment001.setArguments(bundle);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container, fragment001, "Fragment001");
            fragmentTransaction.commit();

        } else if (view == 2) {
            Bundle bundle = new Bundle();
            bundle.putStringArray("list", list);
            // Only the second screen receives the screen size, as a width and height pair.
            bundle.putIntArray("size", getScreenSize());
            fragment002.setArguments(bundle);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container, fragment002, "Fragment002");
            fragmentTransaction.commit();

        }
    }

    public void changeview2(int view, String[] list) {

        // Opens the show screen without arguments, so the list is ignored.
        if (view == 1) {


            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container, showfragment001, "Showfragment001");
            fragmentTransaction.commit();

        } else if (view == 2) {
            // Same as view 2 of changeview, but the game fragment is shown.
            Bundle bundle = new Bundle();
            bundle.putStringArray("list", list);
            bundle.putIntArray("size", getScreenSize());
            gamefragment001.setArguments(bundle);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container, gamefragment001, "Gamefragment001");
            fragmentTransaction.commit();
        }
    }

    //スクリーンサイズを取得してintの配列にして受け渡す(縦幅は0.84倍にする)
    public int[] getScreenSize() {
        int[] screenSize = new int[2];

        // ディスプレイのインスタンス生成
        Display disp = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        // 解像度の取得
        Point size = new Point();
        disp.getSize(size);

        //0は横幅
        screenSize[0] = size.x;
        //1は縦幅
        int port_y = size.y;
        // The height is cut to 84 percent and truncated toward zero, so 1920 becomes 1612.8 and
        // then 1612; the width in index 0 is left unchanged.
        screenSize[1] = (int)(port_y * 0.84);

        return screenSize;
    }
}
