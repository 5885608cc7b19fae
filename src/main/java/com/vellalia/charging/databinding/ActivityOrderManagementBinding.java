/*
 * Binds the activity_order_management layout, a ConstraintLayout root, to an image, the included
 * toolbar's nested binding, a MultiStateView, a RecyclerView, a SwipeRefreshLayout, a TabLayout
 * and a toolbar container. inflate builds the tree and passes it to bind. bind finds the views in
 * a fixed order and returns a complete binding or throws, naming the first ID it could not find.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;
import com.vellalia.charging.R;

public final class ActivityOrderManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * A nested binding rather than a View, created from the root of the view found under
   * include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * Typed as the library's MultiStateView; the XML element for multi_state_view must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbarLly;

  /**
   * Private, so instances exist only after bind has found every view; its parameter order must
   * match the argument order in bind's return statement.
   */
  private ActivityOrderManagementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ToolbarBinding includeToolbar, @NonNull MultiStateView multiStateView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refresh,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout toolbarLly) {
    this.rootView = rootView;
    this.img = img;
    this.includeToolbar = includeToolbar;
    this.multiStateView = multiStateView;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.toolbarLly = toolbarLly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here; attachToParent true with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_order_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // id is set before each lookup, so a break leaves it at the failing one; if refresh and
    // tab_layout are both missing, the message names refresh because it is looked up first.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View; ToolbarBinding.bind on the next line resolves the views inside
      // the included layout, and any exception it raises propagates before the remaining IDs are
      // checked.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // recycle_view and refresh are found independently under the root, so their nesting in the
      // XML can change as long as both IDs remain.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root is cast to ConstraintLayout last, so a
      // root of another class fails here.
      return new ActivityOrderManagementBinding((ConstraintLayout) rootView, img,
          binding_includeToolbar, multiStateView, recycleView, refresh, tabLayout, toolbarLly);
    }
    // Reached only through a break; getResourceName converts the failing numeric ID into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
