package biz.i20.fire_android.api;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Passes the output of the HTTP logging interceptor on to the app log.
 */
final class TimberLogger implements HttpLoggingInterceptor.Logger {
    /**
     * One shared instance. It has no fields, so all logging interceptors can share it.
     */
    public final static TimberLogger INSTANCE;

    static {
        INSTANCE = new TimberLogger();
    }

    @Override
    public final void log(String message) {
        timber.log.Timber.d(message);
    }

}
