/*
 * Binds the a_image_compress layout: a LinearLayout root with eight required children, one of them
 * the included title layout held as its own binding. inflate builds the tree and calls bind. bind
 * resolves each child by id in field order, then either passes all of them to the private
 * constructor or throws a NullPointerException naming the first id not found. A returned binding
 * therefore has every field non-null.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

/**
 * Every view reference is final and fixed when bind creates the instance.
 */
public final class AImageCompressBinding implements ViewBinding {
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
  public final AppCompatSeekBar imageZipPercent;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final TextView zipPercent;

  private AImageCompressBinding(@NonNull LinearLayout rootView, @NonNull Button beginFix,
      @NonNull CardView cardview, @NonNull FrameLayout flImage, @NonNull LinearLayout imageAdd,
      @NonNull ImageView imageFrom, @NonNull AppCompatSeekBar imageZipPercent,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull TextView zipPercent) {
    this.rootView = rootView;
    this.beginFix = beginFix;
    this.cardview = cardview;
    this.flImage = flImage;
    this.imageAdd = imageAdd;
    this.imageFrom = imageFrom;
    this.imageZipPercent = imageZipPercent;
    this.includeTitle = includeTitle;
    this.zipPercent = zipPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AImageCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The inflater is always told not to
   * attach, so bind receives the layout root and attachment happens separately.
   */
  @NonNull
  public static AImageCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_image_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AImageCompressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if begin_fix, cardview and fl_image exist but image_add does not, the block exits
    // with id equal to R.id.image_add, and image_from and later ids are never checked.
    missingId: {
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

      id = R.id.image_zip_percent;
      // Assigned as AppCompatSeekBar, so a view of another class with this id fails with
      // ClassCastException at this assignment rather than with the missing-id message.
      AppCompatSeekBar imageZipPercent = ViewBindings.findChildViewById(rootView, id);
      if (imageZipPercent == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, and the zip_percent lookup after
      // it does not run.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.zip_percent;
      TextView zipPercent = ViewBindings.findChildViewById(rootView, id);
      if (zipPercent == null) {
        break missingId;
      }

      // All eight children have been found by this point; the cast still requires the layout root
      // to be a LinearLayout.
      return new AImageCompressBinding((LinearLayout) rootView, beginFix, cardview, flImage,
          imageAdd, imageFrom, imageZipPercent, binding_includeTitle, zipPercent);
    }
    // Converts the id recorded by the last lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
