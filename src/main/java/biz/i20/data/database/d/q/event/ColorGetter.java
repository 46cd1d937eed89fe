package biz.i20.data.database.d.q.event;

import biz.i20.data.database.object.EntityObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the "color" field as a nullable integer colour for the lazy property.
 */
final class ColorGetter extends Lambda<Integer> implements Function0<Integer> {
    final EntityObject entity;

    ColorGetter(EntityObject entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final Integer invoke() {
        return this.entity.getColor("color");
    }
}
