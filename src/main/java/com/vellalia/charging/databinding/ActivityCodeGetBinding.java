/*
 * Gives typed, non-null access to the views of one inflated layout: an input field, rounded views,
 * a toolbar container and an included toolbar. inflate builds the tree and passes it to bind. bind
 * checks each required child in the order shown and either returns one holder or throws naming the
 * first id it could not find. The included toolbar is wrapped in its own nested binding, and all
 * fields are fixed once built.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundFrameLayout;
import com.vellalia.charging.widget.roundview.RoundTextView;

/**
 * Built only through inflate or bind, as the constructor is private.
 */
public final class ActivityCodeGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final EditText pileNo;

  @NonNull
  public final RoundFrameLayout textView79;

  @NonNull
  public final RoundTextView textView80;

  @NonNull
  public final RelativeLayout toolbarLly;

  private ActivityCodeGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull EditText pileNo,
      @NonNull RoundFrameLayout textView79, @NonNull RoundTextView textView80,
      @NonNull RelativeLayout toolbarLly) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.pileNo = pileNo;
    this.textView79 = textView79;
    this.textView80 = textView80;
    this.toolbarLly = toolbarLly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards lets a parent supply layout
    // parameters without attaching twice; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeGetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is set before every lookup, so the break leaves it naming the absent view;
    // include_toolbar is checked first, so if several views are missing it is the one reported.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.pile_no;
      EditText pileNo = ViewBindings.findChildViewById(rootView, id);
      if (pileNo == null) {
        break missingId;
      }

      id = R.id.textView79;
      RoundFrameLayout textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.textView80;
      RoundTextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child has been found.
      return new ActivityCodeGetBinding((ConstraintLayout) rootView, binding_includeToolbar,
          pileNo, textView79, textView80, toolbarLly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
