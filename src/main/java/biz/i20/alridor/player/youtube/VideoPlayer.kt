package biz.i20.alridor.player.youtube

interface VideoPlayer {

    /**
     * Загрузить видео по ссылке
     * Поддерживаются ютуб-ссылки
     *
     * @param videoUrl ссылка на видео
     */
    fun loadVideo(videoUrl: String)

    /**
     * Codes match the state values the embedded player page reports; code 4 has no entry here.
     */
    enum class PlayerState(val stateCode: Int) {
        NOT_STARTED(-1),
        ENDED(0),
        PLAYING(1),
        PAUSED(2),
        BUFFERING(3),
        CUED(5);

        companion object {
            /**
             * Returns null for any code without an entry, so callers must skip unknown states.
             */
            fun findByCode(code: Int): PlayerState? {
                return PlayerState.values().find { it.stateCode == code }
            }
        }
    }

    companion object
}
