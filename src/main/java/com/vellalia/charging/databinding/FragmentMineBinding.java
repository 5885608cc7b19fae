/*
 * Binds the fragment_mine layout to eleven typed fields: eight TextViews, two ImageViews and one
 * LinearLayout beside the LinearLayout root. Either inflate overload produces the view tree and
 * hands it to bind; bind checks the ids one after another, jumping to a single error path at the
 * first absence, and otherwise passes all eleven views to the private constructor in declaration
 * order. Bindings share no state; each call to bind or inflate makes a new instance over the given
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

/**
 * Typed handles to the views of fragment_mine; all of them are required.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to LinearLayout; getRoot returns it with that static type, so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardManage;

  @NonNull
  public final TextView customerServic;

  @NonNull
  public final TextView feedBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loginout;

  @NonNull
  public final TextView orderManage;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView shezhi;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView yuE;

  @NonNull
  public final LinearLayout yueLly;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView cardManage,
      @NonNull TextView customerServic, @NonNull TextView feedBack, @NonNull ImageView imageView,
      @NonNull TextView loginout, @NonNull TextView orderManage, @NonNull TextView phone,
      @NonNull ImageView shezhi, @NonNull TextView user, @NonNull TextView yuE,
      @NonNull LinearLayout yueLly) {
    this.rootView = rootView;
    this.cardManage = cardManage;
    this.customerServic = customerServic;
    this.feedBack = feedBack;
    this.imageView = imageView;
    this.loginout = loginout;
    this.orderManage = orderManage;
    this.phone = phone;
    this.shezhi = shezhi;
    this.user = user;
    this.yuE = yuE;
    this.yueLly = yueLly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root rather than the
    // parent, and bind works on the root itself; attaching, when asked for, happens in the next
    // step through addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The eleven lookups run in the constructor's parameter order, from card_manage to yue_lly; if
    // imageView and phone are both absent, only imageView is reported because it is checked first.
    missingId: {
      id = R.id.card_manage;
      TextView cardManage = ViewBindings.findChildViewById(rootView, id);
      if (cardManage == null) {
        break missingId;
      }

      id = R.id.customer_servic;
      TextView customerServic = ViewBindings.findChildViewById(rootView, id);
      if (customerServic == null) {
        break missingId;
      }

      id = R.id.feed_back;
      TextView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginout;
      TextView loginout = ViewBindings.findChildViewById(rootView, id);
      if (loginout == null) {
        break missingId;
      }

      id = R.id.order_manage;
      TextView orderManage = ViewBindings.findChildViewById(rootView, id);
      if (orderManage == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.shezhi;
      ImageView shezhi = ViewBindings.findChildViewById(rootView, id);
      if (shezhi == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.yu_e;
      TextView yuE = ViewBindings.findChildViewById(rootView, id);
      if (yuE == null) {
        break missingId;
      }

      id = R.id.yue_lly;
      LinearLayout yueLly = ViewBindings.findChildViewById(rootView, id);
      if (yueLly == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, cardManage, customerServic, feedBack,
          imageView, loginout, orderManage, phone, shezhi, user, yuE, yueLly);
    }
    // id here is the id of the failed lookup; the resource name gives its full package:type/entry
    // form in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
