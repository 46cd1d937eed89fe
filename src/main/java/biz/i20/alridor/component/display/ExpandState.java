/*
 * Two values, expanded and collapsed, for a display's expand state.
 */
package biz.i20.alridor.component.display;

public enum ExpandState {
    EXPANDED,
    COLLAPSED
}
