/*
 * Holds one shared, stateless Kotlin zero-argument function whose invoke runs the empty perform
 * body and then returns Unit.
 */
package biz.i20.alridor.filter.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op default for the apply button
final class DefaultApplyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultApplyAction INSTANCE = new DefaultApplyAction();

    DefaultApplyAction() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Unit invoke() {
        this.perform();
        return Unit.INSTANCE;
    }
}
