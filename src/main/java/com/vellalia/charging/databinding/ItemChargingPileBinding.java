/*
 * Wraps an inflated item_charging_pile tree, whose root is a RoundRelativeLayout holding the aIng
 * and aTxt TextViews. inflate creates the tree and passes it to bind. bind finds the two text
 * views, reuses the root as aRly and stores all three, with the root, in final fields. Any failed
 * lookup ends in a NullPointerException that names the missing id.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundRelativeLayout;

/**
 * Typed handles to the views of item_charging_pile. The root is the RoundRelativeLayout aRly, so
 * aRly and getRoot() return the same object.
 */
public final class ItemChargingPileBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final TextView aIng;

  @NonNull
  public final RoundRelativeLayout aRly;

  @NonNull
  public final TextView aTxt;

  private ItemChargingPileBinding(@NonNull RoundRelativeLayout rootView, @NonNull TextView aIng,
      @NonNull RoundRelativeLayout aRly, @NonNull TextView aTxt) {
    this.rootView = rootView;
    this.aIng = aIng;
    this.aRly = aRly;
    this.aTxt = aTxt;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargingPileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargingPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The flag alone decides whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_charging_pile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargingPileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.aIng;
      TextView aIng = ViewBindings.findChildViewById(rootView, id);
      if (aIng == null) {
        break missingId;
      }

      // aRly is taken from the root by a cast rather than by a lookup, so it can never be reported
      // missing. A root that is not a RoundRelativeLayout throws ClassCastException here.
      RoundRelativeLayout aRly = (RoundRelativeLayout) rootView;

      id = R.id.aTxt;
      TextView aTxt = ViewBindings.findChildViewById(rootView, id);
      if (aTxt == null) {
        break missingId;
      }

      return new ItemChargingPileBinding((RoundRelativeLayout) rootView, aIng, aRly, aTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
