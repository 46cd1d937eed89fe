/*
 * Configures a picker's list view component by running the caller's setup block on it. It then
 * writes the IS_SINGLE_PICK flag, which PickerListComponent reads to choose single or multiple
 * selection.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CustomPickerInit extends Lambda implements Function1 {

    final Function1 pickerInit;

    final boolean isSingle;

    CustomPickerInit(Function1 pickerInit, boolean isSingle) {
        super(1);
        this.pickerInit = pickerInit;
        this.isSingle = isSingle;
    }

    public final void configure(ViewComponentObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
        pickerInit.invoke(it);
        // This is written after the caller's block, so the isSingle argument is the last value put
        // under this key.
        it.put("IS_SINGLE_PICK", isSingle);
    }

    @Override
    public Object invoke(Object obj) {
        configure((ViewComponentObject) obj);
        return Unit.INSTANCE;
    }

}
