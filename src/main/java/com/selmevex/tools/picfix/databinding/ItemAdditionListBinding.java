/*
 * Holds typed references to the six required views of the item_addition_list layout, whose root is
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind checks each id in a
 * fixed order and builds the holder only when all of them are found. Otherwise it throws with the
 * name of the first missing one. Callers then set content through the public fields without
 * further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class ItemAdditionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the LinearLayout root. It is found by id under the root, so it is
   * never the root itself.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView memberDes;

  @NonNull
  public final ImageView memberLine;

  @NonNull
  public final TextView memberPrice;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView memberUnit;

  /**
   * Private, so only bind creates instances, and every field it receives has already been checked
   * for null.
   */
  private ItemAdditionListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPrice,
      @NonNull TextView memberDes, @NonNull ImageView memberLine, @NonNull TextView memberPrice,
      @NonNull TextView memberTitle, @NonNull TextView memberUnit) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.memberDes = memberDes;
    this.memberLine = memberLine;
    this.memberPrice = memberPrice;
    this.memberTitle = memberTitle;
    this.memberUnit = memberUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   * When it is false, parent only shapes the root's LayoutParams and the root is left unattached
   * for the caller to add.
   */
  @NonNull
  public static ItemAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addition_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are checked in alphabetical order, and the first absent one ends the block. For example,
    // if member_price and member_unit are both missing, id holds member_price when the block is
    // left, so only that name appears in the message.
    missingId: {
      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.member_des;
      TextView memberDes = ViewBindings.findChildViewById(rootView, id);
      if (memberDes == null) {
        break missingId;
      }

      id = R.id.member_line;
      ImageView memberLine = ViewBindings.findChildViewById(rootView, id);
      if (memberLine == null) {
        break missingId;
      }

      id = R.id.member_price;
      TextView memberPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.member_unit;
      TextView memberUnit = ViewBindings.findChildViewById(rootView, id);
      if (memberUnit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though all
      // six children were found.
      return new ItemAdditionListBinding((LinearLayout) rootView, llPrice, memberDes, memberLine,
          memberPrice, memberTitle, memberUnit);
    }
    // The message carries the resource name of the failing id, not its number, so the broken
    // layout entry can be identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
