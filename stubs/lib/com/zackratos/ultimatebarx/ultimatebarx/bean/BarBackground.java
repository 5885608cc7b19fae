// Stand-in for UltimateBarX (bean.BarBackground): only the members this app calls.
package com.zackratos.ultimatebarx.ultimatebarx.bean;

import androidx.annotation.ColorInt;

/**
 * A bar's background colour: a colour resource when colorRes is set, else color.
 */
public class BarBackground {

    @ColorInt
    public int color;

    /** A colour resource id; 0 means none (then color is used). */
    int colorRes;

    public static BarBackground newInstance() {
        return new BarBackground();
    }
}
