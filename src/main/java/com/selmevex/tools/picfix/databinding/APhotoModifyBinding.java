/*
 * Holds the views of layout a_photo_modify as final fields of one object, among them two EditText
 * fields, a RecyclerView and a nested LayoutSecondTitleBinding for the included title. inflate
 * creates the tree, attaches it to parent when asked, and calls bind. bind looks up every id under
 * the root in a fixed order and builds the binding only if all are found; otherwise it throws,
 * naming the first missing id. The root must be a LinearLayout.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class APhotoModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beginFix;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final LinearLayout imageAdd;

  @NonNull
  public final ImageView imageFrom;

  @NonNull
  public final EditText imageHeight;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final EditText imageWidth;

  /**
   * A binding for the included title layout rather than a view, built from the view with id
   * include_title.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rcModel;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields is null.
   */
  private APhotoModifyBinding(@NonNull LinearLayout rootView, @NonNull Button beginFix,
      @NonNull CardView cardview, @NonNull FrameLayout flImage, @NonNull LinearLayout imageAdd,
      @NonNull ImageView imageFrom, @NonNull EditText imageHeight, @NonNull ImageView imageLock,
      @NonNull EditText imageWidth, @NonNull LayoutSecondTitleBinding includeTitle,
      @NonNull RecyclerView rcModel) {
    this.rootView = rootView;
    this.beginFix = beginFix;
    this.cardview = cardview;
    this.flImage = flImage;
    this.imageAdd = imageAdd;
    this.imageFrom = imageFrom;
    this.imageHeight = imageHeight;
    this.imageLock = imageLock;
    this.imageWidth = imageWidth;
    this.includeTitle = includeTitle;
    this.rcModel = rcModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot turn the root's layout_ attributes into layout
   * params.
   */
  @NonNull
  public static APhotoModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APhotoModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only guides layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.a_photo_modify, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException,
      // and a later failure in bind leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APhotoModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The first absent id in this order is the one reported: if image_width and rc_model are
      // both gone, image_width is named.
      id = R.id.begin_fix;
      Button beginFix = ViewBindings.findChildViewById(rootView, id);
      if (beginFix == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.image_add;
      LinearLayout imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_from;
      ImageView imageFrom = ViewBindings.findChildViewById(rootView, id);
      if (imageFrom == null) {
        break missingId;
      }

      id = R.id.image_height;
      EditText imageHeight = ViewBindings.findChildViewById(rootView, id);
      if (imageHeight == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_width;
      EditText imageWidth = ViewBindings.findChildViewById(rootView, id);
      if (imageWidth == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here, before rc_model is looked up.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.rc_model;
      RecyclerView rcModel = ViewBindings.findChildViewById(rootView, id);
      if (rcModel == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, after all ids were
      // found.
      return new APhotoModifyBinding((LinearLayout) rootView, beginFix, cardview, flImage, imageAdd,
          imageFrom, imageHeight, imageLock, imageWidth, binding_includeTitle, rcModel);
    }
    // The qualified name, for example "com.selmevex.tools.picfix:id/rc_model", goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller therefore never receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
