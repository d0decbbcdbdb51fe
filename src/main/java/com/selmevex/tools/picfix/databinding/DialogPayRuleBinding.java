/*
 * Holds typed references to the views of the dialog_pay_rule layout so callers can reach them
 * without repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds each required child by id and stops at the first one that is absent. Otherwise
 * it builds an instance whose public fields stay fixed for its lifetime. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DialogPayRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDateOne;

  @NonNull
  public final TextView tvDateThree;

  @NonNull
  public final TextView tvDateTwo;

  @NonNull
  public final TextView tvFirstDes;

  @NonNull
  public final TextView tvNextDateDes;

  @NonNull
  public final TextView tvTask;

  private DialogPayRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull TextView tvDateOne, @NonNull TextView tvDateThree,
      @NonNull TextView tvDateTwo, @NonNull TextView tvFirstDes, @NonNull TextView tvNextDateDes,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvDateOne = tvDateOne;
    this.tvDateThree = tvDateThree;
    this.tvDateTwo = tvDateTwo;
    this.tvFirstDes = tvFirstDes;
    this.tvNextDateDes = tvNextDateDes;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to parent without adding the view, and the addView below does the attaching. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_pay_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayRuleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // failed. Lookups run in alphabetical order of id name: if both tv_date_two and tv_task are
    // absent, the message names tv_date_two.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_date_one;
      TextView tvDateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOne == null) {
        break missingId;
      }

      id = R.id.tv_date_three;
      TextView tvDateThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDateThree == null) {
        break missingId;
      }

      id = R.id.tv_date_two;
      TextView tvDateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTwo == null) {
        break missingId;
      }

      id = R.id.tv_first_des;
      TextView tvFirstDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDes == null) {
        break missingId;
      }

      id = R.id.tv_next_date_des;
      TextView tvNextDateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDateDes == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new DialogPayRuleBinding((ConstraintLayout) rootView, imageView, textView, textView5,
          textView6, textView8, tvDateOne, tvDateThree, tvDateTwo, tvFirstDes, tvNextDateDes,
          tvTask);
    }
    // getResourceName returns the package:type/entry form, so when tv_task is missing the message
    // ends in id/tv_task rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
