/*
 * Shows a dialog fragment whose image, title and subtitle come from its arguments bundle, filled
 * by newInstance and read back in onCreateView.
 */
package biz.i20.alridor.achievement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.binding.InfoBinding

/**
 * The dialog that celebrates a fire achievement: its image, title and subtitle; the close button
 * dismisses it.
 */
class AchievementFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<InfoBinding>(inflater, LayoutIds.fire_achievement_fragment, container, false)
        binding.setModel(this)
        // requireArguments throws IllegalStateException when no bundle was set, so the fragment
        // must be built through newInstance rather than its bare constructor.
        val args = requireArguments()
        binding.image.setImageResource(args.getInt(KEY_IMAGE))
        binding.subTitle.text = args.getString(KEY_TITLE)
        binding.subtitle.text = args.getString(KEY_SUBTITLE)
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * The companion is named factory and has no JvmStatic, so Java code calls
     * AchievementFragment.factory.newInstance.
     */
    companion object factory {
        private const val KEY_IMAGE = "image"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"

        /**
         * The values go into the arguments bundle rather than fields because the framework
         * restores arguments when it recreates the fragment.
         */
        fun newInstance(@DrawableRes image: Int, title: String, subtitle: String): AchievementFragment =
            AchievementFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_IMAGE, image)
                    putString(KEY_TITLE, title)
                    putString(KEY_SUBTITLE, subtitle)
                }
            }
    }
}
