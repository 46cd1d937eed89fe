package biz.i20.alridor.rating2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.R
import biz.i20.alridor.binding.RatingBinding

/**
 * Asks for a star rating of an event: submit hands the chosen number of stars to the callback and
 * closes the dialog, skip only closes it.
 */
class RatingDialogFragment : BaseDialogFragment() {

    private var onRated: ((Int) -> Unit)? = null
    private var maxStars = 5
    private var binding: RatingBinding? = null

    override fun resolveTitle(resources: Resources): String =
        resources.getString(R.string.rate_event_dialog_title)

    override fun createContent(inflater: LayoutInflater, parent: ViewGroup): View {
        // Re-created by the fragment manager after the activity was: the callback, held only in
        // memory, is gone, so the dialog closes.
        if (onRated == null) dismiss()
        val ratingBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.filler_rate_events,
            parent,
            false
        ) as RatingBinding
        ratingBinding.setViewModel(this)
        ratingBinding.rating.numStars = maxStars
        binding = ratingBinding
        return ratingBinding.root
    }

    fun submitRating() {
        val stars = binding?.rating?.rating?.toInt() ?: 0
        onRated?.invoke(stars)
        dismiss()
    }

    fun dismissRating() {
        dismiss()
    }

    override fun clearState() {
        binding = null
    }

    companion object Factory {
        @JvmField
        val factory: Factory = this

        fun create(onRated: (Int) -> Unit, maxStars: Int): RatingDialogFragment =
            RatingDialogFragment().apply {
                this.onRated = onRated
                this.maxStars = maxStars
            }
    }
}
