/*
 * Hides the progress bar, and VotePanel runs it when the vote request ends, whether it succeeds or
 * fails.
 */
package biz.i20.alridor.component.rating.mapping

import biz.i20.alridor.util.ViewHelper

internal object ResetAction : io.reactivex.functions.Action {
    override fun run() {
        ViewHelper.hideProgressBar()
    }
}
