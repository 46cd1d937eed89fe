/*
 * Runs on the main thread through UpdateStrategy.applyNewInstance. It ignores the config it
 * receives, wipes the project parser cache and the entity store, then relaunches the app only if
 * it is in the foreground.
 */
package biz.i20.alridor.update.strategy;

import biz.i20.alridor.action.json.ProjectParser;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.settings.model.ConfigResponse;

import app.access.RealmEntityStore;

import io.reactivex.functions.Consumer;

final class ApplyInstanceConsumer<T> implements Consumer<ConfigResponse> {
  public static final ApplyInstanceConsumer instance = new ApplyInstanceConsumer();

  ApplyInstanceConsumer() {
  }

  @Override
  public final void accept(ConfigResponse newInstance) {
    ProjectParser.Companion.getInstance().clear();
    RealmEntityStore.Companion.clearAll();
    ActivityNavigator.INSTANCE.relaunchIfForeground();
  }
}
