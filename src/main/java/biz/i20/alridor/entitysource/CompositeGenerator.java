/*
 * Runs a local view object generator and a remote API generator side by side and merges what they
 * return. load takes one list from each source, makes each error-proof with an empty fallback, and
 * zips the pair through EntityMerger. getStatus combines the two type matchers only when a remote
 * url exists. The Factory builds both generators from one CollectionFlowComponent and shares its
 * scheduler for the remote response and for subscription.
 */
package biz.i20.alridor.entitysource;

import media.types.TypeMatcher;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Wrapper for ecompassing remote and local loading.
 */
public final class CompositeGenerator implements EntityGenerator {
    public static final Factory factory = new Factory(null);
    private final EntityGenerator localGenerator;
    private final RemoteApiGenerator remoteGenerator;
    private final Scheduler scheduler;

    public CompositeGenerator(final EntityGenerator localGenerator, final RemoteApiGenerator remoteGenerator, final Scheduler scheduler) {
        super();
        this.localGenerator = localGenerator;
        this.remoteGenerator = remoteGenerator;
        this.scheduler = scheduler;
    }

    @Override
    public boolean isLoading() {
        // Reports only the remote generator's flag, which is true exactly when it holds a
        // non-blank url; the local generator is not consulted.
        return this.remoteGenerator.isLoading();
    }

    @Override
    public TypeMatcher getStatus() {
        TypeMatcher localFilter = this.localGenerator.getStatus();
        String url = this.remoteGenerator.getUrl();
        boolean isShared;
        if (url != null && !StringsKt.isBlank(url)) {
            isShared = false;
        } else {
            isShared = true;
        }
        // Without a remote url only the local status applies
        return isShared ? localFilter : TypeMatcher.Companion.of(CollectionsKt.listOf(new TypeMatcher[]{localFilter, this.remoteGenerator.getStatus()}));
    }

    public Observable<List<EntityWrapper>> loadAll() {
        return EntityGenerator.DefaultImpls.loadAll(this);
    }

    @Override
    public Observable<List<EntityWrapper>> load(final Unit params) {
        // zip pairs one item from each side, and for the generators the Factory builds each side
        // emits a single list, so the result is one merged list. Without the onErrorReturn
        // fallbacks, an error on either side would end the zip with no list at all.
        Observable zipped = Observable.zip(this.localGenerator.load(Unit.INSTANCE)
                .onErrorReturn(LocalFallbackEmpty.INSTANCE).subscribeOn(this.scheduler), this.remoteGenerator.load(Unit.INSTANCE).onErrorReturn(RemoteFallbackEmpty.INSTANCE).subscribeOn(this.scheduler), new EntityMerger())
                .subscribeOn(this.scheduler);
        return zipped;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final CompositeGenerator create(CollectionFlowComponent collectionComponent) {
            ViewComponentObject viewObj = collectionComponent.getViewComponentObject();
            ViewObjGenerator l = new ViewObjGenerator(viewObj);
            // The remote url is read from the view object's "request" component, which
            // ViewObjGenerator leaves out of its local entities.
            RemoteApiGenerator r = RemoteApiGenerator.factory.create(viewObj, collectionComponent.getScheduler());

            return new CompositeGenerator(l, r, collectionComponent.getScheduler());
        }

    }
}
