/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Single that emits one
 * parsed response or an error. The two Vimeo calls use absolute URLs, so they ignore the
 * configured base URL. fetchPlaylistVideos takes its whole URL at call time, and every other call
 * is relative to the base URL. Paged lists take limit and offset query values, and acts are
 * addressed by integer id except the hash lookup, which takes a string alias.
 */
package biz.i20.fire_android.api

import biz.i20.fire_android.api.request.ActEventRequest
import biz.i20.fire_android.api.request.ImportActRequest
import biz.i20.fire_android.apikey.ItemsResponse
import biz.i20.fire_android.base.network.ShareUrlResponse
import biz.i20.fire_android.feed.model.FeedPage
import biz.i20.fire_android.model.ActBundle
import biz.i20.fire_android.model.ActComment
import biz.i20.fire_android.network.response.FullActInfo
import biz.i20.fire_android.model.FieldInfo
import biz.i20.fire_android.model.FileResponse
import biz.i20.fire_android.model.StatusResponse
import biz.i20.fire_android.network.response.FiregramInfo
import biz.i20.fire_android.model.StreamItem
import biz.i20.fire_android.model.UserResponse
import biz.i20.fire_android.model.VideoRef
import biz.i20.fire_android.network.response.VimeoVideoConfigResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FireApi {
    /**
     * Absolute URL: Retrofit sends this to the Vimeo player host whatever base URL the client has,
     * putting videoId into the path.
     */
    @GET("https://player.vimeo.com/video/{video_id}/config")
    fun fetchVimeoConfig(@Path("video_id") videoId: String): Single<VimeoVideoConfigResponse>
    @GET("https://vimeo.com/api/oembed.json")
    fun fetchOembed(@Query("url")url: String): Single<VideoRef>

    /**
     * One page of emoji definitions, selected by limit and offset.
     */
    @GET("fire/emoji/list")
    fun fetchEmojiList(@Query("limit") limit: Int, @Query("offset")offset: Int): Single<ItemsResponse<FieldInfo>>

    @GET("fire/broadcast/active")
    fun fetchActiveBroadcast(): Single<StreamItem>

    @GET("act/{id}")
    fun fetchAct(@Path("id") actId: Int): Single<StreamItem>

    @GET("act/{id}/expanded")
    fun fetchExpandedAct(@Path("id") actId: Int): Single<FullActInfo>
    @PUT("act/import")
    fun importAct(@Body request: ImportActRequest): Single<ActBundle>
    @GET("fire/stream_file/{stream_id}")
    fun fetchStreamFile(@Path("stream_id") streamId: Int): Single<FileResponse>

    @PUT("fire/label/{id}")
    fun updateLabel(@Path("id") labelId: Int, @Body actEventRequest: ActEventRequest): Single<ActComment>

    @GET("digest/dynamic/fire-bar-chart/act/{act_id}")
    fun fetchBarChart(@Path("act_id") actId: Int, @Query("count_of_pieces") countOfPieces: Int): Single<FiregramInfo>

    /**
     * Same endpoint as fetchBarChart, with started and finished bounds in seconds added to the
     * query.
     */
    @GET("digest/dynamic/fire-bar-chart/act/{act_id}")
    fun fetchBarChartRange(@Path("act_id") actId: Int, @Query("count_of_pieces") countOfPieces: Int,
                           @Query("started") startSeconds: Int, @Query("finished") endSeconds: Int): Single<FiregramInfo>

    /**
     * The parameter named actId fills the alias segment and is a string, unlike the integer act
     * ids elsewhere.
     */
    @GET("hash/act/{alias}/{base_personal_hash}")
    fun fetchActHash(
            @Path("alias") actId: String,
            @Path("base_personal_hash") hash: String): Single<ShareUrlResponse>

    /**
     * A POST with no request body; only the act id in the path identifies the view.
     */
    @POST("fire/act/{id}/view")
    fun fetchActView(
            @Path("id") actId: Int,
    ):  Single<StatusResponse>

    /**
     * All three lists share the query name dynamic_properties[], so Retrofit sends every element
     * as a repeated parameter under that name, in parameter order. The argument named actId is the
     * playlist id.
     */
    @GET("fire/playlist/{playlist_id}/item/list")
    fun fetchPlaylistItems(
        @Path("playlist_id") actId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("dynamic_properties[]") props:List<String>,
        @Query("dynamic_properties[]")  sceneFiresCount: List<String>,
        @Query("dynamic_properties[]") sceneFireAuthorsCount: List<String>,
    ): Single<FeedPage>

    @GET
    fun fetchPlaylistVideos(
            @Url playListUrl: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("dynamic_properties[]") props: List<String>,
            @Query("dynamic_properties[]")  sceneFiresCount: List<String>,
            @Query("dynamic_properties[]") sceneFireAuthorsCount: List<String>
    ): Single<FeedPage>

    @GET("person/{id}")
    fun fetchPerson(
            @Path("id") userId: Int
    ): Single<UserResponse>
}
