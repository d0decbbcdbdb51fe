// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): a source of danmakus for
// DanmakuView.prepare; subclasses build them in parse().
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    /** Runs parse() once and returns its result (used by DanmakuView.prepare). */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
