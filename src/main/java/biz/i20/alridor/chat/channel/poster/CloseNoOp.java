/*
 * Zero-argument function that does nothing and returns Unit; the image poster holder starts with
 * it as the close callback.
 */
package biz.i20.alridor.chat.channel.poster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseNoOp extends Lambda<Unit> implements Function0<Unit> {

    /**
     * It has no state, so a single shared instance is used.
     */
    public final static CloseNoOp INSTANCE = new CloseNoOp();

    CloseNoOp() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
