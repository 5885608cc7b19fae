/*
 * Binds the activity_order_detail layout, whose root is a ConstraintLayout, to one public final
 * field per view with an ID, plus a nested binding for the included toolbar. inflate creates the
 * view tree and hands it to bind. bind looks each ID up in a fixed order and builds the binding
 * only when every view is present; otherwise it throws, naming the first ID that was not found. An
 * instance never changes after construction, so a newly inflated tree needs a fresh bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind casts the given root to this type only after all
   * children were found, so a root of another class fails late with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only by the private constructor, so once bind returns,
   * each one refers to a view that was actually found under the root.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView chargeFee;

  @NonNull
  public final TextView chargeFeeTip;

  @NonNull
  public final RoundTextView comment;

  @NonNull
  public final TextView consumePower;

  @NonNull
  public final TextView electricity;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout flowQuestion;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not a View but a nested binding, built by ToolbarBinding.bind from the view found under the
   * include_toolbar ID.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView isCardPayTip;

  @NonNull
  public final RoundTextView itemButton;

  @NonNull
  public final TextView maxPower;

  @NonNull
  public final TextView orderGold;

  @NonNull
  public final TextView orderGoldTip;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final TextView pileNo;

  @NonNull
  public final TextView pilePortName;

  @NonNull
  public final TextView pileType;

  @NonNull
  public final TextView realHour;

  @NonNull
  public final TextView serviceFee;

  @NonNull
  public final TextView serviceFeeTip;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView9;

  /**
   * Found by its own toolbar_lly ID in this layout, separate from the included toolbar, so both
   * IDs must be present.
   */
  @NonNull
  public final RelativeLayout toolbarLly;

  @NonNull
  public final TextView voltage;

  /**
   * Private, so instances come only from bind, directly or through inflate. Many parameters share
   * the type TextView, so if their order here and the argument order in bind drift apart, the code
   * still compiles but wires the wrong views to the fields.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView chargeFee, @NonNull TextView chargeFeeTip, @NonNull RoundTextView comment,
      @NonNull TextView consumePower, @NonNull TextView electricity, @NonNull TextView endTime,
      @NonNull LinearLayout flowQuestion, @NonNull ImageView imageView2,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView isCardPayTip,
      @NonNull RoundTextView itemButton, @NonNull TextView maxPower, @NonNull TextView orderGold,
      @NonNull TextView orderGoldTip, @NonNull TextView orderNumber, @NonNull TextView orderState,
      @NonNull TextView payWay, @NonNull TextView pileNo, @NonNull TextView pilePortName,
      @NonNull TextView pileType, @NonNull TextView realHour, @NonNull TextView serviceFee,
      @NonNull TextView serviceFeeTip, @NonNull TextView startTime, @NonNull TextView textView45,
      @NonNull TextView textView48, @NonNull TextView textView49, @NonNull TextView textView52,
      @NonNull TextView textView9, @NonNull RelativeLayout toolbarLly, @NonNull TextView voltage) {
    this.rootView = rootView;
    this.address = address;
    this.chargeFee = chargeFee;
    this.chargeFeeTip = chargeFeeTip;
    this.comment = comment;
    this.consumePower = consumePower;
    this.electricity = electricity;
    this.endTime = endTime;
    this.flowQuestion = flowQuestion;
    this.imageView2 = imageView2;
    this.includeToolbar = includeToolbar;
    this.isCardPayTip = isCardPayTip;
    this.itemButton = itemButton;
    this.maxPower = maxPower;
    this.orderGold = orderGold;
    this.orderGoldTip = orderGoldTip;
    this.orderNumber = orderNumber;
    this.orderState = orderState;
    this.payWay = payWay;
    this.pileNo = pileNo;
    this.pilePortName = pilePortName;
    this.pileType = pileType;
    this.realHour = realHour;
    this.serviceFee = serviceFee;
    this.serviceFeeTip = serviceFeeTip;
    this.startTime = startTime;
    this.textView45 = textView45;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView52 = textView52;
    this.textView9 = textView9;
    this.toolbarLly = toolbarLly;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets the parent's layout parameters; attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that carries every ID below, not only one inflated from
   * activity_order_detail. It never returns a partial binding: a missing view ends in a
   * NullPointerException.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // id is assigned before each lookup, so at any break it holds the ID that just failed. For
    // example, if flow_question and voltage are both absent, the break after the flow_question
    // lookup leaves id equal to R.id.flow_question, and only that name is reported.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the views below rootView. Its generic result is assigned to the
      // declared type without a written cast, so a view of another class under this ID throws
      // ClassCastException here, not the missing-ID error.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.chargeFee;
      TextView chargeFee = ViewBindings.findChildViewById(rootView, id);
      if (chargeFee == null) {
        break missingId;
      }

      id = R.id.chargeFeeTip;
      TextView chargeFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (chargeFeeTip == null) {
        break missingId;
      }

      id = R.id.comment;
      // The XML element for this ID must be RoundTextView or a subclass of it, or the assignment
      // throws ClassCastException.
      RoundTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.consumePower;
      TextView consumePower = ViewBindings.findChildViewById(rootView, id);
      if (consumePower == null) {
        break missingId;
      }

      id = R.id.electricity;
      TextView electricity = ViewBindings.findChildViewById(rootView, id);
      if (electricity == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.flow_question;
      LinearLayout flowQuestion = ViewBindings.findChildViewById(rootView, id);
      if (flowQuestion == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Taken as a plain View because only the included layout's root is needed here; its inner
      // views are resolved by ToolbarBinding.bind on the next line.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here, before the IDs below are
      // checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.isCardPayTip;
      TextView isCardPayTip = ViewBindings.findChildViewById(rootView, id);
      if (isCardPayTip == null) {
        break missingId;
      }

      id = R.id.item_button;
      RoundTextView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.maxPower;
      TextView maxPower = ViewBindings.findChildViewById(rootView, id);
      if (maxPower == null) {
        break missingId;
      }

      id = R.id.orderGold;
      TextView orderGold = ViewBindings.findChildViewById(rootView, id);
      if (orderGold == null) {
        break missingId;
      }

      id = R.id.orderGoldTip;
      TextView orderGoldTip = ViewBindings.findChildViewById(rootView, id);
      if (orderGoldTip == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderState;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.payWay;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.pileNo;
      TextView pileNo = ViewBindings.findChildViewById(rootView, id);
      if (pileNo == null) {
        break missingId;
      }

      id = R.id.pilePortName;
      TextView pilePortName = ViewBindings.findChildViewById(rootView, id);
      if (pilePortName == null) {
        break missingId;
      }

      id = R.id.pileType;
      TextView pileType = ViewBindings.findChildViewById(rootView, id);
      if (pileType == null) {
        break missingId;
      }

      id = R.id.realHour;
      TextView realHour = ViewBindings.findChildViewById(rootView, id);
      if (realHour == null) {
        break missingId;
      }

      id = R.id.serviceFee;
      TextView serviceFee = ViewBindings.findChildViewById(rootView, id);
      if (serviceFee == null) {
        break missingId;
      }

      id = R.id.serviceFeeTip;
      TextView serviceFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTip == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, after the children, and
      // the arguments must follow the constructor's parameter order.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, address, chargeFee,
          chargeFeeTip, comment, consumePower, electricity, endTime, flowQuestion, imageView2,
          binding_includeToolbar, isCardPayTip, itemButton, maxPower, orderGold, orderGoldTip,
          orderNumber, orderState, payWay, pileNo, pilePortName, pileType, realHour, serviceFee,
          serviceFeeTip, startTime, textView45, textView48, textView49, textView52, textView9,
          toolbarLly, voltage);
    }
    // Reached only through a break, so id is the failed lookup. getResourceName turns that number
    // into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
