/*
 * Pick choices, matched to menu items by machine name.
 */
package biz.i20.alridor.util.image

enum class PickAction(val machineName: String) {

    CAMERA("camera"),
    GALLERY("gallery"),
    DELETE("delete");

    companion object {

        fun fromMachineName(s: String?): PickAction {
            // Unknown or null names fall back to GALLERY.
            return values().firstOrNull { it.machineName == s } ?: GALLERY
        }
    }
}
