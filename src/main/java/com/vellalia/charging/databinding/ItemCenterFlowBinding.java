/*
 * Wraps an inflated item_center_flow view tree. inflate builds the tree from the layout and hands
 * the root to bind. bind looks up the log_content and time TextViews under the root and keeps
 * them, with the root, in final fields. A holder then reads logContent and time directly instead
 * of searching the tree again.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

/**
 * Typed handles to the views of item_center_flow; both are required.
 */
public final class ItemCenterFlowBinding implements ViewBinding {
  /**
   * This is the layout's top view, cast to LinearLayout in bind; a root of another type makes that
   * cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logContent;

  @NonNull
  public final TextView time;

  private ItemCenterFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView logContent,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.logContent = logContent;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params from it, while attaching is left to
    // the flag. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_center_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterFlowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in the order log_content then time, so when both views are missing the error
    // names log_content.
    missingId: {
      id = R.id.log_content;
      TextView logContent = ViewBindings.findChildViewById(rootView, id);
      if (logContent == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemCenterFlowBinding((LinearLayout) rootView, logContent, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
