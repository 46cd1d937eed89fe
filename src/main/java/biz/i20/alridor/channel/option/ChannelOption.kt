/*
 * Edits the option that duplicates a push into a channel: it holds the chosen channel, a duplicate
 * switch and the text sent with the duplicate. bind must run first, because binding is lateinit
 * and every later call reads it. The first onPushSent restores channel, switch and message from
 * the push and then locks fields if editing is locked. Picking, toggling the switch or changing
 * the title updates the state and reports back through onOptionSave. onSaveStarted writes the
 * state back into the push.
 */
package biz.i20.alridor.channel.option

import app.tracking.track
import app.ui.text.setVisibleOrGone
import app.access.RealmEntityStore
import biz.alridor.ids.R
import biz.i20.alridor.binding.FormFieldBinding
import biz.i20.alridor.stream.FavoritesKt.showFavoritesFromComponent
import biz.i20.alridor.push.model.PushDetailed
import biz.i20.alridor.channel.picker.ChannelPickerComponent
import biz.i20.alridor.push.workshop.PushWorkshopView
import biz.i20.alridor.push.workshop.PushTextFormatter
import biz.i20.alridor.a0.c.b.j2.option.OptionBase
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.d.q.channel.Channel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ChannelOption(
    parent: PushWorkshopView,
    onOptionSave: (OptionBase)->Unit
) : OptionBase(parent, onOptionSave) {

    private lateinit var binding : FormFieldBinding

    private val settings = SettingsManager.Companion.current
    private val realmStore = RealmEntityStore

    private var channel : Channel? = null
    /**
     * Keeps the last picked or loaded channel, so turning the switch off and on again restores it.
     */
    private var savedChannel : Channel? = null

    private var duplicateChecked: Boolean = false
    private var channelMessage : String = ""

    private var channelTitle: String = ""

    private fun pickChannel() {

        if (parent.isEditLocked()) {
            // When editing is locked, a tap opens the favorites for the current channel instead of
            // the picker, and does nothing if there is no channel.
            channel?.run { showFavoritesFromComponent(NavigationActions.instance.channelAction(this.version), parent) }
            return
        }

        // The current channel's version is passed so the picker can start from it; the result is
        // handled on the main thread and errors are only logged.
        val d = parent.goPickSingle(ChannelPickerComponent.factory.createPicker(), channel?.version)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onChannelPick, Timber::e)

        d.track(parent)
    }

    private fun onChannelPick(it: EntityWrapper) {
        channel = Channel(it)
        savedChannel = channel
        onOptionSave(this@ChannelOption)
    }

    private fun setBodyVisible(checked : Boolean) {

        setVisibleOrGone(binding.optionBody.root , checked)
        setVisibleOrGone(binding.channelMessageLayout, checked)
    }

    fun bind(binding: FormFieldBinding) {
        this.binding = binding

        binding.viewModel = this
        binding.optionBody.root.setOnClickListener { pickChannel() }
        binding.optionBody.title.setText(R.string.channel_option_title)
    }

    private var firstLoad = true
    override fun onPushSent(push: PushDetailed) {

        if (firstLoad) {
            firstLoad = false
            // A positive stored id turns duplication on, and a resolved channel forces it on. For
            // example, in mode 1 with id 0 and a default channel that exists, the switch ends up
            // checked.
            duplicateChecked = push.postChannelId > 0
            channel = resolveChannel(push)?.run { Channel(this) }
            savedChannel = channel
            if (channel != null) {
                duplicateChecked = true
                binding.duplicateSwitcher.isChecked = true
            }
            setBodyVisible(duplicateChecked)
            binding.channelMessage.setText(push.postChannelText)

            lockFields()
        }

        // Runs on every call, not only the first, so the summary follows the current channel.
        binding.optionBody.value.text = PushTextFormatter.formatSelection(parent.currentActivity, channel)

    }

    private fun resolveChannel(push: PushDetailed): EntityWrapper? {
        // in mode 1 a missing channel falls back to the default post channel
        return if (parent.mode == 1) {
           (realmStore.findEntity("channel", push.postChannelId)
               ?: realmStore.findEntity("channel", (settings.defaultPostChannel ?: 0).also { push.postChannelId = it }))
        } else
            realmStore.findEntity("channel", push.postChannelId)
    }

    override fun onSaveStarted(push: PushDetailed) {
        push.postChannelText = if (duplicateChecked) channelMessage else ""
        // With no channel the push gets -1, which the load path treats as no duplicate because
        // only ids above 0 count.
        push.postChannelId = channel?.id ?: -1
    }

    private fun lockFields() {
        if (parent.isEditLocked()) {
            // don't allow dup
            binding.duplicateSwitcher.run {
                isClickable = false
                isEnabled = false
            }
            binding.channelMessageLayout.run {
                isEnabled = false
                isClickable = false
            }
            binding.channelMessage.run {
                isEnabled = false
                isClickable = false
            }
            // A chosen channel stays clickable so its favorites can still be opened.
            if (channel == null) {
                binding.optionBody.root.run {
                    isClickable = false
                    isEnabled = false
                }
            }
        }
    }

    fun onDuplicateChanged() {
        duplicateChecked = binding.duplicateSwitcher.isChecked
        channel =  if (duplicateChecked) savedChannel else null
        // Turning the switch on resets the message to the trimmed title; turning it off clears it.
        channelMessage = if (duplicateChecked) channelTitle else ""
        setBodyVisible(duplicateChecked)
        onOptionSave(this)
    }

    fun setChannelTitle(title: CharSequence) {
        channelTitle = title.toString().trim()
        channelMessage = channelTitle
        onOptionSave(this)
    }

}
