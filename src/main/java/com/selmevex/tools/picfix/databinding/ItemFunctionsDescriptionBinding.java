/*
 * Wraps the item_functions_description layout, a LinearLayout root holding an icon and a title
 * text. inflate builds the tree and passes its root to bind. bind finds both children and
 * constructs the holder, or throws naming the first id it could not find.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class ItemFunctionsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView functionIcon;

  @NonNull
  public final TextView functionTitle;

  /**
   * Private, so every instance comes from bind with both views already confirmed non-null.
   */
  private ItemFunctionsDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView functionIcon, @NonNull TextView functionTitle) {
    this.rootView = rootView;
    this.functionIcon = functionIcon;
    this.functionTitle = functionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for LayoutParams and is added to only when attachToParent is true, which then
   * requires it to be non-null.
   */
  @NonNull
  public static ItemFunctionsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_functions_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionsDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // function_icon is looked up before function_title, so a layout missing both reports
    // function_icon. The icon shares its id with ItemFunctionBinding, but the search stays under
    // this rootView.
    missingId: {
      id = R.id.function_icon;
      ImageView functionIcon = ViewBindings.findChildViewById(rootView, id);
      if (functionIcon == null) {
        break missingId;
      }

      id = R.id.function_title;
      TextView functionTitle = ViewBindings.findChildViewById(rootView, id);
      if (functionTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is any other type, even after
      // both children were found.
      return new ItemFunctionsDescriptionBinding((LinearLayout) rootView, functionIcon,
          functionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
