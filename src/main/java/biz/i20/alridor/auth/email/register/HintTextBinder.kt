package biz.i20.alridor.auth.email.register

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.text.setTextOrGone
import biz.alridor.ids.ViewIds

/**
 * The texts above and below a sign-in form. The sign-in host hands them to each form fragment as
 * the arguments "textOnTop" and "textOnBottom"; a missing text hides its view.
 */
class HintTextBinder(private val textOnTop: String?, private val textOnBottom: String?) {

    fun bindViews(root: View) {
        applyTexts(root.findViewById(ViewIds.text_on_top), root.findViewById(ViewIds.text_on_bottom))
    }

    fun applyTexts(top: TextView?, bottom: TextView?) {
        top?.setTextOrGone(textOnTop)
        bottom?.setTextOrGone(textOnBottom)
    }

    companion object {
        const val ARG_TEXT_ON_TOP = "textOnTop"
        const val ARG_TEXT_ON_BOTTOM = "textOnBottom"

        fun from(fragment: Fragment): HintTextBinder {
            val args = fragment.arguments
            return HintTextBinder(args?.getString(ARG_TEXT_ON_TOP), args?.getString(ARG_TEXT_ON_BOTTOM))
        }

        fun create(fragment: Fragment): HintTextBinder = from(fragment)
    }
}
