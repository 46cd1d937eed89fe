/*
 * Builds a four-frame screen around the current fire event and the next one. createView inflates
 * the layout and marks it dirty, then asks the API for active events, using the fire event id
 * stored in FireAchievements. If the response names a next event that exists in the local store,
 * the frames are filled. The next event goes to the top frame as a NearestEventItem and to the
 * left frame as a ChooseEventComponent. The current (previous) event goes to the center frame as a
 * NearestEventItem and to the right frame as a MarksComponent. Otherwise it navigates away with
 * replaceWithFormat.
 */
package biz.i20.alridor.a0.c.b.fireevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.access.RealmEntityStore;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.FiveFrameBinding;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.a0.c.b.x1.j.nearestevent.NearestEventItem;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.session.FireAchievements;
import biz.i20.alridor.broadcast.model.EventsResponse;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class NextEventComponent extends ViewComponentBase {

    /**
     * Assigned in createView and used by every frame-filling method. The response callbacks reach
     * it through getBinding.
     */
    private FiveFrameBinding binding;

    public static final FiveFrameBinding getBinding(NextEventComponent nextEventComponent) {
        return nextEventComponent.binding;
    }

    /**
     * Argument order is previous, then next. createView passes the stored current event id as the
     * previous one.
     */
    public static final void showEvents(NextEventComponent nextEventComponent, int previousId, int nextId) {
        nextEventComponent.bindEvents(previousId, nextId);
    }

    /**
     * The child's view is created and added to the frame before onViewCreated is called. For
     * MarksComponent, onViewCreated is what starts polling, so leaving it out would stop the
     * periodic refresh.
     */
    private final void attachComponent(FrameLayout frameLayout, Component component) {
        Context context = frameLayout.getContext();
        View orCreateView = component.getOrCreateView(context, frameLayout);
        frameLayout.addView(orCreateView);
        component.onViewCreated(orCreateView);
    }

    /**
     * Both ids are looked up under the "event" type. The next one was already found in createView,
     * but the previous one is not checked, and showPreviousEvent's null check throws if it is
     * absent.
     */
    private final void bindEvents(int previousId, int nextId) {
        RealmEntityStore db = RealmEntityStore.Companion;
        showNextEvent(db.findEntity("event", nextId));
        showPreviousEvent(db.findEntity("event", previousId));
    }

    private final void showNextEvent(EntityWrapper nextEvent) {
        ViewComponentObject componentObject = new ViewComponentObject(nextEvent);
        componentObject.putValue("IS_ON_AIR_VISIBLE", Boolean.TRUE);
        componentObject.putValue("IS_CLICKABLE", Boolean.FALSE);
        NearestEventItem nearestEventItem = new NearestEventItem(componentObject, this);
        FiveFrameBinding fiveFrameBinding = this.binding;
        FrameLayout frameLayout = fiveFrameBinding.topFrame;
        attachComponent(frameLayout, nearestEventItem);
        ViewComponentObject nextWrapper = new ViewComponentObject(nextEvent);
        nextWrapper.setType("fire_event_accept_reject");
        // This component is built on componentObject, whose entity is nextEvent. Confirming it
        // therefore stores the next event's id as the new fire event id.
        ChooseEventComponent nextComponent = new ChooseEventComponent(componentObject, this);
        FiveFrameBinding fiveFrameBinding2 = this.binding;
        FrameLayout frameLayout2 = fiveFrameBinding2.leftFrame;
        attachComponent(frameLayout2, nextComponent);
    }

    private final void showPreviousEvent(EntityWrapper previousEvent) {
        ViewComponentObject previousEventItem = new ViewComponentObject(previousEvent);
        previousEventItem.putValue("IS_ON_AIR_VISIBLE", Boolean.TRUE);
        Boolean notFlag = Boolean.FALSE;
        previousEventItem.putValue("IS_CLICKABLE", notFlag);
        NearestEventItem nearestEventItem = new NearestEventItem(previousEventItem, this);
        FiveFrameBinding fiveFrameBinding = this.binding;
        FrameLayout frameLayout = fiveFrameBinding.centerFrame;
        attachComponent(frameLayout, nearestEventItem);

        ViewComponentObject previousMarksItem = new ViewComponentObject(previousEvent);
        previousMarksItem.setType("fire_event_marks_amount");
        AppTagManager instance = AppTagManager.Companion.getInstance();

        EntityWrapper entityWrapper = previousEvent;
        Intrinsics.checkNotNull(entityWrapper);
        // This must happen before attachComponent. That call creates the MarksComponent view,
        // which reads this flag in isCurrentMarks, so setting it afterwards would have no effect
        // on that view.
        instance.putEntityTag(entityWrapper, "IS_CURRENT_EVENT", notFlag);
        MarksComponent previousEventMarksResult = new MarksComponent(previousMarksItem, this);
        FiveFrameBinding fiveFrameBinding2 = this.binding;
        FrameLayout frameLayout2 = fiveFrameBinding2.rightFrame;
        attachComponent(frameLayout2, previousEventMarksResult);
    }

    public NextEventComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_fire_next_event_choose, parent, false);
        this.binding = (FiveFrameBinding) inflate;
        // Written by ChooseEventComponent.onChooseConfirm. It is captured as final so the success
        // callback can pass it on as the previous event id.
        final int currentEventId = FireAchievements.Factory.getInstance().getFireEventId();
        FiveFrameBinding fiveFrameBinding = this.binding;
        // Stays true while the request runs. doFinally clears it after success, after an error,
        // and on disposal.
        fiveFrameBinding.setDirty(true);
        ZalveroApiManager instance = ZalveroApiManager.Companion.getInstance();
        Disposable disposable = NetworkExtensionsKt.mapErrorsToNetworkException(instance.getActiveEvents(currentEventId)).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public final void run() {
                NextEventComponent.getBinding(NextEventComponent.this).setDirty(false);
            }
        }).subscribe(new Consumer<EventsResponse>() {
            @Override
            public final void accept(EventsResponse it) {
                // The next id must be positive and present in the local store. For example, 0 or
                // an id that is not stored both navigate away, while 12 with a stored event fills
                // the frames.
                if (it.getNextEventId() > 0 && RealmEntityStore.Companion.findEntity("event", it.getNextEventId()) != null) {
                    NextEventComponent.showEvents(NextEventComponent.this, currentEventId, it.getNextEventId());
                } else {
                    NextEventComponent.this.executeAction(NavigationActions.instance.replaceWithFormat());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // The logged exception names this class and the call. The frames stay empty, and
                // only the error message is shown.
                Timber.e(new RuntimeException(NextEventComponent.this.getClass().getName() + " getActiveEvents", th));
                NextEventComponent.this.showError(StringIds.error_server_error);
            }
        });
        // Registering the request with the component lets the base class end it together with the
        // component.
        addDisposable(disposable);
        ViewDataBinding viewDataBinding = this.binding;
        // The view is returned at once, and the frames are filled when the response arrives.
        return viewDataBinding.getRoot();
    }
}
