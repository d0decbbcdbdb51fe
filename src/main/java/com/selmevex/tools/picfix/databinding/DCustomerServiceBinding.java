/*
 * Binds the d_customer_service layout, a FrameLayout root with four TextView children:
 * serviceAgree, serviceContent, serviceRefuse and serviceTitle. Control runs from inflate to bind
 * to the private constructor. bind also works on a tree inflated elsewhere, as long as its root is
 * a FrameLayout containing all four ids. A missing id ends binding with a NullPointerException
 * naming it.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView serviceAgree;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView serviceRefuse;

  /**
   * service_title is also an id in d_activity_second; each binding finds it only under its own
   * root.
   */
  @NonNull
  public final TextView serviceTitle;

  private DCustomerServiceBinding(@NonNull FrameLayout rootView, @NonNull TextView serviceAgree,
      @NonNull TextView serviceContent, @NonNull TextView serviceRefuse,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceAgree = serviceAgree;
    this.serviceContent = serviceContent;
    this.serviceRefuse = serviceRefuse;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and, if requested, added to parent afterwards, so inflate
    // always returns the layout root and never parent.
    View root = inflater.inflate(R.layout.d_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCustomerServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run agree, content, refuse, title; if both content and title are missing, the
      // message names service_content.
      id = R.id.service_agree;
      TextView serviceAgree = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgree == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = ViewBindings.findChildViewById(rootView, id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.service_refuse;
      TextView serviceRefuse = ViewBindings.findChildViewById(rootView, id);
      if (serviceRefuse == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      return new DCustomerServiceBinding((FrameLayout) rootView, serviceAgree, serviceContent,
          serviceRefuse, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
