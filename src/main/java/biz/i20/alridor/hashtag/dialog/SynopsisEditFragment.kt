/*
 * Lets the user write a synopsis description, either creating a new one for a stream segment or
 * editing an existing one. createView inflates the binding, reads its inputs from the entity,
 * picks CREATE or EDIT from the entity id, and attaches a HashTagSuggester to the text field. When
 * a hash symbol is typed, the suggester opens a HashTagDialog, and the chosen tag replaces the
 * word before the cursor. Saving trims the text, calls SynopsisListManager while loadingState is
 * true, and on success logs, bubbles an event, shows a message and goes back. The companion builds
 * the ScreenModel that holds the keys createView reads.
 */
package biz.i20.alridor.hashtag.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean

import app.ui.util.AttributeDimensionReader as KeyboardUtil
import app.ui.text.placeCursorToEnd

import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import androidx.databinding.ObservableBoolean as ObservableFlag
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.binding.ComponentSynopsisEditBinding
import biz.i20.alridor.video.model.Video as Synopsis
import biz.i20.alridor.video.data.content.Tags
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.EntityScreen
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.RegionWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.ViewComponentObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import timber.log.Timber

class SynopsisEditFragment : EntityScreen {

    /**
     * Stays null until createView runs, so every method that uses binding!! must be called after
     * createView.
     */
    private var binding: ComponentSynopsisEditBinding? = null
    private var mode: Mode? = null
    private val description = ObservableString()
    private var interactor: HashTagSuggester? = null
    /**
     * When set, the next isBusy call returns true and clears the flag, so exactly one busy check
     * is absorbed.
     */
    private val backGuard = ObservableBoolean()

    /**
     * startTime, length and streamId are filled from the entity in createView and are only used
     * for creating a synopsis.
     */
    private var startTime: Long = 0
    private var length: Long = 0
    private var streamId: Int = 0
    /**
     * True while a save request is running; doFinally in both save paths sets it back to false.
     */
    private val loadingState: ObservableBoolean = ObservableFlag()

    private val synopsisManager = SynopsisListManager.FACTORY.createDefault()

    enum class Mode {
        CREATE,
        EDIT
    }

    constructor(obj: PageViewModel<*, *>, holder: Component?)
            : super(obj, holder)


    /**
     * Logs the entity's previous description next to the saved one; a null saved description is
     * logged as an empty string.
     */
    private fun onEditSuccess(synopsis: Synopsis) {
        val desc = synopsis.description ?: ""

        ScreenEventLogger.instance.logEditFragment(entity.getString("description"), desc)
        bubbleEvent(EventFactory.synopsisEdited(synopsis))
        onSaveSuccess()
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        error(throwable)
    }

    /**
     * Splits the text before the cursor on spaces and replaces the last piece. For "hi #ab" with
     * the cursor at 6, lastWord is "#ab", and range 3..6 becomes "#abc " for the tag "#abc". split
     * always returns at least one element, so the size check never skips. An empty tag deletes the
     * last word.
     */
    private fun insertHashTag(s: String) {
        val correctHashTag = s
        val spacePos = binding!!.description.getSelectionEnd()
        val editable = binding!!.description.getText()
        val words = editable.subSequence(0, spacePos).toString().split(" ").toTypedArray()

        if (words.isNotEmpty()) {
            val lastWord = words[words.size - 1]

            // Replaces the word typed before the cursor with the chosen hashtag
            if (s.isNotEmpty()) {
                editable.replace(spacePos - lastWord.length, spacePos, "$correctHashTag ")
                binding?.description?.requestFocus()
            } else {
                editable.replace(spacePos - lastWord.length, spacePos, correctHashTag)
                binding?.description?.requestFocus()
            }
        }
    }

    private fun hideLoading() {
        loadingState.set(false)
    }

    /**
     * The success string is shown through showErrorRes, and then the screen closes through
     * onBackPressed.
     */
    private fun onSaveSuccess() {
        showErrorRes(StringIds.synopsis_successfully_saved)
        onBackPressed()
    }

    private fun showCreatedMessage(message: String) {
        ScreenEventLogger.instance.logCreateFragment(message)

        bubbleEvent(EventFactory.newSynopsis())

        onSaveSuccess()
    }

    /**
     * Replaces the current selection with input and puts the cursor right after it. For "ab|cd",
     * inserting "#" gives "ab#cd" with the cursor at 3. If the field is not focused, the cursor
     * first moves to the end, so input is appended.
     */
    private fun insertAtCursor(input: String) {
        val editText = binding!!.description
        val currentText = editText.getText().toString()

        if (!binding!!.description.isFocused()) {
            binding?.description?.placeCursorToEnd()
        }

        val cursorStart = binding!!.description.selectionStart
        val cursorEnd = binding!!.description.selectionEnd

        val newText = currentText.substring(0, cursorStart) + input + currentText.substring(cursorEnd)
        binding?.description?.setText(newText)
        binding?.description?.setSelection(cursorStart + input.length)
        binding?.description?.requestFocus()
    }

    private fun showDescriptionEmptyError() {
        Dialogs.INSTANCE.createMessageResDialog(currentActivity, StringIds.description_must_be_filled).show()
    }

    private fun showHashTagDialog(symbol: String, results: List<String>) {
        val dialog = HashTagDialog.Companion.newInstance(symbol, ArrayList(results))
        dialog.addListener(object : HashTagDialog.OnHashTagSelectedListener {
            override fun onHashTagSelected(hashTag: String) {
                this@SynopsisEditFragment.insertHashTag(hashTag)
            }
        })
        dialog.show(currentActivity.supportFragmentManager, null)
    }

    /**
     * Otherwise a CREATE screen logs a cancel before deferring to the parent's answer.
     */
    override fun isBusy(): Boolean {
        // A set guard consumes the request once
        if (backGuard.get()) {
            backGuard.set(false)
            return true
        } else {
            if (mode == Mode.CREATE) {
                ScreenEventLogger.instance.logCancelCreateFragment()
            }
            return super.isBusy()
        }
    }

    /**
     * Only CREATE builds a stream-based suggester, from streamId, so streamId must be set before
     * this call. EDIT and null both use the entity id. Each call replaces the suggester and starts
     * it with an empty Tags.
     */
    fun setMode(mode: Mode?) {
        this.mode = mode
        interactor = if (this.mode != null) {
            when (this.mode) {
                Mode.CREATE -> HashTagSuggester.Companion.forStream(this, streamId.toLong())
                else -> HashTagSuggester.Companion.forSynopsis(this, entity.id.toLong())
            }
        } else {
            HashTagSuggester.Companion.forSynopsis(this, entity.id.toLong())
        }
        interactor!!.setTags(Tags())
    }

    fun createSynopsis() {
        // Falls back to the hint when nothing was entered
        val descVal = (description.get().orEmpty().takeIf { !it.isBlank() } ?: entity.getString("HINT")).trim { it <= ' ' }

        // Shows an error dialog when both the text and the hint are blank.
        if (descVal.isBlank()) {
            showDescriptionEmptyError()
        } else {
            loadingState.set(true)
            // The request is kept with the screen's disposables. doFinally clears loading after
            // either success or error, and the message receives the submitted text.
            addDisposable(synopsisManager.createSynopsis(streamId, startTime, length, descVal)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideLoading() }
                    .subscribe({ showCreatedMessage(descVal) }, ::onError))
        }
    }

    /**
     * Unlike create, there is no fallback to the hint. The synopsis is found by the entity's
     * "uuid" value.
     */
    fun editSynopsis() {
        val descVal = description.get().orEmpty().trim { it <= ' ' }

        if (descVal.isBlank()) {
            showDescriptionEmptyError()
        } else {
            loadingState.set(true)
            addDisposable(synopsisManager.editSynopsis(entity.getString("uuid"), descVal)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideLoading() }
                    .subscribe(::onEditSuccess, ::onError))
        }
    }

    fun getDescription(): ObservableString {
        return description
    }

    fun getLoadingState(): ObservableBoolean {
        return loadingState
    }

    fun insertMention() {
        insertAtCursor("@")
    }

    fun insertHashSymbol() {
        insertAtCursor("#")
    }

    override fun onDestroy() {
        super.onDestroy()

        KeyboardUtil.hideKeyboard(currentActivity)
    }

    /**
     * A mode that is not CREATE, including null, takes the edit path.
     */
    fun onSaveClicked() {
        KeyboardUtil.hideKeyboard(currentActivity)

        if (mode == Mode.CREATE)
            createSynopsis()
        else
            editSynopsis()
    }

    /**
     * Each emission pairs the typed symbol (first) with its suggestion list (second). This
     * requires setMode to have created interactor.
     */
    private fun subscribeHashSymbols(): Disposable {
        return interactor!!.onHashSymbolTyped().subscribe({ typed -> showHashTagDialog(typed.first, typed.second) }, { throwable -> error(throwable) })
    }

    override fun createView(ctx: Context, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(ctx), LayoutIds.component_synopsis_edit, container, false)
        binding!!.setViewModel(this)

        // Read before setMode because the CREATE suggester is built from streamId.
        streamId = entity.getInt("STREAM_ID")

        // editSynopsisScreen sets an id on the entity; createSynopsisScreen does not.
        setMode(if (entity.id > 0) Mode.EDIT else Mode.CREATE)

        startTime = entity.getLong("SYNOPSIS_START_TIME")
        length = entity.getLong("SYNOPSIS_LENGTH")

        description.set(entity.getString("description"))
        binding?.description?.hint = entity.getString("HINT")

        // setMode above always assigns interactor, so it is non-null at this point.
        if (interactor != null) {
            interactor!!.bindTextChanges(binding!!.description)
        }
        // Registered after setMode, because subscribeHashSymbols dereferences interactor.
        addDisposable(subscribeHashSymbols())
        return binding!!.root
    }

    companion object Factory {

        /**
         * Stores the stream, timing and hint keys that createView reads, and no id, so the screen
         * opens in CREATE mode.
         */
        fun createSynopsisScreen(streamId: Int, startTime: Long, length: Long, hint: String?): ScreenModel {
            val m = EntityWrapper()

            m.putValue("STREAM_ID", streamId)
            m.putValue("SYNOPSIS_START_TIME", startTime)
            m.putValue("SYNOPSIS_LENGTH", length)
            m.putValue("HINT", hint)

            m.setType("synopsis")

            val v = ViewComponentObject(m)
            v.setType("synopsis_edit")

            val screen = ScreenModel("content")
            val region = RegionWrapper("content")
            region.addComponent(v)
            screen.addRegion(region)
            screen.putValue("name", getAppContext().getString(StringIds.synopsis_create_title))
            return screen
        }

        /**
         * The edit entity holds an id, uuid and description instead of stream timing. createView
         * prefills the field from description, and editSynopsis sends the uuid.
         */
        fun editSynopsisScreen(id: Int, uuid: String?, title: String?, description: String?, length: Long?): ScreenModel {
            val m = EntityWrapper()

            m.setId(id)
            m.setType("synopsis")
            m.putValue("title", title)
            m.putValue("description", description)
            m.putValue("uuid", uuid)
            m.putValue("SYNOPSIS_LENGTH", length)

            val v = ViewComponentObject(m)
            v.setType("synopsis_edit")

            val screen = ScreenModel("content")
            val region = RegionWrapper("content")
            region.addComponent(v)
            screen.addRegion(region)
            screen.putValue("name", getAppContext().getString(StringIds.synopsis_edit_title))
            return screen
        }
    }
}
