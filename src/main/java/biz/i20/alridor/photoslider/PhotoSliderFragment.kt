/*
 * A full-screen pager for browsing media entities: it extends PagerComponent, inflates the
 * photo_slider binding and keeps pageNumber and itemCount observable for the layout. When the
 * pager switches slides, when the data chain completes and when the component starts,
 * updateControls turns the current slide's entity into a MediaItem and rebinds the bottom controls
 * for an image or a video. Download asks for storage permission and then queues the image URL with
 * DownloadManager. Share fetches the image as a file through Glide and shares a .jpg copy of it.
 * binding and viewModeController are only set during inflateBinding, so every control method
 * depends on inflation having happened first.
 */
package biz.i20.alridor.photoslider

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import android.net.Uri
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.binding.PhotoSliderBindingImpl
import biz.i20.alridor.componentdsl.context
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.component.Component
import biz.i20.alridor.slider2.PagerComponent
import biz.i20.alridor.component.display.ComponentMode
import biz.i20.alridor.component.display.ControlsPanel
import biz.i20.alridor.component.display.ExpandState
import biz.i20.alridor.slider.base.BaseSlide
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ViewHelper
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.content.media.ImageContent
import biz.i20.data.database.content.media.MediaItem
import biz.i20.data.database.content.media.VideoContent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.io.File

class PhotoSliderFragment
constructor(obj: PageViewModel<*, *>, parent: Component?) :
        PagerComponent(obj, parent) {

    lateinit var binding: PhotoSliderBindingImpl
    // One-based for display: it starts at initialPosition + 1, and switchComponent updates it, so
    // pager position 0 shows as 1.
    val pageNumber = ObservableInt(initialPosition + 1)
    // Stays 0 until proceedDataFlowChain completes, then holds the number of entities passed to
    // it.
    val itemCount = ObservableInt(0)

    // Set in inflateBinding; calling setViewMode, expandView, resetView or isBusy before that
    // throws UninitializedPropertyAccessException.
    private lateinit var viewModeController: ControlsPanel

    companion object FACTORY {
        /**
         * position is the index of entity in assets, or -1 when entity is not in the list;
         * components receives a new list copied from assets.
         */
        fun createComponent(
            assets: List<EntityWrapper?>,
            entity: EntityWrapper?
        ): ViewComponentObject {
            val controller =
                ViewComponentObject()
            controller.type = "PHOTOS_SLIDER"
            controller.put("position", assets.indexOf(entity))
            controller.components = assets.toList()
            return controller
        }
    }

    override fun findViewPager(binding: ViewDataBinding): ViewPager {
        return (binding as PhotoSliderBindingImpl).pager
    }

    override fun inflateBinding(
        context: Context,
        parent: ViewGroup?
    ): ViewDataBinding {
        val inflater = context.inflaterFrom()
        // Assigned to the lateinit field before the view model and ControlsPanel are attached,
        // because both read this same binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.photo_slider,
            parent,
            false
        )
        binding.setViewModel(this)
        viewModeController = ControlsPanel(binding)
        return binding
    }


    override fun switchComponent(
        component: BaseSlide,
        position: Int
    ) {
        super.switchComponent(component, position)
        pageNumber.set(position + 1)

        updateControls()
    }


    override fun proceedDataFlowChain(entities: List<EntityWrapper>): Completable {
        return super.proceedDataFlowChain(entities)
            .andThen(CompletableSource {
                itemCount.set(entities.size)
                updateControls()
                // The emitter must be completed by hand, or the combined Completable would never
                // finish; if the super chain fails, this block never runs and itemCount keeps its
                // old value.
                it.onComplete()
            })
    }

    override fun onStart() {
        super.onStart()
        updateControls()
    }

    private fun updateControls() {
        // With no current slide, or no entity on it, nothing is rebound and the controls keep
        // their previous state.
        val media = currentMedia ?: return
        bindMedia(media)

    }

    // True when the text is at least twice as wide as the space between the side paddings
    private fun isTextOverflowing(container: PhotoSliderBindingImpl, text: String): Boolean {
        val context = container.context

        val descriptionWidth = container.bottomControls.text.paint.measureText(text)
        val constraintAvailable = AttributeDimensionReader.getScreenWidth(context)

        // Uses the full screen width, not the view's width; e.g. a 1080px screen with 40px padding
        // leaves 1000px, so text measuring 2000px gives a ratio of 2 and counts as overflowing.
        return descriptionWidth / (constraintAvailable - context.resources.getDimensionPixelSize(
            R.dimen.photo_slider_bottom_controls_horizontal_padding
        ) * 2) >= 2
    }

    fun closeScreen() {
        getCurrentActivity().finish()
    }

    fun playVideo() {
        // Only a VideoSlide responds; on any other slide this does nothing.
        val c = currentComponent as? VideoSlide
        c?.pauseOrReset()
    }

    fun downloadCurrentMedia() {
        val media = currentMedia
        // Only images can be downloaded; videos and other media are ignored.
        when (media) {
            is ImageContent -> downloadImage(media)
            else -> return
        }
    }

    private fun downloadImage(imageContent: ImageContent) {
        // The first non-empty source is used, then cleaned: a name of "dir/a:b.jpg" becomes
        // "a_b.jpg", and ".x" becomes "x"; if cleaning leaves nothing, the id string is used, e.g.
        // "42".
        val name = (imageContent.name.takeIf { it.isNotBlank() }
            ?: imageContent.id.takeIf { it > 0 }?.toString()
            ?: imageContent.imageUrl)
            .substringAfterLast('/')
            .replace(Regex("[\\\\:*?\"<>|]"), "_")
            .trimStart('.')
            .ifEmpty { imageContent.id.toString() }

        val disposable = RxPermissions(getCurrentActivity())
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(Consumer {
                // A denied permission ends the flow silently; errors from the request go to
                // Timber.
                if (!it) return@Consumer

                val downloadManager =
                    getCurrentActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                // Saves into the public Downloads folder under the cleaned name; the system
                // notification stays visible after the download completes.
                val downloadRequest = DownloadManager.Request(Uri.parse(imageContent.imageUrl))
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        name
                    )
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                downloadManager.enqueue(downloadRequest)
            }, Timber::e)
        // Registered through addDisposable so the permission subscription is tracked with the
        // component's other subscriptions.
        addDisposable(disposable)
    }


    fun shareCurrentMedia() {
        val media = currentMedia
        when (media) {
            is ImageContent -> shareImage(media)
            else -> return
        }
    }

    private fun shareImage(imageContent: ImageContent) {
        val activity = getCurrentActivity()

        // Glide loads the image into a local file, usually its cache file, and SaveImageTarget
        // receives it once loading has finished.
        val request = Glide.with(activity).asFile()
        request.load(imageContent.imageUrl)
        request.into(SaveImageTarget(activity))
    }

    fun setViewMode(viewMode: ComponentMode) {
        viewModeController.setViewMode(viewMode)
    }

    fun expandView() {
        viewModeController.setControlsState(ExpandState.EXPANDED)
    }

    fun resetView() {
        viewModeController.applyViewMode()
    }


    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        // Hides the presenter's top bar and keeps the soft keyboard hidden while the slider is
        // shown.
        findPresenter().topBar?.setBarVisible(false)
        getCurrentActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private val currentMedia: MediaItem<*>?
        get() = currentComponent?.entity?.let { MediaItem.create(it) }

    private fun bindMedia(media: MediaItem<*>) {
        val text = media.info
        binding.bottomControls.text.setTextOrGone(text)

        val isShowMore = isTextOverflowing(binding, text)

        // Overflowing text is limited to two lines and the more button is shown; otherwise 999
        // lines leaves the text effectively unlimited.
        binding.bottomControls.text.maxLines = if (isShowMore) 2
        else 999
        binding.bottomControls.moreBtn.setVisibleOrGone(isShowMore)

        ViewHelper.setHashTagText(binding.bottomControls.text,
            linkColor = R.color.zalvero_text_color_link_selector
        )

        when (media) {
            is VideoContent -> showVideoControls(media)
            is ImageContent -> showImageControls()
        }
    }

    private fun showImageControls() {
        binding.bottomControls.videoControls.visibility = View.GONE
        binding.bottomControls.playPauseControl.visibility = View.GONE

        // Share is hidden when the global function "hideShareImage" is allowed; for images,
        // download is always shown.
        binding.bottomControls.share.setVisibleOrGone(!PermissionChecker.INSTANCE.canUseGlobalFunction("hideShareImage"))
        binding.bottomControls.download.setVisibleOrGone(true)
    }

    private fun showVideoControls(content: VideoContent) {
        // Video and play/pause controls appear only for internal sources; download is always
        // hidden for videos.
        val isInternalUrl = content.isSourceType(MediaItem.SourceType.INTERNAL)
        binding.bottomControls.videoControls.setVisibleOrGone(isInternalUrl)
        binding.bottomControls.playPauseControl.setVisibleOrGone(isInternalUrl)
        binding.bottomControls.download.setVisibleOrGone(false)
    }

    // The checks run in order: a busy slide wins; otherwise an expanded panel is collapsed and the
    // call is consumed, so with the panel expanded the first call collapses it and only a second
    // call reaches super.isBusy.
    override fun isBusy(): Boolean {
        if (currentComponent?.isBusy() == true) return true
        if (viewModeController.getControlsState() == ExpandState.EXPANDED) {
            viewModeController.setControlsState(ExpandState.COLLAPSED)
            return true
        }
        return super.isBusy()
    }

    private class SaveImageTarget(private val activity: ScreenActivity) :
        CustomTarget<File>() {
        /**
         * Nothing to release, because this target never displays a drawable.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(
            resource: File,
            transition: Transition<in File>?
        ) {
            // Glide hands back its cached file, which has no image extension; copying it beside
            // the original with a .jpg suffix lets the share target recognise it as an image. If
            // the copy fails, nothing is shared.
            val containingFolder = resource.parentFile.path
            // A cache file named "abc.0" becomes "abc.jpg" in the same folder; overwrite replaces
            // a copy left by an earlier share.
            val targetName = resource.nameWithoutExtension + ".jpg"

            val targetFile = File(containingFolder, targetName)
            val copied = runCatching { resource.copyTo(targetFile, overwrite = true) }
                .onFailure { Timber.e(it) }
                .isSuccess
            if (!copied) return

            AppUtils.INSTANCE.shareImageFile(activity, targetFile)
        }
    }
}
