/*
 * Binds the item_home_long_size_pic layout, rooted in a LinearLayout, to one ImageView and one
 * TextView. Instances come only from bind, reached directly or through the inflate overloads, and
 * exist only when both children were found.
 */
package com.selmevex.tools.picfix.databinding;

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

import com.selmevex.tools.picfix.R;

/**
 * Holds the views of R.layout.item_home_long_size_pic, with a LinearLayout root.
 */
public final class ItemHomeLongSizePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picSrc;

  @NonNull
  public final TextView name;

  private ItemHomeLongSizePicBinding(@NonNull LinearLayout rootView, @NonNull ImageView picSrc, @NonNull TextView name) {
    this.rootView = rootView;
    this.picSrc = picSrc;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLongSizePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLongSizePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting parent shape
    // its layout params. The addView below attaches it on request.
    View root = inflater.inflate(R.layout.item_home_long_size_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLongSizePicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after this block can name the missing view.
    missingId: {
      id = R.id.pic_src;
      ImageView picSrc = ViewBindings.findChildViewById(rootView, id);
      if (picSrc == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ItemHomeLongSizePicBinding((LinearLayout) rootView, picSrc, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
