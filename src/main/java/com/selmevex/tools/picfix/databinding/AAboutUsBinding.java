/*
 * Holds the views of the layout that bind() finds. inflate creates the layout without attaching it
 * and then calls bind, which looks up every required child by id. The first one missing stops the
 * lookup with a NullPointerException naming its resource. The title row is an included layout,
 * wrapped in its own LayoutSecondTitleBinding.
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

/**
 * Holds the views of R.layout.a_about_us, with a LinearLayout root.
 */
public final class AAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind() calls this, after every lookup has succeeded, so no field is ever null.
   */
  private AAboutUsBinding(@NonNull LinearLayout rootView, @NonNull LayoutSecondTitleBinding includeTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes of the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the layout's own root is returned and can
    // be passed to bind, while the parent still supplies layout params. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.a_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared throw below. id still holds the id that failed, so
    // the message names the first view missing.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new AAboutUsBinding((LinearLayout) rootView, binding_includeTitle, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_version were absent, for example, id would be R.id.tv_version and the message would
    // end with its full resource name, "…:id/tv_version".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
