/*
 * Zero-argument function that does nothing and returns Unit; the image poster holder starts with
 * it as the add-image callback.
 */
package biz.i20.alridor.chat.channel.poster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AddImageNoOp extends Lambda<Unit> implements Function0<Unit> {

    /**
     * It holds no state, so one shared instance serves every holder.
     */
    public final static AddImageNoOp INSTANCE = new AddImageNoOp();

    AddImageNoOp() {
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
