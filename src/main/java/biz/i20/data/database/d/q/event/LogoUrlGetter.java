/*
 * Reads the entity's "logoImageUrl" with getStringOrNull for EventItem's lazy logo URL, cached
 * after the first getLogoImageUrl() call.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogoUrlGetter extends Lambda<String> implements Function0<String> {
    final EntityWrapper entity;

    LogoUrlGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final String invoke() {
        return this.entity.getStringOrNull("logoImageUrl");
    }
}
