/*
 * Holds typed references to the activity_splash layout's views: a background image, a FrameLayout
 * container and a start text view. The inflate overloads create the tree and call bind. bind
 * resolves the three ids in order, builds the instance only when all exist, and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView splashStart;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashBg,
      @NonNull FrameLayout splashContainer, @NonNull TextView splashStart) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashContainer = splashContainer;
    this.splashStart = splashStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes layout params. The add below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.splash_bg;
      ImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_container;
      // splash_container is required like the others, so a layout without it fails bind rather
      // than leaving this field null.
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_start;
      TextView splashStart = ViewBindings.findChildViewById(rootView, id);
      if (splashStart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the bound tree must have that root type.
      return new ActivitySplashBinding((FrameLayout) rootView, splashBg, splashContainer,
          splashStart);
    }
    // id holds the failed lookup. If splash_bg is missing, neither of the other two ids is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
