package jp.elletor.keshimasu001;
import android.support.v4.app.Fragment;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Fragment that also receives the rewarded video ad callbacks itself.
 */
public class Game003Fragment extends Fragment
        implements RewardedVideoAdListener {
    /**
     * Grid geometry is kept in percent of the screen, not pixels, so the same values fit any
     * screen size. The grid starts at the left edge.
     */
    float firstx = 0;
    /**
     * Each cell is 20% wide, so five columns cover exactly 0-100% of the width.
     */
    float sizex = 20;
    /**
     * The grid starts 55% down. Five rows of 9% end at 55 + 45 = 100%, the bottom of the screen.
     */
    float firsty = 55;
    float sizey = 9;
    /**
     * Screen size in pixels. It must be set before location() is called. While both are 0, every
     * bound is 0, so only the point (0,0) matches (cell 1) and every other touch returns 0.
     */
    int full_width = 0;
        int full_height = 0;

                             // Maps a touch point to its cell (1-25, row by row) in the 5x5 grid laid out
                             // in percent of the screen size; 0 when the point lies outside the grid.
                             private int location(float xxx, float yyy){

        // Cell n sits in column (n-1)%5 and row (n-1)/5. Its pixel bounds are (first + size*index)
        // * full / 100. For example, on a 1080x1920 screen cell 7 spans x 216..432 and y 64%..73%
        // of 1920, which is 1228.8..1401.6.
        int xx = 0;
        // 1
        if ( xxx >= (firstx + (sizex * 0 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 1 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 0 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 1 )) * full_height / 100){
            // Every test includes both of its edges, so neighbouring cells share their border
            // lines.
            xx = 1;
        }
        //2
        else if  ( xxx >= (firstx + (sizex * 1 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 2 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 0 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 1 )) * full_height / 100){
            // A point exactly on the border between two cells passes both tests. The else-if chain
            // stops at the first match, so such a point goes to the lower-numbered cell.
            // Reordering the branches would change which cell wins.
            xx = 2;
        }

        //3
        else if  ( xxx >= (firstx + (sizex * 2 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 3 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 0 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 1 )) * full_height / 100){
            xx = 3;
        }
        //4
        else if  ( xxx >= (firstx + (sizex * 3 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 4 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 0 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 1 )) * full_height / 100){
            xx = 4;
        }
        //5
        else if  ( xxx >= (firstx + (sizex * 4 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 5 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 0 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 1 )) * full_height / 100){
            xx = 5;
        }
        //6
        else if  ( xxx >= (firstx + (sizex * 0 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 1 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 1 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 2 )) * full_height / 100){
            xx = 6;
        }

        //7
        else if  ( xxx >= (firstx + (sizex * 1 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 2 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 1 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 2 )) * full_height / 100){
            xx = 7;
        }

        //8
        else if  ( xxx >= (firstx + (sizex * 2 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 3 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 1 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 2 )) * full_height / 100){
            xx = 8;
        }
        //9
        else if  ( xxx >= (firstx + (sizex * 3 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 4 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 1 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 2 )) * full_height / 100){
            xx = 9;
        }

        //10
        else if  ( xxx >= (firstx + (sizex * 4 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 5 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 1 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 2 )) * full_height / 100){
            xx = 10;
        }
        //11
        else if  ( xxx >= (firstx + (sizex * 0 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 1 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 2 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 3 )) * full_height / 100){
            xx = 11;
        }

        //12
        else if  ( xxx >= (firstx + (sizex * 1 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 2 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 2 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 3 )) * full_height / 100){
            xx = 12;
        }
        //13
        else if  ( xxx >= (firstx + (sizex * 2 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 3 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 2 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 3 )) * full_height / 100){
            xx = 13;
        }
        //14
        else if  ( xxx >= (firstx + (sizex * 3 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 4 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 2 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 3 )) * full_height / 100){
            xx = 14;
        }
        //15
        else if  ( xxx >= (firstx + (sizex * 4 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 5 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 2 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 3 )) * full_height / 100){
            xx = 15;
        }
        //16
        else if  ( xxx >= (firstx + (sizex * 0 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 1 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 3 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 4 )) * full_height / 100){
            xx = 16;
        }
        //17
        else if  ( xxx >= (firstx + (sizex * 1 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 2 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 3 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 4 )) * full_height / 100){
            xx = 17;
        }
        //18
        else if  ( xxx >= (firstx + (sizex * 2 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 3 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 3 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 4 )) * full_height / 100){
            xx = 18;
        }
        //19
        else if  ( xxx >= (firstx + (sizex * 3 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 4 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 3 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 4 )) * full_height / 100){
            xx = 19;
        }
        //20
        else if  ( xxx >= (firstx + (sizex * 4 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 5 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 3 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 4 )) * full_height / 100){
            xx = 20;
        }
        //21
        else if  ( xxx >= (firstx + (sizex * 0 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 1 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 4 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 5 )) * full_height / 100){
            xx = 21;
        }
        //22
        else if  ( xxx >= (firstx + (sizex * 1 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 2 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 4 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 5 )) * full_height / 100){
            xx = 22;
        }
        //23
        else if  ( xxx >= (firstx + (sizex * 2 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 3 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 4 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 5 )) * full_height / 100){
            xx = 23;
        }
        //24
        else if  ( xxx >= (firstx + (sizex * 3 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 4 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 4 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 5 )) * full_height / 100){
            xx = 24;
        }
        //25
        else if  ( xxx >= (firstx + (sizex * 4 )) * full_width / 100
                &&   xxx <= (firstx + (sizex * 5 )) * full_width / 100
                &&  yyy >= (firsty + (sizey * 4 )) * full_height / 100
                &&   yyy <= (firsty + (sizey * 5 )) * full_height / 100){
            xx = 25;
        }
        // Returns 1-25 for a touch inside the grid. It returns 0 for a point above 55% of the
        // height or outside the screen, or when the screen size has not been set.
        return xx;
        }
}
