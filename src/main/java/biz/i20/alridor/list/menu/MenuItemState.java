package biz.i20.alridor.list.menu;

import biz.i20.alridor.tree.entity.ExpandInfoStorage;
import biz.i20.data.database.d.q.account.AccountItem;
import biz.i20.data.database.wrapper.EntityWrapper;

/**
 * What one menu row shows: its title, icon and event counter, and whether it unfolds child rows
 * and is unfolded now. The list keeps one per entity id and renews only the unfolded flag.
 */
public final class MenuItemState {
    public static final Factory INSTANCE = new Factory();

    private final AccountItem account;
    private final boolean expandable;
    private final boolean expanded;
    private final String title;
    private final int counter;
    private final EntityWrapper icon;
    private final boolean showCounter;
    private final boolean selected;

    public MenuItemState(AccountItem account, boolean expandable, boolean expanded, String title, int counter,
                         EntityWrapper icon, boolean showCounter, boolean selected) {
        this.account = account;
        this.expandable = expandable;
        this.expanded = expanded;
        this.title = title;
        this.counter = counter;
        this.icon = icon;
        this.showCounter = showCounter;
        this.selected = selected;
    }

    /** A copy; each bit of mask (1, 2, 4 ... 128, in parameter order) keeps the field of state. */
    public static MenuItemState copyWithDefaults(MenuItemState state, AccountItem account, boolean expandable, boolean expanded,
                                                 String title, int counter, EntityWrapper icon, boolean showCounter,
                                                 boolean selected, int mask, Object marker) {
        return new MenuItemState((mask & 1) != 0 ? state.account : account,
                (mask & 2) != 0 ? state.expandable : expandable,
                (mask & 4) != 0 ? state.expanded : expanded,
                (mask & 8) != 0 ? state.title : title,
                (mask & 16) != 0 ? state.counter : counter,
                (mask & 32) != 0 ? state.icon : icon,
                (mask & 64) != 0 ? state.showCounter : showCounter,
                (mask & 128) != 0 ? state.selected : selected);
    }

    public AccountItem getAccount() {
        return account;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getTitle() {
        return title;
    }

    public int getCounter() {
        return counter;
    }

    public EntityWrapper getIcon() {
        return icon;
    }

    public boolean isShowCounter() {
        return showCounter;
    }

    public boolean isSelected() {
        return selected;
    }

    public static final class Factory {
        private Factory() {
        }

        /** The row of a menu entity as it stands, unfolded as it was left. */
        public MenuItemState create(AccountItem item) {
            return new MenuItemState(item, item.hasMenuItems(), new ExpandInfoStorage().isExpanded(item.getEntity()),
                    item.getName(), item.getEventCount(), item.getPlace(), item.isShowEventCounter(), false);
        }
    }
}
