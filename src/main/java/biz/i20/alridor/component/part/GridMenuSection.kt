/*
 * Builds a grid of tappable menu items for one event inside a parent component. Entities of kind
 * "menu" are read from the realm store and kept when their entityId matches the id of an EventItem
 * built from the part's database. shouldShow and refreshMenu each run that query again. Each match
 * is inflated into an item binding and given a label, a click handler and, when it has an image, a
 * round tinted icon loaded by Glide. Each item is then stretched to an equal cell width before
 * being added to the grid. createView must run before refreshMenu, because the lateinit binding is
 * assigned there.
 */
package biz.i20.alridor.component.part

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import app.access.RealmEntityStore
import biz.alridor.ids.R
import biz.i20.alridor.binding.ComponentProgramEntityMenuItemBinding
import biz.i20.alridor.binding.PartialGridMenuBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import biz.i20.alridor.stream.FavoritesKt.showFavoritesFromComponent
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.util.loadDrawableImage
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.d.q.event.EventItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GridMenuSection(parentComponent: ViewComponentBase)
    : AbstractPart(parentComponent) {

    private lateinit var binding: PartialGridMenuBinding

    /**
     * Created once per part; its id decides which menu entities appear in the grid.
     */
    private val filter = EventItem(database)

    override fun createView(
            ctx: Context,
            inflater: LayoutInflater,
            group: ViewGroup?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.partial_grid_menu, group, false)
        // Exposes this part to the layout's data-binding expressions.
        binding.setItem(this)

        setRoot(binding.root)

        return root
    }

    override fun shouldShow(): Boolean {
        return filteredEntities().isNotEmpty()
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        refreshMenu()
    }

    fun refreshMenu() {

        val menuEntities = filteredEntities()

        // On an empty result the grid is left untouched, so views added by an earlier call stay in
        // place. Otherwise the old items are removed first, so repeated calls don't add
        // duplicates.
        if (menuEntities.isNotEmpty()) {
            binding.gridLayout.removeAllViews()

            buildMenuItems(menuEntities)
                .forEach(binding.gridLayout::addView)
        }
    }

    private fun filteredEntities(): List<EntityWrapper> {
        return filterMenuEntities(filter)
    }

    // Menu entities that belong to the given event
    private fun filterMenuEntities(event: EventItem): List<EntityWrapper> {
        return RealmEntityStore.getInstance().findEntities("menu", null, emptyList())
                .filter { it.entityId == event.id }
    }

    private fun buildMenuItems(menuEntities: List<EntityWrapper>): List<View> {

        val context = binding.root.context
        val inflater = LayoutInflater.from(context)
        val parent = binding.gridLayout

        // Cells follow the order in which the store returns the entities.
        val bindings = menuEntities
                .map { entity ->
                    createMenuItem(entity, context, inflater, parent)
                }

        bindings
                .forEach(::fixLayoutParams)

        return bindings.map(ComponentProgramEntityMenuItemBinding::getRoot)
    }

    private fun createMenuItem(
            entity: EntityWrapper,
            context: Context,
            inflater: LayoutInflater,
            parent: GridLayout
    ): ComponentProgramEntityMenuItemBinding {
        // Inflating against the grid without attaching gives each root GridLayout.LayoutParams,
        // which fixLayoutParams casts and adjusts.
        val menuItem = DataBindingUtil.inflate<ComponentProgramEntityMenuItemBinding>(
                inflater,
                R.layout.component_program_entity_menu_item,
                parent,
                false
        )

        menuItem.setClickListener { handleEntityClick(entity) }
        menuItem.setText(entity.getString("name"))

        // Entities without an image key stay text-only. The load is asynchronous, so the icon can
        // appear after the item is already in the grid.
        entity.findByKey("image")
                ?.let {
                    // The icon is scaled to fit this square pixel size and then cropped to a
                    // circle.
                    val iconSize = context.resources.getDimensionPixelSize(R.dimen.option_item_icon_size)
                    Glide.with(context)
                            .loadDrawableImage(it)
                            .apply(RequestOptions().override(iconSize).fitCenter().dontAnimate()
                                    .transform(CircleCrop())
                            )
                            .into(IconTarget(context, menuItem))
                }

        return menuItem
    }

    private class IconTarget(
            private val context: Context,
            private val menuItem: ComponentProgramEntityMenuItemBinding
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
        ) {
            val color = ContextCompat.getColor(context, R.color.text_dark_secondary)
            // SRC_IN keeps only the icon's shape, from its alpha, and paints it in the secondary
            // dark text colour, so the image's own colours are not shown.
            resource.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            // The icon becomes the left drawable of the action button, at its intrinsic size.
            menuItem
                    .actionButton
                    .setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
        }

        /**
         * Nothing happens when the load is cleared, so a drawable already set stays on the button.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private fun fixLayoutParams(menuItemView: ComponentProgramEntityMenuItemBinding) {
        val view = menuItemView.root
        val params = view.layoutParams as GridLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A width of zero combined with the column weight of 1f below makes GridLayout share
        // horizontal space equally, so cells in a row get the same width whatever their text
        // length.
        params.width = 0

        // UNDEFINED lets GridLayout put each item in the next free cell, in list order, with a
        // span of 1 and a weight of 1f.
        params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)

        params.setGravity(Gravity.FILL_HORIZONTAL)

        menuItemView.root.layoutParams = params
    }

    private fun handleEntityClick(entity: EntityWrapper) {
        // Without a header the click does nothing. If the header has no args, it is shown
        // unchanged. Otherwise the args are set first, giving the opened screen a back button and
        // no close or menu buttons.
        entity
            .header
            ?.also {
                it.args?.also { args ->
                    args.putValue("addBackButton", true)
                    args.putValue("addCloseButton", false)
                    args.putValue("addMenuButton", false)

                }
            }
            ?.also {
                showFavoritesFromComponent(it, component)
            }
    }

}
