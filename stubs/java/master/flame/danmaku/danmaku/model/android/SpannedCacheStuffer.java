// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): the default cache stuffer. Lays
// the danmaku's text (plain or Spanned, possibly multi-line) out with StaticLayout inside its
// padding, draws an optional outline in textShadowColor, then the text in textColor.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        paint.setTextSize(danmaku.textSize);
        StaticLayout layout = layout(danmaku, paint);
        danmaku.paintWidth = layout.getWidth() + 2f * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2f * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        drawBackground(danmaku, canvas, left, top);
        TextPaint paint = displayerConfig.paint;
        paint.setTextSize(danmaku.textSize);
        paint.setColor(danmaku.textColor);
        StaticLayout layout = layout(danmaku, paint);
        float x = left + danmaku.padding;
        float y = top + danmaku.padding;
        // The outline is drawn whenever textShadowColor is non-zero, whatever style was set; in
        // the library, setDanmakuStyle chooses among no decoration, shadow, stroke and projection.
        if (danmaku.textShadowColor != 0) {
            TextPaint stroke = displayerConfig.strokePaint;
            stroke.setTextSize(danmaku.textSize);
            stroke.setColor(danmaku.textShadowColor);
            CharSequence text = layout.getText();
            for (int i = 0; i < layout.getLineCount(); i++) {
                String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
                drawStroke(danmaku, line, canvas, x + layout.getLineLeft(i), y + layout.getLineBaseline(i), stroke);
            }
        }
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Drawn under the text; none by default. */
    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /** Outlines one line of text with its baseline at (left, top). */
    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    @Override
    public void clearCaches() {
    }

    private static StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text != null ? danmaku.text : "";
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setIncludePad(false).build();
    }
}
