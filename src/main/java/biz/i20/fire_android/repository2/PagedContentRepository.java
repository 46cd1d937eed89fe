/*
 * Implements PagedContentApi over the primary API, so results pass through BaseRepository's
 * handlers.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.apikey.ItemsResponse;
import biz.i20.fire_android.model.FieldInfo;
import biz.i20.fire_android.repository.BaseRepository;

import io.reactivex.Single;

public final class PagedContentRepository extends BaseRepository implements PagedContentApi {
    @Override
    public Single<ItemsResponse<FieldInfo>> fetchPage(int pageId, int pageLimit) {
        // The arguments are swapped: pageLimit is passed first and pageId second to
        // fetchEmojiList.
        return callPrimary(executor -> executor.fetchEmojiList(pageLimit, pageId));
    }
}
