/*
 * Holds typed references to the views of the f_record layout under a ConstraintLayout root,
 * including a nested binding for an included sub-layout. inflate builds the tree and hands its
 * root to bind. bind finds each required view in turn and throws, naming the first absent id, if
 * any view is absent.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class FRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Typed as a binding rather than a view: the included layout's root is found by id in bind and
   * wrapped by LayoutMemberBinding.bind, so callers reach its children through this field.
   */
  @NonNull
  public final LayoutMemberBinding includeMember;

  @NonNull
  public final TextView mine;

  @NonNull
  public final RecyclerView rcRecord;

  private FRecordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTop,
      @NonNull LayoutMemberBinding includeMember, @NonNull TextView mine,
      @NonNull RecyclerView rcRecord) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.includeMember = includeMember;
    this.mine = mine;
    this.rcRecord = rcRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Same pattern as the other bindings: the parent supplies LayoutParams, and attaching happens
    // explicitly so that root stays the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.f_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.include_member;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind call.
      View includeMember = ViewBindings.findChildViewById(rootView, id);
      if (includeMember == null) {
        break missingId;
      }
      // Runs as soon as the include is found, so it completes before mine and rc_record are looked
      // up.
      LayoutMemberBinding binding_includeMember = LayoutMemberBinding.bind(includeMember);

      id = R.id.mine;
      TextView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.rc_record;
      RecyclerView rcRecord = ViewBindings.findChildViewById(rootView, id);
      if (rcRecord == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new FRecordBinding((ConstraintLayout) rootView, flTop, binding_includeMember, mine,
          rcRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
