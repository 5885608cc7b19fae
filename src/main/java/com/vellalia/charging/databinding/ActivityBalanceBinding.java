/*
 * Binds the balance screen's layout, inflated from R.layout.activity_balance or taken from an
 * existing root, to fourteen child views held as final fields. These include text views for the
 * account amount, user name and mobile, a RecyclerView, a SwipeRefreshLayout, a MultiStateView,
 * round widgets and the toolbar include. Both inflate overloads end in bind, which looks up the
 * views in field order and stops at the first absent one with a NullPointerException that names
 * it. The binding is built only after all views are found, so no field is ever null.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundFrameLayout;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAmount;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RoundFrameLayout roundFrameLayout2;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final RoundTextView textView74;

  /**
   * Here toolbarLly is a RelativeLayout, while in the agreement binding it is a LinearLayout, so
   * the same name does not imply the same type. Each binding's field type must match the view
   * class in its own layout.
   */
  @NonNull
  public final RelativeLayout toolbarLly;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RoundTextView withDraw;

  private ActivityBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAmount, @NonNull ImageView imageView5,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView mobile,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout refresh, @NonNull RoundFrameLayout roundFrameLayout2,
      @NonNull TextView selectTime, @NonNull TextView textView68,
      @NonNull RoundTextView textView74, @NonNull RelativeLayout toolbarLly,
      @NonNull TextView userName, @NonNull RoundTextView withDraw) {
    this.rootView = rootView;
    this.accountAmount = accountAmount;
    this.imageView5 = imageView5;
    this.includeToolbar = includeToolbar;
    this.mobile = mobile;
    this.multiStateView = multiStateView;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.roundFrameLayout2 = roundFrameLayout2;
    this.selectTime = selectTime;
    this.textView68 = textView68;
    this.textView74 = textView74;
    this.toolbarLly = toolbarLly;
    this.userName = userName;
    this.withDraw = withDraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, so it returns the layout's own root rather than parent,
   * and bind needs that root for its cast. The root is added to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the shared error path with id still set to the view that was
    // missing. For example, if refresh is absent, the six lookups before it succeed, the message
    // names refresh's resource, and the views after it are never searched.
    missingId: {
      id = R.id.accountAmount;
      // findChildViewById is generic, so its result is cast to TextView on assignment. A view with
      // this id of another class throws ClassCastException rather than taking the missing-view
      // path.
      TextView accountAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountAmount == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is first found as a plain View and checked for null. Only then is it passed to
      // ToolbarBinding.bind, which binds the toolbar's own views.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.roundFrameLayout2;
      RoundFrameLayout roundFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout2 == null) {
        break missingId;
      }

      id = R.id.selectTime;
      TextView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView74;
      // RoundTextView and RoundFrameLayout are the app's widgets from widget.roundview. The layout
      // must declare those classes, or subclasses, for these assignments to succeed.
      RoundTextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.withDraw;
      RoundTextView withDraw = ViewBindings.findChildViewById(rootView, id);
      if (withDraw == null) {
        break missingId;
      }

      // Views are passed by position in the constructor's parameter order. Swapping two arguments
      // of the same type, such as mobile and selectTime, would still compile but would bind the
      // wrong views.
      return new ActivityBalanceBinding((ConstraintLayout) rootView, accountAmount, imageView5,
          binding_includeToolbar, mobile, multiStateView, recycleView, refresh, roundFrameLayout2,
          selectTime, textView68, textView74, toolbarLly, userName, withDraw);
    }
    // This line is reached only through a break, when id holds the first missing view's id.
    // getResourceName turns that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
