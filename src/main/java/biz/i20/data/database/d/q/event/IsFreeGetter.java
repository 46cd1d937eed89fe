/*
 * Supplies EventItem's lazy isFree flag. It is true when "accessStatus" equals "free", and the
 * default passed for that key is also "free", so a status given by that default counts as free.
 * Any other status gives false.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IsFreeGetter extends Lambda implements Function0 {
    final EntityWrapper entity;

    IsFreeGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    public final boolean isFree() {
        return Intrinsics.areEqual(this.entity.getStringOrDefault("accessStatus", "free"), "free");
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(isFree());
    }
}
