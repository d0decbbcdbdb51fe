/*
 * Wraps the views of layout a_pay in one object with a typed field per view, so callers reach them
 * without their own findViewById calls. inflate builds the view tree from R.layout.a_pay, adds it
 * to a parent when asked, and hands the root to bind. bind looks up each id under the root, stops
 * at the first absent one and throws; otherwise it passes every view to the private constructor.
 * The root must be a NestedScrollView, which getRoot returns.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class APayBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the NestedScrollView type
   * rather than the plain View of the ViewBinding contract.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field below, this is final and never null, because bind calls the
   * constructor only after each of the 21 lookups has returned a view.
   */
  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final DanmakuView danmaku;

  @NonNull
  public final ImageView doPay;

  @NonNull
  public final FrameLayout flTry;

  @NonNull
  public final FrameLayout flTryMenu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMemberDes;

  @NonNull
  public final LinearLayout llMemberDeadline;

  @NonNull
  public final LinearLayout llPayArea;

  @NonNull
  public final RecyclerView recyclerviewList;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementCancel;

  @NonNull
  public final TextView tvMemberCommon;

  @NonNull
  public final TextView tvMemberDeadline;

  @NonNull
  public final TextView tvMenuInfo;

  @NonNull
  public final TextView tvMineNick;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryName;

  @NonNull
  public final TextView tvTryPrice;

  @NonNull
  public final TextView tvTryUnit;

  /**
   * Private, so bind is the only path to an instance and the non-null guarantee on the fields
   * cannot be bypassed.
   */
  private APayBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox agreementCheck, @NonNull ImageView avatar,
      @NonNull DanmakuView danmaku, @NonNull ImageView doPay, @NonNull FrameLayout flTry,
      @NonNull FrameLayout flTryMenu, @NonNull ImageView ivBack, @NonNull ImageView ivMemberDes,
      @NonNull LinearLayout llMemberDeadline, @NonNull LinearLayout llPayArea,
      @NonNull RecyclerView recyclerviewList, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementCancel, @NonNull TextView tvMemberCommon,
      @NonNull TextView tvMemberDeadline, @NonNull TextView tvMenuInfo, @NonNull TextView tvMineNick,
      @NonNull TextView tvTitle, @NonNull TextView tvTryName, @NonNull TextView tvTryPrice,
      @NonNull TextView tvTryUnit) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.avatar = avatar;
    this.danmaku = danmaku;
    this.doPay = doPay;
    this.flTry = flTry;
    this.flTryMenu = flTryMenu;
    this.ivBack = ivBack;
    this.ivMemberDes = ivMemberDes;
    this.llMemberDeadline = llMemberDeadline;
    this.llPayArea = llPayArea;
    this.recyclerviewList = recyclerviewList;
    this.tvAgreement = tvAgreement;
    this.tvAgreementCancel = tvAgreementCancel;
    this.tvMemberCommon = tvMemberCommon;
    this.tvMemberDeadline = tvMemberDeadline;
    this.tvMenuInfo = tvMenuInfo;
    this.tvMineNick = tvMineNick;
    this.tvTitle = tvTitle;
    this.tvTryName = tvTryName;
    this.tvTryPrice = tvTryPrice;
    this.tvTryUnit = tvTryUnit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build the root's layout params from, so the
   * root's layout_ attributes in the XML are dropped.
   */
  @NonNull
  public static APayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static APayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent,
    // while the attach step is left to the code below.
    View root = inflater.inflate(R.layout.a_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is added before bind runs, so if bind then throws, the
    // incomplete view stays in parent.
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere as well as on one from inflate, and checks the ids in
   * the fixed order below.
   */
  @NonNull
  public static APayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // In this labeled block every break jumps past the return to the error path, so the
    // constructor is reached only when all lookups succeed.
    missingId: {
      // Order matters only for the message: if both avatar and tv_title are absent, the checks
      // stop at avatar and the exception names avatar.
      id = R.id.agreement_check;
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with this id exists under rootView; a found view of another type
      // is not caught by this check and fails with ClassCastException at the assignment above
      // instead.
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.danmaku;
      DanmakuView danmaku = ViewBindings.findChildViewById(rootView, id);
      if (danmaku == null) {
        break missingId;
      }

      id = R.id.do_pay;
      ImageView doPay = ViewBindings.findChildViewById(rootView, id);
      if (doPay == null) {
        break missingId;
      }

      id = R.id.fl_try;
      FrameLayout flTry = ViewBindings.findChildViewById(rootView, id);
      if (flTry == null) {
        break missingId;
      }

      id = R.id.fl_try_menu;
      FrameLayout flTryMenu = ViewBindings.findChildViewById(rootView, id);
      if (flTryMenu == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_member_des;
      ImageView ivMemberDes = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberDes == null) {
        break missingId;
      }

      id = R.id.ll_member_deadline;
      LinearLayout llMemberDeadline = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDeadline == null) {
        break missingId;
      }

      id = R.id.ll_pay_area;
      LinearLayout llPayArea = ViewBindings.findChildViewById(rootView, id);
      if (llPayArea == null) {
        break missingId;
      }

      id = R.id.recyclerview_list;
      RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewList == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_cancel;
      TextView tvAgreementCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementCancel == null) {
        break missingId;
      }

      id = R.id.tv_member_common;
      TextView tvMemberCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCommon == null) {
        break missingId;
      }

      id = R.id.tv_member_deadline;
      TextView tvMemberDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDeadline == null) {
        break missingId;
      }

      id = R.id.tv_menu_info;
      TextView tvMenuInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuInfo == null) {
        break missingId;
      }

      id = R.id.tv_mine_nick;
      TextView tvMineNick = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_name;
      TextView tvTryName = ViewBindings.findChildViewById(rootView, id);
      if (tvTryName == null) {
        break missingId;
      }

      id = R.id.tv_try_price;
      TextView tvTryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTryPrice == null) {
        break missingId;
      }

      id = R.id.tv_try_unit;
      TextView tvTryUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTryUnit == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; a different root type fails here with
      // ClassCastException even though every id was found.
      return new APayBinding((NestedScrollView) rootView, agreementCheck, avatar, danmaku, doPay,
          flTry, flTryMenu, ivBack, ivMemberDes, llMemberDeadline, llPayArea, recyclerviewList,
          tvAgreement, tvAgreementCancel, tvMemberCommon, tvMemberDeadline, tvMenuInfo, tvMineNick,
          tvTitle, tvTryName, tvTryPrice, tvTryUnit);
    }
    // getResourceName gives the qualified name, for example "com.selmevex.tools.picfix:id/avatar" for
    // a missing avatar, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, a caller of bind or inflate gets either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
