/*
 * Adapts the shared FilterOptionKeys object into a one-argument function from an option id string
 * to its parsed (id, type) pair, or null when parsing fails, so FilterConverter can use it in a
 * sequence mapNotNull.
 */
package biz.i20.alridor.filter.adapter;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityIdMapper extends TypedFunctionReference<Pair<? extends Integer, ? extends String>> implements Function1<String, Pair<? extends Integer, ? extends String>> {
    EntityIdMapper(FilterModuleBuilder.FilterOptionKeys key) {
        super(1, key, FilterModuleBuilder.FilterOptionKeys.class, "getEntityIdAndTypeFrom", "getEntityIdAndTypeFrom(Ljava/lang/String;)Lkotlin/Pair;", 0);
    }

    @Override
    public final Pair<Integer, String> invoke(String optionId) {
        return ((FilterModuleBuilder.FilterOptionKeys) this.receiver).parseOptionId(optionId);
    }
}
