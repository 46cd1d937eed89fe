/*
 * Supplies AccountItem's lazily cached event count, which is the wrapped entity's ancestor count.
 * It is boxed to an Integer because Function0.invoke returns an Object.
 */
package biz.i20.data.database.d.q.account;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventCountGetter extends Lambda implements Function0 {
    final EntityWrapper entity;

    EventCountGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    public final int count() {
        return this.entity.getAncestorCount();
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(count());
    }
}
