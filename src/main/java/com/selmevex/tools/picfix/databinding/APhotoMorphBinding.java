/*
 * Holds typed references to the views of the a_photo_morph layout: three cards, three image views,
 * a player view, a recycler view, and the bindings of two included layouts. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by id in a fixed
 * order and calls the private constructor only when every lookup succeeds. If any lookup returns
 * null it throws a NullPointerException naming that resource, so a caller never gets a binding
 * with a null field. All fields are final and set once, so an instance stays tied to the tree it
 * was bound to.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmevex.tools.picfix.R;

public final class APhotoMorphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView beforeFirstCheck;

  @NonNull
  public final CardView beforeSecondCheck;

  @NonNull
  public final CardView beforeThirdCheck;

  @NonNull
  public final ImageView firstPic;

  @NonNull
  public final LayoutSecondBottomBinding includeBottom;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final RecyclerView recyclerviewDesc;

  @NonNull
  public final ImageView secondPic;

  @NonNull
  public final ImageView thirdPic;

  private APhotoMorphBinding(@NonNull LinearLayout rootView, @NonNull CardView beforeFirstCheck,
      @NonNull CardView beforeSecondCheck, @NonNull CardView beforeThirdCheck,
      @NonNull ImageView firstPic, @NonNull LayoutSecondBottomBinding includeBottom,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull PlayerView player,
      @NonNull RecyclerView recyclerviewDesc, @NonNull ImageView secondPic,
      @NonNull ImageView thirdPic) {
    this.rootView = rootView;
    this.beforeFirstCheck = beforeFirstCheck;
    this.beforeSecondCheck = beforeSecondCheck;
    this.beforeThirdCheck = beforeThirdCheck;
    this.firstPic = firstPic;
    this.includeBottom = includeBottom;
    this.includeTitle = includeTitle;
    this.player = player;
    this.recyclerviewDesc = recyclerviewDesc;
    this.secondPic = secondPic;
    this.thirdPic = thirdPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APhotoMorphBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APhotoMorphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching is done by
    // hand below, so with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.a_photo_morph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APhotoMorphBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.before_first_check;
      // ViewBindings.findChildViewById searches under rootView and returns null when no view has
      // this id, which sends control out of the labeled block.
      CardView beforeFirstCheck = ViewBindings.findChildViewById(rootView, id);
      if (beforeFirstCheck == null) {
        break missingId;
      }

      id = R.id.before_second_check;
      CardView beforeSecondCheck = ViewBindings.findChildViewById(rootView, id);
      if (beforeSecondCheck == null) {
        break missingId;
      }

      id = R.id.before_third_check;
      CardView beforeThirdCheck = ViewBindings.findChildViewById(rootView, id);
      if (beforeThirdCheck == null) {
        break missingId;
      }

      id = R.id.first_pic;
      ImageView firstPic = ViewBindings.findChildViewById(rootView, id);
      if (firstPic == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      // The included layout's own binding is built as soon as its root is found, before the next
      // lookup runs.
      LayoutSecondBottomBinding binding_includeBottom = LayoutSecondBottomBinding.bind(includeBottom);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.recyclerview_desc;
      RecyclerView recyclerviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDesc == null) {
        break missingId;
      }

      id = R.id.second_pic;
      ImageView secondPic = ViewBindings.findChildViewById(rootView, id);
      if (secondPic == null) {
        break missingId;
      }

      id = R.id.third_pic;
      ImageView thirdPic = ViewBindings.findChildViewById(rootView, id);
      if (thirdPic == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new APhotoMorphBinding((LinearLayout) rootView, beforeFirstCheck, beforeSecondCheck,
          beforeThirdCheck, firstPic, binding_includeBottom, binding_includeTitle, player,
          recyclerviewDesc, secondPic, thirdPic);
    }
    // This line is only reached through a break, so id holds the first missing id in check order.
    // For example, if both second_pic and third_pic are absent, second_pic is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
