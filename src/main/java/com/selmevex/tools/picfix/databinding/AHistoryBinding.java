/*
 * Holds typed references to the views of the a_history layout so callers can reach them without
 * repeated id lookups. The inflate overloads create the view tree and then call bind. bind
 * resolves every required child by id, wraps the two included layouts in their own binding
 * objects, and only then builds the instance. A missing child stops binding with a
 * NullPointerException naming the first absent id, so a constructed binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class AHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the included layout's binding class rather than a View; bind gets it by passing the
   * included root view to ItemHistoryPurchaseBinding.bind.
   */
  @NonNull
  public final ItemHistoryPurchaseBinding layoutHistoryPurchase;

  @NonNull
  public final ItemHistoryUsageBinding layoutHistoryUsage;

  @NonNull
  public final RecyclerView recyclerviewList;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private AHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout fl, @NonNull ImageView ivBack,
      @NonNull ItemHistoryPurchaseBinding layoutHistoryPurchase,
      @NonNull ItemHistoryUsageBinding layoutHistoryUsage,
      @NonNull RecyclerView recyclerviewList, @NonNull TextView titleName,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fl = fl;
    this.ivBack = ivBack;
    this.layoutHistoryPurchase = layoutHistoryPurchase;
    this.layoutHistoryUsage = layoutHistoryUsage;
    this.recyclerviewList = recyclerviewList;
    this.titleName = titleName;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the returned root is
   * detached and the caller decides where it goes.
   */
  @NonNull
  public static AHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while returning the layout root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.a_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The success path returns from inside the block, so control reaches the code after it only
    // through a break. Example: if the first three lookups succeed but layout_history_purchase is
    // absent, id is R.id.layout_history_purchase when the break runs.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_history_purchase;
      View layoutHistoryPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryPurchase == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates from here, and the remaining lookups
      // do not run.
      ItemHistoryPurchaseBinding binding_layoutHistoryPurchase = ItemHistoryPurchaseBinding.bind(layoutHistoryPurchase);

      id = R.id.layout_history_usage;
      View layoutHistoryUsage = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryUsage == null) {
        break missingId;
      }
      ItemHistoryUsageBinding binding_layoutHistoryUsage = ItemHistoryUsageBinding.bind(layoutHistoryUsage);

      id = R.id.recyclerview_list;
      RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewList == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of another type throws
      // ClassCastException here even when all children were found.
      return new AHistoryBinding((FrameLayout) rootView, avatar, fl, ivBack,
          binding_layoutHistoryPurchase, binding_layoutHistoryUsage, recyclerviewList, titleName,
          tvUserId, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
