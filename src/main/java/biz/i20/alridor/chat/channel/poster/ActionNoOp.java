/*
 * Zero-argument function that does nothing and returns Unit; the image poster holder uses it as
 * its action callback until one is set.
 */
package biz.i20.alridor.chat.channel.poster;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionNoOp extends Lambda<Unit> implements Function0<Unit> {

    /**
     * It holds no state, so one shared instance is enough.
     */
    public final static ActionNoOp INSTANCE = new ActionNoOp();

    ActionNoOp() {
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
