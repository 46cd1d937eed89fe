package biz.i20.alridor.selection;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.mikepenz.fastadapter.select.SelectExtension;
import com.mikepenz.fastadapter.ISelectionListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Base helper class to manage selection state
 */
public abstract class SelectionHelper {

    /**
     * Relay that emitSelection pushes the live selectedItems list into; taken from the picker's
     * selection state, not created here.
     */
    private final io.reactivex.subjects.PublishSubject<List<EntityWrapper>> selectionRelay;
    private final List<EntityWrapper> selectedItems;
    private final io.reactivex.subjects.BehaviorSubject<List<EntityWrapper>> selectionSubject;

    public SelectionHelper(PickerListComponent picker) {
        // The selection state is the store the opener installed for the pick (Component.pickEntities).
        this.selectionRelay = picker.getDataContext().getEntitiesUpdates();
        // The list is shared with the picker's selection state, so every add, remove or clear here
        // is seen by other holders of that state.
        this.selectedItems = picker.getDataContext().getEntities();
        this.selectionSubject = picker.getDataContext().getEntitiesSubject();
    }

    /**
     * Configures the select extension and keeps the selected items in sync with it
     */
    public void configure(SelectExtension<ListItem<?, ?>> selectExtension) {
        // Turns on selection in the extension before the listener is installed; subclasses then
        // set whether more than one item may be selected.
        selectExtension.setSelectable(true);
        selectExtension.setSelectionListener(new ISelectionListener<ListItem<?, ?>>() {
            @Override
            public void onSelectionChanged(@NotNull ListItem<?, ?> item, boolean selected) {
                // Only content items carry an entity; other list items are ignored and never reach
                // the selection list.
                if (item instanceof ContentItem) {
                    EntityWrapper entity = ((BaseListItem) ((ContentItem) item).getModel()).getEntity();
                    if (selected) {
                        // Guard keeps the list free of duplicates when the extension reports the
                        // same item as selected more than once.
                        if (!getSelectedItems().contains(entity)) {
                            getSelectedItems().add(entity);
                        }
                    } else {
                        // Deselecting an entity that is not in the list leaves it unchanged.
                        getSelectedItems().remove(entity);
                    }
                }
            }
        });
    }

    /**
     * Should decide about how to handle a touch on the given item
     *
     * @param wrapper The item the user selected
     */
    public abstract void onItemClicked(EntityWrapper wrapper);

    /**
     * Marks all selected items inside the data list
     * @param data List of new list items
     */
    public final void markSelected(@NotNull List<ContentItem> data) {
        for (ContentItem item : data) {
            BaseViewModel itemModel = ((BaseListItem) item.getModel()).getEntity();
            // Matching is by equals, the same as the selection listener uses, so an item counts as
            // selected only when its entity is in the selection. An empty selection marks every item
            // unselected.
            final boolean selected = selectedItems.stream()
                    .filter(selectedItem -> selectedItem.equals(itemModel))
                    .findFirst()
                    .orElse(null) != null;
            item.setSelected(selected);
        }
    }

    /**
     * Emits the current selection to all observers
     */
    public final void emitSelection() {
        // Emits the same mutable list instance, not SelectExtension snapshot, so observers see later changes to
        // it.
        selectionRelay.onNext(selectedItems);
    }

    public final List<EntityWrapper> getSelectedItems() {
        return selectedItems;
    }

    public final io.reactivex.subjects.BehaviorSubject<List<EntityWrapper>> getSelectionSubject() {
        return selectionSubject;
    }
}
