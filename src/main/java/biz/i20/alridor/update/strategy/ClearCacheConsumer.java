/*
 * Runs through UpdateStrategy.restartAppForImages. It ignores the integer it receives, clears the
 * project parser cache and then always restarts the app.
 */
package biz.i20.alridor.update.strategy;

import biz.i20.alridor.action.json.ProjectParser;
import biz.i20.alridor.session.ActivityNavigator;

import io.reactivex.functions.Consumer;

final class ClearCacheConsumer<T> implements Consumer<Integer> {
  public static final ClearCacheConsumer instance = new ClearCacheConsumer();

  ClearCacheConsumer() {
  }

  @Override
  public final void accept(Integer ignored) {
    ProjectParser.Companion.getInstance().clear();
    ActivityNavigator.INSTANCE.restartApp();
  }
}
