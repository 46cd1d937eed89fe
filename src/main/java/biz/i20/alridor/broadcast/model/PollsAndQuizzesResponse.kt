package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * For Polls api request which return a polls and quizzes json model
 */
class PollsAndQuizzesResponse : ApiResult() {
    /**
     * Polls and quizzes are separate lists, and either can be null when its key is missing.
     */
    @SerializedName("polls")
    var polls: List<JsonObject>? = null

    @SerializedName("quizzes")
    var quizzes: List<JsonObject>? = null
}
