/*
 * Binds the quan layout, a FrameLayout root with coin, hours, minutes and seconds text views, and
 * exposes them as fields. The inflate overloads create the layout and pass its root to bind. bind
 * looks the four children up in order, coin first and seconds last, and builds the binding only
 * when all are present.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class LayoutQuanBinding implements ViewBinding {
    public final TextView coin;
    public final TextView hours;
    public final TextView minutes;
    private final FrameLayout rootView;
    public final TextView seconds;

    private LayoutQuanBinding(FrameLayout rootView, TextView coin, TextView hours, TextView minutes, TextView seconds) {
        this.rootView = rootView;
        this.coin = coin;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LayoutQuanBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither given container layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    public static LayoutQuanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; addView below attaches the root, and parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_quan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutQuanBinding bind(View rootView) {
        // Each lookup first stores its ID in id, so when a lookup returns null the exception below
        // names that view; e.g. coin and hours found but minutes missing leaves id at
        // R.id.minutes.
        int id = R.id.coin;
        TextView coin = ViewBindings.findChildViewById(rootView, R.id.coin);
        if (coin != null) {
            id = R.id.hours;
            TextView hours = ViewBindings.findChildViewById(rootView, R.id.hours);
            if (hours != null) {
                id = R.id.minutes;
                TextView minutes = ViewBindings.findChildViewById(rootView, R.id.minutes);
                if (minutes != null) {
                    id = R.id.seconds;
                    TextView seconds = ViewBindings.findChildViewById(rootView, R.id.seconds);
                    if (seconds != null) {
                        // The cast throws ClassCastException if the root passed to bind is not a
                        // FrameLayout.
                        return new LayoutQuanBinding((FrameLayout) rootView, coin, hours, minutes, seconds);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
