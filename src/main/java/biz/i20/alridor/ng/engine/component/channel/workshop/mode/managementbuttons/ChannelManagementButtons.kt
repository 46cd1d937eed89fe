package biz.i20.alridor.ng.engine.component.channel.workshop.mode.managementbuttons

import android.view.View
import android.widget.Button
import biz.i20.alridor.channel.button.BaseChannelButton

/**
 * The channel workshop's button row: the one management action (create or update) sits on the
 * positive button, and the negative button stays hidden.
 */
class ChannelManagementButtons(private val action: BaseChannelButton) {

    fun bindButtons(negativeButton: Button, positiveButton: Button) {
        negativeButton.visibility = View.GONE
        action.bind(positiveButton)
    }

    /** Re-reads whether the action may run, after the edited channel changed. */
    fun refresh() {
        action.refreshEnabled()
    }
}
