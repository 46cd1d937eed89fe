package biz.i20.alridor.update.strategy;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.feature.softupdate.updateresolver.UpdateResolver;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.feature.update.strategy.action.ResetAction;
import biz.i20.alridor.feature.update.strategy.action.UpdateAction;
import biz.i20.alridor.util.storage.LastInstanceStorage;
import biz.i20.alridor.util.cache2.AppInstanceCache;

import g.d.y;

public final class SoftUpdateStrategy extends UpdateStrategy {
  @Override
  public g.d.b applyInstance(ConfigResponse newInstance) {
    kotlin.h0.d.l_2.g(newInstance, "newInstance");
    AppInstanceCache appInstanceCache = LastInstanceStorage.Companion;
    ConfigResponse oldInstance = ((LastInstanceStorage) appInstanceCache.getCurrent()).getLast();
    UpdateAction updateAction = UpdateResolver.INSTANCE.resolve(newInstance, oldInstance);
    g.d.b result;
    if (updateAction instanceof ResetAction) {
        result = Companion.applyNewInstance(newInstance);
    } else if (updateAction instanceof InstanceContentDiff) {
        q.a.a.i("SoftUpdateStrategy").a("Различается только контент, обновляем мягко");
        ((LastInstanceStorage) appInstanceCache.getCurrent()).setLast(newInstance);
        result = applyDiff((InstanceContentDiff)updateAction);
    } else {
        result = g.d.b.g();
        kotlin.h0.d.l_2.f(result, "Completable.complete()");
    }

    return result;
  }

  private final g.d.b applyDiff(InstanceContentDiff diff) {
    // Both steps run on the main thread in order: entities are imported first, then screens are
    // updated from them.
    y diffSingle = y.u(diff)
        .z(g.d.e0.c.a.a());
    ParseDiffFunction parseFunction = new ParseDiffFunction(EntityImporter.Companion.getInstance());
    y parsedSingle = diffSingle.j(new FunctionConsumer(parseFunction));
    UpdateDiffFunction updateFunction = new UpdateDiffFunction(ActivityNavigator.INSTANCE);
    g.d.b completable = parsedSingle.j(new FunctionConsumer(updateFunction))
        .t();
    kotlin.h0.d.l_2.f(completable, "Single.just(diff)\n      …\n        .ignoreElement()");
    return completable;
  }
}
