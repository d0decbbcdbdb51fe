// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): the playback clock DanmakuView
// hands to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Milliseconds of playback so far (pauses excluded). */
    public long currMillisecond;
}
