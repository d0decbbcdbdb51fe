/*
 * Binds the a_home layout, whose LinearLayout root holds three required children, to typed fields.
 * Callers either inflate through the overloads or pass an existing root to bind. bind checks the
 * children in field order and fails with a NullPointerException naming the first missing id, so a
 * returned binding never holds a null view.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class AHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final FrameLayout flHomeBody;

  @NonNull
  public final LinearLayout llHomeBottom;

  private AHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull FrameLayout flHomeBody, @NonNull LinearLayout llHomeBottom) {
    this.rootView = rootView;
    this.divider = divider;
    this.flHomeBody = flHomeBody;
    this.llHomeBottom = llHomeBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated detached and then
   * added explicitly, so bind gets the layout root rather than the parent.
   */
  @NonNull
  public static AHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order is divider, fl_home_body, ll_home_bottom. If divider exists but fl_home_body
    // does not, id is left at R.id.fl_home_body, and the message reports it even if ll_home_bottom
    // is also absent.
    missingId: {
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_home_body;
      FrameLayout flHomeBody = ViewBindings.findChildViewById(rootView, id);
      if (flHomeBody == null) {
        break missingId;
      }

      id = R.id.ll_home_bottom;
      LinearLayout llHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBottom == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new AHomeBinding((LinearLayout) rootView, divider, flHomeBody, llHomeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
