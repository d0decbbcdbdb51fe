/*
 * Binds the f_home layout, a FrameLayout root, to twenty-two typed fields: six CardViews, nine
 * ImageViews, two RecyclerViews, two FrameLayouts, a ViewPager2, an ExoPlayer PlayerView and a
 * nested LayoutMemberBinding for an included section. Either inflate overload builds the tree from
 * the layout and passes the root to bind. bind finds each child by id in alphabetical order of id
 * name. The first absent child stops binding and raises a NullPointerException naming its
 * resource. Otherwise the constructor stores every reference once, and the fields never change
 * afterwards.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmevex.tools.picfix.R;

public final class FHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewCartoon;

  @NonNull
  public final CardView cardviewLive;

  @NonNull
  public final CardView cardviewOld;

  @NonNull
  public final RecyclerView docRecyclerview;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout flCartoon;

  @NonNull
  public final LayoutMemberBinding includeMember;

  @NonNull
  public final ImageView ivCartoon;

  @NonNull
  public final ImageView ivDefinition;

  @NonNull
  public final ImageView ivFreeTag;

  @NonNull
  public final ImageView ivOld;

  @NonNull
  public final ImageView ivSmear;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final RecyclerView otherRecyclerview;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CardView photoDefinition;

  @NonNull
  public final CardView photoRemoveWatermark;

  @NonNull
  public final CardView photoSmear;

  @NonNull
  public final PlayerView playerLive;

  @NonNull
  public final ImageView pointOne;

  @NonNull
  public final ImageView pointThree;

  @NonNull
  public final ImageView pointTwo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these views is null.
   */
  private FHomeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardviewCartoon,
      @NonNull CardView cardviewLive, @NonNull CardView cardviewOld,
      @NonNull RecyclerView docRecyclerview, @NonNull FrameLayout fl, @NonNull FrameLayout flCartoon,
      @NonNull LayoutMemberBinding includeMember, @NonNull ImageView ivCartoon,
      @NonNull ImageView ivDefinition, @NonNull ImageView ivFreeTag, @NonNull ImageView ivOld,
      @NonNull ImageView ivSmear, @NonNull ImageView ivWatermark,
      @NonNull RecyclerView otherRecyclerview, @NonNull ViewPager2 pager,
      @NonNull CardView photoDefinition, @NonNull CardView photoRemoveWatermark,
      @NonNull CardView photoSmear, @NonNull PlayerView playerLive, @NonNull ImageView pointOne,
      @NonNull ImageView pointThree, @NonNull ImageView pointTwo) {
    this.rootView = rootView;
    this.cardviewCartoon = cardviewCartoon;
    this.cardviewLive = cardviewLive;
    this.cardviewOld = cardviewOld;
    this.docRecyclerview = docRecyclerview;
    this.fl = fl;
    this.flCartoon = flCartoon;
    this.includeMember = includeMember;
    this.ivCartoon = ivCartoon;
    this.ivDefinition = ivDefinition;
    this.ivFreeTag = ivFreeTag;
    this.ivOld = ivOld;
    this.ivSmear = ivSmear;
    this.ivWatermark = ivWatermark;
    this.otherRecyclerview = otherRecyclerview;
    this.pager = pager;
    this.photoDefinition = photoDefinition;
    this.photoRemoveWatermark = photoRemoveWatermark;
    this.photoSmear = photoSmear;
    this.playerLive = playerLive;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs layout params. With attachToParent true it must be non-null, since
    // addView below is called on it directly.
    View root = inflater.inflate(R.layout.f_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that after a break it still holds the failed id. For
    // example, if pager and point_two are both missing, pager is reached first and the message
    // names pager.
    missingId: {
      id = R.id.cardview_cartoon;
      CardView cardviewCartoon = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCartoon == null) {
        break missingId;
      }

      id = R.id.cardview_live;
      CardView cardviewLive = ViewBindings.findChildViewById(rootView, id);
      if (cardviewLive == null) {
        break missingId;
      }

      id = R.id.cardview_old;
      CardView cardviewOld = ViewBindings.findChildViewById(rootView, id);
      if (cardviewOld == null) {
        break missingId;
      }

      id = R.id.doc_recyclerview;
      RecyclerView docRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (docRecyclerview == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_cartoon;
      FrameLayout flCartoon = ViewBindings.findChildViewById(rootView, id);
      if (flCartoon == null) {
        break missingId;
      }

      id = R.id.include_member;
      // Looked up as a plain View, and only its presence is checked here. LayoutMemberBinding.bind
      // resolves the views inside it.
      View includeMember = ViewBindings.findChildViewById(rootView, id);
      if (includeMember == null) {
        break missingId;
      }
      // The include is bound partway through the sequence. If a later lookup such as iv_cartoon
      // fails, this nested binding has already been built and is dropped along with the rest.
      LayoutMemberBinding binding_includeMember = LayoutMemberBinding.bind(includeMember);

      id = R.id.iv_cartoon;
      ImageView ivCartoon = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoon == null) {
        break missingId;
      }

      id = R.id.iv_definition;
      ImageView ivDefinition = ViewBindings.findChildViewById(rootView, id);
      if (ivDefinition == null) {
        break missingId;
      }

      id = R.id.iv_free_tag;
      ImageView ivFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTag == null) {
        break missingId;
      }

      id = R.id.iv_old;
      ImageView ivOld = ViewBindings.findChildViewById(rootView, id);
      if (ivOld == null) {
        break missingId;
      }

      id = R.id.iv_smear;
      ImageView ivSmear = ViewBindings.findChildViewById(rootView, id);
      if (ivSmear == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.other_recyclerview;
      RecyclerView otherRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerview == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photo_definition;
      CardView photoDefinition = ViewBindings.findChildViewById(rootView, id);
      if (photoDefinition == null) {
        break missingId;
      }

      id = R.id.photo_remove_watermark;
      CardView photoRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (photoRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.photo_smear;
      CardView photoSmear = ViewBindings.findChildViewById(rootView, id);
      if (photoSmear == null) {
        break missingId;
      }

      id = R.id.player_live;
      // findChildViewById is generic and its result is typed by this assignment. A view with this
      // id but of another class throws ClassCastException here instead of returning null.
      PlayerView playerLive = ViewBindings.findChildViewById(rootView, id);
      if (playerLive == null) {
        break missingId;
      }

      id = R.id.point_one;
      ImageView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.point_three;
      ImageView pointThree = ViewBindings.findChildViewById(rootView, id);
      if (pointThree == null) {
        break missingId;
      }

      id = R.id.point_two;
      ImageView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      // Every one of the twenty-two lookups succeeded. The FrameLayout cast is the last check
      // before construction.
      return new FHomeBinding((FrameLayout) rootView, cardviewCartoon, cardviewLive, cardviewOld,
          docRecyclerview, fl, flCartoon, binding_includeMember, ivCartoon, ivDefinition, ivFreeTag,
          ivOld, ivSmear, ivWatermark, otherRecyclerview, pager, photoDefinition,
          photoRemoveWatermark, photoSmear, playerLive, pointOne, pointThree, pointTwo);
    }
    // Resolves the failed id to its package:type/entry name, so the message ends in, for instance,
    // id/point_two rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
