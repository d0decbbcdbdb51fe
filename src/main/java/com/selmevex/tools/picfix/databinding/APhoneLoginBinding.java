/*
 * Collects the nine views of layout a_phone_login into final fields of one object. inflate creates
 * the tree from R.layout.a_phone_login, adds it to parent when asked, and passes the root to bind.
 * bind finds each id under the root in order and either builds the binding or throws, naming the
 * first absent id. The root must be a FrameLayout.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class APhoneLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView login;

  @NonNull
  public final FrameLayout loginTest;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView userAgreement;

  private APhoneLoginBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox agreementCheck, @NonNull EditText etCode,
      @NonNull EditText etPhoneNumber, @NonNull ImageView ivBack, @NonNull TextView login,
      @NonNull FrameLayout loginTest, @NonNull TextView privacyAgreement,
      @NonNull TextView tvGetCode, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.login = login;
    this.loginTest = loginTest;
    this.privacyAgreement = privacyAgreement;
    this.tvGetCode = tvGetCode;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent is there to turn the root's layout_ attributes into
   * layout params.
   */
  @NonNull
  public static APhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching is done below and requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after addView, the root remains in parent.
    return bind(root);
  }

  @NonNull
  public static APhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // break missingId skips the return, so the code after the block runs only when some lookup
    // failed.
    missingId: {
      // The first absent id in this order is the one reported; if et_code and login are both
      // absent, the message names et_code.
      id = R.id.agreement_check;
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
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

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after all ids
      // were found.
      return new APhoneLoginBinding((FrameLayout) rootView, agreementCheck, etCode, etPhoneNumber,
          ivBack, login, loginTest, privacyAgreement, tvGetCode, userAgreement);
    }
    // The qualified resource name, such as "com.selmevex.tools.picfix:id/et_code", is what appears in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore never see a binding with a missing view: they get either the object or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
