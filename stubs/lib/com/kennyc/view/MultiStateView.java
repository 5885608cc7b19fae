// Stand-in for MultiStateView (com.kennyc.view): only the members this app calls.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout showing one child per state. A child belongs to the state named by its
 * android:tag ("content", "loading", "error" or "empty", any case); a child without such a tag
 * is the content. Only the children of the current state are visible. Starts in CONTENT.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(@NonNull Context context) {
        super(context);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        showState();
    }

    /** The (first) child for this state, or null when the layout gives none. */
    @Nullable
    public View getView(ViewState state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateOf(child) == state) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState();
    }

    private static ViewState stateOf(View child) {
        Object tag = child.getTag();
        if (tag != null) {
            for (ViewState state : ViewState.values()) {
                if (state.name().equalsIgnoreCase(tag.toString())) {
                    return state;
                }
            }
        }
        return ViewState.CONTENT;
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(stateOf(child) == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
