/*
 * Extracts the data list from a list response so that ApiSynopsisPageStorage emits plain video
 * lists. A null response fails the non-null check.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.video.model.Synopsis;

import io.reactivex.functions.Function;

import java.util.List;

final class ResponseDataMapper<T, R> implements Function<ListResponse<Synopsis>, List<? extends Synopsis>> {

    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    @Override
    public final List<Synopsis> apply(ListResponse<Synopsis> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getData();
    }
}
