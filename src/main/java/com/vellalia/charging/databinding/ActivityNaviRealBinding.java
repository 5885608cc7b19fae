/*
 * Wraps the activity_navi_real layout and keeps only its FrameLayout root, with no child view
 * fields. inflate builds the view tree and passes it to bind, which only checks for null and casts
 * the root.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellalia.charging.R;

public final class ActivityNaviRealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityNaviRealBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNaviRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaviRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false applies the parent's layout parameters
    // without adding the view, so attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_navi_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaviRealBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityNaviRealBinding((FrameLayout) rootView);
  }
}
