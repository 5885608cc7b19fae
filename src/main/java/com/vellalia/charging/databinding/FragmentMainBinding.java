/*
 * Gives typed access to the fragment_main layout, whose root must be a ConstraintLayout. The two
 * inflate overloads create the view tree and pass its root to bind, which resolves nine children
 * of mixed types (one LinearLayout, three ImageViews, five TextViews) and builds the binding only
 * when every one is found. The binding holds the views in final fields and never looks them up
 * again, so it stays tied to the tree it was bound to.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

/**
 * Typed handles to the views of fragment_main; all of them are required.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts to it; a layout with another root element makes
   * bind throw ClassCastException, and only after all nine lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chargingStation;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView juli;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView xian;

  @NonNull
  public final TextView zong;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chargingStation, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull TextView juli,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView xian,
      @NonNull TextView zong) {
    this.rootView = rootView;
    this.chargingStation = chargingStation;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.juli = juli;
    this.name = name;
    this.price = price;
    this.xian = xian;
    this.zong = zong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root's XML layout params are not applied, and the caller must add
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each found view goes into a local of the expected type; findChildViewById is generic, so a
    // view with the right id but a different class fails with ClassCastException at that
    // assignment, not with the missing-id error.
    missingId: {
      id = R.id.charging_station;
      LinearLayout chargingStation = ViewBindings.findChildViewById(rootView, id);
      if (chargingStation == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.xian;
      TextView xian = ViewBindings.findChildViewById(rootView, id);
      if (xian == null) {
        break missingId;
      }

      id = R.id.zong;
      TextView zong = ViewBindings.findChildViewById(rootView, id);
      if (zong == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, chargingStation, imageView6,
          imageView7, imageView8, juli, name, price, xian, zong);
    }
    // Reached only through a break, so id holds the last id tried; for example, if
    // charging_station and the three images are found but juli is not, the message names id/juli.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
