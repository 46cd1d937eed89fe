package biz.i20.alridor.ng.engine.manager.protobrain;

import g.d.y;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide singleton, so ids stored by one list manager are visible to every other one,
 * including default and paged managers.
 */
public final class SynopsisIdCache implements SynopsisIdContainer {

    public static final SynopsisIdCache INSTANCE = new SynopsisIdCache();

    // Remote synopsis ids keyed by synopsis uuid.
    private static final Map<String, Integer> synopsisIds = new LinkedHashMap<>();

    private SynopsisIdCache() {}

    @Override
    public void storeSynopsisId(int remoteSynopsisId, String synopsisUuid) {
        kotlin.h0.d.l_2.g(synopsisUuid, "uuid");
        synopsisIds.put(synopsisUuid, remoteSynopsisId);
    }

    @Override
    public y<Integer> findSynopsisId(final String action, String synopsisUuid) {
        kotlin.h0.d.l_2.g(action, "action");
        kotlin.h0.d.l_2.g(synopsisUuid, "synopsisUuid");
        final Integer remoteSynopsisId = synopsisIds.get(synopsisUuid);
        String str;
        y result;
        if (remoteSynopsisId != null) {
            result = y.u(remoteSynopsisId);
            str = "Single.just(remoteSynopsisId)";
        } else {
            result = y.k(new IllegalArgumentException("Cannot " + action + ": Could not find synopsis id for synopsis uuid " + synopsisUuid + '!'));
            str = "Single.error(IllegalArgu\u2026is uuid $synopsisUuid!\"))";
        }
        kotlin.h0.d.l_2.f(result, str);
        return result;
    }
}
