/*
 * Builds the body for posting a comment, nested as {"comment":{...}} with authorName, message,
 * created and a private flag. The secondary constructor wraps its three values in a CommentBody,
 * so the flag stays false unless a CommentBody is built directly.
 */
package biz.i20.alridor.video.data.auth.comment

class CommentRequest(@com.google.gson.annotations.SerializedName("comment") private var comment: CommentBody) {

    constructor(authorName: String, message: String, created: Long) : this(
        CommentBody(authorName,
            message,
            created))

    class CommentBody(@com.google.gson.annotations.SerializedName("authorName") private var authorName: String,
                      @com.google.gson.annotations.SerializedName("message") private var message: String,
                      @com.google.gson.annotations.SerializedName("created") private var created: Long,
                      @com.google.gson.annotations.SerializedName("private") private var isPrivate: Boolean = false)
}
