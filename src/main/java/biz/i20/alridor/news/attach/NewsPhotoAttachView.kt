/*
 * Keeps at most one photo URI for a workshop row. createView inflates the layout and draws the
 * current photo. startPick runs the image picker and clearPhoto drops the photo, and both end in
 * setPhoto, which stores the URI, reports it to the callback and redraws. showPhoto needs the
 * binding that createView stores, so a change made before the view exists only updates the field
 * and is drawn when the view is created.
 */
package biz.i20.alridor.news.attach

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.tracking.track
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.binding.ItemSubscribeBinding
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.util.image.ImageFilesResult
import biz.i20.alridor.util.image.ImagePicker
import biz.i20.alridor.util.image.PickerDialogs
import biz.i20.alridor.util.image.action.PickerHandler
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * A news workshop row that attaches one photo: a tap on the label picks it (camera or gallery),
 * the clear icon drops it; each change goes to [onPhotoPicked] (null when cleared).
 */
class NewsPhotoAttachView(
    private val label: String,
    private var photo: Uri?,
    private val onPhotoPicked: (Uri?) -> Unit,
    parent: ViewComponentBase,
) : AbstractPart(parent) {

    /**
     * Null until createView runs; until then showPhoto returns without touching any view.
     */
    private var binding: ItemSubscribeBinding? = null

    override fun createView(androidContext: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val b = DataBindingUtil.inflate<ItemSubscribeBinding>(inflater, LayoutIds.partial_news_attach, parent, false)
        b.setItem(this)
        b.titleText.text = label
        b.title.text = label
        binding = b
        // Draws the photo given to the constructor, since setPhoto has not run at this point.
        showPhoto()
        return b.root
    }

    fun startPick() {
        val activity = activity
        // The picker result is cast to ImageFilesResult and only its first file is kept. It is
        // observed on the main thread because setPhoto ends in view updates, and the subscription
        // is passed to track with this part.
        ImagePicker(activity).pickWithDialog(
            PickerDialogs.instance.build(),
            PickerHandler.FACTORY.createCameraPickerHandler(activity)
        ).map { (it as ImageFilesResult).firstFile }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setPhoto(Uri.fromFile(it)) }, ::onPickError)
            .track(this)
    }

    fun clearPhoto() {
        setPhoto(null)
    }

    /**
     * The field is set before showPhoto so the redraw uses the new value; a cleared photo reaches
     * the callback as null.
     */
    private fun setPhoto(uri: Uri?) {
        photo = uri
        onPhotoPicked(uri)
        showPhoto()
    }

    private fun onPickError(e: Throwable) {
        Timber.e(e)
        AlertManager.INSTANCE.showError(e)
    }

    /**
     * With a photo, titleText hides and modeAttached and image show; without one it is the
     * reverse. Example: after clearPhoto, uri is null, so only titleText stays visible and Glide
     * is not called.
     */
    private fun showPhoto() {
        val b = binding ?: return
        val uri = photo
        b.titleText.setVisibleOrGone(uri == null)
        b.modeAttached.setVisibleOrGone(uri != null)
        b.image.setVisibleOrGone(uri != null)
        if (uri != null) Glide.with(b.image).load(uri).into(b.image)
    }
}
