/*
 * Implements ContentRemoteApi and two paged feed queries on the primary API, so every result
 * passes through BaseRepository's error and response handling. Most methods forward their
 * arguments to a single FireApi call; importing by URL also sends a token read from the
 * application once at construction, and the video config call reshapes its response before
 * returning it.
 */
package biz.i20.fire_android.repository2;

import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.feed.model.FeedPage;
import biz.i20.fire_android.api.request.ImportActRequest;
import biz.i20.fire_android.model.ActBundle;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.FileResponse;
import biz.i20.fire_android.model.StatusResponse;
import biz.i20.fire_android.network.response.VimeoVideoConfigFilesResponse;
import biz.i20.fire_android.network.response.VimeoVideoConfigResponse;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.repository.BaseRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ContentRemoteRepository extends BaseRepository implements ContentRemoteApi {

    /**
     * Computed when the repository is constructed, so AppHolder must already hold the application
     * by then; later calls reuse this one value.
     */
    private final String authToken = app.util.AppUtils.instance.getAndroidId(AppHolder.companion.getInstance().getApplication());

    @Override
    public Single<StreamItem> fetchItem(int itemId) {
        return callPrimary(api -> api.fetchAct(itemId));
    }

    @Override
    public Single<ActBundle> fetchUrlResult(String url) {
        // Built once, outside the lambda, pairing the URL with the token above.
        final ImportActRequest request = new ImportActRequest(url, authToken);
        return callPrimary(api -> api.importAct(request));
    }

    @Override
    public Single<StatusResponse> fetchScene(int sceneId) {
        return callPrimary(api -> api.fetchActView(sceneId));
    }

    @Override
    public Single<ShareUrlResponse> fetchKeyedResult(String intentUrl, String linkType) {
        return callPrimary(api -> api.fetchActHash(intentUrl, linkType));
    }

    @Override
    public Single<VimeoVideoConfigFilesResponse> fetchVimeoConfig(String videoId) {
        // A null videoId fails here, before any request is built.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        return callPrimary(api -> {
            final Single<VimeoVideoConfigResponse> configResponse = api.fetchVimeoConfig(videoId);
            // Two property reads, adapted to RxJava by FunctionMapper: the config response is
            // mapped to its request part, then that part to its files, so subscribers get only the
            // files object. The raw Single types skip compile-time checks, so a changed getter
            // type surfaces only as a ClassCastException at run time.
            final Single requestResponse = configResponse.map(new FunctionMapper(VimeoRequestProperty.INSTANCE));
            final Single filesResponse = requestResponse.map(new FunctionMapper(VimeoFilesProperty.INSTANCE));
            return filesResponse;
        });
    }

    /**
     * The act with its video, stream and data layers (act/{id}/expanded).
     */
    @Override
    public Single<FullActInfo> fetchExpandedAct(int actId) {
        return callPrimary(api -> api.fetchExpandedAct(actId));
    }

    @Override
    public Single<FileResponse> fetchDetails(int id) {
        return callPrimary(api -> api.fetchStreamFile(id));
    }

    public Single<FeedPage> fetchContentsCount(int type, int countPerPage, int page) {
        // Argument order is type, page size, page; each of the three list arguments holds a single
        // name string.
        return callPrimary(api -> api.fetchPlaylistItems(
                type,
                countPerPage,
                page,
                kotlin.collections.CollectionsKt.listOf("table_of_contents"),
                kotlin.collections.CollectionsKt.listOf("scene_fires_count"),
                kotlin.collections.CollectionsKt.listOf("scene_fire_authors_count")
        ));
    }

    public Single<FeedPage> searchContents(String query, int page, int pageSize) {

        // Unlike fetchContentsCount, the page comes before the page size here.
        return callPrimary(api -> api.fetchPlaylistVideos(
                query,
                page, pageSize,
                kotlin.collections.CollectionsKt.listOf("table_of_contents"),
                kotlin.collections.CollectionsKt.listOf("scene_fires_count"),
                kotlin.collections.CollectionsKt.listOf("scene_fire_authors_count")
        ));
    }

}
