/*
 * Wraps a Retrofit FragmentApi for one AppInstance and points it at that instance's Protobrain URL
 * under /api/v1. The constructor builds the OkHttp client with the auth-header interceptor first,
 * then an HTTP inspector, the inherited memory cache and a logger, so each later interceptor sees
 * the added headers. Most public methods forward to one FragmentApi call, often reordering the
 * paging arguments, and subscribe it on the IO scheduler. Listing the user's own platform streams
 * first resolves the platform client id from stored settings, fetching and saving the profile info
 * when it is missing. Instances are obtained through the Companion factory.
 */
package biz.i20.alridor.api2;

import java.util.Objects;

import biz.i20.alridor.api.FragmentApi;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.api.dto.request.LikeRequest;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.alridor.sync.EntityChange;
import biz.i20.alridor.video.data.content.Hashtag;
import biz.i20.alridor.video.data.content.MediaSource;
import biz.i20.alridor.video.data.content.ProfileInfo;
import biz.i20.alridor.video.data.content.ServerDossier;
import biz.i20.alridor.video.data.content.Tags;
import biz.i20.alridor.video.data.tracking.FireBmEventModel;
import biz.i20.alridor.video.model.CreateSynopsisRequest;
import biz.i20.alridor.video.model.StatusRequest;
import biz.i20.alridor.video.model.Synopsis;
import biz.i20.alridor.video.model.Video;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Wrapper class for Protobrain. Makes it easy to get various collections from Protobrain
 */
public final class ProtobrainClient extends BaseRetrofitClient {
    public static final Factory Companion = new Factory();

    /**
     * getAndSaveMyPlatformClientId reads and writes this to keep the platform client id and
     * profile id.
     */
    private final ProtobrainSettings settings;

    /**
     * Settings for the request interceptor
     */
    private final ProtobrainSettings interceptorSettings;

    /**
     * Retrofit-generated proxy that performs the HTTP calls; its requests pass through the
     * interceptors added in the constructor.
     */
    private final FragmentApi api;

    public ProtobrainClient(AppInstance instance) {
        super(ZalveroViewsKt.getAppContext(), instance.getConfigStore()
                .getProtobrainUrl() + "/api/v1");
        // The interceptor reads login state and tokens from its settings on each request, not once
        // here, so later logins take effect without rebuilding the client.
        settings = instance.getStorage();
        interceptorSettings = instance.getStorage();

        final OkHttpClient.Builder client = createOkHttpClient();
        SafeTrust.configure(client);
        // OkHttp runs application interceptors in the order they are added, so the auth headers
        // are in place before the inspector, cache and logger see the request.
        client.addInterceptor(new ProtobrainAuthInterceptor(interceptorSettings));
        final com.readystatesoftware.chuck.ChuckInterceptor stethoInterceptor = new com.readystatesoftware.chuck.ChuckInterceptor(ZalveroViewsKt.getAppContext());
        // The inspector still records requests but posts no notification for them.
        stethoInterceptor.showNotification(false);
        client.addInterceptor(stethoInterceptor);
        client.addInterceptor(this.memoryCache);
        client.addInterceptor(createLoggingInterceptor());
        // The finished client is handed to createRetrofit, so the interceptor list must be
        // complete before this call.
        final Retrofit retrofit = createRetrofit(client.build());
        api = retrofit.create(FragmentApi.class);
    }

    /**
     * Gets the platform client id of the current (logged in) user. When it is not stored yet,
     * the profile info is fetched and its ids are saved first.
     *
     * @return The id of the platform client the user is associated with
     */
    private Single<Integer> getAndSaveMyPlatformClientId() {
        // The id is read when this method is called, not at subscription, so a Single built before
        // the id was saved still fetches the profile info.
        Integer platformClientId = settings.getPlatformClientId();
        return platformClientId != null
                ?
                Single.just(platformClientId)
                :
                (
                        getInfoAboutMe()
                                .subscribeOn(Schedulers.io())
                                .doOnSuccess(new Consumer<ProfileInfo>() {
                                    @Override
                                    public final void accept(ProfileInfo info) {
                                        // Either reference may be null; a missing one is not
                                        // saved, and any previously stored value stays.
                                        ProfileInfo.PlatformClientRef platformClient = info.getPlatformClient();
                                        if (platformClient != null) {
                                            settings.setPlatformClientId(platformClient.getPlatformClientId());
                                        }

                                        ProfileInfo.ProfileRef profile = info.getProfile();
                                        if (profile != null) {
                                            settings.setProfileId(profile.getProfileId());
                                        }
                                    }
                                })
                                .map(new Function<ProfileInfo, Integer>() {
                                    @Override
                                    public final Integer apply(ProfileInfo t) {
                                        // The profile info argument is ignored and the id is
                                        // re-read from settings. If the response had no platform
                                        // client and none was stored before, requireNonNull throws
                                        // and the Single fails with that NullPointerException.
                                        return Objects.requireNonNull(settings.getPlatformClientId());
                                    }
                                })
                );
    }

    /**
     * Nothing runs until subscription; the request then executes on the IO scheduler, as in the
     * methods below.
     */
    public Single<ListResponse<Hashtag>> getMostPopularHashtags() {
        return api.listTopHashtags().subscribeOn(Schedulers.io());
    }

    /**
     * Gets a list of all streams in the platform
     *
     * @param offset The offset of the query
     */
    public Single<ListResponse<Video>> getMyPlatformStreams(int offset, int limit) {
        // If resolving the id fails, the error reaches the subscriber and no fragment listing is
        // requested.
        return getAndSaveMyPlatformClientId()
                .flatMap(new Function<Integer, SingleSource<? extends ListResponse<Video>>>() {
                    @Override
                    public final SingleSource<? extends ListResponse<Video>> apply(Integer myPlatformId) {
                        // FragmentApi takes limit before offset, the reverse of this method's
                        // parameters; offset 20 and limit 10 go out as (10, 20, id).
                        return api.listProfileFragments(limit, offset, myPlatformId);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Single<MediaSource> getPrivateStreamInfo(final int streamId, String key) {
        return api.getViewerAuth(streamId, key).subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<Video.Fragment>> getStreamDataByDataLayer(int dataLayerId) {
        return api
                .listVideoStreamItems(dataLayerId)
                .subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<EntityChange>> getStreamDataLayer(int streamId) {
        return api
                .listDataLayerStreams(streamId)
                .subscribeOn(Schedulers.io());
    }

    public Single<Tags> getStreamDefaultTags(long streamId) {
        return api
                .getStreamTags(streamId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches all videos relevant to a given dossier Id
     *
     * @param dossierId - The dossier to fetch videos for
     * @param offset    - The offset to perform the fetch with
     * @param limit     - The limit to query the backend with
     * @return Streams in the dossier
     */
    public Single<ListResponse<Video>> getStreamsByDossier(int dossierId, int offset, int limit) {
        // The same swap applies here: limit goes to the API first.
        return api.listDossierStreams(dossierId, limit, offset).subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<Object>> getThemesByDay(Object day) {
        return api.listByDay(day).subscribeOn(Schedulers.io());
    }

    /**
     * Gets synopses by a timestamp.
     *
     * @param profileId - The given user
     */
    public Single<ListResponse<Video>> getUserSynopsesByTime(int profileId, long from, int to) {
        return api.listChildrenByTime(profileId, from, to, 0).subscribeOn(Schedulers.io());
    }

    public Single<app.user.model.ApiResult> likeFragment(int streamId) {
        // Likes by sending a label-creation request that carries the stream id, whereas
        // likeFragmentById calls the dedicated like endpoint with the id.
        return api.createLabel(new LikeRequest(streamId)).subscribeOn(Schedulers.io());
    }

    public Single<app.user.model.ApiResult> likeFragmentById(int id) {
        return api.likeFragment(id).subscribeOn(Schedulers.io());
    }

    public Single<FireBmEventModel> updateBmFireEvent(int eventId, FireBmEventModel model) {
        return api.updateFireEvent(eventId, model).subscribeOn(Schedulers.io());
    }

    public Single<FireBmEventModel> createBmFireEvent(FireBmEventModel model) {
        return api.createFireEvent(model).subscribeOn(Schedulers.io());
    }

    /**
     * Creates a new synopsis based on the parameters provided
     *
     * @return The new server-side representation of the record
     */
    public Single<StatusRequest> createFragment(String uuid, int dataLayerId, long created, long length, String title, String description) {
        return api.createFragment(new CreateSynopsisRequest(uuid, dataLayerId, created, length, title, description)).subscribeOn(Schedulers.io());
    }

    public Single<Video> deleteFragment(int id) {
        return api.deleteFragment(id).subscribeOn(Schedulers.io());
    }

    public Single<app.user.model.ApiResult> dislikeFragment(int id) {
        return api.unlikeFragment(id).subscribeOn(Schedulers.io());
    }

    public Single<Video> editFragment(int id, String title, String description) {
        // The id is sent both as the call argument and inside the Synopsis body, so the two always
        // match.
        return api.updateFragment(id, new Synopsis(id, title, description)).subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<ServerDossier>> getAvailableDossiers(int offset, int maxResults) {
        // maxResults and offset are swapped into the API's limit-first order, as in getChildren
        // and getFragmentsByDataLayer.
        return api.listAvailableDossiers(maxResults, offset).subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<Video>> getChildren(int id, int offset, int maxResults) {
        return api.listFragmentChildren(id, maxResults, offset).subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<Object>> getDossierParts(int dossierId) {
        return api.listDossierContent(dossierId).subscribeOn(Schedulers.io());
    }

    public Single<Tags> getFragmentDefaultTags(long fragmentId) {
        return api.getFragmentTags(fragmentId).subscribeOn(Schedulers.io());
    }

    public Single<ListResponse<Video>> getFragmentsByDataLayer(int dataLayerId, int offset, int maxResults) {
        return api.listEditorFragments(dataLayerId, maxResults, offset).subscribeOn(Schedulers.io());
    }

    public Single<ProfileInfo> getInfoAboutMe() {
        return api
                .getMeInfo()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the other paged methods, this one already takes maxResults first, matching the API
     * order, so the arguments pass straight through.
     */
    public Single<ListResponse<Video>> getMainScreenEditorials(int maxResults, int offset) {
        return api.listMainFragments(maxResults, offset).subscribeOn(Schedulers.io());
    }

    /**
     * Clients come from a ZalveroInstanceCache that builds them through
     * ProtobrainClientConstructorRef, which calls the AppInstance constructor. The private
     * constructor makes Companion the only Factory.
     */
    public static final class Factory extends ZalveroInstanceCache<ProtobrainClient> {

        private Factory() {
            super(ProtobrainClientConstructorRef.INSTANCE);
        }
    }
}
