/*
 * Binds the layout_bind layout: a FrameLayout root with one ImageView under iv_bind. With only one
 * lookup, bind checks the result directly instead of using a labeled block. It then wraps the root
 * and the image in a new binding, and inflate builds the tree and hands it to bind.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class LayoutBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBind;

  private LayoutBindBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBind) {
    this.rootView = rootView;
    this.ivBind = ivBind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindBinding bind(@NonNull View rootView) {
    // Null here means no view with iv_bind was found under rootView. The result is used as an
    // ImageView, so a view of another class there throws a ClassCastException.
    ImageView ivBind = ViewBindings.findChildViewById(rootView, R.id.iv_bind);
    if (ivBind == null) {
      // R.id.iv_bind is named directly because, with one lookup, there is no running id variable
      // to carry it.
      String missingId = rootView.getResources().getResourceName(R.id.iv_bind);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws a ClassCastException.
    return new LayoutBindBinding((FrameLayout) rootView, ivBind);
  }
}
