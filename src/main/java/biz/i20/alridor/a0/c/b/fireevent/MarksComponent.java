/*
 * Shows three counters for one event and keeps them current. createView binds the entity, fires
 * the first stats request and sets the layout flag. onStart, an "UPDATE_MARKS_AMOUNT" event and a
 * 60-second poll each call loadMarks again. At most one stats request is held in subscription at a
 * time. Polling is registered with the base class through addDisposable, while the request is
 * disposed here on destroy.
 */
package biz.i20.alridor.a0.c.b.fireevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.AbstractParamBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.broadcast.model.CountsResponse;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MarksComponent extends ViewComponentBase {

    /**
     * Set in createView. It stays null until then, and every method that writes counters needs it.
     */
    private AbstractParamBinding binding;
    /**
     * Taken from the component object in createView. loadMarks and isCurrentMarks both need it to
     * be non-null.
     */
    private EntityWrapper entity;

    /**
     * The in-flight stats request. Each loadMarks call replaces it after disposing the previous
     * one.
     */
    private Disposable subscription;

    public static final AbstractParamBinding getBinding(MarksComponent marksComponent) {
        return marksComponent.binding;
    }

    public static final void refreshStats(MarksComponent marksComponent) {
        marksComponent.loadMarks();
    }

    /**
     * True only when the event's progress is exactly 100 and its IS_CURRENT_EVENT flag is false,
     * with false as the default when unset. NextEventComponent sets that flag to false before
     * creating this component, so in that screen only the progress check matters.
     */
    private final boolean isCurrentMarks(EntityWrapper entity2) {
        Intrinsics.checkNotNull(entity2);
        return AppUtils.getEventProgressPercent(entity2) == 100 && !AppTagManager.Companion.getInstance().getEntityFlag(entity2, "IS_CURRENT_EVENT", false);
    }

    private final void loadMarks() {
        // Disposing the older request first stops a slow earlier response from overwriting
        // counters set by a newer one.
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        ZalveroApiManager zalveroApiManager = ZalveroApiManager.Companion.getInstance();
        BaseViewModel baseViewModel = this.entity;
        Intrinsics.checkNotNull(baseViewModel);
        this.subscription = NetworkExtensionsKt.mapErrorsToNetworkException(zalveroApiManager.getEventStats(baseViewModel.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CountsResponse>() {
            @Override
            public final void accept(CountsResponse countsResponse) {
                // The first value is my labels, the second is all people and the third is all
                // labels.
                MarksComponent.getBinding(MarksComponent.this).setSecondValue(countsResponse.getData().getCountAllPeople());
                MarksComponent.getBinding(MarksComponent.this).setThirdValue(countsResponse.getData().getCountAllLabels());
                MarksComponent.getBinding(MarksComponent.this).setFirstValue(countsResponse.getData().getCountMyLabels());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // On failure the counters keep their previous values and only a generic server
                // error is shown.
                MarksComponent.this.showError(StringIds.error_server_error);
            }
        });
    }

    private final Disposable startPolling() {
        // The first tick comes after 60 seconds, not at once. Ticks are dropped while
        // StatsPredicate reports the fire module disabled. The rest are delivered on the main
        // thread, so refreshStats writes to the binding from there.
        Observable<Long> observable = Observable.interval(60L, TimeUnit.SECONDS).filter(StatsPredicate.instance).observeOn(AndroidSchedulers.mainThread());
        Consumer<Long> tick = new Consumer<Long>() {
            @Override
            public final void accept(Long l2) {
                MarksComponent.refreshStats(MarksComponent.this);
            }
        };
        ErrorLogFunction errorLogger = ErrorLogFunction.instance;
        // Polling errors are only logged. No error message is shown to the user.
        return observable.subscribe(tick, new LambdaConsumer(errorLogger));
    }

    public MarksComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public void onDestroy() {
        // The stats request lives outside addDisposable, so it has to be disposed here as well.
        super.onDestroy();
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void dispatchEvent(final Event eventObject) {
        // Only this event type triggers a reload, and every other event is ignored.
        if (Intrinsics.areEqual("UPDATE_MARKS_AMOUNT", eventObject.getEventType())) {
            loadMarks();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadMarks();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // Polling starts once per created view, and it is tied to the component through
        // addDisposable.
        Disposable startPolling = startPolling();
        addDisposable(startPolling);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ViewDataBinding inflate = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.component_fire_event_marks, parent, false);
        this.binding = (AbstractParamBinding) inflate;
        // This must run before loadMarks, which fails its null check on entity otherwise.
        this.entity = getComponentObject().getEntity();
        loadMarks();
        AbstractParamBinding abstractParamBinding = this.binding;
        abstractParamBinding.setFlag(isCurrentMarks(this.entity));
        ViewDataBinding viewDataBinding = this.binding;
        return viewDataBinding.getRoot();
    }
}
