/*
 * Binds the d_pics layout, whose FrameLayout root holds two image views. The inflate overloads
 * create the tree and defer to bind. bind fetches dialog_cancel, then full_size_pic, and throws a
 * NullPointerException naming the first id it cannot find, so a binding never holds a null view.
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

public final class DPicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ImageView here, while DSaveImageBinding binds the same dialog_cancel id as a Button. Each
   * class matches only its own layout.
   */
  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final ImageView fullSizePic;

  private DPicsBinding(@NonNull FrameLayout rootView, @NonNull ImageView dialogCancel,
      @NonNull ImageView fullSizePic) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.fullSizePic = fullSizePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_pics, parent, false);
    if (attachToParent) {
      // Runs after inflation with the parent used only for layout params. A null parent with
      // attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPicsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      // Checked first, so if both views are missing, the message names dialog_cancel.
      ImageView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.full_size_pic;
      ImageView fullSizePic = ViewBindings.findChildViewById(rootView, id);
      if (fullSizePic == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout; a different root type throws ClassCastException.
      return new DPicsBinding((FrameLayout) rootView, dialogCancel, fullSizePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its resource name for the message. An id unknown to the resources
    // would make getResourceName throw instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
