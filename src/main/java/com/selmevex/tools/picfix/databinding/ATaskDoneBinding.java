/*
 * Holds typed references to the a_task_done layout's views: a card, a linear container, three
 * image views, a player view, two text views and an included title binding. inflate creates the
 * tree, optionally adds it to a parent, and hands it to bind. bind resolves nine ids one after
 * another and builds the instance only if all are present. The first null lookup ends the labeled
 * block, and the method throws a NullPointerException carrying that id's resource name. Because of
 * that check, a caller can use every public field without null tests.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmevex.tools.picfix.R;

public final class ATaskDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardviewImage;

  @NonNull
  public final LinearLayout flImage;

  @NonNull
  public final ImageView imageEditBefore;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final ImageView ivMake;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveWithWatermark;

  private ATaskDoneBinding(@NonNull LinearLayout rootView, @NonNull CardView cardviewImage,
      @NonNull LinearLayout flImage, @NonNull ImageView imageEditBefore,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull ImageView ivMake,
      @NonNull ImageView ivShare, @NonNull PlayerView player, @NonNull TextView tvSave,
      @NonNull TextView tvSaveWithWatermark) {
    this.rootView = rootView;
    this.cardviewImage = cardviewImage;
    this.flImage = flImage;
    this.imageEditBefore = imageEditBefore;
    this.includeTitle = includeTitle;
    this.ivMake = ivMake;
    this.ivShare = ivShare;
    this.player = player;
    this.tvSave = tvSave;
    this.tvSaveWithWatermark = tvSaveWithWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ATaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ATaskDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. The
    // manual addView then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.a_task_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ATaskDoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardview_image;
      CardView cardviewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardviewImage == null) {
        break missingId;
      }

      id = R.id.fl_image;
      LinearLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.image_edit_before;
      ImageView imageEditBefore = ViewBindings.findChildViewById(rootView, id);
      if (imageEditBefore == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is created here, right after its root is confirmed, so it exists before
      // the constructor call below.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.iv_make;
      ImageView ivMake = ViewBindings.findChildViewById(rootView, id);
      if (ivMake == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.player;
      // The player is found like any other view. This binding neither creates nor releases a
      // player for it.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_with_watermark;
      TextView tvSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWithWatermark == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Arguments follow the constructor's order, which matches
      // the field order.
      return new ATaskDoneBinding((LinearLayout) rootView, cardviewImage, flImage, imageEditBefore,
          binding_includeTitle, ivMake, ivShare, player, tvSave, tvSaveWithWatermark);
    }
    // The message names the first missing id in check order. For example, if iv_make and tv_save
    // are both absent, iv_make is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
