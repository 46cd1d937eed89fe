/*
 * Reads the wrapped entity's "info" string for EventItem's lazy info field, computed once on its
 * first access.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InfoGetter extends Lambda<String> implements Function0<String> {
    final EntityWrapper entity;

    InfoGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final String invoke() {
        return this.entity.getString("info");
    }
}
