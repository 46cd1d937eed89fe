package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import biz.i20.alridor.event.mode.PollInfo
import com.google.gson.annotations.SerializedName

/**
 * For Polls api request to return a pollInfo json model
 */
data class GetPollInfoResponse(@SerializedName("polls") var polls: List<PollInfo>? = null) : ApiResult()
