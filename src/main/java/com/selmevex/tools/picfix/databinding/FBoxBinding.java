/*
 * Binds the f_box layout: a LinearLayout root holding a banner image, three RecyclerViews and an
 * included member section that gets its own nested binding. bind resolves the include first and
 * wraps it with LayoutMemberBinding, then finds the remaining views. The first absent id aborts
 * with an exception naming it, and only a full set of views yields an instance.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class FBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMemberBinding includeMember;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView rcCommon;

  @NonNull
  public final RecyclerView rcDoc;

  @NonNull
  public final RecyclerView rcFun;

  private FBoxBinding(@NonNull LinearLayout rootView, @NonNull LayoutMemberBinding includeMember,
      @NonNull ImageView ivBanner, @NonNull RecyclerView rcCommon, @NonNull RecyclerView rcDoc,
      @NonNull RecyclerView rcFun) {
    this.rootView = rootView;
    this.includeMember = includeMember;
    this.ivBanner = ivBanner;
    this.rcCommon = rcCommon;
    this.rcDoc = rcDoc;
    this.rcFun = rcFun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.f_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FBoxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_member;
      // Fetched as a plain View, and only its presence is checked here. LayoutMemberBinding.bind
      // then resolves the included layout's children from it.
      View includeMember = ViewBindings.findChildViewById(rootView, id);
      if (includeMember == null) {
        break missingId;
      }
      // This nested bind runs before the banner and list lookups. It is therefore built even when
      // a later lookup fails, and is discarded when the whole bind throws.
      LayoutMemberBinding binding_includeMember = LayoutMemberBinding.bind(includeMember);

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rc_common;
      RecyclerView rcCommon = ViewBindings.findChildViewById(rootView, id);
      if (rcCommon == null) {
        break missingId;
      }

      id = R.id.rc_doc;
      RecyclerView rcDoc = ViewBindings.findChildViewById(rootView, id);
      if (rcDoc == null) {
        break missingId;
      }

      id = R.id.rc_fun;
      RecyclerView rcFun = ViewBindings.findChildViewById(rootView, id);
      if (rcFun == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout for this
      // cast to hold.
      return new FBoxBinding((LinearLayout) rootView, binding_includeMember, ivBanner, rcCommon,
          rcDoc, rcFun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
