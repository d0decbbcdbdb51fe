/*
 * Binds the d_waiting layout: a FrameLayout root and one required ContentLoadingProgressBar. The
 * inflate overloads inflate without attaching, optionally add the root to the parent, and call
 * bind. bind returns a binding only when the progress view is found under the root. Otherwise it
 * throws a NullPointerException naming that id.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once constructed, because bind throws before construction when the view is absent.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  private DWaitingBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the layout root. The parent is used only for
    // layout params and, when requested, for addView below.
    View root = inflater.inflate(R.layout.d_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.progress;
      // Searches the root's descendants only. A non-ViewGroup root makes the lookup return null,
      // which is then reported as a missing progress view.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; anything else throws ClassCastException.
      return new DWaitingBinding((FrameLayout) rootView, progress);
    }
    // With one required view, the message can only name progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
