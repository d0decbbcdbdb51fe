/*
 * Holds typed references to the views of the a_image_preview layout, so callers can use them
 * without their own id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind can also take a tree inflated elsewhere; it looks up nineteen views by id under that root
 * and hands them, with the root, to the private constructor. If any view is missing, bind throws a
 * NullPointerException naming that id, so every instance holds all its fields non-null.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.view.views.MoveViewByViewDragHelper2;

public final class AImagePreviewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to FrameLayout and getRoot returns it; it is kept private,
   * and getRoot is the only way to read it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewFirstStyle;

  @NonNull
  public final ImageView firstPic;

  @NonNull
  public final CardView firstPicAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangePicFirst;

  @NonNull
  public final ImageView ivChangePicSecond;

  @NonNull
  public final ImageView ivFirstPicAdd;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivSecondPicAdd;

  @NonNull
  public final LinearLayout llTwoPic;

  @NonNull
  public final Button openAlbum;

  @NonNull
  public final ImageView picAfter;

  @NonNull
  public final ImageView picBefore;

  @NonNull
  public final MoveViewByViewDragHelper2 pointMove;

  @NonNull
  public final ImageView secondPic;

  @NonNull
  public final CardView secondPicAdd;

  @NonNull
  public final TextView tvFuncDes;

  @NonNull
  public final TextView tvFuncName;

  @NonNull
  public final TextView tvTryTips;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument it passes here.
   */
  private AImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull CardView cardviewFirstStyle,
      @NonNull ImageView firstPic, @NonNull CardView firstPicAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivChangePicFirst, @NonNull ImageView ivChangePicSecond,
      @NonNull ImageView ivFirstPicAdd, @NonNull ImageView ivMove,
      @NonNull ImageView ivSecondPicAdd, @NonNull LinearLayout llTwoPic, @NonNull Button openAlbum,
      @NonNull ImageView picAfter, @NonNull ImageView picBefore,
      @NonNull MoveViewByViewDragHelper2 pointMove, @NonNull ImageView secondPic,
      @NonNull CardView secondPicAdd, @NonNull TextView tvFuncDes, @NonNull TextView tvFuncName,
      @NonNull TextView tvTryTips) {
    this.rootView = rootView;
    this.cardviewFirstStyle = cardviewFirstStyle;
    this.firstPic = firstPic;
    this.firstPicAdd = firstPicAdd;
    this.ivBack = ivBack;
    this.ivChangePicFirst = ivChangePicFirst;
    this.ivChangePicSecond = ivChangePicSecond;
    this.ivFirstPicAdd = ivFirstPicAdd;
    this.ivMove = ivMove;
    this.ivSecondPicAdd = ivSecondPicAdd;
    this.llTwoPic = llTwoPic;
    this.openAlbum = openAlbum;
    this.picAfter = picAfter;
    this.picBefore = picBefore;
    this.pointMove = pointMove;
    this.secondPic = secondPic;
    this.secondPicAdd = secondPicAdd;
    this.tvFuncDes = tvFuncDes;
    this.tvFuncName = tvFuncName;
    this.tvTryTips = tvTryTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately, because inflating with attach set to true
    // returns the parent instead of the layout root, and bind needs the root. The parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.a_image_preview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The views are checked in this fixed order, so when several are missing only the first is
    // reported. For example, if only point_move is absent, the first thirteen lookups succeed, id
    // holds R.id.point_move at the break, and the message ends with that id's resource name.
    missingId: {
      id = R.id.cardview_first_style;
      // Each result is assigned to its declared type, so a view of another class under this id
      // throws a ClassCastException here instead of being reported as missing.
      CardView cardviewFirstStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFirstStyle == null) {
        break missingId;
      }

      id = R.id.first_pic;
      ImageView firstPic = ViewBindings.findChildViewById(rootView, id);
      if (firstPic == null) {
        break missingId;
      }

      id = R.id.first_pic_add;
      CardView firstPicAdd = ViewBindings.findChildViewById(rootView, id);
      if (firstPicAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change_pic_first;
      ImageView ivChangePicFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePicFirst == null) {
        break missingId;
      }

      id = R.id.iv_change_pic_second;
      ImageView ivChangePicSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePicSecond == null) {
        break missingId;
      }

      id = R.id.iv_first_pic_add;
      ImageView ivFirstPicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPicAdd == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_second_pic_add;
      ImageView ivSecondPicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondPicAdd == null) {
        break missingId;
      }

      id = R.id.ll_two_pic;
      LinearLayout llTwoPic = ViewBindings.findChildViewById(rootView, id);
      if (llTwoPic == null) {
        break missingId;
      }

      id = R.id.open_album;
      Button openAlbum = ViewBindings.findChildViewById(rootView, id);
      if (openAlbum == null) {
        break missingId;
      }

      id = R.id.pic_after;
      ImageView picAfter = ViewBindings.findChildViewById(rootView, id);
      if (picAfter == null) {
        break missingId;
      }

      id = R.id.pic_before;
      ImageView picBefore = ViewBindings.findChildViewById(rootView, id);
      if (picBefore == null) {
        break missingId;
      }

      id = R.id.point_move;
      MoveViewByViewDragHelper2 pointMove = ViewBindings.findChildViewById(rootView, id);
      if (pointMove == null) {
        break missingId;
      }

      id = R.id.second_pic;
      ImageView secondPic = ViewBindings.findChildViewById(rootView, id);
      if (secondPic == null) {
        break missingId;
      }

      id = R.id.second_pic_add;
      CardView secondPicAdd = ViewBindings.findChildViewById(rootView, id);
      if (secondPicAdd == null) {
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

      id = R.id.tv_try_tips;
      TextView tvTryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTryTips == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws a ClassCastException if
      // the layout root is not a FrameLayout.
      return new AImagePreviewBinding((FrameLayout) rootView, cardviewFirstStyle, firstPic,
          firstPicAdd, ivBack, ivChangePicFirst, ivChangePicSecond, ivFirstPicAdd, ivMove,
          ivSecondPicAdd, llTwoPic, openAlbum, picAfter, picBefore, pointMove, secondPic,
          secondPicAdd, tvFuncDes, tvFuncName, tvTryTips);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
