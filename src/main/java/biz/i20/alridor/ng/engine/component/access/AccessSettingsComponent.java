/*
 * Shows the currently chosen access place and event as two texts and lets the user pick a new one
 * of each. createView binds the layout to this component and copies each settings emission into
 * placeText and eventText on the main thread. onPickEvent and onPickPlace open an entity picker. A
 * picked entity first triggers the default component action and is then handed to the interactor.
 * Every subscription goes to addDisposable, and errors are logged through the ErrorLog function
 * objects.
 */
package biz.i20.alridor.ng.engine.component.access;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.AccessItemBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccessSettingsComponent extends ViewComponentBase {

    /**
     * Kept after createView; its root is the view that createView returns.
     */
    private AccessItemBinding binding;
    
    /**
     * Name of the configured place, or null when none is set.
     */
    private final ObservableString placeText = new ObservableString();
    
    private final ObservableString eventText = new ObservableString();
    
    private final AccessInteractor interactor = AccessInteractor.Companion.getInstance();
    
    public AccessSettingsComponent(PageViewModel<?, ?> obj, Component model) {
        super(obj, model);
    }
    
    /**
     * A missing place or event sets its text to null, so no stale name stays visible.
     */
    private void applySettings(AccessSettings settings) {
        placeText.set(settings.getPlaceSetting() != null ? settings.getPlaceSetting().getName() : null);
        eventText.set(settings.getEventSetting() != null ? settings.getEventSetting().getName() : null);
    }

    @Override
    public View createView(final Context ctx, ViewGroup parent) {
        
        ViewDataBinding binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.component_access_settings, parent, false);
        
        this.binding = (AccessItemBinding) binding;
        
        this.binding.setModel(this);
        
        // A raw Observable, so the consumers receive plain Objects; UncheckedFunctionConsumer
        // passes them on to the typed functions.
        Observable obs = interactor.observeSettings().observeOn(AndroidSchedulers.mainThread());
        
        // Each emission updates both texts; an error is logged through ErrorLogFunctionA and ends
        // this subscription.
        Disposable subscription = obs.subscribe(new UncheckedFunctionConsumer(new Function1<AccessSettings, Unit>() {
            @Override
            public Unit invoke(AccessSettings settings) {
                applySettings(settings);
                return Unit.INSTANCE;
            }
        }), new UncheckedFunctionConsumer(ErrorLogFunctionA.instance));
        addDisposable(subscription);
        
        return this.binding.getRoot();
    }


    /**
     * Opens the event picker and passes the picked entity to interactor.setAccessEvent.
     */
    public final void onPickEvent() {

        // Results arrive on the main thread; if the Maybe completes without a value, no setter
        // runs and the settings stay as they were.
        Maybe observable = this.pickEntity(NavigationActions.instance.placePickerAction(), null)
                .observeOn(AndroidSchedulers.mainThread());

        
        Disposable subscription = observable.subscribe(new Consumer<EntityWrapper>() {
            @Override
            public final void accept(EntityWrapper it) {
                // The default component action is executed first, and only then does the picked
                // entity go to the interactor.
                executeAction(ComponentBuildersKt.createDefaultComponent());
                interactor.setAccessEvent(it);
            }}, new UncheckedFunctionConsumer(ErrorLogFunctionB.instance));

        addDisposable(subscription);
    }

    /**
     * Opens the place picker and passes the picked entity to interactor.setAccessUser (the place).
     */
    public final void onPickPlace() {
        // Same flow as onPickEvent, but with the alternate picker action and setAccessUser; errors
        // are logged by ErrorLogFunctionC.
        Maybe observable = this.pickEntity(NavigationActions.instance.placePickerAltAction(), null)
                .observeOn(AndroidSchedulers.mainThread());

        
        Disposable subscription = observable.subscribe(new Consumer<EntityWrapper>() {
            @Override
            public final void accept(EntityWrapper it) {
                executeAction(ComponentBuildersKt.createDefaultComponent());
                interactor.setAccessUser(it);
            }}, new UncheckedFunctionConsumer(ErrorLogFunctionC.instance));

        addDisposable(subscription);
    }

    /**
     * Returns the same shared instance that the subscriptions use.
     */
    public final AccessInteractor getInteractor() {
        return interactor;
    }

    public final ObservableString getEventText() {
        return eventText;
    }

    public final ObservableString getPlaceText() {
        return placeText;
    }
}
