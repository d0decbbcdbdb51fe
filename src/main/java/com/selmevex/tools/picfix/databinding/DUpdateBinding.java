/*
 * Binds the d_update layout: a FrameLayout root with a button, a ContentLoadingProgressBar and two
 * text views, all required. The inflate overloads inflate without attaching, attach manually if
 * requested, and pass the root to bind. bind checks btn_update, progress, update_content and
 * update_title in that order. It throws a NullPointerException naming the first missing id, so
 * every field of a returned binding is non-null.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * DWaitingBinding binds the same progress id. Each class resolves it only in its own inflated
   * tree.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateTitle;

  /**
   * Private; only bind constructs instances, after all four lookups succeed.
   */
  private DUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button btnUpdate,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView updateContent,
      @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.progress = progress;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so that root is the layout's own FrameLayout. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.d_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is cast to ContentLoadingProgressBar. A plain ProgressBar under this id throws
      // ClassCastException instead of being reported as missing.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout requires the layout's root to be of that type.
      return new DUpdateBinding((FrameLayout) rootView, btnUpdate, progress, updateContent,
          updateTitle);
    }
    // For example, if btn_update and progress exist but update_content does not, id is
    // R.id.update_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
