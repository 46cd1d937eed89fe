/*
 * Base for the workshop's button actions: a subclass supplies the label, the colours, the enabled
 * rule and the Completable to run. bindButton styles a button and remembers it, so refreshButton
 * can later recompute its enabled state. A click shows the activity progress bar and subscribes to
 * createAction on the main thread. The bar is hidden on completion, or through onActionError after
 * logging and alerting on failure.
 */
package biz.i20.alridor.eventworkshop.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.tracking.TrackingKt;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ViewHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkshopAction {
    /**
     * Null until bindButton runs; refreshButton does nothing before that.
     */
    private Button button;
    private final WorkshopEventComponent workshop;

    public final void bindButton(Button btn) {
        Intrinsics.checkNotNullParameter(btn, "btn");
        final Context ctx = btn.getContext();
        // Stored before styling so refreshButton reaches the same button later; binding again
        // replaces it.
        this.button = btn;
        btn.setEnabled(isEnabled());
        ViewCompat.setBackgroundTintList(btn, buildColorStateList(ctx));
        Button button = this.button;
        if (button != null) {
            button.setTextColor(defaultColorStateList(ctx));
        }
        btn.setText(buildLabel(ctx));
        // Each click calls runAction anew, so repeated taps start separate subscriptions.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                WorkshopAction.this.runAction();
            }
        });
    }

    public abstract ColorStateList buildColorStateList(Context ctx);

    public abstract String buildLabel(Context ctx);

    public abstract Completable createAction();

    /**
     * Subclasses override this to change the text colour; the background tint comes from
     * buildColorStateList instead.
     */
    public ColorStateList defaultColorStateList(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList list = ContextCompat.getColorStateList(ctx, R.color.button_saas_vivid_text);
        Intrinsics.checkNotNull(list);
        return list;
    }

    public final ScreenActivity getActivity() {
        return this.workshop.getCurrentActivity();
    }

    public final WorkshopEventComponent getWorkshop() {
        return this.workshop;
    }

    public final void refreshButton() {
        Button button = this.button;
        if (button != null) {
            button.setEnabled(isEnabled());
        }
    }

    /**
     * Subclasses without their own rule keep the button enabled.
     */
    public boolean isEnabled() {
        return true;
    }

    private final void runAction() {
        ViewHelper.instance.showActivityProgressBar();
        // Bound reference to onActionError, used as the subscription's error handler
        final class OnActionErrorReference extends FunctionReferenceImpl implements Function1 {
            OnActionErrorReference(WorkshopAction action) {
                super(1, action, WorkshopAction.class, "onActionError", "onActionError(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public Object invoke(Object error) {
                ((WorkshopAction) receiver).onActionError((Throwable) error);
                return Unit.INSTANCE;
            }
        }
        // observeOn moves completion and errors to the main thread before ReleaseAction and
        // onActionError touch views. The subscription is then passed to TrackingKt.track with the
        // workshop.
        Disposable subscribe = createAction().observeOn(AndroidSchedulers.mainThread()).doOnComplete(ReleaseAction.instance).subscribe(NoOpAction.instance, new ErrorConsumer(new OnActionErrorReference(this)));
        Intrinsics.checkNotNullExpressionValue(subscribe, "action()\n        .observ…ribe({}, ::onActionError)");
        TrackingKt.track(subscribe, this.workshop);
    }

    public WorkshopAction(WorkshopEventComponent workshop) {
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        this.workshop = workshop;
    }

    /**
     * Hiding the progress bar here covers the error path, since ReleaseAction runs only on
     * completion.
     */
    private final void onActionError(Throwable e) {
        timber.log.Timber.e(e);
        AlertManager.INSTANCE.showError(e);
        ViewHelper.instance.hideProgressBar();
    }
}
