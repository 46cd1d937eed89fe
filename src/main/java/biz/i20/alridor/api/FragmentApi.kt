/*
 * Declares Retrofit calls for video fragments, streams and dossiers: paged listings, creating,
 * editing, deleting and liking fragments, tag and profile lookups, and fire events. Paths resolve
 * against the service's base URL, except getViewerAuth, which names a full address. Each annotated
 * call returns an RxJava Single that sends the request on subscribe. With no Response wrapper,
 * that Single fails on a non-2xx status instead of exposing it.
 */
package biz.i20.alridor.api

import biz.i20.alridor.api.dto.request.LikeRequest
import biz.i20.alridor.network.ListResponse
import biz.i20.alridor.sync.EntityChange
import biz.i20.alridor.video.data.content.Hashtag
import biz.i20.alridor.video.data.content.MediaSource
import biz.i20.alridor.video.data.content.ProfileInfo
import biz.i20.alridor.video.data.content.ServerDossier
import biz.i20.alridor.video.data.content.Tags
import biz.i20.alridor.video.data.tracking.FireBmEventModel
import biz.i20.alridor.video.model.CreateSynopsisRequest
import biz.i20.alridor.video.model.StatusRequest
import biz.i20.alridor.video.model.Synopsis
import biz.i20.alridor.video.model.Video
import app.user.model.ApiResult

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FragmentApi
{
    // The type filter is fixed in the path, and Retrofit appends the condition after it. For
    // example, id 4 yields type=video_stream plus condition[data_layer_id]=4. Items parse as
    // Video.Fragment, not Video.
    @GET("data_layer_item/list?type=video_stream")
    fun listVideoStreamItems(
            @Query("condition[data_layer_id]") dataLayerId:Int
    ) : Single<ListResponse<Video.Fragment>>

    // Uses offset-based paging: limit caps the page and offset skips items, e.g. limit 10 with
    // offset 20 asks for the third page.
    @GET("bm/fragment/{data_layer_id}/editor-fragment")
    fun listEditorFragments(
            @Path("data_layer_id") dataLayerId:Int,
            @Query("limit") limit:Int,
            @Query("offset") offset:Int
    ) : Single<ListResponse<Video>>

    // The id goes in the segment after editor_video_fragment; position is a Long query value sent
    // alongside the paging pair.
    @GET("fragment/editor_video_fragment/{id}/children-by-time")
    fun listChildrenByTime(
            @Path("id") editorialSynopsisId:Int,
            @Query("position") position:Long,
            @Query("limit") limit:Int,
            @Query("offset") offset:Int
    ) : Single<ListResponse<Video>>

    @GET("fragment/{id}/children")
    fun listFragmentChildren(
            @Path("id") parentId:Int,
            @Query("limit") limit:Int,
            @Query("offset") offset:Int
    ) : Single<ListResponse<Video>>


    // A null myProfileId makes Retrofit leave out condition[profile_id], so only the fragment_type
    // filter fixed in the path remains. A value of 17 would add condition[profile_id]=17.
    @GET("fragment/list?condition[fragment_type]=user_video_fragment")
    fun listProfileFragments(
            @Query("limit") limit:Int,
            @Query("offset") offset:Int,
            @Query("condition[profile_id]") myProfileId:Int?
    ) : Single<ListResponse<Video>>

    @GET("fragment/tophashtags")
    fun listTopHashtags(

    ) : Single<ListResponse<Hashtag>>



    @GET("bm/main")
    fun listMainFragments(
            @Query("limit") limit:Int,
            @Query("offset") offset:Int,
    ) : Single<ListResponse<Video>>

    // Declared without any Retrofit annotations.
    fun listByDay(
            day: Any
    ) : Single<ListResponse<Any>>

    @GET("bm/dossier/{id}/full-stream")
    fun listDossierStreams(
            @Path("id") dossierId:Int,
            @Query("limit") limit:Int,
            @Query("offset") offset:Int
    ) : Single<ListResponse<Video>>

    @GET("bm/dossier/available")
    fun listAvailableDossiers(
            @Query("limit") limit:Int,
            @Query("offset") offset:Int,
    ) : Single<ListResponse<ServerDossier>>

    // Declared without any Retrofit annotations.
    fun listDossierContent(
            dossierId:Int
    ) : Single<ListResponse<Any>>


    @GET("me/info")
    fun getMeInfo(
    ) : Single<ProfileInfo>


    @POST("fragment")
    fun createFragment(
            @Body request: CreateSynopsisRequest
    ) : Single<StatusRequest>



    @POST("bm/fire-event")
    fun createFireEvent(
            @Body model: FireBmEventModel
    ) : Single<FireBmEventModel>


    // Puts the same model type that createFireEvent posts, addressed by event id, and parses the
    // server's copy back into that type.
    @PUT("bm/fire-event/{id}")
    fun updateFireEvent(
            @Path("id") eventId: Int,
            @Body model: FireBmEventModel
    ) : Single<FireBmEventModel>

    @POST("bm/label")
    fun createLabel(
            @Body request: LikeRequest
    ) : Single<ApiResult>


    @GET("fragment/{id}/tags")
    fun getFragmentTags(
            @Path("id") fragmentId: Long
    ) : Single<Tags>




    // Takes an Int id, while the tag, like and unlike calls take a Long fragment id.
    @PUT("fragment/{id}")
    fun updateFragment(
            @Path("id") id: Int,
            @Body request: Synopsis
    ) : Single<Video>


    // Deletion is a PUT to a delete sub-path rather than an HTTP DELETE, and the reply parses as a
    // Video.
    @PUT("fragment/{id}/delete")
    fun deleteFragment(
            @Path("id") fragmentId: Int
    ) : Single<Video>



    @PUT("fragment/{id}/like")
    fun likeFragment(
            @Path("id") fragmentId: Long
    ) : Single<ApiResult>

    // Shares its path with likeFragment; the verb chooses between adding (PUT) and removing
    // (DELETE) the like.
    @DELETE("fragment/{id}/like")
    fun unlikeFragment(
            @Path("id") fragmentId: Long
    ) : Single<ApiResult>

    @GET("stream/{id}/tags")
    fun getStreamTags(
            @Path("id") streamId: Long
    ) : Single<Tags>

    @GET("data_layer/list?condition[type]=video_stream")
    fun listDataLayerStreams(
            @Query("condition[entity_id]") dataLayerId:Int
    ) : Single<ListResponse<EntityChange>>


    // An absolute URL in the annotation makes Retrofit bypass the base URL for this call only; eid
    // and key are appended as query values.
    @GET("https://edge-aux.facecast.net/viewer_auth")
    fun getViewerAuth(
           @Query("eid") eid:Int,
           @Query("key") key:String
    ) : Single<MediaSource>
}
