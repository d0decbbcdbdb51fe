/*
 * Holds typed references to the views of the a_photo_definition layout, so callers reach them as
 * fields instead of by id lookups. Either inflate builds the layout and passes its root to bind,
 * or bind is handed a root that already exists. bind looks up all twenty-three child ids in a
 * fixed order and builds the object only once every one is found. The two included layouts are
 * wrapped in their own LayoutSecondBottomBinding and LayoutSecondTitleBinding objects, so their
 * children are reached one level deeper. A missing id stops the lookup and raises a
 * NullPointerException naming that id.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.view.views.MoveViewByViewDragHelper;

/**
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding always points at the one view tree it was built from.
 */
public final class APhotoDefinitionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout; bind
   * casts the root it receives to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView beforeFirstCheck;

  @NonNull
  public final CardView beforeSecondCheck;

  @NonNull
  public final CardView beforeThirdCheck;

  @NonNull
  public final ImageView bigPic;

  @NonNull
  public final ImageView bigPicBefore;

  @NonNull
  public final CardView cardviewFirstStyle;

  @NonNull
  public final CardView cardviewSecondStyle;

  @NonNull
  public final TextView desFirst;

  @NonNull
  public final TextView desSecond;

  @NonNull
  public final FrameLayout dynamicLayout;

  @NonNull
  public final ImageView firstPic;

  @NonNull
  public final RecyclerView functionDescription;

  @NonNull
  public final LinearLayout imageAddFirst;

  @NonNull
  public final LinearLayout imageAddSecond;

  @NonNull
  public final ImageView imageFromFirst;

  @NonNull
  public final ImageView imageFromSecond;

  /**
   * Not a View but the binding of the included layout, so the include's own views are reached as
   * fields of includeBottom.
   */
  @NonNull
  public final LayoutSecondBottomBinding includeBottom;

  /**
   * Like includeBottom, this wraps the included title layout in its own binding rather than
   * holding the included View.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llFaceMerge;

  /**
   * Typed as the app's own MoveViewByViewDragHelper class. The lookup result is assigned to this
   * type, so a view of another class under point_move makes bind fail with a ClassCastException at
   * that step.
   */
  @NonNull
  public final MoveViewByViewDragHelper pointMove;

  @NonNull
  public final ImageView secondBigPic;

  @NonNull
  public final ImageView secondPic;

  @NonNull
  public final ImageView thirdPic;

  private APhotoDefinitionBinding(@NonNull FrameLayout rootView, @NonNull CardView beforeFirstCheck,
      @NonNull CardView beforeSecondCheck, @NonNull CardView beforeThirdCheck,
      @NonNull ImageView bigPic, @NonNull ImageView bigPicBefore,
      @NonNull CardView cardviewFirstStyle, @NonNull CardView cardviewSecondStyle,
      @NonNull TextView desFirst, @NonNull TextView desSecond,
      @NonNull FrameLayout dynamicLayout, @NonNull ImageView firstPic,
      @NonNull RecyclerView functionDescription, @NonNull LinearLayout imageAddFirst,
      @NonNull LinearLayout imageAddSecond, @NonNull ImageView imageFromFirst,
      @NonNull ImageView imageFromSecond, @NonNull LayoutSecondBottomBinding includeBottom,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull LinearLayout llFaceMerge,
      @NonNull MoveViewByViewDragHelper pointMove, @NonNull ImageView secondBigPic,
      @NonNull ImageView secondPic, @NonNull ImageView thirdPic) {
    this.rootView = rootView;
    this.beforeFirstCheck = beforeFirstCheck;
    this.beforeSecondCheck = beforeSecondCheck;
    this.beforeThirdCheck = beforeThirdCheck;
    this.bigPic = bigPic;
    this.bigPicBefore = bigPicBefore;
    this.cardviewFirstStyle = cardviewFirstStyle;
    this.cardviewSecondStyle = cardviewSecondStyle;
    this.desFirst = desFirst;
    this.desSecond = desSecond;
    this.dynamicLayout = dynamicLayout;
    this.firstPic = firstPic;
    this.functionDescription = functionDescription;
    this.imageAddFirst = imageAddFirst;
    this.imageAddSecond = imageAddSecond;
    this.imageFromFirst = imageFromFirst;
    this.imageFromSecond = imageFromSecond;
    this.includeBottom = includeBottom;
    this.includeTitle = includeTitle;
    this.llFaceMerge = llFaceMerge;
    this.pointMove = pointMove;
    this.secondBigPic = secondBigPic;
    this.secondPic = secondPic;
    this.thirdPic = thirdPic;
  }

  /**
   * Meets the ViewBinding contract with the narrower FrameLayout type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent: the root gets no layout params from a container and
   * is left detached.
   */
  @NonNull
  public static APhotoDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APhotoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are made for that container, but attach is
    // always false here. When LayoutInflater attaches, it returns the parent rather than the
    // inflated view, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.a_photo_definition, parent, false);
    // Attaching by hand keeps the inflated root in hand. A true attachToParent with a null parent
    // fails here with a NullPointerException, so true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup used for a view tree built elsewhere, so a layout file lacking one of
    // the ids fails right after inflation.
    return bind(root);
  }

  @NonNull
  public static APhotoDefinitionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so on a break id names the view that was not found,
    // and no later lookup runs. For example, if big_pic is absent, the three CardViews are found,
    // id becomes R.id.big_pic, and the exception names big_pic.
    missingId: {
      id = R.id.before_first_check;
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

      id = R.id.cardview_first_style;
      CardView cardviewFirstStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFirstStyle == null) {
        break missingId;
      }

      id = R.id.cardview_second_style;
      CardView cardviewSecondStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSecondStyle == null) {
        break missingId;
      }

      id = R.id.des_first;
      TextView desFirst = ViewBindings.findChildViewById(rootView, id);
      if (desFirst == null) {
        break missingId;
      }

      id = R.id.des_second;
      TextView desSecond = ViewBindings.findChildViewById(rootView, id);
      if (desSecond == null) {
        break missingId;
      }

      id = R.id.dynamic_layout;
      FrameLayout dynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.first_pic;
      ImageView firstPic = ViewBindings.findChildViewById(rootView, id);
      if (firstPic == null) {
        break missingId;
      }

      id = R.id.function_description;
      RecyclerView functionDescription = ViewBindings.findChildViewById(rootView, id);
      if (functionDescription == null) {
        break missingId;
      }

      id = R.id.image_add_first;
      LinearLayout imageAddFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageAddFirst == null) {
        break missingId;
      }

      id = R.id.image_add_second;
      LinearLayout imageAddSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageAddSecond == null) {
        break missingId;
      }

      id = R.id.image_from_first;
      ImageView imageFromFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFromFirst == null) {
        break missingId;
      }

      id = R.id.image_from_second;
      ImageView imageFromSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageFromSecond == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      // The include is first found as a plain View and then handed to
      // LayoutSecondBottomBinding.bind. Any check on the include's own children is left to that
      // method, not to this block.
      LayoutSecondBottomBinding binding_includeBottom = LayoutSecondBottomBinding.bind(includeBottom);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Same two-step handling as include_bottom: the View is found here, and its inner views are
      // resolved by LayoutSecondTitleBinding.bind.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.ll_face_merge;
      LinearLayout llFaceMerge = ViewBindings.findChildViewById(rootView, id);
      if (llFaceMerge == null) {
        break missingId;
      }

      id = R.id.point_move;
      MoveViewByViewDragHelper pointMove = ViewBindings.findChildViewById(rootView, id);
      if (pointMove == null) {
        break missingId;
      }

      id = R.id.second_big_pic;
      ImageView secondBigPic = ViewBindings.findChildViewById(rootView, id);
      if (secondBigPic == null) {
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

      // Reached only when all twenty-three lookups succeeded. The cast throws a ClassCastException
      // if the root passed to bind is not a FrameLayout.
      return new APhotoDefinitionBinding((FrameLayout) rootView, beforeFirstCheck,
          beforeSecondCheck, beforeThirdCheck, bigPic, bigPicBefore, cardviewFirstStyle,
          cardviewSecondStyle, desFirst, desSecond, dynamicLayout, firstPic, functionDescription,
          imageAddFirst, imageAddSecond, imageFromFirst, imageFromSecond, binding_includeBottom,
          binding_includeTitle, llFaceMerge, pointMove, secondBigPic, secondPic, thirdPic);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
