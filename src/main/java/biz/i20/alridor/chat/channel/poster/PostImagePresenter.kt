/*
 * Drives an image-post composer, where the user either picks an image or starts with a given file,
 * uploads it and then sends a post. One PostCreator collects the uploaded asset and the trimmed
 * caption text, and createPost is later called on that same instance. While an upload or a send is
 * running, the view's controls are disabled and a progress indicator is shown. Each subscription
 * is registered with addDisposable, and the finished post is passed to onPostSentListener.
 */
package biz.i20.alridor.chat.channel.poster

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.ViewPresenter
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.data.database.d.q.channel.PostWrapper as Post
import biz.i20.alridor.chat.channel.poster.ImagePosterViewHolder as FeedImagePosterView
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.io.File

internal class PostImagePresenter(
    private val activity: AppCompatActivity,
    private val userId: Int,
    private val imageFile: File?,
    private val onPostSentListener: (Post) -> Unit
) : ViewPresenter<FeedImagePosterView>(FeedImagePosterView.FACTORY) {

    /**
     * The uploaded asset, the caption and the final createPost call all go through this one
     * instance.
     */
    private val feedImageInteractor = PostCreator(userId)

    private fun onAddClick() {
        FeedImagePosterView.FACTORY.pickImage(activity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onImagePicked, { AlertManager.INSTANCE.showError(it) })
            .let { addDisposable(it) }
    }

    private fun onImagePicked(file: File) {
        // Adding another image and the send action are disabled while uploading, so neither can
        // start in the middle of an upload.
        view.apply {
            setImageUri(Uri.fromFile(file))
            setAddImageEnabled(false)
            setActionEnabled(false)
            setProgressVisible(true)
        }
        feedImageInteractor.uploadFile(file).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.apply {
                    setAddImageEnabled(true)
                    setActionEnabled(true)
                    setProgressVisible(false)
                }
            }
            .doOnError {
                // On a failed upload the preview is cleared, so no image appears that was never
                // uploaded.
                view.setImageFile(null)
                AlertManager.INSTANCE.showError(it)
            }
            .subscribe({
                feedImageInteractor.setAsset(it)
            }, Timber::e).let { addDisposable(it) }
    }

    private fun onInputTextChanged(text: CharSequence?) {
        // Null becomes an empty string and surrounding whitespace is removed, so "  hi " is stored
        // as "hi".
        feedImageInteractor.setText(text?.toString()?.trim() ?: "")
    }

    private fun onPostSent(post: Post) {
        onPostSentListener(post)
    }

    private fun onActionClick() {
        this.view.apply {
            setImageEnabled(false)
            setProgressVisible(true)
            unbindRoot()
        }


        // Controls are re-enabled only when sending fails
        feedImageInteractor.createPost()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                view.apply {
                    setImageEnabled(true)
                    setProgressVisible(false)
                }
            }.subscribe(this::onPostSent, { AlertManager.INSTANCE.showError(it) }).let { addDisposable(it) }

    }

    override fun onViewSet(v: FeedImagePosterView) {
        super.onViewSet(v)
        v.setOnActionClick { onActionClick() }
        v.setOnAddImageClick { onAddClick() }
        v.setOnTextChanged { onInputTextChanged(it) }
        // A file given to the constructor is uploaded as soon as the view is attached, by the same
        // path as a picked image.
        imageFile?.let {
            onImagePicked(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.onDestroy()
    }

    override fun createHolder(ctx: Context, group: ViewGroup?): FeedImagePosterView
            = super.createHolder(ctx, group).also {
        // With a preset file, the add-image control is disabled and hidden so that image cannot be
        // replaced.
        imageFile?.let { f->
            it.setImageFile(f)
            it.setAddImageEnabled(false)
            it.setAddImageVisible(false)
        }
    }

}
