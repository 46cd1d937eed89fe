package biz.i20.alridor.photoslider;

import androidx.annotation.NonNull;

import g.d.h0.f_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to the f_2 callback, so a lambda can be passed where f_2 is expected.
 */
final class ActionConsumer implements f_2 {
    private final Function1 action;

    ActionConsumer(@NonNull Function1 action) {
        this.action = action;
    }

    @Override
    public final void h(Object v)  {
        // Each value is forwarded unchanged, and whatever the function returns is dropped.
        action.invoke(v);
    }
}
