/*
 * Default click callback for HashTagsViewHolder, installed in its constructor and used until
 * setOnTagClick replaces it.
 */
package biz.i20.alridor.hashtag;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpClickListener extends Lambda implements Function2 {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    NoOpClickListener() {
        super(2);
    }

    // Default tag click handler: ignores the click.
    public final void onTagClickNoOp(EntityWrapper entity, String tag) {
    }

    @Override
    public Object invoke(Object entity, Object tag) {
        // The arguments are cast and then ignored; Unit.INSTANCE is returned because a Kotlin
        // Function2 returning Unit must yield it.
        onTagClickNoOp((EntityWrapper) entity, (String) tag);
        return Unit.INSTANCE;
    }
}
