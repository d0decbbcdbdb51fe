/*
 * Holds typed references to the activity_notification layout's views: a recycler view, a
 * SmartRefreshLayout and the binding of an included title layout. The inflate overloads build the
 * tree and pass it to bind. bind finds the three ids in order, builds the included binding as soon
 * as its root is found, and throws a NullPointerException naming the first id that cannot be
 * found. A returned instance therefore has all fields non-null.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmevex.tools.picfix.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rcNotification;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull RecyclerView rcNotification,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rcNotification = rcNotification;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The view is added by the lines below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested title binding is made before rc_notification is looked up, so a missing include
      // is reported before any later view.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.rc_notification;
      RecyclerView rcNotification = ViewBindings.findChildViewById(rootView, id);
      if (rcNotification == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh layout is looked up by id like any other view, and is typed here as the
      // SmartRefreshLayout class.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityNotificationBinding((LinearLayout) rootView, binding_includeTitle,
          rcNotification, refreshLayout);
    }
    // For example, if only refreshLayout is missing, the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
