/*
 * Wraps the Zalvero platform's REST endpoints in RxJava calls for one AppInstance. At construction
 * it builds six Retrofit services, each on its own OkHttp client with a different interceptor
 * chain: authenticated with token refresh, authenticated without refresh, anonymous, ETag-aware
 * for project and images, and a device-registration client. Nearly every public method forwards to
 * one of these services and adds subscribeOn(Schedulers.io()), so nothing is sent until the caller
 * subscribes. A single ETag storage is shared by the interceptors and the cache methods.
 * Push-token and registration flags are kept in a delegated preference store, and login results
 * update the user session and the instance settings.
 */
package biz.i20.alridor.api2

import android.util.Base64
import android.util.Base64OutputStream
import app.user.model.ApiResult
import app.user.model.UserResponse
import app.util.StreamUtils
import app.prefs.PreferenceAccessor
import app.prefs.PreferenceStore
import biz.i20.alridor.api.MainApi
import biz.i20.alridor.api.AuthApi
import biz.i20.alridor.api.DeviceApi
import biz.i20.alridor.api.StaticImageApi
import biz.i20.alridor.api.ProjectApi
import biz.i20.alridor.event.AccessFeedbackRequest
import biz.i20.alridor.event.DraftDto
import biz.i20.alridor.event.EventDto
import biz.i20.alridor.event.MeetingCreateRequest
import biz.i20.alridor.event.MeetingStatusRequest
import biz.i20.alridor.event.NewsItem
import biz.i20.alridor.event.PublicationDto
import biz.i20.alridor.event.UploadTransactionsRequest
import biz.i20.alridor.event.UserAvatarRequest
import biz.i20.alridor.event.UserInfoRequest
import biz.i20.alridor.event.UserPointAddRequest
import biz.i20.alridor.network.DataResponse
import biz.i20.alridor.network.ListDataResponse
import biz.i20.alridor.network.ListResponse
import biz.i20.alridor.network.PollErrorsResponse
import biz.i20.alridor.network.RequestCodeAnswer
import biz.i20.alridor.network.SendCodeToEmailResponse
import biz.i20.alridor.network.TotalResponse
import biz.i20.alridor.network.UploadTransactionsResponse
import biz.i20.alridor.network.UserProfileResponse
import biz.i20.alridor.settings.LocaleManager
import biz.i20.alridor.settings.SettingsPreferences
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.componentdsl.NetworkExtensionsKt
import biz.i20.alridor.favorites.ScheduleSync
import biz.i20.alridor.attach.Attach
import biz.i20.alridor.event.mode.PollAnswer
import biz.i20.alridor.event.mode.PollStreams
import biz.i20.alridor.api.dto.request.AttachmentPayload
import biz.i20.alridor.api.dto.request.CreateQuestionRequest
import biz.i20.alridor.api.dto.request.DiscussionRequest
import biz.i20.alridor.api.dto.request.MediaAsset
import biz.i20.alridor.api.dto.request.MultiplePollVoteRequest
import biz.i20.alridor.api.dto.request.RatingRequest
import biz.i20.alridor.channelpost.request.CreateChannelPostRequest
import biz.i20.alridor.broadcast.model.ActiveBroadcastsResponse
import biz.i20.alridor.broadcast.model.EventsResponse
import biz.i20.alridor.broadcast.model.BannersResponse
import biz.i20.alridor.broadcast.model.CountsResponse
import biz.i20.alridor.broadcast.model.DiscussionResponse
import biz.i20.alridor.broadcast.model.IdResponse
import biz.i20.alridor.broadcast.model.ItemIdResponse
import biz.i20.alridor.broadcast.model.PointsResponse
import biz.i20.alridor.broadcast.model.GetPollInfoResponse
import biz.i20.alridor.broadcast.model.PollsAndQuizzesResponse
import biz.i20.alridor.broadcast.model.PollsResponse
import biz.i20.alridor.broadcast.model.RatingSummary
import biz.i20.alridor.broadcast.model.ResultResponse
import biz.i20.alridor.broadcast.model.ThreadResponse
import biz.i20.alridor.settings.model.ConfigResponse
import biz.i20.alridor.bookmark.StatusResponse
import biz.i20.alridor.channel.list.PendingChannel
import biz.i20.alridor.channel.request.ChannelRequest
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm
import biz.i20.alridor.meeting.manager.MeetingStatus
import biz.i20.alridor.news.attach.NewsWorkshopVm
import biz.i20.alridor.push.model.CreateOrUpdatePushRequest
import biz.i20.alridor.session.FireAchievements
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.ng.engine.component.access.AccessTransaction
import biz.i20.alridor.ng.engine.component.access.AccessUser
import biz.i20.alridor.ng.engine.component.access.EntityResponse
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.cache2.AppInstanceCache
import biz.i20.alridor.util.extensions.RxUtilsKt
import app.errors.ResponseWrapper
import biz.i20.alridor.auth.AuthResponse
import biz.i20.alridor.auth.DeviceInfo
import biz.i20.alridor.auth.LoginRequest
import biz.i20.alridor.auth.RefreshTokenRequest
import biz.i20.alridor.video.data.auth.comment.CommentDeleteRequest
import biz.i20.alridor.video.data.auth.comment.CommentRequest
import biz.i20.alridor.video.data.content.LinkData
import biz.i20.alridor.video.data.tracking.BannerClickRequest
import biz.i20.fire_android.model.AuthToken
import com.google.gson.JsonObject
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Модуль для работы с общей платформой Zalvero
 */
class ZalveroApiManager(appInstance: AppInstance, private val prefs: PreferenceStore = PreferenceStore(AppUtils.INSTANCE.getSharedPreferences("ZalveroApiManagerPrefs", appInstance))) : BaseRetrofitClient(appContext, appInstance.info.serverUrl), PreferenceAccessor by prefs {
    /**
     * The client builders below read appInstance, userSession and cacheManager, so these three
     * fields must stay above the service fields; Kotlin runs property initializers from top to
     * bottom.
     */
    private val appInstance = appInstance
    /**
     * This session is passed into every TokenRefreshInterceptor; refreshTokenIfNeeded reads its
     * refresh token, and handleLoginResult clears or updates it.
     */
    private val userSession = UserManager.Companion.getFor(appInstance)
    /**
     * One storage instance is shared by every EtagInterceptor and LocaleInterceptor built here and
     * by saveEtag, removeEtag and clearCache, so clearing it changes what all of those see.
     */
    private val cacheManager: EtagStorage = EtagPreferences(null)

    /**
     * authService must be initialized before restService, because createDefaultClient passes it
     * into TokenRefreshInterceptor; declared lower, it would still be null at that point. Its own
     * client has no TokenRefreshInterceptor, so requests sent through it, the refresh request
     * included, never pass through one.
     */
    private val authService: AuthApi = createRetrofit(createAuthClient())
            .create(AuthApi::class.java)

    /**
     * Backs almost every public method; its client adds TokenRefreshInterceptor on top of the
     * authenticated chain.
     */
    private val restService: MainApi = createRetrofit(createDefaultClient())
            .create(MainApi::class.java)

    /**
     * This client carries only the API-key and logging interceptors: no AuthInterceptor, locale or
     * token refresh. Only createAnonymousQuestion uses it.
     */
    private val anonymousRestService: MainApi = createRetrofit(createAnonymousClient())
            .create(MainApi::class.java)

    /**
     * Uses the full authenticated chain from createClientBuilder with an EtagInterceptor inserted
     * at its front.
     */
    private val projectApi: ProjectApi = createRetrofit(createProjectClientBuilder().build())
            .create(ProjectApi::class.java)

    /**
     * Uses the ETag, locale and API-key interceptors but no AuthInterceptor or token refresh.
     */
    private val imagesApi: StaticImageApi = createRetrofit(createImagesClientBuilder().build())
            .create(StaticImageApi::class.java)

    /**
     * The registration client has no AuthInterceptor and never calls configureSsl, so it uses
     * OkHttp's default socket factory.
     */
    private val deviceApi: DeviceApi = createRetrofit(createRegistrationClient())
            .create(DeviceApi::class.java)

    private fun createAnonymousClient(): OkHttpClient {
        return createOkHttpClient()
                .addInterceptor(ApiKeyInterceptor(appInstance))
                .configureSsl()
                .addInterceptor(createLoggingInterceptor())
                .build()
    }

    /**
     * OkHttp runs application interceptors in the order they are added. AuthInterceptor therefore
     * sees each request first, and the logging interceptor sees it last, after every other
     * interceptor has changed it. configureSsl only sets the socket factory and does not change
     * that order.
     */
    private fun createAuthClient(): OkHttpClient {
        return createOkHttpClient()
                .addInterceptor(AuthInterceptor(this))
                .configureSsl()
                .addInterceptor(createAppInterceptor())
                .addInterceptor(ApiKeyInterceptor(appInstance))
                .addInterceptor(createChuckInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .build()
    }

    /**
     * Records traffic for in-app inspection with its notification turned off; every client here
     * except the anonymous one adds it.
     */
    private fun createChuckInterceptor(): ChuckInterceptor {
        return ChuckInterceptor(appContext)
                .showNotification(false)
    }

    /**
     * Returns an unbuilt builder so callers can still change the interceptor list before building.
     * createProjectClientBuilder and fetchUrl start from it. Its logging level is fixed at
     * HEADERS, so request and response bodies are not logged.
     */
    private fun createClientBuilder(): OkHttpClient.Builder {
        val clientBuilder = createOkHttpClient()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS

        clientBuilder
                .addInterceptor(AuthInterceptor(this))
                .configureSsl()
                .addInterceptor(createAppInterceptor())
                .addInterceptor(ApiKeyInterceptor(appInstance))
                .addInterceptor(TokenRefreshInterceptor(userSession, this, authService))
                .addInterceptor(createChuckInterceptor())
                .addInterceptor(interceptor)
        return clientBuilder
    }

    /**
     * Same chain as createClientBuilder, but logging comes from createLoggingInterceptor instead
     * of the fixed HEADERS logger.
     */
    private fun createDefaultClient(): OkHttpClient {
        return createOkHttpClient()
                .addInterceptor(AuthInterceptor(this))
                .configureSsl()
                .addInterceptor(createAppInterceptor())
                .addInterceptor(ApiKeyInterceptor(appInstance))
                .addInterceptor(TokenRefreshInterceptor(userSession, this, authService))
                .addInterceptor(createChuckInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .build()
    }

    /**
     * EtagInterceptor is added first, so it is outermost for image requests.
     */
    private fun createImagesClientBuilder(): OkHttpClient.Builder {
        val clientBuilder = createOkHttpClient()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS

        clientBuilder
                .addInterceptor(EtagInterceptor(cacheManager))
                .configureSsl()
                .addInterceptor(createAppInterceptor())
                .addInterceptor(ApiKeyInterceptor(appInstance))
                .addInterceptor(createChuckInterceptor())
                .addInterceptor(interceptor)
        return clientBuilder
    }

    /**
     * Each call creates a new LocaleInterceptor, LocaleManager and SettingsPreferences, but all of
     * them share cacheManager.
     */
    private fun createAppInterceptor(): LocaleInterceptor {
        return LocaleInterceptor(cacheManager, LocaleManager(SettingsPreferences(appContext)))
    }

    private fun createProjectClientBuilder(): OkHttpClient.Builder {
        val clientBuilder = createClientBuilder()

        // Index 0 places EtagInterceptor ahead of AuthInterceptor, which was the first one added.
        // It becomes the first to see each request and the last to see each response.
        clientBuilder.interceptors().add(0, EtagInterceptor(cacheManager))
        return clientBuilder
    }

    private fun createRegistrationClient(): OkHttpClient {
        return createOkHttpClient()
                .addInterceptor(createAppInterceptor())
                .addInterceptor(ApiKeyInterceptor(appInstance))
                .addInterceptor(createChuckInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .build()
    }

    /**
     * Настраивает SSL с системным хранилищем доверенных сертификатов
     */
    private fun OkHttpClient.Builder.configureSsl(): OkHttpClient.Builder {
        // Passing a null KeyStore to init makes the factory use the platform's default set of
        // trusted certificates.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        // Only the first trust manager is used. The cast throws ClassCastException if the provider
        // returns a trust manager of another type.
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager

        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        // OkHttp takes the trust manager together with the socket factory so it can validate
        // certificate chains with the same trust manager.
        this.sslSocketFactory(sslContext.socketFactory, trustManager)

        return this
    }

    /**
     * Удаляет событие из расписания пользователя
     */
    private fun removeFromMySchedule(type: String, id: Int): Single<ApiResult> {
        // Private helper shared by addEventToSchedule and removeEventFromSchedule. The type string
        // selects the entity kind on the server.
        return restService.deleteSchedule(type, id).subscribeOn(Schedulers.io())
    }

    /**
     * Добавляет событие в расписание пользователя
     */
    private fun addToMySchedule(type: String, id: Int): Single<ApiResult> {
        return restService.addToSchedule(type, id).subscribeOn(Schedulers.io())
    }

    fun checkBookmark(entityType: String, id: Int): Single<EntityResponse<StatusResponse>> {
        // Like most methods below, this returns the Retrofit Single unchanged except for
        // subscribeOn(io). The request starts at subscription, and the caller picks the observing
        // thread.
        return restService.getFavoriteStatus(entityType, id)
                .subscribeOn(Schedulers.io())
    }

    fun fetchJson(path: String): Single<JsonObject> {
        return restService.getContentByPath(path)
                .subscribeOn(Schedulers.io())
    }

    fun getEntity(type: String, id: Long): Single<JsonObject> {
        return restService.getEntity(type, id)
                .map { it.data!! }
                .subscribeOn(Schedulers.io())
    }

    fun getGroup(id: Long): Single<JsonObject> {
        return restService.getGroup(id)
                .map { it.data!! }
                .subscribeOn(Schedulers.io())
    }

    fun getEvent(id: Long): Single<JsonObject> {
        return restService.getEvent(id)
                .throwErrorsIfExists()
                .map { it.data!! }
                .subscribeOn(Schedulers.io())
    }

    fun editEntity(type: String, id: Int, json: JsonObject): Single<JsonObject> {
        return restService.updateEntity(type, id, json)
                .throwErrorsIfExists()
                .map { it.data!! }
                .subscribeOn(Schedulers.io())
    }

    fun createEntity(type: String, json: JsonObject): Single<JsonObject> {
        return restService.createEntity(type, json)
                .throwErrorsIfExists()
                .map { it.data!! }
                .subscribeOn(Schedulers.io())
    }

    fun getEntities(type: String, offset: Int?, limit: Int?): Single<ListDataResponse<JsonObject>> {
        // Null limit or offset is forwarded as is; they are passed by name, so their order here
        // does not need to match MainApi's parameters.
        return restService.listEntities(type, limit = limit, offset = offset).subscribeOn(Schedulers.io())
    }

    /**
     * Добавить комментарий к сущности
     */
    fun addComment(type: String, id: Int, commentAdd: CommentRequest): Single<CommentDeleteRequest> {
        return restService.addComment(type, id, commentAdd).subscribeOn(Schedulers.io())
    }

    fun getComments(id: Int, type: String): Single<JsonObject> {
        return restService.getComments(type, id).subscribeOn(Schedulers.io())
    }

    fun addToBookmarks(entityType: String, id: Int): Single<EntityResponse<JsonObject>> {
        return restService.addFavorite(entityType, id).subscribeOn(Schedulers.io())
    }

    fun removeFromBookmarks(entityType: String, id: Int): Single<EntityResponse<JsonObject>> {
        return restService.removeFavorite(entityType, id).subscribeOn(Schedulers.io())
    }

    fun addLikeToEntity(entityType: String, id: Int): Single<EntityResponse<JsonObject>> {
        return restService.likeEntity(entityType, id).subscribeOn(Schedulers.io())
    }

    fun removeLikeFromEntity(entityType: String, id: Int): Single<EntityResponse<JsonObject>> {
        return restService.unlikeEntity(entityType, id).subscribeOn(Schedulers.io())
    }

    fun getRating(type: String, id: Long): Single<Response<RatingSummary>> {
        return restService.getRating(type, id).subscribeOn(Schedulers.io())
    }

    fun setRating(type: String, id: Long, rating: Int): Single<Response<RatingSummary>> {
        return restService.submitRating(type, id, RatingRequest(rating)).subscribeOn(Schedulers.io())
    }

    fun getChatChannels(type: String, id: Int): Single<EntityResponse<JsonObject>> {
        // This is the only channel getter here that applies throwErrorsIfExists.
        return restService.listChannelBroadcasts(type, id).throwErrorsIfExists().subscribeOn(Schedulers.io())
    }

    fun fetchFeedbackChannel(type: String, id: Int): Single<EntityResponse<JsonObject>> {
        return restService.getChannelFeedback(type, id).subscribeOn(Schedulers.io())
    }

    fun getFeedbackChannelsFiltered(type: String, id: Int, tags: List<Any>?): Single<EntityResponse<JsonObject>> {
        // Builds an AccessFeedbackRequest from id, type and tags, passing null tags through, and
        // sends it as the request body.
        return restService.sendChannelFeedback(
                AccessFeedbackRequest(id, type, tags)
        ).subscribeOn(Schedulers.io())
    }

    fun deleteEntity(type: String, id: Int): Single<ApiResult> {
        return restService.deleteEntity(type, id).subscribeOn(Schedulers.io())
    }


    //работа с каналами (каналы, посты)

    fun createChannel(request: ChannelRequest): Single<EntityResponse<JsonObject>> {
        return restService.createChannel(request).subscribeOn(Schedulers.io())
    }

    fun updateChannel(id: Int, request: ChannelRequest): Single<EntityResponse<JsonObject>> {
        return restService.updateChannel(id, request).subscribeOn(Schedulers.io())
    }

    fun deleteChannel(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.deleteChannel(id).subscribeOn(Schedulers.io())
    }

    fun getChannel(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.getChannel(id).subscribeOn(Schedulers.io())
    }

    fun getPersonalChannel(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.getPersonalChannel(id).subscribeOn(Schedulers.io())
    }

    fun getChannels(): Single<ListResponse<JsonObject>> {
        return restService.listChannels().subscribeOn(Schedulers.io())
    }

    fun createDiscussion(channel: PendingChannel): Single<EntityResponse<JsonObject>> {
        // The PendingChannel is converted with toPayload before it is sent.
        return restService.createChannelDiscussion(channel.toPayload()).subscribeOn(Schedulers.io())
    }

    fun getPosts(channelId: Int, limit: Int, offset: Int): Single<ListResponse<JsonObject>> {
        return restService.listChannelPosts(channelId, limit, offset).subscribeOn(Schedulers.io())
    }

    fun createChannelPost(id: Int, channelPost: CreateChannelPostRequest): Single<EntityResponse<JsonObject>> {
        return restService.createChannelPostItem(id, channelPost).subscribeOn(Schedulers.io())
    }

    fun editPost(postId: Int, channelPost: CreateChannelPostRequest): Single<EntityResponse<JsonObject>> {
        return restService.updatePost(postId, channelPost).subscribeOn(Schedulers.io())
    }

    fun deletePost(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.deletePost(id).subscribeOn(Schedulers.io())
    }

    fun addLikeToPost(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.likePost(id).subscribeOn(Schedulers.io())
    }

    fun createAnonymousQuestion(id: Int, question: CreateQuestionRequest): Single<EntityResponse<JsonObject>> {
        // Same endpoint as createQuestion, but sent through anonymousRestService, so no auth
        // header interceptor or token refresh is applied.
        return anonymousRestService.createChannelPost(id, question).subscribeOn(Schedulers.io())
    }

    fun createQuestion(id: Int, questionRequest: CreateQuestionRequest): Single<EntityResponse<JsonObject>> {
        return restService.createChannelPost(id, questionRequest).subscribeOn(Schedulers.io())
    }

    fun removeLikeFromPost(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.unlikePost(id).subscribeOn(Schedulers.io())
    }

    fun submitAssets(request: MediaAsset): Single<ItemIdResponse> {
        return restService.createAsset(request).subscribeOn(Schedulers.io())
    }

    fun createAsset(attach: Attach): Single<EntityResponse<JsonObject>> {
        // Wraps the Attach in an AttachmentPayload. submitAssets instead sends a MediaAsset and
        // returns an ItemIdResponse.
        return restService.createAssetImage(AttachmentPayload(attach)).subscribeOn(Schedulers.io())
    }

    fun updateAsset(id: Int, request: MediaAsset): Completable {
        return restService.updateAsset(id, request).subscribeOn(Schedulers.io())
    }

    fun getAsset(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.getAsset(id).subscribeOn(Schedulers.io())
    }

    fun getContests(): Single<ListResponse<JsonObject>> {
        return restService.listContests().subscribeOn(Schedulers.io())
    }

    fun registerForContest(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.joinContestPost(id).subscribeOn(Schedulers.io())
    }

    fun unregisterForContest(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.joinContest(id).subscribeOn(Schedulers.io())
    }

    fun getQuiz(id: Int): Single<EntityResponse<JsonObject>> {
        return restService.getQuiz(id).subscribeOn(Schedulers.io())
    }

    //Пуш уведомления

    fun getPush(pushId: Int): Single<ResultResponse> {
        return restService.getPush(pushId).subscribeOn(Schedulers.io())
    }

    fun updatePush(id: Int, request: CreateOrUpdatePushRequest): Completable {
        return restService.updatePush(id, request).subscribeOn(Schedulers.io())
    }

    fun createPush(request: CreateOrUpdatePushRequest): Single<IdResponse> {
        return restService.createPush(request).subscribeOn(Schedulers.io())
    }

    fun deletePush(id: Int): Completable {
        return restService.deletePush(id).subscribeOn(Schedulers.io())
    }


    fun getUsers(): Single<Response<ListResponse<AccessUser>>> {
        // getUsers, getAllUsers and getUsersAvailable return the raw Retrofit Response, so callers
        // see the HTTP status and must check it themselves.
        return restService.listUserAccesses().subscribeOn(Schedulers.io())
    }

    fun getAllUsers(): Single<Response<ListResponse<JsonObject>>> {
        return restService.listAllUsers().subscribeOn(Schedulers.io())
    }

    fun getUsersAvailable(): Single<Response<ListResponse<JsonObject>>> {
        // The fixed argument true is passed straight to listUsers.
        return restService.listUsers(true).subscribeOn(Schedulers.io())
    }

    fun getPollsAndQuestions(): Single<PollsAndQuizzesResponse> {
        return restService.listQuizzesAndPolls()
                .subscribeOn(Schedulers.io())
    }

    fun getPollsAndQuestionsByType(entityType: String, id: Int): Single<PollsAndQuizzesResponse> {
        // The endpoint takes a list of ids, so the single id is wrapped: id 7 is sent as [7].
        // getPolls and getPollsNew do the same.
        return restService.listQuizzesAndPollsByRelation(entityType, listOf(id))
                .subscribeOn(Schedulers.io())
    }

    fun getPolls(entityType: String, id: Int): Single<Response<PollsResponse>> {
        return restService.getPolls(entityType, listOf(id))
                .subscribeOn(Schedulers.io())
    }

    fun getPollsNew(entityType: String, id: Int): Single<GetPollInfoResponse> {
        return restService.listPolls(entityType, listOf(id))
                .subscribeOn(Schedulers.io())
    }

    fun getPollInfo(id: Int): Single<GetPollInfoResponse> {
        return restService.getPoll(id)
                .subscribeOn(Schedulers.io())
    }

    fun sendPollVote(votes: List<PollAnswer>): Single<PollErrorsResponse> {
        // All answers go out together in one MultiplePollVoteRequest, and per-answer problems come
        // back in a single PollErrorsResponse.
        return restService.votePolls(MultiplePollVoteRequest(votes))
                .subscribeOn(Schedulers.io())
    }

    //Функция добавление события в расписание
    fun addEventToSchedule(eventId: Int): Single<ApiResult> {
        // The schedule endpoints are generic over type; this passes the fixed type string "event".
        return addToMySchedule("event", eventId)
    }

    //Функция удаления события из расписания
    fun removeEventFromSchedule(eventId: Int): Single<ApiResult> {
        return removeFromMySchedule("event", eventId)
    }

    /**
     * Получаем расписание пользователя и контакты
     */

    fun getMyContacts(): Single<ListResponse<JsonObject>> {
        return restService.getMyContacts()
                .subscribeOn(Schedulers.io())
    }

    fun getMySchedule(): Single<ListResponse<JsonObject>> {
        return restService.listSchedule()
                .subscribeOn(Schedulers.io())
    }


    fun getUser(userId: Int): Single<Response<EntityResponse<AccessUser>>> {
        return restService.getUserAccess(userId).subscribeOn(Schedulers.io())
    }

    fun getUserByNumber(id: Int): Single<Response<UserProfileResponse>> {
        return restService.getUserByNumber(id)
                .subscribeOn(Schedulers.io())
    }

    fun verifyUser(user: AccessUser): Single<ApiResult> {
        // Only the user's id is sent; the other AccessUser fields are ignored.
        return restService.verifyUser(user.id)
                .subscribeOn(Schedulers.io())
    }

    fun getUserPoints(): Single<Response<TotalResponse>>{
        return restService.getUserPoints().subscribeOn(Schedulers.io())
    }

    fun submitTransactions(transactions: List<AccessTransaction>): Call<UploadTransactionsResponse> {
        // Returns an unstarted Call with no scheduler. The caller decides whether to execute it
        // synchronously or enqueue it.
        val request = UploadTransactionsRequest.fromAccessTransactions(transactions)
        return restService.checkIn(request)
    }

    fun addUserPoint(resource_id: Int, comment: String, points: Int): Single<Response<ApiResult>> {
        // The constructor takes points before comment, which is the reverse of this method's
        // parameter order, so positional edits here could swap them.
        val request = UserPointAddRequest(resource_id, points, comment)
        return restService.submitAssessment(request)
                .subscribeOn(Schedulers.io())
    }

    fun getPointsForUser(id: Int): Single<Response<ListResponse<JsonObject>>> {
        return restService.getUserTransactions(id).subscribeOn(Schedulers.io())
    }

    fun updateUserInfo(request: UserInfoRequest): Single<ApiResult> {
        return restService.updateUserInfo(request)
                .subscribeOn(Schedulers.io())
    }

    fun uploadFile(filename: String, isAvatar: Boolean): Single<ApiResult> {
        // The whole file is read into memory as Base64 bytes before the request is built, so
        // memory use grows with file size.
        val file = File(filename)
        // Содержимое файла, закодированное в Base64
        val fileContent = Single.fromCallable {
            // Runs inside fromCallable on the IO scheduler. A missing file makes FileInputStream
            // throw, and the Single fails before any request is made.
            val fis = FileInputStream(file)
            val bos = ByteArrayOutputStream()
            val b64os = Base64OutputStream(bos, Base64.DEFAULT)

            StreamUtils.copy(fis, b64os)
            fis.close()
            // Closing the Base64 stream before toByteArray flushes the last partial group and its
            // padding. For example, a 4-byte file gives 8 Base64 characters ending in ==, and the
            // final characters are written only on close.
            b64os.close()
            bos.close()

            bos.toByteArray()
        }
                .subscribeOn(Schedulers.io())
        // flatMap sends the upload only after encoding succeeds; the encoded bytes, the File and
        // isAvatar go into UserAvatarRequest.
        return fileContent.flatMap<ApiResult> {
            restService.updateAvatar(UserAvatarRequest(file, isAvatar, it)
            ).subscribeOn(Schedulers.io())
        }
    }

    fun getUserInfo(): Single<Response<UserResponse>> {
        return restService.getUserProfile()
                .subscribeOn(Schedulers.io())
    }

    fun createEvent(vm: EventWorkshopVm): Single<Response<EntityResponse<JsonObject>>> {
        return restService.createEvent(EventDto.fromViewModel(vm))
                .subscribeOn(Schedulers.io())
    }

    fun editEvent(id: Int, request: DraftDto): Single<Response<EntityResponse<JsonObject>>> {
        return restService.updateEvent(id, request)
                .subscribeOn(Schedulers.io())
    }

    fun deleteEvent(id: Int): Single<ApiResult> {
        return restService.deleteEvent(id)
                .subscribeOn(Schedulers.io())
    }

    fun createNews(vm: NewsWorkshopVm): Single<Response<EntityResponse<JsonObject>>> {
        return restService.createNewsItem(PublicationDto(vm))
                .subscribeOn(Schedulers.io())
    }

    fun editNews(id: Int, request: NewsItem): Single<Response<EntityResponse<JsonObject>>> {
        return restService.updateNews(id, request)
                .subscribeOn(Schedulers.io())
    }

    fun deleteNews(newsId: Int): Single<ApiResult> {
        return restService.deleteNews(newsId)
                .subscribeOn(Schedulers.io())
    }

    fun getMeetings(): Single<Response<ListResponse<JsonObject>>> {
        return restService.listMeetings()
                .subscribeOn(Schedulers.io())
    }

    fun editMeeting(id: Int, request: MeetingCreateRequest): Single<Response<DataResponse>> {
        return restService.updateMeeting(id, request)
                .subscribeOn(Schedulers.io())
    }

    fun createMeeting(request: MeetingCreateRequest): Single<Response<DataResponse>> {
        return restService.createMeeting(request)
                .subscribeOn(Schedulers.io())
    }

    fun changeMeetingStatus(id: Int, status: MeetingStatus): Single<Response<ApiResult>> {
        return restService.updateMeetingStatus(id, MeetingStatusRequest(status))
                .subscribeOn(Schedulers.io())
    }

    fun removeMeeting(id: Int): Single<Response<ApiResult>> {
        return restService.deleteMeeting(id)
                .subscribeOn(Schedulers.io())
    }

    fun getImages(): Single<Response<ResponseBody>> {
        // The value from ViewHelper.getNearestScale is passed as the request parameter. The images
        // client's EtagInterceptor sees both the request and its response.
        return imagesApi.getStaticImages(ViewHelper.getNearestScale()).subscribeOn(Schedulers.io())
    }

    /**
     * Has the same effect as clearCache.
     */
    fun resetCaches() {
        clearCache()
    }

    fun loadProjectInfo(): Single<Response<ConfigResponse>> {
        return projectApi.getProjectInfo().subscribeOn(Schedulers.io())
    }

    fun clearCache() {
        // Removes every stored ETag from the storage that all the ETag and locale interceptors
        // share.
        cacheManager.clearAll()
    }

    /**
     * Removes the ETag for one URL only; the key must match the full URL string used in saveEtag.
     */
    fun removeEtag(url: String) {
        cacheManager.clearEtag(url)
    }

    /**
     * Сохраняет ETag из ответа сервера для URL запроса
     */
    fun <T> saveEtag(responseRetrofit: Response<T>) {
        val rawResponse = responseRetrofit.raw()
        val url = rawResponse.request().url()
        val etag = rawResponse.headers().get("ETag")
        // A missing or blank ETag header leaves any earlier value for that URL in place.
        if (!etag.isNullOrBlank()) {
            cacheManager.saveEtag(url.toString(), etag)
        }
    }

    fun fetchUrl(url: String): Single<ResponseBody> {
        // Builds a new client and Retrofit instance on every call, using the authenticated chain
        // with token refresh and HEADERS logging.
        return createRetrofit(createClientBuilder().build())
                .create(MainApi::class.java)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Stored under the preference key PREF_DEVICE_REGISTERED with a default of false; renaming the
     * key would lose values already saved.
     */
    var isDeviceRegistered: Boolean
        get() = getBool("PREF_DEVICE_REGISTERED", false)
        set(registered) = put("PREF_DEVICE_REGISTERED", registered)

    /**
     * Returns an unstarted Call and does not update isDeviceRegistered or isPushTokenSent; only
     * registerDeviceToken sets those flags.
     */
    fun registerDevice(info: DeviceInfo): Call<Void> {
        return deviceApi.registerDevice(info)
    }

    fun registerDeviceToken(token: String) {
        // The token is stored before the request, so pushToken holds the new value even if
        // registration fails.
        pushToken = token
        val androidId = AppUtils.INSTANCE.getAndroidId()
        val info = DeviceInfo.create(appContext, androidId, token)
        // enqueue sends the request asynchronously, and this method returns before the response
        // arrives.
        deviceApi.registerDevice(info).enqueue(object : Callback<Void> {
            override fun onResponse(
                call: Call<Void>,
                response: Response<Void>
            ) {
                // isSuccessful covers HTTP 2xx only. Any other status leaves both flags unchanged
                // and logs nothing.
                if (response.isSuccessful) {
                    isPushTokenSent = true
                    isDeviceRegistered = true
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Network or conversion failures are only logged; both flags keep their previous
                // values.
                Timber.e(t)
            }
        })
    }

    var isPushTokenSent: Boolean
        get() = getBool("push_token_sent", false)
        set(sent) = put("push_token_sent", sent)

    /**
     * Reads through prefs directly with an empty-string default, so a token that was never stored
     * comes back as "".
     */
    var pushToken: String
        get() = prefs.getStringOrDefault("push_token", "")
        set(value) = put("push_token", value)

    fun refreshTokenIfNeeded(): Boolean {
        val refreshToken = userSession.refreshToken
        // A blank refresh token returns false without any network call.
        if (refreshToken.isBlank()) {
            return false
        }

        return try {
            // execute blocks the calling thread, so this must not run on the Android main thread.
            val response = authService.refreshToken(RefreshTokenRequest(refreshToken))
                    .execute()
            // body()!! throws when the body is null, and the catch below turns that into false. A
            // body carrying an error still goes through handleLoginResult, which clears the
            // session.
            handleLoginResult(response.body()!!)
            // Returns true only when the response holds both authorization and user; a body that
            // has only tokens still returns false, even though handleLoginResult has already
            // stored them.
            response.body()?.authorization != null && response.body()?.user != null
        } catch (e: Exception) {
            // Every exception, whether from network I/O, a null body or a !! inside
            // handleLoginResult, ends up as false.
            false
        }
    }

    fun requestCode(phone: String): Single<RequestCodeAnswer> {
        return authService.getUserCode(phone).subscribeOn(Schedulers.io())
    }

    fun getTotalPoints(): Single<Response<PointsResponse>> = restService.getUserPointsTotal().subscribeOn(Schedulers.io())

    fun getEventsInfo(): Single<Response<PollStreams>> {
        return restService.getStreamsInfo().subscribeOn(Schedulers.io())
    }

    fun getEventStats(id: Int): Single<Response<CountsResponse>> {
        return restService.getFireLabelInfo(id).subscribeOn(Schedulers.io())
    }

    fun getEventStatsById(id: Int): Single<Response<biz.i20.alridor.broadcast.model.StatusResponse>> {
        return restService.getEventStatus(id).subscribeOn(Schedulers.io())
    }

    fun getMagicLink(email: String): Single<Response<ApiResult>> = restService.requestMagicLink(email).subscribeOn(Schedulers.io())

    fun handleLoginResult(result: AuthResponse) {
        // A non-null error clears the whole user session, and no tokens are written.
        if (result.error != null) {
            userSession.clear()
        } else {
            val user = result.user
            val session = appInstance.settings
            // Both !! operators throw if the server omits the token fields; in
            // refreshTokenIfNeeded that exception is caught and reported as false.
            session.setAccessToken(result.authorizationHeader!!)
            session.setRefreshToken(result.refreshToken!!)
            if (user != null) {
                // The old unique number is read before updateUserInfo overwrites it, so the
                // comparison is with the previous user.
                val oldId = userSession.uniqueNumber
                val newId = user.id
                userSession.updateUserInfo(user)
                appInstance.storage.saveSession(result.protobrain)
                // For example, old id 12 and new id 15 notify schedule sync with 15, while logging
                // in again as 12 notifies nothing.
                clearIfVersionChanged(oldId, newId)
            }
        }
    }

    fun login(request: LoginRequest): Single<AuthResponse> {
        // Passes the fixed argument "login" to the auth endpoint. mapErrorsToNetworkException
        // unwraps the Retrofit Response to its body type through NetworkExtensionsKt.
        return authService.authorize(request, "login").mapErrorsToNetworkException().subscribeOn(Schedulers.io())
    }

    fun authorize(request: LoginRequest): Single<AuthResponse> {
        return authService.authorizeForced(request).mapErrorsToNetworkException().subscribeOn(Schedulers.io())
    }

    fun registerUser(request: LoginRequest): Single<Response<AuthResponse>> {
        // Unlike login and authorize, this keeps the raw Response, so the caller checks the status
        // and body itself.
        return authService.authorizeDefault(request).subscribeOn(Schedulers.io())
    }

    fun sendCodeToEmail(email: String): Single<SendCodeToEmailResponse> {
        // The RxUtilsKt error check runs on the response before it reaches subscribers.
        return restService.requestMailCode(email)
                .throwErrorsIfExists()
                .subscribeOn(Schedulers.io())
    }

    /**
     * This has no subscribeOn, so the exchange runs on whatever thread subscribes, and the caller
     * must move it off the main thread.
     */
    fun getOAuthToken(url: String, clientId: String, clientSecret: String, code: String, grantType: String): Single<Response<AuthToken>> = authService.exchangeToken(url, clientId, clientSecret, code, grantType)

    fun getActiveBroadcasts(): Single<Response<ActiveBroadcastsResponse>> = restService.listBroadcasts().subscribeOn(Schedulers.io())

    fun getActiveEvents(id: Int): Single<Response<EventsResponse>> = restService.listActiveEvents(id).subscribeOn(Schedulers.io())

    /**
     * The relation type is fixed to "user", so id is always treated as a user id.
     */
    fun getDiscussions(id: Int): Single<Response<ThreadResponse>> = restService.getCompanionDiscussion("user", id).subscribeOn(Schedulers.io())

    fun getBanners(): Single<Response<BannersResponse>> = restService.getBanners().subscribeOn(Schedulers.io())

    fun clickOnBanner(bannerId: Int): Single<Response<LinkData>> = restService.clickBanner(BannerClickRequest(bannerId)).subscribeOn(Schedulers.io())

    /**
     * Wraps fireId and fireType in a FireSessionRecord sent as the body, with tagType passed as a
     * separate argument.
     */
    fun tagTapped(tagType: String, fireId: Int, fireType: Long): Single<Response<ApiResult>> = restService.tapFireLabel(tagType, FireAchievements.FireSessionRecord(fireId, fireType)).subscribeOn(Schedulers.io())

    fun sendCreateDiscussion(requestBody: DiscussionRequest): Single<Response<DiscussionResponse>> = restService.createDiscussion(requestBody).subscribeOn(Schedulers.io())

    /**
     * The companion is an AppInstanceCache built from the constructor reference. Its helpers are
     * private extension wrappers so the call chains above can use them in fluent style.
     */
    companion object : AppInstanceCache<ZalveroApiManager>(::ZalveroApiManager) {
        // Delegates to RxUtilsKt; only Singles whose type extends ResponseWrapper can use it.
        private fun <T : ResponseWrapper> Single<T>.throwErrorsIfExists(): Single<T> = RxUtilsKt.throwErrorsIfExists(this)

        // Delegates to NetworkExtensionsKt; it takes a Single of Response<T> and returns a Single
        // of T, where T extends ApiResult.
        private fun <T : ApiResult> Single<Response<T>>.mapErrorsToNetworkException(): Single<T> = NetworkExtensionsKt.mapErrorsToNetworkException(this)

        private fun clearIfVersionChanged(oldId: Int, newId: Int) {
            // Compares user ids; schedule sync is told about the new user only when the id
            // actually changed.
            if (oldId != newId) {
                ScheduleSync.factory.current.onUserChanged(newId)
            }
        }

    }
}
