package biz.i20.alridor.application;

import android.content.Context;
import android.content.res.Configuration;

/**
 * What the platform Application hands on to its delegate: the base context on attach, the context
 * to install in its place, configuration changes and the app-wide setup.
 */
public interface ApplicationDelegate {
    void attachBaseContext(Context ctx);

    Context wrapContext(Context ctx);

    void onConfigurationChanged(Configuration config);

    void onTerminate();
}
