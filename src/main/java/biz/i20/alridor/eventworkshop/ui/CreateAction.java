/*
 * A workshop button action that sends the current workshop model to the server as a new event. The
 * returned event is imported locally, wrapped as an Event and handed to onSaved on the main
 * thread. onSaved replaces the workshop model and shows a confirmation dialog that leads to
 * favorites. The button is enabled only while the model is valid, and refreshButton must be called
 * after edits for that to show.
 */
package biz.i20.alridor.eventworkshop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.common.dialog.builder.DialogBuilder;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.catalog.Event;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CreateAction extends WorkshopAction {
    @Override
    public Completable createAction() {
        // The response is imported as an entity, wrapped as Event and moved to the main thread
        // before onSaved touches views.
        Single event2Call = NetworkExtensionsKt.mapErrorsToNetworkException(((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).createEvent(getWorkshop().getWorkshopVm())).map(EventMapper.instance).map(new SavedMapper(EventWrapper.instance)).observeOn(AndroidSchedulers.mainThread());
        // Bound reference to onSaved, run once the created event arrives
        final class OnSavedReference extends FunctionReferenceImpl implements Function1 {
            OnSavedReference(CreateAction action) {
                super(1, action, CreateAction.class, "onSaved", "onSaved(Lbiz/i20/data/database/object/wrap/Event;)V", 0);
            }

            @Override
            public Object invoke(Object event) {
                ((CreateAction) receiver).onSaved((Event) event);
                return Unit.INSTANCE;
            }
        }
        // doOnSuccess runs onSaved before completion, so WorkshopAction's progress-bar release
        // follows the dialog setup. ignoreElement drops the Event, since callers only need success
        // or error. Errors from any stage, including those mapped by mapErrorsToNetworkException,
        // reach WorkshopAction's error handler.
        Completable t = event2Call.doOnSuccess(new SavedConsumer(new OnSavedReference(this))).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(t, "ZalveroApiManager.current…\n        .ignoreElement()");
        return t;
    }

    @Override
    public ColorStateList buildColorStateList(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList e = ContextCompat.getColorStateList(ctx, R.color.button_saas_blue_vivid_bg);
        Intrinsics.checkNotNull(e);
        return e;
    }

    @Override
    public String buildLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.create);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.create)");
        return string;
    }

    @Override
    public boolean isEnabled() {
        // Read on bind and on every refreshButton, so the button follows isValid of whichever
        // model the workshop holds at that moment.
        return getWorkshop().getWorkshopVm().isValid();
    }

    private final void onSaved(Event event) {
        // Replacing the draft model with one built from the returned event means later reads of
        // the workshop see the event as the server sent it back.
        getWorkshop().setWorkshopVm(EventWorkshopVm.factory.fromEvent(event));
        DialogBuilder dialog = new DialogBuilder();
        DialogBuilder.setIcon$default(dialog, R.drawable.ic_done, (Integer) null, (Function1) null, (String) null, (Function1) null, 30, (Object) null);
        DialogBuilder.setIconTint$default(dialog, android.R.color.white, (Function1) null, 2, (Object) null);
        DialogBuilder.setIconBackground$default(dialog, R.drawable.white_circle, (Integer) null, (Function1) null, (String) null, (Function1) null, 30, (Object) null);
        DialogBuilder.setIconBackgroundTint$default(dialog, R.color.saas_blue, (Function1) null, 2, (Object) null);
        DialogBuilder.setTitle$default(dialog, R.string.event_created_title, (Function1) null, 2, (Object) null);
        // Leaving for favorites waits until the user dismisses the dialog, so the success message
        // stays on screen until then.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface it) {
                FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), CreateAction.this.getWorkshop());
            }
        });
        // Shown on the workshop's current activity; onSaved runs on the main thread because of
        // observeOn in createAction.
        dialog.build().show(getActivity());
    }

    public CreateAction(WorkshopEventComponent workshop) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
    }
}
