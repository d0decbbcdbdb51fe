/*
 * Binds the hot layout, a LinearLayout root whose only bound child is a text view with ID
 * tv_discount. Inflating creates the layout, optionally adds it to a parent and passes the root to
 * bind. bind checks for that child before building the binding.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class LayoutHotBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDiscount;

    private LayoutHotBinding(LinearLayout rootView, TextView tvDiscount) {
        this.rootView = rootView;
        this.tvDiscount = tvDiscount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutHotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that addView below decides attachment; parent
        // supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHotBinding bind(View rootView) {
        int id = R.id.tv_discount;
        TextView tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
        if (tvDiscount != null) {
            // Casting the root throws ClassCastException when bind is given a view that is not a
            // LinearLayout.
            return new LayoutHotBinding((LinearLayout) rootView, tvDiscount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
