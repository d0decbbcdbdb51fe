/*
 * Binds the d_addtion layout: a LinearLayout root with two Button children, btnCancel and
 * btnPurchase, and one TextView, rvBackup. inflate and bind share one path that ends in the
 * private constructor. bind checks the three ids in the order the fields are declared and throws
 * for the first one missing.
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

public final class DAddtionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final TextView rvBackup;

  private DAddtionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPurchase, @NonNull TextView rvBackup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPurchase = btnPurchase;
    this.rvBackup = rvBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAddtionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's own layout attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DAddtionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes be resolved against parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.d_addtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAddtionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      // R.id.rv_backup is also looked up by DActivityFirstBinding; ids are resolved only under
      // this root, so the two layouts do not interfere.
      id = R.id.rv_backup;
      TextView rvBackup = ViewBindings.findChildViewById(rootView, id);
      if (rvBackup == null) {
        break missingId;
      }

      return new DAddtionBinding((LinearLayout) rootView, btnCancel, btnPurchase, rvBackup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
