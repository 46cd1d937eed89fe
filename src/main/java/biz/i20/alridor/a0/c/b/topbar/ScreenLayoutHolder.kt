package biz.i20.alridor.a0.c.b.topbar

import android.view.View
import android.view.ViewGroup

/**
 * The view of a screen component with the container of each of its regions by region name.
 */
class ScreenLayoutHolder(val rootView: ViewGroup) {
    private val regions = LinkedHashMap<String, ViewGroup>()

    fun putRegion(name: String, container: ViewGroup) {
        regions[name] = container
    }

    fun getRegionView(name: String): ViewGroup? = regions[name]

    val footerView: View?
        get() = regions["footer"]
}
