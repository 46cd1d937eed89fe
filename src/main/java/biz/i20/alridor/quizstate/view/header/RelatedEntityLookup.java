/*
 * Maps an item type name to one entity's items of that type as a lazy sequence, so the Factory in
 * QuizHeaderData can flatMap several type names into a single related list.
 */
package biz.i20.alridor.quizstate.view.header;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

final class RelatedEntityLookup extends Lambda<Sequence<? extends EntityWrapper>> implements Function1<String, Sequence<? extends EntityWrapper>> {

    final EntityWrapper entity;

    RelatedEntityLookup(EntityWrapper entityWrapper) {
        super(1);
        this.entity = entityWrapper;
    }

    @NotNull
    @Override
    public final Sequence<EntityWrapper> invoke(@NotNull String it) {
        return CollectionsKt.asSequence(this.entity.getItemsOfType(it));
    }
}
