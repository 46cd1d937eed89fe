/*
 * Paged request returning FieldInfo items for a page id and page limit.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.apikey.ItemsResponse;
import biz.i20.fire_android.model.FieldInfo;

import io.reactivex.Single;

public interface PagedContentApi {
    Single<ItemsResponse<FieldInfo>> fetchPage(int pageId, int pageLimit);
}
