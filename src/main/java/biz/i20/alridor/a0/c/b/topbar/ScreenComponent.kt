package biz.i20.alridor.a0.c.b.topbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.store.EntityStore
import biz.i20.alridor.actionmenu.TopBarComponent
import biz.i20.alridor.attach.Event
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.CompositeRegion
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.component.factory.ScreenFactoryRegistry
import biz.i20.alridor.navigation2.ScreenTemplates
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.wrapper.RegionWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.ViewComponentObject

/**
 * The root component of a screen: it shows the regions of its screen model, each region's
 * components created through [ScreenFactoryRegistry], laid out after the screen's template.
 */
open class ScreenComponent(compObj: ScreenModel, val screen: ScreenActivity) : Component(compObj, null) {

    val screenObject: ScreenModel
        get() = componentObject as ScreenModel

    /** The store that a screen opened from this one reads as its data context. */
    var theme: EntityStore = EntityStore()

    /** The store of the screen this one was opened from, taken on first use. */
    val lazyTheme: EntityStore by lazy { ActivityNavigator.INSTANCE.getComponentData(this) }

    /** The region containers of the view, once it is created. */
    var layoutHolder: ScreenLayoutHolder? = null
        private set

    /** The regions of the view, each with the components it shows, once the view is created. */
    val components: MutableList<CompositeRegion> = mutableListOf()

    /** Events that arrive before the region components exist; dispatched once the screen is ready. */
    val pendingEvents: MutableList<Event> = mutableListOf()

    var isReady: Boolean = false

    val topBar: TopBarComponent?
        get() = children.firstOrNull { it is TopBarComponent } as TopBarComponent?

    /** The screen itself when it has the type, else its first region component of the type. */
    fun findComponentByType(type: String): Component? =
        if (supportsType(type)) this else children.firstOrNull { it.supportsType(type) }

    /**
     * True when the screen itself or one of its regions' components has one of the types.
     */
    fun containsComponentType(types: List<String>): Boolean {
        val model = screenObject
        return types.any { model.type == it || model.hasComponentType(it) }
    }

    override fun dispatchEvent(eventObject: Event) {
        if (!isReady) {
            pendingEvents.add(eventObject)
            return
        }
        super.dispatchEvent(eventObject)
    }

    /** An event bubbled up to the root reaches every open screen (a list screen behind an editor too). */
    override fun bubbleEvent(eventObject: Event) = ActivityNavigator.INSTANCE.dispatchEvent(eventObject)

    fun dispatchPendingEvents(events: List<Event>) {
        val queued = events.toList()
        pendingEvents.removeAll(queued)
        queued.forEach { dispatchEvent(it) }
    }

    /**
     * The top regions come first, the content region takes the remaining height and the footer
     * comes last; a fullscreen template lays the regions over each other, the content below.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val model = screenObject
        val fullscreen = model.template?.name == FULLSCREEN_TEMPLATE
        val root: ViewGroup = if (fullscreen) FrameLayout(ctx) else LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
        }
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = ScreenLayoutHolder(root)
        for (region in orderedRegions(model, fullscreen)) {
            val container = LinearLayout(ctx)
            container.orientation = LinearLayout.VERTICAL
            val height = if (region.name == CONTENT_REGION) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            if (fullscreen) {
                root.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            } else if (region.name == CONTENT_REGION) {
                root.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            } else {
                root.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            }
            val regionComponents = mutableListOf<ViewComponentBase>()
            for (obj in region.components) {
                val component = ScreenFactoryRegistry.instance.create(obj, this)
                addChild(component)
                regionComponents.add(component)
                container.addView(component.getOrCreateView(ctx, container))
            }
            components.add(CompositeRegion(model, this, regionComponents))
            holder.putRegion(region.name, container)
        }
        layoutHolder = holder
        isReady = true
        if (pendingEvents.isNotEmpty()) {
            dispatchPendingEvents(pendingEvents)
        }
        return root
    }

    /** Each region component with a view is brought up to date (updateView: onViewCreated unless it adds more). */
    override fun onViewCreated(v: View) {
        for (child in children) {
            if (child.viewOrNull != null) child.updateView()
        }
    }

    /**
     * A back press (null) or a result that a component hands up ends here: the screen goes back, a
     * result going to the screen below.
     */
    override fun onNewIntent(intent: Intent?) {
        if (intent != null) screen.setResult(Activity.RESULT_OK, intent)
        screen.onBackPressed()
    }

    override fun toString(): String {
        return "ScreenComponent type=" + screenObject.type
    }

    private fun orderedRegions(model: ScreenModel, fullscreen: Boolean): List<RegionWrapper> {
        val order = model.template?.regions?.map { it.name } ?: emptyList()
        val regions = model.regions.sortedBy { order.indexOf(it.name).let { i -> if (i < 0) order.size else i } }
        if (fullscreen) {
            return regions
        }
        return regions.filter { it.name == TOPBAR_REGION } +
            regions.filter { it.name != TOPBAR_REGION && it.name != FOOTER_REGION } +
            regions.filter { it.name == FOOTER_REGION }
    }

    companion object {
        private const val CONTENT_REGION = "content"
        private const val TOPBAR_REGION = "topbar"
        private const val FOOTER_REGION = "footer"
        private const val FULLSCREEN_TEMPLATE = "content_fullscreen"

        /**
         * A screen of the template whose content region shows one component of the given type.
         */
        @JvmStatic
        fun fromType(templateName: String, type: String, screen: ScreenActivity): ScreenComponent {
            val model = ScreenModel(templateName)
            model.type = type
            applyTemplate(model, templateName)
            val component = ViewComponentObject()
            component.type = type
            model.addComponent(CONTENT_REGION, component)
            return ScreenComponent(model, screen)
        }

        /**
         * The generic content screen of the model (its entity shown in the content region); a model
         * without a template gets the named one and its regions.
         */
        @JvmStatic
        fun fromModel(templateName: String, model: ScreenModel, screen: ScreenActivity): ScreenComponent {
            applyTemplate(model, templateName)
            return ContentComponent(model, screen)
        }

        private fun applyTemplate(model: ScreenModel, templateName: String) {
            if (!model.template?.name.isNullOrBlank()) {
                return
            }
            val template = ScreenModel(templateName).template ?: ScreenTemplates.templateFor(templateName)
            model.template = template
            for (region in template.regions) {
                if (!model.hasRegion(region.name)) {
                    model.addRegion(region.copy())
                }
            }
        }
    }
}
