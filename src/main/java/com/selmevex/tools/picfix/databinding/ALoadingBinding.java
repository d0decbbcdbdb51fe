/*
 * Holds typed references to the four views of the a_loading layout. inflate builds the layout and
 * passes its root to bind. bind looks up each view by id and throws a NullPointerException naming
 * the first id it cannot find, so every field of an instance is non-null.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class ALoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTaskImg;

  @NonNull
  public final TextView tvPercent;

  private ALoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView animate,
      @NonNull ImageView ivBack, @NonNull ImageView ivTaskImg, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.animate = animate;
    this.ivBack = ivBack;
    this.ivTaskImg = ivTaskImg;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done separately after inflating, because inflating with attach set to true would
    // return the parent rather than the root bind needs. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.a_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. For example, if only tv_percent is absent, three lookups
    // succeed and the exception names tv_percent.
    missingId: {
      id = R.id.animate;
      ImageView animate = ViewBindings.findChildViewById(rootView, id);
      if (animate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_task_img;
      ImageView ivTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskImg == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a FrameLayout or the cast
      // throws a ClassCastException.
      return new ALoadingBinding((FrameLayout) rootView, animate, ivBack, ivTaskImg, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
