/*
 * Wraps CollectionFlowComponent's buildOutputContext as a shared Kotlin function that maps a
 * collection of EntityWrapper objects to a TypeMatcher.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import media.types.TypeMatcher;

final class CollectionMapper extends Lambda<TypeMatcher>
        implements Function1<Collection<EntityWrapper>, TypeMatcher> {

    public static final CollectionMapper INSTANCE;

    static {
        INSTANCE = new CollectionMapper();
    }

    CollectionMapper() {
        // Arity 1 for the Lambda base class.
        super(1);
    }

    @Override
    public final TypeMatcher invoke(Collection<EntityWrapper> entities) {
        // Passes the collection straight through, so what an empty collection yields is up to
        // buildOutputContext.
        return CollectionFlowComponent.Companion.buildOutputContext(entities);
    }
}
