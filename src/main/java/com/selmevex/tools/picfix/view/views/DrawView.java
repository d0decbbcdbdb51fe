/*
 * Lets the user paint translucent strokes over a picture scaled to a given width, while building a
 * matching black-and-white mask that it returns at the picture's original size. setBitmap must run
 * first: it makes the scaled picture, an untouched copy of it and a black mask of the same size.
 * The touch handlers then draw each stroke on both the picture and the mask. Finished strokes are
 * kept in order with their brush widths, so undo and redo move a stroke between two lists and
 * repaint rebuilds both bitmaps from the untouched copy. While a finger is down, onDraw shows an
 * oval magnifier with the picture at twice its size around the touch point, and DrawCallback is
 * told whether undo and redo are available.
 */
package com.selmevex.tools.picfix.view.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.selmevex.tools.picfix.bean.DrawCallback;
import com.selmevex.tools.picfix.utils.JLog;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawView extends AppCompatImageView {
    Context context;

    private Paint drawPaint, maskPaint;
    /**
     * Brush width for new strokes and for both paints; each stroke's width is stored in widths
     * when the stroke ends.
     */
    private float mStrokeWidth = 50;

    /**
     * Side of the magnifier's square bounds, a quarter of the scaled picture's shorter side, so a
     * 500x400 picture gives 100.
     */
    private int mRadius;
    private int mMin;
    /**
     * mBmW and mBmH are the scaled picture's size; mScale is the magnifier zoom, set to 2, by
     * which the picture is enlarged for the magnifier shader.
     */
    private int mBmW, mBmH, mScale;
    /*放大镜图片*/
    /* 对于放大镜的移动，是这样实现的，单独创建一个ShapeDrawable负责显示放大镜，
     * 然后重写该view的ontouch事件，在移动的时候不停的调用invalate去重绘放大镜 */
    private ShapeDrawable mDrawable;

    public int width, height;
    private Path drawPath;
    /**
     * mBitmap is the visible picture with its strokes and mMaskBitmap is a mask of the same size
     * where strokes are white on black; mCanvas and mMaskCanvas draw into them.
     */
    private Bitmap mBitmap, mMaskBitmap;
    private Canvas mCanvas, mMaskCanvas;
    private Paint mBitmapPaint;
    /**
     * Scaled picture before any stroke; repaint copies it and never draws on it.
     */
    private Bitmap mOriginBitmap;
    private DrawCallback mCallback;

    private boolean mIsShowMagnifier = false;
    /**
     * Strokes now shown, oldest first; undonePaths holds undone strokes with the most recently
     * undone last, ready for redo.
     */
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Path> undonePaths = new ArrayList<>();
    // The brush width each stroke was drawn with (Path keeps identity equality).
    private final HashMap<Path, Float> widths = new HashMap<>();
    private boolean isErasemode = false;
    private Matrix mShaderMatrix;
    /**
     * Size of the picture as passed to setBitmap, to which getBitmap scales the mask back.
     */
    private int bWidth;
    private int bHeight;
    private int mWidth;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        drawPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        Paint boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(Color.BLUE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeJoin(Paint.Join.MITER);
        boxPaint.setStrokeWidth(4f);

        drawPaint = new Paint();
        drawPaint.setDither(true);
        drawPaint.setColor(Color.parseColor("#598EEE"));
        drawPaint.setAlpha(150);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(mStrokeWidth);
        // SRC writes the brush colour with its alpha of 150 over the pixels instead of blending,
        // so redrawing the whole growing path on each move does not darken where it overlaps
        // itself.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        drawPaint.setAntiAlias(true);

        //用于截取bitmap内容的画笔
        maskPaint = new Paint();
        // Opaque white with the default blend mode, so strokes on the black mask mark painted
        // areas as pure white.
        maskPaint.setDither(true);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeWidth(mStrokeWidth);
        maskPaint.setAntiAlias(true);
    }

    public void setBitmap(Bitmap bitmap, int width, DrawCallback mCallback) {
        this.mBitmap = bitmap;
        this.mWidth = width;
        this.mCallback = mCallback;
        bWidth = bitmap.getWidth();
        bHeight = bitmap.getHeight();
        // Maps the picture onto the requested width: for example 1000x800 with width 500 gives
        // 0.5, so the picture, its copy and the mask are all 500x400.
        float scale = width * 1f / bWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        JLog.i("bWidth =" + bWidth);
        JLog.i("bHeight =" + bHeight);
        JLog.i("scale =" + scale);

        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);
        // Mutable ARGB_8888 copy taken before any stroke, used by repaint as the clean starting
        // point.
        mOriginBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The mask matches the scaled picture, so one stroke's coordinates fit both.
        mMaskBitmap = Bitmap.createBitmap((int) (scale * bWidth), (int) (scale * bHeight), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mMaskCanvas = new Canvas(mMaskBitmap);

        // Black marks unpainted areas; strokes drawn with maskPaint turn them white.
        mMaskCanvas.drawColor(Color.BLACK);

        mBmW = mBitmap.getWidth();
        mBmH = mBitmap.getHeight();
        mMin = Math.min(mBmW, mBmH);

        // mIsShowMagnifier only becomes true in startTouch, which first installs its own shader,
        // so this one is replaced before the magnifier is drawn.
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        mRadius = mMin / 4;
        mScale = 2;
        mShaderMatrix = new Matrix();
        mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        mDrawable.getPaint().setShader(shader);
        mDrawable.getPaint().setShadowLayer(10.0f, 6.0f, 6.0f, Color.BLACK);

    }

    public Bitmap getBitmap() {
        // Null until setBitmap has made the mask.
        if (mMaskBitmap == null) {
            return null;
        }
        // Inverse of the setBitmap scale: the 500x400 mask of a 1000x800 picture has scale 2 and
        // comes back at 1000x800.
        float scale = bWidth * 1f / mBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        JLog.i("bitmap width = " + mBitmap.getWidth());
        JLog.i("bitmap height = " + mBitmap.getHeight());
        JLog.i("origin width = " + mMaskBitmap.getWidth());
        JLog.i("origin height = " + mMaskBitmap.getHeight());
        return Bitmap.createBitmap(mMaskBitmap, 0, 0, mMaskBitmap.getWidth(), mMaskBitmap.getHeight(), matrix, true);
    }

    /**
     * Changes the width of strokes drawn from now on; repaint still draws each stored stroke at
     * its own width.
     */
    public void setStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        drawPaint.setStrokeWidth(mStrokeWidth);
        maskPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        if (mIsShowMagnifier) {
            // The bounds set in moveTouch put the oval at the view's top-left corner.
            mDrawable.draw(canvas);
        }
    }

    /**
     * Moves the newest stroke to the redo list, then repaints the remaining ones.
     */
    public void onClickUndo() {
        int size = paths.size();
        if (size > 0) {
            Path tempPath = paths.get(size - 1);
            undonePaths.add(tempPath);
            // The stroke keeps its entry in widths, which repaint needs when redo brings it back.
            paths.remove(tempPath);

            repaint();
        }
    }

    /**
     * Repaints the strokes in paths on a fresh copy of the original and on a black mask, each at
     * the width it was drawn with, puts the paints back to the current width, and tells the
     * callback what can be undone and redone.
     */
    private void repaint() {
        // A fresh copy drops every stroke drawn so far, including the undone one; a new Canvas is
        // needed because the old one targets the discarded bitmap.
        mBitmap = mOriginBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mCanvas = new Canvas(mBitmap);
        mMaskCanvas.drawColor(Color.BLACK);
        for (Path p : paths) {
            // Every path in paths got its width in upTouch, so this lookup finds it.
            drawPaint.setStrokeWidth(widths.get(p));
            maskPaint.setStrokeWidth(widths.get(p));
            mCanvas.drawPath(p, drawPaint);
            mMaskCanvas.drawPath(p, maskPaint);
        }
        setStrokeWidth(mStrokeWidth);
        invalidate();

        if (paths.size() == 0) {
            mCallback.lastStep(false);
        } else {
            mCallback.lastStep(true);
        }


        if (undonePaths.size() == 0) {
            mCallback.nextStep(false);
        } else {
            mCallback.nextStep(true);
        }
    }

    /**
     * Moves the most recently undone stroke back to the end of paths and repaints; does nothing
     * when nothing has been undone.
     */
    public void onClickRedo() {
        int size = undonePaths.size();
        if (size > 0) {
            Path tempPath = undonePaths.get(size - 1);
            paths.add(tempPath);
            undonePaths.remove(tempPath);

            repaint();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch points are in view coordinates, which match mBitmap pixels because onDraw draws it
        // at 0,0.
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so pointer and other actions fall to default and are not
        // consumed. A cancelled gesture ends the stroke like a lift.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTouch(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upTouch();
                break;
            default:
                return false;
        }
        return true;
    }

    private void remove(int i) {
        paths.remove(i);
        invalidate();
    }

    public void setEraser(boolean bool) {
        isErasemode = bool;
    }

    /**
     * Last point added to the stroke in progress; moveTouch uses it as the control point of the
     * next curve.
     */
    private float mX, mY;

    private void startTouch(float x, float y) {
        mIsShowMagnifier = true;
        // A new stroke drops the redo history, so upTouch reports redo as unavailable.
        undonePaths.clear();
        // drawPath is reused for every stroke, so its previous contents are cleared here.
        drawPath.reset();
        drawPath.moveTo(x, y);
        mX = x;
        mY = y;
        // Needs setBitmap to have run, since mBitmap and mBmW come from it; the magnifier samples
        // a 2x copy of the current picture, and CLAMP repeats the border pixels past its edges.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, mBmW * mScale, mBmH * mScale, true);
        BitmapShader shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mDrawable.getPaint().setShader(shader);

        invalidate();
    }

    private void moveTouch(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Moves under one pixel on both axes add nothing to the path, though the magnifier below
        // still follows the finger.
        if (dx >= 1 || dy >= 1) {
            // Curving to the midpoint, with the previous point as control, smooths the stroke:
            // from (10,10) to (20,14) the curve ends at (15,12).
            drawPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            // The whole path so far is drawn again on each move, on both the picture and the mask.
            mCanvas.drawPath(drawPath, drawPaint);
            mMaskCanvas.drawPath(drawPath, maskPaint);
            invalidate();
            mX = x;
            mY = y;
        }

        // Rebuilt on each move so the magnifier shows the strokes just drawn.
        Bitmap tempBitmap = Bitmap.createScaledBitmap(mBitmap, mBmW * mScale, mBmH * mScale, true);
        BitmapShader shader = new BitmapShader(tempBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mDrawable.getPaint().setShader(shader);

        // 重绘放大镜
        int bottom = ((mMin + mBmH / 2 + 10) % mBmH);
        // Shifts the 2x picture so the touch point lands at the centre of the mRadius square: with
        // mRadius 100 and touch (200,150) the shift is (-350,-250), which moves 2x pixel (400,300)
        // to (50,50).
        mShaderMatrix.setTranslate(mRadius / 2.0f - x * mScale, mRadius / 2.0f - y * mScale);
        mDrawable.getPaint().getShader().setLocalMatrix(mShaderMatrix);
        mDrawable.setBounds(0, 0, mRadius, mRadius);

        invalidate();
    }

    private void upTouch() {
        // Saved as its own Path with the current width, so later width changes and the reset of
        // drawPath at the next touch do not alter it.
        Path stroke = new Path();
        stroke.addPath(drawPath);
        paths.add(stroke);
        widths.put(stroke, mStrokeWidth);
        // Undo becomes available; redo does not, since startTouch cleared undonePaths.
        mCallback.lastStep(true);
        mCallback.nextStep(false);

        mIsShowMagnifier = false;
        invalidate();
    }
}
