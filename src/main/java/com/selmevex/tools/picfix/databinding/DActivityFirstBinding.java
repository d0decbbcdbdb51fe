/*
 * Binds the d_activity_first layout, a LinearLayout root with two TextView children, dialogTask
 * and rvBackup. Callers either inflate it, which ends in bind, or pass an existing tree straight
 * to bind. In both cases the result keeps the same two references for its whole life.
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

public final class DActivityFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTask;

  @NonNull
  public final TextView rvBackup;

  private DActivityFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTask,
      @NonNull TextView rvBackup) {
    this.rootView = rootView;
    this.dialogTask = dialogTask;
    this.rvBackup = rvBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, typed as LinearLayout to match the cast made
    // there.
    return rootView;
  }

  @NonNull
  public static DActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DActivityFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_task;
      TextView dialogTask = ViewBindings.findChildViewById(rootView, id);
      if (dialogTask == null) {
        break missingId;
      }

      id = R.id.rv_backup;
      // Runs only after dialog_task was found; if rv_backup is absent, id now holds its value and
      // the error names rv_backup.
      TextView rvBackup = ViewBindings.findChildViewById(rootView, id);
      if (rvBackup == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DActivityFirstBinding((LinearLayout) rootView, dialogTask, rvBackup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
