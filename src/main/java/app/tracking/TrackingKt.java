package app.tracking;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingKt {
    /**
     * Returns the same disposable so the call can end a subscription chain.
     */
    public static final Disposable track(Disposable accept, Trackable trackable) {
        Intrinsics.checkNotNullParameter(accept, "$this$track");
        Intrinsics.checkNotNullParameter(trackable, "trackable");
        return trackable.addDisposable(accept);
    }

    /**
     * Disposes whatever was tracked under the same tag before tracking this one, so one tag holds
     * at most one live subscription.
     */
    public static final Disposable trackReplace(Disposable replaceTagged, String subscriptionTag, Trackable trackable) {
        Intrinsics.checkNotNullParameter(replaceTagged, "$this$trackReplace");
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(trackable, "trackable");
        return trackable.replaceTagged(subscriptionTag, replaceTagged);
    }
}
