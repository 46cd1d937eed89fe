/*
 * Mutable box for one EntityWrapper that the presenter reads on both its load path and its click
 * path; the value may be null and can be replaced at any time.
 */
package biz.i20.alridor.assetimage.component;

import biz.i20.data.database.wrapper.EntityWrapper;

public final class EntityHolder {
    private EntityWrapper entity;

    public EntityHolder(EntityWrapper entity) {
        this.entity = entity;
    }

    public final EntityWrapper getEntity() {
        return this.entity;
    }

    public final void setEntity(EntityWrapper entityWrapper) {
        this.entity = entityWrapper;
    }
}
