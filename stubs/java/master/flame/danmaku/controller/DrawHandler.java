// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): only the Callback interface the
// app's PayActivity implements; DanmakuView calls it.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** After DanmakuView.prepare(...), on the main thread. */
        void prepared();

        /** Every frame while playing, with the playback clock. */
        void updateTimer(DanmakuTimer timer);

        /** When a danmaku enters the view. */
        void danmakuShown(BaseDanmaku danmaku);

        /** When everything added has been shown and has left the view. */
        void drawingFinished();
    }
}
