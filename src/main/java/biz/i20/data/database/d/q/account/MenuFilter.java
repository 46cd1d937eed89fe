/*
 * A stateless predicate, shared through INSTANCE, that keeps only entities whose type is "menu".
 * MenuList hands it to a sequence filter, which calls the untyped invoke(Object).
 */
package biz.i20.data.database.d.q.account;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MenuFilter extends Lambda implements Function1 {
    public static final MenuFilter INSTANCE = new MenuFilter();

    MenuFilter() {
        super(1);
    }

    public final boolean accepts(EntityWrapper entityWrapper) {
        Intrinsics.checkNotNullParameter(entityWrapper, "it");
        return entityWrapper.isType("menu");
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the element to EntityWrapper and boxes the boolean result, so the filter must only
        // be fed EntityWrapper elements.
        return accepts((EntityWrapper) obj);
    }
}
