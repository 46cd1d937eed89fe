/*
 * Predicate used as a sequence filter. It accepts an entity that has any color or icon param.
 */
package biz.i20.alridor.util;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StyledFieldFilter extends Lambda<Boolean> implements Function1<EntityWrapper, Boolean> {
    public static final StyledFieldFilter INSTANCE = new StyledFieldFilter();

    StyledFieldFilter() {
        // Tells the Lambda base that this function takes one argument.
        super(1);
    }

    public final boolean hasStyleFields(EntityWrapper entity) {
        return entity.hasParam("colorHEX") || entity.hasParam("HEX") || entity.hasParam("icon");
    }


    @Override
    public Boolean invoke(EntityWrapper entity) {
        return hasStyleFields(entity);
    }
}
