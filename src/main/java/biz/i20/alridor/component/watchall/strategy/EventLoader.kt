/*
 * Same strategy shape as its siblings but limited to the "event" type. The type matcher and load
 * read one companion list, so they always agree on which items count.
 */
package biz.i20.alridor.component.watchall.strategy

import media.types.ArrayTypeMatcher
import media.types.TypeMatcher
import biz.i20.alridor.place.model.Place
import biz.i20.alridor.collection.section.WatchAllComponent
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject
import io.reactivex.Observable
import io.reactivex.Single

class EventLoader(viewObj: ViewComponentObject) : ComponentStrategy(viewObj) {

    override fun buildAction(component: WatchAllComponent): ActionViewModel {
        val obj = component.viewObject
        // The title comes from the component's own entity read as a Place, not from the viewObj
        // passed to the constructor, and the two may be different objects.
        return NavigationActions.instance.eventsListAction(
            Place(obj.entity).name,
            obj.components
        )
    }

    override fun load(params: Unit): Observable<List<EntityWrapper>> {
        return Single.just(viewObj.entity.getItemsOfTypes(
            *categories.toTypedArray()
        )).toObservable()
    }

    companion object {
        private val categories = listOf("event")
    }

    override fun getTypeMatcher(): TypeMatcher {
        return ArrayTypeMatcher(categories)
    }

    override fun getMaxItems() = 5
}
