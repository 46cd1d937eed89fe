/*
 * Builds AccountItem's child menu list on the first read of its lazy field. It takes the wrapped
 * entity's getParentList(), filters it with MenuFilter and maps each remaining entity through
 * ItemConstructor.
 */
package biz.i20.data.database.d.q.account;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

final class MenuList extends Lambda<List<? extends AccountItem>> implements Function0<List<? extends AccountItem>> {
    final EntityWrapper entity;

    MenuList(EntityWrapper entityWrapper) {
        super(0);
        this.entity = entityWrapper;
    }

    @Override
    public final List<AccountItem> invoke() {
        // child entities of type "menu", each wrapped as an AccountItem
        return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(this.entity.getParentList()), MenuFilter.INSTANCE), ItemConstructor.INSTANCE));
    }

    /**
     * Each call makes a fresh AccountItem with its own lazy menu list, so deeper levels are only
     * built when their lists are read.
     */
    private static final class ItemConstructor extends TypedFunctionReference<AccountItem> implements Function1<EntityWrapper, AccountItem> {
        public static final ItemConstructor INSTANCE = new ItemConstructor();

        ItemConstructor() {
            super(1, AccountItem.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
        }

        @Override
        public final AccountItem invoke(EntityWrapper entityWrapper) {
            Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
            return new AccountItem(entityWrapper);
        }
    }
}
