/*
 * View holder for a dialog's positive and negative buttons. Each button gets exactly one listener
 * at construction. That listener calls the current callback through its getter at click time, so
 * callbacks set later with the setters take effect without re-registering. Until then both
 * callbacks are no-op actions. bindAdminActions hands both buttons to a RecordActions.
 * Factory.create finds the two buttons by id inside a root view.
 */
package biz.i20.alridor.ui.section.dialog;

import android.view.View;
import android.widget.Button;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.alridor.app.ui.component.recordworkshop.buttons.RecordActions;
import biz.i20.alridor.util.ViewColors;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionButtonsSection extends BaseViewHolder {
    public static final Factory FACTORY = new Factory(null);
    private final Button positiveButton;
    private final Button negativeButton;
    private Function0<Unit> onPositiveClick;
    private Function0<Unit> onNegativeClick;

    public ActionButtonsSection(View root, Button positiveBtn, Button negativeBtn) {
        super(root);
        this.positiveButton = positiveBtn;
        this.negativeButton = negativeBtn;
        // Both callbacks start as shared no-op singletons, so a click before any setter is
        // harmless.
        this.onPositiveClick = EmptyPositiveAction.INSTANCE;
        this.onNegativeClick = EmptyNegativeAction.INSTANCE;
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is read at click time, not when the listener is registered.
                ActionButtonsSection.this.getOnPositiveClick().invoke();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActionButtonsSection.this.getOnNegativeClick().invoke();
            }
        });
        // Only the positive button receives the default tint.
        positiveBtn.setBackgroundTintList(ViewColors.getDefaultTint());
    }

    public final Function0<Unit> getOnPositiveClick() {
        return this.onPositiveClick;
    }

    public final void setOnPositiveClick(Function0<Unit> listener) {
        this.onPositiveClick = listener;
    }

    public final Function0<Unit> getOnNegativeClick() {
        return this.onNegativeClick;
    }

    public final void setOnNegativeClick(Function0<Unit> listener) {
        this.onNegativeClick = listener;
    }

    public final void bindAdminActions(RecordActions adminButtonActions) {
        // Each action from RecordActions is applied to its matching button.
        adminButtonActions.getNegative().apply(this.negativeButton);
        adminButtonActions.getPositive().apply(this.positiveButton);
    }

    public static final class Factory {
        private Factory() {
        }

        // Constructor used for the shared FACTORY instance
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ActionButtonsSection create(View v) {
            // The layout must contain both ids as MaterialButtons. A missing id gives null, and
            // the constructor then fails when it sets the listener.
            MaterialButton positive = (MaterialButton) v.findViewById(R.id.positive_button);
            MaterialButton negative = (MaterialButton) v.findViewById(R.id.negative_button);
            return new ActionButtonsSection(v, positive, negative);
        }

    }
}
