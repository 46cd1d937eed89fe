package biz.i20.alridor.collection.section

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.alridor.ids.R
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.component.watchall.strategy.ComponentStrategy
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject

/**
 * The "see all" footer of a section that shows only some of its items: a tap opens the screen
 * that the section's strategy builds.
 */
class WatchAllComponent(obj: PageViewModel<*, *>, parent: Component?) : ViewComponentBase(obj, parent) {

    val viewObject: ViewComponentObject
        get() = viewComponentObject

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val padding = (16 * ctx.resources.displayMetrics.density).toInt()
        return TextView(ctx).apply {
            setText(R.string.see_all)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun onViewCreated(v: View) {
        v.setOnClickListener { executeAction(ComponentStrategy.create(viewObject).buildAction(this@WatchAllComponent)) }
    }

    companion object {
        /** The footer's component object: all the section's entities and the section's strategy. */
        fun create(data: List<EntityWrapper>, strategy: String?): ViewComponentObject {
            val obj = ViewComponentObject()
            obj.type = "WATCH_ALL_COMPONENT"
            obj.put("strategy", strategy ?: "default")
            obj.components = data.toMutableList()
            return obj
        }
    }
}
