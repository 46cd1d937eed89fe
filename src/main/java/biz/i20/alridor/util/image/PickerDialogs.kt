/*
 * Builds bottom menu dialogs with camera, gallery or delete entries. Each entry carries a
 * PickAction machine name, so the chosen item can be mapped back to an action with
 * fromMachineName.
 */
package biz.i20.alridor.util.image

import biz.alridor.ids.R
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem

object PickerDialogs {

    @JvmField
    val instance: PickerDialogs = this

    /**
     * The fourth argument holds the PickAction machine name; the remaining arguments are the same
     * for all three entries.
     */
    private val cameraOption = BottomMenuItem(
        R.drawable.ic_camera_pick,
        R.string.component_my_profile_pick_image_from_camera,
        null, PickAction.CAMERA.machineName, null, 20, null
    )

    private val galleryOption = BottomMenuItem(
        R.drawable.ic_gallery_pick,
        R.string.component_my_profile_pick_image_from_gallery,
        null, PickAction.GALLERY.machineName, null, 20, null
    )
    private val delete = BottomMenuItem(
        R.drawable.ic_delete,
        R.string.delete,
        null, PickAction.DELETE.machineName, null, 20, null
    )

    /**
     * Builds and returns the picker dialog.
     */
    @JvmOverloads
    fun build(
        title: String? = null,
        vararg items: BottomMenuItem = arrayOf(cameraOption, galleryOption)
    ): BottomMenuDialog {

        // When no items are given, the menu holds the camera and gallery entries in that order.
        val dialogMenu = BottomMenuBuilder().apply {
            setTitle(title)
            addMenuItems(items.toList())
        }
        return dialogMenu.build()
    }
}
