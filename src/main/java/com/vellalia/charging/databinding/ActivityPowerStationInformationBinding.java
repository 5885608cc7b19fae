/*
 * Wraps the activity_power_station_information layout in an object whose final fields point
 * straight at its views, so callers reach each view without looking it up again. Both inflate
 * methods end in bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * every required id beneath the root in one fixed order and stops at the first one that is absent.
 * It then throws a NullPointerException naming that id, so an instance exists only when every
 * lookup succeeded. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundLinearLayout;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityPowerStationInformationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider6;

  @NonNull
  public final TextView fastNum;

  @NonNull
  public final RoundLinearLayout fastRly;

  @NonNull
  public final ImageView img;

  /**
   * A nested binding rather than a raw view: bind passes the included layout's view to
   * ToolbarBinding.bind and stores the result here, so the toolbar's own views are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final TextView maxPower;

  @NonNull
  public final TextView plotName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceServicePrice;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView saoma;

  @NonNull
  public final TextView slowNum;

  @NonNull
  public final RoundLinearLayout slowRly;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final RoundTextView textView20;

  @NonNull
  public final RoundTextView textView21;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout toolbarLly;

  @NonNull
  public final View view;

  private ActivityPowerStationInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull TextView distance, @NonNull View divider6, @NonNull TextView fastNum,
      @NonNull RoundLinearLayout fastRly, @NonNull ImageView img,
      @NonNull ToolbarBinding includeToolbar, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout link, @NonNull TextView maxPower,
      @NonNull TextView plotName, @NonNull TextView price, @NonNull TextView priceServicePrice,
      @NonNull RecyclerView recycleView, @NonNull TextView saoma, @NonNull TextView slowNum,
      @NonNull RoundLinearLayout slowRly, @NonNull TextView textView10,
      @NonNull TextView textView15, @NonNull TextView textView18, @NonNull RoundTextView textView20,
      @NonNull RoundTextView textView21, @NonNull TextView time,
      @NonNull RelativeLayout toolbarLly, @NonNull View view) {
    this.rootView = rootView;
    this.address = address;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.distance = distance;
    this.divider6 = divider6;
    this.fastNum = fastNum;
    this.fastRly = fastRly;
    this.img = img;
    this.includeToolbar = includeToolbar;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.link = link;
    this.maxPower = maxPower;
    this.plotName = plotName;
    this.price = price;
    this.priceServicePrice = priceServicePrice;
    this.recycleView = recycleView;
    this.saoma = saoma;
    this.slowNum = slowNum;
    this.slowRly = slowRly;
    this.textView10 = textView10;
    this.textView15 = textView15;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.time = time;
    this.toolbarLly = toolbarLly;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerStationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no layout
    // params taken from one; the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the inflater then uses the parent only
    // to build the root's layout params and returns the layout's own root, which is what bind
    // needs; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_power_station_information, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself, and
   * returns null when the id is absent or rootView is not a ViewGroup; any null ends the block
   * below.
   */
  @NonNull
  public static ActivityPowerStationInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both address and time were absent, id
      // would still hold R.id.address when the block is left, so the message names address and the
      // later ids are never checked.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.fastNum;
      TextView fastNum = ViewBindings.findChildViewById(rootView, id);
      if (fastNum == null) {
        break missingId;
      }

      id = R.id.fastRly;
      RoundLinearLayout fastRly = ViewBindings.findChildViewById(rootView, id);
      if (fastRly == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, and only after the null check is it
      // converted with ToolbarBinding.bind; the converted binding, not the raw view, goes to the
      // constructor.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.maxPower;
      TextView maxPower = ViewBindings.findChildViewById(rootView, id);
      if (maxPower == null) {
        break missingId;
      }

      id = R.id.plotName;
      TextView plotName = ViewBindings.findChildViewById(rootView, id);
      if (plotName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceServicePrice;
      TextView priceServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (priceServicePrice == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.saoma;
      TextView saoma = ViewBindings.findChildViewById(rootView, id);
      if (saoma == null) {
        break missingId;
      }

      id = R.id.slowNum;
      TextView slowNum = ViewBindings.findChildViewById(rootView, id);
      if (slowNum == null) {
        break missingId;
      }

      id = R.id.slowRly;
      RoundLinearLayout slowRly = ViewBindings.findChildViewById(rootView, id);
      if (slowRly == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      RoundTextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      RoundTextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPowerStationInformationBinding((ConstraintLayout) rootView, address,
          cardView2, cardView3, distance, divider6, fastNum, fastRly, img, binding_includeToolbar,
          linearLayout2, linearLayout3, link, maxPower, plotName, price, priceServicePrice,
          recycleView, saoma, slowNum, slowRly, textView10, textView15, textView18, textView20,
          textView21, time, toolbarLly, view);
    }
    // Reached only through a break, so id holds the first id that failed. getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time, rather than leaving a
    // null in a @NonNull field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
