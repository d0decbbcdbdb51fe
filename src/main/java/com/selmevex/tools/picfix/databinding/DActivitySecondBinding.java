/*
 * Binds the d_activity_second layout, a FrameLayout root with two TextView children, ok and
 * serviceTitle. inflate builds the tree and passes it to bind, which finds both children in order.
 * bind either throws naming the first missing id or returns a binding whose fields never change
 * afterward.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DActivitySecondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here ok is a TextView, while DAccountDeleteBinding expects a Button under the same R.id.ok;
   * each binding looks the id up only within its own root.
   */
  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView serviceTitle;

  private DActivitySecondBinding(@NonNull FrameLayout rootView, @NonNull TextView ok,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.ok = ok;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DActivitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DActivitySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the d_activity_second root itself comes back, ready for bind.
    View root = inflater.inflate(R.layout.d_activity_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DActivitySecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new DActivitySecondBinding((FrameLayout) rootView, ok, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
