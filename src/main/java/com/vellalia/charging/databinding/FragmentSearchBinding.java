/*
 * Wraps fragment_search in a typed binding over eight child views, among them a RecyclerView, a
 * SwipeRefreshLayout and a MultiStateView. inflate creates the tree and calls bind, which looks up
 * each id in turn and stops with a named exception at the first one missing; otherwise it builds
 * the binding around the root cast to LinearLayout. Views are found once, at bind time, and held
 * in final fields for the caller to configure.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.vellalia.charging.R;
import com.vellalia.charging.widget.roundview.RoundTextView;

/**
 * Typed handles to the views of fragment_search; all of them are required.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RoundTextView roundTextView;

  @NonNull
  public final TextView searchRtx;

  @NonNull
  public final RoundTextView select;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView imageView7, @NonNull MultiStateView multiStateView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refresh,
      @NonNull RoundTextView roundTextView, @NonNull TextView searchRtx,
      @NonNull RoundTextView select) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imageView7 = imageView7;
    this.multiStateView = multiStateView;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.roundTextView = roundTextView;
    this.searchRtx = searchRtx;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflater.inflate gets false whatever the argument, so it returns the layout root that bind
    // needs; attaching then happens through addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // findChildViewById searches the children of rootView and their descendants, so views nested
    // at any depth can be bound; the checks run from edt_search to select, and the first miss
    // decides the reported id.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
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

      id = R.id.roundTextView;
      RoundTextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      id = R.id.search_rtx;
      TextView searchRtx = ViewBindings.findChildViewById(rootView, id);
      if (searchRtx == null) {
        break missingId;
      }

      id = R.id.select;
      RoundTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, edtSearch, imageView7,
          multiStateView, recycleView, refresh, roundTextView, searchRtx, select);
    }
    // For example, when edt_search through refresh resolve but roundTextView does not, id holds
    // R.id.roundTextView and the exception reads Missing required view with ID: followed by its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
