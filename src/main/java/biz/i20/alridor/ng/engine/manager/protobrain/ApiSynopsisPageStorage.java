/*
 * Supplies pages of videos from the platform-streams endpoint of the Protobrain client. Each list
 * response is reduced to its data list, which is what the paging in SynopsisListManagerImpl
 * consumes.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.alridor.video.model.Video;

import io.reactivex.Single;

import java.util.List;

public final class ApiSynopsisPageStorage implements SynopsisStorage {

    private final ProtobrainClient apiManager;

    public ApiSynopsisPageStorage(ProtobrainClient apiManager) {
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.apiManager = apiManager;
    }

    @Override
    public Single<List<Video>> fetchSynopses(int limit, int offset) {
        // The client call takes offset before limit, the reverse of this method's own parameters.
        // The response goes through throwErrorsIfExists before ResponseDataMapper pulls out its
        // data.
        Single result = RxUtilsKt.throwErrorsIfExists(apiManager.getMyPlatformStreams(offset, limit))
                .map(ResponseDataMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "apiManager\n        .getM…\n        .map { it.data }");
        return result;
    }
}
