// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): one danmaku (a comment scrolled
// across the view), with the fields the app sets and a cache stuffer fills in.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Scrolls from the left edge to the right. */
    public static final int TYPE_SCROLL_LR = 2;

    private final int type;

    public CharSequence text;
    /** Free data for a custom cache stuffer. */
    public Object tag;
    public int padding;
    public int priority;
    /** Playback time (ms) at which it is due to enter. */
    public long time;
    public float textSize;
    public boolean isLive;
    public int textColor;
    /** 0 for none; otherwise the colour of the outline drawn around the text. */
    public int textShadowColor;
    /** Measured size, set by BaseCacheStuffer.measure. */
    public float paintWidth;
    public float paintHeight;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
