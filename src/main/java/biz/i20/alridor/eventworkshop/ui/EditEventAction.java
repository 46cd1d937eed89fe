/*
 * Provides the workshop's update button, which is enabled while the edited model is valid and
 * differs from the model it started from. When run, the action sends the changes to the server and
 * refreshes the workshop from the saved event. The response becomes an Event through
 * EventResponseMapper and EntityToEventWrapper, arrives on the Android main thread, and is passed
 * to saveEvent, which resets both models and shows a confirmation dialog.
 */
package biz.i20.alridor.eventworkshop.ui;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.event.DraftDto;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;
import biz.i20.alridor.common.dialog.builder.DialogBuilder;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EditEventAction extends WorkshopAction {
    public EditEventAction(WorkshopEventComponent workshop) {
        super(workshop);
    }

    @NotNull
    @Override
    public Completable createAction() {
        EventWorkshopVm workshopVm = getWorkshop().getWorkshopVm();

        ZalveroApiManager api = (ZalveroApiManager) ZalveroApiManager.Companion.getInstance();

        // The request carries the event id and a draft built from the initial and current models.
        // Failures are remapped by mapErrorsToNetworkException before the response is mapped to an
        // Event and moved to the main thread, where the UI work in saveEvent has to run.
        Single<Event> saveSingle = NetworkExtensionsKt.mapErrorsToNetworkException(api.editEvent(workshopVm.getEvent().getId(),
                DraftDto.Companion.fromChanges(getWorkshop().getInitialVm(),
                        workshopVm)))
                .map(EventResponseMapper.INSTANCE)
                .map(new FunctionAdapter(EntityToEventWrapper.INSTANCE))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // Function reference to onEventSaved, bound to this action.
        final class OnEventSavedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
            OnEventSavedReference(EditEventAction action) {
                super(1, action, EditEventAction.class, "onEventSaved", "onEventSaved(Lbiz/i20/data/database/object/wrap/Event;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Event) o);
                return Unit.INSTANCE;
            }

            /**
             * Casts the bound receiver, the action given to the constructor, and forwards the
             * saved event to onEventSaved.
             */
            public final void invoke(Event event) {
                Intrinsics.checkNotNullParameter(event, "event");
                EditEventAction.onEventSaved((EditEventAction) receiver, event);
            }
        }

        // saveEvent runs only on success; ignoreElement drops the Event so the Completable
        // completes after that step, and any error from the call or the mapping reaches the
        // subscriber instead.
        Completable completable = saveSingle.doOnSuccess(new ConsumerAdapter(new OnEventSavedReference(this)))
                .ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "api.editEvent(vm.event.i…\n        .ignoreElement()");
        return completable;
    }

    public static void onEventSaved(EditEventAction action, Event event) {
        action.saveEvent(event);
    }

    @Override
    public boolean isEnabled() {
        EventWorkshopVm workshopVm = getWorkshop().getWorkshopVm();

        // Relies on EventWorkshopVm.equals over all fields, so reverting every edit disables the
        // button again; right after a save both models come from the same event and compare equal.
        return  workshopVm.isValid() && !Intrinsics.areEqual(workshopVm, getWorkshop().getInitialVm());
    }

    @NonNull
    @Override
    public String buildLabel(@NonNull Context ctx) {
        String string = ctx.getString(R.string.update);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.update)");
        return string;
    }

    @NonNull
    @Override
    public ColorStateList buildColorStateList(@NonNull Context ctx) {
        ColorStateList list = ContextCompat.getColorStateList(ctx, R.color.button_saas_blue_vivid_bg);
        // Throws if the color resource lookup returned null.
        Intrinsics.checkNotNull(list);
        return list;
    }

    private void saveEvent(Event event) {
        // The two models come from separate calls, so they do not share their lists, and edits to
        // the current model afterwards leave the baseline intact.
        getWorkshop().setInitialVm(EventWorkshopVm.factory.fromEventOrEmpty(event));
        getWorkshop().setWorkshopVm(EventWorkshopVm.factory.fromEventOrEmpty(event));
        // Publishes the saved entity to the data context's update stream, then refreshes the
        // buttons so that isEnabled is evaluated against the new baseline.
        getWorkshop().getDataContext().getEntitiesUpdates().onNext(CollectionsKt.mutableListOf(new EntityWrapper[]{event.getEntity()}));
        getWorkshop().getButtons().refresh();

        DialogBuilder dialogBuilder = new DialogBuilder();
        DialogBuilder.setIcon$default(dialogBuilder, R.drawable.ic_edit, null, null, null, null, 30, null);
        DialogBuilder.setIconColor$default(dialogBuilder, android.R.color.white, null, 2, null);
        DialogBuilder.setIconBackground$default(dialogBuilder, R.drawable.white_circle, null, null, null, null, 30, null);
        DialogBuilder.setBackgroundColor$default(dialogBuilder, R.color.saas_blue, null, 2, null);
        DialogBuilder.setTitle$default(dialogBuilder, R.string.event_edit_title, null, 2, null);
        dialogBuilder.build().show(getWorkshop().getCurrentActivity());
    }
}
