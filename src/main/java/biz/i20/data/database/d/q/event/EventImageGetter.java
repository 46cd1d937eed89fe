/*
 * Reads the wrapped entity's "image" integer for EventItem's lazy image id. EventItem's image
 * entity lookup later depends on that id.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventImageGetter extends Lambda<Integer> implements Function0<Integer> {
    final EntityWrapper entity;

    EventImageGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final Integer invoke() {
        return this.entity.getInteger("image");
    }
}
