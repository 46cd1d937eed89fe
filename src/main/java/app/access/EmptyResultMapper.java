/*
 * Starting mapper of ResultMapperDefaults. The input collection is never read, so an empty or null
 * collection gives the same kind of result, and each call allocates a new OrganizationKey.
 */
package app.access;

import java.util.Collection;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import media.types.OrganizationKey;
import media.types.TypeMatcher;

/** Default mapper. Returns an empty organization key for any input collection. */
final class EmptyResultMapper implements Function1<Collection<EntityWrapper>, TypeMatcher> {
    public static final EmptyResultMapper INSTANCE = new EmptyResultMapper();

    EmptyResultMapper() {}

    @Override
    public TypeMatcher invoke(Collection<EntityWrapper> it) {
        return new OrganizationKey("");
    }
}
