/*
 * Tracks a composite of disposables plus a map of tagged ones by forwarding every operation to the
 * Trackable.TrackableKt helpers. Both containers are built lazily from the factory singletons on
 * first access and then reused, so a tracker that never subscribes allocates neither. The helpers
 * read state back through getDisposables and getSubscriptions and route connect and connectTagged
 * through addDisposable and replaceTagged, so changing those overrides changes the other
 * operations too.
 */
package app.tracking;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableTracker implements Trackable {
    /**
     * Lazy in its default mode initializes once, even under concurrent first access.
     */
    private final Lazy disposables$delegate = LazyKt.lazy(CompositeDisposableFactory.instance);
    private final Lazy subscriptions$delegate = LazyKt.lazy(SubscriptionMapFactory.instance);

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return Trackable.TrackableKt.addDisposable(this, disposable);
    }

    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return Trackable.TrackableKt.connect(this, disposable);
    }

    public Disposable connectTagged(Disposable disposable, String subscriptionTag) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        return Trackable.TrackableKt.connectTagged(this, disposable, subscriptionTag);
    }

    public void disposeAll() {
        Trackable.TrackableKt.disposeAll(this);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Trackable.TrackableKt.disposeTag(this, subscriptionTag);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return (io.reactivex.disposables.CompositeDisposable) this.disposables$delegate.getValue();
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return (Map) this.subscriptions$delegate.getValue();
    }

    /**
     * Also true for a tag that was never registered.
     */
    public boolean isTagDisposed(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        return Trackable.TrackableKt.isTagDisposed(this, subscriptionTag);
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return Trackable.TrackableKt.replaceTagged(this, subscriptionTag, disposable);
    }
}
