/*
 * Binds the feedback layout, rooted in a LinearLayout, to typed fields for a title bar, two text
 * inputs, a counter, a picture list and a submit button. Both inflate overloads end in bind. bind
 * looks up each required child by ID in a fixed order and builds the instance only when all are
 * found. The title bar is wrapped in its own LayoutSecondTitleBinding instead of being exposed as
 * a raw view.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

/**
 * Holds the views of R.layout.a_feedback, with a LinearLayout root.
 */
public final class AFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView picsRecyclerview;

  @NonNull
  public final EditText contact;

  @NonNull
  public final Button submit;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * non-null.
   */
  private AFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LayoutSecondTitleBinding includeTitle, @NonNull EditText content, @NonNull TextView count, @NonNull RecyclerView picsRecyclerview, @NonNull EditText contact, @NonNull Button submit) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.content = content;
    this.count = count;
    this.picsRecyclerview = picsRecyclerview;
    this.contact = contact;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. The root is
    // added below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first child
    // that was not found.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included view is bound by its own binding, which does its own lookups on the children
      // of the included layout.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.pics_recyclerview;
      RecyclerView picsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (picsRecyclerview == null) {
        break missingId;
      }

      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new AFeedbackBinding((LinearLayout) rootView, binding_includeTitle, content, count, picsRecyclerview, contact, submit);
    }
    // Example: if include_title, content and count are found but pics_recyclerview is not, id is
    // still R.id.pics_recyclerview and the message ends with its package:id/pics_recyclerview
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
