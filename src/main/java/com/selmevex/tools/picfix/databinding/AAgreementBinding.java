/*
 * Holds the views of the layout that bind() finds: an included title row, a text view, a
 * LinearLayout holding the choice, and two buttons. inflate creates the layout unattached and
 * binds it. bind looks the children up in this order: include_title, tv_content, ll_consent,
 * btn_refuse, btn_agree. It stops at the first one missing with a NullPointerException carrying
 * that id's resource name, so a layout missing several views reports only the earliest in this
 * order.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

/**
 * Holds the views of R.layout.a_agreement, with a LinearLayout root.
 */
public final class AAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnAgree;

  /**
   * Private so that only bind() builds an instance, and only once all five children are found.
   */
  private AAgreementBinding(@NonNull LinearLayout rootView, @NonNull LayoutSecondTitleBinding includeTitle, @NonNull TextView tvContent, @NonNull LinearLayout llConsent, @NonNull Button btnRefuse, @NonNull Button btnAgree) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvContent = tvContent;
    this.llConsent = llConsent;
    this.btnRefuse = btnRefuse;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind receives the layout's own root
    // rather than parent. Asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.a_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAgreementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: each failed lookup breaks out with id set to the
    // view that could not be found.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title is bound through its own binding class, which checks the include's
      // children itself.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ll_consent;
      LinearLayout llConsent = ViewBindings.findChildViewById(rootView, id);
      if (llConsent == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AAgreementBinding((LinearLayout) rootView, binding_includeTitle, tvContent, llConsent, btnRefuse, btnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:id/name" form, so the message tells which view the
    // layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
