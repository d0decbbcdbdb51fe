/*
 * Binds the discount layout, a LinearLayout root with one discount text view, and exposes that
 * text view as a field. The inflate overloads create the layout and pass its root to bind. bind
 * builds the binding if the tv_discount child is found and otherwise throws NullPointerException
 * naming that ID.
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

public final class LayoutDiscountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDiscount;

    private LayoutDiscountBinding(LinearLayout rootView, TextView tvDiscount) {
        this.rootView = rootView;
        this.tvDiscount = tvDiscount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutDiscountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching happens below when requested, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDiscountBinding bind(View rootView) {
        int id = R.id.tv_discount;
        TextView tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
        if (tvDiscount != null) {
            return new LayoutDiscountBinding((LinearLayout) rootView, tvDiscount);
        }
        // Reached only when tv_discount is absent, so id still names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
