/*
 * Binds the d_quit layout: a LinearLayout root and three required text views. Both inflate
 * overloads create the tree without attaching and then hand it to bind. bind looks up quit_ok,
 * quit_title and quite_cancel in that order, returning a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class DQuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quitOk;

  @NonNull
  public final TextView quitTitle;

  @NonNull
  public final TextView quiteCancel;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private DQuitBinding(@NonNull LinearLayout rootView, @NonNull TextView quitOk,
      @NonNull TextView quitTitle, @NonNull TextView quiteCancel) {
    this.rootView = rootView;
    this.quitOk = quitOk;
    this.quitTitle = quitTitle;
    this.quiteCancel = quiteCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the result is the layout root. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.d_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DQuitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.quit_ok;
      TextView quitOk = ViewBindings.findChildViewById(rootView, id);
      if (quitOk == null) {
        break missingId;
      }

      id = R.id.quit_title;
      TextView quitTitle = ViewBindings.findChildViewById(rootView, id);
      if (quitTitle == null) {
        break missingId;
      }

      // The last lookup. A miss here means quit_ok and quit_title were both found, and the message
      // names quite_cancel.
      id = R.id.quite_cancel;
      TextView quiteCancel = ViewBindings.findChildViewById(rootView, id);
      if (quiteCancel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type.
      return new DQuitBinding((LinearLayout) rootView, quitOk, quitTitle, quiteCancel);
    }
    // The resource name of id makes the exception message readable. It is computed only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
