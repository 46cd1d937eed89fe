/*
 * Binds a Video into a card layout and exposes itself to that layout as its view model, through
 * the observable fields set here. Each bind fills the fields, creates a new LikePresenter, and
 * applies the item's expanded state at once without animation. It then subscribes to the item's
 * expand stream, so later changes animate the container and the background. Only one subscription
 * is held at a time, and each bind disposes the one before.
 */
package biz.i20.alridor.videoset.expand

import android.animation.ValueAnimator

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField

import biz.alridor.ids.ColorIds
import biz.i20.alridor.adapter.BindingViewHolder
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.session.TrustedTime
import biz.i20.alridor.binding.ContactCardBinding
import biz.i20.alridor.util.ResourceUtils
import biz.i20.alridor.util.like.LikeContract
import biz.i20.alridor.util.like.LikePresenter
import biz.i20.alridor.video.model.Video

import app.ui.util.LabelAnimator
import app.calendar.events.AppUtils
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone

import com.bumptech.glide.Glide

import io.reactivex.disposables.Disposable

import org.ocpsoft.prettytime.PrettyTime

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoSetItemViewHolder(binding: ContactCardBinding) :
    BindingViewHolder<VideoSetExpandItem, ContactCardBinding>(binding) {

    companion object {
        /**
         * One formatter is shared by every holder and is created on the first subtitle.
         */
        private val prettyTime by lazy { PrettyTime(Locale.getDefault()) }
    }


    val expandedState = ObservableString()
    val hoverState = ObservableString()
    val playbackState = ObservableField<LikeContract>()

    private var disposable: Disposable? = null

    init {
        binding.setViewModel(this)
    }

    fun onRecycled() {

    }

    private fun animateBackground(expanding: Boolean) {
        val c = binding.root.context
        val expandedColor = ContextCompat.getColor(c, ColorIds.video_set_list_item_bg)
        val collapsedColor = ContextCompat.getColor(c, ColorIds.video_set_list_item_bg_expanded)
        // Expanding runs the fraction from 0 to 1 and collapsing runs it from 1 to 0; each frame
        // blends the two colours by that fraction.
        val value = ValueAnimator.ofFloat(if (expanding) 0f else 1f, if (expanding) 1f else 0f)
        value.duration = LabelAnimator.duration
        value.addUpdateListener {
            val fraction = it.animatedValue as Float
            val blendColor = ResourceUtils.blendColors(fraction, expandedColor, collapsedColor)
            binding.actionContainer.setBackgroundColor(blendColor)
        }

        value.start()

    }

    private fun collapse() {
        LabelAnimator.collapse(binding.expandableContainer)

        animateBackground(false)
    }

    private fun expand() {
        LabelAnimator.expand(binding.expandableContainer)

        animateBackground(true)
    }

    private fun formatDuration(video: Video): String {
        val duration = video.length

        // video.length is read as seconds; for example, 125 becomes 125000 ms before formatting.
        val durationMills = TimeUnit.SECONDS.toMillis(duration)
        return AppUtils.formatTimestamp(durationMills)

    }

    private fun formatSubtitle(video: Video): String {
        // timeDiff is the trusted clock minus the device clock. Subtracting it from the creation
        // time moves that time onto the device clock, so PrettyTime, which measures from the
        // device's current time, shows the age by trusted time. For example, if the device is 60s
        // behind, the creation time moves 60s earlier.
        val timeDiff = TrustedTime.getTrustedTimeMillis() - Date().time
        return prettyTime.format(
            Date(
                TimeUnit.SECONDS.toMillis(video.created)
                    .minus(timeDiff)
            )
        )
    }

    private fun onExpandStateChanged(state: Boolean) {
        if (state) {
            expand()
        } else {
            collapse()
        }
    }

    private fun applyExpandState(isExpanded: Boolean) {
        // This sets the final colour and visibility directly, so a recycled view shows the right
        // state on bind without replaying the animation.
        binding.actionContainer.setBackgroundResource(
            if (isExpanded)
                ColorIds.video_set_list_item_bg_expanded
            else
                ColorIds.video_set_list_item_bg
        )

        setVisibleOrGone(binding.expandableContainer, isExpanded)
    }


    override fun bind(model: VideoSetExpandItem) {
        super.bind(model)

        val video = model.model as Video
        expandedState.set(video.description)
        val presenter = LikePresenter(model.component, video)
        presenter.pendingState.set(false)

        playbackState.set(presenter)

        applyExpandState(model.isExpanded)

        // Without this, a recycled holder would keep reacting to the expand stream of its previous
        // item.
        disposable?.dispose()

        disposable = model.observeExpand()
            .subscribe(::onExpandStateChanged)

        Glide.with(binding.getContext())
            .load(video.thumbnail)
            .into(binding.avatarImage)

        setTextOrGone(binding.duration, formatDuration(video))
        setTextOrGone(binding.title, video.description)
        setTextOrGone(binding.subtitle, formatSubtitle(video))

    }
}
