// Stand-in for DanmakuFlameMaster (bilibili's danmaku library): a collection of danmakus, as
// returned by a parser and fed by DanmakuView.addDanmaku.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    void addItem(BaseDanmaku item);

    /** The live collection (DanmakuView takes due items out of it). */
    Collection<BaseDanmaku> getCollection();
}
