/*
 * Supplies pages of videos from the main-screen editorials endpoint. Each list response is reduced
 * to its data list through a property reference that is adapted into an RxJava mapping function.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.alridor.video.model.Video;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

public final class ApiSynopsisStorage implements SynopsisStorage {

    private final ProtobrainClient apiManager;

    public ApiSynopsisStorage(ProtobrainClient apiManager) {
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.apiManager = apiManager;
    }

    @Override
    public Single<List<Video>> fetchSynopses(int limit, int offset) {
        // Unlike the page storage, this client call takes limit before offset.
        Single responses = RxUtilsKt.throwErrorsIfExists(apiManager.getMainScreenEditorials(limit, offset));
        // RxJava's map needs an io.reactivex Function, so the data property reference is wrapped
        // in KotlinFunctionAdapter and then applied to each response.
        KProperty1 dataProperty = DataPropertyReference.INSTANCE;
        Object fun = dataProperty;
        if (dataProperty != null) {
            fun = new KotlinFunctionAdapter(dataProperty);
        }

        Single data ;
        Intrinsics.checkNotNullExpressionValue(data = responses.map((Function) fun), "apiManager\n        .getM…Response<Video>::data)");
        return data;
    }
}
