/*
 * Predicate that is true when a JSON object has a "relationships" member; the shared instance
 * serves both as a direct check and as a Kotlin sequence filter.
 */
package biz.i20.alridor.linking.parsing;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HasRelationshipFilter extends Lambda<Boolean> implements Function1<JsonObject, Boolean> {
    public static final HasRelationshipFilter instance = new HasRelationshipFilter();

    HasRelationshipFilter() {
        super(1);
    }

    public final boolean hasRelationships(JsonObject jsonEntity) {
        Intrinsics.checkNotNullParameter(jsonEntity, "jsonEntity");
        // True even when the member's value is JSON null.
        return jsonEntity.has("relationships");
    }

    @Override
    public Boolean invoke(JsonObject jsonEntity) {
        return hasRelationships(jsonEntity);
    }
}
