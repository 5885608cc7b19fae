/*
 * Binds the charging screen's layout, R.layout.activity_charging, to twenty child views. Most are
 * pairs of a value TextView and a matching tips TextView: fee, kWh, minutes, create time,
 * electricity, pre-end minutes, service fee and voltage. The others are the endCharge
 * RoundTextView, a ChargeWaveView, the toolbar include and its container. Both inflate overloads
 * lead to bind, which searches each id in field order and throws at the first one that is absent.
 * The binding is built only once all twenty are found, so callers can use every field without null
 * checks.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.ChargeWaveView;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityChargingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each value field such as chargeFee has a matching Tips field. They are separate views, and the
   * layout must contain both views of every pair.
   */
  @NonNull
  public final TextView chargeFee;

  @NonNull
  public final TextView chargeFeeTips;

  @NonNull
  public final TextView chargeKwh;

  @NonNull
  public final TextView chargeKwhTips;

  @NonNull
  public final TextView chargeMin;

  @NonNull
  public final TextView chargeMinTips;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView createTimeTips;

  @NonNull
  public final TextView electricity;

  @NonNull
  public final TextView electricityTips;

  @NonNull
  public final RoundTextView endCharge;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView preEndMin;

  @NonNull
  public final TextView preEndMinTips;

  @NonNull
  public final TextView serviceFee;

  @NonNull
  public final TextView serviceFeeTips;

  /**
   * ChargeWaveView is the app's own widget, and the view with id spherical_waveView must be that
   * class or a subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final ChargeWaveView sphericalWaveView;

  @NonNull
  public final RelativeLayout toolbarLly;

  @NonNull
  public final TextView voltage;

  @NonNull
  public final TextView voltageTips;

  private ActivityChargingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargeFee,
      @NonNull TextView chargeFeeTips, @NonNull TextView chargeKwh,
      @NonNull TextView chargeKwhTips, @NonNull TextView chargeMin,
      @NonNull TextView chargeMinTips, @NonNull TextView createTime,
      @NonNull TextView createTimeTips, @NonNull TextView electricity,
      @NonNull TextView electricityTips, @NonNull RoundTextView endCharge,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView preEndMin,
      @NonNull TextView preEndMinTips, @NonNull TextView serviceFee,
      @NonNull TextView serviceFeeTips, @NonNull ChargeWaveView sphericalWaveView,
      @NonNull RelativeLayout toolbarLly, @NonNull TextView voltage,
      @NonNull TextView voltageTips) {
    this.rootView = rootView;
    this.chargeFee = chargeFee;
    this.chargeFeeTips = chargeFeeTips;
    this.chargeKwh = chargeKwh;
    this.chargeKwhTips = chargeKwhTips;
    this.chargeMin = chargeMin;
    this.chargeMinTips = chargeMinTips;
    this.createTime = createTime;
    this.createTimeTips = createTimeTips;
    this.electricity = electricity;
    this.electricityTips = electricityTips;
    this.endCharge = endCharge;
    this.includeToolbar = includeToolbar;
    this.preEndMin = preEndMin;
    this.preEndMinTips = preEndMinTips;
    this.serviceFee = serviceFee;
    this.serviceFeeTips = serviceFeeTips;
    this.sphericalWaveView = sphericalWaveView;
    this.toolbarLly = toolbarLly;
    this.voltage = voltage;
    this.voltageTips = voltageTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view the layout's own root even when parent
   * is given, which bind's cast to ConstraintLayout relies on. With true, inflate would return
   * parent instead.
   */
  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. If electricity and voltage were both absent,
    // the ninth lookup breaks first and only electricity is reported; voltage would be reported
    // only after electricity is restored.
    missingId: {
      id = R.id.charge_fee;
      // The generic lookup casts on assignment, so a view with this id that is not a TextView
      // throws ClassCastException rather than taking the missing-view path.
      TextView chargeFee = ViewBindings.findChildViewById(rootView, id);
      if (chargeFee == null) {
        break missingId;
      }

      id = R.id.charge_fee_tips;
      TextView chargeFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (chargeFeeTips == null) {
        break missingId;
      }

      id = R.id.charge_kwh;
      TextView chargeKwh = ViewBindings.findChildViewById(rootView, id);
      if (chargeKwh == null) {
        break missingId;
      }

      id = R.id.charge_kwh_tips;
      TextView chargeKwhTips = ViewBindings.findChildViewById(rootView, id);
      if (chargeKwhTips == null) {
        break missingId;
      }

      id = R.id.charge_min;
      TextView chargeMin = ViewBindings.findChildViewById(rootView, id);
      if (chargeMin == null) {
        break missingId;
      }

      id = R.id.charge_min_tips;
      TextView chargeMinTips = ViewBindings.findChildViewById(rootView, id);
      if (chargeMinTips == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.create_time_tips;
      TextView createTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTips == null) {
        break missingId;
      }

      id = R.id.electricity;
      TextView electricity = ViewBindings.findChildViewById(rootView, id);
      if (electricity == null) {
        break missingId;
      }

      id = R.id.electricity_tips;
      TextView electricityTips = ViewBindings.findChildViewById(rootView, id);
      if (electricityTips == null) {
        break missingId;
      }

      id = R.id.endCharge;
      // endCharge is declared as a RoundTextView, not a TextView, so the layout must use that
      // widget class for this id.
      RoundTextView endCharge = ViewBindings.findChildViewById(rootView, id);
      if (endCharge == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Only the include's root is checked here. The views inside the toolbar layout are left to
      // ToolbarBinding.bind on the next line.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.pre_end_min;
      TextView preEndMin = ViewBindings.findChildViewById(rootView, id);
      if (preEndMin == null) {
        break missingId;
      }

      id = R.id.pre_end_min_tips;
      TextView preEndMinTips = ViewBindings.findChildViewById(rootView, id);
      if (preEndMinTips == null) {
        break missingId;
      }

      id = R.id.service_fee;
      TextView serviceFee = ViewBindings.findChildViewById(rootView, id);
      if (serviceFee == null) {
        break missingId;
      }

      id = R.id.service_fee_tips;
      TextView serviceFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTips == null) {
        break missingId;
      }

      id = R.id.spherical_waveView;
      ChargeWaveView sphericalWaveView = ViewBindings.findChildViewById(rootView, id);
      if (sphericalWaveView == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      // toolbarLly is looked up separately from include_toolbar and is a RelativeLayout in this
      // layout. A wrong class here fails with a ClassCastException, not a missing-view error.
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      id = R.id.voltage_tips;
      TextView voltageTips = ViewBindings.findChildViewById(rootView, id);
      if (voltageTips == null) {
        break missingId;
      }

      // Twenty views and the root are passed by position, and most of them are TextViews.
      // Reordering the arguments would still compile but would put, for example, the chargeKwh
      // view into the chargeFee field.
      return new ActivityChargingBinding((ConstraintLayout) rootView, chargeFee, chargeFeeTips,
          chargeKwh, chargeKwhTips, chargeMin, chargeMinTips, createTime, createTimeTips,
          electricity, electricityTips, endCharge, binding_includeToolbar, preEndMin, preEndMinTips,
          serviceFee, serviceFeeTips, sphericalWaveView, toolbarLly, voltage, voltageTips);
    }
    // The message uses the full resource name, for example
    // "com.vellalia.charging:id/voltage_tips", not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing null was dereferenced, so code
    // that handles failed binds must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
