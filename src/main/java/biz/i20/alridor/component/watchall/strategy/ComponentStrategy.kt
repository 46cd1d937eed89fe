package biz.i20.alridor.component.watchall.strategy

import biz.i20.alridor.collection.section.WatchAllComponent
import biz.i20.alridor.entitysource.EntityGenerator
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import media.types.TypeMatcher

/**
 * What a section with a "watch all" footer loads, how many items it shows before the footer, and
 * the screen the footer opens. The component object's "strategy" value picks the loader.
 */
abstract class ComponentStrategy(protected val viewObj: ViewComponentObject) : EntityGenerator {

    abstract fun buildAction(component: WatchAllComponent): ActionViewModel

    abstract fun getTypeMatcher(): TypeMatcher

    /** Null shows every item and no footer. */
    open fun getMaxItems(): Int? = null

    override fun getStatus(): TypeMatcher = getTypeMatcher()

    override fun isLoading(): Boolean = false

    companion object {
        fun create(obj: PageViewModel<*, *>): ComponentStrategy {
            val viewObj = obj as ViewComponentObject
            return when (viewObj.getStringOrNull("strategy")) {
                "place" -> EventLoader(viewObj)
                "user_me", "user_another" -> EventContestLoader(viewObj)
                else -> RelatedObjectLoader(viewObj)
            }
        }
    }
}
