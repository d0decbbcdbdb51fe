/*
 * Wraps a ViewDragHelper that lets only the first child be dragged. Every horizontal move is
 * clamped and used to resize the target. setLayout sets the starting position and width, and it
 * must be called before drags change anything, since target stays null until then.
 */
package com.selmevex.tools.picfix.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * The divider of a before/after comparison: its first child is a handle that is dragged sideways,
 * and the view given to setLayout is kept as wide as the handle's centre is far from the left.
 */
public class MoveViewByViewDragHelper extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private View target;

    public MoveViewByViewDragHelper(Context context) {
        this(context, null);
    }

    public MoveViewByViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Other children can't be captured, so touches on them don't start a drag.
                return child == getChildAt(0);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The handle's centre is kept within 0..getWidth(). For example, with a parent
                // 1000 wide and a handle 40 wide, left is held within -20..980.
                int clamped = Math.max(-child.getWidth() / 2, Math.min(left, getWidth() - child.getWidth() / 2));
                // The target is resized inside the clamp, so it follows every drag step. Its width
                // equals the handle centre: left 480 plus 20 gives 500.
                resizeTarget(clamped + child.getWidth() / 2);
                return clamped;
            }
        });
    }

    /** Starts the handle, and the target's width, at width. */
    public void setLayout(View target, int width) {
        this.target = target;
        View handle = getChildAt(0);
        // The handle is shifted by the difference between its wanted and current left. For
        // example, a 40-wide handle at left 0 with width 300 moves by 280, which puts its centre
        // at 300.
        if (handle != null) handle.offsetLeftAndRight(width - handle.getWidth() / 2 - handle.getLeft());
        resizeTarget(width);
    }

    private void resizeTarget(int width) {
        if (target == null) return;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Negative widths are floored at 0. setLayoutParams is needed for the new width to be laid
        // out.
        params.width = Math.max(0, width);
        target.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always returning true keeps the rest of the gesture coming to this view, so the helper
        // sees every move and the release.
        return true;
    }
}
