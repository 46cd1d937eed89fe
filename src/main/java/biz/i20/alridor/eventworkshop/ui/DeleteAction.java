/*
 * A workshop button action that deletes the current event on the server behind a confirmation
 * dialog. After a successful call it deletes the local entity, bubbles an entity-deleted notice
 * for the event id through the workshop, shows a success alert and opens favorites. The button is
 * always enabled, as it keeps the base isEnabled.
 */
package biz.i20.alridor.eventworkshop.ui;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import app.user.model.ApiResult;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.catalog.Event;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAction extends WorkshopAction {
    private final Event event;
    /**
     * Captured in the constructor, so the deleted notice carries the id the action was built with.
     */
    private final int eventId;

    private final void onDeleted() {
        getWorkshop().bubbleEvent(EventFactory.instance.entityDeleted(this.eventId, "event"));
        AlertManager.INSTANCE.showSuccess(R.string.event_deleted);
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getWorkshop());
    }

    @Override
    public Completable createAction() {
        // The two doOnSuccess steps run in order, so the local entity is deleted before onDeleted
        // notifies listeners, shows the alert and navigates.
        Single<ApiResult> ensureSuccess = ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).deleteEvent(getWorkshop().getWorkshopVm().getEvent().getId()).doOnSuccess(new Consumer<ApiResult>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(ApiResult it) {
                DeleteAction.this.event.getEntity().delete();
            }
        }).doOnSuccess(new Consumer<ApiResult>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(ApiResult it) {
                DeleteAction.this.onDeleted();
            }
        });
        Intrinsics.checkNotNullExpressionValue(ensureSuccess, "ZalveroApiManager.current…OnSuccess { onDeleted() }");
        Dialogs dialogs = Dialogs.INSTANCE;
        ScreenActivity activity = getActivity();
        String string = getActivity().getString(R.string.event_delete_confirmation_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str…elete_confirmation_title)");
        // The delete stream is passed to confirmThen together with the activity and the
        // confirmation title. ignoreElement turns the result into a Completable, so WorkshopAction
        // only sees success or failure.
        Completable l = dialogs.confirmThen(activity, string, ensureSuccess).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(l, "Dialogs.doWithConfirmati…\n        .ignoreElement()");
        return l;
    }

    @Override
    public ColorStateList buildColorStateList(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList e = ContextCompat.getColorStateList(ctx, R.color.saas_red_selector);
        Intrinsics.checkNotNull(e);
        return e;
    }

    @Override
    public String buildLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.delete)");
        return string;
    }

    public DeleteAction(WorkshopEventComponent workshop, Event event2) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        // A null event fails here with an exception before any field is set.
        Intrinsics.checkNotNullParameter(event2, "event");
        this.event = event2;
        this.eventId = event2.getId();
    }
}
