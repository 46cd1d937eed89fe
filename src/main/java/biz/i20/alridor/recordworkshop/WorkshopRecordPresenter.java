/*
 * Drives the workshop record form: turns an Appointment into WorkshopRecordData, shows it through
 * five child adapters and submits the chosen button action. Each child reports edits through a
 * small function-reference class calling a private handler here, which writes into the data held
 * by the DisplayItem base via requireData. Binding the view builds fresh data from initialData;
 * setData pushes it into the children and enables them only for editable records. A button press
 * takes a ButtonStyle from RecordActions, maps it to a RecordSubmitter call, shows a progress bar,
 * and on the main thread reports the outcome before calling onActionComplete.
 */
package biz.i20.alridor.recordworkshop;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.data.realm.TypedRealmStore;
import app.tracking.Trackable;
import app.tracking.TrackingKt;

import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.alridor.ui.section.dialog.ActionButtonsSection;
import biz.i20.alridor.datetimepicker.DateTimePickerItem;
import biz.i20.alridor.phoneinput.PhoneInputAdapter;
import biz.i20.alridor.textinput.TextInputAdapter;
import biz.i20.alridor.selectloyalty.SelectLoyaltyPresenterProvider;
import biz.i20.alridor.generaloption.GeneralOptionAdapter;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.ButtonStyle;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.CancelButtonStyle;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.ConfirmButtonStyle;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.CreateButtonStyle;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.DismissButtonStyle;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.RecordActions;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.SaveButtonStyle;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Appointment;
import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.profile.Profile;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WorkshopRecordPresenter extends DisplayItem<WorkshopRecordData, RecordCreateView> {
    /**
     * Supplies the meeting places and the status-update and save Singles for initialData.
     */
    private final RecordSubmitter actionLoader;
    private final Appointment initialData;
    private final Profile user;
    /**
     * Built once from initialData and user; its positive and negative styles decide what each
     * button does, and the view's admin buttons are bound to it.
     */
    private final RecordActions actionFactory;
    /**
     * Each action subscription is registered with it through track.
     */
    private final Trackable rxTrackable;
    /**
     * Called after every successful action, whatever its style, and never after an error.
     */
    private final Function0<Unit> onActionComplete;
    public static final Factory Companion = new Factory(null);
    private final AppCompatActivity activity;
    /**
     * Text input bound to the reason field: edits reach onReasonChanged and setData fills it with
     * getReason.
     */
    private final TextInputAdapter loyaltyHolder;
    /**
     * Shows the chosen service center's name; a click opens the place chooser via
     * onServiceCenterClick.
     */
    private final GeneralOptionAdapter placeHolder;
    private final DateTimePickerItem dateTimeHolder;
    private final PhoneInputAdapter phoneHolder;
    /**
     * Loyalty selection whose changes arrive as Contributor lists in onLoyaltiesChanged; setData
     * toggles it through get(activity).
     */
    private final SelectLoyaltyPresenterProvider loyaltiesHolder;


    /**
     * All five arguments must be non-null. Child adapters are created here, before any view
     * exists, and each callback holds this presenter as its receiver.
     */
    public WorkshopRecordPresenter(Appointment initialData, Profile user, AppCompatActivity activity, Trackable rxTrackable, Function0<Unit> onActionComplete) {
        Intrinsics.checkNotNullParameter(initialData, "initialData");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
        Intrinsics.checkNotNullParameter(onActionComplete, "onActionComplete");
        this.initialData = initialData;
        this.user = user;
        this.activity = activity;
        this.rxTrackable = rxTrackable;
        this.onActionComplete = onActionComplete;
        this.actionFactory = RecordActions.FACTORY.create(initialData, user);
        // updateStatus takes only a status, so status changes apply to the appointment given here.
        this.actionLoader = new RecordSubmitter(activity, initialData);
        this.loyaltyHolder = new TextInputAdapter(
                new OnReasonChanged(this));
        this.placeHolder = new GeneralOptionAdapter(
                new OnServiceCenterClick(this));
        this.dateTimeHolder = new DateTimePickerItem(
                activity, new OnDateTimeChanged(this));
        this.phoneHolder = new PhoneInputAdapter(
                new OnPhoneChanged(this));

        this.loyaltiesHolder = new SelectLoyaltyPresenterProvider(
                user,
                new OnLoyaltiesChanged(this),
                rxTrackable);
    }

    /**
     * Only logs the failure to a bound view; onActionComplete is not called and the button style
     * is not consulted.
     */
    private final void handleError(ButtonStyle buttonStyle, Throwable error) {
        RecordCreateView recordCreateView = (RecordCreateView) getViewHolder();
        if (recordCreateView != null) {
            recordCreateView.logError(error);
        }
    }

    /**
     * Picks the message by style: Cancel, Confirm and Dismiss report a status change, Create
     * reports creation and Save reports an update. Messages are skipped when no view is bound, but
     * onActionComplete runs in every case, including a style matching none of these.
     */
    private final void handleResult(ButtonStyle buttonStyle, Appointment appointment) {
        RecordCreateView recordCreateView;
        if (buttonStyle instanceof CancelButtonStyle) {
            RecordCreateView recordCreateView2 = (RecordCreateView) getViewHolder();
            if (recordCreateView2 != null) {
                recordCreateView2.showRecordStatusChanged();
            }
        } else if (buttonStyle instanceof ConfirmButtonStyle) {
            RecordCreateView recordCreateView3 = (RecordCreateView) getViewHolder();
            if (recordCreateView3 != null) {
                recordCreateView3.showRecordStatusChanged();
            }
        } else if (buttonStyle instanceof CreateButtonStyle) {
            RecordCreateView recordCreateView4 = (RecordCreateView) getViewHolder();
            if (recordCreateView4 != null) {
                recordCreateView4.showRecordCreated();
            }
        } else if ((buttonStyle instanceof DismissButtonStyle) && (recordCreateView = (RecordCreateView) getViewHolder()) != null) {
            recordCreateView.showRecordStatusChanged();
        }
        if (buttonStyle instanceof SaveButtonStyle) {
            RecordCreateView recordCreateView5 = (RecordCreateView) getViewHolder();
            if (recordCreateView5 != null) {
                recordCreateView5.showRecordUpdated();
            }
        }
        this.onActionComplete.invoke();
    }

    /**
     * Replaces the loyalty ids with the given contributors' ids in list order, keeping duplicates;
     * an empty list clears the selection. For example, ids 4, 9, 4 are stored as [4, 9, 4];
     * collectionSizeOrDefault sizes the buffer to the list's size.
     */
    private final void onLoyaltiesChanged(List<Contributor> list) {
        WorkshopRecordData requireData = requireData();

        Collection loyaltyIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Contributor> iterator = list.iterator();
        while (iterator.hasNext()) {
            loyaltyIds.add(Integer.valueOf(iterator.next().getId()));
        }
        requireData.setLoyalties(new ArrayList(loyaltyIds));
    }

    /**
     * Runs whatever style RecordActions assigns to the negative button.
     */
    private final void onNegativeClick() {
        performAction(this.actionFactory.getNegative());
    }

    /**
     * Null text is stored as an empty string, since the data setter rejects null.
     */
    private final void onPhoneChanged(CharSequence charSequence) {
        WorkshopRecordData requireData = requireData();
        String phone = "";
        if (charSequence != null) {
            phone = charSequence.toString();
        }
        requireData.setPhoneNumber(phone);
    }

    /**
     * Runs whatever style RecordActions assigns to the positive button.
     */
    private final void onPositiveClick() {
        performAction(this.actionFactory.getPositive());
    }

    /**
     * Null text is stored as an empty string, since the data setter rejects null.
     */
    private final void onReasonChanged(CharSequence charSequence) {
        WorkshopRecordData requireData = requireData();
        String reason = "";
        if (charSequence != null) {
            reason = charSequence.toString();
        }
        requireData.setReason(reason);
    }

    /**
     * The callback wrapper has already rejected a null date-time before this runs.
     */
    private final void onDateTimeChanged(LocalDateTime localDateTime) {
        WorkshopRecordData requireData = requireData();
        requireData.setDateTime(localDateTime);
    }

    /**
     * Fetches the meeting places and, only if a view is bound, lets it show the chooser; the pick
     * returns through onServiceCenterSelected.
     */
    private final void onServiceCenterClick() {
        List<Place> places = this.actionLoader.getMeetingPlaces();
        RecordCreateView recordCreateView = (RecordCreateView) getViewHolder();
        if (recordCreateView != null) {
            recordCreateView.chooseServiceCenter(this.activity, places, new OnServiceCenterSelected(this));
        }
    }

    /**
     * Updates both the visible label and the stored service id, so form and data agree without a
     * full setData pass.
     */
    private final void onServiceCenterSelected(Place place) {
        this.placeHolder.setData(place.getName());
        requireData().setServiceId(place.getId());
    }

    /**
     * Cancel and Dismiss both set REJECTED, Confirm sets CONFIRMED, Create and Save both save the
     * current form data, and any other style re-emits initialData without submitting, which still
     * goes through handleResult.
     */
    private final void performAction(final ButtonStyle buttonStyle) {
        Single actionProcess;
        if (buttonStyle instanceof CancelButtonStyle) {
            actionProcess = this.actionLoader.updateStatus(Appointment.Status.REJECTED);
        } else if (buttonStyle instanceof ConfirmButtonStyle) {
            actionProcess = this.actionLoader.updateStatus(Appointment.Status.CONFIRMED);
        } else if (buttonStyle instanceof CreateButtonStyle) {
            actionProcess = this.actionLoader.save(requireData());
        } else if (buttonStyle instanceof DismissButtonStyle) {
            actionProcess = this.actionLoader.updateStatus(Appointment.Status.REJECTED);
        } else if (buttonStyle instanceof SaveButtonStyle) {
            actionProcess = this.actionLoader.save(requireData());
        } else {
            Single just = Single.just(this.initialData);
            Intrinsics.checkNotNullExpressionValue(just, "Single.just(initialData)");
            actionProcess = just;
        }
        // Shown before subscribing; ReleaseAction in doFinally hides it again on success, error or
        // disposal.
        ViewHelper.instance.showActivityProgressBar();
        // observeOn moves both callbacks to the Android main thread, where they touch the view.
        Disposable disposable = actionProcess.observeOn(AndroidSchedulers.mainThread())
                .doFinally(ReleaseAction.INSTANCE)
                .subscribe(new Consumer<Appointment>() {
                    @Override
                    public final void accept(Appointment appointment) {
                        handleResult(buttonStyle, appointment);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        handleError(buttonStyle, error);
                    }
                });
        
        Intrinsics.checkNotNullExpressionValue(disposable, "actionProcess.observeOn(…r(action, it) }\n        )");
        TrackingKt.track(disposable, this.rxTrackable);
    }

    /**
     * Each bind rebuilds the form from initialData, so unsubmitted edits are replaced with the
     * appointment's values.
     */
    @Override
    protected void onViewHolderBound(RecordCreateView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewHolderBound(view);
        setData(Companion.createWorkshopData(this.initialData));
    }

    /**
     * Wires the two workshop buttons to onPositiveClick and onNegativeClick, binds the admin
     * actions from actionFactory, and hands the activity and all five child adapters to
     * bindCreateModules.
     */
    @Override
    protected RecordCreateView createViewHolder(Context context, ViewGroup viewGroup) {
        

        Intrinsics.checkNotNullParameter(context, "ctx");
        RecordCreateView viewHolder = RecordCreateView.FACTORY.create(context, viewGroup);
        
        ActionButtonsSection workshopButtons = viewHolder.getWorkshopButtons();
        
        workshopButtons.setOnPositiveClick(new OnPositiveClick(this));
        
        workshopButtons.setOnNegativeClick(new OnNegativeClick(this));
        viewHolder.getWorkshopButtons().bindAdminActions(this.actionFactory);
        viewHolder.bindCreateModules(
                this.activity,
                this.loyaltyHolder,
                this.placeHolder,
                this.dateTimeHolder,
                this.phoneHolder,
                this.loyaltiesHolder);
        return viewHolder;
    }

    /**
     * Bound reference to onNegativeClick; invoke runs it and returns Unit so it fits Function0
     * callbacks.
     */
    static final class OnNegativeClick extends FunctionReferenceImpl implements Function0 {
        OnNegativeClick(WorkshopRecordPresenter workshopRecordPresenter) {
            super(0, workshopRecordPresenter, WorkshopRecordPresenter.class, "onNegativeClick", "onNegativeClick()V", 0);
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            ((WorkshopRecordPresenter) receiver).onNegativeClick();
        }
    }

    /**
     * Bound reference to onPositiveClick, returning Unit from invoke.
     */
    static final class OnPositiveClick extends FunctionReferenceImpl implements Function0 {
        OnPositiveClick(WorkshopRecordPresenter workshopRecordPresenter) {
            super(0, workshopRecordPresenter, WorkshopRecordPresenter.class, "onPositiveClick", "onPositiveClick()V", 0);
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            ((WorkshopRecordPresenter) receiver).onPositiveClick();
        }
    }

    /**
     * Casts the argument to Place and rejects null before forwarding to onServiceCenterSelected.
     */
    static final class OnServiceCenterSelected extends FunctionReferenceImpl implements Function1 {
        OnServiceCenterSelected(WorkshopRecordPresenter workshopRecordPresenter) {
            super(1, workshopRecordPresenter, WorkshopRecordPresenter.class, "onServiceCenterSelected", "onServiceCenterSelected(Lbiz/i20/alridor/ng/engine/component/list/entity/placeitem/Place;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            call((Place) obj);
            return Unit.INSTANCE;
        }

        public final void call(Place place) {
            Intrinsics.checkNotNullParameter(place, "place");
            ((WorkshopRecordPresenter) this.receiver).onServiceCenterSelected(place);
        }
    }

    /**
     * Bound reference to onServiceCenterClick, returning Unit from invoke.
     */
    static final class OnServiceCenterClick extends FunctionReferenceImpl implements Function0 {
        OnServiceCenterClick(WorkshopRecordPresenter workshopRecordPresenter) {
            super(0, workshopRecordPresenter, WorkshopRecordPresenter.class, "onServiceCenterClick", "onServiceCenterClick()V", 0);
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            ((WorkshopRecordPresenter) receiver).onServiceCenterClick();
        }
    }

    /**
     * Forwards a non-null LocalDateTime to onDateTimeChanged; the cast in invoke throws
     * ClassCastException for any other type.
     */
    static final class OnDateTimeChanged extends FunctionReferenceImpl implements Function1 {
        OnDateTimeChanged(WorkshopRecordPresenter workshopRecordPresenter) {
            super(1, workshopRecordPresenter, WorkshopRecordPresenter.class, "onRecordDateTimeChanged", "onRecordDateTimeChanged(Lorg/threeten/bp/LocalDateTime;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            call((LocalDateTime) obj);
            return Unit.INSTANCE;
        }

        public final void call(LocalDateTime dateTime) {
            Intrinsics.checkNotNullParameter(dateTime, "dateTime");
            ((WorkshopRecordPresenter) this.receiver).onDateTimeChanged(dateTime);
        }
    }

    /**
     * Forwards the text as is, null included; the handler turns null into an empty string.
     */
    static final class OnPhoneChanged extends FunctionReferenceImpl implements Function1 {
        OnPhoneChanged(WorkshopRecordPresenter workshopRecordPresenter) {
            super(1, workshopRecordPresenter, WorkshopRecordPresenter.class, "onPhoneChanged", "onPhoneChanged(Ljava/lang/CharSequence;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            call((CharSequence) obj);
            return Unit.INSTANCE;
        }

        public final void call(CharSequence charSequence) {
            ((WorkshopRecordPresenter) this.receiver).onPhoneChanged(charSequence);
        }
    }

    /**
     * Forwards the text as is, null included; the handler turns null into an empty string.
     */
    static final class OnReasonChanged extends FunctionReferenceImpl implements Function1 {
        OnReasonChanged(WorkshopRecordPresenter workshopRecordPresenter) {
            super(1, workshopRecordPresenter, WorkshopRecordPresenter.class, "onReasonChanged", "onReasonChanged(Ljava/lang/CharSequence;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            call((CharSequence) obj);
            return Unit.INSTANCE;
        }

        public final void call(CharSequence charSequence) {
            ((WorkshopRecordPresenter) this.receiver).onReasonChanged(charSequence);
        }
    }

    /**
     * Rejects a null list before forwarding to onLoyaltiesChanged.
     */
    static final class OnLoyaltiesChanged extends FunctionReferenceImpl implements Function1 {
        OnLoyaltiesChanged(WorkshopRecordPresenter workshopRecordPresenter) {
            super(1, workshopRecordPresenter, WorkshopRecordPresenter.class, "onLoyaltiesChanged", "onLoyaltiesChanged(Ljava/util/List;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            call((List) obj);
            return Unit.INSTANCE;
        }

        public final void call(List<Contributor> loyalties) {
            Intrinsics.checkNotNullParameter(loyalties, "loyalties");
            ((WorkshopRecordPresenter) this.receiver).onLoyaltiesChanged(loyalties);
        }
    }

    /**
     * Stores the data in the base first, then copies each field into its child. The place label
     * comes from looking up a "place" entity by service id in a new TypedRealmStore; with no match
     * the label is set to null.
     */
    @Override
    public void setData(WorkshopRecordData workshopRecordData) {
        Intrinsics.checkNotNullParameter(workshopRecordData, "data");
        super.setData(workshopRecordData);
        this.loyaltyHolder.setData(workshopRecordData.getReason());
        this.dateTimeHolder.setData(workshopRecordData.getDateTime());
        this.phoneHolder.setData(workshopRecordData.getPhoneNumber());
        GeneralOptionAdapter generalOptionAdapter = this.placeHolder;
        EntityWrapper placeEntity = new TypedRealmStore(null, 1, null).findMappedByTypeAndId("place", workshopRecordData.getServiceId());
        generalOptionAdapter.setData(placeEntity != null ? new Place(placeEntity).getName() : null);
        // Enables or disables each child's views by the editable flag; requireViewHolder is called
        // on every child, so each needs a view holder by now.
        for (DisplayItem item : kotlin.collections.CollectionsKt.listOf(new DisplayItem[]{
                this.loyaltyHolder,
                this.dateTimeHolder,
                this.phoneHolder,
                this.placeHolder}))
            item.requireViewHolder().setChildrenEnabled(workshopRecordData.isEditable());

        // The loyalty selection is reached through get(activity) and follows the same editable
        // flag.
        this.loyaltiesHolder
                .get(this.activity)
                .setEnabled(workshopRecordData.isEditable());
    }

    /**
     * Shared through the Companion field; builds WorkshopRecordData from an Appointment.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null appointment or id 0 counts as new and gets every default via mask 127, including
         * editable true and a time 30 minutes ahead. Otherwise info becomes the reason, the first
         * "place" item gives the service id, all "loyalty" item ids are copied in order, and
         * editability comes from RecordPermissions.
         */
        public final WorkshopRecordData createWorkshopData(Appointment appointment) {
            WorkshopRecordData workshopRecordData;
            if (appointment == null || appointment.getId() == 0) {
                workshopRecordData = new WorkshopRecordData(0, null, 0, null, null, null, false, 127, null);
            } else {
                int id = appointment.getId();
                String reason = appointment.getInfo();
                // firstOrNull yields null for no place items, which becomes service id 0 below.
                EntityWrapper place = (EntityWrapper) kotlin.collections.CollectionsKt.firstOrNull(appointment.getEntity().getItemsOfType("place"));
                int serviceId = place != null ? place.getId() : 0;
                LocalDateTime dateTime = appointment.getStartDate();
                String phoneNumber = appointment.getPhone();
                Iterable<EntityWrapper> loyalties = appointment.getEntity().getItemsOfType("loyalty");
                Collection loyaltyIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(loyalties, 10));
                for (EntityWrapper entityWrapper : loyalties) {
                    loyaltyIds.add(entityWrapper.getId());
                }
                ArrayList loyaltyList = new ArrayList(loyaltyIds);
                boolean isEditable = RecordPermissions.INSTANCE.isEditable(appointment);
                workshopRecordData = new WorkshopRecordData(id, reason, serviceId, dateTime, phoneNumber, loyaltyList, isEditable);
            }
            return workshopRecordData;
        }
    }
}
