/*
 * Property reference for Pair.first, used by FilterConverter to reduce each parsed (id, type) pair
 * to its integer id.
 */
package biz.i20.alridor.filter.adapter;

import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class FirstGetter extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new FirstGetter();

    FirstGetter() {
        super(Pair.class, "first", "getFirst()Ljava/lang/Object;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((Pair) receiver).getFirst();
    }
}
