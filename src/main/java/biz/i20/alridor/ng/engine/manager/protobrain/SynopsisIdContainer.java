package biz.i20.alridor.ng.engine.manager.protobrain;

import g.d.y;

/**
 * Maps a client-side synopsis uuid to the integer id the remote API needs for edit and delete.
 */
public interface SynopsisIdContainer {

    void storeSynopsisId(int remoteSynopsisId, String synopsisUuid);

    y<Integer> findSynopsisId(String action, String synopsisUuid);
}
