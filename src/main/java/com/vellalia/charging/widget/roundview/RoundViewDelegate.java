/*
 * Builds the background of the view it is handed from its rv_* attributes. The constructor reads
 * them once. setBgSelector then assembles a StateListDrawable of GradientDrawables, installs it,
 * and for TextViews can add a pressed text colour. Each colour setter and onLayout, when the
 * radius tracks half the height, calls setBgSelector again, so every change replaces the whole
 * background rather than editing it.
 */
package com.vellalia.charging.widget.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vellalia.charging.R;

/**
 * Shared by the round views: draws their background as a GradientDrawable with corner radius and
 * stroke from the rv_* attributes, and a pressed variant when a press colour is set. Changing a
 * colour redraws the background.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private final int backgroundPressColor;
    private int cornerRadius;
    private final int cornerRadius_TL;
    private final int cornerRadius_TR;
    private final int cornerRadius_BL;
    private final int cornerRadius_BR;
    private final boolean isRadiusHalfHeight;
    private final int strokeWidth;
    private int strokeColor;
    private final int strokePressColor;
    private final int textPressColor;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Every Round* styleable lists the same rv_* attributes in the same order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        // Integer.MAX_VALUE is the default for each press colour and marks it as not set;
        // setBgSelector tests for exactly that value.
        backgroundPressColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Integer.MAX_VALUE);
        // Not final because onLayout overwrites it when the radius follows half the height.
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        cornerRadius_TL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        cornerRadius_TR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        cornerRadius_BL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        cornerRadius_BR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokePressColor = ta.getColor(R.styleable.RoundTextView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = ta.getColor(R.styleable.RoundTextView_rv_textPressColor, Integer.MAX_VALUE);
        ta.recycle();
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /**
     * Called from the view's onLayout: a half-height radius needs the laid-out height.
     */
    void onLayout() {
        // The comparison skips rebuilding when the height is unchanged; e.g. height 48 sets radius
        // 24 once, and odd height 49 also gives 24 by integer division.
        if (isRadiusHalfHeight && cornerRadius != view.getHeight() / 2) {
            cornerRadius = view.getHeight() / 2;
            setBgSelector();
        }
    }

    private void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        // The pressed state is added only if some press colour is set, and a missing one falls
        // back to the normal colour. It has to come before the empty state set, since
        // StateListDrawable uses the first entry that matches.
        if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
            bg.addState(new int[]{android.R.attr.state_pressed}, drawable(
                    backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor));
        }
        // An empty state set matches every state, so this is the fallback for unpressed and any
        // other state.
        bg.addState(new int[]{}, drawable(backgroundColor, strokeColor));
        view.setBackground(bg);

        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            TextView textView = (TextView) view;
            // The view's current default text colour becomes the unpressed colour, and
            // textPressColor is used while pressed.
            int textColor = textView.getTextColors().getDefaultColor();
            textView.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{textPressColor, textColor}));
        }
    }

    private GradientDrawable drawable(int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // Any positive per-corner radius switches to per-corner mode. Unset corners are then 0,
        // and cornerRadius, including a half-height one, is ignored.
        if (cornerRadius_TL > 0 || cornerRadius_TR > 0 || cornerRadius_BR > 0 || cornerRadius_BL > 0) {
            // GradientDrawable takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the BR pair comes before BL.
            gd.setCornerRadii(new float[]{
                    cornerRadius_TL, cornerRadius_TL, cornerRadius_TR, cornerRadius_TR,
                    cornerRadius_BR, cornerRadius_BR, cornerRadius_BL, cornerRadius_BL});
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, stroke);
        return gd;
    }
}
