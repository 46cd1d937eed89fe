/*
 * Runs one shared reload loop for a set of attached components and publishes each result on a
 * BehaviorSubject that replays the latest value. A subclass supplies the load through createSource
 * and the value to publish after a failure through defaultValue. Ticks come from an immediate
 * emission and a 3 second interval, both passed only when needsRefresh allows, plus forceRefresh,
 * which always passes. attachComponent starts the loop when needed, markVisible and markHidden
 * decide whether timed ticks reload, and detachComponent stops the loop once the last component
 * leaves.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.component.Component;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class PeriodicRefresher<Data> {

    /**
     * Minimum number of seconds between timed reloads; forced reloads ignore it.
     */
    private final long refreshIntervalSeconds;

    /**
     * Emissions here bypass the needsRefresh gate.
     */
    private PublishSubject<Long> forceUpdateTrigger;

    protected abstract Single<Data> createSource();

    private io.reactivex.disposables.Disposable refreshSubscription;

    /**
     * Epoch seconds of the last tick that started a load; 0 means no load has started since
     * construction or the last reset.
     */
    private long lastRefreshTime;

    /**
     * Replaced by reset, so observers that obtained the old subject before a reset stop receiving
     * values.
     */
    private BehaviorSubject<Data> dataSubject;

    /**
     * activeComponents also serves as the lock for both lists; visibleComponents only ever holds
     * components that are also in activeComponents.
     */
    private final List<Component> activeComponents;

    private final List<Component> visibleComponents;

    public PeriodicRefresher(long refreshIntervalSeconds) {
        this.refreshIntervalSeconds = refreshIntervalSeconds;
        PublishSubject<Long> trigger = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(trigger, "PublishSubject.create()");
        this.forceUpdateTrigger = trigger;
        BehaviorSubject<Data> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create()");
        this.dataSubject = subject;
        this.activeComponents = new ArrayList();
        this.visibleComponents = new ArrayList();
    }

    // refreshes only while a component is visible and the interval has passed or nothing was loaded yet
    private final boolean needsRefresh() {
        long now = System.currentTimeMillis() / 1000;
        boolean isNewlyVisible;
        synchronized (this.activeComponents) {
            // Subtracting the visible list from the active one leaves a different count only when
            // some active component is visible. For example, active {A, B} and visible {B} leave
            // {A}, size 1 against 2, so the flag is true.
            isNewlyVisible = !this.activeComponents.isEmpty() && kotlin.collections.CollectionsKt.subtract(this.activeComponents, this.visibleComponents).size() != this.activeComponents.size();
        }

        long lastTime = this.lastRefreshTime;
        // abs keeps a clock set backward from blocking reloads. With a 30 s interval and the last
        // load at 100, the 3 s ticks up to 127 fail, and the tick at 130 gives a diff of 30 and
        // passes.
        long diff = lastTime == 0 ? 0 : Math.abs(now - lastTime);
        boolean isIntervalElapsed = diff >= this.refreshIntervalSeconds;
        boolean isFirstTime = this.lastRefreshTime == 0;
        return isNewlyVisible && (isIntervalElapsed || isFirstTime);
    }

    /**
     * Each tick records the time, runs the load and publishes the result. The time is stamped
     * before the load, so a failed load still delays the next timed reload by a full interval.
     * switchMapSingle drops a load that is still running when a new tick arrives. On error the
     * default value is published and retry resubscribes the whole chain, so the loop continues and
     * the immediate tick fires again through the needsRefresh gate.
     */
    private final Observable<Data> startRefresh() {
        Observable<Data> compose = createRefreshTrigger()
                .doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public final void accept(Long it) {
                        lastRefreshTime = System.currentTimeMillis() / 1000;
                    }
                })
                .switchMapSingle(new io.reactivex.functions.Function<Long, SingleSource<? extends Data>>() {
                    @Override
                    public final SingleSource<? extends Data> apply(Long it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return PeriodicRefresher.this.createSource();
                    }
                })
                .doOnNext(new io.reactivex.functions.Consumer<Data>() {
                    @Override
                    public final void accept(Data it) {
                        dataSubject.onNext(it);
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        dataSubject.onNext(PeriodicRefresher.this.defaultValue());
                    }
                })
                .retry();
        // Values reach observers through dataSubject, so the subscriber's onNext discards them;
        // errors go to ErrorLogger, adapted to an RxJava Consumer.
        NoOpConsumer noOp = NoOpConsumer.instance;
        ErrorLogger errorLogger = ErrorLogger.instance;
        Object target = errorLogger;
        if (target != null) {
            target = new FunctionConsumer(errorLogger);
        }
        this.refreshSubscription = compose.subscribe(noOp, (io.reactivex.functions.Consumer) target);
        return this.dataSubject;
    }

    /**
     * Clears the field even when no loop is running; dataSubject and its last value are kept.
     */
    private final void stopRefresh() {
        io.reactivex.disposables.Disposable disposable = this.refreshSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.refreshSubscription = null;
    }

    
    /**
     * Protected so a subclass can supply a different tick source; startRefresh stamps
     * lastRefreshTime on every emission it receives from here.
     */
    protected Observable<Long> createRefreshTrigger() {
        Observable<Long> justOne = Observable.just(1L);
        Intrinsics.checkNotNullExpressionValue(justOne, "Observable.just(1L)");
        Observable<Long> merge = Observable.merge(Observable.merge(justOne, Observable.interval(3L, TimeUnit.SECONDS))
                .filter(new io.reactivex.functions.Predicate<Long>() {
                    @Override
                    public final boolean test(Long it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return needsRefresh();
                    }
                }), this.forceUpdateTrigger);
        Intrinsics.checkNotNullExpressionValue(merge, "Observable.merge(commonU…gger, forceUpdateTrigger)");
        return merge;
    }

    /**
     * Stops the loop, drops the replayed value and forgets the last load time. Attached and
     * visible components are kept, and since the subscription is now null, the next
     * attachComponent starts a new loop.
     */
    public final void reset() {
        stopRefresh();
        BehaviorSubject<Data> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create()");
        this.dataSubject = subject;
        this.lastRefreshTime = 0L;
    }

    /**
     * Triggers a load at once regardless of visibility or interval, but only while the loop is
     * subscribed; with no loop running, the PublishSubject drops the emission.
     */
    public final void forceRefresh() {
        this.forceUpdateTrigger.onNext(1L);
    }

    public abstract Data defaultValue();

    /**
     * The running loop is reused only when other components are attached and its subscription is
     * live. On the first attach the component is added after startRefresh, so the immediate tick
     * sees no active component and is filtered out. The first load then comes either on a 3 s tick
     * after markVisible, since lastRefreshTime is still 0, or from forceRefresh. Attaching the
     * same component twice adds it twice.
     */
    public final Observable<Data> attachComponent(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        io.reactivex.disposables.Disposable subscription = this.refreshSubscription;
        Observable<Data> result = (!this.activeComponents.isEmpty() && subscription != null && !subscription.isDisposed()) ? this.dataSubject : startRefresh();

        synchronized (this.activeComponents) {
            this.activeComponents.add(component);
        }
        return result;
    }

    /**
     * Ignored for components that are not attached and for ones already visible, so the visible
     * list never holds duplicates.
     */
    public final void markVisible(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        synchronized (this.activeComponents) {
            if (this.activeComponents.contains(component) && !this.visibleComponents.contains(component)) {
                this.visibleComponents.add(component);
            }
        }
    }

    public final void markHidden(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        synchronized (this.activeComponents) {
            if (this.visibleComponents.contains(component) && this.activeComponents.contains(component)) {
                this.visibleComponents.remove(component);
            }
        }
    }

    /**
     * Removes one occurrence from each list. The loop stops only when no attached component
     * remains, and dataSubject keeps its last value for a later attach.
     */
    public final void detachComponent(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        synchronized (this.activeComponents) {
            this.activeComponents.remove(component);
            this.visibleComponents.remove(component);
        }
        if (this.activeComponents.isEmpty()) {
            stopRefresh();
        }
    }
}
