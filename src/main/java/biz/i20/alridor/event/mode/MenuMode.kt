package biz.i20.alridor.event.mode

/**
 * How the project's menu is shown: a side drawer (hamburger), a bottom tab bar, a single screen
 * without a menu, or no menu at all.
 */
enum class MenuMode {
    HAMBURGER,
    TAB_BAR,
    ONE,
    NO_MENU,
}
