/*
 * Supplies EventItem's lazy isPrivate flag from the entity's "isPrivate" boolean, read through
 * ParamsViewModel. The boxed result is cached by the Lazy, so later changes to the flag are not
 * seen.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IsPrivateGetter extends Lambda implements Function0 {
    final EntityWrapper entity;

    IsPrivateGetter(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    public final boolean isPrivate() {
        return ParamsViewModel.getBoolean$default(this.entity, "isPrivate", false, 2, null);
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(isPrivate());
    }
}
