/*
 * Draws each danmaku item as a rounded bar in the item's color. A square bitmap sits at its left
 * end, the content text follows in white, and vip_content comes right after in a fixed color. Both
 * methods read the item's tag as a map with the keys content, vip_content, bitmap and color.
 * measure must report the same size that drawDanmaku paints.
 */
package com.selmevex.tools.picfix.view.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class MyCacheStuffer extends BaseCacheStuffer {
    private Rect mRectF = new Rect();

    /**
     * LEFTMARGE is the gap between the image and the text, and RIGHTMARGE is the space after the
     * text; both count toward the width.
     */
    private float LEFTMARGE = 13;
    private float RIGHTMARGE = 22;

    private int TEXT_RIGHT_PADDING;

    /**
     * The side of the square image and the height of the whole bar.
     */
    private float IMAGEHEIGHT = 80;
    private float TEXT_SIZE = 38;

    public MyCacheStuffer(Activity activity) {
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        Map<String, Object> tag = (Map<String, Object>) danmaku.tag;
        String content = (String) tag.get("content");
        String vipContent = (String) tag.get("vip_content");
        Bitmap bitmap = (Bitmap) tag.get("bitmap");


        paint.setTextSize(TEXT_SIZE);
        float textWidth = paint.measureText(content + vipContent);
        // Text 200 px wide gives a bar 200 + 80 + 13 + 22 = 315 px wide and 80 px high.
        danmaku.paintWidth = textWidth + IMAGEHEIGHT + LEFTMARGE + RIGHTMARGE;
        danmaku.paintHeight = 1.0f * IMAGEHEIGHT;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread,
            AndroidDisplayer.DisplayerConfig displayerConfig) {
        Map<String, Object> tag = (Map<String, Object>) danmaku.tag;
        if (tag == null) return;
        String content = (String) tag.get("content");
        String vipContent = (String) tag.get("vip_content");

        Bitmap bitmap = (Bitmap) tag.get("bitmap");
        String color = (String) tag.get("color");

        //建立画笔
        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        int textWidth = (int) paint.measureText(content + vipContent);
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on anything it cannot read.
        paint.setColor(Color.parseColor(color));

        RectF rect = new RectF(left, top, left + IMAGEHEIGHT + textWidth + LEFTMARGE + RIGHTMARGE, top + IMAGEHEIGHT);
        // A corner radius of half the height makes both ends semicircles.
        canvas.drawRoundRect(rect, IMAGEHEIGHT / 2, IMAGEHEIGHT / 2, paint);

        RectF imageRect = new RectF(left, top, left + IMAGEHEIGHT, top + IMAGEHEIGHT);
        canvas.drawBitmap(bitmap, null, imageRect, paint);

        paint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres the text vertically: from the bar's middle it moves by minus half of (top +
        // bottom) of the font metrics, where top is negative.
        int baseline = (int) (top + IMAGEHEIGHT / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(content, left + IMAGEHEIGHT + LEFTMARGE, baseline, paint);

        paint.setColor(Color.parseColor("#8490B9"));
        // The width of content, used as the x offset so vip_content starts where content ends.
        float vipContentWidth = paint.measureText(content);
        paint.getFontMetrics(fontMetrics);
        baseline = (int) (top + IMAGEHEIGHT / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(vipContent, left + IMAGEHEIGHT + LEFTMARGE + vipContentWidth, baseline, paint);
    }

    @Override
    public void clearCaches() {
    }
}
