/*
 * Gives typed access to the d_pay layout: its LinearLayout root and one text view found under the
 * export_title id. Either inflate overload builds the view tree and passes it to bind. bind
 * returns a binding only if that view exists and otherwise throws a NullPointerException naming
 * the id.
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

public final class DPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exportTitle;

  private DPayBinding(@NonNull LinearLayout rootView, @NonNull TextView exportTitle) {
    this.rootView = rootView;
    this.exportTitle = exportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The returned root is the layout's own view, which is what bind expects. Inflating with
    // attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.d_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.export_title;
      // The search starts below rootView, so a root that itself carried this id would not match
      // and the lookup would return null.
      TextView exportTitle = ViewBindings.findChildViewById(rootView, id);
      if (exportTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DPayBinding((LinearLayout) rootView, exportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With one required view, export_title is the only id that can be reported here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
