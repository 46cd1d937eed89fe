package biz.i20.data.database.d.q.event;

import biz.i20.data.database.object.EntityObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the "info" string once for the lazy info property.
 */
final class InfoGetter extends Lambda<String> implements Function0<String> {
    final EntityObject entity;

    InfoGetter(EntityObject entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final String invoke() {
        return this.entity.getString("info");
    }
}
