/*
 * Binds the d_benefit layout, a FrameLayout root holding nine children: the cancel ImageView, the
 * flLayout FrameLayout, three TextViews named milliseconds, minutes and seconds, and four further
 * TextViews. inflate ends in bind, which resolves the nine ids one after another. At the first
 * missing one it throws with that id's resource name; otherwise it hands all nine to the private
 * constructor. The fields only hold references; no text or other state is set here.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class DBenefitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * flLayout is a FrameLayout nested under the root, separate from the root FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final TextView milliseconds;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView tvOrginPrice1;

  @NonNull
  public final TextView tvOrginPrice2;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  /**
   * Argument order must match the call in bind: the root first, then the nine children in the
   * order the fields are declared.
   */
  private DBenefitBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancel,
      @NonNull FrameLayout flLayout, @NonNull TextView milliseconds, @NonNull TextView minutes,
      @NonNull TextView seconds, @NonNull TextView tvOrginPrice1, @NonNull TextView tvOrginPrice2,
      @NonNull TextView tvPay, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flLayout = flLayout;
    this.milliseconds = milliseconds;
    this.minutes = minutes;
    this.seconds = seconds;
    this.tvOrginPrice1 = tvOrginPrice1;
    this.tvOrginPrice2 = tvOrginPrice2;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the d_benefit root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.d_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      // The three time fields are checked one after another; with minutes absent, bind passes
      // milliseconds, breaks at minutes and never looks up seconds.
      id = R.id.milliseconds;
      TextView milliseconds = ViewBindings.findChildViewById(rootView, id);
      if (milliseconds == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      // tv_orgin_price_1 and tv_orgin_price_2 are separate ids, and each is required on its own.
      id = R.id.tv_orgin_price_1;
      TextView tvOrginPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrginPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_orgin_price_2;
      TextView tvOrginPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrginPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only if all nine lookups returned non-null; the root must also be a FrameLayout
      // for the cast.
      return new DBenefitBinding((FrameLayout) rootView, cancel, flLayout, milliseconds, minutes,
          seconds, tvOrginPrice1, tvOrginPrice2, tvPay, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
