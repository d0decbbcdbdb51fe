/*
 * Binds the d_service_auth layout: a LinearLayout root and four required text views. Each inflate
 * overload inflates the layout, optionally adds it to the parent, and calls bind. bind looks up
 * service_agree, service_content, service_refuse and service_title in that order, building the
 * binding only when all exist. Otherwise it throws a NullPointerException naming the first id that
 * was not found.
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

public final class DServiceAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids service_agree and service_refuse also appear in DPrePurchaseBinding. Lookups here
   * search only this binding's own tree.
   */
  @NonNull
  public final TextView serviceAgree;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView serviceRefuse;

  @NonNull
  public final TextView serviceTitle;

  /**
   * Private; reached only from bind once every view has been confirmed non-null.
   */
  private DServiceAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceAgree,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DServiceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DServiceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only, so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.d_service_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DServiceAuthBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.service_agree;
      // First in the sequence. If it is missing, the message names service_agree regardless of the
      // other three.
      TextView serviceAgree = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgree == null) {
        break missingId;
      }

      // A miss here means service_agree was found, so id now holds R.id.service_content at the
      // break.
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

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new DServiceAuthBinding((LinearLayout) rootView, serviceAgree, serviceContent,
          serviceRefuse, serviceTitle);
    }
    // Only reachable via a break, with id set to the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
