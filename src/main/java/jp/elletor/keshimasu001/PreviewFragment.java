/*
 * Shows saved puzzles one at a time: rows of the mondai table are loaded through DBHelper into
 * list, and updateScreen paints one row into a 4-by-6 grid of TextViews and shows one of its
 * answer pairs, tinting each cell by whether that answer contains the cell's character. Two button
 * pairs step through rows (number) and through a row's answer pairs (subnumber), both wrapping
 * around. initialsubnumber must run whenever number changes, so that maxsubnumber matches the new
 * row. The info button fetches ratings with ExecTask unless a fetch already succeeded today,
 * rewrites the hyoka table, then shows the current row's counts via showHyoka, whose query is
 * ordered to line up with list by index. The share button turns the grid into text and hands it to
 * a share target or the clipboard.
 */
package jp.elletor.keshimasu001;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreviewFragment extends Fragment {
    /**
     * Created in onViewCreated only while null and kept on the fragment, so a recreated view
     * reuses the same helper; every query and the hyoka rewrite go through it.
     */
    private DBHelper helper;
    private int DBversion;
    /**
     * Private preference file "DataSave": USERID is read to filter the list, and TODAY-01 is read
     * and then written through editor after a successful ratings fetch.
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    String DBasset;
    String DBinsert;
    /**
     * Holds whichever dialog was shown last; every dismiss call in the click handlers goes through
     * this field, so showing a new dialog repoints them all.
     */
    AlertDialog alertDialog;
    /**
     * Shared query buffer, overwritten by onViewCreated, showHyoka and the fetch listener alike.
     */
    String sql = "";
    String str = "";
    /**
     * One String[] per mondai row, in the order of the query in onViewCreated; column 0 is shown
     * as the number, columns 4-7 fill the grid and answer pairs start at column 8.
     */
    ArrayList<String[]> list;
    /**
     * Rating rows (total, plus, minus) loaded by showHyoka and read at the same index as list.
     */
    ArrayList<String[]> list2;
    /**
     * 1-based position in list; every read uses number - 1, and the back/next handlers keep it
     * within 1..maxnumber.
     */
    int number = 1;
    int maxnumber = 1;
    /**
     * 1-based index of the answer pair shown for the current row, kept within 1..maxsubnumber by
     * the pair buttons.
     */
    int subnumber = 1;
    int maxsubnumber = 1;
    /**
     * Item order matters: the share dialog's switch maps position 0 to sharing, 1 to copying and 2
     * to closing.
     */
    String[] menu1 = {"問題をツイートする", "問題をコピーする", "閉じる"};
    String[] menu2;
    String message = "";
    /**
     * Tells the shared fetch listener which request answered: 0 for the ratings list, which is
     * parsed, 1 for a rating change, which triggers a new list fetch.
     */
    int async = 0;
    private ExecTask extask01;
    /**
     * Items taken from the <p> elements of the ratings reply; cleared before each parse.
     */
    ArrayList<String> updateData = new ArrayList<>();

    TextView number01;
    /**
     * Shows the current answer pair as first(second).
     */
    TextView answer01;
    /**
     * mondai01..mondai24 form the grid row by row from the top: cell k takes column 4 + (k-1)%4 of
     * the row and character index 5 - (k-1)/4, so mondai01 shows index 5 of column 4 and mondai24
     * shows index 0 of column 7.
     */
    TextView mondai01;
    TextView mondai02;
    TextView mondai03;
    TextView mondai04;
    TextView mondai05;
    TextView mondai06;
    TextView mondai07;
    TextView mondai08;
    TextView mondai09;
    TextView mondai10;
    TextView mondai11;
    TextView mondai12;
    TextView mondai13;
    TextView mondai14;
    TextView mondai15;
    TextView mondai16;
    TextView mondai17;
    TextView mondai18;
    TextView mondai19;
    TextView mondai20;
    TextView mondai21;
    TextView mondai22;
    TextView mondai23;
    TextView mondai24;
    /**
     * next01/back01 step through one row's answer pairs; next02/back02 step through rows.
     */
    Button next01;
    Button back01;
    Button next02;
    Button back02;
    ImageButton twitter01;
    ImageButton return01;
    Button info01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflates; view lookups and listeners are wired in onViewCreated once the view
        // exists.
        return inflater.inflate(R.layout.fragment_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        number01 = view.findViewById(R.id.number01);
        mondai01 = view.findViewById(R.id.mondai01);
        mondai02 = view.findViewById(R.id.mondai02);
        mondai03 = view.findViewById(R.id.mondai03);
        mondai04 = view.findViewById(R.id.mondai04);
        mondai05 = view.findViewById(R.id.mondai05);
        mondai06 = view.findViewById(R.id.mondai06);
        mondai07 = view.findViewById(R.id.mondai07);
        mondai08 = view.findViewById(R.id.mondai08);
        mondai09 = view.findViewById(R.id.mondai09);
        mondai10 = view.findViewById(R.id.mondai10);
        mondai11 = view.findViewById(R.id.mondai11);
        mondai12 = view.findViewById(R.id.mondai12);
        mondai13 = view.findViewById(R.id.mondai13);
        mondai14 = view.findViewById(R.id.mondai14);
        mondai15 = view.findViewById(R.id.mondai15);
        mondai16 = view.findViewById(R.id.mondai16);
        mondai17 = view.findViewById(R.id.mondai17);
        mondai18 = view.findViewById(R.id.mondai18);
        mondai19 = view.findViewById(R.id.mondai19);
        mondai20 = view.findViewById(R.id.mondai20);
        mondai21 = view.findViewById(R.id.mondai21);
        mondai22 = view.findViewById(R.id.mondai22);
        mondai23 = view.findViewById(R.id.mondai23);
        mondai24 = view.findViewById(R.id.mondai24);
        return01 = view.findViewById(R.id.return01);
        twitter01 = view.findViewById(R.id.twitter01);
        info01 = view.findViewById(R.id.info01);
        back01 = view.findViewById(R.id.back01);
        next01 = view.findViewById(R.id.next01);
        back02 = view.findViewById(R.id.back02);
        next02 = view.findViewById(R.id.next02);
        answer01 = view.findViewById(R.id.answer01);

        // The DBHelper version, asset name and insert script come from string resources; a
        // non-numeric db_version makes parseInt throw here.
        DBversion = Integer.parseInt(getString(R.string.db_version));
        DBasset = getString(R.string.db_asset);
        DBinsert = getString(R.string.db_insert);

        data = getActivity().getSharedPreferences("DataSave", Context.MODE_PRIVATE);
        editor = data.edit();

        // The helper is given the application context rather than the activity.
        if (helper == null) {
            helper = new DBHelper(
                getActivity().getApplicationContext(),
                DBversion,
                DBasset,
                DBinsert);
        }

        // When the debug resource parses to 0, only rows whose userid equals the stored USERID (0
        // if none is stored) are listed; otherwise every row with count != -1 is listed. Both
        // queries sort by filename cast to an integer, the same filter and order that showHyoka
        // uses, so rating rows line up by index.
        if (Integer.parseInt(getString(R.string.debug)) == 0) {
            sql = "select * from mondai where userid = " + data.getInt("USERID", 0) + " AND count != -1 order by CAST(filename AS int) asc;";
        } else {
            sql = "select * from mondai where count != -1 order by CAST(filename AS int) asc;";
        }
        list = helper.executeSQL(sql);

        // With zero rows, number still starts at 1, so nothing may read list; the branch below
        // therefore skips painting.
        maxnumber = list.size();

        // With no rows, the number, navigation, info and share controls are hidden, and OK on the
        // dialog finishes the host activity, which is cast to Base001Activity.
        if (maxnumber == 0) {
            number01.setVisibility(View.INVISIBLE);
            info01.setVisibility(View.INVISIBLE);
            back01.setVisibility(View.INVISIBLE);
            next01.setVisibility(View.INVISIBLE);
            back02.setVisibility(View.INVISIBLE);
            next02.setVisibility(View.INVISIBLE);
            twitter01.setVisibility(View.INVISIBLE);

            alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("確認")
                .setMessage("データがありません。\n問題を作成すると表示されます。")
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        Base001Activity activity = (Base001Activity) getActivity();
                        if (activity != null)
                        {
                            activity.finish();
                        }
                    }
                })
                .show();
        } else {
            // Otherwise the dialog reports the count and row 1 is painted at once;
            // initialsubnumber must come before updateScreen so that maxsubnumber belongs to that
            // row.
            alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("確認")
                .setMessage(maxnumber + "件が登録されています。\n※登録誤りが判明した場合はトップページのご意見欄より削除/修正依頼をお願いします。")
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        alertDialog.dismiss();
                    }
                })
                .show();

            initialsubnumber();
            updateScreen();
        }

        // Leaves the screen by finishing the host activity; the null check covers a fragment that
        // is no longer attached.
        return01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Base001Activity activity = (Base001Activity) getActivity();
                if (activity != null)
                {
                    activity.finish();
                }
            }
        });

        info01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // TODAY-01 holds the yyyyMMdd date of the last successful fetch, and the empty
                // default never equals today, so a first tap always fetches.
                Log.d("日付比較", data.getString("TODAY-01", "") + "," + getToday());
                // 本日未取得の場合は評価を更新する
                if (!data.getString("TODAY-01", "").equals(getToday())) {
                    // The button is hidden until the listener succeeds, so a second fetch cannot
                    // start while one runs; if the fetch fails or the reply is too short, it stays
                    // hidden.
                    info01.setVisibility(View.INVISIBLE);
                    async = 0;
                    extask01 = new ExecTask();
                    extask01.setListener(createListener());
                    extask01.execute("https://app-server.example/keshimasu/get_keshimasu_hyoka.html", "");
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "情報を更新します。\nしばらくお待ちください。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    showHyoka();
                }
            }
        });

        number01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The jump list appears only when the debug resource is non-zero; otherwise
                // tapping the number does nothing.
                if (Integer.parseInt(getString(R.string.debug)) != 0) {
                    menu2 = new String[maxnumber];

                    for (int i = 0; i < maxnumber; i++) {
                        menu2[i] = "No." + list.get(i)[0];
                    }

                    alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("何番に移動しますか？")
                        .setCancelable(true)
                        .setItems(menu2, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int selected)
                            {
                                // Dialog positions are 0-based and number is 1-based: position 2
                                // gives number 3, which reads list index 2.
                                number = selected + 1;
                                updateScreen();
                            }
                        })
                        .show();
                }
            }
        });

        twitter01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Builds the share text: the problem id, two rows of ＊, then the lower four grid
                // rows using character indexes 3 down to 0 of columns 4-7 (the same cells as
                // mondai09..mondai24), then a hashtag and a short URL.
                message = "挑戦者求む!!";
                message = message + "\n";
                message = message + "問題番号：" + list.get(number - 1)[0];
                message = message + "\n";
                message = message + "＊＊＊＊";
                message = message + "\n";
                message = message + "＊＊＊＊";
                message = message + "\n";
                message = message + list.get(number - 1)[4].substring(3, 4) + list.get(number - 1)[5].substring(3, 4);
                message = message + list.get(number - 1)[6].substring(3, 4) + list.get(number - 1)[7].substring(3, 4);
                message = message + "\n";
                message = message + list.get(number - 1)[4].substring(2, 3) + list.get(number - 1)[5].substring(2, 3);
                message = message + list.get(number - 1)[6].substring(2, 3) + list.get(number - 1)[7].substring(2, 3);
                message = message + "\n";
                message = message + list.get(number - 1)[4].substring(1, 2) + list.get(number - 1)[5].substring(1, 2);
                message = message + list.get(number - 1)[6].substring(1, 2) + list.get(number - 1)[7].substring(1, 2);
                message = message + "\n";
                message = message + list.get(number - 1)[4].substring(0, 1) + list.get(number - 1)[5].substring(0, 1);
                message = message + list.get(number - 1)[6].substring(0, 1) + list.get(number - 1)[7].substring(0, 1);
                message = message + "\n";
                message = message + "#漢字ケシマス";
                message = message + "\n";
                message = message + "https://bit.ly/345ZpmM";

                alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("ツイートしますか？")
                    .setCancelable(true)
                    .setItems(menu1, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int selected)
                        {
                            // Positions follow menu1.
                            switch (selected)
                            {
                                case 0:
                                    shareWith("twitter", "漢字ケシマス", message);
                                    // Logs the length against 140 characters; nothing here
                                    // shortens the message.
                                    Log.d("message>>", message + "\n" + message.length() + "/140文字");
                                    break;
                                case 1:
                                    ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Without a clipboard service, the copy is skipped with no
                                    // message.
                                    if (clipboard == null)
                                    {
                                        break;
                                    }
                                    ClipData clipData = ClipData.newPlainText("", message);
                                    clipboard.setPrimaryClip(clipData);
                                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "問題をコピーしました。\n他のアプリ等にペーストできます。", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    break;
                                case 2:
                                    alertDialog.dismiss();
                                    break;
                                default:
                                    alertDialog.dismiss();
                            }
                        }
                    })
                    .show();
            }
        });

        back01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Wraps from the first pair to the last: with maxsubnumber 3, subnumber 1 becomes
                // 0 and then 3.
                subnumber--;

                if (subnumber <= 0) {
                    subnumber = maxsubnumber;
                }

                updateScreen();
            }
        });

        next01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                subnumber++;

                // Stepping past the last pair returns to pair 1.
                if (subnumber > maxsubnumber) {
                    subnumber = 1;
                }

                updateScreen();
            }
        });

        back02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Rows wrap the same way, and the pair index is then reset because the new row may
                // hold a different number of pairs.
                number--;

                if (number <= 0) {
                    number = maxnumber;
                }

                initialsubnumber();
                updateScreen();
            }
        });

        next02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                number++;

                if (number > maxnumber) {
                    number = 1;
                }

                initialsubnumber();
                updateScreen();
            }
        });
    }

    /**
     * Counts answer pairs as (length - 10) / 2, with pairs starting at column 8: a 16-column row
     * gives 3 pairs, at 8/9, 10/11 and 12/13, and integer division drops an odd leftover column.
     */
    private void initialsubnumber() {
        subnumber = 1;
        maxsubnumber = (list.get(number - 1).length - 10) / 2;
    }

    /**
     * Repaints everything from list[number - 1] and the pair chosen by subnumber; every column 4-7
     * string needs at least six characters, or substring throws.
     */
    private void updateScreen() {
        number01.setText("No." + list.get(number - 1)[0]);

        mondai01.setText(list.get(number - 1)[4].substring(5, 6));
        mondai02.setText(list.get(number - 1)[5].substring(5, 6));
        mondai03.setText(list.get(number - 1)[6].substring(5, 6));
        mondai04.setText(list.get(number - 1)[7].substring(5, 6));
        mondai05.setText(list.get(number - 1)[4].substring(4, 5));
        mondai06.setText(list.get(number - 1)[5].substring(4, 5));
        mondai07.setText(list.get(number - 1)[6].substring(4, 5));
        mondai08.setText(list.get(number - 1)[7].substring(4, 5));
        mondai09.setText(list.get(number - 1)[4].substring(3, 4));
        mondai10.setText(list.get(number - 1)[5].substring(3, 4));
        mondai11.setText(list.get(number - 1)[6].substring(3, 4));
        mondai12.setText(list.get(number - 1)[7].substring(3, 4));
        mondai13.setText(list.get(number - 1)[4].substring(2, 3));
        mondai14.setText(list.get(number - 1)[5].substring(2, 3));
        mondai15.setText(list.get(number - 1)[6].substring(2, 3));
        mondai16.setText(list.get(number - 1)[7].substring(2, 3));
        mondai17.setText(list.get(number - 1)[4].substring(1, 2));
        mondai18.setText(list.get(number - 1)[5].substring(1, 2));
        mondai19.setText(list.get(number - 1)[6].substring(1, 2));
        mondai20.setText(list.get(number - 1)[7].substring(1, 2));
        mondai21.setText(list.get(number - 1)[4].substring(0, 1));
        mondai22.setText(list.get(number - 1)[5].substring(0, 1));
        mondai23.setText(list.get(number - 1)[6].substring(0, 1));
        mondai24.setText(list.get(number - 1)[7].substring(0, 1));
        // Pair columns are (subnumber + 3) * 2 and the one after it: subnumber 1 reads columns 8
        // and 9, and subnumber 2 reads columns 10 and 11.
        answer01.setText(list.get(number - 1)[(subnumber + 3) * 2] + "(" + list.get(number - 1)[(subnumber + 3) * 2 + 1] + ")");

        // Each cell gets moji0001 when the pair's first string contains that cell's character, and
        // moji0002 otherwise; all 24 cells are set on every call, so no highlight from the
        // previous pair remains.
        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[4].substring(5, 6))) {
            mondai01.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai01.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[5].substring(5, 6))) {
            mondai02.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai02.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[6].substring(5, 6))) {
            mondai03.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai03.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[7].substring(5, 6))) {
            mondai04.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai04.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[4].substring(4, 5))) {
            mondai05.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai05.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[5].substring(4, 5))) {
            mondai06.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai06.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[6].substring(4, 5))) {
            mondai07.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai07.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[7].substring(4, 5))) {
            mondai08.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai08.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[4].substring(3, 4))) {
            mondai09.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai09.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[5].substring(3, 4))) {
            mondai10.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai10.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[6].substring(3, 4))) {
            mondai11.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai11.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[7].substring(3, 4))) {
            mondai12.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai12.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[4].substring(2, 3))) {
            mondai13.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai13.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[5].substring(2, 3))) {
            mondai14.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai14.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[6].substring(2, 3))) {
            mondai15.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai15.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[7].substring(2, 3))) {
            mondai16.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai16.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[4].substring(1, 2))) {
            mondai17.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai17.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[5].substring(1, 2))) {
            mondai18.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai18.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[6].substring(1, 2))) {
            mondai19.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai19.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[7].substring(1, 2))) {
            mondai20.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai20.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[4].substring(0, 1))) {
            mondai21.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai21.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[5].substring(0, 1))) {
            mondai22.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai22.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[6].substring(0, 1))) {
            mondai23.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai23.setBackgroundResource(R.drawable.moji0002);
        }

        if (list.get(number - 1)[(subnumber + 3) * 2].contains(list.get(number - 1)[7].substring(0, 1))) {
            mondai24.setBackgroundResource(R.drawable.moji0001);
        } else {
            mondai24.setBackgroundResource(R.drawable.moji0002);
        }
    }

    /**
     * Every ExecTask gets a fresh listener from here, but all of them read the shared async field,
     * so its value when the reply arrives, not when the request was sent, selects the branch.
     */
    private ExecTask.Listener createListener() {
        return new ExecTask.Listener() {
            @Override
            public void onSuccess(String response) {
                if (async == 0) {
                    // Replies of 13 characters or fewer are ignored in both branches.
                    if (response.length() > 13) {
                        try {
                            // Keeps only the text between <body> and </body>, then peels off one
                            // <p>...</p> item per pass until nothing is left.
                            response = response.substring(response.indexOf("<body>") + 6, response.indexOf("</body>"));
                            updateData.clear();
                            // If the remaining text holds no <p>...</p> pair, such as trailing
                            // whitespace, indexOf gives -1, substring throws, and the catch below
                            // logs it before hyoka is touched.
                            while (response.length() > 0) {
                                String item = response.substring(response.indexOf("<p>") + 3, response.indexOf("</p>"));
                                response = response.substring(response.indexOf("</p>") + 4);
                                updateData.add(item);
                            }

                            // 評価を再登録
                            sql = "delete from hyoka;";
                            // The table is emptied and then refilled by one multi-row insert:
                            // items a, b, c become insert into hyoka VALUES(a),(b),(c). Each item
                            // is pasted verbatim, so it must already be a comma-separated value
                            // list in hyoka's column order.
                            helper.executeSQL(sql);
                            String insert = "insert into hyoka VALUES";
                            for (int i = 0; i < updateData.size() - 1; i++) {
                                insert = insert + "(";
                                insert = insert + updateData.get(i);
                                insert = insert + "),";
                            }
                            // With no items, get(size() - 1) throws after the delete has run,
                            // which leaves hyoka empty and TODAY-01 unchanged.
                            insert = insert + "(";
                            insert = insert + updateData.get(updateData.size() - 1);
                            insert = insert + ");";
                            helper.executeSQL(insert);

                            // 評価済
                            editor.putString("TODAY-01", getToday());
                            // The date is saved only after the insert runs, so a failed parse
                            // leaves TODAY-01 stale and the next check fetches again.
                            editor.apply();
                            info01.setVisibility(View.VISIBLE);

                            showHyoka();
                        } catch (Exception e) {
                            Log.d("Exception0", e + "");
                        }
                    }
                } else if (async == 1) {
                    // A reply to a rating change is only logged; if it is long enough, the list is
                    // fetched again with async reset to 0, which rewrites hyoka and reopens the
                    // counts dialog.
                    Log.d(async + ">>>>", response + "");
                    if (response.length() > 13) {
                        async = 0;
                        extask01 = new ExecTask();
                        extask01.setListener(createListener());
                        extask01.execute("https://app-server.example/keshimasu/get_keshimasu_hyoka.html", "");
                    }
                }
            }
        };
    }

    /**
     * Reads the current row's counts from hyoka. The subquery repeats the filter and numeric
     * filename order of the list query, so list2 lines up with list only when every listed
     * filename has exactly one hyoka row.
     */
    private void showHyoka() {
        sql = "select total,plus,minus from hyoka where filename IN (select filename from mondai where count != -1) order by CAST(filename AS int) asc;";
        String[] args = {};
        if (Integer.parseInt(getString(R.string.debug)) == 0) {
            // 一覧(USERIDの問題)と同じ行・同じ順に評価を並べる
            sql = "select total,plus,minus from hyoka where filename IN (select filename from mondai where userid = ? AND count != -1) order by CAST(filename AS int) asc;";
            // USERID (0 when unset) is passed as a bound argument to the subquery.
            args = new String[]{"" + data.getInt("USERID", 0)};
        }
        list2 = helper.executeSQL(sql, args);

        // When list2 has no row at the current position, both counts show as ー.
        if (list2.size() >= number) {
            str = "いいねの数：" + list2.get(number - 1)[1] + "\n";
            str = str + "よくないねの数：" + list2.get(number - 1)[2];
        } else {
            str = "いいねの数：ー\n";
            str = str + "よくないねの数：ー";
        }

        // The vote dialog appears only when the debug resource is non-zero and a rating row
        // exists; otherwise a plain OK dialog shows the counts.
        if (Integer.parseInt(getString(R.string.debug)) != 0 && list2.size() >= number) {
            alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("確認")
                .setMessage("" + str)
                .setNeutralButton("閉じる", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        alertDialog.dismiss();
                    }
                })
                .setPositiveButton("プラス", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Sends id,total,plus,minus as one comma string, with plus raising both
                        // total and plus by one: counts 5,7,2 are sent as 6,8,2. async = 1 makes
                        // the reply start a fresh list fetch instead of being parsed.
                        alertDialog.dismiss();
                        async = 1;
                        extask01 = new ExecTask();
                        extask01.setListener(createListener());
                        extask01.execute(
                            "https://app-server.example/keshimasu/change_keshimasu_hyoka.html",
                            "" + list.get(number - 1)[0] + "," +
                                (Integer.parseInt(list2.get(number - 1)[0]) + 1) + "," +
                                (Integer.parseInt(list2.get(number - 1)[1]) + 1) + "," +
                                (Integer.parseInt(list2.get(number - 1)[2]))
                            );
                    }
                })
                .setNegativeButton("マイナス", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Minus lowers total by one and raises minus by one: counts 5,7,2 are sent
                        // as 4,7,3.
                        alertDialog.dismiss();
                        async = 1;
                        extask01 = new ExecTask();
                        extask01.setListener(createListener());
                        extask01.execute(
                            "https://app-server.example/keshimasu/change_keshimasu_hyoka.html",
                            "" + list.get(number - 1)[0] + "," +
                                (Integer.parseInt(list2.get(number - 1)[0]) - 1) + "," +
                                (Integer.parseInt(list2.get(number - 1)[1])) + "," +
                                (Integer.parseInt(list2.get(number - 1)[2]) + 1)
                        );
                    }
                })
                .show();
        } else {
            alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("確認")
                .setMessage("" + str)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        alertDialog.dismiss();
                    }
                })
                .show();
        }
    }

    /**
     * Formats the current date in the device's default time zone as yyyyMMdd, which is compared as
     * a plain string with TODAY-01.
     */
    private String getToday() {
        // 現在日付の取得
        Date date = new Date();

        // フォーマットパターンの指定
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",  Locale.getDefault());

        // 現在日付を書式にそってフォーマット
        return sdf.format(date);
    }

    /**
     * Finds activities that accept an image/png ACTION_SEND, keeps those whose lower-cased package
     * name contains sns, and offers only them in a chooser titled title, each with text as
     * EXTRA_TEXT.
     */
    public void shareWith(String sns, String title, String text) {
        // インテントを生成
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png");

        // queryIntentActivitiesで、インテントを受け取れるアプリを調べる
        PackageManager pm = getActivity().getPackageManager();
        // 返り値のListを回す
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        for (ResolveInfo resInfo : pm.queryIntentActivities(intent, 0)) {
            // SEND指定のintentを再設定
            Intent targetShare = new Intent(Intent.ACTION_SEND).setType("image/png");
            if (resInfo.activityInfo.packageName.toLowerCase().contains(sns)) {
                // テキストの設定
                targetShare.putExtra(Intent.EXTRA_TEXT, text);
                // アプリのパッケージを指定
                targetShare.setPackage(resInfo.activityInfo.packageName);
                targetShareIntents.add(targetShare);
            }
        }
        Intent chooserIntent = null;
        // The chooser needs one main intent, so the first match is removed and used as it; the
        // remaining matches go in EXTRA_INITIAL_INTENTS and are listed alongside it.
        if (!targetShareIntents.isEmpty()) {
            // 抽出したアプリだけを表示させる
            chooserIntent = Intent.createChooser(targetShareIntents.remove(0), title);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[0]));
            startActivity(chooserIntent);
        }  else {
            // When no app matches, only sns "twitter" has a fallback, a web intent opened in the
            // browser; for any other sns nothing happens.
            if (sns.equals("twitter")) {
                //インストールされていない場合の処理
                String twitter = "https://twitter.com/intent/tweet?text=" + text.replace("\n", "%0a");
                // Newlines and # are percent-encoded by hand (%0a, %23) so they survive in the
                // query string; every other character is passed through as it is.
                twitter = twitter.replace("#", "%23");
                //Twitterページへ遷移させる
                Uri uri = Uri.parse(twitter);
                Intent gotoBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoBrowser);
            }
        }
    }
}
