package player.core

/**
 *
 * A list of video-qualities available.
 */
enum class Quality(val label: String) {
    /**
     * Declaration order runs from lowest to highest resolution.
     */
    Q_240P("240p"),
    Q_360P("360p"),
    Q_480P("480p"),
    Q_540P("540p"),
    Q_720P("720p"),
    Q_1080P("1080p");

    override fun toString(): String = label

    companion object {
        /**
         *
         * Returns a [Quality] based on the video-quality-label.
         */
        fun fromLabel(quality: String) = values().firstOrNull { it.label == quality }
    }
}
