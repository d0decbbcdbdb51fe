/*
 * Binds the a_report layout. bind finds two EditTexts, a TextView, a RecyclerView, a Button and
 * one included title layout under a LinearLayout root, in a fixed order, and returns them as final
 * fields. Both inflate overloads end in bind, so a freshly inflated layout and an existing view
 * tree pass through the same checks. The first id not found ends the lookup with a
 * NullPointerException.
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

public final class AReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView count;

  /**
   * Holds the nested LayoutSecondTitleBinding, the same type APhotoDefinitionBinding uses for its
   * include_title, rather than the included View.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final RecyclerView picsRecyclerview;

  @NonNull
  public final Button submit;

  private AReportBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull EditText content, @NonNull TextView count,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull RecyclerView picsRecyclerview,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.contact = contact;
    this.content = content;
    this.count = count;
    this.includeTitle = includeTitle;
    this.picsRecyclerview = picsRecyclerview;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next lines so that bind receives the inflated LinearLayout, not
    // parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.a_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: with contact and content present but count absent, id is R.id.count when the
    // break leaves the block. pics_recyclerview and submit are never looked up, and the message
    // ends with the entry name count.
    missingId: {
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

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

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is checked for presence here, and its inner views are resolved by
      // LayoutSecondTitleBinding.bind before the remaining lookups continue.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.pics_recyclerview;
      RecyclerView picsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (picsRecyclerview == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here after all
      // six lookups succeed.
      return new AReportBinding((LinearLayout) rootView, contact, content, count, binding_includeTitle,
          picsRecyclerview, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
