/*
 * Holds one shared function object that wraps an EntityWrapper in a new AccountItem. AccountItem
 * passes INSTANCE to its superclass constructor along with the entity.
 */
package biz.i20.data.database.d.q.account;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class AccountConstructor extends TypedFunctionReference<AccountItem> implements Function1<EntityWrapper, AccountItem> {
    public static final AccountConstructor INSTANCE = new AccountConstructor();

    AccountConstructor() {
        super(1, AccountItem.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final AccountItem invoke(EntityWrapper entityWrapper) {
        // A null entity fails here, before any AccountItem is built.
        Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
        return new AccountItem(entityWrapper);
    }
}
