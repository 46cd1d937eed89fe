/*
 * Supplies EventItem's lazily cached end time from the entity's "dateEnd" key, using
 * getDateOrNull. The start time is read with getDate instead.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.ZonedDateTime;

final class DateEndGetter extends Lambda<ZonedDateTime> implements Function0<ZonedDateTime> {
    final EntityWrapper entity;

    DateEndGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final ZonedDateTime invoke() {
        return this.entity.getDateOrNull("dateEnd");
    }
}
