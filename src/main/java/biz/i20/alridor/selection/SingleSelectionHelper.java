/*
 * Keeps the selection to at most one clicked entity: the select extension runs in single-select
 * mode, and a click either deselects the current choice or replaces it. The resulting list is
 * pushed to the selection subject.
 */
package biz.i20.alridor.selection;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.mikepenz.fastadapter.select.SelectExtension;

import org.jetbrains.annotations.NotNull;

/**
 * Selection helper that allows only one selected value at a time
 */
public final class SingleSelectionHelper extends SelectionHelper {

    public SingleSelectionHelper(PickerListComponent picker) {
        super(picker);
    }

    @Override
    public void configure(@NotNull SelectExtension<ListItem<?, ?>> selectExtension) {
        super.configure(selectExtension);
        selectExtension.setMultiSelect(false);
    }

    @Override
    public void onItemClicked(@NotNull EntityWrapper entity) {
        // A click on the entity already chosen empties the selection, so the list can end up with
        // no entries.
        if (getSelectedItems().contains(entity)) {
            getSelectedItems().remove(entity);
        } else {
            // only add new choice and deselect old one
            getSelectedItems().clear();
            getSelectedItems().add(entity);
        }
        getSelectionSubject().onNext(getSelectedItems());
    }
}
