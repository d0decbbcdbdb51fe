/*
 * Wraps the second-level title bar, a back ImageView and a title TextView inside a FrameLayout, so
 * screens reach both as typed fields. Both inflate overloads end in bind, which looks each child
 * up by id and throws at once if one is absent.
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

/**
 * Holds the views of R.layout.layout_second_title, with a FrameLayout root.
 */
public final class LayoutSecondTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleName;

  private LayoutSecondTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's LayoutParams from
    // that parent; the root is added by hand only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_second_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondTitleBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when the labeled block is left early the exception
    // names the first missing child; the back icon is checked before the title.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new LayoutSecondTitleBinding((FrameLayout) rootView, ivBack, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
