/*
 * Implements ActiveBroadcastApi over the primary API, so both requests pass through
 * BaseRepository's error and response handling.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.repository.BaseRepository;

import io.reactivex.Single;

public final class ActiveBroadcastRepository extends BaseRepository implements ActiveBroadcastApi {

    @Override
    public Single<StreamItem> getActiveBroadcast() {
        return callPrimary(FireApi::fetchActiveBroadcast);
    }

    @Override
    public Single<StreamItem> fetchBroadcastItem(int id) {
        // Uses the same fetchAct endpoint as ContentRemoteRepository.fetchItem.
        return callPrimary(api -> api.fetchAct(id));
    }
}
