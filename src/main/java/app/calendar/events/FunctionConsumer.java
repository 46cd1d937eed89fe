package app.calendar.events;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts a Kotlin function to the Consumer interface so a lambda can be passed where Consumer is expected.
 */
final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(@NotNull Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
