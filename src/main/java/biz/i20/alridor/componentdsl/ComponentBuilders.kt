/*
 * Builds screen descriptions through lambdas with receivers: each builder creates or looks up a
 * model object, runs the caller's init block on it, then returns it. Screens and templates hold
 * named regions, regions hold ViewComponentObject nodes, and actions come from NavigationActions.
 * ensureTemplate supplies a fallback template after init has run.
 */
package biz.i20.alridor.componentdsl

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.navigation2.ScreenTemplates
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.RegionWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.Template
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.sort.SortSpec

fun createDefaultComponent(): ActionViewModel {
    return NavigationActions.instance.backAction()
}

/**
 * Fetches a typed action for componentName and applies init before returning it; init defaults to
 * an empty block.
 */
fun createComponent(
    componentName: String,
    init: ActionViewModel.() -> Unit = {}): ActionViewModel {
    val component = NavigationActions.instance.typedAction(componentName)
    init(component)
    return component
}

/**
 * Same shape as createComponent but goes through typeAction, and Kotlin callers must pass init.
 */
fun createSimpleComponent(
    componentName: String,
    init: ActionViewModel.() -> Unit): ActionViewModel {
    val component = NavigationActions.instance.typeAction(componentName)
    init(component)
    return component
}

// Reuses the region of the given type, or creates it and adds it to the list when there is one
fun findOrAddItem(
    list: MutableList<RegionWrapper>?,
    type: String,
    init: RegionWrapper.() -> Unit
): RegionWrapper {

    // Matches on name, so with duplicate names the first region wins, and a null list yields a
    // region stored nowhere. Init runs on found and new regions alike, so two region("top") calls
    // edit one region.
    val item = list?.find { it.name == type } ?: RegionWrapper(type).also { list?.add(it) }
    init(item)
    return item
}

/**
 * type is set before init, so init can read or overwrite it.
 */
fun createComponentNode(type: String, init: ViewComponentObject.() -> Unit): ViewComponentObject {
    val component = ViewComponentObject()
    component.type = type
    init.invoke(component)
    return component
}

fun ScreenModel.region(
    type: String
): RegionWrapper {
    return findOrAddItem(regions, type) {}
}

fun ScreenModel.region(
    type: String,
    init: RegionWrapper.() -> Unit
): RegionWrapper {
    return findOrAddItem(regions, type, init)
}

fun Template.region(
    type: String,
    init: RegionWrapper.() -> Unit
): RegionWrapper {
    return findOrAddItem(regions, type, init)
}

/**
 * The cast throws ClassCastException when componentObject holds anything other than a ScreenModel.
 */
fun ScreenComponent.screenComponent(init: ScreenModel.() -> Unit): ScreenModel {
    val componentObject = this.componentObject as ScreenModel
    return ensureTemplate(componentObject, init)
}

/**
 * Init runs first so a template chosen inside it is kept; only a null or blank template name
 * triggers the error log and the content template.
 */
fun ensureTemplate(componentObject: ScreenModel, init: ScreenModel.() -> Unit): ScreenModel {
    init(componentObject)
    if (componentObject.template?.name.isNullOrBlank()) {
        timber.log.Timber.e("No template specified for screen component! Using default template_content.")
        componentObject.template = ScreenTemplates.templateFor("content")
    }
    return componentObject
}

/**
 * The first apply sets type before the second runs init, so init sees it and may change it.
 */
fun newScreenComponent(type: String, init: ScreenModel.() -> Unit): ScreenModel {
    return ScreenModel().apply {
        this.type = type
    }.apply(init)
}

fun createScreen(init: ScreenModel.() -> Unit): ScreenModel {
    return newScreenComponent("screen", init)
}

fun ScreenModel.setTemplateName(value: String) {
    this.template = ScreenTemplates.templateFor(value)
}

fun createTemplate(type: String, init: Template.() -> Unit): Template {
    val t = Template(type)
    init.invoke(t)
    return t
}

/**
 * Replaces every component already in the region with the single new one, whereas viewComponent
 * appends.
 */
fun RegionWrapper.setViewComponent(type: String, init: ViewComponentObject.() -> Unit): ViewComponentObject {
    val component = createComponentNode(type, init)
    this.setComponents(listOf(component))
    return component
}

fun RegionWrapper.viewComponent(type: String, init: ViewComponentObject.() -> Unit): ViewComponentObject {
    val component = createComponentNode(type, init)
    this.addComponent(component)
    return component
}

/**
 * Stores the SortSpec as the node's layout and returns the node for chaining.
 */
fun ViewComponentObject.sort(sorter: SortSpec): ViewComponentObject {
    this.layout = sorter
    return this
}

// The default-argument forms the Java callers use (a mask with bit 2 set leaves init empty); javac
// cannot call the compiler's synthetic ones, so they are written out under the same JVM names.
@JvmName("createSimpleComponent\$default")
fun createSimpleComponentDefault(componentName: String, init: (ActionViewModel.() -> Unit)?, mask: Int, marker: Any?) =
    createSimpleComponent(componentName, if (mask and 2 != 0 || init == null) ({}) else init)

/**
 * A null init is handled like an omitted one and becomes an empty block.
 */
@JvmName("region\$default")
fun regionDefault(template: Template, type: String, init: (RegionWrapper.() -> Unit)?, mask: Int, marker: Any?) =
    template.region(type, if (mask and 2 != 0 || init == null) ({}) else init)

@JvmName("setViewComponent\$default")
fun setViewComponentDefault(region: RegionWrapper, type: String, init: (ViewComponentObject.() -> Unit)?, mask: Int, marker: Any?) =
    region.setViewComponent(type, if (mask and 2 != 0 || init == null) ({}) else init)

@JvmName("viewComponent\$default")
fun viewComponentDefault(region: RegionWrapper, type: String, init: (ViewComponentObject.() -> Unit)?, mask: Int, marker: Any?) =
    region.viewComponent(type, if (mask and 2 != 0 || init == null) ({}) else init)
