/*
 * Wraps the view tree of the activity_subscribe layout in an object whose public final fields
 * point to its thirteen named children, so callers read views by field instead of by repeated
 * lookups. Both inflate overloads end in bind, which also accepts a tree inflated elsewhere. bind
 * resolves each child by id and stops at the first missing one to throw; otherwise it hands them
 * all, with the root, to the private constructor. The include_title child is not kept as a raw
 * view but wrapped in its own LayoutSecondTitleBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout flSubscribe;

  /**
   * Holds the nested binding built from the include_title view, so the included layout's children
   * are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final ImageView ivQd;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final TextView tvNextDate;

  @NonNull
  public final TextView tvNextPrice;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvQdName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubscribeDate;

  @NonNull
  public final TextView tvSubscribeName;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null;
   * each field is assigned once here and never changes.
   */
  private ActivitySubscribeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout flSubscribe,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull ImageView ivQd,
      @NonNull ImageView ivVipIcon, @NonNull ConstraintLayout layoutOne,
      @NonNull TextView tvNextDate, @NonNull TextView tvNextPrice, @NonNull TextView tvQd,
      @NonNull TextView tvQdName, @NonNull TextView tvStatus, @NonNull TextView tvSubscribeDate,
      @NonNull TextView tvSubscribeName, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.flSubscribe = flSubscribe;
    this.includeTitle = includeTitle;
    this.ivQd = ivQd;
    this.ivVipIcon = ivVipIcon;
    this.layoutOne = layoutOne;
    this.tvNextDate = tvNextDate;
    this.tvNextPrice = tvNextPrice;
    this.tvQd = tvQd;
    this.tvQdName = tvQdName;
    this.tvStatus = tvStatus;
    this.tvSubscribeDate = tvSubscribeDate;
    this.tvSubscribeName = tvSubscribeName;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order, and the first lookup that returns null
   * decides which id the exception reports: with both tv_next_date and tv_status absent, only
   * tv_next_date is named.
   */
  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code below with id
    // still set, while full success returns from inside the block.
    missingId: {
      id = R.id.fl_subscribe;
      LinearLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root is wrapped in its nested binding before the remaining lookups run.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.iv_qd;
      ImageView ivQd = ViewBindings.findChildViewById(rootView, id);
      if (ivQd == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.tv_next_date;
      TextView tvNextDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDate == null) {
        break missingId;
      }

      id = R.id.tv_next_price;
      TextView tvNextPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPrice == null) {
        break missingId;
      }

      id = R.id.tv_qd;
      TextView tvQd = ViewBindings.findChildViewById(rootView, id);
      if (tvQd == null) {
        break missingId;
      }

      id = R.id.tv_qd_name;
      TextView tvQdName = ViewBindings.findChildViewById(rootView, id);
      if (tvQdName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_date;
      TextView tvSubscribeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDate == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_name;
      TextView tvSubscribeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeName == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new ActivitySubscribeBinding((FrameLayout) rootView, flSubscribe,
          binding_includeTitle, ivQd, ivVipIcon, layoutOne, tvNextDate, tvNextPrice, tvQd, tvQdName,
          tvStatus, tvSubscribeDate, tvSubscribeName, tvUnregister);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
