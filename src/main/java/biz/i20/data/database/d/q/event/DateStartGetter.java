package biz.i20.data.database.d.q.event;

import biz.i20.data.database.object.EntityObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.d.a.u;

/**
 * Reads "dateStart" with getDate, not the null-tolerant variant used for the end date.
 */
final class DateStartGetter extends Lambda<u> implements Function0<u> {
    final EntityObject entity;

    DateStartGetter(EntityObject entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final u invoke() {
        return this.entity.getDate("dateStart");
    }
}
