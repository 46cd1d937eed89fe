package biz.i20.alridor.profile.edit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Kotlin [Function1] to the single-method function interface it implements.
 */
final class FunctionAdapter implements io.reactivex.functions.Function {

    private final Function1 function;

    FunctionAdapter(@NotNull Function1 function) {
        this.function = function;
    }

    @Nullable
    @Override
    public final Object apply(@Nullable Object value) {
        // Passes the argument straight to the wrapped function and returns its result unchanged,
        // null included.
        return this.function.invoke(value);
    }
}
