/*
 * Shared zero-argument Kotlin function that does nothing and returns Unit; ImageSliderFragment
 * uses it as the default click action.
 */
package biz.i20.alridor.imageslider.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction instance;

    static {
        NoOpAction action = new NoOpAction();
        instance = action;
    }

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
