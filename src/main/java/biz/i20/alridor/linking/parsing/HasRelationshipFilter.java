package biz.i20.alridor.linking.parsing;

import com.google.gson.JsonObject;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Predicate that keeps JSON entities holding a relationships key. The value under that key is not
 * inspected.
 */
final class HasRelationshipFilter extends m_2 implements l_2<JsonObject, Boolean> {
    public static final HasRelationshipFilter instance = new HasRelationshipFilter();

    HasRelationshipFilter() {
        super(1);
    }

    public final boolean hasRelationships(JsonObject jsonEntity) {
        kotlin.h0.d.l_2.g(jsonEntity, "jsonEntity");
        return jsonEntity.has("relationships");
    }

    @Override
    public Boolean l(JsonObject jsonEntity) {
        return hasRelationships(jsonEntity);
    }
}
