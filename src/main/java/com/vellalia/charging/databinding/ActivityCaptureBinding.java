/*
 * Binds R.layout.activity_capture, whose binding holds only the ConstraintLayout root and looks up
 * no child views. Both inflate overloads end in bind, which checks the root for null and then
 * casts it.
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

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCaptureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and casting null succeeds in Java. Without this check a
    // null root would be stored and later returned by getRoot; the check fails at once and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCaptureBinding((ConstraintLayout) rootView);
  }
}
