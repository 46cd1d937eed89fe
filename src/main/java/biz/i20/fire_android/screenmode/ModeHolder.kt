/*
 * Lets a holder expose a mutable stream mode, LIVE or ONLINE; toString returns the lowercase mode
 * name.
 */
package biz.i20.fire_android.screenmode

interface ModeHolder {
    var mode: StreamMode
    enum class StreamMode(private val modeName: String){
        LIVE("live"),
        ONLINE("online");

        override fun toString(): String {
            return modeName
        }

        companion object
    }
}
