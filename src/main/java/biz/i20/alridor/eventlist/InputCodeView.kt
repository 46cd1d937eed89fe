/*
 * Shows an input-code component whose code is sent to InstanceRepository either by the send button
 * or by the keyboard editor action, switching instance on success and passing any error to
 * handleError. createView must run before onViewCreated and sendCode, because both read the
 * lateinit binding that createView sets. A ClickCounter on the hint text copies the current
 * eventCode to the clipboard.
 */
package biz.i20.alridor.eventlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.events.AppUtils
import app.ui.text.setVisibleOrGone
import app.ui.util.AttributeDimensionReader
import app.ui.util.ViewGroupUtilsKt.setOnEditorAction
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.DialogActionsBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.componentdsl.context
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.util.ClickCounter
import biz.i20.alridor.util.FeatureGate
import biz.i20.alridor.util.dialog.SaasDialogs
import biz.i20.data.database.wrapper.PageViewModel

internal class InputCodeView(obj: PageViewModel<*, *>, component: Component?) : ViewComponentBase(obj, component) {
    /**
     * Set only in createView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogActionsBinding

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_input_code, parent, false)

        binding.sendCode.setOnClickListener {
            sendCode()
        }
        setOnEditorAction(binding.codeInput) {
            sendCode()
        }

        binding.cancel.setOnClickListener {
            SaasDialogs.INSTANCE.showSaasReplaceDialog(binding.context)
        }

        // The cancel button is shown only when isEligibleForPrompt returns true; otherwise it is
        // gone and takes no space.
        binding.cancel.setVisibleOrGone(FeatureGate.INSTANCE.isEligibleForPrompt())

        return binding.root
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        // When the counter fires, it copies eventCode and shows ":)" through showError as visible
        // feedback.
        val clickCounter = ClickCounter(7) {
            AppUtils.copyToClipboard(currentActivity, SettingsManager.Companion.current.eventCode)
            showError(":)")
        }
        clickCounter.attachTo(binding.inputTextHint)

        AttributeDimensionReader.showKeyboard(binding.codeInput);
    }


    private fun sendCode() {
        // Clears the previous error so that an old message does not stay next to new input.
        binding.codeInput.error = null
        val req = binding.codeInput.text.toString()
        // isBlank also matches whitespace-only text, so "   " shows the prompt and sends no
        // request.
        if (req.isBlank()) {
            showError(StringIds.component_input_code_enter_code_please)
        } else {// not blank.
            // Disabled to block a second request while one runs; doFinally turns it back on after
            // success, error or disposal.
            binding.sendCode.isEnabled = false

            // The code is trimmed, so " abc " is sent as "abc"; addDisposable ties the
            // subscription to this component.
            addDisposable(InstanceRepository.INSTANCE.fetchInstance(req.trim())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally { binding.sendCode.isEnabled = true }
                    .subscribe(
                            InstanceRepository.INSTANCE::switchInstance,
                            io.reactivex.functions.Consumer<Throwable> { err ->
                                InstanceRepository.INSTANCE.handleError(binding.context, err)
                            }))
        }
    }
}
