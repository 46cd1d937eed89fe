/*
 * Reads the wrapped entity's "name" string for EventItem's lazy name, computed once on the first
 * getName() call.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventNameGetter extends Lambda<String> implements Function0<String> {
    final EntityWrapper entity;

    EventNameGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final String invoke() {
        return this.entity.getString("name");
    }
}
