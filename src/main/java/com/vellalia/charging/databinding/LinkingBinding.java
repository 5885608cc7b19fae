/*
 * Wraps the inflated linking layout, whose only handle is its LinearLayout root. inflate creates
 * the tree, and bind wraps the root without any child lookups.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellalia.charging.R;

/**
 * The layout has no views with ids, so this binding exposes only its root.
 */
public final class LinkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinkingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root pick up the parent's layout params.
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkingBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this check and the cast below are the only ways bind can fail;
    // a root that is not a LinearLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinkingBinding((LinearLayout) rootView);
  }
}
