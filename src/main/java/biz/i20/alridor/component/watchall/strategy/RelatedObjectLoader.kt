/*
 * Matches and loads the "event" and "contest" items of the constructor's entity, and opens an
 * events list titled with the component entity's Place name. One categories list feeds both
 * getTypeMatcher and load, so editing it changes matching and loading together.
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

/** Loads the list of related objects of an entity. */
class RelatedObjectLoader(
    viewObj: ViewComponentObject
) : ComponentStrategy(viewObj) {

    companion object {
        private val categories = listOf("event", "contest")
    }

    override fun buildAction(component: WatchAllComponent): ActionViewModel {
        val obj = component.viewObject
        return NavigationActions.instance.eventsListAction(
            Place(obj.entity).name,
            obj.components
        )
    }

    override fun getTypeMatcher(): TypeMatcher {
        return ArrayTypeMatcher(categories)
    }

    override fun load(params: Unit): Observable<List<EntityWrapper>> {
        // The lookup runs eagerly inside Single.just when load is called, and subscribers receive
        // that single list and then completion.
        return Single.just(viewObj.entity.getItemsOfTypes(
            *categories.toTypedArray()
        )).toObservable()
    }

    override fun getMaxItems() = 5
}
