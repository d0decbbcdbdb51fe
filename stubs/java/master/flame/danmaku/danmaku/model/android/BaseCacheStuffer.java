// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): how a danmaku is measured and
// drawn. DanmakuView measures each danmaku once, then draws it at its scroll position every frame
// (or once into a bitmap when the drawing cache is on).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {
    /** Sets danmaku.paintWidth and danmaku.paintHeight. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /** Draws danmaku with its top-left corner at (left, top). */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);

    /** Drops anything kept between draws (DanmakuView.release). */
    public abstract void clearCaches();

    /** Hooks around a danmaku's time on screen, given with DanmakuContext.setCacheStuffer. */
    public abstract static class Proxy {
        /** Before the danmaku is first drawn. */
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /** After it has left the view (or the view is stopped); it is not drawn again. */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
