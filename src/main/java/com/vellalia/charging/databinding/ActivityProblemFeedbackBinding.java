/*
 * Gives typed access to the views of the activity_problem_feedback layout: several EditText
 * inputs, a horizontal scroll view with an image container, a RecyclerView, round framed areas and
 * the included toolbar. Either inflate method hands the inflated root to bind. bind checks each
 * required id beneath that root in a set sequence. It either returns a binding with every field
 * filled or throws a NullPointerException naming the first id it could not find. So every public
 * field is non-null once an instance exists, and the root must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundFrameLayout;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityProblemFeedbackBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the root passed to bind after the cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPicBtn;

  @NonNull
  public final RoundTextView commit;

  @NonNull
  public final RoundFrameLayout gzyy;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final LinearLayout imgContent;

  /**
   * Holds the nested binding produced from the included toolbar's view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RoundFrameLayout roundFrameLayout;

  @NonNull
  public final EditText searchDeviceNo;

  @NonNull
  public final EditText searchDevicePort;

  @NonNull
  public final EditText searchRmk;

  @NonNull
  public final RoundFrameLayout ssh;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final RoundFrameLayout textView62;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final RelativeLayout toolbarLly;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no
   * argument reaching it is null.
   */
  private ActivityProblemFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPicBtn, @NonNull RoundTextView commit, @NonNull RoundFrameLayout gzyy,
      @NonNull HorizontalScrollView hsv, @NonNull LinearLayout imgContent,
      @NonNull ToolbarBinding includeToolbar, @NonNull EditText phone,
      @NonNull RecyclerView recycleView, @NonNull RoundFrameLayout roundFrameLayout,
      @NonNull EditText searchDeviceNo, @NonNull EditText searchDevicePort,
      @NonNull EditText searchRmk, @NonNull RoundFrameLayout ssh, @NonNull TextView textView55,
      @NonNull RoundFrameLayout textView62, @NonNull TextView textView69,
      @NonNull TextView textView70, @NonNull TextView textView71,
      @NonNull RelativeLayout toolbarLly) {
    this.rootView = rootView;
    this.addPicBtn = addPicBtn;
    this.commit = commit;
    this.gzyy = gzyy;
    this.hsv = hsv;
    this.imgContent = imgContent;
    this.includeToolbar = includeToolbar;
    this.phone = phone;
    this.recycleView = recycleView;
    this.roundFrameLayout = roundFrameLayout;
    this.searchDeviceNo = searchDeviceNo;
    this.searchDevicePort = searchDevicePort;
    this.searchRmk = searchRmk;
    this.ssh = ssh;
    this.textView55 = textView55;
    this.textView62 = textView62;
    this.textView69 = textView69;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.toolbarLly = toolbarLly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout
    // root; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_problem_feedback, parent, false);
    // The parent is used directly here, so attachToParent true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, and the first null leaves the block. If add_pic_btn and
      // phone were both missing, the exception would name add_pic_btn.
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

      // Only the included root view is checked for null here; it is then wrapped by
      // ToolbarBinding.bind before the search moves on to phone.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.roundFrameLayout;
      RoundFrameLayout roundFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout == null) {
        break missingId;
      }

      id = R.id.search_device_no;
      EditText searchDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceNo == null) {
        break missingId;
      }

      id = R.id.search_device_port;
      EditText searchDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (searchDevicePort == null) {
        break missingId;
      }

      id = R.id.search_rmk;
      EditText searchRmk = ViewBindings.findChildViewById(rootView, id);
      if (searchRmk == null) {
        break missingId;
      }

      id = R.id.ssh;
      RoundFrameLayout ssh = ViewBindings.findChildViewById(rootView, id);
      if (ssh == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView62;
      // The local's declared type fixes the unchecked cast made from findChildViewById's generic
      // result. This id must therefore hold a RoundFrameLayout, or the assignment throws
      // ClassCastException.
      RoundFrameLayout textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityProblemFeedbackBinding((ConstraintLayout) rootView, addPicBtn, commit,
          gzyy, hsv, imgContent, binding_includeToolbar, phone, recycleView, roundFrameLayout,
          searchDeviceNo, searchDevicePort, searchRmk, ssh, textView55, textView62, textView69,
          textView70, textView71, toolbarLly);
    }
    // id still holds the value set just before the failed lookup, and getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
