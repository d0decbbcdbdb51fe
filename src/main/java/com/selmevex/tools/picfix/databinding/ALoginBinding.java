/*
 * Holds typed references to the seven views of the a_login layout: a checkbox, three FrameLayouts,
 * an ImageView and two TextViews. inflate builds the layout and passes its root to bind, which
 * finds each view by id and hands them to the private constructor. If a view is missing, bind
 * throws a NullPointerException naming the first missing id, so an instance always has every field
 * set.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class ALoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final FrameLayout flPhoneLogin;

  @NonNull
  public final FrameLayout flWechatLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout loginTest;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView userAgreement;

  /**
   * Private, so the only path to an instance is bind, after all seven lookups have succeeded.
   */
  private ALoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatCheckBox agreementCheck,
      @NonNull FrameLayout flPhoneLogin, @NonNull FrameLayout flWechatLogin,
      @NonNull ImageView ivBack, @NonNull FrameLayout loginTest, @NonNull TextView privacyAgreement,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.flPhoneLogin = flPhoneLogin;
    this.flWechatLogin = flWechatLogin;
    this.ivBack = ivBack;
    this.loginTest = loginTest;
    this.privacyAgreement = privacyAgreement;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, because attaching during inflate would return the parent
    // instead of the layout root that bind needs. parent still gives the root suitable layout
    // params.
    View root = inflater.inflate(R.layout.a_login, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order and stop at the first miss. For example, if login_test is absent,
    // four lookups succeed, id stays R.id.login_test, and that resource name ends the message.
    missingId: {
      id = R.id.agreement_check;
      // The result is assigned to AppCompatCheckBox, so a view of another class under
      // agreement_check throws a ClassCastException here instead of being reported as missing.
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.fl_phone_login;
      FrameLayout flPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneLogin == null) {
        break missingId;
      }

      id = R.id.fl_wechat_login;
      FrameLayout flWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (flWechatLogin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_test;
      FrameLayout loginTest = ViewBindings.findChildViewById(rootView, id);
      if (loginTest == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      TextView privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the layout root must be a FrameLayout or the
      // cast throws.
      return new ALoginBinding((FrameLayout) rootView, agreementCheck, flPhoneLogin, flWechatLogin,
          ivBack, loginTest, privacyAgreement, userAgreement);
    }
    // Runs only after a break, turning the numeric id into its package:type/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
