/*
 * For one entity, produces a sequence of its ancestors followed by the entity itself, as one
 * shared function. SearchFilter flat-maps linked terms and catalogs through it, so that names
 * higher in the hierarchy are searched too.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

final class SelfWithChildren extends Lambda<Sequence<? extends EntityWrapper>> implements Function1<EntityWrapper, Sequence<? extends EntityWrapper>> {
    public static final SelfWithChildren INSTANCE = new SelfWithChildren();

    SelfWithChildren() {
        super(1);
    }

    @Override
    public final Sequence<EntityWrapper> invoke(EntityWrapper entityWrapper) {
        // The entity comes last, after its ancestors in the order getAncestors returns them.
        return SequencesKt.plus(CollectionsKt.asSequence(entityWrapper.getAncestors()), entityWrapper);
    }
}
