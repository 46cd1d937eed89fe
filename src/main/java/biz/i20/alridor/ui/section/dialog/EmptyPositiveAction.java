/*
 * Shared zero-argument callback whose invoke does nothing and returns Unit.INSTANCE. It lets
 * ActionButtonsSection invoke its positive callback unconditionally.
 */
package biz.i20.alridor.ui.section.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default no-op action for the positive button
final class EmptyPositiveAction extends Lambda implements Function0 {
    public static final EmptyPositiveAction INSTANCE = new EmptyPositiveAction();

    EmptyPositiveAction() {
        // The arity 0 matches Function0.
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
