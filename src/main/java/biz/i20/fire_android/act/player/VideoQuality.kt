/*
 * Pairs each playback quality with a display label and the token the web player reports for it,
 * ordered from highest resolution down to tiny, then auto.
 */
package biz.i20.fire_android.act.player

enum class VideoQuality(val qualityName: String, val qualityValue: String) {
    HD1080(qualityName = "1080p", qualityValue = "hd1080"),
    HD720(qualityName = "720p", qualityValue = "hd720"),
    LARGE(qualityName = "480p", qualityValue = "large"),
    MEDIUM(qualityName = "360p", qualityValue = "medium"),
    SMALL(qualityName = "240p", qualityValue = "small"),
    TINY(qualityName = "tiny", qualityValue = "tiny"),
    AUTO(qualityName = "auto", qualityValue = "auto")
}
