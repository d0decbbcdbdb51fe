/*
 * Binds the d_pre_purchase layout: a LinearLayout root and five text views, all required. The
 * inflate overloads inflate without attaching, optionally add the root to the parent, then call
 * bind. bind checks the ids one after another and stops at the first absent one. It builds the
 * binding only after all five are found and otherwise throws a NullPointerException naming the
 * absent id.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DPrePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids service_agree and service_refuse are also bound by DServiceAuthBinding. Each class
   * resolves them only inside its own inflated tree.
   */
  @NonNull
  public final TextView serviceAgree;

  @NonNull
  public final TextView serviceRefuse;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementCancel;

  @NonNull
  public final TextView tvHint;

  /**
   * Private; bind is the only caller and passes views already checked as non-null.
   */
  private DPrePurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceAgree,
      @NonNull TextView serviceRefuse, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementCancel, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.serviceAgree = serviceAgree;
    this.serviceRefuse = serviceRefuse;
    this.tvAgreement = tvAgreement;
    this.tvAgreementCancel = tvAgreementCancel;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPrePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPrePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params while the
    // returned view stays the layout's own root. bind relies on that.
    View root = inflater.inflate(R.layout.d_pre_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPrePurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order. If service_agree and service_refuse are found but
      // tv_agreement is missing, id still holds R.id.tv_agreement at the break, so that name is
      // reported even when tv_hint is also missing.
      id = R.id.service_agree;
      TextView serviceAgree = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgree == null) {
        break missingId;
      }

      id = R.id.service_refuse;
      TextView serviceRefuse = ViewBindings.findChildViewById(rootView, id);
      if (serviceRefuse == null) {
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new DPrePurchaseBinding((LinearLayout) rootView, serviceAgree, serviceRefuse,
          tvAgreement, tvAgreementCancel, tvHint);
    }
    // id here is always one of the five ids assigned above, namely the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
