// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): only DisplayerConfig, the paints
// DanmakuView measures and draws danmakus with.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Paint;
import android.text.TextPaint;

public final class AndroidDisplayer {
    private AndroidDisplayer() {
    }

    public static class DisplayerConfig {
        /** Text paint handed to BaseCacheStuffer.measure and used for drawing text. */
        public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        /** Outline paint for danmakus with a textShadowColor. */
        final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        public DisplayerConfig() {
            strokePaint.setStyle(Paint.Style.STROKE);
            // Always 3 px here; in the library the stroke width comes from the value given to
            // setDanmakuStyle.
            strokePaint.setStrokeWidth(3f);
        }
    }
}
