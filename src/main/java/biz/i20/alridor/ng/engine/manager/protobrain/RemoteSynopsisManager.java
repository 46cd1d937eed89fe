package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.alridor.video.model.Synopsis;
import biz.i20.fire_android.network.response.Response;

import g.d.y;

import java.util.UUID;

import kotlin.a0;

public final class RemoteSynopsisManager {

    private final ProtobrainClient apiManager;

    public RemoteSynopsisManager(ProtobrainClient apiManager) {
        kotlin.h0.d.l_2.g(apiManager, "apiManager");
        this.apiManager = apiManager;
    }

    public final y<String> createSynopsis(int videoId,
                                          long start,
                                          long end,
                                          String description) {
        kotlin.h0.d.l_2.g(description, "description");
        // The uuid is generated on the client and sent with the create request, so the caller
        // knows it before the server answers.
        final String uuid = UUID.randomUUID().toString();
        kotlin.h0.d.l_2.f(uuid, "UUID.randomUUID().toString()");
        y result = RxUtilsKt.throwErrorsIfExists(apiManager.createFragment(
                uuid,
                videoId,
                start,
                end,
                null,
                description
        ))
                .v(new ConstantUuidMapper<>(uuid));
        kotlin.h0.d.l_2.f(result, "apiManager\n        .crea…s()\n        .map { uuid }");
        return result;
    }

    public final y<Response<a0>> deleteSynopsis(int remoteSynopsisId) {
        // Errors, including those raised by throwErrorsIfExists, are turned into an error
        // Response, so this Single does not fail on an API error.
        y result = RxUtilsKt.throwErrorsIfExists(apiManager.deleteFragment(remoteSynopsisId))
                .v(DeleteResponseMapper.INSTANCE)
                .C(DeleteErrorMapper.INSTANCE);
        kotlin.h0.d.l_2.f(result, "apiManager\n        .dele…rn { Response.error(it) }");
        return result;
    }

    public final y<Synopsis> editSynopsis(int remoteSynopsisId, String description) {
        kotlin.h0.d.l_2.g(description, "description");
        // Unlike create and delete, error responses are not converted here; they reach the caller
        // as the client returns them.
        return apiManager.editFragment(remoteSynopsisId, null, description);
    }
}
