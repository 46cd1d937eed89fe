/*
 * Singleton Kotlin function reference to Timber's error logger: invoke passes the throwable to
 * Timber.e and returns Unit, so it can serve as an RxJava error callback through FunctionConsumer.
 */
package biz.i20.alridor.ui.header.partial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

final class TimberErrorLogger extends TypedFunctionReference<Object> implements Function1<Throwable, Object> {
    public static final TimberErrorLogger INSTANCE = new TimberErrorLogger();

    TimberErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Throwable th) {
        log(th);
        return Unit.INSTANCE;
    }

    public final void log(@NotNull Throwable error) {
        Timber.e(error);
    }
}
