/*
 * Contract for remote content requests: acts, scenes, files, share links, expanded act details and
 * video config, each returned as a Single.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.model.ActBundle;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.FileResponse;
import biz.i20.fire_android.model.StatusResponse;
import biz.i20.fire_android.network.response.VimeoVideoConfigFilesResponse;
import biz.i20.fire_android.network.response.FullActInfo;

import io.reactivex.Single;

public interface ContentRemoteApi {
    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {
        }
    }

    /**
     * As an interface field, begin is implicitly public static final, so its initializer runs when
     * the interface is initialized; calling begin() there reads Holder.instance and so initializes
     * Holder.
     */
    boolean begin = begin();

    static boolean begin() {
        ContentRemoteApi.Holder holder = ContentRemoteApi.Holder.instance;
        return true;
    }

    Single<StreamItem> fetchItem(int itemId);

    Single<ActBundle> fetchUrlResult(String url);

    Single<StatusResponse> fetchScene(int sceneId);

    Single<VimeoVideoConfigFilesResponse> fetchVimeoConfig(String videoId);

    Single<FileResponse> fetchDetails(int id);

    Single<ShareUrlResponse> fetchKeyedResult(String intentUrl, String linkType);

    Single<FullActInfo> fetchExpandedAct(int actId);

}
