/*
 * Predicate for removeAccess. It is true for an entry whose operation equals the captured entry's,
 * using null-safe equality, so CollectionsKt.removeAll drops every entry with that operation. The
 * untyped invoke casts its argument for Function1.
 */
package biz.i20.alridor.access.list;

import biz.i20.alridor.accesspicker.RolePickerAccessModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoveSameOperationPredicate
extends Lambda
implements Function1 {
    final RolePickerAccessModel access;

    RemoveSameOperationPredicate(RolePickerAccessModel rolePickerAccessModel) {
        super(1);
        this.access = rolePickerAccessModel;
    }

    public final boolean invoke(RolePickerAccessModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getOperation(), this.access.getOperation());
    }

    @Override
    public Object invoke(Object it) {
        return this.invoke((RolePickerAccessModel)it);
    }
}
