/*
 * Holds a parent entity's type name and the tag entities to show for it; HashTagsAdapter builds
 * one in loadTags and reads both fields later.
 */
package biz.i20.alridor.hashtag;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

public final class HashTagData {
    private final String parentType;
    private final List<EntityWrapper> tags;

    public HashTagData(String parentType, List<EntityWrapper> tags) {
        this.parentType = parentType;
        this.tags = tags;
    }

    public final String getParentType() {
        return this.parentType;
    }

    public final List<EntityWrapper> getTags() {
        return this.tags;
    }
}
