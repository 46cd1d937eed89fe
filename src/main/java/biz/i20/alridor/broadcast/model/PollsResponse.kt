package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * For Polls api request which return a list of polls
 */
class PollsResponse(@SerializedName("polls") var polls: List<JsonObject> = ArrayList()) : ApiResult()
