/*
 * A view part that shows the signed-in user's status in a meeting and offers accept or reject
 * actions. createView inflates the binding and sets this part as the layout's view model.
 * onViewCreated then tints a button and calls refreshStatus, which finds the user's own
 * participation among the event's relationships, maps its status string to a MeetingStatus, and
 * updates the status text and the three buttons. accept and reject update the favorite flag, show
 * a progress bar and run the meeting request, with callbacks on the main thread. A shared Action
 * hides the bar when the request ends; success goes to onAccepted or onCanceled and errors go to
 * onActionError. Each method that reads binding needs createView to have run first.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.eventtext.MeetingActions;
import biz.i20.alridor.eventtext.MeetingListException;
import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.binding.PartialMeetingActionsBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.catalog.Event;
import biz.i20.data.database.profile.RelationshipObject;
import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class MeetingActionsPart extends AbstractPart {
    /**
     * Built by a field initializer, which runs right after the superclass constructor returns, so
     * getDatabase must already work at that point. Every lookup and both actions go through this
     * one Event.
     */
    private final Event repository = new Event(getDatabase());
    /**
     * Assigned only in createView. Each reader throws an uninitialized-property exception while it
     * is still null.
     */
    private PartialMeetingActionsBinding binding;

    /**
     * positiveButton is visible only for ACCEPTED, and negativeButton and neutralButton only for
     * INVITED. A null status, AUTHOR or DECLINED hides all three, for example when the user has no
     * participation entry.
     */
    private final void updateButtons(MeetingStatus status) {
        PartialMeetingActionsBinding actionButtonsBinding4 = this.binding;
        if (actionButtonsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button cancelButton = actionButtonsBinding4.positiveButton;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.cancel");
        ViewExtensionsKt.setVisibleOrGone(cancelButton, status == MeetingStatus.ACCEPTED);
        PartialMeetingActionsBinding actionButtonsBinding42 = this.binding;
        if (actionButtonsBinding42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button willGoButton = actionButtonsBinding42.negativeButton;
        Intrinsics.checkNotNullExpressionValue(willGoButton, "binding.willGo");
        ViewExtensionsKt.setVisibleOrGone(willGoButton, status == MeetingStatus.INVITED);
        PartialMeetingActionsBinding actionButtonsBinding43 = this.binding;
        if (actionButtonsBinding43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button willNotGoButton = actionButtonsBinding43.neutralButton;
        Intrinsics.checkNotNullExpressionValue(willNotGoButton, "binding.willNotGo");
        ViewExtensionsKt.setVisibleOrGone(willNotGoButton, status == MeetingStatus.INVITED);
    }

    /**
     * A missing participation or a missing "status" value leads to a null status. That gives empty
     * status text and hides every button, without calling fromParamValue.
     */
    private final void refreshStatus() {
        String statusString;
        MeetingStatus status;
        EntityWrapper ent = findOwnMeeting();
        if (ent == null || (statusString = ent.getString("status")) == null) {
            status = null;
        } else {
            status = MeetingStatus.Companion.fromParamValue(statusString);
        }
        PartialMeetingActionsBinding actionButtonsBinding4 = this.binding;
        if (actionButtonsBinding4 != null) {
            TextView textView = actionButtonsBinding4.messageText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.status");
            ViewExtensionsKt.setTextOrGone(textView, getStatusText(status));
            updateButtons(status);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    // The current user's own participation in this meeting.
    private final EntityWrapper findOwnMeeting() {
        // Scans the relationships in order and stops at the first whose id equals the signed-in
        // user's unique number. It returns that relationship's getVersion() wrapper, or null if
        // none matches.
        Object result;
        int ownNumber = UserManager.FACTORY.getInstance().getUniqueNumber();
        Iterator<RelationshipObject> iterator = this.repository.getPlaces().iterator();
        while (true) {
            if (iterator.hasNext()) {
                result = iterator.next();
                if (((RelationshipObject) result).getId() == ownNumber) {
                    break;
                }
            } else {
                result = null;
                break;
            }
        }
        RelationshipObject relationship = (RelationshipObject) result;
        if (relationship != null) {
            return relationship.getVersion();
        }
        return null;
    }

    /**
     * Uses the same linear scan as findOwnMeeting, but takes the first relationship with AUTHOR
     * status. The returned wrapper supplies the creator name that getStatusText inserts into the
     * invite texts.
     */
    private final EntityWrapper findAuthorMeeting() {
        Object result;
        Iterator<RelationshipObject> iterator = this.repository.getPlaces().iterator();
        while (true) {
            if (iterator.hasNext()) {
                result = iterator.next();
                if (((RelationshipObject) result).getStatus() == RelationshipObject.RelationshipStatus.AUTHOR) {
                    break;
                }
            } else {
                result = null;
                break;
            }
        }
        RelationshipObject relationship = (RelationshipObject) result;
        if (relationship != null) {
            return relationship.getVersion();
        }
        return null;
    }

    /**
     * INVITED and ACCEPTED format their resource string with the author's full name. That name is
     * empty when there is no author or no name. AUTHOR and DECLINED use strings without arguments.
     * A null status, or any other enum value, returns the empty string.
     */
    private final String getStatusText(MeetingStatus status) {
        PartialMeetingActionsBinding actionButtonsBinding4 = this.binding;
        if (actionButtonsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = BindingExtensionsKt.getContext(actionButtonsBinding4);
        EntityWrapper author = findAuthorMeeting();
        String text = "";
        String creatorName;
        if (author == null || (creatorName = NameFormatter.INSTANCE.getFullName(author)) == null) {
            creatorName = "";
        }
        if (status != null) {
            String message;
            switch (status) {
                case AUTHOR:
                    text = context.getString(StringIds.component_meeting_entity_status_own);
                    message = "ctx.getString(R.string.c\u2026eeting_entity_status_own)";
                    break;
                case INVITED:
                    text = context.getString(StringIds.component_meeting_entity_status_invite_pending, creatorName);
                    message = "ctx.getString(R.string.c\u2026ite_pending, creatorName)";
                    break;
                case ACCEPTED:
                    text = context.getString(StringIds.component_meeting_entity_status_invite_accepted, creatorName);
                    message = "ctx.getString(R.string.c\u2026te_accepted, creatorName)";
                    break;
                case DECLINED:
                    text = context.getString(StringIds.component_meeting_entity_status_invite_declined);
                    message = "ctx.getString(R.string.c\u2026y_status_invite_declined)";
                    break;
                default:
                    return text;
            }
            // The message string is only the label used in the failure if getString returned null.
            // It does not change the text.
            Intrinsics.checkNotNullExpressionValue(text, message);
        }
        return text;
    }

    /**
     * Success callback of reject: shows favorites, built from a fresh default component, together
     * with this part's component. Unlike accept, it does not refresh the status here.
     */
    private final void onCanceled() {
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getComponent());
    }

    /**
     * A MeetingListException is dropped without any message or log. Any other error is shown to
     * the user and logged through Timber.
     */
    private final void onActionError(Throwable error) {
        if (!(error instanceof MeetingListException)) {
            AlertManager.INSTANCE.showError(error);
            timber.log.Timber.e(error);
        }
    }

    /**
     * Success callback of accept: reads the participation again, so the text and the buttons match
     * the stored status.
     */
    private final void onAccepted() {
        refreshStatus();
    }

    /**
     * Only negativeButton gets a tint. It is a state list built from the theme's default element
     * tint and its darkened variant; the other two buttons are not touched here.
     */
    public final void applyTint(PartialMeetingActionsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        ThemeManager.Companion companion = ThemeManager.Companion;
        int color = companion.getInstance().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR);
        int darker = companion.darken(color);
        ColorStateList colors = ViewColors.stateColorList(color, darker);
        ViewCompat.setBackgroundTintList(binding.negativeButton, colors);
    }

    public MeetingActionsPart(ViewComponentBase parentComponent) {
        super(parentComponent);
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The false argument inflates without attaching to parent, so the view returned below must
        // be added by the caller.
        ViewDataBinding bindTo = DataBindingUtil.inflate(inflater, LayoutIds.partial_meeting_actions, parent, false);
        Intrinsics.checkNotNullExpressionValue(bindTo, "DataBindingUtil.inflate(…g_actions, parent, false)");
        PartialMeetingActionsBinding actionButtonsBinding4 = (PartialMeetingActionsBinding) bindTo;
        this.binding = actionButtonsBinding4;
        if (actionButtonsBinding4 != null) {
            // Exposes this part to the layout's binding expressions, so those expressions can
            // reach its public members.
            actionButtonsBinding4.setViewModel(this);
            PartialMeetingActionsBinding actionButtonsBinding42 = this.binding;
            if (actionButtonsBinding42 != null) {
                View root = actionButtonsBinding42.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // setRoot comes before getRoot, so the method returns the same view it registered
                // as this part's root.
                setRoot(root);
                return getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view) {
        // Runs after createView. It needs binding and fills the status text and buttons from the
        // current data.
        Intrinsics.checkNotNullParameter(view, "v");
        super.onViewCreated(view);
        PartialMeetingActionsBinding actionButtonsBinding4 = this.binding;
        if (actionButtonsBinding4 != null) {
            applyTint(actionButtonsBinding4);
            refreshStatus();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Bound reference to onActionError for this part, used by accept as its error callback. invoke
     * returns Unit so that it fits Function1.
     */
    class OnActionErrorReference extends TypedFunctionReference<Object> implements Function1<Throwable, Object> {
        OnActionErrorReference(MeetingActionsPart meetingActionsPart) {
            // Passes arity 1, the receiver, the owning class, and the target's name and JVM
            // signature to the reference base class.
            super(1, meetingActionsPart, MeetingActionsPart.class, "onActionError", "onActionError(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Throwable error) {
            invokeTarget(error);
            return Unit.INSTANCE;
        }

        public final void invokeTarget(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            ((MeetingActionsPart) this.receiver).onActionError(error);
        }
    }

    /**
     * Steps run in this order: set the favorite, show the liked alert, show the progress bar, then
     * start the request. Calling it again starts another request and another subscription.
     */
    public final void accept() {
        FavoritesKt.setFavorite(getDatabase(), true);
        AlertManager.INSTANCE.showLikedStatus(this.repository.getEntity());
        ViewHelper.instance.showActivityProgressBar();
        // Mask 4 makes the default-argument helper use the default for the third parameter, so the
        // null passed there is ignored. Because doFinally comes after observeOn, the progress bar
        // is hidden on the main thread once the request ends.
        Completable completable = MeetingActions.acceptMeeting$default(MeetingActions.INSTANCE,
                getComponent().getCurrentActivity(), this.repository.getEntity(), null, 4, null)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(RefreshOnAccept.INSTANCE);
        // Local bound reference to onAccepted. InvokeRunnable wraps it so it can serve as the
        // Completable's completion Action.
        final class OnAcceptedReference extends TypedFunctionReference<Object> implements Function0<Object> {
            OnAcceptedReference(MeetingActionsPart meetingActionsPart) {
                super(0, meetingActionsPart, MeetingActionsPart.class, "onAccepted", "onAccepted()V", 0);
            }

            @Override
            public Object invoke() {
                invokeTarget();
                return Unit.INSTANCE;
            }

            public final void invokeTarget() {
                ((MeetingActionsPart) this.receiver).onAccepted();
            }
        }
        OnAcceptedReference onAcceptedReference = new OnAcceptedReference(this);
        InvokeRunnable action = new InvokeRunnable(onAcceptedReference);
        OnActionErrorReference onActionErrorReference = new OnActionErrorReference(this);
        // Passing separate completion and error callbacks routes request failures to
        // onActionError, instead of leaving them without an error handler.
        Disposable disposable = completable.subscribe(action, new CheckedFunctionConsumer(onActionErrorReference));
        Intrinsics.checkNotNullExpressionValue(disposable, "MeetingActions.accept(pa…ccepted, ::onActionError)");
        // The subscription is handed only to track, together with this part's component; this
        // method keeps no other reference to it.
        TrackingKt.track(disposable, getComponent());
    }

    /**
     * Mirrors accept, with these differences: it clears the favorite flag, shows no alert, uses
     * the binding's context instead of the current activity, and on success navigates through
     * onCanceled instead of refreshing.
     */
    public final void reject() {
        FavoritesKt.setFavorite(getDatabase(), false);
        ViewHelper.instance.showActivityProgressBar();
        MeetingActions meetingActions = MeetingActions.INSTANCE;
        PartialMeetingActionsBinding actionButtonsBinding4 = this.binding;
        if (actionButtonsBinding4 != null) {
            // Mask 4 again selects the default for the third parameter. RefreshOnReject hides the
            // progress bar on the main thread when the request ends.
            Completable completable = MeetingActions.rejectMeeting$default(meetingActions,
                    BindingExtensionsKt.getContext(actionButtonsBinding4), this.repository.getEntity(), null, 4, null)
                    .observeOn(AndroidSchedulers.mainThread()).doFinally(RefreshOnReject.INSTANCE);
            // Local bound reference to onCanceled, wrapped in InvokeRunnable to act as the
            // completion Action.
            final class OnCanceledReference extends TypedFunctionReference<Object> implements Function0<Object> {
                OnCanceledReference(MeetingActionsPart meetingActionsPart) {
                    super(0, meetingActionsPart, MeetingActionsPart.class, "onCanceled", "onCanceled()V", 0);
                }

                @Override
                public Object invoke() {
                    invokeTarget();
                    return Unit.INSTANCE;
                }

                public final void invokeTarget() {
                    ((MeetingActionsPart) this.receiver).onCanceled();
                }
            }
            OnCanceledReference onCanceledReference = new OnCanceledReference(this);
            InvokeRunnable action = new InvokeRunnable(onCanceledReference);
            // Targets the same onActionError method as OnActionErrorReference, with the same null
            // check on the error.
            final class OnRejectErrorReference extends TypedFunctionReference<Object> implements Function1<Throwable, Object> {
                OnRejectErrorReference(MeetingActionsPart meetingActionsPart) {
                    super(1, meetingActionsPart, MeetingActionsPart.class, "onActionError", "onActionError(Ljava/lang/Throwable;)V", 0);
                }

                @Override
                public Object invoke(Throwable error) {
                    invokeTarget(error);
                    return Unit.INSTANCE;
                }

                public final void invokeTarget(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    ((MeetingActionsPart) this.receiver).onActionError(error);
                }
            }
            OnRejectErrorReference onRejectErrorReference = new OnRejectErrorReference(this);
            Disposable disposable = completable.subscribe(action, new CheckedFunctionConsumer(onRejectErrorReference));
            Intrinsics.checkNotNullExpressionValue(disposable, "MeetingActions.reject(bi…anceled, ::onActionError)");
            TrackingKt.track(disposable, getComponent());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
