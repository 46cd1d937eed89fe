/*
 * Carries a single "link" string, empty by default, on a ResponseWrapper.
 */
package biz.i20.alridor.video.data.content

import app.errors.ResponseWrapper

class LinkData(@com.google.gson.annotations.SerializedName("link") val link: String = "") : ResponseWrapper() {

}
