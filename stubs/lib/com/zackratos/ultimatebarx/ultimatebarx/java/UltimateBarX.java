// Stand-in for UltimateBarX (java.UltimateBarX): only the members this app calls.
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class UltimateBarX {

    /**
     * Moves the view's content down by the status bar's height (its top padding grows, and a fixed
     * height grows with it), for a view drawn under a status bar whose window content does not
     * fit it.
     */
    public static void addStatusBarTopPadding(View view) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : resources.getDimensionPixelSize(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
    }
}
