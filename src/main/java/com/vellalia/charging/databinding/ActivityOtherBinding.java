/*
 * Binds the activity_other layout, a LinearLayout root, to a divider view, the included toolbar's
 * nested binding, a toolbar container and three TextViews named yinsizhengce, yonghuxieyi and
 * zhuxiao. inflate creates the tree and calls bind. bind looks each ID up in order and throws
 * naming the first missing one, so a returned binding always has every field set.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

public final class ActivityOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the divider5 element may be any view class without breaking the
   * lookup.
   */
  @NonNull
  public final View divider5;

  /**
   * A nested binding built by ToolbarBinding.bind from the root found under include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout toolbarLly;

  @NonNull
  public final TextView yinsizhengce;

  @NonNull
  public final TextView yonghuxieyi;

  @NonNull
  public final TextView zhuxiao;

  /**
   * Private and reached only from bind; yinsizhengce, yonghuxieyi and zhuxiao share the type
   * TextView, so swapping their order would compile but wire the wrong views.
   */
  private ActivityOtherBinding(@NonNull LinearLayout rootView, @NonNull View divider5,
      @NonNull ToolbarBinding includeToolbar, @NonNull RelativeLayout toolbarLly,
      @NonNull TextView yinsizhengce, @NonNull TextView yonghuxieyi, @NonNull TextView zhuxiao) {
    this.rootView = rootView;
    this.divider5 = divider5;
    this.includeToolbar = includeToolbar;
    this.toolbarLly = toolbarLly;
    this.yinsizhengce = yinsizhengce;
    this.yonghuxieyi = yonghuxieyi;
    this.zhuxiao = zhuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the optional addView below controls attaching; the parent is still
    // used for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Since id is updated before every lookup, a break leaves it at the failing ID; with zhuxiao
    // absent, the message names zhuxiao only if all earlier views were found.
    missingId: {
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces before
      // toolbar_lly and the three TextViews are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      id = R.id.yinsizhengce;
      TextView yinsizhengce = ViewBindings.findChildViewById(rootView, id);
      if (yinsizhengce == null) {
        break missingId;
      }

      id = R.id.yonghuxieyi;
      TextView yonghuxieyi = ViewBindings.findChildViewById(rootView, id);
      if (yonghuxieyi == null) {
        break missingId;
      }

      id = R.id.zhuxiao;
      TextView zhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiao == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to LinearLayout here, which
      // throws ClassCastException for any other root class.
      return new ActivityOtherBinding((LinearLayout) rootView, divider5, binding_includeToolbar,
          toolbarLly, yinsizhengce, yonghuxieyi, zhuxiao);
    }
    // Only a break leads here, and getResourceName turns the stored ID into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
