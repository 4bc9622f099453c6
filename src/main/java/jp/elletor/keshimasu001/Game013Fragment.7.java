package jp.elletor.keshimasu001;

import androidx.fragment.app.Fragment;

public class Game013Fragment extends Fragment {
    /**
     * Screen size in pixels; location() scales the percentage fields below by these two values.
     */
    int full_width;
    int full_height;
    /**
     * The grid origin (firstx, firsty) and cell size (sizex, sizey) are percentages of full_width
     * and full_height, not pixels.
     */
    float firstx;
    float sizex;
    float firsty;
    float sizey;

    /**
     * Maps a touch point to a cell of a 5x5 grid, numbered 1 to 25 row by row, so cell = row*5 +
     * column + 1 with both counted from 0. For example, full_width 1000, firstx 10 and sizex 16
     * give the second column the span x 260 to 420.
     */
    private int location(float x, float y)//幾番目の文字が選択されたかを判定して番号を返す
    {
        // Both bounds are inclusive, so a point on a shared edge matches the cell tested first,
        // which is the lower number. The int size times a float yields a float, so dividing by 100
        // keeps the fraction.
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 1;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 2;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 3;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 4;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*0))/100&&y<=full_height*(firsty+(sizey*1))/100) return 5;
        }
        // The second row starts here; the column tests repeat those of the first row with the y
        // range moved down by one sizey.
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 6;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 7;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 8;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 9;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*1))/100&&y<=full_height*(firsty+(sizey*2))/100) return 10;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 11;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 12;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 13;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 14;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*2))/100&&y<=full_height*(firsty+(sizey*3))/100) return 15;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 16;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 17;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 18;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 19;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*3))/100&&y<=full_height*(firsty+(sizey*4))/100) return 20;
        }
        if(x>=full_width*(firstx+(sizex*0))/100 && x <=full_width*(firstx+(sizex*1))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 21;
        }
        if(x>=full_width*(firstx+(sizex*1))/100 && x <=full_width*(firstx+(sizex*2))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 22;
        }
        if(x>=full_width*(firstx+(sizex*2))/100 && x <=full_width*(firstx+(sizex*3))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 23;
        }
        if(x>=full_width*(firstx+(sizex*3))/100 && x <=full_width*(firstx+(sizex*4))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 24;
        }
        if(x>=full_width*(firstx+(sizex*4))/100 && x <=full_width*(firstx+(sizex*5))/100){
            if(y>=full_height*(firsty+(sizey*4))/100&&y<=full_height*(firsty+(sizey*5))/100) return 25;
        }
        // Points outside the whole grid fall through every test and get 0.
        return 0;
    }
}
