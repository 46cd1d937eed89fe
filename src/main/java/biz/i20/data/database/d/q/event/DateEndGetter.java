package biz.i20.data.database.d.q.event;

import biz.i20.data.database.object.EntityObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.d.a.u;

/**
 * Reads the optional "dateEnd"; an absent value gives null.
 */
final class DateEndGetter extends Lambda<u> implements Function0<u> {
    final EntityObject entity;

    DateEndGetter(EntityObject entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final u invoke() {
        return this.entity.getDateOrNull("dateEnd");
    }
}
