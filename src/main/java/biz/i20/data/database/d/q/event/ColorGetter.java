/*
 * Supplies EventItem's lazily cached color by reading the entity's "color" key through getColor.
 * Because it is computed once, later edits are not reflected.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ColorGetter extends Lambda<Integer> implements Function0<Integer> {
    final EntityWrapper entity;

    ColorGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final Integer invoke() {
        return this.entity.getColor("color");
    }
}
