package biz.i20.alridor.list.menu;

/**
 * Model variable of the separate-screen menu row (component_menu_list_separate_screen_item); the
 * layout reads none of its members.
 */
public class CounterMenuItem {
}
