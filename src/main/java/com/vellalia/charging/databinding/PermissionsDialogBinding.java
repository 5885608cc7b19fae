/*
 * Binds the permissions_dialog layout. inflate builds the tree, and bind finds the cancle, commit
 * and content TextViews under the LinearLayout root. It keeps them in final fields so callers
 * reach them without searching again. bind stops at the first of the three ids that is absent and
 * throws a NullPointerException naming it.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

/**
 * Typed handles to the views of permissions_dialog; all of them are required.
 */
public final class PermissionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView content;

  private PermissionsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView commit, @NonNull TextView content) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.commit = commit;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params without being attached here. If attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.permissions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup order is cancle, commit, content. For example, with commit and content both
      // absent, the error names commit.
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast still requires a LinearLayout
      // root.
      return new PermissionsDialogBinding((LinearLayout) rootView, cancle, commit, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
