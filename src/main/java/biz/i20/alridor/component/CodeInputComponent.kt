/*
 * Shows a form for entering a session code. createView inflates the layout and wires the send
 * button, the keyboard action and the cancel button, which is visible only when FeatureGate allows
 * it. onViewCreated then attaches a click counter to the hint and opens the keyboard, so
 * createView must set binding before either of them runs.
 */
package biz.i20.alridor.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.events.AppUtils
import app.ui.text.setVisibleOrGone
import app.ui.util.AttributeDimensionReader
import app.ui.util.ViewGroupUtilsKt.setOnEditorAction
import biz.alridor.ids.R
import biz.i20.alridor.binding.DialogActionsBinding
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.SessionCodeManager
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.util.ClickCounter
import biz.i20.alridor.util.FeatureGate
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.alridor.util.dialog.SaasDialogs
import biz.i20.data.database.wrapper.PageViewModel

class CodeInputComponent(obj: PageViewModel<*,*>, parent: Component?) :
    ViewComponentBase(obj, parent) {

    private lateinit var binding: DialogActionsBinding
    /**
     * Read once, when the component is built, so a later change to SessionCodeManager.current is
     * not seen here.
     */
    private val codeRepository = SessionCodeManager.Companion.current

    /**
     * This is a getter rather than a stored string because binding only exists after createView.
     */
    private val wrongCodeMessage: String
        get() = binding.root.context.getString(R.string.event_code_is_wrong)

    //обработчик нажатия на кнопку отправки кода
    private fun onSendCodeClick() {
        val inputField = binding.codeInput
        // The input is trimmed so spaces around the code do not cause a rejection.
        val code = inputField.text.toString().trim()

        if (codeRepository.isCodeAccepted(code)) {
            codeRepository.setEnteredCode(code)
            // Runs after setEnteredCode, so the code is already stored when navigation starts.
            ActivityNavigator.INSTANCE.onActivityCreated(currentActivity)
        } else {
            showError(wrongCodeMessage)
        }
    }

    //окно ошибки
    private fun showError(message: String) {
        val ctx = binding.root.context
        Dialogs.INSTANCE.createTitledTextDialog(ctx, ctx.getString(R.string.error), message).show()
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        // The lambda copies the event code from settings to the clipboard and shows ":)". The
        // counter is given 7 and is attached to the hint text below.
        val clickCounter = ClickCounter(7) {
            AppUtils.copyToClipboard(currentActivity, SettingsManager.Companion.current.eventCode)
            showMessage(":)")
        }

        clickCounter.attachTo(binding.inputTextHint)

        AttributeDimensionReader.showKeyboard(binding.codeInput)
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_input_code, group, false)
        val inputField = binding.codeInput

        //кнопка отправки кода
        binding.sendCode.setOnClickListener { onSendCodeClick() }

        //повесим обработку нажатия на enter
        setOnEditorAction(inputField, ::onSendCodeClick)

        binding.cancel.setOnClickListener { SaasDialogs.INSTANCE.showSaasReplaceDialog(it.context) }

        binding.cancel.setVisibleOrGone(FeatureGate.INSTANCE.isEligibleForPrompt())

        return binding.root
    }
}
