package biz.i20.alridor.util;

import biz.i20.alridor.alert.AlertDelegate;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.api2.ApiException;

import org.jetbrains.annotations.NotNull;

/**
 * Error Logger
 */
public final class ErrorLogger implements SubscriptionOwner{

    public static final ErrorLogger instance = new ErrorLogger();

    private final AlertDelegate logger = new AlertDelegate();

    private ErrorLogger(){

    }

    /**
     * API errors get a formatted message; other throwables log their raw message, and null is
     * ignored.
     */
    public static void logError(Throwable t){
        if(t instanceof ApiException){
            instance.logFailure((ApiException) t);
        }else if(t != null){
            // The 2 is a default-argument mask, so the third parameter takes its default instead
            // of the null passed.
            SubscriptionOwner.ErrorReporter.logDefault(instance, t.getMessage(), null, 2, null);
        }
    }

    @Override
    public void log(CharSequence message, String logTag){
        logger.log(message, logTag);
    }

    public final void logFailure(@NotNull ApiException t){
        SubscriptionOwner.ErrorReporter.logDefault(this, ErrorMessages.instance.toMessage(t), null, 2, null);
    }

    @Override
    public void logException(Throwable t, String message){
        logger.logException(t, message);
    }

    @Override
    public void logMessage(int i, String message){
        logger.logMessage(i, message);
    }
}
