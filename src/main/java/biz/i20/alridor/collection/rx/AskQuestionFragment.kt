/*
 * Runs a question form inside a collection flow: the user picks a theme from the flow's entities,
 * types a name and text, and the form posts them as a comment through the API. createView builds
 * the binding through QuestionFormComponent, and onViewCreated adds a top-bar send icon that calls
 * trySendQuestion. isSending and the inputs' enabled state block repeated sends until the request
 * finishes. selectedTheme is set only by the theme dialog and cleared after a successful send.
 */
package biz.i20.alridor.collection.rx

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.AbstractEditBinding
import biz.i20.alridor.video.data.auth.comment.CommentDeleteRequest
import biz.i20.alridor.video.data.auth.comment.CommentRequest
import biz.i20.alridor.component.Component
import biz.i20.alridor.question.form.QuestionFormComponent
import biz.i20.alridor.util.ViewHelper
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class AskQuestionFragment(
        viewModel: PageViewModel<*, *>,
        component: Component
) : CollectionFlowComponent(viewModel, component) {

    /**
     * Assigned from viewHelper in createView, so every member that touches the binding must run
     * after createView, or the lateinit access throws.
     */
    private lateinit var binding: AbstractEditBinding
    private val viewHelper = QuestionFormComponent(viewModel, component)
    /**
     * Set at the start of trySendQuestion, reset on each early exit there and in
     * onSendQuestionComplete.
     */
    private var isSending = false
    /**
     * The entity picked in the dialog; the theme field only shows its name, and this is what is
     * actually sent.
     */
    private var selectedTheme: EntityWrapper? = null

    // Moves the theme, name and trailing views to the end of the form, in that order.
    private fun reorderLayoutViews() {
        val container = binding.container
        container.removeView(binding.componentQuestionTheme)
        container.addView(binding.componentQuestionTheme)

        container.removeView(binding.componentQuestionName)
        container.addView(binding.componentQuestionName)

        container.removeView(binding.componentQuestionTextContainer)
        container.addView(binding.componentQuestionTextContainer)
    }

    private fun clearForm() {
        // The name field is left unchanged; only the theme and question text are cleared.
        binding.componentQuestionTheme.setText("")
        binding.componentQuestionText.setText("")
        selectedTheme = null
    }

    private fun onSendQuestionComplete() {
        // isSending is cleared immediately, while re-enabling the inputs is posted to the root
        // view's message queue.
        binding.root.post {
            setFormEnabled(true)
        }
        isSending = false
    }

    private fun onSendQuestionFailure(throwable: Throwable) {
        showError(throwable)
    }

    private fun onSendQuestionSuccess(response: CommentDeleteRequest) {
        showMessageRes(R.string.general_questions_sending_success)
        clearForm()
    }

    // The theme field is not editable; tapping it opens the theme chooser.
    private fun setupThemeField() {
        val themeInput = binding.componentQuestionTheme
        themeInput.inputType = InputType.TYPE_NULL
        themeInput.isFocusable = false
        themeInput.setOnClickListener {
            showThemeDialog(themeInput.context)
        }
        themeInput.hint = themeInput.resources.getString(R.string.general_questions_choose_theme_hint)
    }

    private fun trySendQuestion() {
        if (isSending) {
            return
        }

        // Set before validation and reset on each failing branch, so taps during an accepted send
        // return at once.
        isSending = true
        AttributeDimensionReader.hideKeyboard(currentActivity)

        if (viewHelper.validateInput()) {
            // Local copy lets the mutable property be smart-cast to non-null.
            val selectedTheme = selectedTheme
            if (selectedTheme == null) {
                isSending = false
                showMessageRes(R.string.choose_message_theme)
                return
            }

            // doFinally re-enables the form after either success or failure.
            setFormEnabled(false)
            sendQuestion(
                    selectedTheme,
                    binding.componentQuestionName.text.toString(),
                    binding.componentQuestionText.text.toString()
            )
        } else {
            isSending = false
        }
    }

    private fun sendQuestion(theme: EntityWrapper, name: String, content: String) {
        // The timestamp is in whole seconds, truncated: 5999 ms becomes 5.
        val body = CommentRequest.CommentBody(name, content, TimeUnit.MILLISECONDS.toSeconds(Date().time), true)
        val apiRequest = CommentRequest(body)

        // Callbacks are observed on the main thread because they update views and show messages;
        // the disposable is handed to addDisposable.
        val disposable = ZalveroApiManager.current
                .addComment(theme.type, theme.id, apiRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(::onSendQuestionComplete)
                .subscribe(::onSendQuestionSuccess, ::onSendQuestionFailure)

        addDisposable(disposable)
    }

    private fun showThemeDialog(context: Context) {
        // Only entities with a non-blank "name" are offered; themes and themeNames keep the same
        // order, so the dialog index maps back to the entity.
        val themes = modelFlow.entities
                .asSequence()
                .filter { it.has("name") }
                .filter { it.getString("name").isNotBlank() }
                .toList()

        val themeNames = themes
                .asSequence()
                .map { it.getString("name") }
                .map { it }
                .toList()
                .toTypedArray()

        if (themeNames.isEmpty()) {
            AlertManager.INSTANCE.showWarning(R.string.general_questions_no_themes)
        } else {
            val initialName = binding.componentQuestionTheme.text.toString()
            // indexOf gives -1 when the field text matches no name, for example after clearForm;
            // with duplicate names the first match wins.
            val selectedIndex = themeNames.indexOf(initialName)
            val choiceDialog = Dialogs.INSTANCE.createListDialog(
                    context,
                    context.getString(R.string.general_questions_choose_theme_dialog_title),
                    themeNames,
                    selectedIndex,
                    DialogInterface.OnClickListener { dialog, which ->
                        binding.componentQuestionTheme.setText(themeNames[which])
                        // Stored together with the displayed name so the text field and
                        // selectedTheme stay in step.
                        selectedTheme = themes[which]
                        dialog.dismiss()
                    }
            )
            choiceDialog.setNegativeButton(R.string.cancel, CancelClickListener)
            choiceDialog.show()
        }
    }

    /**
     * The three inputs and the activity progress bar always change together.
     */
    fun setFormEnabled(enabled: Boolean) {
        binding.componentQuestionName.isEnabled = enabled
        binding.componentQuestionTheme.isEnabled = enabled
        binding.componentQuestionText.isEnabled = enabled

        if (enabled) {
            ViewHelper.hideProgressBar()
        } else {
            ViewHelper.showActivityProgressBar()
        }
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        // The helper is handed the root built in createView.
        viewHelper.onViewCreated(binding.root)

        // No send action is added when the presenter has no top bar.
        findPresenter().topBar?.let {
            it.addActionIcon(R.drawable.ic_send_black_24dp, { trySendQuestion() }, "send_message")
        }
    }

    override fun createView(ctx: Context, group: ViewGroup?): View? {
        viewHelper.createView(ctx, group)
        binding = viewHelper.binding
        // Runs after the binding exists and before the root is returned.
        reorderLayoutViews()
        setupThemeField()
        return binding.root
    }

    /**
     * A stateless listener shared by every theme dialog; Cancel only dismisses the dialog and
     * leaves the selection unchanged.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
