/*
 * Binds the usage history row layout, rooted in a LinearLayout, to TextViews for a name, a date
 * and a count of times. It uses the same purchase_name and purchase_date IDs as the purchase
 * history row, and each lookup resolves only beneath the root passed to bind. Creation always runs
 * through bind, which checks the three views in order.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

/**
 * Holds the views of R.layout.item_history_usage, with a LinearLayout root.
 */
public final class ItemHistoryUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseName;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView purchaseTimes;

  private ItemHistoryUsageBinding(@NonNull LinearLayout rootView, @NonNull TextView purchaseName, @NonNull TextView purchaseDate, @NonNull TextView purchaseTimes) {
    this.rootView = rootView;
    this.purchaseName = purchaseName;
    this.purchaseDate = purchaseDate;
    this.purchaseTimes = purchaseTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. The addView below does that, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryUsageBinding bind(@NonNull View rootView) {
    int id;
    // If purchase_name and purchase_date resolve but purchase_times does not, the break leaves id
    // as R.id.purchase_times and that name appears in the exception.
    missingId: {
      id = R.id.purchase_name;
      TextView purchaseName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseName == null) {
        break missingId;
      }

      id = R.id.purchase_date;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.purchase_times;
      TextView purchaseTimes = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimes == null) {
        break missingId;
      }

      // Reached only with all three views present, so none of the fields is ever null.
      return new ItemHistoryUsageBinding((LinearLayout) rootView, purchaseName, purchaseDate, purchaseTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
