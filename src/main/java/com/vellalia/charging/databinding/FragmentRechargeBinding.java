/*
 * Produces a typed binding for fragment_recharge, whose children include six RoundTextViews named
 * button to button6, a seventh RoundTextView, an EditText, a TextView and a TabLayout. inflate
 * builds the views and forwards to bind, which resolves the ten ids in order and, on success,
 * stores them with the LinearLayout root in final fields. A layout lacking any of them yields the
 * missing-view exception instead of a binding, so callers get either a complete binding or none.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundTextView;

/**
 * Typed handles to the views of fragment_recharge; all of them are required.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Root stored as given to bind; the cast there requires the layout's root element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountAmount;

  @NonNull
  public final RoundTextView button;

  @NonNull
  public final RoundTextView button2;

  @NonNull
  public final RoundTextView button3;

  @NonNull
  public final RoundTextView button4;

  @NonNull
  public final RoundTextView button5;

  @NonNull
  public final RoundTextView button6;

  @NonNull
  public final EditText chargeAmount;

  @NonNull
  public final RoundTextView chongzhi;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, and only after all ten lookups succeed, so no field is ever null.
   */
  private FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView accountAmount,
      @NonNull RoundTextView button, @NonNull RoundTextView button2, @NonNull RoundTextView button3,
      @NonNull RoundTextView button4, @NonNull RoundTextView button5,
      @NonNull RoundTextView button6, @NonNull EditText chargeAmount,
      @NonNull RoundTextView chongzhi, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.accountAmount = accountAmount;
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.chargeAmount = chargeAmount;
    this.chongzhi = chongzhi;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params from the XML root be computed even when attachToParent is
    // false; the separate addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The RoundTextView and TabLayout lookups rely on the generic return of findChildViewById; a
    // view with the right id but a different class throws ClassCastException on assignment rather
    // than taking the break.
    missingId: {
      id = R.id.accountAmount;
      TextView accountAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountAmount == null) {
        break missingId;
      }

      id = R.id.button;
      RoundTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      RoundTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      RoundTextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      RoundTextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      RoundTextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      // If button through button4 are found but button5 is missing, the break leaves id at
      // R.id.button5 and the error names that id; button6 and the later ids are never looked up.
      id = R.id.button6;
      RoundTextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.charge_amount;
      EditText chargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (chargeAmount == null) {
        break missingId;
      }

      id = R.id.chongzhi;
      RoundTextView chongzhi = ViewBindings.findChildViewById(rootView, id);
      if (chongzhi == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentRechargeBinding((LinearLayout) rootView, accountAmount, button, button2,
          button3, button4, button5, button6, chargeAmount, chongzhi, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
