/*
 * Shows its text followed by a marker, "*" unless set otherwise, drawn in its own color to flag a
 * required field. The attribute constructors read the marker, its color and android:text, then
 * render them through setText(String, boolean). The one-argument constructor keeps the defaults
 * and renders nothing.
 */
package com.vellalia.charging.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vellalia.charging.R;

public class RequiredTextView extends TextView {
    private String prefix = "*";
    private int prefixColor = Color.RED;

    public RequiredTextView(Context context) {
        super(context);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView);
        // The marker attribute replaces the default; when it is missing or empty, the check below
        // restores "*".
        prefix = typedArray.getString(R.styleable.RequiredTextView_prefix);
        prefixColor = typedArray.getInteger(R.styleable.RequiredTextView_prefix_color, Color.RED);
        String text = typedArray.getString(R.styleable.RequiredTextView_android_text);
        if (TextUtils.isEmpty(prefix))
            prefix = "*";
        if (TextUtils.isEmpty(text))
            text = "";
        typedArray.recycle();
        // Replaces the plain text TextView already applied from android:text with the marked
        // version.
        setText(text, true);
    }

    public void setPrefix(String prefix) {
        // Only stores the marker; it shows after the next setText(text, true).
        this.prefix = prefix;
    }

    public void setText(String text, boolean haveStar) {
        SpannableString spannableString;
        if (haveStar){
            spannableString = new SpannableString(text + prefix);
            // The color span covers just the appended marker, e.g. "Name" + "*" spans 4 to 5.
            spannableString.setSpan(new ForegroundColorSpan(prefixColor), text.length(),
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }else{
            // Without the flag the text is shown plainly, with no marker or span.
            setText(text);
        }
    }
}
