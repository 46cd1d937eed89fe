/*
 * A singleton function object that passes a throwable to Timber's error logging and returns Unit;
 * SplashScreen uses it as the error callback of its loader colour subscription.
 */
package biz.i20.alridor.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

/**
 * Logs errors of the loader color subscription.
 */
final class ColorThrowableLogger extends FunctionReferenceImpl implements Function1 {
    public static final ColorThrowableLogger INSTANCE = new ColorThrowableLogger();

    ColorThrowableLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        logThrowable((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logThrowable(Throwable error) {
        Timber.e(error);
    }
}
