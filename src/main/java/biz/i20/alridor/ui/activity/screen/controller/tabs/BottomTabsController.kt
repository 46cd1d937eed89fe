/*
 * Builds the bottom tab bar for a screen activity from the menu entries that ScreenMenuLoader
 * provides, and keeps track of which tab is checked. createView inflates the layout and stores the
 * binding, and getContentContainer, refresh, onViewShown and populateTabs all read that binding,
 * so createView must run before any of them. populateTabs turns each entry into a BottomMenuItem
 * whose icon comes from a locally stored image attachment, and adds as many tabs as the bar can
 * hold. Entries that do not fit go behind a "more" tab that opens a BottomMenuDialog.
 * itemsByScreen links the screen model of each displayed tab to its MenuItem, so selectScreen can
 * move the check mark to the tab for a given screen.
 */
package biz.i20.alridor.ui.activity.screen.controller.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.access.RealmEntityStore
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.ColorIds
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.BottomNavBinding
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.stream.FavoritesKt.showFavoritesInActivity
import biz.i20.alridor.ui.activity.MenuItemFinder
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.ui.activity.screen.navigation.ScreenController
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem
import biz.i20.alridor.util.ResourceUtils
import biz.i20.alridor.util.ScreenMenuLoader
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.d.q.account.AccountItem
import biz.lorronia.database.attachment.Attachment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.math.min

class BottomTabsController(screen: ScreenActivity) : ScreenController(screen) {

    /**
     * Filled only in populateTabs, and only for displayed tabs whose action has non-null args.
     * Entries are added or overwritten in this class but never removed.
     */
    private val itemsByScreen = HashMap<ScreenModel, MenuItem>()

    private lateinit var binding: BottomNavBinding
    /**
     * The tab that was checked last, either by a click or by selectScreen. The "more" tab and the
     * popup's items uncheck it, because the entries they lead to have no tab in the bar.
     */
    private var selectedItem: MenuItem? = null
    /**
     * Lists the overflow entries in a dialog. Choosing any entry unchecks the current tab, since
     * the chosen entry has no tab of its own to check.
     */
    private fun showMorePopup(moreItems: List<BottomMenuItem>) {
        val dialog = BottomMenuDialog.COMPANION.createBuilder().apply {
            addMenuItems(moreItems)
            setOnItemSelected {
                selectedItem?.apply {
                    isChecked = false
                }
            }
        }.build()
        dialog.show(screen.getSupportFragmentManager(), null)
    }

    /**
     * ColorStateList takes the first state set that matches. The checked state must therefore come
     * before the empty set, which matches any state; in the reverse order, checked tabs would also
     * get the primary text colour.
     */
    private fun styleBottomNavigation(navigationView: BottomNavigationView) {
        val primaryTextColor =
            androidx.core.content.ContextCompat.getColor(screen, ColorIds.text_dark_primary)
        val menuElementBgColor = ThemeManager.current
            .getColor(ThemeManager.ColorType.MENU_ELEMENT_BACKGROUND_COLOR)
        val colors = intArrayOf(
            menuElementBgColor,
            primaryTextColor
        )

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colorStateList = ColorStateList(states, colors)
        navigationView.itemTextColor = colorStateList
        navigationView.itemIconTintList = colorStateList
        navigationView.setPadding(0, 0, 0, 0)

    }

    /**
     * Inflates with attachToRoot false, so the caller is responsible for attaching the returned
     * root.
     */
    override fun createView(ctx: Context, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(
            ctx.inflaterFrom(),
            LayoutIds.navigation_controller_bottom_tab,
            parent,
            false
        )
        return binding.root
    }

    override fun refresh() {
        populateTabs()
    }

    override fun getContentContainer(): ViewGroup {
        return binding.content
    }

    override fun onViewShown(view: View) {
        super.onViewShown(view)
        styleBottomNavigation(binding.tabs)
    }

    fun populateTabs() {
        val menuItems = ScreenMenuLoader.instance.menuItems.map {
            AccountItem(it)
        }
        // Collects the image ids of the entries that have an image, so that all attachments can be
        // fetched with a single lookup.
        val images = menuItems.mapNotNull {
            it.image
        }

        // Keyed by attachment id, so each entry can find its image by id. An id with no stored
        // attachment yields null.
        val localImages = RealmEntityStore.realmHolder.findAllMappedByTypeAndIds("image", images).map {
            Attachment(it)
        }.associateBy {
            it.id
        }
        val stackedIconsMap = HashMap<BottomMenuItem, ScreenModel?>()
        val menuBarPushes = ArrayList<BottomMenuItem>()
        for (menuItem in menuItems) {
            val action = menuItem.entity.header
            val name = menuItem.name
            // The icon resource is 0 when there is no attachment or no name. The loop below skips
            // setIcon for 0, so such a tab shows only its title.
            val bottomMenuItem = BottomMenuItem(
                localImages[menuItem.image]?.name?.let {
                    return@let ResourceUtils.getDrawableResourceId(
                        screen,
                        it
                    )
                } ?: 0,
                null,
                name,
                null,
                { clickedItem ->
                    if (action != null) {
                        // Flags the action as coming from the menu under two keys before
                        // navigating.
                        action.put("from_menu", true)
                        action.put("IS_FROM_MENU", true)
                        screen.runOnUiThread {
                            // Records the clicked item's screen, which may be null.
                            stackedIconsMap[clickedItem] = action.args
                            showFavoritesInActivity(action, screen)
                        }
                    }
                }
            )

            if (action != null)
                // Only items with an action get an entry. The loop below skips the screen lookup
                // for tabs without an entry or with a null screen.
                stackedIconsMap[bottomMenuItem] = action.args
            menuBarPushes.add(bottomMenuItem)
        }

        val menuBar = binding.tabs
        val menu = menuBar.menu
        // Clearing the menu first means repeated refresh calls do not stack duplicate tabs.
        menu.clear()
        var maxItemCount = menuBar.maxItemCount
        // Example: with maxItemCount 5 and 7 entries, one slot is kept for "more". That gives 4
        // tabs plus "more", and entries 4 to 6 go into the popup. With exactly 5 entries, all 5
        // are shown and there is no "more" tab.
        val addMoreMenuItem = menuBarPushes.size > maxItemCount
        if (addMoreMenuItem) {
            maxItemCount--
        }

        for (displayedItem in ArrayList<BottomMenuItem>(
            menuBarPushes.subList(
                0,
                min(maxItemCount, menuBarPushes.size)
            )
        )) {
            val item =
                menu.add(displayedItem.title)
            // Returning false leaves the click unconsumed, so other handling of the menu click
            // still runs after the tab is checked.
            item.setOnMenuItemClickListener { menuItem ->
                displayedItem.performAction()
                selectedItem = menuItem
                AttributeDimensionReader.hideKeyboard(screen)
                menuItem.isChecked = true
                false
            }
            val currentModel = displayedItem.iconRes
            if (currentModel != null && currentModel != 0) {
                item.setIcon(
                    currentModel
                )
            }
            // Entries without an action or with null args have no key here, so selectScreen cannot
            // check their tab.
            val get = stackedIconsMap[displayedItem]
            if (get != null) itemsByScreen[get] = item
        }
        // Runs before "more" is added. Menu positions then match the entry indices, and an
        // overflow entry cannot end up checking the "more" tab.
        selectInitialTab()
        if (addMoreMenuItem) {
            val moreMenuItem =
                menu.add(StringIds.more)
            // A view over menuBarPushes from the first overflow index to the end. It is captured
            // for the popup.
            val moreItems = menuBarPushes.subList(maxItemCount, menuBarPushes.size)
            moreMenuItem
                .setIcon(DrawableIds.ic_baseline_more_horiz_24)
                .setOnMenuItemClickListener {
                    showMorePopup(moreItems)
                    selectedItem?.apply { isChecked = false }
                    // Returning true consumes the click.
                    true
                }
        }
    }

    /**
     * Tabs are added in the same order as the loader's entries, so the index of the matching entry
     * is also its menu position. indexOf gives -1 when no entry matches.
     */
    fun selectInitialTab() {
        val menuItems = ScreenMenuLoader.instance.menuItems
        val initialMenuItem = MenuItemFinder.INSTANCE.findMatchingMenuItem(
            screen.currentComponent,
            menuItems
        )
        val indexOfInitialSelection = menuItems.indexOf(initialMenuItem)
        val menu = binding.tabs.menu
        // Example: with 7 entries shown as 4 tabs, a match at index 5 fails the size check (the
        // menu has 4 items), so no tab is checked.
        if (indexOfInitialSelection >= 0 && menu.size() > indexOfInitialSelection)
            menu.getItem(indexOfInitialSelection).isChecked = true
    }

    /**
     * If the model has no tab, the previous tab is still unchecked and selectedItem becomes null,
     * so no tab stays checked.
     */
    fun selectScreen(model: ScreenModel) {
        selectedItem?.apply { isChecked = false }
        val matchingItem = itemsByScreen[model]
        matchingItem?.apply { isChecked = true }
        selectedItem = matchingItem
    }
}
