/*
 * Predicate for addAccess, using the same test as removeAccess. An entry matches when its
 * operation equals the captured one, nulls included, so all matching entries are removed before
 * the new one is appended.
 */
package biz.i20.alridor.access.list;

import biz.i20.alridor.accesspicker.RolePickerAccessModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReplaceSameOperationPredicate extends Lambda implements Function1 {
    final RolePickerAccessModel access;

    ReplaceSameOperationPredicate(RolePickerAccessModel rolePickerAccessModel) {
        super(1);
        this.access = rolePickerAccessModel;
    }

    @Override
    public Object invoke(Object it) {
        return this.invoke((RolePickerAccessModel)it);
    }

    public final boolean invoke(RolePickerAccessModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getOperation(), this.access.getOperation());
    }
}
