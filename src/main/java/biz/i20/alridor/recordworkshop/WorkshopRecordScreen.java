/*
 * Hosts the workshop record form as a screen component: the constructor wraps the component's
 * entity as an Appointment and the current user as a Profile, and builds the presenter with this
 * screen as its Trackable. The view is the root of the presenter's view holder. After a successful
 * action the presenter calls back onCreateOrEditSuccess, which publishes the entity change and
 * then goes back.
 */
package biz.i20.alridor.recordworkshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Appointment;
import biz.i20.data.database.profile.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WorkshopRecordScreen extends ViewComponentBase {
    private final WorkshopRecordPresenter presenter;

    public static final Companion Companion = new Companion(null);

    public WorkshopRecordScreen(PageViewModel<?, ?> pageViewModel, Component parentScreen) {
        super(pageViewModel, parentScreen);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
        EntityWrapper entity = getComponentObject().getEntity();
        Appointment appointment = new Appointment(entity);
        
        EntityWrapper entityWrapper = UserManager.FACTORY.getInstance().getUser();
        // Throws when the user manager holds no user entity.
        Intrinsics.checkNotNull(entityWrapper);
        Profile profile = new Profile(entityWrapper);
        ScreenActivity currentActivity = getCurrentActivity();
        // Passes this screen as the Trackable for action subscriptions and a bound reference to
        // onCreateOrEditSuccess as the completion callback.
        WorkshopRecordPresenter workshopRecordPresenter = new WorkshopRecordPresenter(
                appointment,
                profile,
                currentActivity,
                this,
                new OnCreateOrEditSuccess(this));
        this.presenter = workshopRecordPresenter;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        return this.presenter.getOrCreateViewHolder(context, parent).getRoot();
    }

    /**
     * Both the update stream and the bubbled "record" event, carrying the entity id and an empty
     * list, fire before onBackPressed.
     */
    public final void onCreateOrEditSuccess() {
        EntityWrapper entity = getComponentObject().getEntity();
        getDataContext().getEntitiesUpdates().onNext(kotlin.collections.CollectionsKt.mutableListOf(new EntityWrapper[]{entity}));
        bubbleEvent(EventFactory.instance.typedEntityUpdated(entity.getId(), "record", java.util.Collections.emptyList()));
        onBackPressed();
    }

    /**
     * Bound reference that lets the presenter call onCreateOrEditSuccess as a Function0 returning
     * Unit.
     */
    static final class OnCreateOrEditSuccess extends FunctionReferenceImpl implements Function0 {
        OnCreateOrEditSuccess(WorkshopRecordScreen workshopRecordScreen) {
            super(0, workshopRecordScreen, WorkshopRecordScreen.class, "onCreateOrEditSuccess", "onCreateOrEditSuccess()V", 0);
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            ((WorkshopRecordScreen) receiver).onCreateOrEditSuccess();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds arguments of type "record" carrying the appointment's entity; a null appointment
         * or entity yields a new empty EntityWrapper.
         */
        public final ViewComponentObject buildArguments(Appointment appointment) {
            ViewComponentObject createObject = new ViewComponentObject(null, 1, null);
            createObject.setType("record");
            EntityWrapper entity = appointment != null ? appointment.getEntity() : null;
            if (entity == null) {
                entity = new EntityWrapper(null, 1, null);
            }
            createObject.setEntity(entity);
            return createObject;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument form: bit 1 of mask drops the given appointment and uses null, so mask
         * 1 always builds arguments with an empty entity; the last parameter is ignored.
         */
        public static ViewComponentObject buildArgumentsDefault(Companion companion, Appointment appointment, int mask, Object unused) {
            if ((mask & 1) != 0) {
                appointment = null;
            }
            return companion.buildArguments(appointment);
        }
    }
}
