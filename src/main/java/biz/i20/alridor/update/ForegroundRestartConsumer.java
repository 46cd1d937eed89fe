/*
 * Ignores the received flag, since the filter upstream passes only true values. It re-runs
 * ActivityNavigator's onActivityCreated on the top activity, and does nothing when no activity is
 * on top.
 */
package biz.i20.alridor.update;

import android.app.Activity;

import biz.i20.alridor.session.ActivityNavigator;

import io.reactivex.functions.Consumer;

final class ForegroundRestartConsumer<T> implements Consumer<Boolean> {
   public static final ForegroundRestartConsumer INSTANCE = new ForegroundRestartConsumer();

    @Override
    public final void accept(Boolean needToRestart) {
     Activity activity = ActivityNavigator.INSTANCE.getTopActivity();
     if (activity != null) {
       ActivityNavigator.INSTANCE.onActivityCreated(activity);
     }

  }
}
