package biz.i20.alridor.action.queue

import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.wrapper.ActionViewModel

/**
 * One navigation line of [ScreenNavigator]: the action that opened it, the screen activity that
 * shows it, and the actions that replaced its screen inside that activity (the last one is shown).
 */
class ActionQueue(var initialAction: ActionViewModel) {
    var activity: ScreenActivity? = null
    val replaceQueue: MutableList<ActionViewModel> = ArrayList()

    /** The action that the line shows now. */
    val currentAction: ActionViewModel
        get() = replaceQueue.lastOrNull() ?: initialAction

    fun hasReplaceQueue(): Boolean = replaceQueue.isNotEmpty()

    /** True when the action opens the screen that the line shows now. */
    fun isFirstMatching(action: ActionViewModel): Boolean = matches(currentAction, action)

    /** The action in the replace queue that opens the same screen as the given one. */
    fun findMatching(action: ActionViewModel): ActionViewModel? = replaceQueue.firstOrNull { matches(it, action) }

    fun close() {
        activity?.finish()
    }

    private fun matches(a: ActionViewModel, b: ActionViewModel): Boolean {
        if (a === b) return true
        val first = a.args ?: return false
        val second = b.args ?: return false
        // A screen built in code and never stored has no model id (0): it matches no other screen.
        return first.modelId != 0 && first.modelId == second.modelId
    }
}
