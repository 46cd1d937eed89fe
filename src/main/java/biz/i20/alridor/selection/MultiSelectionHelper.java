/*
 * Supports choosing several entities at once: the select extension is put into multi-select mode,
 * and each click toggles the clicked entity in the shared selection list. The whole list is then
 * pushed to the selection subject.
 */
package biz.i20.alridor.selection;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.mikepenz.fastadapter.select.SelectExtension;

import org.jetbrains.annotations.NotNull;

/**
 * Can handle multiple selection of elements
 */
public final class MultiSelectionHelper extends SelectionHelper {

    public MultiSelectionHelper(PickerListComponent picker) {
        super(picker);
    }

    @Override
    public void configure(@NotNull SelectExtension<ListItem<?, ?>> selectExtension) {
        super.configure(selectExtension);
        selectExtension.setMultiSelect(true);
    }

    @Override
    public void onItemClicked(@NotNull EntityWrapper entity) {
        // The contains check keeps a click from adding the same entity twice; a second click on a
        // selected entity removes it.
        if (getSelectedItems().contains(entity)) {
            getSelectedItems().remove(entity);
        } else {
            getSelectedItems().add(entity);
        }
        // The same list instance is emitted after every click, even when it becomes empty.
        getSelectionSubject().onNext(getSelectedItems());
    }
}
