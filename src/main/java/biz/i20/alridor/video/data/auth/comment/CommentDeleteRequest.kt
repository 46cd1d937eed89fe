/*
 * Models a comment reference nested under "comment", serialized as {"comment":{"id":...}}, with
 * the id starting at 0.
 */
package biz.i20.alridor.video.data.auth.comment

import app.user.model.ApiResult

class CommentDeleteRequest : ApiResult() {

    @com.google.gson.annotations.SerializedName("comment")
    private var comment = CommentRef()

    inner class CommentRef {

        @com.google.gson.annotations.SerializedName("id")
        private var commentId: Int = 0


    }

}
