/*
 * Binds R.layout.activity_card_management to its ConstraintLayout root only, with no child-view
 * fields. Both inflate overloads end in bind, so a root from either path is null-checked and cast
 * in the same way.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellalia.charging.R;

public final class ActivityCardManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCardManagementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is attached by addView below when
    // attachToParent is true, and a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_card_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardManagementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityCardManagementBinding((ConstraintLayout) rootView);
  }
}
