/*
 * Binds item_appraise_img, whose root must be a FrameLayout, to its two ImageViews delete_img and
 * image_view. inflate creates the tree and calls bind, which looks up both ids and builds the
 * binding only if both are found.
 */
package com.vellalia.charging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellalia.charging.R;

/**
 * Typed handles to the views of item_appraise_img; both are required.
 */
public final class ItemAppraiseImgBinding implements ViewBinding {
  /**
   * FrameLayout rather than LinearLayout: the cast in bind assumes this layout's root element is a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView imageView;

  private ItemAppraiseImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteImg,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppraiseImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppraiseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params for the root; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_appraise_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppraiseImgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // delete_img is checked first, so if both are missing the exception names delete_img.
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemAppraiseImgBinding((FrameLayout) rootView, deleteImg, imageView);
    }
    // Converts the failed id to its resource name, so the message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
