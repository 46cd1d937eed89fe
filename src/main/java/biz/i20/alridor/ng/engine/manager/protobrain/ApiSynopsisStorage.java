package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.alridor.video.model.Synopsis;

import g.d.h0.g_2;
import g.d.y;

import java.util.List;

public final class ApiSynopsisStorage implements SynopsisStorage {

    private final ProtobrainClient apiManager;

    public ApiSynopsisStorage(ProtobrainClient apiManager) {
        kotlin.h0.d.l_2.g(apiManager, "apiManager");
        this.apiManager = apiManager;
    }

    @Override
    public y<List<Synopsis>> fetchSynopses(int limit, int offset) {
        // throwErrorsIfExists runs before the map, so error responses fail the Single instead of
        // yielding data.
        y responses = RxUtilsKt.throwErrorsIfExists(apiManager.getMainScreenEditorials(limit, offset));
        kotlin.m0.l_2 dataProperty = DataPropertyReference.INSTANCE;
        Object fun = dataProperty;
        // The reference is a static instance, so wrapping always happens; the null branch would
        // pass the raw reference through.
        if (dataProperty != null) {
            fun = new KotlinFunctionAdapter(dataProperty);
        }

        y data ;
        kotlin.h0.d.l_2.f(data = responses.v((g_2) fun), "apiManager\n        .getM…Response<Synopsis>::data)");
        return data;
    }
}
