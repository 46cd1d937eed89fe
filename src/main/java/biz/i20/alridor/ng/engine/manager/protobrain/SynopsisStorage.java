package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Synopsis;

import g.d.y;

import java.util.List;

public interface SynopsisStorage {
    /**
     * Offset is an item count, not a page number.
     */
    y<List<Synopsis>> fetchSynopses(int limit, int offset);
}
