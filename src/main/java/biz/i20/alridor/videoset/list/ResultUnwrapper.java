/*
 * Singleton RxJava mapping step that returns the value held by a Result wrapping a ListResponse;
 * it is the first map in VideoSetListAdapter's pipeline.
 */
package biz.i20.alridor.videoset.list;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.video.data.content.ServerDossier;

import io.reactivex.functions.Function;

final class ResultUnwrapper<T, R>
        implements Function<Result<ListResponse<ServerDossier>>, ListResponse<ServerDossier>> {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public final ListResponse<ServerDossier> apply(Result<ListResponse<ServerDossier>> it) {
        return it.getValue();
    }
}
