/*
 * Gathers the views of layout a_photo_format_trans into one object, including a nested
 * LayoutSecondTitleBinding for the included title view. inflate builds the tree, attaches it when
 * asked, and calls bind. bind looks up each id under the root in order and binds the included view
 * through LayoutSecondTitleBinding.bind. It then either constructs the object or throws, naming
 * the first id it could not find. The root must be a LinearLayout.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class APhotoFormatTransBinding implements ViewBinding {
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

  /**
   * Unlike the other fields, this holds a binding rather than a view; its root is the view found
   * under include_title.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final AppCompatRadioButton radioBmp;

  @NonNull
  public final AppCompatRadioButton radioJpg;

  @NonNull
  public final AppCompatRadioButton radioPng;

  @NonNull
  public final AppCompatRadioButton radioWebp;

  /**
   * Private; bind calls it only once every lookup, the nested binding included, has produced a
   * value.
   */
  private APhotoFormatTransBinding(@NonNull LinearLayout rootView, @NonNull Button beginFix,
      @NonNull CardView cardview, @NonNull FrameLayout flImage, @NonNull LinearLayout imageAdd,
      @NonNull ImageView imageFrom, @NonNull LayoutSecondTitleBinding includeTitle,
      @NonNull AppCompatRadioButton radioBmp, @NonNull AppCompatRadioButton radioJpg,
      @NonNull AppCompatRadioButton radioPng, @NonNull AppCompatRadioButton radioWebp) {
    this.rootView = rootView;
    this.beginFix = beginFix;
    this.cardview = cardview;
    this.flImage = flImage;
    this.imageAdd = imageAdd;
    this.imageFrom = imageFrom;
    this.includeTitle = includeTitle;
    this.radioBmp = radioBmp;
    this.radioJpg = radioJpg;
    this.radioPng = radioPng;
    this.radioWebp = radioWebp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APhotoFormatTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly; parent goes to the inflater only so it can derive the root's layout params.
   */
  @NonNull
  public static APhotoFormatTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_photo_format_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APhotoFormatTransBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom, so if begin_fix and radio_png are both absent, the message names
      // begin_fix.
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

      id = R.id.include_title;
      // Fetched as a plain View because it is the root of an included layout, which is then handed
      // to its own binding.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before radio_bmp and the other radio buttons are checked, so any
      // exception it throws surfaces ahead of a missing-radio error.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.radio_bmp;
      AppCompatRadioButton radioBmp = ViewBindings.findChildViewById(rootView, id);
      if (radioBmp == null) {
        break missingId;
      }

      id = R.id.radio_jpg;
      AppCompatRadioButton radioJpg = ViewBindings.findChildViewById(rootView, id);
      if (radioJpg == null) {
        break missingId;
      }

      id = R.id.radio_png;
      AppCompatRadioButton radioPng = ViewBindings.findChildViewById(rootView, id);
      if (radioPng == null) {
        break missingId;
      }

      id = R.id.radio_webp;
      AppCompatRadioButton radioWebp = ViewBindings.findChildViewById(rootView, id);
      if (radioWebp == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the root is of another type, even
      // with every id present.
      return new APhotoFormatTransBinding((LinearLayout) rootView, beginFix, cardview, flImage,
          imageAdd, imageFrom, binding_includeTitle, radioBmp, radioJpg, radioPng, radioWebp);
    }
    // The message carries the qualified name, for example "com.selmevex.tools.picfix:id/radio_webp".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a returned binding has no null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
