/*
 * Singleton that turns throwables into user-facing error alerts; every showError overload forwards
 * to one AlertDelegate.
 */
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
     * API failures get their text from ErrorMessages, other throwables show their own message, and
     * null is ignored.
     */
    public static void logError(Throwable t){
        if(t instanceof ApiException){
            instance.logFailure((ApiException) t);
        }else if(t != null){
            instance.showError(t.getMessage());
        }
    }

    @Override
    public void showError(CharSequence message, String logTag){
        logger.showError(message, logTag);
    }

    /**
     * The one-argument showError called here is inherited from SubscriptionOwner.
     */
    public final void logFailure(@NotNull ApiException t){
        showError(ErrorMessages.instance.messageFor(t));
    }

    @Override
    public void showError(Throwable t, String message){
        logger.showError(t, message);
    }

    @Override
    public void showError(int i, String message){
        logger.showError(i, message);
    }
}
