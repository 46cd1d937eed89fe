package biz.i20.alridor.ui.activity;

import java.util.Iterator;
import java.util.List;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the menu item belonging to a screen.
 */
public final class MenuItemFinder {
    public static final MenuItemFinder INSTANCE = new MenuItemFinder();

    private MenuItemFinder() {
    }

    /**
     * Find the first menu item whose header arguments have the same version as the
     * component of the given screen.
     * @param screen Screen to find the matching menu item for.
     * @param menuItems Menu items to search.
     * @return The matching menu item, or null if there is none.
     */
    public final EntityWrapper findMatchingMenuItem(ScreenComponent screen, List<EntityWrapper> menuItems) {
        Object obj;
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        long version = screen.getComponentObject().getVersion();
        Iterator<EntityWrapper> it = menuItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            ActionViewModel header = ((EntityWrapper) obj).getHeader();
            BaseViewModel args = header != null ? header.getArgs() : null;
            // Versions are compared as long values, so only an exact version match counts.
            if (args != null && args.getVersion() == version) {
                break;
            }
        }
        return (EntityWrapper) obj;
    }
}
