// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): the View that plays danmakus.
// prepare() takes the parser's danmakus and the context, then posts callback.prepared(). While
// started, a main-thread Handler ticks every frame: each danmaku whose time has come is measured
// by the context's cache stuffer, waits for a free line (up to the context's maximum lines for
// its type, else as many as fit), then scrolls across the view (TYPE_SCROLL_LR left to right,
// others right to left) in 4 s x the scroll speed factor, drawn by the cache stuffer (or from a
// bitmap it drew once, when the drawing cache is enabled). A line takes a new danmaku once the
// previous one has fully entered, so danmakus in a line never overlap.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long BASE_SCROLL_MS = 4000;
    private static final long FRAME_MS = 16;

    private static final class Item {
        final BaseDanmaku danmaku;
        int line;
        long enteredAt;
        Bitmap cache;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    /**
     * Frames and every Callback call run on the main thread here; by default the library's
     * DanmakuView draws on its own handler thread and calls the Callback from there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Object lock = new Object();
    private IDanmakus pending = new Danmakus(); // added, not yet due; guarded by lock
    private final List<Item> waiting = new ArrayList<>(); // due and measured, waiting for a line
    private final List<Item> onScreen = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private boolean drawingCache;
    private boolean started;
    private boolean paused;
    private boolean finishedReported;
    private long playedMs; // clock at the last start or pause
    private long resumedAt; // uptime when the clock last started running

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                return;
            }
            step();
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        danmakuContext = config;
        // The parser runs on the calling thread before prepare returns; the library parses after
        // prepare returns, on its drawing thread.
        IDanmakus parsed = parser.getDanmakus();
        synchronized (lock) {
            pending = parsed != null ? parsed : new Danmakus();
        }
        handler.post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** May be called from any thread. */
    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (lock) {
            pending.addItem(danmaku);
        }
    }

    /** Starts playback from time 0. */
    public void start() {
        if (danmakuContext == null) {
            return;
        }
        clearItems();
        started = true;
        paused = false;
        finishedReported = true; // nothing shown yet
        playedMs = 0;
        resumedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    public void pause() {
        if (started && !paused) {
            playedMs = clock();
            paused = true;
            handler.removeCallbacks(frame);
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            handler.post(frame);
        }
    }

    /** Ends playback and takes everything off the view. */
    public void stop() {
        started = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
        clearItems();
        invalidate();
    }

    public void release() {
        stop();
        if (danmakuContext != null) {
            danmakuContext.getCacheStuffer().clearCaches();
        }
        danmakuContext = null;
        callback = null;
        synchronized (lock) {
            pending = new Danmakus();
        }
    }

    private long clock() {
        return paused || !started ? playedMs : playedMs + SystemClock.uptimeMillis() - resumedAt;
    }

    private long scrollMs() {
        return Math.max(1, (long) (BASE_SCROLL_MS * danmakuContext.getScrollSpeedFactor()));
    }

    /** How far (px) the item has moved since it entered. */
    private float travelled(Item item, long now) {
        return (now - item.enteredAt) / (float) scrollMs() * (getWidth() + item.danmaku.paintWidth);
    }

    private void step() {
        long now = clock();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        for (Iterator<Item> it = onScreen.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (now - item.enteredAt >= scrollMs()) {
                it.remove();
                releaseItem(item);
            }
        }
        List<BaseDanmaku> due = new ArrayList<>();
        boolean morePending;
        synchronized (lock) {
            for (Iterator<BaseDanmaku> it = pending.getCollection().iterator(); it.hasNext(); ) {
                BaseDanmaku danmaku = it.next();
                if (danmaku.time <= now) {
                    it.remove();
                    due.add(danmaku);
                }
            }
            morePending = !pending.getCollection().isEmpty();
        }
        due.sort(Comparator.comparingLong(d -> d.time));
        BaseCacheStuffer stuffer = danmakuContext.getCacheStuffer();
        for (BaseDanmaku danmaku : due) {
            stuffer.measure(danmaku, displayerConfig.paint, false);
            waiting.add(new Item(danmaku));
        }
        for (Iterator<Item> it = waiting.iterator(); it.hasNext(); ) {
            Item item = it.next();
            int line = freeLine(item, now);
            if (line < 0) {
                continue;
            }
            it.remove();
            item.line = line;
            item.enteredAt = now;
            BaseCacheStuffer.Proxy proxy = danmakuContext.getCacheStufferProxy();
            if (proxy != null) {
                proxy.prepareDrawing(item.danmaku, false);
            }
            int w = (int) Math.ceil(item.danmaku.paintWidth);
            int h = (int) Math.ceil(item.danmaku.paintHeight);
            if (drawingCache && w > 0 && h > 0) {
                item.cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                stuffer.drawDanmaku(item.danmaku, new Canvas(item.cache), 0, 0, false, displayerConfig);
            }
            onScreen.add(item);
            finishedReported = false;
            if (callback != null) {
                callback.danmakuShown(item.danmaku);
            }
        }
        if (onScreen.isEmpty() && waiting.isEmpty() && !morePending && !finishedReported) {
            finishedReported = true;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }

    /** A line whose danmakus all scroll the same way and have fully entered, or -1. */
    private int freeLine(Item item, long now) {
        if (getWidth() == 0 || getHeight() == 0) {
            return -1;
        }
        float height = item.danmaku.paintHeight;
        int lines = Math.max(1, height > 0 ? (int) (getHeight() / height) : 1);
        Integer max = danmakuContext.getMaximumLines(item.danmaku.getType());
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        boolean leftToRight = item.danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR;
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Item other : onScreen) {
                if (other.line == line && (leftToRight != (other.danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR)
                        || travelled(other, now) < other.danmaku.paintWidth)) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }

    private void releaseItem(Item item) {
        BaseCacheStuffer.Proxy proxy = danmakuContext != null ? danmakuContext.getCacheStufferProxy() : null;
        if (proxy != null) {
            proxy.releaseResource(item.danmaku);
        }
        if (item.cache != null) {
            item.cache.recycle();
        }
    }

    private void clearItems() {
        for (Item item : onScreen) {
            releaseItem(item);
        }
        onScreen.clear();
        waiting.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = clock();
        for (Item item : onScreen) {
            float travelled = travelled(item, now);
            // Any type other than TYPE_SCROLL_LR scrolls right to left here, including type
            // numbers that the library keeps fixed at the top or bottom of the view.
            float left = item.danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR
                    ? travelled - item.danmaku.paintWidth
                    : getWidth() - travelled;
            float top = item.line * item.danmaku.paintHeight;
            if (item.cache != null) {
                canvas.drawBitmap(item.cache, left, top, null);
            } else {
                danmakuContext.getCacheStuffer().drawDanmaku(item.danmaku, canvas, left, top, false, displayerConfig);
            }
        }
    }
}
