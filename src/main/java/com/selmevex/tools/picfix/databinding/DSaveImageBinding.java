/*
 * Binds the d_save_image layout: a LinearLayout root holding two buttons and two text views. The
 * inflate overloads inflate without attaching, attach by hand if asked, and pass the root to bind.
 * bind resolves dialog_cancel, dialog_ok, export_des and export_title in that order. It throws a
 * NullPointerException naming the first missing one, so a returned binding has all four views set.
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

public final class DSaveImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button in this layout, whereas DPicsBinding binds dialog_cancel as an ImageView. The type is
   * fixed per layout.
   */
  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final TextView exportDes;

  /**
   * The same id is bound by DPayBinding. Here it is one of four required views.
   */
  @NonNull
  public final TextView exportTitle;

  private DSaveImageBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancel,
      @NonNull Button dialogOk, @NonNull TextView exportDes, @NonNull TextView exportTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.exportDes = exportDes;
    this.exportTitle = exportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the layout root. A true attachToParent with a
    // null parent then fails at addView.
    View root = inflater.inflate(R.layout.d_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSaveImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      // The lookup is generic, so assigning its result to Button inserts a cast. A view of another
      // class under this id throws ClassCastException rather than being treated as missing.
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.export_des;
      TextView exportDes = ViewBindings.findChildViewById(rootView, id);
      if (exportDes == null) {
        break missingId;
      }

      id = R.id.export_title;
      TextView exportTitle = ViewBindings.findChildViewById(rootView, id);
      if (exportTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast needs a LinearLayout root.
      return new DSaveImageBinding((LinearLayout) rootView, dialogCancel, dialogOk, exportDes,
          exportTitle);
    }
    // For example, if only export_des is absent, id equals R.id.export_des here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
