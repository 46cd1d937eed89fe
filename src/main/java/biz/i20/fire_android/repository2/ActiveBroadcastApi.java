/*
 * Requests for the active broadcast and for one broadcast item by id.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Single;

public interface ActiveBroadcastApi {
    Single<StreamItem> getActiveBroadcast();
    Single<StreamItem> fetchBroadcastItem(int id);
}
