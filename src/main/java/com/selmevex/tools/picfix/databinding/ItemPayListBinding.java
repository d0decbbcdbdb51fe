/*
 * Binds the pay list item layout, rooted in a FrameLayout, to a LinearLayout container, five
 * TextViews for title, price, unit, original price and description, a plain View line and an
 * ImageView named ivHot. All eight children are required. bind looks them up in a fixed order
 * through the root and stops at the first one that is absent. Callers reach bind either directly
 * with an existing root or through the inflate overloads.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

/**
 * Holds the views of R.layout.item_pay_list, with a FrameLayout root.
 */
public final class ItemPayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView memberPrice;

  @NonNull
  public final TextView memberUnit;

  @NonNull
  public final TextView memberOriginPrice;

  /**
   * Typed as plain View, so the member_line element may be of any view class.
   */
  @NonNull
  public final View memberLine;

  @NonNull
  public final TextView memberDes;

  @NonNull
  public final ImageView ivHot;

  /**
   * Private; bind passes each argument here only after its null check has passed.
   */
  private ItemPayListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llParent, @NonNull TextView memberTitle, @NonNull TextView memberPrice, @NonNull TextView memberUnit, @NonNull TextView memberOriginPrice, @NonNull View memberLine, @NonNull TextView memberDes, @NonNull ImageView ivHot) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.memberTitle = memberTitle;
    this.memberPrice = memberPrice;
    this.memberUnit = memberUnit;
    this.memberOriginPrice = memberOriginPrice;
    this.memberLine = memberLine;
    this.memberDes = memberDes;
    this.ivHot = ivHot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only contributes layout params. The addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eight lookups, so after a break it identifies exactly the
    // first missing child.
    missingId: {
      id = R.id.ll_parent;
      // The lookup searches beneath the root, so ll_parent need not be a direct child, and the
      // other views may sit inside it.
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.member_price;
      TextView memberPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice == null) {
        break missingId;
      }

      id = R.id.member_unit;
      TextView memberUnit = ViewBindings.findChildViewById(rootView, id);
      if (memberUnit == null) {
        break missingId;
      }

      id = R.id.member_origin_price;
      TextView memberOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberOriginPrice == null) {
        break missingId;
      }

      id = R.id.member_line;
      View memberLine = ViewBindings.findChildViewById(rootView, id);
      if (memberLine == null) {
        break missingId;
      }

      id = R.id.member_des;
      TextView memberDes = ViewBindings.findChildViewById(rootView, id);
      if (memberDes == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new ItemPayListBinding((FrameLayout) rootView, llParent, memberTitle, memberPrice, memberUnit, memberOriginPrice, memberLine, memberDes, ivHot);
    }
    // Example: if every view through member_line is found but member_des is absent, id is
    // R.id.member_des and the message ends in package:id/member_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
