/*
 * Process-wide map from synopsis uuid to remote integer id. It is filled as pages are loaded and
 * read when a synopsis is deleted or edited. A lookup resolves when findSynopsisId is called, not
 * when its Single is subscribed.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SynopsisIdCache implements SynopsisIdContainer {

    public static final SynopsisIdCache INSTANCE = new SynopsisIdCache();

    // Remote synopsis ids keyed by synopsis uuid.
    private static final Map<String, Integer> synopsisIds = new LinkedHashMap<>();

    private SynopsisIdCache() {}

    @Override
    public void storeSynopsisId(int remoteSynopsisId, String synopsisUuid) {
        Intrinsics.checkNotNullParameter(synopsisUuid, "uuid");
        // A uuid seen again overwrites its earlier id.
        synopsisIds.put(synopsisUuid, remoteSynopsisId);
    }

    @Override
    public Single<Integer> findSynopsisId(final String action, String synopsisUuid) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(synopsisUuid, "synopsisUuid");
        // A missing uuid yields a failing Single rather than a thrown exception. For example,
        // action delete with uuid abc gives "Cannot delete: Could not find synopsis id for
        // synopsis uuid abc!".
        final Integer remoteSynopsisId = synopsisIds.get(synopsisUuid);
        String str;
        Single result;
        if (remoteSynopsisId != null) {
            result = Single.just(remoteSynopsisId);
            str = "Single.just(remoteSynopsisId)";
        } else {
            result = Single.error(new IllegalArgumentException("Cannot " + action + ": Could not find synopsis id for synopsis uuid " + synopsisUuid + '!'));
            str = "Single.error(IllegalArgu\u2026is uuid $synopsisUuid!\"))";
        }
        Intrinsics.checkNotNullExpressionValue(result, str);
        return result;
    }
}
