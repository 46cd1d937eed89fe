/*
 * Builds a titled dialog shell for subclasses. onCreateDialog drops the window title bar, and
 * onCreateView inflates a shared container layout. It fills the title from resolveTitle and
 * appends the view returned by createContent. onDestroyView then calls clearState, so subclasses
 * only supply these three hooks.
 */
package biz.i20.alridor.rating2

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import biz.alridor.ids.R
import biz.i20.alridor.binding.ContainerBinding
import biz.i20.alridor.util.ViewColors

abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window feature must be requested here, before the dialog's content is set,
            // because requestFeature throws once content exists.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root to its container
        // itself.
        val binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_container,
            container,
            false
        ) as ContainerBinding

        val rootView = binding.root as ViewGroup
        binding.title.apply {
            val resources = rootView.resources
            this.text = resolveTitle(resources)
            backgroundTintList = ViewColors.getDefaultTint()
        }

        val content = createContent(inflater = inflater, parent = rootView)
        binding.container.addView(content)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
    }

    protected abstract fun resolveTitle(resources: Resources): String

    protected abstract fun createContent(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun clearState()

}
