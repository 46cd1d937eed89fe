/*
 * Picks which ad layout to build from the page model's "viewMode" string and hands view creation
 * to the matching view-model class, which gets this screen as its parent. The mode is parsed
 * lazily on the first createView call.
 */
package biz.i20.alridor.ads.mode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.ads.mode.views.BannerViewModel
import biz.i20.alridor.ads.mode.views.FooterAdView
import biz.i20.alridor.ads.mode.views.FullScreenViewModel
import biz.i20.data.database.wrapper.PageViewModel

class AdModeView(obj: PageViewModel<*, *>, component: Component?) : EntityScreen(obj, component) {

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // The when covers all three modes with no else, so a new enum constant will not compile
        // until it gets a branch here.
        return when(viewModeLazy) {
            ViewMode.FULLSCREEN -> FullScreenViewModel(this)
            ViewMode.BANNER -> BannerViewModel(this)
            ViewMode.FOOTER -> FooterAdView(this)
        }.createView(ctx, parent)
    }

    private val viewModeLazy: ViewMode by lazy {
        ViewMode.fromId(obj.getString("viewMode"))
    }

    enum class ViewMode(val id: String) {
        FULLSCREEN("fullscreen"),
        BANNER("banner"),
        FOOTER("footer"),

        ;

        companion object{
            fun fromId(id: String): ViewMode {
                // Matches the exact id, so an unknown or differently cased value such as "Banner"
                // throws NoSuchElementException.
                return values().first { it.id == id }
            }
        }
    }

}
