/*
 * Declares the app's main REST calls as one Retrofit service, grouped by area: generic entities
 * and assets, channels and posts, events, polls and quizzes, contests, news, users and points,
 * favorites, banners, meetings, schedule, pushes and ratings. Paths are relative to the base URL
 * the Retrofit instance was built with, except where @Url supplies the address. Most calls return
 * an RxJava Single that sends on subscribe. A Single<Response<...>> emits for any HTTP answer, so
 * callers must check isSuccessful, while a plain Single fails on a non-2xx status. Many bodies
 * stay as Gson JsonObject for callers to parse.
 */
package biz.i20.alridor.api

import biz.i20.alridor.event.mode.PollStreams
import biz.i20.alridor.api.dto.request.AttachmentPayload
import biz.i20.alridor.api.dto.request.CreateDiscussionChannelRequest
import biz.i20.alridor.api.dto.request.CreateQuestionRequest
import biz.i20.alridor.api.dto.request.DiscussionRequest
import biz.i20.alridor.api.dto.request.MediaAsset
import biz.i20.alridor.api.dto.request.MultiplePollVoteRequest
import biz.i20.alridor.api.dto.request.RatingRequest
import biz.i20.alridor.channelpost.request.CreateChannelPostRequest
import biz.i20.alridor.broadcast.model.ActiveBroadcastsResponse
import biz.i20.alridor.broadcast.model.BannersResponse
import biz.i20.alridor.broadcast.model.CountsResponse
import biz.i20.alridor.broadcast.model.DiscussionResponse
import biz.i20.alridor.broadcast.model.EventsResponse
import biz.i20.alridor.broadcast.model.IdResponse
import biz.i20.alridor.broadcast.model.ItemIdResponse
import biz.i20.alridor.broadcast.model.PointsResponse
import biz.i20.alridor.broadcast.model.GetPollInfoResponse
import biz.i20.alridor.broadcast.model.PollsAndQuizzesResponse
import biz.i20.alridor.broadcast.model.PollsResponse
import biz.i20.alridor.broadcast.model.RatingSummary
import biz.i20.alridor.broadcast.model.ResultResponse
import biz.i20.alridor.broadcast.model.StatusResponse
import biz.i20.alridor.broadcast.model.ThreadResponse
import biz.i20.alridor.channel.request.ChannelRequest
import biz.i20.alridor.bookmark.StatusResponse as FavoriteStatus
import biz.i20.alridor.push.model.CreateOrUpdatePushRequest
import biz.i20.alridor.session.FireAchievements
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
import biz.i20.alridor.network.SendCodeToEmailResponse
import biz.i20.alridor.network.TotalResponse
import biz.i20.alridor.network.UploadTransactionsResponse
import biz.i20.alridor.network.UserProfileResponse
import biz.i20.alridor.ng.engine.component.access.AccessUser
import biz.i20.alridor.ng.engine.component.access.EntityResponse
import biz.i20.alridor.video.data.auth.comment.CommentRequest
import biz.i20.alridor.video.data.auth.comment.CommentDeleteRequest
import biz.i20.alridor.video.data.content.LinkData
import biz.i20.alridor.video.data.tracking.BannerClickRequest
import app.user.model.ApiResult
import app.user.model.UserResponse

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MainApi
{

    // Reads one asset by id; the payload stays as a Gson JsonObject inside EntityResponse for the
    // caller to parse.
    @GET("assets/{asset_id}")
    fun getAsset(
            @Path("asset_id") assetId: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // Creation is parsed as ItemIdResponse rather than as the full asset that getAsset returns.
    @POST("assets")
    fun createAsset(
            @Body request: MediaAsset
    ): Single<ItemIdResponse>


    // Returns io.reactivex.Completable rather than Single, so callers get no response body from this update.
    @PUT("assets/{asset_id}")
    fun updateAsset(
            @Path("asset_id") assetId: Int,
            @Body request: MediaAsset
    ): io.reactivex.Completable




    // @Url takes the whole target: a relative value resolves against the base URL and an absolute
    // one replaces it. The body is parsed straight into a JsonObject with no EntityResponse
    // wrapper.
    @GET
    fun getContentByPath(
        @Url path: String
    ): Single<com.google.gson.JsonObject>

    // Both segments come from the caller and are percent-encoded, so a type containing a slash
    // becomes %2F instead of an extra segment. Unlike the create, update and delete calls below,
    // this path has no entities/ prefix.
    @GET("{type}/{id}")
    fun getEntity(
            @Path("type") type: String,
            @Path("id") id: Long
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // The JsonObject body is serialized as given, so its field names and shape are up to the
    // caller; the type segment picks the collection under entities/.
    @POST("entities/{type}")
    fun createEntity(
            @Path("type") type: String,
            @Body json: com.google.gson.JsonObject
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // Takes an Int id, so only ids up to 2147483647 fit, while getEntity accepts a Long.
    @DELETE("entities/{type}/{id}")
    fun deleteEntity(
            @Path("type") type: String,
            @Path("id") id: Int
    ): Single<ApiResult>


    // Sends the whole JsonObject as the PUT body to the same entities/{type}/{id} path that
    // deleteEntity uses; the updated entity comes back in EntityResponse.
    @PUT("entities/{type}/{id}")
    fun updateEntity(
            @Path("type") type: String,
            @Path("id") id: Int,
            @Body json: com.google.gson.JsonObject
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    @POST("entities/{entityType}/{id}/like")
    fun likeEntity(
        @Path("entityType") entityType: String,
        @Path("id") id: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // Shares its path with likeEntity; the verb alone decides whether the like is added (POST) or
    // removed (DELETE).
    @DELETE("entities/{entityType}/{id}/like")
    fun unlikeEntity(
        @Path("entityType") entityType: String,
        @Path("id") id: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // Posts to the fixed entities/assetImage path, the same route createEntity builds for type
    // assetImage, but with a typed AttachmentPayload body instead of raw JSON.
    @POST("entities/assetImage")
    fun createAssetImage(
            @Body request: AttachmentPayload
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    @POST("content/{type}/{id}/comments")
    fun addComment(
            @Path("type") type: String,
            @Path("id") id: Int,
            @Body commentAdd: CommentRequest
    ): Single<CommentDeleteRequest>

    // Reads comments for the same type and id pair that addComment posts to, returned as an
    // unwrapped JsonObject.
    @GET("content/{type}/{id}/comments")
    fun getComments(
            @Path("type") type: String,
            @Path("id") id: Int
    ): Single<com.google.gson.JsonObject>

    // START CHANNEL::ROOM API ================

    @GET("channel/personal")
    fun getPersonalChannel(
            @Query("companion") companionId: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    @GET("channel/{id}")
    fun getChannel(
            @Path("id") channelId: Int,
    ): Single<EntityResponse<com.google.gson.JsonObject>>



    // Channel discussions have their own creation path and request type, separate from
    // createChannel.
    @POST("channel/discussion")
    fun createChannelDiscussion(
            @Body request: CreateDiscussionChannelRequest
    ): Single<EntityResponse<com.google.gson.JsonObject>>



    // The target is given as query values, e.g. type=event and identifier=12 become
    // channel/broadcasts?type=event&identifier=12.
    @GET("channel/broadcasts")
    fun listChannelBroadcasts(
            @Query("type") type:String,
            @Query("identifier") id: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>



    // createChannel and updateChannel share ChannelRequest as the body; update adds the channel id
    // to the path.
    @POST("channel")
    fun createChannel(
            @Body  request: ChannelRequest
    ): Single<EntityResponse<com.google.gson.JsonObject>>



    @PUT("channel/{id}")
    fun updateChannel(
            @Path("id") id: Int,
            @Body request: ChannelRequest
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // Deletion answers with an EntityResponse here, not the ApiResult that deleteEntity returns.
    @DELETE("channel/{id}")
    fun deleteChannel(
            @Path("id") id: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // Limit and offset are fixed in the path at 1000 and 0, so this call always requests the same
    // first page of up to 1000 channels. Unlike listChannelPosts, it cannot page.
    @GET("channel/list?limit=1000&offset=0")
    fun listChannels(
    ): Single<ListResponse<com.google.gson.JsonObject>>



    // Uses the same type and identifier query pair as listChannelBroadcasts; sendChannelFeedback
    // posts to this same path.
    @GET("channel/feedback")
    fun getChannelFeedback(
            @Query("type") entityType:String,
            @Query("identifier") entityId: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    @POST("channel/feedback")
    fun sendChannelFeedback(
            @Body request: AccessFeedbackRequest
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // Paging is left to the caller: limit is the page size and offset the count skipped, e.g.
    // limit=20 with offset=40 asks for the third page.
    @GET("channel/{id}/post/list")
    fun listChannelPosts(
            @Path("id") channelId:Int,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Single<ListResponse<com.google.gson.JsonObject>>


    // END CHANNEL::ROOM API ================

    // START QUIZ AND POST API ================




    @POST("channel/{channelId}/post")
    fun createChannelPost(
            @Path("channelId") channelId:Int,
            @Body questionBody: CreateQuestionRequest
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // Uses the same endpoint as createChannelPost; only the body differs, a
    // CreateChannelPostRequest instead of a CreateQuestionRequest.
    @POST("channel/{channelId}/post")
    fun createChannelPostItem(
            @Path("channelId") channelId:Int,
            @Body channelPost: CreateChannelPostRequest
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // Edits address the post directly by id, without the channel, and reuse the creation body
    // type.
    @PUT("post/{postId}")
    fun updatePost(@Path("postId") postId: Int, @Body channelPost: CreateChannelPostRequest)
            : Single<EntityResponse<com.google.gson.JsonObject>>


    @POST("post/{postId}/like")
    fun likePost(@Path("postId") postId: Int) : Single<EntityResponse<com.google.gson.JsonObject>>

    // Shares its path with likePost; DELETE removes the like that POST adds.
    @DELETE("post/{postId}/like")
    fun unlikePost(@Path("postId") postId: Int) : Single<EntityResponse<com.google.gson.JsonObject>>

    // Deletes on post/{postId} itself, the same path updatePost writes to.
    @DELETE("post/{postId}")
    fun deletePost(@Path("postId") postId: Int) : Single<EntityResponse<com.google.gson.JsonObject>>

    // EVENT





    @DELETE("events/{id}")
    fun deleteEvent(
            @Path("id") id: Int
    ): Single<ApiResult>

    // Group ids are Long, as in getEntity and getEvent.
    @GET("groups/{id}")
    fun getGroup(
            @Path("id") id: Long
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // Sends the same kind of request as getContentByPath: a GET to the caller's URL, parsed as a
    // JsonObject.
    @GET
    fun getRawPath(@Url path: String) : Single<com.google.gson.JsonObject>

    // @Streaming stops Retrofit from buffering the body, so the Single emits once headers arrive.
    // The caller then reads the ResponseBody as a stream and must close it.
    @GET
    @Streaming
    fun downloadFile(@Url url: String) : Single<ResponseBody>


    // Reads by a Long id, while deleteEvent and updateEvent take an Int.
    @GET("events/{id}")
    fun getEvent(
            @Path("id") id: Long,
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // Creation posts an EventDto, while updateEvent puts a DraftDto to events/{id}; both return
    // the same wrapped entity type.
    @POST("events")
    fun createEvent(
        @Body request: EventDto
    ) : Single<Response<EntityResponse<com.google.gson.JsonObject>>>

    @PUT("events/{id}")
    fun updateEvent(
        @Path("id") id: Int,
        @Body request: DraftDto
    ) : Single<Response<EntityResponse<com.google.gson.JsonObject>>>


    // Despite its name it reads the polls related to an entity, as getPolls does.
    @GET("polls")
    fun createPoll(
        @Query("relationship[type]") relationshipType: String,
        @Query("relationship[identifiers][]") relationId: List<Int>
    ) : Single<Response<PollsResponse>>

    // Runs the same query as getPolls, parsed into GetPollInfoResponse. Each list element becomes
    // its own relationship[identifiers][] parameter, e.g. [5, 9] sends it twice; an empty list
    // sends none.
    @GET("polls")
    fun listPolls(
        @Query("relationship[type]") relationshipType: String,
        @Query("relationship[identifiers][]") relationId: List<Int>
    ) : Single<GetPollInfoResponse>

    @GET("polls")
    fun getPolls(
        @Query("relationship[type]") relationshipType: String,
        @Query("relationship[identifiers][]") relationId: List<Int>
    ) : Single<Response<PollsResponse>>


    // All chosen answers go in one MultiplePollVoteRequest body; the reply is parsed as
    // PollErrorsResponse.
    @POST("polls/votes")
    fun votePolls(
        @Body choices:MultiplePollVoteRequest
    ) : Single<PollErrorsResponse>



    // Reads a single poll by id, parsed into the same GetPollInfoResponse type that listPolls
    // uses.
    @GET("polls/{id}")
    fun getPoll(
        @Path("id") id: Int
    ) : Single<GetPollInfoResponse>





    @POST("discussion")
    fun createDiscussion(
            @Body requestBody: DiscussionRequest,
    ): Single<Response<DiscussionResponse>>




    // Looks up the discussion by companion type and id, sent as companion[type] and companion[id]
    // query values rather than path segments.
    @GET("discussion/companion")
    fun getCompanionDiscussion(
            @Query("companion[type]") companionType: String,
            @Query("companion[id]") relationId: Int,
    ): Single<Response<ThreadResponse>>


    @GET("quizzes/{id}")
    fun getQuiz(
            @Path("id") id: Int,
    ): Single<EntityResponse<com.google.gson.JsonObject>>



    // CONTEST API ================

    @GET("contest/list")
    fun listContests(
    ): Single<ListResponse<com.google.gson.JsonObject>>


    // This POST and the DELETE in joinContest target the same contest/{id}/register path; only the
    // verb differs.
    @POST("contest/{id}/register")
    fun joinContestPost(
            @Path("id") contestId: Int,
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    @DELETE("contest/{id}/register")
    fun joinContest(
            @Path("id") contestId: Int,
    ): Single<EntityResponse<com.google.gson.JsonObject>>

    // CONTEST API ENDS================

    // NEWS API ================

    @POST("entities/news")
    fun createNewsItem(
            @Body request: PublicationDto,
    ): Single<Response<EntityResponse<com.google.gson.JsonObject>>>



    // Deletion returns a bare ApiResult, while updateNews returns the entity. Update takes a
    // NewsItem, and creation takes a PublicationDto.
    @DELETE("entities/news/{newsId}")
    fun deleteNews(
            @Path("newsId") newsId: Int,
    ): Single<ApiResult>

    @PUT("entities/news/{newsId}")
    fun updateNews(
            @Path("newsId") newsId: Int,
            @Body request: NewsItem,
    ): Single<Response<EntityResponse<com.google.gson.JsonObject>>>




    // NEWS ENDS ================

    // START VERIFY USER

    @POST("user/{userId}/verify")
    fun verifyUser(
            @Path("userId") userId: Int
    ): Single<ApiResult>

    // END VERIFY USER


    // START USER ACCESS

    @GET("user/{userId}")
    fun getUserAccess(
            @Path("userId") userId: Int
    ): Single<Response<EntityResponse<AccessUser>>>

    // listUserAccesses, listAllUsers and listUsers all GET user/list. They differ in how items are
    // parsed, as AccessUser or raw JsonObject, and in the authorized filter.
    @GET("user/list")
    fun listUserAccesses(
    ): Single<Response<ListResponse<AccessUser>>>

    // This GET and the PUT in updateUserInfo share user/info; the read is parsed as UserResponse.
    @GET("user/info")
    fun getUserProfile(
    ): Single<Response<UserResponse>>

    @GET("user/list")
    fun listAllUsers(
    ): Single<Response<ListResponse<com.google.gson.JsonObject>>>


    // authorizedOnly is non-null, so the parameter is always sent, as authorized=true or
    // authorized=false.
    @GET("user/list")
    fun listUsers(
        @Query("authorized") authorizedOnly: Boolean
    ): Single<Response<ListResponse<com.google.gson.JsonObject>>>

    @PUT("user/info")
    fun updateUserInfo(
            @Body request: UserInfoRequest
    ): Single<ApiResult>

    @PUT("user/avatar")
    fun updateAvatar(
            @Body body: UserAvatarRequest
    ): Single<ApiResult>

    // END USER ACCESS



    // START ASSESSMENT

    @GET("user/assessment/mutual")
    fun listMutualAssessments(
    ): Single<ListResponse<com.google.gson.JsonObject>>



    @POST("user/assessment")
    fun submitAssessment(
            @Body request: UserPointAddRequest
    ): Single<Response<ApiResult>>

    // END ASSESSMENT

    // START ENTITY FEED

    @GET("entities/{entityType}/list")
    fun listEntities(
            @Path("entityType") type: String,
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?
    ): Single<ListDataResponse<com.google.gson.JsonObject>>

    // END ENTITY FEED





    // END QUIZ AND POST API ================

    // START ENTITY FAVORITE

    @GET("entities/{entityType}/{id}/favorite")
    fun getFavoriteStatus(
            @Path("entityType") entityType: String,
            @Path("id") id: Int,
    ): Single<EntityResponse<FavoriteStatus>>


    // Adding and removing a favorite use POST and DELETE on the same path that getFavoriteStatus
    // reads.
    @POST("entities/{entityType}/{id}/favorite")
    fun addFavorite(
            @Path("entityType") entityType: String,
            @Path("id") id: Int
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    @DELETE("entities/{entityType}/{id}/favorite")
    fun removeFavorite(
            @Path("entityType") entityType: String,
            @Path("id") id: Int,
    ): Single<EntityResponse<com.google.gson.JsonObject>>


    // END ENTITY FAVORITE


    // START GAMIFICATION API

    @POST("labels/{type}")
    fun tapFireLabel(
        @Path("type") type: String,
        @Body fireTagTappedRequest: FireAchievements.FireSessionRecord
    ) : Single<Response<ApiResult>>


    // The user id goes in the path; transactions come back as raw JsonObject items.
    @GET("userpoints/transactions/{userId}")
    fun getUserTransactions(
        @Path("userId") userId: Int,
    ): Single<Response<ListResponse<com.google.gson.JsonObject>>>


    // Reads userpoints/total into PointsResponse, while getUserPoints reads user/points into
    // TotalResponse; the two are separate endpoints.
    @GET("userpoints/total")
    fun getUserPointsTotal(
    ): Single<Response<PointsResponse>>


    @GET("user/points")
    fun getUserPoints(
    ): Single<Response<TotalResponse>>

    // The event id fills the path segment before fire; counts are parsed as CountsResponse.
    @GET("labels/info/{eventId}/fire")
    fun getFireLabelInfo(
        @Path("eventId") id: Int,
    ): Single<Response<CountsResponse>>

    // END GAMIFICATION API


    // START BANNER API

    @GET("banners")
    fun getBanners(
    ): Single<Response<BannersResponse>>

    // Reports the click and parses the reply as LinkData.
    @POST("banners/click")
    fun clickBanner(
            @Body request: BannerClickRequest
    ): Single<Response<LinkData>>


    // END BANNER API

    // START AUTH API

    @GET("magic-link")
    fun requestMagicLink(
            @Query("email") email: String
    ): Single<Response<ApiResult>>

    // The address travels in the query string of a GET, not in a body.
    @GET("user/mail_code")
    fun requestMailCode(
            @Query("email") email: String
    ): Single<SendCodeToEmailResponse>

    // END AUTH API

    // START MEETING API

    @GET("meeting/list")
    fun listMeetings(
    ): Single<Response<ListResponse<com.google.gson.JsonObject>>>

    // createMeeting and updateMeeting send the same MeetingCreateRequest; update adds the meeting
    // id to the path.
    @POST("meeting")
    fun createMeeting(
            @Body request: MeetingCreateRequest
    ): Single<Response<DataResponse>>

    @PUT("meeting/{meetingId}")
    fun updateMeeting(
            @Path("meetingId") meetingId: Int,
            @Body request: MeetingCreateRequest
    ): Single<Response<DataResponse>>

    @DELETE("meeting/{meetingId}")
    fun deleteMeeting(
            @Path("meetingId") meetingId: Int,
    ): Single<Response<ApiResult>>

    // Status changes go to a separate status sub-path with their own MeetingStatusRequest body.
    @PUT("meeting/{meetingId}/status")
    fun updateMeetingStatus(
            @Path("meetingId") meetingId: Int,
            @Body request: MeetingStatusRequest
    ): Single<Response<ApiResult>>


    // END MEETING API

    // START BROADCAST API

    @GET("broadcast/list")
    fun listBroadcasts(
    ): Single<Response<ActiveBroadcastsResponse>>

    // END BROADCAST API

    // START EVENT API

    @GET("content/events/active")
    fun listActiveEvents(
            @Query("previousEventId") previousEventId: Int
    ): Single<Response<EventsResponse>>

    @GET("content/events/{eventId}/status")
    fun getEventStatus(
            @Path("eventId") eventId: Int
    ): Single<Response<StatusResponse>>
    // END EVENT API

    // START MEDIA BOX API
    @GET("content/streams/info")
    fun getStreamsInfo(): Single<Response<PollStreams>>
    // END MEDIA BOX API

    // START MY SCHEDULE
    @GET("my-schedule/list")
    fun listSchedule(): Single<ListResponse<com.google.gson.JsonObject>>

    @GET("my-contacts/list")
    fun getMyContacts(): Single<ListResponse<com.google.gson.JsonObject>>

    // Adding uses POST and deleteSchedule uses DELETE on the same my-schedule/{type}/{id} path.
    @POST("my-schedule/{type}/{id}")
    fun addToSchedule(
            @Path("type") type:String,
            @Path("id") id:Int
    ): Single<ApiResult>

    @DELETE("my-schedule/{type}/{id}")
    fun deleteSchedule(
            @Path("type") type:String,
            @Path("id") id:Int
    ): Single<ApiResult>
    // END MY SCHEDULE

    // START PUSH NOTIFICATIONS
    @GET("pushes/{push_id}")
    fun getPush(
            @Path("push_id") pushId: Int
    ): Single<ResultResponse>

    // Creation is parsed as IdResponse, while the update and delete calls below return no body.
    @POST("pushes")
    fun createPush(
            @Body request: CreateOrUpdatePushRequest
    ): Single<IdResponse>

    // As a Completable, this completes on a 2xx status and errors on any other, discarding the
    // body; deletePush behaves the same way.
    @PUT("pushes/{push_id}")
    fun updatePush(
            @Path("push_id") pushId: Int,
            @Body request: CreateOrUpdatePushRequest
    ): io.reactivex.Completable

    @DELETE("pushes/{push_id}")
    fun deletePush(
            @Path("push_id") pushId: Int
    ): io.reactivex.Completable
    // END PUSH NOTIFICATIONS

    // START RATING
    @GET("rating/{type}/{id}")
    fun getRating(
        @Path("type") type: String,
        @Path("id") id: Long
    ): Single<Response<RatingSummary>>

    // Posting a rating returns the same RatingSummary type that getRating reads, with the type and
    // Long id kept in the path.
    @POST("rating/{type}/{id}")
    fun submitRating(
        @Path("type") type: String,
        @Path("id") id: Long,
        @Body ratingBody: RatingRequest
    ): Single<Response<RatingSummary>>
    // END RATING

    // START CHECKIN API
    @PUT("user/checkin")
    fun checkIn(
            @Body uploadTransactionsRequest: UploadTransactionsRequest
    ): Call<UploadTransactionsResponse>
    // END CHECKIN API

    @GET("user/by-number")
    fun getUserByNumber(@Query("number") number: Int): Single<Response<UserProfileResponse>>

    @GET("quizzes-and-polls")
    fun listQuizzesAndPolls(
    ): Single<PollsAndQuizzesResponse>

    // Uses the same path as listQuizzesAndPolls, narrowed by relationship type and repeated
    // identifier parameters in the style of getPolls.
    @GET("quizzes-and-polls")
    fun listQuizzesAndPollsByRelation(
        @Query("relationship[type]") relationshipType: String,
        @Query("relationship[identifiers][]") relationId: List<Int>
    ): Single<PollsAndQuizzesResponse>
}
