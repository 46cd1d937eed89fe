/*
 * Picks the list item view for one page entry in a fixed order: section headers first, then
 * entries whose nested note has type user or event, then a default item whose kind depends on note
 * mode. Every item class receives the same view object and parent component.
 */
package biz.i20.alridor.component.factory;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.DefaultListItem;
import biz.i20.alridor.listitem.LinkedObjectItem;
import biz.i20.alridor.listitem.LinkedPlaceItem;
import biz.i20.alridor.listitem.NoteListItem;
import biz.i20.alridor.sectionheader.SectionHeaderItem;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class ItemComponentFactory {
    public static final ItemComponentFactory INSTANCE = new ItemComponentFactory();

    private ItemComponentFactory() {
    }

    /**
     * Note mode is read from the settings singleton on every call, so a change to that setting
     * affects only items created afterwards.
     */
    private final BaseListItem createDefault(PageViewModel<?, ?> pageViewModel, Component component) {
        if (SettingsManager.Companion.getInstance().isNoteModeEnabled()) {
            return new NoteListItem(pageViewModel, component);
        }
        return new DefaultListItem(pageViewModel, component);
    }

    public final BaseListItem create(ViewComponentObject obj, Component component) {
        EntityWrapper entity = obj.getEntity();
        // Checked before the nested note, so a section header entry never becomes a linked item.
        if (entity.hasType("SECTION_HEADER")) {
            return new SectionHeaderItem(obj, component);
        }
        // The type of the linked object decides which item is shown
        ParamsViewModel findNestedNote = entity.findNestedNote();
        if (findNestedNote != null) {
            String type = findNestedNote.getType();
            // getType must return non-null here because hashCode is called on it; the hash
            // comparison only narrows the choice and equals decides.
            int hashCode = type.hashCode();
            if (hashCode != 3599307) {
                if (hashCode == 96891546 && type.equals("event")) {
                    return new LinkedPlaceItem(obj, component);
                }
            } else if (type.equals("user")) {
                return new LinkedObjectItem(obj, component);
            }
        }
        return createDefault(obj, component);
    }
}
