/*
 * Creates a typed binding for dialog_start_charing, whose six TextView children must all be
 * present. inflate builds the views and forwards the root to bind; bind resolves each id in turn,
 * stopping at the first miss, and only when all six are found calls the private constructor with
 * the root cast to LinearLayout. Callers then reach the views through the public final fields and
 * the root through getRoot.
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
 * Typed handles to the views of dialog_start_charing; all of them are required.
 */
public final class DialogStartCharingBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; the cast there requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountAmount;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView cdzid;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView portNo;

  private DialogStartCharingBinding(@NonNull LinearLayout rootView, @NonNull TextView accountAmount,
      @NonNull TextView address, @NonNull TextView cancle, @NonNull TextView cdzid,
      @NonNull TextView commit, @NonNull TextView portNo) {
    this.rootView = rootView;
    this.accountAmount = accountAmount;
    this.address = address;
    this.cancle = cancle;
    this.cdzid = cdzid;
    this.commit = commit;
    this.portNo = portNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartCharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartCharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes parent.addView throw NullPointerException, so
    // callers that attach must supply a parent.
    View root = inflater.inflate(R.layout.dialog_start_charing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartCharingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Six lookups run in the order account_amount, address, cancle, cdzid, commit, port_no; a
    // layout missing both cdzid and port_no reports only cdzid, since the break happens at the
    // first miss.
    missingId: {
      id = R.id.account_amount;
      TextView accountAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountAmount == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.cdzid;
      TextView cdzid = ViewBindings.findChildViewById(rootView, id);
      if (cdzid == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.port_no;
      TextView portNo = ViewBindings.findChildViewById(rootView, id);
      if (portNo == null) {
        break missingId;
      }

      return new DialogStartCharingBinding((LinearLayout) rootView, accountAmount, address, cancle,
          cdzid, commit, portNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view, for example ending in id/cancle when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
