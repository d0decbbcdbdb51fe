/*
 * Binds the d_quan layout, whose FrameLayout root holds four TextViews, three ImageViews and a
 * nested FrameLayout. bind checks the eight ids one after another. It either returns a binding
 * with every field set or throws a NullPointerException naming the first id it could not find. The
 * inflate overloads only create the view tree and hand it to bind.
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

public final class DQuanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView ivBlank;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivLight;

  /**
   * A FrameLayout found by R.id.layout below the root. It is a different view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView seconds;

  private DQuanBinding(@NonNull FrameLayout rootView, @NonNull TextView coin,
      @NonNull TextView hours, @NonNull ImageView ivBlank, @NonNull ImageView ivCircle,
      @NonNull ImageView ivLight, @NonNull FrameLayout layout, @NonNull TextView minutes,
      @NonNull TextView seconds) {
    this.rootView = rootView;
    this.coin = coin;
    this.hours = hours;
    this.ivBlank = ivBlank;
    this.ivCircle = ivCircle;
    this.ivLight = ivLight;
    this.layout = layout;
    this.minutes = minutes;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DQuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DQuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the inflated FrameLayout, not parent, is returned. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d_quan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DQuanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in alphabetical id order from coin to seconds, and that order decides which
    // id is reported when several are absent. With both hours and seconds missing, the break
    // happens at hours and seconds is never checked.
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.iv_blank;
      ImageView ivBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivBlank == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      // Runs only after all eight views are found. The cast throws a ClassCastException if the
      // root is not a FrameLayout.
      return new DQuanBinding((FrameLayout) rootView, coin, hours, ivBlank, ivCircle, ivLight,
          layout, minutes, seconds);
    }
    // The name is resolved outside the block because the found views are scoped inside it, and
    // only id, declared before the label, survives the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
