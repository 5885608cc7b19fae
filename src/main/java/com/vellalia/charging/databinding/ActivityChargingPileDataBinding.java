/*
 * Binds the views of the charging pile data layout to typed fields, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree from the layout and hands it to
 * bind. bind finds each required child by id, stops at the first one that is absent, and otherwise
 * builds one immutable holder; it can also be called alone on a tree that is already inflated. The
 * included toolbar gets its own nested binding. All fields are final, set once in the private
 * constructor, and point into the same tree that getRoot returns.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Instances come only from inflate or bind, since the constructor is private, and bind checks each
 * field for null before construction.
 */
public final class ActivityChargingPileDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advert;

  /**
   * Holds the same ConstraintLayout as the root, not a child: bind passes its cast of rootView for
   * this field.
   */
  @NonNull
  public final ConstraintLayout b;

  @NonNull
  public final TextView bianhao;

  @NonNull
  public final TextView carPilePrice;

  @NonNull
  public final RoundFrameLayout edtRfl;

  @NonNull
  public final EditText edtSlf;

  /**
   * Wraps the included toolbar view, so its inner views are reached through this nested binding
   * rather than through fields here.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lly;

  @NonNull
  public final RoundTextView one;

  @NonNull
  public final RoundTextView pileType;

  @NonNull
  public final TextView pkaddress;

  @NonNull
  public final TextView plotName;

  @NonNull
  public final RoundTextView smark;

  @NonNull
  public final RoundTextView three;

  @NonNull
  public final RelativeLayout toolbarLly;

  @NonNull
  public final RoundTextView two;

  private ActivityChargingPileDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advert, @NonNull ConstraintLayout b, @NonNull TextView bianhao,
      @NonNull TextView carPilePrice, @NonNull RoundFrameLayout edtRfl, @NonNull EditText edtSlf,
      @NonNull ToolbarBinding includeToolbar, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout lly, @NonNull RoundTextView one, @NonNull RoundTextView pileType,
      @NonNull TextView pkaddress, @NonNull TextView plotName, @NonNull RoundTextView smark,
      @NonNull RoundTextView three, @NonNull RelativeLayout toolbarLly,
      @NonNull RoundTextView two) {
    this.rootView = rootView;
    this.advert = advert;
    this.b = b;
    this.bianhao = bianhao;
    this.carPilePrice = carPilePrice;
    this.edtRfl = edtRfl;
    this.edtSlf = edtSlf;
    this.includeToolbar = includeToolbar;
    this.linearLayout2 = linearLayout2;
    this.lly = lly;
    this.one = one;
    this.pileType = pileType;
    this.pkaddress = pkaddress;
    this.plotName = plotName;
    this.smark = smark;
    this.three = three;
    this.toolbarLly = toolbarLly;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingPileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingPileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so a given parent supplies layout
    // parameters only and attaching is done by the explicit addView below; passing true with a
    // null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_charging_pile_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingPileDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each required lookup stores its id before searching, so when a lookup returns null the break
    // leaves id naming that view, and the first absent view in this order is the one reported.
    missingId: {
      id = R.id.advert;
      ImageView advert = ViewBindings.findChildViewById(rootView, id);
      if (advert == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below rootView; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bianhao;
      TextView bianhao = ViewBindings.findChildViewById(rootView, id);
      if (bianhao == null) {
        break missingId;
      }

      id = R.id.carPilePrice;
      TextView carPilePrice = ViewBindings.findChildViewById(rootView, id);
      if (carPilePrice == null) {
        break missingId;
      }

      id = R.id.edtRfl;
      RoundFrameLayout edtRfl = ViewBindings.findChildViewById(rootView, id);
      if (edtRfl == null) {
        break missingId;
      }

      id = R.id.edtSlf;
      EditText edtSlf = ViewBindings.findChildViewById(rootView, id);
      if (edtSlf == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included view is handed to ToolbarBinding.bind to resolve the toolbar's inner views,
      // and only the nested binding, not the raw view, is stored.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lly;
      LinearLayout lly = ViewBindings.findChildViewById(rootView, id);
      if (lly == null) {
        break missingId;
      }

      id = R.id.one;
      RoundTextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.pileType;
      RoundTextView pileType = ViewBindings.findChildViewById(rootView, id);
      if (pileType == null) {
        break missingId;
      }

      id = R.id.pkaddress;
      TextView pkaddress = ViewBindings.findChildViewById(rootView, id);
      if (pkaddress == null) {
        break missingId;
      }

      id = R.id.plotName;
      TextView plotName = ViewBindings.findChildViewById(rootView, id);
      if (plotName == null) {
        break missingId;
      }

      id = R.id.smark;
      RoundTextView smark = ViewBindings.findChildViewById(rootView, id);
      if (smark == null) {
        break missingId;
      }

      id = R.id.three;
      RoundTextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      id = R.id.two;
      RoundTextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      return new ActivityChargingPileDataBinding((ConstraintLayout) rootView, advert, container,
          bianhao, carPilePrice, edtRfl, edtSlf, binding_includeToolbar, linearLayout2, lly, one,
          pileType, pkaddress, plotName, smark, three, toolbarLly, two);
    }
    // Example: if carPilePrice is absent, id still holds R.id.carPilePrice, getResourceName gives
    // its full name in package:id/entry form, and the message ends with that name; an id unknown
    // to the resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
