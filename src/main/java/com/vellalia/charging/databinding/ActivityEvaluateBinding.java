/*
 * Gives typed access to the views of one layout: a swipe-to-refresh container, a RecyclerView, a
 * MultiStateView and an included toolbar. inflate builds the tree and passes it to bind. bind
 * checks each required child in order and either returns one holder or throws naming the first
 * missing id. All fields are final and point into the tree that getRoot returns.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.vellalia.charging.R;

/**
 * Constructed only via inflate or bind; a holder never has a null field, because bind breaks out
 * before construction on any absent view.
 */
public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Here the toolbar container is a LinearLayout, while the fields with the same id in the
   * charging pile and code bindings are RelativeLayout, so shared code cannot assume one type.
   */
  @NonNull
  public final LinearLayout toolbarLly;

  private ActivityEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull MultiStateView multiStateView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout toolbarLly) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.multiStateView = multiStateView;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.toolbarLly = toolbarLly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflate time; the root is added by hand only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The order of lookups decides which id is reported when several views are absent:
    // include_toolbar comes first and toolbar_lly last.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included view is turned into a ToolbarBinding at once, and the holder keeps that
      // nested binding, not the raw view.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      LinearLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      return new ActivityEvaluateBinding((ConstraintLayout) rootView, binding_includeToolbar,
          multiStateView, recycleView, refresh, toolbarLly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
