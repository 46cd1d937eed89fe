/*
 * Value holder pairing an optional section header with the list of entities under it, as produced
 * by the grouping strategies. Equality and hash code come from both fields, so two groups with
 * equal headers and equal lists compare equal.
 */
package biz.i20.alridor.sections;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntityGroup {
    private final TextModel header;
    private final List<EntityWrapper> data;

    public EntityGroup(final TextModel header, final List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.header = header;
        this.data = data;
    }

    /**
     * Default-argument constructor: when bit 1 of mask is set the header is replaced by null
     * whatever value was passed, and the list is kept.
     */
    public EntityGroup(TextModel header, List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : header, list);
    }

    public final List<EntityWrapper> getData() {
        return this.data;
    }

    public final TextModel getHeader() {
        return this.header;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EntityGroup) {
                EntityGroup entityGroup = (EntityGroup) other;
                if (Intrinsics.areEqual(this.header, entityGroup.header) && Intrinsics.areEqual(this.data, entityGroup.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        TextModel textModel = this.header;
        // The header hash is multiplied by 31 and the list hash added; a null header counts as 0,
        // so groups without headers differ only by their lists.
        int hashCode = (textModel == null ? 0 : textModel.hashCode()) * 31;
        List<EntityWrapper> list = this.data;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EntityGroup(sectionHeader=" + this.header + ", data=" + this.data + ")";
    }
}
