package jp.elletor.keshimasu001;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Fragment for this game screen. The fields below hold the kana candidate being entered and the
 * key cells that checkTap2 recolours.
 */
public class Game013Fragment extends Fragment {

    /**
     * Current candidate kana. checkTap2 reads it to decide which kana row is active, so it must be
     * non-null before a tap arrives, because the first test calls equals on it. A value that
     * belongs to no handled row makes every tap a no-op in checkTap2.
     */
    String inputkouho;

    /**
     * Each key view is named after its cell number plus 100, so key107 is cell 7 and key124 is
     * cell 24. Cells 1, 5 and 21 have no field, and no case in checkTap2 reaches them.
     */
    TextView key102, key103, key104, key106, key107, key108, key109, key110, key111, key112, key113, key114, key115, key116, key117, key118, key119, key120, key122, key123, key124;





    // Switches the candidate within the current kana row to the one under the tapped cell and highlights that key
    private void checkTap2(float x, float y) {

        // Cell index under the tap. What it means depends on the active row. Cell 8 gives え in the
        // あ row, か in the か row, し in the さ row and ぬ in the な row. An index outside the cells of
        // the active row matches no case, so the candidate and all highlights stay as they were.
        int point = location(x, y);

        // Each branch tests every kana of its row, not only the first one. After a switch, for
        // example あ to え, the next tap still lands in the same branch. Every assignment below
        // picks a kana from the branch's own row, so this method never moves the candidate to
        // another row.
        if (inputkouho.equals("あ") || inputkouho.equals("い") || inputkouho.equals("う") || inputkouho.equals("え") || inputkouho.equals("お")) {

            // Each full row uses the same plus shape around its base kana: left gives the i-column
            // kana, up the u-column, right the e-column and down the o-column. The cases treat
            // cells as numbered in rows of five, so the neighbours of base cell c are c-1, c-5,
            // c+1 and c+5. あ sits at 7, which gives い 6, う 2, え 8 and お 12.
            switch (point) {


                case 2:
                    // If the tapped cell is already the selected kana, nothing is reassigned or
                    // redrawn.
                    if (!inputkouho.equals("う")) {
                        inputkouho = "う";
                        // moji0011 marks the selected key and moji0010 marks the others. All keys
                        // of the row are set on every switch, so the highlight comes out right
                        // whatever the previous selection was. Keys outside the active row are not
                        // touched and keep whatever background they had.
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

        } else if (inputkouho.equals("か") || inputkouho.equals("き") || inputkouho.equals("く") || inputkouho.equals("け") || inputkouho.equals("こ")) {


            // か row, centred on cell 8: く 3 above, き 7 left, け 9 right, こ 13 below. Cells 7 and 8
            // also belong to the あ row, but here they give different kana.
            switch (point) {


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

        } else if (inputkouho.equals("さ") || inputkouho.equals("し") || inputkouho.equals("す") || inputkouho.equals("せ") || inputkouho.equals("そ")) {


            // さ row, centred on cell 9: す 4, し 8, せ 10, そ 14. Cells 4, 8, 9 and 10 all overlap the
            // あ or か rows, so only inputkouho tells the meanings apart.
            switch (point) {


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
        } else if (inputkouho.equals("た") || inputkouho.equals("ち") || inputkouho.equals("つ") || inputkouho.equals("て") || inputkouho.equals("と")) {


            // た row, centred on cell 12, which is one grid row below あ: つ 7, ち 11, て 13, と 17.
            switch (point) {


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

        } else if (inputkouho.equals("な") || inputkouho.equals("に") || inputkouho.equals("ぬ") || inputkouho.equals("ね") || inputkouho.equals("の")) {


            // な row, centred on cell 13: ぬ 8, に 12, ね 14, の 18.
            switch (point) {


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

        } else if (inputkouho.equals("は") || inputkouho.equals("ひ") || inputkouho.equals("ふ") || inputkouho.equals("へ") || inputkouho.equals("ほ")) {


            // は row, centred on cell 14: ふ 9, ひ 13, へ 15, ほ 19.
            switch (point) {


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

        } else if (inputkouho.equals("ま") || inputkouho.equals("み") || inputkouho.equals("む") || inputkouho.equals("め") || inputkouho.equals("も")) {


            // ま row, centred on cell 17: む 12, み 16, め 18, も 22. Cell 22 is reached only from this
            // row and the わ group.
            switch (point) {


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

        } else if (inputkouho.equals("や") || inputkouho.equals("ゆ") || inputkouho.equals("よ")) {


            // The や row has three kana, so only the base cell 18, up (13) and down (23) are
            // handled. Taps on 17 or 19 do nothing, and only these three keys are reset.
            switch (point) {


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

                // Down from や is 18 + 5 = 23, the same cell that holds わ in the わ group.
                case 23:
                    if (!inputkouho.equals("よ")) {
                        inputkouho = "よ";
                        key113.setBackgroundResource(R.drawable.moji0010);
                        key118.setBackgroundResource(R.drawable.moji0010);
                        key123.setBackgroundResource(R.drawable.moji0011);
                    }
                    break;
            }

        } else if (inputkouho.equals("ら") || inputkouho.equals("り") || inputkouho.equals("る") || inputkouho.equals("れ") || inputkouho.equals("ろ")) {


            // ら row, centred on cell 19: る 14, り 18, れ 20, ろ 24. Cell 20 is reached only from this
            // row.
            switch (point) {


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
        } else if (inputkouho.equals("わ") || inputkouho.equals("を") || inputkouho.equals("ん") || inputkouho.equals("ー") ) {


            // The わ group is laid out differently: わ sits at 23 with を to its left (22), ん above
            // (18) and ー to its right (24), and nothing below. ー is part of the row test, so once
            // ー is chosen, later taps still come to this branch.
            switch (point) {



                // ん is above わ: 23 - 5 = 18.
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
                // ー is right of わ: 23 + 1 = 24. Cell 24 also holds ろ in the ら row.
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
