/*
 * Singleton RxJava mapping step that returns the item list of a ListResponse; VideoSetListAdapter
 * applies it after ResultUnwrapper and before VideoMapper.
 */
package biz.i20.alridor.videoset.list;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.video.data.content.ServerDossier;

import io.reactivex.functions.Function;

import java.util.List;

final class ListExtractor<T, R>
        implements Function<ListResponse<ServerDossier>, List<? extends ServerDossier>> {
    public static final ListExtractor INSTANCE = new ListExtractor();

    @Override
    public final List<ServerDossier> apply(ListResponse<ServerDossier> it) {
        return it.getItems();
    }
}
