/*
 * Transform that turns each term entity into its name field, used by joinToString to build the
 * access dialog's roles text; a null entity throws.
 */
package biz.i20.alridor.access.dialog;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserNameExtractor extends Lambda<CharSequence> implements Function1<EntityWrapper, CharSequence> {
    public static final UserNameExtractor INSTANCE = new UserNameExtractor();

    UserNameExtractor() {
        super(1);
    }

    @Override
    public final CharSequence invoke(EntityWrapper entityWrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityWrapper, "it");
        return entityWrapper.getString("name");
    }
}
