/*
 * Wraps a single "status" string, empty by default, in a ResponseWrapper.
 */
package biz.i20.alridor.video.model

import app.errors.ResponseWrapper

class StatusRequest(@com.google.gson.annotations.SerializedName("status") private var status: String = "") :
    ResponseWrapper() {

}
