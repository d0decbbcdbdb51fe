/*
 * Holds typed references to the views of the f_mine layout, whose root is a NestedScrollView, so
 * callers use fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves all sixteen required children in a fixed order and
 * constructs the holder only when every one is present. If any is absent, bind throws an exception
 * that names the first missing id. The fields are final, so an instance never changes after bind
 * returns it.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class FMineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as NestedScrollView rather
   * than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button btnLookBenefit;

  @NonNull
  public final Button btnOpenMember;

  @NonNull
  public final FrameLayout flMember;

  /**
   * Declared as LinearLayout, so the view with id fl_not_member must be a LinearLayout or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flNotMember;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final RecyclerView function;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final ImageView ivMemberOpenIcon;

  @NonNull
  public final RecyclerView rcBenefit;

  @NonNull
  public final TextView tvFreeTimes;

  @NonNull
  public final TextView tvMineCommon;

  @NonNull
  public final TextView tvMineNick;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvUsageTimes;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private FMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView avatar,
      @NonNull Button btnLookBenefit, @NonNull Button btnOpenMember, @NonNull FrameLayout flMember,
      @NonNull LinearLayout flNotMember, @NonNull FrameLayout flNotice,
      @NonNull RecyclerView function, @NonNull ImageView ivMemberIcon,
      @NonNull ImageView ivMemberOpenIcon, @NonNull RecyclerView rcBenefit,
      @NonNull TextView tvFreeTimes, @NonNull TextView tvMineCommon, @NonNull TextView tvMineNick,
      @NonNull TextView tvNotice, @NonNull TextView tvTimes, @NonNull TextView tvUsageTimes) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnLookBenefit = btnLookBenefit;
    this.btnOpenMember = btnOpenMember;
    this.flMember = flMember;
    this.flNotMember = flNotMember;
    this.flNotice = flNotice;
    this.function = function;
    this.ivMemberIcon = ivMemberIcon;
    this.ivMemberOpenIcon = ivMemberOpenIcon;
    this.rcBenefit = rcBenefit;
    this.tvFreeTimes = tvFreeTimes;
    this.tvMineCommon = tvMineCommon;
    this.tvMineNick = tvMineNick;
    this.tvNotice = tvNotice;
    this.tvTimes = tvTimes;
    this.tvUsageTimes = tvUsageTimes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, the inflater cannot build
   * LayoutParams, so the layout_ attributes on the root element are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static FMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it. Attaching stays false
    // and is done below because inflating with attach true returns the parent, not the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.f_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both cases, whether or not it was just added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, but rootView must be the NestedScrollView root of
   * f_mine. The cast below throws ClassCastException otherwise, and only after all sixteen
   * children have been found.
   */
  @NonNull
  public static FMineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in alphabetical id order, and only the first failure is reported. For example,
    // if both tv_notice and tv_times are absent, the loop breaks at tv_notice, so the message
    // names tv_notice and tv_times is never checked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_look_benefit;
      Button btnLookBenefit = ViewBindings.findChildViewById(rootView, id);
      if (btnLookBenefit == null) {
        break missingId;
      }

      id = R.id.btn_open_member;
      Button btnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMember == null) {
        break missingId;
      }

      id = R.id.fl_member;
      FrameLayout flMember = ViewBindings.findChildViewById(rootView, id);
      if (flMember == null) {
        break missingId;
      }

      id = R.id.fl_not_member;
      LinearLayout flNotMember = ViewBindings.findChildViewById(rootView, id);
      if (flNotMember == null) {
        break missingId;
      }

      id = R.id.fl_notice;
      FrameLayout flNotice = ViewBindings.findChildViewById(rootView, id);
      if (flNotice == null) {
        break missingId;
      }

      id = R.id.function;
      RecyclerView function = ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      id = R.id.iv_member_icon;
      ImageView ivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberIcon == null) {
        break missingId;
      }

      id = R.id.iv_member_open_icon;
      ImageView ivMemberOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberOpenIcon == null) {
        break missingId;
      }

      id = R.id.rc_benefit;
      RecyclerView rcBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rcBenefit == null) {
        break missingId;
      }

      id = R.id.tv_free_times;
      TextView tvFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimes == null) {
        break missingId;
      }

      id = R.id.tv_mine_common;
      TextView tvMineCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvMineCommon == null) {
        break missingId;
      }

      id = R.id.tv_mine_nick;
      TextView tvMineNick = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNick == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_usage_times;
      TextView tvUsageTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTimes == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument passed here is
      // non-null.
      return new FMineBinding((NestedScrollView) rootView, avatar, btnLookBenefit, btnOpenMember,
          flMember, flNotMember, flNotice, function, ivMemberIcon, ivMemberOpenIcon, rcBenefit,
          tvFreeTimes, tvMineCommon, tvMineNick, tvNotice, tvTimes, tvUsageTimes);
    }
    // The numeric id left by the break is turned into its resource name, so the message reads as
    // the layout id rather than a number. The method signals a missing view by throwing, never by
    // returning null, which keeps its @NonNull contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
