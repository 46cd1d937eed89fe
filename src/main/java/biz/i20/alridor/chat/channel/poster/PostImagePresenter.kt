package biz.i20.alridor.chat.channel.poster

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.ViewPresenter
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.data.database.d.q.channel.PostWrapper as Post
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.io.File

/**
 * Presents the image poster view. A non-null imageFile starts an upload as soon as the view is set
 * and hides the add-image control.
 */
internal class PostImagePresenter(
    private val activity: AppCompatActivity,
    private val userId: Int,
    private val imageFile: File?,
    private val onPostSentListener: (Post) -> Unit
) : ViewPresenter<FeedImagePosterView>(FeedImagePosterView) {

    private val feedImageInteractor = PostCreator(userId)

    private fun onAddClick() {
        FeedImagePosterView.pickImage(activity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onImagePicked, AlertManager::error)
            .let { addDisposable(it) }
    }

    /**
     * Add-image and the action stay disabled while the upload runs. doFinally re-enables them on
     * success and on error alike.
     */
    private fun onImagePicked(file: File) {
        view.apply {
            imageUri = Uri.fromFile(file)
            setAddImageEnabled(false)
            actionEnabled = false
            imageProgressVisible = true
        }
        feedImageInteractor.createImage(file).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.apply {
                    setAddImageEnabled(true)
                    actionEnabled = true
                    imageProgressVisible = false
                }
            }
            .doOnError {
                // On failure the preview is cleared, so no image is shown that has no uploaded
                // asset behind it.
                view.setImageFile(null)
                AlertManager.INSTANCE.showError(it)
            }
            .subscribe({
                feedImageInteractor.setAsset(it)
            }, Timber::e).let { addDisposable(it) }
    }

    private fun onInputTextChanged(text: CharSequence?) {
        // Null text is stored as an empty string and surrounding whitespace is dropped before
        // sending.
        feedImageInteractor.setText(text?.toString()?.trim() ?: "")
    }

    private fun onPostSent(post: Post) {
        onPostSentListener(post)
    }

    /**
     * Unbinding the root here means only a failed send restores the controls. A successful send
     * leaves them disabled and hands the post to the listener.
     */
    private fun onActionClick() {
        this.view.apply {
            imageEnabled = false
            imageProgressVisible = true
            unbindRoot()
        }


        // Controls are re-enabled only when sending fails
        feedImageInteractor.sendPost()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                view.apply {
                    imageEnabled = true
                    imageProgressVisible = false
                }
            }.subscribe(this::onPostSent, AlertManager::error).let { addDisposable(it) }

    }

    override fun onViewSet(v: FeedImagePosterView) {
        super.onViewSet(v)
        v.setOnActionClick { onActionClick() }
        v.setOnAddImageClick { onAddClick() }
        v.setOnTextChanged { onInputTextChanged(it) }
        // Starts the upload only after listeners are attached and the view is available to the
        // presenter.
        imageFile?.let {
            onImagePicked(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewOrNull?.onDestroy()
    }

    override fun createHolder(ctx: Context, group: ViewGroup?): FeedImagePosterView
            = super.createHolder(ctx, group).also {
        // Shows the preselected file in the holder before onViewSet runs the upload, and removes
        // the picker so it cannot be replaced.
        imageFile?.let { f->
            it.setImageFile(f)
            it.setAddImageEnabled(false)
            it.setAddImageVisible(false)
        }
    }

}
