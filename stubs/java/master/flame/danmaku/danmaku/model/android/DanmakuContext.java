// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): the settings a DanmakuView plays
// with. All setters store their values; DanmakuView uses the scroll speed factor, the maximum
// lines per type and the cache stuffer (+ proxy). Style, duplicate merging and overlapping are
// kept but not read (lines in this DanmakuView never overlap).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private float scrollSpeedFactor = 1f;
    private int danmakuStyle;
    private float[] danmakuStyleValues = new float[0];
    private boolean duplicateMergingEnabled;
    private final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    private BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Multiplies the time a scrolling danmaku takes to cross the view: 2 is half as fast. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> byType) {
        preventOverlapping.clear();
        if (byType != null) {
            preventOverlapping.putAll(byType);
        }
        return this;
    }

    /** Lines each danmaku type may use; types not in the map use as many as fit in the view. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> byType) {
        maximumLines.clear();
        if (byType != null) {
            maximumLines.putAll(byType);
        }
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    /** The maximum for this type, or null when none was set. */
    public Integer getMaximumLines(int type) {
        return maximumLines.get(type);
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public BaseCacheStuffer.Proxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }

    public static class DanmakuFactory {
        public BaseDanmaku createDanmaku(int type) {
            // Every type number yields a danmaku here; the library's factory returns null for a
            // type it does not define.
            return new BaseDanmaku(type);
        }
    }
}
