/*
 * Shows a before/after comparison. mBeforeView displays a left crop of the bitmap whose width
 * equals the split position currentWidth, and it sits over mAfterView, which is sized to the full
 * width. After the first layout, a posted block sizes both views and this container to the
 * bitmap's aspect ratio. It then starts an intro sweep that moves the split by 5 px every 5 ms and
 * moves child 0 along with it. Dragging child 0 through ViewDragHelper also moves the split, and a
 * grab stops the sweep. setLayout must run before the posted block, because the bitmap width it
 * stores is used there as a divisor.
 */
package com.selmevex.tools.picfix.view.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;

import com.selmevex.tools.picfix.callback.MoveCallback;
import com.selmevex.tools.picfix.utils.JLog;

public class MoveViewByViewDragHelper2 extends FrameLayout {
    /**
     * Created in init with a DragCallback; both touch overrides route events through it.
     */
    private ViewDragHelper mViewDragHelper;

    private int mLeft, mTop;
    private ImageView mBeforeView;
    private ImageView mAfterView;
    private int mWidth;
    private int mHeight;
    private int mParentWidth;
    private MoveCallback mCallback;
    private Bitmap mBitmap;
    private int bWidth, bHeight;
    private DragCallback dragCallback;
    private boolean mStop = false;
    private Runnable mRunnable;
    /**
     * dWidth is the split at the start of the current drag and currentWidth is the split now, both
     * in view pixels; both start at half the width once the view is measured.
     */
    private int dWidth = 0;
    private int currentWidth = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());//定义一个用于刷新界面的Handler对象

    /**
     * Returned by onTouchEvent; it stays false, so touches are reported as unhandled, until the
     * sweep ends or a child is grabbed.
     */
    private Boolean touch = false;
    private void init(Context context) {
        mViewDragHelper = ViewDragHelper.create(this, dragCallback = new DragCallback());
        //View拖拽
        post(() -> {
            // Runs after the first layout so getWidth returns the measured size; the zero check
            // keeps sizes already taken. mLeft also starts at the split.
            if (mWidth == 0) {
                mWidth = getWidth();
                mHeight = getHeight();
                dWidth = mWidth/2;
                currentWidth = mWidth/2;
                mLeft = mWidth/2;
            }
            if (mParentWidth == 0) {
                mParentWidth = ((View) getParent()).getWidth();
            }

            JLog.i(mWidth + "--" +mParentWidth);

            if (mBeforeView != null) {
                ViewGroup.LayoutParams params = mBeforeView.getLayoutParams();
                params.width = mWidth/2;
                // The height keeps the bitmap's aspect ratio: a width of 1080 with a 2000 x 1500
                // bitmap gives 1080 * 1500 / 2000 = 810.
                params.height = mWidth * bHeight / bWidth;
                mBeforeView.setLayoutParams(params);
            }

            if (mAfterView != null) {
                ViewGroup.LayoutParams params = mAfterView.getLayoutParams();

                params.width = mWidth;
                params.height = mWidth * bHeight / bWidth;
                mAfterView.setLayoutParams(params);
            }

            // The container takes the same height as the images.
            ViewGroup.LayoutParams params = getLayoutParams();

            params.width = mWidth;
            params.height = mWidth * bHeight / bWidth;
            setLayoutParams(params);
            startAnimation(true);
        });
    }

    public MoveViewByViewDragHelper2(Context context) {
        super(context);
        init(context);
    }

    public MoveViewByViewDragHelper2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoveViewByViewDragHelper2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Without a callback, the end of the sweep notifies nobody.
     */
    public void setLayout(ImageView before, ImageView after, Bitmap res) {
        setLayout(before, after, res, null);
    }

    public void setLayout(ImageView before, ImageView after, Bitmap res, MoveCallback callback) {
        mBeforeView = before;
        mAfterView = after;
        mBitmap = res;
        mCallback = callback;
        // bWidth and bHeight are read here and used by every later crop and height calculation.
        bWidth = mBitmap.getWidth();
        bHeight = mBitmap.getHeight();
        // 截取裁剪图片中的部分
        Bitmap resBitmap = Bitmap.createBitmap(mBitmap, 0, 0, Math.round(bWidth * 0.5f), bHeight);
        // The first crop is half the bitmap, rounded: a bitmap 1001 px wide gives 501 columns,
        // matching the split the sweep starts from.
        mBeforeView.setImageBitmap(resBitmap);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take a gesture away from the children once it decides to drag.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        return touch;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing for as long as the helper reports a view still settling.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Each call posts one step and stores it in mRunnable; the step calls this method again, so
     * only one step is pending at a time and removeCallbacks(mRunnable) cancels the sweep. With
     * mWidth 1000 the split rises from 500 to 850. The step that reaches 855 only flips direction
     * without drawing, the split falls to 150, the step at 145 flips it back, and it rises to 500
     * and stops.
     */
    private void startAnimation(boolean isRaise) {
        mRunnable = () -> {
            if (isRaise) {
                currentWidth += 5;
                if (currentWidth > mWidth * 0.85) {
                    startAnimation(false);
                } else {
                    float scale = currentWidth * 1.0f / mWidth;
                    // Keeps the crop width above zero and below the bitmap width, as createBitmap
                    // needs.
                    if (scale > 0 && scale < 1) {
                        int reqWidth = Math.round(mWidth * scale);
                        int bmpReqWidth = Math.round(bWidth * scale);
                        ViewGroup.LayoutParams params = mBeforeView.getLayoutParams();
                        params.width = reqWidth;
                        mBeforeView.setLayoutParams(params);

                        Bitmap resBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bmpReqWidth, bHeight);
                        mBeforeView.setImageBitmap(resBitmap);
                        // Child 0 moves by the same 5 px as the split so it stays on the boundary;
                        // over a full sweep its moves cancel out.
                        getChildAt(0).setX(getChildAt(0).getX() + 5);
                        // The sweep stops by itself only when a rising step lands back on the
                        // starting split (mWidth / 2, rounded down for an odd width), which first
                        // happens after a full sweep to 85%, down to 15% and back.
                        if (currentWidth == mWidth / 2) {
                            removeAnimation();
                        } else {
                            startAnimation(true);
                        }
                    }
                }
            } else {
                currentWidth -= 5;
                // Lower bound of the sweep: 15% of the width, mirroring the 85% upper bound.
                if (currentWidth < mWidth * 0.15) {
                    startAnimation(true);
                } else {
                    float scale = currentWidth * 1.0f / mWidth;
                    if (scale > 0 && scale < 1) {
                        int reqWidth = Math.round(mWidth * scale);
                        int bmpReqWidth = Math.round(bWidth * scale);
                        ViewGroup.LayoutParams params = mBeforeView.getLayoutParams();
                        params.width = reqWidth;
                        mBeforeView.setLayoutParams(params);
                        Bitmap resBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bmpReqWidth, bHeight);
                        mBeforeView.setImageBitmap(resBitmap);

                        getChildAt(0).setX(getChildAt(0).getX() - 5);

                        startAnimation(false);
                    }
                }
            }

        };
        // 5 ms per step; the real pace depends on how busy the main thread's message queue is.
        mHandler.postDelayed(mRunnable, 5);
    }

    /**
     * A second call does nothing because mRunnable is nulled, so onStop fires at most once per
     * sweep. touch is enabled from here on, and the next drag starts from the split the sweep
     * reached.
     */
    public void removeAnimation() {
        // Non-null only while a sweep step is pending, since this is the only place it is cleared.
        if (mRunnable != null) {
            JLog.i("removeAnimation()");
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            touch = true;
            dWidth = currentWidth;

            if (mCallback != null) {
                mCallback.onStop();
            }
        }
    }

    /**
     * A pending sweep step is held while the view is off the window (the screen closed) and goes
     * on when the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts only when a sweep was interrupted by detaching.
        if (mRunnable != null) {
            mHandler.postDelayed(mRunnable, 5);
        }
    }

    /**
     * Any child can be grabbed, but only child 0 gets its own horizontal position and drives the
     * split; other children fall back to the base callback.
     */
    class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A drag ends the intro sweep, so the two do not both move the split.
            removeAnimation();
            // The grab position is the reference for the offsets computed in
            // clampViewPositionHorizontal.
            mLeft = child.getLeft();
            mTop = child.getTop();
            touch = true;
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == getChildAt(0)) {
                if (left >= mLeft) {
                    // Both branches give dWidth + left - mLeft: with dWidth 500, a grab at left
                    // 480 and a drag to 530, the split becomes 550.
                    currentWidth = dWidth + (left - mLeft);
                } else {
                    currentWidth = dWidth - (mLeft - left);
                }
                JLog.i("currentWidth = " + currentWidth);
                float scale = currentWidth * 1.0f / mWidth;
                // Unlike the sweep, a split of the full width is allowed here; outside (0, 1] the
                // crop keeps its last width while the child still follows the finger.
                if (scale > 0 && scale <= 1) {
                    int reqWidth = Math.round(mWidth * scale);
                    // At least one column: a split of a few pixels over a narrower bitmap would
                    // round to 0, which createBitmap refuses.
                    int bmpReqWidth = Math.max(1, Math.round(bWidth * scale));
                    ViewGroup.LayoutParams params = mBeforeView.getLayoutParams();
                    params.width = reqWidth;
                    mBeforeView.setLayoutParams(params);
                    Bitmap resBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bmpReqWidth, bHeight);
                    mBeforeView.setImageBitmap(resBitmap);
                }
                // The requested position is returned unclamped, so child 0 can move past either
                // edge.
                return left;
            } else {
                return super.clampViewPositionHorizontal(child, left, dx);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The next drag builds on where this one ended.
            dWidth = currentWidth;
            touch = true;
            JLog.i("onViewReleased");
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    }
}
