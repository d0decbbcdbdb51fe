/*
 * Holds typed references to the ten views of the a_image_style_trans layout, including a
 * RecyclerView. Both inflate overloads build the layout and pass the root to bind, which looks up
 * each view by id and hands them to the private constructor. A missing view makes bind throw a
 * NullPointerException naming its id, so an instance exists only with every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.view.views.MoveViewByViewDragHelper2;

public final class AImageStyleTransBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewFirstStyle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final Button openAlbum;

  @NonNull
  public final ImageView picAfter;

  @NonNull
  public final ImageView picBefore;

  @NonNull
  public final MoveViewByViewDragHelper2 pointMove;

  @NonNull
  public final RecyclerView rcStyle;

  @NonNull
  public final TextView tvFuncDes;

  @NonNull
  public final TextView tvFuncName;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private AImageStyleTransBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardviewFirstStyle, @NonNull ImageView ivBack, @NonNull ImageView ivMove,
      @NonNull Button openAlbum, @NonNull ImageView picAfter, @NonNull ImageView picBefore,
      @NonNull MoveViewByViewDragHelper2 pointMove, @NonNull RecyclerView rcStyle,
      @NonNull TextView tvFuncDes, @NonNull TextView tvFuncName) {
    this.rootView = rootView;
    this.cardviewFirstStyle = cardviewFirstStyle;
    this.ivBack = ivBack;
    this.ivMove = ivMove;
    this.openAlbum = openAlbum;
    this.picAfter = picAfter;
    this.picBefore = picBefore;
    this.pointMove = pointMove;
    this.rcStyle = rcStyle;
    this.tvFuncDes = tvFuncDes;
    this.tvFuncName = tvFuncName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AImageStyleTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AImageStyleTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because inflating with attach set to true would return the parent,
    // not the layout root that bind needs. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.a_image_style_trans, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AImageStyleTransBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in this order and stop at the first miss. For example, if rc_style is absent,
    // seven lookups succeed, id is left as R.id.rc_style, and that name appears in the exception.
    missingId: {
      id = R.id.cardview_first_style;
      CardView cardviewFirstStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFirstStyle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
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

      id = R.id.rc_style;
      // A view of another class under rc_style throws a ClassCastException on this assignment
      // instead of taking the missing-view path.
      RecyclerView rcStyle = ViewBindings.findChildViewById(rootView, id);
      if (rcStyle == null) {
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

      // Reached only after all ten lookups; the root must be a FrameLayout or the cast throws.
      return new AImageStyleTransBinding((FrameLayout) rootView, cardviewFirstStyle, ivBack, ivMove,
          openAlbum, picAfter, picBefore, pointMove, rcStyle, tvFuncDes, tvFuncName);
    }
    // Reached only by a break; the numeric id becomes its package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
