/*
 * Binds the item_pic_feedback layout, rooted in a FrameLayout, to a single ImageView named rvPic.
 * The inflate overloads inflate the layout and delegate to bind, which requires that one view and
 * throws, naming it, when it is absent.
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

/**
 * Holds the views of R.layout.item_pic_feedback, with a FrameLayout root.
 */
public final class ItemPicFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rvPic;

  private ItemPicFeedbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView rvPic) {
    this.rootView = rootView;
    this.rvPic = rvPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. The addView below attaches the root on
    // request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pic_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break leaves id as R.id.rv_pic, so the exception always names that
    // view.
    missingId: {
      id = R.id.rv_pic;
      ImageView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ItemPicFeedbackBinding((FrameLayout) rootView, rvPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
