package biz.i20.alridor.update.strategy;

import biz.i20.alridor.action.json.ProjectParser;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.settings.model.ConfigResponse;

import app.access.RealmEntityStore;

import g.d.h0.f_2;

final class ApplyInstanceConsumer<T> implements f_2<ConfigResponse> {
  public static final ApplyInstanceConsumer instance = new ApplyInstanceConsumer();

  ApplyInstanceConsumer() {
  }

  @Override
  public final void h(ConfigResponse newInstance) {
    ProjectParser.Companion.getInstance().clear();
    RealmEntityStore.Companion.clearAll();
    ActivityNavigator.INSTANCE.relaunchIfForeground();
  }
}
