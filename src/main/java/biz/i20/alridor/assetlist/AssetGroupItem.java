/*
 * Holds an entity together with its documents grouped under string keys; AssetAdapter binds this
 * pair and checks it before display.
 */
package biz.i20.alridor.assetlist;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.DocumentContent;

import java.util.List;
import java.util.Map;

public final class AssetGroupItem {
    private final Map<String, List<DocumentContent>> groups;
    private final EntityWrapper entity;

    public AssetGroupItem(EntityWrapper e, Map<String, ? extends List<DocumentContent>> docGroups) {
        this.entity = e;
        // The unchecked cast only narrows the wildcard value type to List<DocumentContent>; the
        // stored map is the same object that was passed in.
        this.groups = (Map<String, List<DocumentContent>>) (Map) docGroups;
    }

    public final Map<String, List<DocumentContent>> getGroups() {
        return this.groups;
    }

    public final EntityWrapper getEntity() {
        return this.entity;
    }
}
