/*
 * Holds typed references to the a_video_preview layout's views: a card, a back image, a button, a
 * player view and two text views. Both inflate overloads end in bind, which checks six ids in
 * order and calls the private constructor only when all are found. A missing view stops the
 * checks, and bind throws a NullPointerException naming that id. Fields are final, so every
 * instance keeps the views of the one tree it was built from.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmevex.tools.picfix.R;

public final class AVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewFirstStyle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button openAlbum;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextView tvFuncDes;

  @NonNull
  public final TextView tvFuncName;

  private AVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardviewFirstStyle, @NonNull ImageView ivBack, @NonNull Button openAlbum,
      @NonNull PlayerView player, @NonNull TextView tvFuncDes, @NonNull TextView tvFuncName) {
    this.rootView = rootView;
    this.cardviewFirstStyle = cardviewFirstStyle;
    this.ivBack = ivBack;
    this.openAlbum = openAlbum;
    this.player = player;
    this.tvFuncDes = tvFuncDes;
    this.tvFuncName = tvFuncName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without parent layout params, so the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params from the parent without adding
    // the view. The add happens below only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.a_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AVideoPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardview_first_style;
      // Each lookup assigns id before searching, so after a break id names exactly the view that
      // was not found.
      CardView cardviewFirstStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFirstStyle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.open_album;
      Button openAlbum = ViewBindings.findChildViewById(rootView, id);
      if (openAlbum == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_func_des;
      TextView tvFuncDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncDes == null) {
        break missingId;
      }

      id = R.id.tv_func_name;
      TextView tvFuncName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the bound tree must have that root type.
      return new AVideoPreviewBinding((FrameLayout) rootView, cardviewFirstStyle, ivBack, openAlbum,
          player, tvFuncDes, tvFuncName);
    }
    // For example, if open_album is missing, the checks stop there, and player, tv_func_des and
    // tv_func_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
