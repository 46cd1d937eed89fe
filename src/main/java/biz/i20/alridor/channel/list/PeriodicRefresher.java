package biz.i20.alridor.channel.list;

import biz.i20.alridor.component.Component;
import g.d.c0;
import g.d.y;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.h0.d.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shares one refreshing data stream among attached components; polls only while a component is
 * visible, and stops when the last component detaches.
 */
public abstract class PeriodicRefresher<Data> {

    private final long refreshIntervalSeconds;

    private PublishSubject<Long> forceUpdateTrigger;

    protected abstract y<Data> createSource();

    private g.d.f0.b refreshSubscription;

    private long lastRefreshTime;

    private BehaviorSubject<Data> dataSubject;

    private final List<Component> activeComponents;

    private final List<Component> visibleComponents;

    public PeriodicRefresher(long refreshIntervalSeconds) {
        this.refreshIntervalSeconds = refreshIntervalSeconds;
        PublishSubject<Long> trigger = PublishSubject.create();
        l_2.f(trigger, "PublishSubject.create()");
        this.forceUpdateTrigger = trigger;
        BehaviorSubject<Data> subject = BehaviorSubject.create();
        l_2.f(subject, "BehaviorSubject.create()");
        this.dataSubject = subject;
        this.activeComponents = new ArrayList();
        this.visibleComponents = new ArrayList();
    }

    // refreshes only while a component is visible and the interval has passed or nothing was loaded yet
    private final boolean needsRefresh() {
        long now = System.currentTimeMillis() / 1000;
        boolean isNewlyVisible = !this.activeComponents.isEmpty() && kotlin.c0.o_2.d0(this.activeComponents, this.visibleComponents).size() != this.activeComponents.size();

        long lastTime = this.lastRefreshTime;
        // A lastRefreshTime of 0 means nothing has loaded yet; abs covers the clock moving
        // backwards.
        long diff = lastTime == 0 ? 0 : Math.abs(now - lastTime);
        boolean isIntervalElapsed = diff >= this.refreshIntervalSeconds;
        boolean isFirstTime = this.lastRefreshTime == 0;
        return isNewlyVisible && (isIntervalElapsed || isFirstTime);
    }

    private final Observable<Data> startRefresh() {
        Observable<Data> compose = createRefreshTrigger()
                .K(new g.d.h0.f_2<Long>() {
                    @Override
                    public final void h(Long it) {
                        // The time is stamped when the trigger fires, not when the load finishes,
                        // so a slow load still counts toward the interval.
                        lastRefreshTime = System.currentTimeMillis() / 1000;
                    }
                })
                .Y0(new g.d.h0.g_2<Long, c0<? extends Data>>() {
                    @Override
                    public final c0<? extends Data> f(Long it) {
                        l_2.g(it, "it");
                        return PeriodicRefresher.this.createSource();
                    }
                })
                .K(new g.d.h0.f_2<Data>() {
                    @Override
                    public final void h(Data it) {
                        dataSubject.d(it);
                    }
                })
                .J(new g.d.h0.f_2<Throwable>() {
                    @Override
                    public final void h(Throwable it) {
                        // A failed load publishes defaultValue so subscribers get a value, and the
                        // error then ends this subscription.
                        dataSubject.d(PeriodicRefresher.this.defaultValue());
                    }
                })
                .C0();
        NoOpConsumer noOp = NoOpConsumer.instance;
        ErrorLogger errorLogger = ErrorLogger.instance;
        Object target = errorLogger;
        if (target != null) {
            target = new FunctionConsumer(errorLogger);
        }
        // Errors are logged by the subscriber; values are already pushed into dataSubject.
        this.refreshSubscription = compose.Q0(noOp, (g.d.h0.f_2) target);
        return this.dataSubject;
    }

    private final void stopRefresh() {
        g.d.f0.b disposable = this.refreshSubscription;
        if (disposable != null) {
            disposable.k();
        }
        this.refreshSubscription = null;
    }

    
    protected Observable<Long> createRefreshTrigger() {
        Observable<Long> justOne = Observable.just(1L);
        l_2.f(justOne, "Observable.just(1L)");
        // Emits once right away, then every 3 seconds; both are filtered by needsRefresh. A forced
        // trigger skips that filter.
        Observable<Long> merge = Observable.merge(Observable.merge(justOne, Observable.l0(3L, TimeUnit.SECONDS))
                .R(new g.d.h0.h_2<Long>() {
                    @Override
                    public final boolean b(Long it) {
                        l_2.g(it, "it");
                        return needsRefresh();
                    }
                }), this.forceUpdateTrigger);
        l_2.f(merge, "Observable.merge(commonU…gger, forceUpdateTrigger)");
        return merge;
    }

    /**
     * Replaces the subject so that earlier subscribers get no more values, and clears the timer so
     * the next check loads at once.
     */
    public final void reset() {
        stopRefresh();
        BehaviorSubject<Data> subject = BehaviorSubject.create();
        l_2.f(subject, "BehaviorSubject.create()");
        this.dataSubject = subject;
        this.lastRefreshTime = 0L;
    }

    public final void forceRefresh() {
        this.forceUpdateTrigger.d(1L);
    }

    public abstract Data defaultValue();

    public final Observable<Data> attachComponent(Component component) {
        l_2.g(component, "component");
        g.d.f0.b subscription = this.refreshSubscription;
        // Reuses the running stream only when components are attached and the subscription is
        // alive; otherwise it starts a new refresh.
        Observable<Data> result = (!this.activeComponents.isEmpty() && subscription != null && !subscription.f()) ? this.dataSubject : startRefresh();

        this.activeComponents.add(component);
        return result;
    }

    public final void markVisible(Component component) {
        l_2.g(component, "component");
        // Only attached components can become visible, and each is added once.
        if (this.activeComponents.contains(component) && !this.visibleComponents.contains(component)) {
            this.visibleComponents.add(component);
        }
    }

    public final void markHidden(Component component) {
        l_2.g(component, "component");
        if (this.visibleComponents.contains(component) && this.activeComponents.contains(component)) {
            this.visibleComponents.remove(component);
        }
    }

    public final void detachComponent(Component component) {
        l_2.g(component, "component");
        this.activeComponents.remove(component);
        this.visibleComponents.remove(component);
        // Refreshing stops once no component is attached.
        if (this.activeComponents.isEmpty()) {
            stopRefresh();
        }
    }
}
