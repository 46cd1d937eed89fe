/*
 * Supplies a watch-all section with the event and contest items of the constructor's entity. The
 * same two type names drive both the type matcher and the item lookup. Its action opens the events
 * list under a localized title.
 */
package biz.i20.alridor.component.watchall.strategy

import media.types.ArrayTypeMatcher
import media.types.TypeMatcher
import biz.alridor.ids.R
import biz.i20.alridor.collection.section.WatchAllComponent
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject
import io.reactivex.Observable
import io.reactivex.Single

class EventContestLoader(
    viewObj: ViewComponentObject
) : ComponentStrategy(viewObj) {

    companion object {
        private val categories = listOf("event", "contest")
    }

    override fun buildAction(component: WatchAllComponent): ActionViewModel {
        val title = component.getString(R.string.events)
        return NavigationActions.instance.eventsListAction(
            title,
            component.viewObject.components
        )
    }

    override fun getTypeMatcher(): TypeMatcher {
        return ArrayTypeMatcher(categories)
    }

    override fun load(params: Unit): Observable<List<EntityWrapper>> {

        // Single.just evaluates its argument at once, so the item lookup runs when load is called
        // rather than on subscription, and subscribers get that one list followed by completion.
        return Single.just(viewObj.entity.getItemsOfTypes(
            *categories.toTypedArray()
        )).toObservable()
    }

    override fun getMaxItems() = 5
}
