/*
 * Binds the activity_poin_card_management layout, a ConstraintLayout root, to the included
 * toolbar's nested binding, two RoundTextViews named textView53 and textView54, and a toolbar
 * container. inflate builds the view tree and passes it to bind, which finds each view in order.
 * Any missing ID makes bind throw a NullPointerException with that ID's resource name instead of
 * returning a partial binding.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundTextView;

public final class ActivityPoinCardManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * Both text fields are the project's RoundTextView type, so their XML elements must be that
   * class or a subclass.
   */
  @NonNull
  public final RoundTextView textView53;

  @NonNull
  public final RoundTextView textView54;

  @NonNull
  public final RelativeLayout toolbarLly;

  /**
   * Private, so only bind creates instances; textView53 and textView54 have the same type, so
   * their order here must match the call in bind.
   */
  private ActivityPoinCardManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull RoundTextView textView53,
      @NonNull RoundTextView textView54, @NonNull RelativeLayout toolbarLly) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.toolbarLly = toolbarLly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoinCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoinCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachToParent alone decides whether the root is added to
    // parent; the parent is still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_poin_card_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoinCardManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // The include lookup comes first, so a missing include_toolbar is reported even when other IDs
    // are absent too.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The found include root is passed to ToolbarBinding.bind; any exception from it propagates
      // before the later lookups.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.textView53;
      RoundTextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      RoundTextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.toolbar_lly;
      RelativeLayout toolbarLly = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLly == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to ConstraintLayout last.
      return new ActivityPoinCardManagementBinding((ConstraintLayout) rootView,
          binding_includeToolbar, textView53, textView54, toolbarLly);
    }
    // Only a break reaches here, so id holds the failed lookup, and getResourceName gives its
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
