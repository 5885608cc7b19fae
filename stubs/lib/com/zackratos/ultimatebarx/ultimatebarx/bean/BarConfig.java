// Stand-in for UltimateBarX (the receiver of statusBar{} / navigationBar{}): only the members this
// app calls. Written in Java with public fields and setters, so Kotlin callers may write either
// `fitWindow = false` (the field) or `setFitWindow(true)`.
package com.zackratos.ultimatebarx.ultimatebarx.bean;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * How one system bar looks: fitWindow (the content stays clear of the bar instead of drawing
 * under it), light (the bar's icons are dark, for a light background) and its background.
 */
public class BarConfig {

    public boolean fitWindow = true;

    public boolean light;

    public BarBackground background = BarBackground.newInstance();

    public void setFitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    /** Uses this colour resource as the bar's background. */
    public void setColorRes(@ColorRes int colorRes) {
        background = BarBackground.newInstance();
        background.colorRes = colorRes;
    }

    /** The background colour as a colour value. */
    @ColorInt
    public int backgroundColor(Context context) {
        if (background == null) {
            return 0;
        }
        return background.colorRes != 0 ? ContextCompat.getColor(context, background.colorRes) : background.color;
    }
}
