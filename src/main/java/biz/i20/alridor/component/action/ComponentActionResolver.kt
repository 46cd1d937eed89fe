/*
 * Picks the component to build for the stored page model from the runtime type of a given
 * component. resolve sends list components, screen components and gallery lists to open factory
 * methods, and everything else to createScreenAction. Most factories return null until a subclass
 * overrides them. createLinkAction is the exception, building a ContentComponent.
 */
package biz.i20.alridor.component.action

import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.currentevents.ui.ListComponent
import biz.i20.alridor.gallery.list.GalleryListComponent
import biz.i20.alridor.a0.c.b.topbar.ContentComponent
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.ViewComponentObject

abstract class ComponentActionResolver(obj: PageViewModel<*, *>) {
    private val dataObject = obj

    fun resolve(component: Component?): Component? {
        // The checks run in order, so the first matching type wins. The list branch needs the
        // model to be a ViewComponentObject, or the cast throws. A null component reaches the last
        // branch, which uses the navigator's current screen and throws if that screen is null.
        return if (component is ListComponent) {
            createViewComponentAction(
                dataObject as ViewComponentObject,
                component
            )
        } else if (component is ScreenComponent) {
            createEntityScreen(dataObject, component)
        } else if (component is GalleryListComponent) {
            createFallbackAction(dataObject, component)
        } else {
            createScreenAction(
                dataObject, component?.currentActivity
                    ?: ActivityNavigator.INSTANCE.currentScreen!!
            )
        }
    }

    /**
     * By default a gallery list is treated like a screen component.
     */
    protected open fun createFallbackAction(obj: PageViewModel<*, *>, action: Component?): Component? {
        return createEntityScreen(obj, action)
    }

    open fun createEntityScreen(
        obj: PageViewModel<*, *>,
        action: Component?
    ): EntityScreen? {
        return null
    }

    open fun createViewComponentAction(
        obj: ViewComponentObject,
        action: Component?
    ): BaseListItem? {
        return null
    }

    fun createScreenAction(
        obj: PageViewModel<*, *>,
        screen: ScreenActivity
    ): ContentComponent? {
        // Only a ScreenModel produces a component. Any other model gives null.
        return if (obj is ScreenModel) {
            createLinkAction(obj, screen)
        } else null
    }


    open fun createLinkAction(obj: ScreenModel, screen: ScreenActivity): ContentComponent? {
        return ContentComponent(obj, screen)
    }
}
