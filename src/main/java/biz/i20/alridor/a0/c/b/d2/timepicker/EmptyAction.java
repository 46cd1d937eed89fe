/*
 * Single shared zero-argument function that does nothing and returns Unit. It is the default click
 * action, so a tap before any listener is set does nothing.
 */
package biz.i20.alridor.a0.c.b.d2.timepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction instance;

    public final void doNothing(){
    }

    EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke(){
        this.doNothing();
        return Unit.INSTANCE;
    }

    static {
        EmptyAction action = new EmptyAction();
        instance = action;
    }
}
