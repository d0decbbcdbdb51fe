/*
 * Gives typed access to the 25 required views of the a_image layout, including the custom
 * CropCanvas and DrawView and the included title layout wrapped in its own binding. Construction
 * goes inflate, then bind, then the private constructor. bind looks up each child by id in a fixed
 * order and stops at the first absent one with a NullPointerException naming it; otherwise it
 * hands every reference to the constructor. So a binding either holds a non-null value in every
 * field or is never created, and getRoot returns the same view that was searched.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.view.views.CropCanvas;
import com.selmevex.tools.picfix.view.views.DrawView;

/**
 * Fields are public and final, so callers read views directly, but bind sets them once and they
 * cannot be replaced; rootView stays private and is reached through getRoot.
 */
public final class AImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final Button beginFix;

  @NonNull
  public final CardView cardviewImage;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView imageEdit;

  /**
   * Declared as the custom CropCanvas type. bind assigns the generic lookup result straight to
   * this type, so a view with this id of another class would throw ClassCastException during
   * binding.
   */
  @NonNull
  public final CropCanvas imageSelectArea;

  /**
   * Typed as the custom DrawView, with the same cast at bind time as imageSelectArea.
   */
  @NonNull
  public final DrawView imageSmearArea;

  /**
   * Holds the binding produced from the included title view rather than the View found under
   * include_title.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLastStep;

  @NonNull
  public final ImageView ivNextStep;

  @NonNull
  public final LinearLayout llAgeTrans;

  @NonNull
  public final LinearLayout llColorEnhance;

  @NonNull
  public final LinearLayout llGenderTrans;

  @NonNull
  public final LinearLayout llHairTrans;

  @NonNull
  public final LinearLayout llSmear;

  @NonNull
  public final AppCompatRadioButton radioChangfa;

  @NonNull
  public final AppCompatRadioButton radioEnhanceLogc;

  @NonNull
  public final AppCompatRadioButton radioEnhanceRec;

  @NonNull
  public final AppCompatRadioButton radioFemaleToMale;

  @NonNull
  public final AppCompatRadioButton radioLiuhai;

  @NonNull
  public final AppCompatRadioButton radioLiuhaiChangfa;

  @NonNull
  public final AppCompatRadioButton radioMaleToFemale;

  @NonNull
  public final AppCompatRadioButton radioZengfa;

  @NonNull
  public final AppCompatSeekBar seekbarAge;

  @NonNull
  public final AppCompatSeekBar seekbarPaint;

  /**
   * Only bind calls this, after every argument has been checked for null. Argument order must
   * match the call at the end of bind: many parameters share a type, such as the eight radio
   * buttons, so a swap would still compile.
   */
  private AImageBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull Button beginFix, @NonNull CardView cardviewImage, @NonNull FrameLayout flImage,
      @NonNull ImageView imageEdit, @NonNull CropCanvas imageSelectArea,
      @NonNull DrawView imageSmearArea, @NonNull LayoutSecondTitleBinding includeTitle,
      @NonNull ImageView ivLastStep, @NonNull ImageView ivNextStep,
      @NonNull LinearLayout llAgeTrans, @NonNull LinearLayout llColorEnhance,
      @NonNull LinearLayout llGenderTrans, @NonNull LinearLayout llHairTrans,
      @NonNull LinearLayout llSmear, @NonNull AppCompatRadioButton radioChangfa,
      @NonNull AppCompatRadioButton radioEnhanceLogc, @NonNull AppCompatRadioButton radioEnhanceRec,
      @NonNull AppCompatRadioButton radioFemaleToMale, @NonNull AppCompatRadioButton radioLiuhai,
      @NonNull AppCompatRadioButton radioLiuhaiChangfa,
      @NonNull AppCompatRadioButton radioMaleToFemale, @NonNull AppCompatRadioButton radioZengfa,
      @NonNull AppCompatSeekBar seekbarAge, @NonNull AppCompatSeekBar seekbarPaint) {
    this.rootView = rootView;
    this.age = age;
    this.beginFix = beginFix;
    this.cardviewImage = cardviewImage;
    this.flImage = flImage;
    this.imageEdit = imageEdit;
    this.imageSelectArea = imageSelectArea;
    this.imageSmearArea = imageSmearArea;
    this.includeTitle = includeTitle;
    this.ivLastStep = ivLastStep;
    this.ivNextStep = ivNextStep;
    this.llAgeTrans = llAgeTrans;
    this.llColorEnhance = llColorEnhance;
    this.llGenderTrans = llGenderTrans;
    this.llHairTrans = llHairTrans;
    this.llSmear = llSmear;
    this.radioChangfa = radioChangfa;
    this.radioEnhanceLogc = radioEnhanceLogc;
    this.radioEnhanceRec = radioEnhanceRec;
    this.radioFemaleToMale = radioFemaleToMale;
    this.radioLiuhai = radioLiuhai;
    this.radioLiuhaiChangfa = radioLiuhaiChangfa;
    this.radioMaleToFemale = radioMaleToFemale;
    this.radioZengfa = radioZengfa;
    this.seekbarAge = seekbarAge;
    this.seekbarPaint = seekbarPaint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back detached, with no parent to
   * build its layout params against.
   */
  @NonNull
  public static AImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root, not parent.
    // Attachment, if requested, is a separate step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.a_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, one id at a time. If a layout lacks both seekbar_age and
    // seekbar_paint, only seekbar_age is reported, because the break leaves the block at the first
    // null.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.begin_fix;
      Button beginFix = ViewBindings.findChildViewById(rootView, id);
      if (beginFix == null) {
        break missingId;
      }

      id = R.id.cardview_image;
      CardView cardviewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardviewImage == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.image_select_area;
      CropCanvas imageSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectArea == null) {
        break missingId;
      }

      id = R.id.image_smear_area;
      DrawView imageSmearArea = ViewBindings.findChildViewById(rootView, id);
      if (imageSmearArea == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a plain View, since only a View is passed on to the included layout's binding
      // class.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly and skips the missing-id message
      // below; the 17 lookups after it never run.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.iv_last_step;
      ImageView ivLastStep = ViewBindings.findChildViewById(rootView, id);
      if (ivLastStep == null) {
        break missingId;
      }

      id = R.id.iv_next_step;
      ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
      if (ivNextStep == null) {
        break missingId;
      }

      id = R.id.ll_age_trans;
      LinearLayout llAgeTrans = ViewBindings.findChildViewById(rootView, id);
      if (llAgeTrans == null) {
        break missingId;
      }

      id = R.id.ll_color_enhance;
      LinearLayout llColorEnhance = ViewBindings.findChildViewById(rootView, id);
      if (llColorEnhance == null) {
        break missingId;
      }

      id = R.id.ll_gender_trans;
      LinearLayout llGenderTrans = ViewBindings.findChildViewById(rootView, id);
      if (llGenderTrans == null) {
        break missingId;
      }

      id = R.id.ll_hair_trans;
      LinearLayout llHairTrans = ViewBindings.findChildViewById(rootView, id);
      if (llHairTrans == null) {
        break missingId;
      }

      id = R.id.ll_smear;
      LinearLayout llSmear = ViewBindings.findChildViewById(rootView, id);
      if (llSmear == null) {
        break missingId;
      }

      // The radio buttons and seek bars below are required like every other child; none is
      // optional, so removing any of them from the layout makes bind throw.
      id = R.id.radio_changfa;
      AppCompatRadioButton radioChangfa = ViewBindings.findChildViewById(rootView, id);
      if (radioChangfa == null) {
        break missingId;
      }

      id = R.id.radio_enhance_logc;
      AppCompatRadioButton radioEnhanceLogc = ViewBindings.findChildViewById(rootView, id);
      if (radioEnhanceLogc == null) {
        break missingId;
      }

      id = R.id.radio_enhance_rec;
      AppCompatRadioButton radioEnhanceRec = ViewBindings.findChildViewById(rootView, id);
      if (radioEnhanceRec == null) {
        break missingId;
      }

      id = R.id.radio_female_to_male;
      AppCompatRadioButton radioFemaleToMale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemaleToMale == null) {
        break missingId;
      }

      id = R.id.radio_liuhai;
      AppCompatRadioButton radioLiuhai = ViewBindings.findChildViewById(rootView, id);
      if (radioLiuhai == null) {
        break missingId;
      }

      id = R.id.radio_liuhai_changfa;
      AppCompatRadioButton radioLiuhaiChangfa = ViewBindings.findChildViewById(rootView, id);
      if (radioLiuhaiChangfa == null) {
        break missingId;
      }

      id = R.id.radio_male_to_female;
      AppCompatRadioButton radioMaleToFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioMaleToFemale == null) {
        break missingId;
      }

      id = R.id.radio_zengfa;
      AppCompatRadioButton radioZengfa = ViewBindings.findChildViewById(rootView, id);
      if (radioZengfa == null) {
        break missingId;
      }

      id = R.id.seekbar_age;
      AppCompatSeekBar seekbarAge = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAge == null) {
        break missingId;
      }

      id = R.id.seekbar_paint;
      AppCompatSeekBar seekbarPaint = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPaint == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast requires the layout root to be a
      // LinearLayout; otherwise ClassCastException is thrown here.
      return new AImageBinding((LinearLayout) rootView, age, beginFix, cardviewImage, flImage,
          imageEdit, imageSelectArea, imageSmearArea, binding_includeTitle, ivLastStep, ivNextStep,
          llAgeTrans, llColorEnhance, llGenderTrans, llHairTrans, llSmear, radioChangfa,
          radioEnhanceLogc, radioEnhanceRec, radioFemaleToMale, radioLiuhai, radioLiuhaiChangfa,
          radioMaleToFemale, radioZengfa, seekbarAge, seekbarPaint);
    }
    // id still holds the value set just before the failing lookup, so getResourceName yields that
    // view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown after the block, never inside it, so the success path carries no
    // error handling and every failed lookup shares this single exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
