/*
 * Polls ActiveBroadcastApi and exposes the results as a single shared stream. That stream is built
 * once, on the first observeCurrentBroadcast call, so every caller gets the same Observable.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.repository2.ActiveBroadcastApi;
import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class DefaultCurrentBroadcastProvider implements CurrentBroadcastProvider {
    private final ActiveBroadcastApi broadcastService;
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * stream.
     */
    private final Lazy currentBroadcast;

    private final Observable loadCurrentBroadcast() {
        return (Observable) this.currentBroadcast.getValue();
    }

    @Override
    public Observable<StreamItem> observeCurrentBroadcast() {
        return this.loadCurrentBroadcast();
    }

    public DefaultCurrentBroadcastProvider(ActiveBroadcastApi broadcastService) {
        this.broadcastService = broadcastService;
        // Requests the active broadcast every two minutes, starting immediately
        this.currentBroadcast = LazyKt.lazy(new Function0<Observable<StreamItem>>() {
            @Override
            public final Observable<StreamItem> invoke() {
                // After a failure the request is retried once 10 seconds pass; replay(1) and refCount()
                // share the latest broadcast with every subscriber.
                Observable observable = Flowable.interval(0L, 2L, TimeUnit.MINUTES).onBackpressureDrop().flatMapSingle(new Function<Long, io.reactivex.SingleSource<? extends StreamItem>>() {
                    @Override
                    public final io.reactivex.SingleSource<? extends StreamItem> apply(Long it) {
                        return DefaultCurrentBroadcastProvider.this.broadcastService.getActiveBroadcast();
                    }
                }).retryWhen(RetryNotifierMapper.INSTANCE).toObservable().replay(1).refCount();
                return observable;
            }
        });
    }
}
