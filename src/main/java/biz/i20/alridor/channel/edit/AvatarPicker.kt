/*
 * Lets the user choose a channel avatar by tapping an ImageView, then shows the chosen image
 * cropped to a circle. bindAvatar stores the target view and installs the click listener, so it
 * must run before any pick can complete. A tap opens the picker dialog with a camera handler. The
 * result is cast to a file result, reduced to its first file and delivered on the main thread.
 * Failures are logged and shown as an alert, and the subscription is passed to track along with
 * parent.parent.
 */
package biz.i20.alridor.channel.edit

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.tracking.track
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.util.image.ImageFilesResult
import biz.i20.alridor.util.image.PickResult
import biz.i20.alridor.util.image.PickerDialogs
import biz.i20.alridor.util.image.ImagePicker as RxPaparazzoImagePicker
import biz.i20.alridor.util.image.action.PickerHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import timber.log.Timber
import java.io.File

class AvatarPicker(
    private val parent: ChannelEditVm,
) {

    /**
     * Assigned only in bindAvatar and read when a picked file is loaded into the view.
     */
    private lateinit var avatarIv: ImageView

    fun bindAvatar(avatarIv: ImageView) {
        this.avatarIv = avatarIv
        avatarIv.setOnClickListener {
            openImagePicker()
        }
    }

    private fun openImagePicker() {
        val activity = parent.parent.currentActivity
        val dialog = PickerDialogs.instance.build()
        val handler = PickerHandler.FACTORY.createCameraPickerHandler(activity)
        // observeOn moves both the success and the error callbacks onto the main thread, where the
        // view and the alert are touched.
        RxPaparazzoImagePicker(activity).pickWithDialog(
            dialog,
            handler
        ).map(PickResultMapper).map(PickResultFileMapper).observeOn(AndroidSchedulers.mainThread()).subscribe(::onImagePickSuccess, ::onImagePickError).track(parent.parent)
    }

    /**
     * Unchecked cast: a PickResult that is not an ImageFilesResult fails the stream with
     * ClassCastException, which ends up in onImagePickError.
     */
    private object PickResultMapper : Function<PickResult, ImageFilesResult> {
        override fun apply(it: PickResult): ImageFilesResult = it as ImageFilesResult
    }

    private object PickResultFileMapper : Function<ImageFilesResult, File> {
        override fun apply(it: ImageFilesResult): File = it.firstFile
    }

    private fun onImagePickError(e: Throwable) {
        Timber.e(e)
        AlertManager.INSTANCE.showError(e)
    }

    private fun onImagePickSuccess(file: File) {
        Glide.with(parent.parent.currentActivity).load(file).apply(
            RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
        ).into(object : ImageViewTarget<Drawable>(avatarIv) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.setImageDrawable(errorDrawable)
            }

            override fun setResource(resource: Drawable?) {
                view.setImageDrawable(resource)
            }

            // Puts the oval selector drawable on top of the loaded image. listOfNotNull drops the
            // overlay if the resource cannot be resolved, leaving a single-layer drawable.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val layers = LayerDrawable(
                    listOfNotNull(
                        resource,
                        ContextCompat.getDrawable(parent.parent.currentActivity, R.drawable.general_oval_selector)
                    ).toTypedArray()
                )
                view.setImageDrawable(layers)
            }
        })
    }
}
