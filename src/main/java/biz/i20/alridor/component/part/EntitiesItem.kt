/*
 * Turns a list of entity wrappers into a titled section of text rows, one per entity in list
 * order, each optionally restyled by a TextStyler. The companion factories read the entities from
 * the component object's entity by type. Both create overloads use that same lookup and differ
 * only in whether a styler is passed.
 */
package biz.i20.alridor.component.part

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.widget.text.style.TextStyler
import biz.i20.data.database.wrapper.EntityWrapper

/**
 * A list of entities by name, each row opening its entity; hidden when there are none.
 */
class EntitiesItem(
    parent: ViewComponentBase,
    private val entities: List<EntityWrapper>,
    private val styler: TextStyler? = null
) : TitledListSection(parent, false) {

    override fun createItems(ctx: Context, parent: ViewGroup): List<View> {
        val padding = (8 * ctx.resources.displayMetrics.density).toInt()
        return entities.map { entity ->
            TextView(ctx).apply {
                text = entity.getString("name")
                // The styler runs before setPadding, so the padding set next replaces any padding
                // the styler applies.
                styler?.apply(this)
                setPadding(0, padding, 0, padding)
                // Each tap builds a fresh navigation action for this row's entity and hands it to
                // the owning component.
                setOnClickListener { component.executeAction(NavigationActions.instance.entityTemplateAction(entity, null, "content")) }
            }
        }
    }

    override fun shouldShow(): Boolean = entities.isNotEmpty()

    companion object {
        /** The entities of the given type linked to the component's entity. */
        fun createForType(parent: ViewComponentBase, type: String): EntitiesItem =
            EntitiesItem(parent, parent.componentObject.entity.getItemsOfType(type))

        fun create(parent: ViewComponentBase, type: String): EntitiesItem = createForType(parent, type)

        fun create(parent: ViewComponentBase, type: String, styler: TextStyler): EntitiesItem =
            EntitiesItem(parent, parent.componentObject.entity.getItemsOfType(type), styler)
    }
}
