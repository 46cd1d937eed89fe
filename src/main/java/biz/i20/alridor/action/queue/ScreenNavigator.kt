/*
 * Keeps a stack of ActionQueue lines, each tied to a ScreenActivity once that screen registers,
 * plus one line held aside as the pip line. Opening an action adds a line and asks
 * ActivityNavigator to start a screen; the new ScreenActivity must then call registerScreen, which
 * binds it to the newest unbound line for the same model or finishes it. Inside a line,
 * initialAction is the first screen and replaceQueue the screens shown after it, so
 * navigateInLine, replaceLast and popComponent swap content through showScreen without a new
 * activity. pipScreen takes a line out of the stack and unpip puts it back on top.
 */
package biz.i20.alridor.action.queue

import android.app.Activity
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.ScreenModel
import timber.log.Timber

object ScreenNavigator {
    /**
     * Ordered oldest first, so the last entry is the top line.
     */
    private val lines = ArrayList<ActionQueue>()
    private var pipLine: ActionQueue? = null

    private fun lineOf(screen: ScreenActivity): ActionQueue? {
        return lines.lastOrNull { it.activity == screen }
    }

    /**
     * If action doesn't match any line it will be added to current line
     * In case no lines exists it will be added to lines
     */
    fun navigate(activity: Activity, action: ActionViewModel) {
        val topLine = lines.lastOrNull()
        if (topLine == null) {
            startFirstLine(activity, action)
        } else navigateInLine(topLine, action)
    }

    fun navigateInLine(line: ActionQueue, action: ActionViewModel) {
        // When the line reports the action as its first match, no screen change is made and only
        // the drawer is closed.
        if (line.isFirstMatching(action)) {
            line.activity?.getHamburgerNavigator()?.setDrawerOpen(false)
        } else {
            line.activity?.let {
                // Whatever findMatching returns is dropped and the action appended, so a revisited
                // screen ends up last once instead of twice; nothing happens while the line has no
                // activity.
                val previousAction = line.findMatching(action)
                line.replaceQueue.remove(previousAction)
                line.replaceQueue.add(action)
                showScreen(it, action)
            }
        }
    }

    /**
     * Actions opened from a line's list menu are navigated inside the top line,
     * any other action starts a new line
     */
    fun openAction(activity: Activity, action: ActionViewModel) {
        val pipAction = pipLine
        if (pipAction != null) {
            // The pip screen is finished before the same action is opened again as a normal line.
            if (pipAction.isFirstMatching(action)) {
                pipLine?.activity?.finish()
                pipLine = null
            }
        }


        val isFromMenuFlag = action.getBoolean("IS_FROM_MENU", false) ||
                action.args?.getBoolean("openedFromListMenu", false) == true


        if (isFromMenuFlag) navigate(activity, action) else startFirstLine(activity, action)
    }

    fun pushLine(activity: Activity, action: ActionViewModel) {
        lines.add(ActionQueue(action))
        // args must be non-null here, otherwise the !! throws.
        ActivityNavigator.INSTANCE.createMenu(activity).openScreenWithClose(action.args!!)
    }


    private fun startFirstLine(activity: Activity, action: ActionViewModel) {
        lines.add(ActionQueue(action))
        ActivityNavigator.INSTANCE.createMenu(activity).openScreen(action.args!!)
    }


    fun pipScreen(screen: ScreenActivity) {
        if (pipLine != null) {
            pipLine?.activity?.finish()
            pipLine = null
        }
        // For a screen with no line, nothing is removed and pipLine becomes null.
        val line = lineOf(screen)
        lines.remove(line)
        pipLine = line
    }

    fun getPreviousScreen(screen: ScreenActivity): ScreenActivity? {
        // With lines [A, B] and screen B, index 1 gives A's activity; an unknown screen gives
        // index -1 and so null.
        val topIndex = lines.indexOf(lines.firstOrNull { it.activity == screen })
        return lines.getOrNull(topIndex - 1)?.activity
    }

    /**
     * Registers screen to model
     */
    fun registerScreen(screen: ScreenActivity, screenObj: ScreenModel) {
        // A screen with no pending line for its modelId is finished at once.
        val topLine = lines
                .lastOrNull { it.initialAction.args?.modelId == screenObj.modelId &&
                        it.activity == null }
        return if (topLine == null) {
            screen.finish()
        } else {
            topLine.activity = screen
        }.also {

            logAction("register")
        }
    }

    fun resetAndOpen(activity: Activity, action: ActionViewModel) {
        // Each line is closed before the list is emptied.
        lines.forEach { it.close() }
        lines.clear()
        openAction(activity, action)
    }

    fun replaceLast(action: ActionViewModel) {
        // The newest line with a bound activity is used, which need not be the top line.
        val line = lines.lastOrNull { it.activity != null }
        if (line != null) {
            val activity = line.activity!!

            val last = line.replaceQueue.lastOrNull()
            // With no replacements yet, the line's first screen itself is replaced.
            if (last == null) {
                line.initialAction = action
            } else {
                line.replaceQueue.remove(last)
                line.replaceQueue.add(action)
            }
            showScreen(activity, action)
        }
        logAction("replace last component")
    }

    fun resetLine(activity: Activity, line: ActionQueue, action: ActionViewModel) {
            val lineActivity = line.activity
            // An unbound line is dropped and reopened as a new line; a bound one keeps its
            // activity and restarts from the action.
            line.replaceQueue.clear()
            if (lineActivity == null) {
                lines.remove(line)
                openAction(activity, action)
            } else {
                line.initialAction = action
                showScreen(lineActivity, action)
            }
    }

    /**
     * Resets the top line with the given action, or opens the action when there are no lines
     */
    fun replaceTopLine(activity: Activity, action: ActionViewModel) {
        val topLine = lines.lastOrNull()
        if (topLine == null) {
            openAction(activity, action)
        } else {
            resetLine(activity, topLine, action)
        }

    }


    /*
    Closes topmost screen
     */
    fun popComponent(screen: ScreenActivity) {
        val line = lines.lastOrNull { it.activity == screen }
        if (line != null) {
            // Trace: replaceQueue [X, Y] gives index 0, removes Y and shows X; [X] gives index -1,
            // removes X and shows initialAction; an empty queue closes the whole line.
            val lastAction = line.replaceQueue.lastOrNull() ?: line.initialAction
            val previousIndex = previousIndex(lastAction, line)
            if (previousIndex == null) {
                line.close()
                lines.remove(line)
            } else {
                val previousAction = line.replaceQueue.getOrNull(previousIndex) ?: line.initialAction
                line.replaceQueue.removeAt(previousIndex + 1)
                showScreen(screen, previousAction)
            }
        }
        logAction("close last component")
    }

    private fun previousIndex(action: ActionViewModel, line: ActionQueue): Int? {
        val isFirst = action == line.initialAction
        // The index is one before the last replacement, or null when the line is already at its
        // first screen.
        return if (!isFirst) line.replaceQueue.lastIndex - 1 else null
    }

    fun findLine(screen: ScreenActivity): ActionQueue? {
        // Unlike lineOf, this returns the oldest line bound to the screen.
        return lines.firstOrNull { it.activity == screen }
    }

    val topLine: ActionQueue?
        get() = lines.lastOrNull()
    val lineCount: Int
        get() = lines.size

    fun getLines(): List<ActionQueue> {
        return lines
    }

    val topScreen: ScreenActivity?
        get() = lines.lastOrNull()?.activity


    val currentScreen: ScreenActivity?
        get() = lines.lastOrNull { it.activity != null }?.activity

    fun canGoBack(screen: ScreenActivity): Boolean {
        val currentActivityLine = lines.lastOrNull { it.activity == screen }
        // A screen without a line can go back when more than one line exists; otherwise only when
        // its line is not at index 0.
        return if (currentActivityLine == null) lines.size > 1 else lines.indexOf(currentActivityLine) - 1 >= 0
    }

    fun unregisterScreen(screen: ScreenActivity) {
        // Removes every line bound to the screen, not just the top one.
        lines.removeAll { it.activity == screen }
        logAction("unregister")
    }


    fun unpip(screen: ScreenActivity) {
        if (pipLine == null) {
            Timber.d("Nothing to unpip")
            return
        }

        // The pip line is restored to the top only when this screen owns it.
        if (pipLine?.activity == screen) {
            lines.add(pipLine!!)
            pipLine = null
        } else {
            return
        }
    }


    private fun showScreen(activity: ScreenActivity, action: ActionViewModel) {
        // Throws when the action carries no screen; the stack navigator, when present, is updated
        // to match.
        val screen = action.args ?: throw RuntimeException("Navigation action has no screen")
        activity.replaceScreen(screen)
        activity.stackNavigator?.selectScreen(screen)
    }

    // Intentionally empty
    fun logAction(action: String) {}
}
