/*
 * Keeps ActivityNavigator's registry in step with the app's activities: each activity is added
 * when it is created and removed when it is destroyed, and the other lifecycle callbacks do
 * nothing.
 */
package biz.i20.alridor.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import biz.i20.alridor.session.ActivityNavigator;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    ActivityLifecycleListener() {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Called for every new activity instance, including one re-created after a configuration
        // change, so the navigator sees each instance separately.
        ActivityNavigator.INSTANCE.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the add in onActivityCreated so destroyed instances do not stay registered.
        ActivityNavigator.INSTANCE.removeActivity(activity);
    }
}
