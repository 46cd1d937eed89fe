/*
 * Pairs a negative and a positive WorkshopAction with two buttons and keeps their enabled state
 * current. The factory picks the pair from the event: when EventEditPolicy.isPositive accepts the
 * event's id, delete goes on the negative button and edit on the positive; otherwise cancel and
 * create. bind must run before refresh has any effect, because each action only learns its button
 * inside bind.
 */
package biz.i20.alridor.eventworkshop.ui;

import android.widget.Button;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.event.detail.EventEditPolicy;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.data.database.catalog.Event;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonsBinder {
    public static final Factory factory = new Factory(null);
    private final WorkshopAction negativeAction;
    private final WorkshopAction positiveAction;

    /**
     * A null action leaves the button disabled, unclickable and invisible while it still takes
     * layout space. A present action is first enabled here, then action.bindButton overrides that
     * with the action's own isEnabled.
     */
    private final void bindButton(WorkshopAction action, Button button) {
        boolean enabled = action != null;
        button.setEnabled(enabled);
        button.setClickable(enabled);
        ViewExtensionsKt.setVisibleOrInvisible(button, enabled);
        if (action != null) {
            action.bindButton(button);
        }
    }

    public final void refresh() {
        WorkshopAction workshopAction = this.negativeAction;
        if (workshopAction != null) {
            workshopAction.refreshButton();
        }
        WorkshopAction workshopAction2 = this.positiveAction;
        if (workshopAction2 != null) {
            workshopAction2.refreshButton();
        }
    }

    public ActionButtonsBinder(WorkshopAction negativeAction2, WorkshopAction positiveAction2) {
        this.negativeAction = negativeAction2;
        this.positiveAction = positiveAction2;
    }

    public final void bind(Button negativeButtonView, Button positiveButtonView) {
        Intrinsics.checkNotNullParameter(negativeButtonView, "negativeButtonView");
        Intrinsics.checkNotNullParameter(positiveButtonView, "positiveButtonView");
        bindButton(this.negativeAction, negativeButtonView);
        bindButton(this.positiveAction, positiveButtonView);
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ActionButtonsBinder create(WorkshopEventComponent workshop, Event event) {
            Intrinsics.checkNotNullParameter(workshop, "workshop");
            Pair pair = EventEditPolicy.INSTANCE.isPositive(event != null ? Integer.valueOf(event.getId()) : null) ? new Pair(new EditEventAction(workshop), new DeleteAction(workshop, event)) : new Pair(new CreateAction(workshop), new CancelAction(workshop));
            // The pair holds (positive, negative), so getSecond fills the negative slot: Delete or
            // Cancel goes on the negative button, and Edit or Create on the positive one.
            return new ActionButtonsBinder((WorkshopAction) pair.getSecond(), (WorkshopAction) pair.getFirst());
        }
    }
}
