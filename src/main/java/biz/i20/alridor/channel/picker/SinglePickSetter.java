/*
 * Writes the single-pick flag captured at construction into a view component under IS_SINGLE_PICK.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SinglePickSetter extends Lambda implements Function1 {
    final boolean $singlePick;

    SinglePickSetter(boolean singlePick) {
        super(1);
        this.$singlePick = singlePick;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point used through Function1; an argument that is not a
        // ViewComponentObject throws ClassCastException.
        invoke((ViewComponentObject) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ViewComponentObject viewComponentObject) {
        Intrinsics.checkNotNullParameter(viewComponentObject, "it");
        viewComponentObject.put("IS_SINGLE_PICK", this.$singlePick);
    }
}
