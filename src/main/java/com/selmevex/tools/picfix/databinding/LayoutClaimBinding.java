/*
 * Wraps the views of the claim layout so callers reach them as typed fields: a FrameLayout root
 * holding a coin text, a counter frame, hours, minutes and seconds texts, and a claim image.
 * Either inflate overload creates the layout and hands its root to bind. bind looks up each child
 * by ID and builds the binding only when all six are found. Otherwise it throws, naming the first
 * view it could not find.
 */
package com.selmevex.tools.picfix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevex.tools.picfix.R;

public final class LayoutClaimBinding implements ViewBinding {
    public final TextView coin;
    public final FrameLayout flCounter;
    public final TextView hours;
    public final ImageView ivClaim;
    public final TextView minutes;
    /**
     * Exposed only through getRoot, which returns it typed as FrameLayout.
     */
    private final FrameLayout rootView;
    public final TextView seconds;

    private LayoutClaimBinding(FrameLayout rootView, TextView coin, FrameLayout flCounter, TextView hours, ImageView ivClaim, TextView minutes, TextView seconds) {
        this.rootView = rootView;
        this.coin = coin;
        this.flCounter = flCounter;
        this.hours = hours;
        this.ivClaim = ivClaim;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutClaimBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static LayoutClaimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false leaves
        // attaching to the step below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_claim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutClaimBinding bind(View rootView) {
        // id is set to each ID just before it is looked up, so after a failed lookup it names the
        // first missing view; e.g. if coin and fl_counter are found but hours is not, the message
        // names hours.
        int id = R.id.coin;
        TextView coin = ViewBindings.findChildViewById(rootView, R.id.coin);
        if (coin != null) {
            id = R.id.fl_counter;
            FrameLayout flCounter = ViewBindings.findChildViewById(rootView, R.id.fl_counter);
            if (flCounter != null) {
                id = R.id.hours;
                TextView hours = ViewBindings.findChildViewById(rootView, R.id.hours);
                if (hours != null) {
                    id = R.id.iv_claim;
                    ImageView ivClaim = ViewBindings.findChildViewById(rootView, R.id.iv_claim);
                    if (ivClaim != null) {
                        id = R.id.minutes;
                        TextView minutes = ViewBindings.findChildViewById(rootView, R.id.minutes);
                        if (minutes != null) {
                            id = R.id.seconds;
                            TextView seconds = ViewBindings.findChildViewById(rootView, R.id.seconds);
                            if (seconds != null) {
                                // The cast throws ClassCastException if the given root is not a
                                // FrameLayout.
                                return new LayoutClaimBinding((FrameLayout) rootView, coin, flCounter, hours, ivClaim, minutes, seconds);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
