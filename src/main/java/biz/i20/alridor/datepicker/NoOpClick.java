package biz.i20.alridor.datepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Function0 whose invoke does nothing and returns Unit. The single INSTANCE created in the
 * static block serves as the default click listener.
 */
final class NoOpClick extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpClick INSTANCE;

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpClick() {
        super(0);
    }

    static {
        NoOpClick noOp = new NoOpClick();
        INSTANCE = noOp;
    }
}
