/*
 * Kotlin property reference to NameRecord's name. get casts the argument to NameRecord and returns
 * getName(), so any other argument type fails with ClassCastException.
 */
package biz.i20.alridor.loyalty.points.view;

import biz.i20.data.database.profile.NameRecord;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class PointNameGetter extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new PointNameGetter();

    PointNameGetter() {
        super(NameRecord.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((NameRecord) obj).getName();
    }
}
