/*
 * An error handler that swallows any throwable and returns an empty string, so LaunchViewModel's
 * code source carries on as if no application code was found.
 */
package biz.i20.alridor.ui.activity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps any error to an empty application code.
 */
final class EmptyStringOnError<T, R> implements Function<Throwable, String> {
    public static final EmptyStringOnError INSTANCE = new EmptyStringOnError();

    EmptyStringOnError() {
    }

    @Override
    public final String apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return "";
    }
}
