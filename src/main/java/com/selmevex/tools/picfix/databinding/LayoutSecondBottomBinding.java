/*
 * Binds the layout_second_bottom layout, rooted in a LinearLayout, to two TextViews named
 * openCamera and openAlbum. Instances are created only by bind, which the inflate overloads call,
 * and they always hold both views.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

/**
 * Holds the views of R.layout.layout_second_bottom, with a LinearLayout root.
 */
public final class LayoutSecondBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openCamera;

  @NonNull
  public final TextView openAlbum;

  private LayoutSecondBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView openCamera, @NonNull TextView openAlbum) {
    this.rootView = rootView;
    this.openCamera = openCamera;
    this.openAlbum = openAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives the root its layout params from parent without
    // adding it. The addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_second_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run open_camera, then open_album. A break leaves id on the first view that was not
    // found, so a missing camera view is reported even when both are absent.
    missingId: {
      id = R.id.open_camera;
      TextView openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.open_album;
      TextView openAlbum = ViewBindings.findChildViewById(rootView, id);
      if (openAlbum == null) {
        break missingId;
      }

      return new LayoutSecondBottomBinding((LinearLayout) rootView, openCamera, openAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException carrying the full resource name,
    // for example ending in package:id/open_album when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
