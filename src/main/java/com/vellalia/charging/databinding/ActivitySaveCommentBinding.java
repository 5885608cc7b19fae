/*
 * Binds the activity_save_comment layout to typed fields: an EditText for text, a horizontal
 * scroll view holding an image container, an image button, a round text view, a round framed area
 * and the included toolbar. The inflate methods inflate without attaching and then hand the root
 * to bind. bind searches beneath the root for each required id in order. It either builds the
 * binding or throws a NullPointerException naming the first id that was absent, so an instance
 * never holds a null view.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundFrameLayout;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivitySaveCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPicBtn;

  @NonNull
  public final RoundTextView commit;

  @NonNull
  public final EditText content;

  @NonNull
  public final RoundFrameLayout gzyy;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final LinearLayout imgContent;

  /**
   * Filled with the ToolbarBinding built from the included layout's view rather than with that
   * view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final RelativeLayout toolbarLly;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only when all
   * lookups succeeded.
   */
  private ActivitySaveCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPicBtn, @NonNull RoundTextView commit, @NonNull EditText content,
      @NonNull RoundFrameLayout gzyy, @NonNull HorizontalScrollView hsv,
      @NonNull LinearLayout imgContent, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView textView70, @NonNull RelativeLayout toolbarLly) {
    this.rootView = rootView;
    this.addPicBtn = addPicBtn;
    this.commit = commit;
    this.content = content;
    this.gzyy = gzyy;
    this.hsv = hsv;
    this.imgContent = imgContent;
    this.includeToolbar = includeToolbar;
    this.textView70 = textView70;
    this.toolbarLly = toolbarLly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no parent-derived layout params and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent in place of the layout root that bind
    // needs; a parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_save_comment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first null stops them. With content and hsv both
      // absent, the message would name content, since it is checked first.
      id = R.id.add_pic_btn;
      ImageView addPicBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPicBtn == null) {
        break missingId;
      }

      id = R.id.commit;
      RoundTextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gzyy;
      RoundFrameLayout gzyy = ViewBindings.findChildViewById(rootView, id);
      if (gzyy == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.img_content;
      LinearLayout imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // The include is checked like any other id, then wrapped by ToolbarBinding.bind; textView70
      // is looked up only after that call returns.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySaveCommentBinding((ConstraintLayout) rootView, addPicBtn, commit, content,
          gzyy, hsv, imgContent, binding_includeToolbar, textView70, toolbarLly);
    }
    // Reached only by leaving the labeled block, so id names the failing view; getResourceName
    // renders it as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
