/*
 * Turns an entity's grouped documents into one titled DocumentsItem section per group. The
 * grouping is computed once, in the constructor, from the entity of the parent component's object.
 * createItems therefore always reflects the documents as they were when this part was made.
 */
package biz.i20.alridor.assetlist;

import app.calendar.events.DocumentUtilsKt;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.DocumentsItem;
import biz.i20.alridor.component.part.PartGroup;
import biz.i20.alridor.component.part.TitledListSection;
import biz.i20.data.database.content.media.DocumentContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AssetGroupListPart extends PartGroup {
    private final Map<String, List<DocumentContent>> docGroups ;

    public AssetGroupListPart(ViewComponentBase parent) {
        super(parent);

        // getComponent() must already return the parent's component right after super(parent); the
        // map is fixed for the life of this part.
        docGroups = DocumentUtilsKt.getDocumentsGrouped(this.getComponent().getComponentObject().getEntity());

    }

    @Override
    public List<TitledListSection> createItems() {
        Map<String, List<DocumentContent>> groups = this.docGroups;
        // Sized to the group count because each group yields exactly one section. An empty map
        // gives an empty list. Sections follow the map's iteration order.
        ArrayList<TitledListSection> items = new ArrayList<>(groups.size());

        for (Map.Entry<String, List<DocumentContent>> entry : groups.entrySet()) {

            String groupName = entry.getKey();
            List<DocumentContent> ll = entry.getValue();
            items.add(new DocumentsItem(groupName, ll, this.getComponent()));

        }

        return items;
    }
}
