/*
 * Holds typed references to the ten required views of the item_fun_banner layout, whose root is a
 * CardView. These are two ImageViews, four tag texts, a bottom row, name and description texts,
 * and a MoveViewByViewDragHelper2. inflate builds the tree and passes its root to bind. bind
 * resolves every child in a fixed order and constructs the holder only when all are present;
 * otherwise it throws naming the first missing id.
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

import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.view.views.MoveViewByViewDragHelper2;

public final class ItemFunBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bigPic;

  @NonNull
  public final ImageView bigPicBefore;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView fourthTag;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed with the project's MoveViewByViewDragHelper2 class, so the layout element with id
   * point_move must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MoveViewByViewDragHelper2 pointMove;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemFunBannerBinding(@NonNull CardView rootView, @NonNull ImageView bigPic,
      @NonNull ImageView bigPicBefore, @NonNull TextView firstTag, @NonNull TextView fourthTag,
      @NonNull LinearLayout llBottom, @NonNull MoveViewByViewDragHelper2 pointMove,
      @NonNull TextView secondTag, @NonNull TextView thirdTag, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bigPic = bigPic;
    this.bigPicBefore = bigPicBefore;
    this.firstTag = firstTag;
    this.fourthTag = fourthTag;
    this.llBottom = llBottom;
    this.pointMove = pointMove;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root LayoutParams for that parent without
   * adding it. Passing true also requires the parent to be non-null.
   */
  @NonNull
  public static ItemFunBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fun_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is alphabetical by id, not by the tag numbers in the names. So fourth_tag is
    // checked before second_tag and third_tag. For example, if second_tag and fourth_tag are both
    // missing, the block breaks at fourth_tag and the message names fourth_tag.
    missingId: {
      id = R.id.big_pic;
      ImageView bigPic = ViewBindings.findChildViewById(rootView, id);
      if (bigPic == null) {
        break missingId;
      }

      id = R.id.big_pic_before;
      ImageView bigPicBefore = ViewBindings.findChildViewById(rootView, id);
      if (bigPicBefore == null) {
        break missingId;
      }

      id = R.id.first_tag;
      TextView firstTag = ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.fourth_tag;
      TextView fourthTag = ViewBindings.findChildViewById(rootView, id);
      if (fourthTag == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.point_move;
      MoveViewByViewDragHelper2 pointMove = ViewBindings.findChildViewById(rootView, id);
      if (pointMove == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = ViewBindings.findChildViewById(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException after all ten children
      // were found.
      return new ItemFunBannerBinding((CardView) rootView, bigPic, bigPicBefore, firstTag,
          fourthTag, llBottom, pointMove, secondTag, thirdTag, tvDes, tvName);
    }
    // The resource name of the id held at the break goes into the message, and the failure is
    // raised as an exception rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
