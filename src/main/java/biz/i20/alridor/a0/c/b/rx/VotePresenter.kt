/*
 * Adds voting to an entity screen by tying entity flags, component settings, a confirmation dialog
 * and an Rx vote request together. showVoteConfirmation leads to submitVote, which ends in
 * handleVoteSuccess and markVoted, or in onVoteError. markVoted writes POLL_VOTED and voted on the
 * entity before it refreshes the options part and the status text. The status text is chosen by
 * reading those same two flags and the VOTING_ENABLED setting of this component or its ancestors.
 * dispatchEvent also reacts when a matching entity is deleted or updated elsewhere.
 */
package biz.i20.alridor.a0.c.b.rx

import app.data.realm.TypedRealmStore
import biz.alridor.ids.StringIds
import biz.i20.alridor.util.ErrorLogger
import biz.i20.alridor.api2.ApiException
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.network.PollErrorsResponse
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.collection.flow.SimpleEntityFilter
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.poll.result.error.EmptyPollStateException
import biz.i20.alridor.poll.result.error.PollRuntimeException
import biz.i20.alridor.ui.text.HtmlTextComponent
import biz.i20.alridor.ui.text.TextComponent
import biz.i20.alridor.widget.text.module.TextModule
import biz.i20.alridor.widget.text.style.CenteredTextStyler
import biz.i20.alridor.attach.Event
import biz.i20.alridor.event.mode.PollAnswer
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPart
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsSection
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.alridor.util.extensions.RxUtilsKt
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Base class for components that have poll and vote/poll option methods
 */
abstract class VotePresenter(obj: PageViewModel<*, *>, component: Component?) :
    EntityScreen(obj, component) {


    val entityOptionsPart: EntityOptionsPart by lazy {
        EntityOptionsPart(this)
    }

    val optionsPresenter: EntityOptionsSection by lazy {
        EntityOptionsSection(this)
    }

    /**
     * The text is computed once, at first access. After a vote, markVoted calls bindText on this
     * component.
     */
    val voteStatusFactory: HtmlTextComponent by lazy {
        TextComponent(this, CenteredTextStyler(), assembleVoteStatusText()?.toString())
    }

    val voteTextBuilder: TextModule by lazy {
        TextModule(CenteredTextStyler(), assembleVoteStatusText()?.toString())
    }

    // region assembleVoteStatusText helpers

    /**
     * Builds the vote status text of the entity, or null when voting is disabled
     * or the entity's poll was not voted
     */
    protected fun assembleVoteStatusText(entity: EntityWrapper = this.entity): CharSequence? {
        // There are four outcomes. Voting disabled gives null. POLL_VOTED and voted both true
        // gives voted_this. POLL_VOTED true with voted false gives voted_another. Anything else
        // gives null.
        val stringRes =
            if (hasVotingEnabled()) {
                if (isVotedByUser(entity) == true) {
                    StringIds.entity_vote_status_voted_this
                } else if (isVotedEntity(entity) == true) {
                    StringIds.entity_vote_status_voted_another
                } else null
            } else null

        // getString is called only when a resource id was chosen, so a null id stays null.
        return stringRes?.let(::getString)
    }

    private fun isVotedEntity(entity: EntityWrapper): Boolean? {
        return isPollVoted(entity)
    }

    /**
     * Is voted by current user
     */
    private fun isVotedByUser(entity: EntityWrapper): Boolean? {
        // Both flags must be true. When POLL_VOTED is false, `&&` stops before voted is read.
        return isPollVoted(entity) && entity.getBoolean("voted")
    }

    /**
     * Is voting enabled
     */
    private fun hasVotingEnabled(): Boolean {
        // Returns true as soon as any component in the chain, this one included, has
        // VOTING_ENABLED. An empty chain gives false.
        return selfAndAncestors
            .any {
                it.componentObject.getBoolean("VOTING_ENABLED")
            }
    }
    // endregion


    private fun showUnknownError() {
        showError(StringIds.unknown_error)
    }

    private fun onVoteError(e1: Throwable) {
        Timber.e(e1)
        // For an ApiException, a missing body or an error code such as 5 shows server_error, while
        // code 1 or 2 shows voting_closed. A result of null means no message is shown.
        val message = if (e1 is ApiException) {
            val errorBody = e1.errorBody
            if (errorBody == null) {
                e1.errorCode
                StringIds.server_error
            } else {
                // Throws if the error body has no error object. Codes 1 and 2 are shown as voting
                // closed, and any other code as Timber server error.
                val errorCode = errorBody.error!!.code
                if (errorCode == 1 || errorCode == 2) {
                    StringIds.voting_closed
                } else StringIds.server_error
            }
        } else if (e1 is PollRuntimeException || e1 is EmptyPollStateException) {
            // Poll-state errors only show Timber debug message. Other non-API errors are reported, and
            // neither case shows Timber user message.
            showDebugRes(StringIds.component_vote_you_must_vote_for_all_polls)
            null
        } else {
            ErrorLogger.logError(e1)
            null
        }

        if (message != null) {
            showMessageRes(message)
        }
    }

    /**
     * Handle success vote response
     * @param response vote response
     */
    private fun handleVoteSuccess(response: PollErrorsResponse, choiceId: String) {
        // A response counts as a vote only when its errors list is empty. Any entry shows the
        // unknown error, and the entity flags stay untouched.
        val firstError = response.errors.firstOrNull()
        if (firstError == null) {
            markVoted(choiceId)
        } else {
            showUnknownError()
        }
    }

    private fun markVoted(choiceId: String) {
        // The choice goes to the screen that asked for the vote; the entity flags are written before
        // the UI refreshes, so the options and status text read the new state.
        dataContext.queries.onNext(choiceId)

        // Both flags are written in one update. isVotedByUser needs both of them, so the status
        // text reads "voted this" afterwards.
        TypedRealmStore().update(entity) { r, e ->
            e.saveProperties(r, "POLL_VOTED" to true)
            e.saveProperties(r, "voted" to true)
        }

        showMessageRes(StringIds.your_voice_is_allowed)

        entityOptionsPart.refreshOptions()
        voteStatusFactory.bindText()
    }

    private fun isPollVoted(entity: EntityWrapper): Boolean {
        return entity.getBoolean("POLL_VOTED")
    }

    fun submitVote(pollId: Int, choiceId: String) {
        // region setup progress dialog
        ViewHelper.instance.showActivityProgressBar()
        // endregion


        val pollAnswer = PollAnswer.create(pollId, choiceId)
        // The result is observed on the main thread because both handlers touch the UI. doFinally
        // hides the progress bar after success and after error alike. The subscription is passed
        // to connect.
        ZalveroApiManager.current
            .sendPollVote(listOf(pollAnswer))
            .let { RxUtilsKt.throwErrorsIfExists(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewHelper.instance.hideProgressBar() }
            .subscribe(Consumer {
                handleVoteSuccess(it, choiceId)
            }, ::onVoteError)
            .let(::connect)
    }

    fun showVoteConfirmation(pollId: Int, choiceId: String) {

        // Only the positive button sends the vote. The negative button has no listener and just
        // closes the dialog.
        val vb = Dialogs.INSTANCE.createMessageResDialog(
            currentActivity,
            StringIds.entity_vote_confirmation
        )
        vb.setPositiveButton(StringIds.yes) { _, _ ->
            submitVote(pollId, choiceId)
        }
        vb.setNegativeButton(android.R.string.no, null)
        vb.show()
    }

    override fun dispatchEvent(eventObject: Event) {
        super.dispatchEvent(eventObject)

        // The payload is cast by event type, so a deleted event must carry a SimpleEntityFilter
        // and an updated event a FlaggedEntityFilter. Any other payload throws ClassCastException.
        if (eventObject.eventType == "SPECIAL_ENTITY_DELETED") {
            if ((eventObject.payload as SimpleEntityFilter).matches(entity)) {
                executeAction(createDefaultComponent())
            }
        } else if (eventObject.eventType == "SPECIAL_ENTITY_UPDATED") {
            if ((eventObject.payload as FlaggedEntityFilter).matches(entity)) {
                // The entity is edited with an empty block and then passed to updateEntity when
                // the updated event's filter matches it.
                entity.editEntity { _, _ -> }
                updateEntity(entity)
            }
        }
    }
}
