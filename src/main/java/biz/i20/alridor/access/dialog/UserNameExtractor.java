package biz.i20.alridor.access.dialog;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Maps a stored entity to its "name" string, used to join role names into one line.
 */
final class UserNameExtractor extends m_2<CharSequence> implements l_2<EntityWrapper, CharSequence> {
    public static final UserNameExtractor INSTANCE = new UserNameExtractor();

    UserNameExtractor() {
        super(1);
    }

    @Override
    public final CharSequence l(EntityWrapper entityWrapper) {
        kotlin.h0.d.l_2.g(entityWrapper, "it");
        return entityWrapper.getString("name");
    }
}
