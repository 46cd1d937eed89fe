/*
 * Builds an ApiException from an error code and a cause; initializing the interface evaluates
 * initialized, which creates the single Instance.
 */
package biz.i20.fire_android.factory;

import biz.i20.fire_android.error.ApiException;

public interface ErrorFactory {
    boolean initialized=initialize();

    ApiException create(int errorCode, Throwable cause);

    static boolean initialize(){
        Instance instance=Instance.INSTANCE;
        return true;
    }

    final class Instance {
        static final Instance INSTANCE=new Instance();
        private Instance(){
        }
    }
}
