/*
 * Binds the d_account_delete layout: a LinearLayout root holding the ok Button, the pwdTitle
 * TextView and the radioAgree AppCompatRadioButton. Both inflate overloads end in bind, which
 * checks the three children in declaration order before the private constructor stores them. A
 * missing child stops binding with a NullPointerException that names the first absent id.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final AppCompatRadioButton radioAgree;

  private DAccountDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button ok,
      @NonNull TextView pwdTitle, @NonNull AppCompatRadioButton radioAgree) {
    this.rootView = rootView;
    this.ok = ok;
    this.pwdTitle = pwdTitle;
    this.radioAgree = radioAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: it passes a null parent and false, so no container is involved
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_account_delete, parent, false);
    // Requires a non-null parent when attachToParent is true, because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAccountDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If both ok and pwd_title are absent, id still holds R.id.ok at the break, so only ok is
      // named in the message.
      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.radio_agree;
      AppCompatRadioButton radioAgree = ViewBindings.findChildViewById(rootView, id);
      if (radioAgree == null) {
        break missingId;
      }

      return new DAccountDeleteBinding((LinearLayout) rootView, ok, pwdTitle, radioAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
