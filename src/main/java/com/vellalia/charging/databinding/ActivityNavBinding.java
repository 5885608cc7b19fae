/*
 * Wraps the activity_nav layout, whose root is a FrameLayout, and exposes that root both through
 * getRoot and as the public appRootView field. Callers either call inflate, which builds the view
 * tree and passes it to bind, or hand an already inflated view straight to bind.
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

public final class ActivityNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the single root view twice and looks up
   * no children for this layout.
   */
  @NonNull
  public final FrameLayout appRootView;

  private ActivityNavBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appRootView) {
    this.rootView = rootView;
    this.appRootView = appRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false, so the root's layout parameters come from
    // the parent but the view is not added yet; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check reports a null argument as a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout appRootView = (FrameLayout) rootView;

    return new ActivityNavBinding((FrameLayout) rootView, appRootView);
  }
}
