/*
 * Builds the contest action menu for an event entity. createOptions wraps the raw EntityWrapper in
 * EventDetails and hands it to buildOptions, which gets the participation and registration states
 * from ContestStatusUtils and assembles up to five ActionItems. Each click item carries an inner
 * function reference bound to the ContestRegistrationView given at construction, and its invoke
 * forwards to a method on that view. Items whose conditions fail are passed as null and dropped by
 * listOfNotNull, so the list keeps a fixed order: participants, online links, participate or
 * cancel, then vote.
 */
package biz.i20.alridor.chat.options.menu;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.core.components.contest.ContestStatusUtils;
import biz.i20.alridor.contest.registration.ContestRegistrationView;
import biz.i20.alridor.contest.registration.ParticipationState;
import biz.i20.alridor.contest.registration.RegistrationState;
import biz.i20.alridor.menu.actions.ActionFactory;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ContestOptions extends BaseOptionsProvider<EventDetails> {

    /**
     * View that the click callbacks are bound to; its current activity also supplies the
     * online-links item.
     */
    private final ContestRegistrationView component;

    public ContestOptions(ContestRegistrationView component) {
        Intrinsics.checkNotNullParameter(component, "component");
        this.component = component;
    }

    /**
     * Click handler for the participate item; the super call registers the view as receiver with
     * arity 0, and invoke calls onRegisterClick on it through dispatchClick.
     */
    final class ParticipationAction extends FunctionReferenceImpl implements Function0 {
        ParticipationAction(ContestRegistrationView ContestRegistrationView) {
            super(0, ContestRegistrationView, ContestRegistrationView.class, "onParticipationClick", "onParticipationClick()V", 0);
        }

        public final void dispatchClick() {
            ((ContestRegistrationView) this.receiver).onRegisterClick();

        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

    }

    /**
     * Click handler for the cancel item; invoke calls showUnregisterDialog on the bound view.
     */
    final class CancelParticipationAction extends FunctionReferenceImpl implements Function0 {
        CancelParticipationAction(ContestRegistrationView ContestRegistrationView) {
            super(0, ContestRegistrationView, ContestRegistrationView.class, "onCancelParticipationClick", "onCancelParticipationClick()V", 0);
        }

        public final void dispatchClick() {
            ((ContestRegistrationView) this.receiver).showUnregisterDialog();
        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

    }

    /**
     * Click handler for the vote item; invoke calls showLoader on the bound view.
     */
    final class VoteAction extends FunctionReferenceImpl implements Function0 {
        VoteAction(ContestRegistrationView ContestRegistrationView) {
            super(0, ContestRegistrationView, ContestRegistrationView.class, "onVoteClick", "onVoteClick()V", 0);
        }

        public final void dispatchClick() {
            ((ContestRegistrationView) this.receiver).showLoader();
        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

    }

    /**
     * True only for events typed "poll"; when the registered-only setting is on, the user must
     * also be PARTICIPATING. Example: with that setting on and state NOT_PARTICIPATING, z becomes
     * false and the result is false even for a poll.
     */
    private final boolean canVote(EventDetails eventDetails, ParticipationState participationState) {
        boolean z = true;
        if (SettingsManager.Companion.getInstance().isShowPollOnContestOnlyForRegistered() && participationState != ParticipationState.PARTICIPATING) {
            z = false;
        }
        return z && eventDetails.hasType("poll");
    }

    @Override
    public List<ActionItem> createOptions(Component component, EntityWrapper entityWrapper) {
        Intrinsics.checkNotNullParameter(component, "c");
        Intrinsics.checkNotNullParameter(entityWrapper, "entity");
        EventDetails eventDetails = new EventDetails(entityWrapper);
        return buildOptions(component, eventDetails);
    }

    public List<ActionItem> buildOptions(Component c, EventDetails entityWrapper) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
        EventDetails.Status status = entityWrapper.getStatus();
        ParticipationState participantStatus = ContestStatusUtils.instance.participationStatusOf(status);
        RegistrationState registrationState = ContestStatusUtils.instance.registrationStatusOf(entityWrapper);
        boolean isParticipating = participantStatus == ParticipationState.PARTICIPATING;
        // Needs both not participating and open registration, so it is never true together with
        // isParticipating; the two items share one option id, and at most one of them is built.
        boolean canRegister = participantStatus == ParticipationState.NOT_PARTICIPATING && registrationState == RegistrationState.REGISTRATION_AVAILABLE;
        // Inside the canRegister branch this is always true, because canRegister already requires
        // REGISTRATION_AVAILABLE.
        boolean canViewRegistrationOptions = registrationState == RegistrationState.REGISTRATION_AVAILABLE;
        boolean shouldVote = canVote(entityWrapper, participantStatus);
        // In Kotlin's default-argument mask, bit n marks argument n as defaulted. The value 96
        // keeps the enabled flag and defaults both colors, 80 keeps the red selector and defaults
        // the flag and the last color, and 112 defaults all three trailing values.
        List<ActionItem> optionList = CollectionsKt.listOfNotNull(ActionFactory.INSTANCE.participantsItem(c, entityWrapper.getEntity()), ActionFactory.INSTANCE.onlineLinksItem(this.component.getCurrentActivity(), entityWrapper.getEntity()), canRegister ? new ActionItem(R.id.option_contest_participation, R.drawable.ic_add_circled_32dp, c.getString(R.string.component_contest_entity_participate), new ParticipationAction(this.component), canViewRegistrationOptions, 0, 0, 96, (DefaultConstructorMarker) null) : null, isParticipating ? new ActionItem(R.id.option_contest_participation, R.drawable.ic_remove_circled, c.getString(R.string.component_contest_entity_cancel_participation), new CancelParticipationAction(this.component), false, R.color.saas_red_selector, 0, 80, (DefaultConstructorMarker) null) : null, shouldVote ? new ActionItem(R.id.option_contest_vote, R.drawable.ic_contest_vote, c.getString(R.string.component_contest_entity_vote), new VoteAction(this.component), false, 0, 0, 112, (DefaultConstructorMarker) null) : null);
        return optionList;
    }

}
