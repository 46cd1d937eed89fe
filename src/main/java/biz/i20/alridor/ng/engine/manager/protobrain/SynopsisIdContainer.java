/*
 * Stores and finds remote synopsis ids by uuid. findSynopsisId takes an action name that is used
 * in its failure message.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import io.reactivex.Single;

public interface SynopsisIdContainer {

    void storeSynopsisId(int remoteSynopsisId, String synopsisUuid);

    Single<Integer> findSynopsisId(String action, String synopsisUuid);
}
