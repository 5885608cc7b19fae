/*
 * Binds the select_dialog layout, which holds two RadioGroups and four RadioButtons (fast, four,
 * slow, tow) under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks
 * up each of the six views by id and stores them, with the root, in final fields. If any id has no
 * view beneath the root, bind throws a NullPointerException naming the first one missing.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

/**
 * Typed handles to the views of select_dialog; all of them are required.
 */
public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton fast;

  @NonNull
  public final RadioButton four;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton slow;

  @NonNull
  public final RadioButton tow;

  private SelectDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton fast,
      @NonNull RadioButton four, @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioGroup2,
      @NonNull RadioButton slow, @NonNull RadioButton tow) {
    this.rootView = rootView;
    this.fast = fast;
    this.four = four;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
    this.slow = slow;
    this.tow = tow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent without being attached here. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids are checked in the fixed order fast, four, radioGroup, radioGroup2, slow, tow. If both
      // four and slow are missing, the message names four.
      id = R.id.fast;
      RadioButton fast = ViewBindings.findChildViewById(rootView, id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.four;
      RadioButton four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // The groups are looked up as separate views; bind does not check which buttons sit inside
      // which group.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.slow;
      RadioButton slow = ViewBindings.findChildViewById(rootView, id);
      if (slow == null) {
        break missingId;
      }

      id = R.id.tow;
      RadioButton tow = ViewBindings.findChildViewById(rootView, id);
      if (tow == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new SelectDialogBinding((LinearLayout) rootView, fast, four, radioGroup, radioGroup2,
          slow, tow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
