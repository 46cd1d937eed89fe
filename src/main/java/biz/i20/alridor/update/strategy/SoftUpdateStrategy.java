/*
 * Compares the incoming config with the last stored one and picks a full or partial apply. A
 * resolver turns the pair into an action. A reset goes through the shared full-relaunch path. A
 * content diff is saved as the new last instance, then applied on the main thread by importing
 * entities and updating screens. Any other action finishes without work.
 */
package biz.i20.alridor.update.strategy;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.feature.update.strategy.action.InstanceAction;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.feature.update.strategy.action.ResetAction;
import biz.i20.alridor.util.storage.LastInstanceStorage;
import biz.i20.alridor.util.cache2.AppInstanceCache;

import io.reactivex.Single;

public final class SoftUpdateStrategy extends UpdateStrategy {
  @Override
  public io.reactivex.Completable applyInstance(ConfigResponse newInstance) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newInstance, "newInstance");
    AppInstanceCache appInstanceCache = LastInstanceStorage.Companion;
    // The previous config comes from LastInstanceStorage and is passed to the resolver as the
    // second argument.
    ConfigResponse oldInstance = ((LastInstanceStorage) appInstanceCache.getCurrent()).getLast();
    InstanceAction updateAction = biz.i20.alridor.feature.update.strategy.SoftUpdateStrategy.INSTANCE.resolve(newInstance, oldInstance);
    io.reactivex.Completable result;
    if (updateAction instanceof ResetAction) {
        result = Companion.applyNewInstance(newInstance);
    } else if (updateAction instanceof InstanceContentDiff) {
        timber.log.Timber.tag("SoftUpdateStrategy").d("Различается только контент, обновляем мягко");
        ((LastInstanceStorage) appInstanceCache.getCurrent()).setLast(newInstance);
        result = applyDiff((InstanceContentDiff)updateAction);
    } else {
        // Any other action completes at once and leaves the stored last instance unchanged.
        result = io.reactivex.Completable.complete();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "Completable.complete()");
    }

    return result;
  }

  private final io.reactivex.Completable applyDiff(InstanceContentDiff diff) {
    Single diffSingle = Single.just(diff)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    // Entities are imported from the diff first, then screens are updated. Both callbacks run on
    // the main thread in this order on each subscription, and an exception in either ends the
    // Completable with an error.
    ParseDiffFunction parseFunction = new ParseDiffFunction(EntityImporter.Companion.getInstance());
    Single parsedSingle = diffSingle.doOnSuccess(new FunctionConsumer(parseFunction));
    UpdateDiffFunction updateFunction = new UpdateDiffFunction(ActivityNavigator.INSTANCE);
    io.reactivex.Completable completable = parsedSingle.doOnSuccess(new FunctionConsumer(updateFunction))
        .ignoreElement();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "Single.just(diff)\n      …\n        .ignoreElement()");
    return completable;
  }
}
