/*
 * Implements every FireApi call by handing it to callApi, which builds a fresh Retrofit proxy for
 * FireApi and returns that proxy's Single unchanged apart from threading. Each Single makes its
 * network request on an RxJava io thread and delivers its result or error on the Android main
 * thread. The base URL is read through AppConfig on every call, because createApi asks getBaseUrl
 * again each time. Arguments, including the List parameters and the request objects, pass through
 * untouched, so every rule about their values belongs to the FireApi declarations.
 */
package biz.i20.fire_android.api;

import biz.i20.fire_android.model.ActBundle;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.FieldInfo;
import biz.i20.fire_android.model.FileResponse;
import biz.i20.fire_android.model.StatusResponse;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.UserResponse;
import biz.i20.fire_android.model.VideoRef;
import biz.i20.fire_android.network.response.VimeoVideoConfigResponse;
import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.api.request.ImportActRequest;
import biz.i20.fire_android.appsupport.AppConfig;
import biz.i20.fire_android.feed.model.FeedPage;
import biz.i20.fire_android.apikey.ItemsResponse;
import biz.i20.fire_android.base.network.ShareUrlResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Path;

/**
 * Uses the default OkHttp chain from RetrofitClient, with the workspace interceptor and 120 second
 * timeouts, unlike FireAuthApi.
 */
public final class FireApiClient extends RetrofitClient<FireApi> implements FireApi {
    public FireApiClient() {
        super(FireApi.class);
    }

    @Override
    public Single<StatusResponse> fetchActView(int actId) {
        // The lambda runs at once inside callApi and builds the proxy's Single then, but
        // Retrofit's Single sends nothing until someone subscribes.
        return callApi(it -> it.fetchActView(actId));
    }

    @Override
    public Single<ItemsResponse<FieldInfo>> fetchEmojiList(int page, int pageSize) {
        return callApi(it -> it.fetchEmojiList(page, pageSize));
    }

    @Override
    public Single<ShareUrlResponse> fetchActHash(String actUrl, String hash) {
        return callApi(it -> it.fetchActHash(actUrl, hash));
    }

    @Override
    public Single<VimeoVideoConfigResponse> fetchVimeoConfig(String url) {
        return callApi(it -> it.fetchVimeoConfig(url));
    }

    @Override
    public Single<StreamItem> fetchActiveBroadcast() {
        return callApi(it -> it.fetchActiveBroadcast());
    }

    @Override
    public Single<FiregramInfo> fetchBarChart(int actId, int sceneId) {
        // Same act and scene pair as fetchBarChartRange, without the min and max bounds.
        return callApi(it -> it.fetchBarChart(actId, sceneId));
    }

    @Override
    public Single<FileResponse> fetchStreamFile(int fileId) {

        return callApi(it -> it.fetchStreamFile(fileId));
    }

    @Override
    public Single<FeedPage> fetchPlaylistVideos(
            String playlistId,
            int page,
            int pageSize,
            List<String> props,
            List<String> sceneFiresCount,
            List<String> sceneFireAuthorsCount
    ) {
        // The playlist id is a String here, while fetchPlaylistItems takes an int id; the three
        // lists are forwarded as given, null or empty included.
        return callApi(it -> it.fetchPlaylistVideos(
                playlistId,
                page,
                pageSize,
                props,
                sceneFiresCount,
                sceneFireAuthorsCount
        ));
    }

    @Override
    protected String getBaseUrl() {
        // Whatever the provider returns becomes the base URL, cast to String; Retrofit's baseUrl
        // rejects null or a value it cannot parse, so callApi fails before any Single exists.
        return (String) AppConfig.instance.getEmptyStringProvider().invoke();
    }

    @Override
    public Single<StreamItem> fetchAct(int actId) {
        return callApi(it -> it.fetchAct(actId));
    }

    @Override
    public Single<UserResponse> fetchPerson(@Path("id") int personId) {
        // Retrofit builds requests from FireApi's own declarations, so the @Path annotation on
        // this overriding parameter does not shape the request.
        return callApi(it -> it.fetchPerson(personId));
    }

    @Override
    public Single<FeedPage> fetchPlaylistItems(
            int playlistId,
            int page,
            int pageSize,
            List<String> props,
            List<String> sceneFiresCount,
            List<String> sceneFireAuthorsCount
    ) {
        return callApi(it -> it.fetchPlaylistItems(
                playlistId,
                page,
                pageSize,
                props,
                sceneFiresCount,
                sceneFireAuthorsCount
        ));
    }

    @Override
    public Single<ActComment> updateLabel(int commentId, ActEventRequest request) {
        // Uses the FireApi chain, while creating a label goes through FireAuthApi's separate
        // chain.
        return callApi(it -> it.updateLabel(commentId, request));
    }

    @Override
    public Single<VideoRef> fetchOembed(String videoUrl) {
        return callApi(it -> it.fetchOembed(videoUrl));
    }

    @Override
    public Single<ActBundle> importAct(ImportActRequest request) {
        return callApi(it -> it.importAct(request));
    }

    @Override
    public Single<FiregramInfo> fetchBarChartRange(int actId, int sceneId, int min, int max) {
        // Both bounds are passed as given, with no check here that min is below max.
        return callApi(it -> it.fetchBarChartRange(actId, sceneId, min, max));
    }

    @Override
    public Single<FullActInfo> fetchExpandedAct(final int actId) {
        return callApi(it -> it.fetchExpandedAct(actId));
    }
}
