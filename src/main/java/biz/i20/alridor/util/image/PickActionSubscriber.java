/*
 * Bottom menu selection listener that maps the chosen item's tag to a PickAction through
 * fromMachineName and emits it as the Single's success value. A tag that is not a String is passed
 * as null.
 */
package biz.i20.alridor.util.image;

import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PickActionSubscriber extends Lambda implements Function1 {
    final SingleEmitter source;

    PickActionSubscriber(SingleEmitter source) {
        super(1);
        this.source = source;
    }

    public final void onItemSelected(BottomMenuItem item) {
        PickAction.Companion companion = PickAction.Companion;
        Object tag = item.getTag();
        PickAction action = companion.fromMachineName((String) (!(tag instanceof String) ? null : tag));
        this.source.onSuccess(action);
    }

    @Override
    public Object invoke(Object item) {
        onItemSelected((BottomMenuItem) item);
        return Unit.INSTANCE;
    }
}
