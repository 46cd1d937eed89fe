/*
 * Sends create, delete and edit requests for synopses to the Protobrain client. Synopses are
 * addressed by remote integer id, or on creation by a uuid generated here. Create and delete pass
 * the response through throwErrorsIfExists and then reshape it: creation yields the uuid and
 * deletion yields a Result.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.alridor.video.model.Video;
import biz.i20.fire_android.rx.Result;

import io.reactivex.Single;

import java.util.UUID;

import kotlin.Unit;

public final class RemoteSynopsisManager {

    private final ProtobrainClient apiManager;

    public RemoteSynopsisManager(ProtobrainClient apiManager) {
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.apiManager = apiManager;
    }

    public final Single<String> createSynopsis(int videoId,
                                          long start,
                                          long end,
                                          String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // The uuid is made on the client before the request, so the caller gets an identifier
        // without reading the server response.
        final String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        Single result = RxUtilsKt.throwErrorsIfExists(apiManager.createFragment(
                uuid,
                videoId,
                start,
                end,
                null,
                description
        ))
                .map(new ConstantUuidMapper<>(uuid));
        Intrinsics.checkNotNullExpressionValue(result, "apiManager\n        .crea…s()\n        .map { uuid }");
        return result;
    }

    public final Single<Result<Unit>> deleteSynopsis(int remoteSynopsisId) {
        // Any error, whether from the request or from throwErrorsIfExists, becomes a failed Result
        // through onErrorReturn. Subscribers see success or failure as a value, and this Single
        // does not fail.
        Single result = RxUtilsKt.throwErrorsIfExists(apiManager.deleteFragment(remoteSynopsisId))
                .map(DeleteResponseMapper.INSTANCE)
                .onErrorReturn(DeleteErrorMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "apiManager\n        .dele…rn { Response.error(it) }");
        return result;
    }

    public final Single<Video> editSynopsis(int remoteSynopsisId, String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // The call is returned as is, without throwErrorsIfExists, so errors reach the subscriber
        // as Single errors.
        return apiManager.editFragment(remoteSynopsisId, null, description);
    }
}
