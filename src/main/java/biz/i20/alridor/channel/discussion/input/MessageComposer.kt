/*
 * Drives the message input bar of a discussion screen. It wires a PostViewHolder's send button,
 * image button, text field and list, and keeps those controls in step with the typed text and an
 * enabled flag. Posts go out through the subclass's requestPost. bindHolder must run before any
 * call that reaches vh, since vh is lateinit. Subclasses change behaviour through the open is/can
 * hooks, onImagesSelected and onActionSuccess.
 */
package biz.i20.alridor.channel.discussion.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.tracking.Trackable
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.channel.list.LinkCardHelper
import biz.i20.alridor.chat.channel.DiscussionScreen
import biz.i20.alridor.channel.chat.view.ChannelReadyView
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.SignInGuard
import biz.i20.alridor.util.image.ImageFilesResult
import biz.i20.alridor.util.image.PickerDialogs
import biz.i20.alridor.util.image.ImagePicker as RxPaparazzoImagePicker
import biz.i20.alridor.util.image.action.PickerHandler
import biz.i20.data.database.d.q.channel.Channel
import biz.i20.data.database.d.q.channel.PostWrapper as Post
import io.reactivex.Single
import java.io.File

abstract class MessageComposer(
    private val component: DiscussionScreen,
    private val readyState: ChannelReadyView
) : Trackable by component {

    private val activity: ScreenActivity = component.currentActivity
    /**
     * This flag backs the default send, attach and edit checks, and only setInputEnabled changes
     * it.
     */
    private var inputEnabled: Boolean = true
    /**
     * Holds the last text seen by the watcher or setText, untrimmed; sendPost posts this value,
     * while the send check reads the trimmed view text.
     */
    private var text: String = ""
    protected lateinit var vh: PostViewHolder

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Every keystroke copies the whole field and refreshes all controls.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            text = s.toString()
            refreshViews()
        }
    }

    // Hides the keyboard as soon as the list is scrolled vertically.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (Math.abs(dy) > 0) {
                hideKeyboard()
            }
        }
    }

    // By default a successful post clears the input.
    protected open fun onActionSuccess(post: Post) {
        setInputText("")
    }

    /**
     * Supplies the request for one send; its result reaches onActionSuccess on the main thread,
     * and errors are only logged.
     */
    abstract fun requestPost(txt: String): Single<Post>

    protected open fun isSendEnabled(): Boolean {
        // Trims the field first, so for example "  " counts as blank and keeps send disabled.
        return getText().isNotBlank() && inputEnabled
    }

    protected open fun onImagesSelected(images: List<File>) {}

    protected open fun isExtraVisible(): Boolean {
        return false
    }

    protected open fun isAttachEnabled(): Boolean {
        return inputEnabled
    }

    protected open fun isEditEnabled(): Boolean {
        return inputEnabled
    }

    protected open fun canClearFocus(): Boolean {
        return true
    }

    open fun bindHolder(vh: PostViewHolder) {
        this.vh = vh
        vh.action.setImageResource(getSendIcon())
        vh.action.setOnClickListener {
            sendPost()
        }

        vh.addImage.setOnClickListener {
            pickImages()
        }

        vh.input.addTextChangedListener(textWatcher)
        vh.input.setOnFocusChangeListener { _, focusToggle ->
            onFocusChanged(focusToggle)
        }
        // Enabling here also attaches the scroll listener and runs the first refreshViews.
        setInputEnabled(true)
    }

    open fun unbindHolder() {
        // The watcher is removed before the clearing below, so setInputText("") does not fire
        // onTextChanged here.
        vh.input.removeTextChangedListener(textWatcher)
        vh.list.removeOnScrollListener(scrollListener)
        setInputText("")
    }

    @DrawableRes
    abstract fun getSendIcon(): Int

    private fun pickImages() {
        // Picking goes ahead only when requireSignIn, given isPostAllowed, returns true; otherwise
        // the field loses focus.
        if (SignInGuard.INSTANCE.requireSignIn({ isPostAllowed() }, component, null)) {
            val dialog = PickerDialogs.build(activity.getString(R.string.select_5_images))
            val handler = PickerHandler.FACTORY.createCameraGalleryHandler(activity)

            RxPaparazzoImagePicker(activity)
                .pickWithDialog(dialog, handler)
                .map { it as ImageFilesResult }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onImagesPick(it) }, { timber.log.Timber.e(it) })
                .let { connect(it) }
        } else {
            vh.input.clearFocus()
        }

    }

    private fun onImagesPick(result: ImageFilesResult) {
        // Hands the files to the subclass hook, then refreshes so the hooks can show the change.
        onImagesSelected(result.files)
        refreshViews()
    }

    private fun onFocusChanged(focusToggle: Boolean) {
        if (focusToggle) {
            // Focus is dropped right after it is gained whenever canClearFocus returns false;
            // losing focus changes nothing.
            if (!canClearFocus()) {
                vh.input.clearFocus()
            }
        }
    }

    private fun isPostAllowed(): Boolean {
        val ch = readyState.channel
        // Feed channels and other channels use separate write checks, each given the channel's
        // version.
        return if (ch.isChannelType(Channel.ChannelType.FEED)) {
            LinkCardHelper.instance.canWriteFeedComment(ch.version)
        } else {
            LinkCardHelper.instance.canWriteChannelComment(ch.version)
        }
    }

    protected open fun refreshViews() {
        val sendEnabled = isSendEnabled()
        // Disabled controls stay visible but are made unclickable and dimmed to half alpha.
        vh.action.isClickable = sendEnabled
        vh.action.alpha = if (sendEnabled) 1.0f else 0.5f

        val editEnabled = isEditEnabled()
        vh.input.isEnabled = editEnabled

        val extras = isExtraVisible()
        val attachEnabled = isAttachEnabled()
        // Attachment-area visibility depends only on isExtraVisible; attachEnabled affects just
        // the add-image button.
        vh.attachments.visibility = if (extras) View.VISIBLE else View.GONE
        vh.attachmentDivider.visibility = if (extras) View.VISIBLE else View.GONE

        vh.addImage.isClickable = attachEnabled
        vh.addImage.alpha = if (attachEnabled) 1.0f else 0.5f
    }

    private fun sendPost() {
        // Input is disabled until the request ends, and the doFinally callback re-enables it on success
        // and on error alike.
        setInputEnabled(false)
        // This posts the untrimmed text field, not getText().
        requestPost(text)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { setInputEnabled(true) }
            .subscribe({ onActionSuccess(it) }, { timber.log.Timber.e(it) })
            .let { connect(it) }
    }

    fun setInputText(text: String) {
        setText(text)
        // While the watcher is attached, this fires onTextChanged, which sets text again and
        // refreshes, so refreshViews runs twice.
        vh.input.setText(text)
        refreshViews()
    }

    protected fun getActivity(): ScreenActivity = activity
    protected fun getHolder(): PostViewHolder = vh
    protected fun getComponent(): DiscussionScreen = component
    protected fun isInputEnabled(): Boolean = inputEnabled
    protected fun getText(): String {
        return vh.input.editableText.toString().trim()
    }

    protected fun setText(txt: String) {
        this.text = txt
    }

    fun setInputEnabled(enable: Boolean) {
        // Removing before adding keeps the listener registered once however often this runs, since
        // RecyclerView keeps duplicate registrations.
        vh.list.removeOnScrollListener(scrollListener)
        vh.input.isEnabled = enable
        inputEnabled = enable
        vh.list.addOnScrollListener(scrollListener)
        refreshViews()
    }

    /** The name the composers use for setInputEnabled. */
    fun enableControls(enable: Boolean) = setInputEnabled(enable)

    private fun hideKeyboard() {
        AttributeDimensionReader.hideKeyboard(activity)
    }
}
