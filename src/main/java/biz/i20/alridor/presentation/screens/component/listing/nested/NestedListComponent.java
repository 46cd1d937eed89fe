package biz.i20.alridor.presentation.screens.component.listing.nested;

/**
 * Marks a list component shown inside another list: its presenter leaves out the list's own
 * header components (the outer list shows them).
 */
public interface NestedListComponent {
}
