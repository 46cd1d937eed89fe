/*
 * Base class for view components. It exposes the component object as a ViewComponentObject and
 * reports its type in toString.
 */
package biz.i20.alridor.component

import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject

open class ViewComponentBase(obj: PageViewModel<*,*>, parent: Component?) :
    Component(obj, parent) {

    /**
     * Cast on every read. It throws ClassCastException if componentObject is some other type.
     */
    val viewComponentObject: ViewComponentObject
        get() = componentObject as ViewComponentObject

    override fun toString(): String {
        return "ViewComponent type=" + viewComponentObject.type
    }
}
