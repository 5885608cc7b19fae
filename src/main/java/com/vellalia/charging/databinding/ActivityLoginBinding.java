/*
 * Binds the views of one layout, split into required views that bind checks and optional ones that
 * may be null. inflate builds the tree and passes it to bind. bind looks up the optional views
 * without any check, and only a null required view (loading, login, password or username) ends the
 * block and raises an error naming its id. Callers must null-check each @Nullable field before
 * use, while the @NonNull ones are set whenever a holder exists.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final TextView agreement;

  @Nullable
  public final RoundTextView band;

  @Nullable
  public final CheckBox checkbox;

  /**
   * Refers to the root view itself, the same object getRoot returns, cast in bind rather than
   * searched for.
   */
  @NonNull
  public final ConstraintLayout container;

  @Nullable
  public final Button getCode;

  @Nullable
  public final ImageView imageView9;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View login;

  @NonNull
  public final EditText password;

  @Nullable
  public final TextView policy;

  @Nullable
  public final TextView subTitle;

  @Nullable
  public final TextView title;

  @Nullable
  public final RelativeLayout toolbarLly;

  @Nullable
  public final LinearLayout userXiyi;

  @NonNull
  public final EditText username;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @Nullable TextView agreement,
      @Nullable RoundTextView band, @Nullable CheckBox checkbox, @NonNull ConstraintLayout container,
      @Nullable Button getCode, @Nullable ImageView imageView9, @NonNull ProgressBar loading,
      @NonNull View login, @NonNull EditText password, @Nullable TextView policy,
      @Nullable TextView subTitle, @Nullable TextView title, @Nullable RelativeLayout toolbarLly,
      @Nullable LinearLayout userXiyi, @NonNull EditText username) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.band = band;
    this.checkbox = checkbox;
    this.container = container;
    this.getCode = getCode;
    this.imageView9 = imageView9;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.policy = policy;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbarLly = toolbarLly;
    this.userXiyi = userXiyi;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; when attachToParent is true the root is added explicitly, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the error below.
    int id;
    // Optional lookups pass their id directly and never write id, so after a break id still holds
    // the required id set just before the failed lookup. Example: with agreement and password both
    // absent, agreement becomes null and the error names password only.
    missingId: {
      TextView agreement = ViewBindings.findChildViewById(rootView, R.id.agreement);

      RoundTextView band = ViewBindings.findChildViewById(rootView, R.id.band);

      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);

      // findChildViewById searches below rootView, so the root is obtained by cast; a root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      Button getCode = ViewBindings.findChildViewById(rootView, R.id.get_code);

      ImageView imageView9 = ViewBindings.findChildViewById(rootView, R.id.imageView9);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      TextView policy = ViewBindings.findChildViewById(rootView, R.id.policy);

      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, R.id.toolbar_lly);

      LinearLayout userXiyi = ViewBindings.findChildViewById(rootView, R.id.user_xiyi);

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Optional arguments may be null here; construction goes ahead as long as all four required
      // views were found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreement, band, checkbox,
          container, getCode, imageView9, loading, login, password, policy, subTitle, title,
          toolbarLly, userXiyi, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
