/*
 * Lets a user ask a question about an entity: askAboutEntity fetches the entity's feedback
 * channel, then either opens that channel or shows a text input dialog. The dialog hands the typed
 * text and an anonymous flag to validateAndAsk, which rejects blank text or sends the question
 * through askQuestion and then dismisses the dialog. askQuestion picks private or public
 * visibility from a permission and picks the anonymous or normal API call from the flag. Both
 * network paths show a tinted progress bar, hide it in doFinally, log and show any error through
 * AlertManager, and pass the subscription to the tracking helpers.
 */
package biz.i20.alridor.people.display

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import biz.alridor.ids.StringIds
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.api.dto.request.CreateQuestionRequest
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.ng.engine.component.access.EntityResponse
import biz.i20.alridor.stream.FavoritesKt.showFavoritesInActivity
import biz.i20.alridor.util.ViewColors
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.extensions.RxUtilsKt
import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.JsonObject
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import io.reactivex.Single
import java.util.Locale

object AskQuestionDialogs {

    private fun buildAskDialog(
        context: Context,
        onSubmit: (DialogInterface, String, Boolean) -> Unit
    ): MaterialDialog.Builder {
        // Both button labels are uppercased with the device's default locale.
        val cancel = context.getString(android.R.string.cancel).uppercase(Locale.getDefault())
        val btnText = context.getString(StringIds.ask).uppercase(Locale.getDefault())
        val builder = MaterialDialog.Builder(context)

        // The positive button goes through the input callback, so plain "ask" always sends a
        // non-anonymous question.
        builder
            .title(StringIds.option_question)

            .theme(Theme.LIGHT)
            .negativeText(cancel)
            .positiveText(btnText)
            .input(
                StringIds.component_event_entity_ask_question,
                0
            ) { dialog, input ->
                onSubmit(dialog, input.toString(), false)
            }
        // The anonymous neutral button is added only when canSendAnonymously is true. It reads the
        // text straight from the input field and falls back to an empty string, which then fails
        // the blank check in validateAndAsk.
        if (canSendAnonymously()) {
            val anonymous = context.getString(StringIds.ask_anonymous).uppercase(Locale.getDefault())
            builder.onNeutral { dialog, _ ->
                val text1 = dialog.getInputEditText()?.text?.toString() ?: ""
                onSubmit(dialog, text1, true)
            }.neutralText(anonymous)
        }
        return builder
    }

    private fun validateAndAsk(
        channel: EntityWrapper,
        questionText: String,
        anonymous: Boolean,
        context: Context,
        trackable: app.tracking.Trackable,
        dialog: DialogInterface
    ) {

        // Blank text such as "   " only shows a toast and sends nothing. Otherwise the request
        // starts and the dialog is dismissed at once, without waiting for the result.
        when {
            questionText.isBlank() -> Toast.makeText(
                context,
                StringIds.component_event_entity_error_input_question,
                Toast.LENGTH_LONG
            ).show()

            else -> {
                subscribeAskQuestion(
                    channel,
                    questionText,
                    trackable,
                    anonymous
                )
                dialog.dismiss()
            }
        }
    }

    private fun subscribeAskQuestion(
        channel: EntityWrapper,
        questionText: String,
        trackable: app.tracking.Trackable,
        anonymous: Boolean
    ) {
        // The loader colour at 0.25 alpha; doFinally hides the bar after either success or error.
        ViewHelper.showActivityProgressBarWithColor(ViewColors.withAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f))
        val send =
            askQuestion(channel, null, questionText, anonymous).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).doFinally {
                ViewHelper.hideProgressBar()
            }.subscribe({
                showAskSuccess()
            }, {
                onAskQuestionError(it)
            })
        // The returned Disposable is handed to tracking together with the trackable.
        app.tracking.track(send, trackable)

    }


    /**
     * The request body carries the optional channelId, which subscribeAskQuestion passes as null,
     * while the call is addressed by channel.id. Both the anonymous and the normal result go
     * through RxUtilsKt.throwErrorsIfExists before being returned.
     */
    fun askQuestion(
        channel: EntityWrapper,
        channelId: String?,
        input: String,
        anonymous: Boolean
    ): Single<EntityResponse<JsonObject>> {
        // Users allowed to post privately to the feedback channel send private questions.
        val userCanCreatePrivateExchange =
            PermissionChecker.INSTANCE.canSendPrivatePostToFeedback(channel)
        // For example, a user holding the private feedback permission sends "private" even when
        // asking anonymously.
        val visibilityType =
            if (userCanCreatePrivateExchange) {
                "private"
            } else {
                "public"
            }
        val data = CreateQuestionRequest.create(
            channelId,
            input,
            visibilityType
        )
        val preparedChannelId = channel.id
        return ZalveroApiManager.current.run {
            (if (anonymous) createAnonymousQuestion(
                preparedChannelId,
                data
            ) else createQuestion(
                preparedChannelId,
                data
            )).let { RxUtilsKt.throwErrorsIfExists(it) }
        }
    }

    private fun onAskQuestionError(error: Throwable) {
        timber.log.Timber.e(error)
        AlertManager.INSTANCE.showError(error)
    }

    private fun showAskSuccess() {
        AlertManager.INSTANCE.showSuccess(StringIds.component_event_entity_ask_question_success)
    }


    /**
     * Needs both the global function permission and a logged-in user; if either is missing it
     * returns false and the dialog gets no anonymous button.
     */
    fun canSendAnonymously(): Boolean {
        val canUseGlobalFunction = PermissionChecker.INSTANCE.canUseGlobalFunction("canSendQuestionAsAnonymousWhenAuthorized")
        return canUseGlobalFunction && UserManager.Companion.instance.isLoggedIn()
    }

    private fun openFeedbackOrDialog(
        activity: Activity,
        trackable: app.tracking.Trackable,
        channel: EntityWrapper,
        entityToAsk: EntityWrapper
    ) {
        // Entities with the feedback channel function open the channel, the others ask via the dialog.
        if (PermissionChecker.INSTANCE.canUseFunctionFor(
            entityToAsk,
            "feedbackChannelOnEntityScreen"
        )
            ) {
            val openChannel = NavigationActions.instance.channelAction(channel)
            showFavoritesInActivity(openChannel, activity)
        } else {
            // The fetched channel is passed on, so a question sent from the dialog goes to that
            // channel.
            showAskDialog(activity, trackable, channel)
        }
    }

    /**
     * Same handling as onAskQuestionError: the error is logged and then shown to the user.
     */
    private fun onChannelFetchError(error: Throwable) {
        timber.log.Timber.e(error)
        AlertManager.INSTANCE.showError(error)
    }

    private fun showAskDialog(
        context: Context,
        trackable: app.tracking.Trackable,
        channel: EntityWrapper
    ) {
        buildAskDialog(context) { di, questionText, anonymous ->
            validateAndAsk(channel, questionText, anonymous, context, trackable, di)
        }.show()
    }

    fun askAboutEntity(
        activity: Activity,
        trackable: app.tracking.Trackable,
        entityToAsk: EntityWrapper
    ) {
        ViewHelper.showActivityProgressBarWithColor(ViewColors.withAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f))

        // The response data is imported as a "channel" entity and wrapped before
        // openFeedbackOrDialog gets it; a failed fetch or import lands in onChannelFetchError.
        val entityAsk = ZalveroApiManager.current.fetchFeedbackChannel(entityToAsk.type, entityToAsk.id)
            .let { RxUtilsKt.throwErrorsIfExists(it) }
            .map {
                EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.instance, "channel", it.data, false, 4, null))
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally {
                ViewHelper.hideProgressBar()
            }.subscribe({ channelEntity ->
                openFeedbackOrDialog(activity, trackable, channel = channelEntity, entityToAsk = entityToAsk)
            }, {
                onChannelFetchError(it)
            })

        // Unlike subscribeAskQuestion, this subscription goes through trackReplace under the
        // "question" key.
        app.tracking.trackReplace(entityAsk, "question", trackable)
    }
}
