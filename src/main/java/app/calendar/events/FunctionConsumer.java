package app.calendar.events;

import g.d.h0.f_2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts a Kotlin function to the f_2 interface so a lambda can be passed where f_2 is expected.
 */
final class FunctionConsumer implements f_2 {

    private final Function1 function;

    FunctionConsumer(@NotNull Function1 function) {
        this.function = function;
    }

    @Override
    public final void h(Object value) {
        this.function.invoke(value);
    }
}
