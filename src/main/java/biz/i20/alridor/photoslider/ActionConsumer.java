package biz.i20.alridor.photoslider;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to the Consumer callback, so a lambda can be passed where Consumer is expected.
 */
final class ActionConsumer implements Consumer {
    private final Function1 action;

    ActionConsumer(@NonNull Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object v)  {
        // Each value is forwarded unchanged, and whatever the function returns is dropped.
        action.invoke(v);
    }
}
