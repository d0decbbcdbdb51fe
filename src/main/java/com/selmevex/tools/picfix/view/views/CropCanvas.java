/*
 * A crop-selection view: it shows a bitmap scaled to its parent's width and lets the user drag a
 * rectangle over it to choose a region. setBitmap scales the image after layout. The first onDraw
 * then calls imageScale, which maps the image into view coordinates (dst) and places the selection
 * (ChooseArea) in the middle. Touch events either move the whole selection or drag one corner, and
 * both are kept inside dst. getSubsetBitmap and getSelectAreaMap convert the selection back into
 * pixels of the scaled bitmap, and their results depend on dst and ChooseArea set by that earlier
 * drawing.
 */
package com.selmevex.tools.picfix.view.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selmevex.tools.picfix.utils.JLog;

import java.util.HashMap;

public class CropCanvas extends AppCompatImageView {

    private Bitmap mBitmap = null;
    /**
     * Starts null, so imageScale must not run before setBitmap's posted task has filled it in.
     * onDraw guarantees this because it returns early while mBitmap is still null.
     */
    private RectF src = null;    // 图像资源的绘制区域
    private RectF dst = null;    // 图像自适应后实际的绘制区域
    private RectF ChooseArea = null;     // 手动切割的区域
    private Paint mPaint = null;     // 选定的选区绘制
    private Paint bottomPaint = null;
    private Matrix matrix = null;
    /**
     * The last touch position. Each move event measures its offset from here and then overwrites
     * it, so offsets add up step by step rather than from the first touch.
     */
    private int mx = 0;
    private int my = 0;
    private boolean touchFlag = false;     // 选中切割区域标志

    private boolean cutFlag = false;  // 切割标志
    private int recFlag = -1;     //判断按下时按到的框编号
    /**
     * Values stored in recFlag, telling dragPressedCorner which corner to resize. -1 means no
     * corner.
     */
    private static final int PRESS_LB = 0;
    private static final int PRESS_LT = 1;
    private static final int PRESS_RB = 2;
    private static final int PRESS_RT = 3;
    private boolean firstFlag = false;    // 初始化标志
    private Paint mBitmapPaint;

    private RectF recLT = null;     // 选区左上角小圆的区域
    private RectF recRT = null;     // 选区右上角小圆的区域
    private RectF recLB = null;     // 选区左下角小圆的区域
    private RectF recRB = null;     // 选区右下角小圆的区域

    private RectF leftRectL = null;    // 选区左侧区域
    private RectF leftRectR = null;    // 选区右侧区域
    private RectF leftRectT = null;    // 选区上方区域
    private RectF leftRectB = null;    // 选区下方区域
    /**
     * Only alpha is set, so it paints the default black color at about half opacity.
     */
    private Paint leftAreaPaint = null;     // 选区除外区域画笔
    private static final int LEFT_AREA_ALPHA = 127;    //选区除外区域透明度

    private Rect textRect = null;   // 文字区域
    private int mWidth = 0;   //图片集绘制区域的宽度
    private int mHeight = 0;   //图片集绘制区域的高度

    /**
     * 裁剪图像自适应后宽度
     */
    private int bWidth = 0;

    /**
     * 裁剪图像自适应后高度
     */
    private int bHeight = 0;

    public CropCanvas(Context context) {
        super(context);
        init();
    }

    public CropCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化，class中的变量都在这里
     */
    public void init() {
        /*允许切割*/
        cutFlag = true;

        /*实例化选区四个角的小圆处于外接正方形*/
        recLT = new RectF();
        recLB = new RectF();
        recRT = new RectF();
        recRB = new RectF();
        dst = new RectF();

        /*画笔初始化*/
        mPaint = new Paint();
        mPaint.setColor(0xFFFFFFFF);    // 画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);  // 画笔风格
        mPaint.setStrokeWidth(5);   // 画笔粗细

        /*选区初始化*/
        ChooseArea = new RectF(); // 实例化手动选区对象
        // ChooseArea is still empty here, so the four hit boxes sit around the origin until
        // imageScale places the real selection.
        setPressRecLoc();
        src = null;
        firstFlag = true;


        /*选区除外区域画笔*/
        leftAreaPaint = new Paint();
        leftAreaPaint.setStyle(Paint.Style.FILL);
        leftAreaPaint.setAlpha(LEFT_AREA_ALPHA);//Give transparency

        textRect = new Rect();


        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setAntiAlias(true);
        bottomPaint.setTextSize(30);
        bottomPaint.setColor(0xFFFFFFFF);   //Set Color
    }

    /**
     * 自适应CropCanvas绘制图像展示
     *
     * @param bitmap 输入的原图像
     */
    public void setBitmap(Bitmap bitmap) {
        // These first hold the original size, which is used to work out the scale. Later they are
        // overwritten with the scaled size, which imageScale uses for its quarter inset.
        bWidth = bitmap.getWidth();
        bHeight = bitmap.getHeight();

        // Deferred with post so that the parent has been laid out and reports a real width. The
        // mWidth == 0 guard means only the first posted run scales and replaces mBitmap.
        post(() -> {
            if (mWidth == 0) {
                mWidth = ((View) getParent()).getWidth();
                mHeight = ((View) getParent()).getHeight();

                // Both axes use the width ratio, so the aspect ratio is kept. For example, with a
                // parent 1080 wide and a 2160x1440 bitmap, scale is 0.5 and the result is
                // 1080x720. mHeight is only logged.
                float scale = mWidth * 1f / bWidth;

                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                JLog.i("mWidth = " + mWidth);
                JLog.i("mHeight = " + mHeight);
                mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);
                setImageBitmap(mBitmap);
                bWidth = mBitmap.getWidth();
                bHeight = mBitmap.getHeight();

                BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), mBitmap);

                // The source rectangle in drawable coordinates. imageScale maps it through the
                // image matrix to get dst.
                src = new RectF(0, 0, bmpDraw.getIntrinsicWidth(), bmpDraw.getIntrinsicHeight());
            }
        });

        /*选区除外区域的长方形实例化*/
        leftRectB = new RectF();
        leftRectL = new RectF();
        leftRectR = new RectF();
        leftRectT = new RectF();
    }

    /**
     * 获取CropCanvas中的位图
     *
     * @return 目前CropCanvas中绘制的图像
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * 获得图像绘制区域的缩放比例，完成切割区域展示
     */
    public void imageScale() {
        // The image matrix maps drawable coordinates to the view's content area, which does not
        // include padding. That is why padding is added next. For example, a mapped left of 0 with
        // a left padding of 16 gives dst.left = 16.
        matrix = getImageMatrix();
        matrix.mapRect(dst, src);


        //---------------按内边距偏移绘制区域-------------//
        dst.set(dst.left + getPaddingLeft(), dst.top + getPaddingTop(), dst.right + getPaddingLeft(),
                dst.bottom + getPaddingTop());
        // Insets the selection by a quarter of the scaled bitmap's size on each side. For example,
        // with dst 0..1080 and bWidth 1080, the selection runs from 270 to 810.
        ChooseArea = new RectF(
                dst.left + bWidth / 4f,
                dst.top + bHeight / 4f,
                dst.right - bWidth / 4f,
                dst.bottom - bHeight / 4f);
        setPressRecLoc();
        invalidate();
    }

    /**
     * 选择手动选区部分截图
     *
     * @return 选区的截图
     */
    public Bitmap getSubsetBitmap() {
        //获得缩放比例为图像的真实尺寸

        float scale_x = mBitmap.getWidth() / (dst.right - dst.left);
        float scale_y = mBitmap.getHeight() / (dst.bottom - dst.top);
        // Converts view coordinates back into mBitmap pixels. For example, with dst 540 wide and
        // mBitmap 1080 wide, scale_x is 2. A selection starting 100 from dst.left and 150 wide
        // then gives cut_left 200 and cut_right 500.
        int cut_left = (int) ((ChooseArea.left - dst.left) * scale_x);
        int cut_right = (int) ((ChooseArea.right - ChooseArea.left) * scale_x + cut_left);
        int cut_top = (int) ((ChooseArea.top - dst.top) * scale_y);
        int cut_bottom = (int) ((ChooseArea.bottom - ChooseArea.top) * scale_y + cut_top);

        /*裁剪后的图像集为新的图像资源*/
        src = new RectF(cut_left, cut_top, cut_right, cut_bottom);
        firstFlag = true;
        set_LeftArea_Alpha();  //获得除外区域

        // createBitmap throws if the rectangle leaves mBitmap or has no size. The clamps that keep
        // ChooseArea inside dst, plus the 30 px minimum in the corner handlers, are what keep the
        // input valid.
        return Bitmap.createBitmap(mBitmap,
                cut_left, cut_top, cut_right - cut_left, cut_bottom - cut_top);
    }


    /**
     * 获取手动选区在图像中的位置与尺寸
     *
     * @return 包含left、top、width、height的map
     */
    public HashMap<String, Object> getSelectAreaMap() {
        //获得缩放比例为图像的真实尺寸

        float scale_x = mBitmap.getWidth() / (dst.right - dst.left);
        float scale_y = mBitmap.getHeight() / (dst.bottom - dst.top);
        // The same mapping as getSubsetBitmap, but src and firstFlag are left alone. The map holds
        // boxed Integers under "left", "top", "width" and "height".
        int cut_left = (int) ((ChooseArea.left - dst.left) * scale_x);
        int cut_right = (int) (cut_left + (ChooseArea.right - ChooseArea.left) * scale_x);
        int cut_top = (int) ((ChooseArea.top - dst.top) * scale_y);
        int cut_bottom = (int) (cut_top + (ChooseArea.bottom - ChooseArea.top) * scale_y);

        int width = cut_right - cut_left;
        int height = cut_bottom - cut_top;
        JLog.i("width = " + width);
        JLog.i("height = " + height);
        JLog.i("left = " + cut_left);
        JLog.i("top = " + cut_top);
        HashMap<String, Object> map = new HashMap<>();
        map.put("width", width);
        map.put("top", cut_top);
        map.put("height", height);
        map.put("left", cut_left);
        return map;
    }

    /**
     * 获取ChooseArea的基本信息
     *
     * @return 手动选区
     */
    public RectF getChooseArea() {
        // Returns the live field, so a caller that changes it moves the drawn selection. Call
        // setPressRecLoc and invalidate afterwards to keep the handles in step.
        return ChooseArea;
    }


    //移动手动选区
    public void moveChooseArea(int move_x, int move_y) {
        //手动选区
        if (ChooseArea.left + move_x >= dst.left &&
                ChooseArea.right + move_x <= dst.right &&
                ChooseArea.top + move_y >= dst.top &&
                ChooseArea.bottom + move_y <= dst.bottom) {
            // The move fits inside dst on both axes, so it is applied as is.
            ChooseArea.set(ChooseArea.left + move_x,
                    ChooseArea.top + move_y,
                    ChooseArea.right + move_x,
                    ChooseArea.bottom + move_y);
        } else {
            // Each edge the move would cross is snapped to dst, and the selection's size is kept.
            // For example, with dst.left 0, a selection from 20 to 320 and move_x -50, the result
            // runs from 0 to 300. In this branch the offset on an axis that stays inside is not
            // applied.
            if (ChooseArea.left + move_x < dst.left) {
                ChooseArea.set(dst.left, ChooseArea.top, (ChooseArea.right + dst.left) - ChooseArea.left, ChooseArea.bottom);
            }

            if (ChooseArea.right + move_x > dst.right) {
                ChooseArea.set((ChooseArea.left + dst.right) - ChooseArea.right, ChooseArea.top, dst.right, ChooseArea.bottom);
            }
            if (ChooseArea.top + move_y < dst.top) {
                ChooseArea.set(ChooseArea.left, dst.top, ChooseArea.right, (ChooseArea.bottom + dst.top) - ChooseArea.top);
            }

            if (ChooseArea.bottom + move_y > dst.bottom) {
                ChooseArea.set(ChooseArea.left, (ChooseArea.top + dst.bottom) - ChooseArea.bottom, ChooseArea.right, dst.bottom);
            }
        }

        setPressRecLoc();
        // Turns the border green while moving. onTouchEvent sets it back to white at the start of
        // every event, so the green shows only while moves keep arriving.
        mPaint.setColor(0xFF00FF00);

        bottomPaint.setColor(0xFF00FF00);

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Resets the border to white before handling each event. Only moveChooseArea turns it
        // green again.
        mPaint.setColor(0xFFFFFFFF);

        bottomPaint.setColor(0xFFFFFFFF);

        if (event.getAction() == MotionEvent.ACTION_DOWN && cutFlag) {
            mx = (int) event.getX();
            my = (int) event.getY();
            // The interior is tested before the corners. The interior is inset by only 10 px, but
            // a corner's hit zone reaches 40 px inward. So with a corner at (100,100), a touch at
            // (115,115) moves the selection instead of resizing it. recFlag stays -1 in this case.
            if (judgeLocation(mx, my)) {
                touchFlag = true;
                invalidate();
                return true;
            }

            /*判断是某个按键按下*/
            if (findPressedCorner((int) event.getX(), (int) event.getY())) {
                touchFlag = true;
                mPaint.setColor(0xFFFFFFFF);
                return true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {  // 拖拽点移动
            if (touchFlag) {    // 某个点已经按下去了,进行move操作

                // When a corner was chosen on down, resizing takes priority and the move logic
                // below is skipped.
                if (dragPressedCorner((int) event.getX(), (int) event.getY())) {
                    return true;
                }

                // A selection that exactly fills dst cannot move anywhere, so moving is skipped.
                if (ChooseArea.left != dst.left ||
                        ChooseArea.top != dst.top ||
                        ChooseArea.right != dst.right ||
                        ChooseArea.bottom != dst.bottom) {
                    moveChooseArea((int) event.getX() - mx, (int) event.getY() - my);
                    mx = (int) event.getX();
                    my = (int) event.getY();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clears the chosen corner and the touch state so the next down event starts fresh.
            recFlag = -1;
            invalidate();

            touchFlag = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 拖动按下的选区角点
     *
     * @param x 界面drawable点的x坐标
     * @param y 界面drawable点的y坐标
     * @return 是否有角点被拖动
     */
    private boolean dragPressedCorner(int x, int y) {
        //找到是哪个框按到
        //接下来让选框随手指点移动
        switch (recFlag) {
            // Each handler gets the offset since the last event, and then mx/my is advanced. The
            // corner therefore follows the finger step by step.
            case PRESS_LB:   // 选区左下角匹配到
                pressLB(x - mx, y - my);
                break;
            case PRESS_LT:    // 选区左上角匹配到
                pressLT(x - mx, y - my);
                break;
            case PRESS_RB:    // 选区右下角点匹配到
                pressRB(x - mx, y - my);
                break;
            case PRESS_RT:     // 选区右上角点匹配到
                pressRT(x - mx, y - my);
                break;
            default:
                return false;
        }
        mx = x;
        my = y;
        invalidate();
        return true;
    }

    /**
     * 按钮接受坐标在4个小圆中的判别方法
     *
     * @param mx 触碰时候的x坐标
     * @param my 触碰时候的y坐标
     * @return 是否在4个小圆中
     */
    public boolean findPressedCorner(int mx, int my) {
        // The order sets priority when hit zones overlap. Each zone is 80x80, so for a selection
        // 30 px tall a touch can hit both the left-bottom and left-top zones, and the left-bottom
        // corner wins.
        boolean result = true;
        if (isInRect(mx, my, recLB)) {    // 选区左下角匹配到
            recFlag = PRESS_LB;
        } else if (isInRect(mx, my, recLT)) {   // 选区左上角匹配到
            recFlag = PRESS_LT;
        } else if (isInRect(mx, my, recRB)) {   // 选区右下角点匹配到
            recFlag = PRESS_RB;
        } else if (isInRect(mx, my, recRT)) {    // 选区右上角点匹配到
            recFlag = PRESS_RT;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 坐标在矩形(外扩20)内部的判别方法
     *
     * @param x  触碰时候的x坐标
     * @param y  触碰时候的y坐标
     * @param rf 在绘制的矩形的RectF对象
     * @return 是否在小圆中的标志位
     */
    public boolean isInRect(int x, int y, RectF rf) {
        // Adds 20 px on each side of the 40x40 box, so the zone covers ±40 around the corner. The
        // x bounds include their edges; the y bounds do not.
        return ((x >= rf.left - 20 && x <= rf.right + 20) && (y > rf.top - 20 && y < rf.bottom + 20));
    }

    /**
     * 选区左下角小圆触碰调用方法
     *
     * @param x 选取时候的x坐标
     * @param y 选取时候的y坐标
     */
    private void pressLB(int x, int y) {
        /*左下角的lb小圆*/
        float bl_left = ChooseArea.left + x;
        float bl_right = ChooseArea.right;
        float bl_top = ChooseArea.top;
        float bl_bottom = ChooseArea.bottom + y;
        /*
         * 原图区域的左侧以及原图区域下侧不能小于原图区域大小
         * 选区的左侧与底部不能与右侧和顶部互相交错
         */
        if (bl_left <= bl_right - 30 && bl_left >= dst.left && bl_bottom <= dst.bottom && bl_bottom >= bl_top + 30) {  //未超出选区
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        } else {
            // The edges are clamped to dst first. Then the crossing check, which uses the raw
            // moved values, can replace them. For example, with left 100, right 200 and x +150,
            // the moved left of 250 becomes 170, which is right minus 30.
            bl_left = bl_left < dst.left ? dst.left : bl_left;
            bl_bottom = bl_bottom > dst.bottom ? dst.bottom : bl_bottom;
            bl_left = ChooseArea.left + x > (ChooseArea.right - 30) ? ChooseArea.right - 30 : bl_left;
            bl_bottom = ChooseArea.bottom + y < (ChooseArea.top + 30) ? ChooseArea.top + 30 : bl_bottom;
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        }
        setPressRecLoc();
    }

    /**
     * 选区左上角小圆触碰调用方法
     *
     * @param x 选取时候的x坐标
     * @param y 选取时候的y坐标
     */
    private void pressLT(int x, int y) {
        /*左上角的lt小圆*/
        float bl_left = ChooseArea.left + x;
        float bl_right = ChooseArea.right;
        float bl_top = ChooseArea.top + y;
        float bl_bottom = ChooseArea.bottom;
        /*
         * 原图区域的左侧以及原图区域上侧不能小于原图区域大小
         * 选区的左侧与顶部不能与右侧和底部互相交错
         */
        if (bl_left <= bl_right - 30 && bl_left >= dst.left && bl_top <= bl_bottom - 30 && bl_top >= dst.top) {
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        } else {
            bl_left = bl_left < dst.left ? dst.left : bl_left;
            bl_top = bl_top < dst.top ? dst.top : bl_top;
            // These crossing checks use the already clamped values, so the 30 px minimum wins over
            // the dst clamp.
            bl_left = bl_left > (bl_right - 30) ? bl_right - 30 : bl_left;
            bl_top = bl_top > (bl_bottom - 30) ? bl_bottom - 30 : bl_top;
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        }
        setPressRecLoc();
    }

    /**
     * 选区右上角小圆触碰调用方法
     *
     * @param x 选取时候的x坐标
     * @param y 选取时候的y坐标
     */
    private void pressRT(int x, int y) {
        /*右上角的rt小圆*/
        float bl_left = ChooseArea.left;
        float bl_right = ChooseArea.right + x;
        float bl_top = ChooseArea.top + y;
        float bl_bottom = ChooseArea.bottom;
        /*
         *原图区域的右侧以及原图区域上侧不能小于原图区域大小
         * 选区的右侧与顶部不能与左侧和底部互相交错
         */
        if (bl_right <= dst.right && bl_right >= bl_left + 30 && bl_top <= bl_bottom - 30 && bl_top >= dst.top) {
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        } else {
            bl_right = bl_right > dst.right ? dst.right : bl_right;
            bl_top = bl_top < dst.top ? dst.top : bl_top;
            bl_right = bl_right < (bl_left + 30) ? bl_left + 30 : bl_right;
            bl_top = bl_top > (bl_bottom - 30) ? bl_bottom - 30 : bl_top;
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        }
        setPressRecLoc();
    }

    /**
     * 选区右下角小圆触碰调用方法
     *
     * @param x 选取时候的x坐标
     * @param y 选取时候的y坐标
     */
    private void pressRB(int x, int y) {
        /*右下角的rb小圆*/
        float bl_left = ChooseArea.left;
        float bl_right = ChooseArea.right + x;
        float bl_top = ChooseArea.top;
        float bl_bottom = ChooseArea.bottom + y;
        /*
         *原图区域的右侧以及原图区域下侧不能小于原图区域大小
         * 选区的右侧与下侧不能与左侧和顶部互相交错
         */
        if (bl_right <= dst.right && bl_right >= bl_left + 30 && bl_bottom <= dst.bottom && bl_bottom >= bl_top + 30) {
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        } else {
            bl_right = bl_right > dst.right ? dst.right : bl_right;
            bl_bottom = bl_bottom > dst.bottom ? dst.bottom : bl_bottom;
            bl_right = bl_right < (bl_left + 30) ? bl_left + 30 : bl_right;
            bl_bottom = bl_bottom < (bl_top + 30) ? bl_top + 30 : bl_bottom;
            ChooseArea.set(bl_left, bl_top, bl_right, bl_bottom);
        }
        setPressRecLoc();
    }

    /**
     * 刷新4个小圆的显示
     */
    private void setPressRecLoc() {
        // 40x40 boxes centred on each corner, used only for hit testing. The circles drawn in
        // onDraw have a radius of 30 and are drawn separately.
        recLT.set(ChooseArea.left - 20, ChooseArea.top - 20,
                ChooseArea.left + 20, ChooseArea.top + 20);
        recLB.set(ChooseArea.left - 20, ChooseArea.bottom - 20,
                ChooseArea.left + 20, ChooseArea.bottom + 20);
        recRT.set(ChooseArea.right - 20, ChooseArea.top - 20,
                ChooseArea.right + 20, ChooseArea.top + 20);
        recRB.set(ChooseArea.right - 20, ChooseArea.bottom - 20,
                ChooseArea.right + 20, ChooseArea.bottom + 20);

    }

    /**
     * @param x 选取时候的x坐标
     * @param y 选取时候的y坐标
     * @return 是否在选取的区域中的判断标号
     */
    public boolean judgeLocation(float x, float y) {
        boolean isIn = false;   //标记位,判断是否在选区中
        float left = getChooseArea().left;
        float top = getChooseArea().top;
        float right = getChooseArea().right;
        float bottom = getChooseArea().bottom;
        // Strictly inside with a 10 px margin, so touches on or near the border are left to the
        // corner tests.
        if (x > left + 10 && x < right - 10 && y > top + 10 && y < bottom - 10) {
            isIn = true;
        }
        return isIn;
    }

    /**
     * 图像绘制方法
     *
     * @param canvas 绘图类
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // imageScale needs the image matrix that exists once the view is drawn, so setup happens
        // here rather than in setBitmap. On this frame the dimming rectangles are not recomputed
        // and keep their earlier values.
        if (firstFlag) {
            imageScale();

            firstFlag = false;
            mPaint.setColor(0xFFFFFFFF);
        } else {
            set_LeftArea_Alpha();   //获得除外区域
        }

        // The border and circles are drawn first, so the dimming rectangles drawn afterwards
        // darken the parts of the circles that stick out past the selection.
        canvas.drawRect(ChooseArea, mPaint);    // 绘制手动选区
        /*绘制4个小圆圈*/
        canvas.drawCircle(ChooseArea.left, ChooseArea.top, 30, mPaint);     // 左上角小圆
        canvas.drawCircle(ChooseArea.right, ChooseArea.top, 30, mPaint);    // 右上角小圆
        canvas.drawCircle(ChooseArea.left, ChooseArea.bottom, 30, mPaint);  // 左下角小圆
        canvas.drawCircle(ChooseArea.right, ChooseArea.bottom, 30, mPaint); // 右下角小圆

        /*绘制选区以外的region*/
        canvas.drawRect(leftRectL, leftAreaPaint);
        canvas.drawRect(leftRectR, leftAreaPaint);
        canvas.drawRect(leftRectT, leftAreaPaint);
        canvas.drawRect(leftRectB, leftAreaPaint);
    }

    /**
     * 选区的在手动选区外的region
     */
    public void set_LeftArea_Alpha() {
        // The left and right strips span the full height of dst. The top and bottom strips span
        // only the selection's width, so the four strips cover dst outside the selection without
        // overlapping.
        leftRectL.set(dst.left, dst.top, ChooseArea.left, dst.bottom);
        leftRectR.set(ChooseArea.right, dst.top, dst.right, dst.bottom);
        leftRectT.set(ChooseArea.left, dst.top, ChooseArea.right, ChooseArea.top);
        leftRectB.set(ChooseArea.left, ChooseArea.bottom, ChooseArea.right, dst.bottom);
    }
}
