package biz.i20.alridor.loyalty.points.view;

import biz.i20.data.database.profile.NameRecord;

import kotlin.h0.d.w;
import kotlin.m0.l_2;

/**
 * Property reference to NameRecord.getName, kept as a single shared instance.
 */
final class PointNameGetter extends w {
    public static final l_2 INSTANCE = new PointNameGetter();

    PointNameGetter() {
        super(NameRecord.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((NameRecord) obj).getName();
    }
}
