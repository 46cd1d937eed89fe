/*
 * One-argument function that casts its argument to CharSequence, does nothing with it and returns
 * Unit; the shared INSTANCE is EmailStepHolder's default text-change callback.
 */
package biz.i20.alridor.auth.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpCharSequenceListener extends Lambda implements Function1 {
    public static final NoOpCharSequenceListener INSTANCE = new NoOpCharSequenceListener();

    public final void onChanged(CharSequence s) {
    }

    NoOpCharSequenceListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        onChanged((CharSequence) value);
        return Unit.INSTANCE;
    }
}
