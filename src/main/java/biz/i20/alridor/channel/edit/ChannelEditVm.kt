/*
 * Backs the title, description and avatar controls of a channel edit screen and turns user edits
 * into commands that change a ChannelWorkshopModel. Each text change creates a command that holds
 * the new text and publishes it on a relay. That relay's stream is exposed through getModifyEvents
 * for whatever applies the commands to the model. bindViews creates the input components and
 * attaches them to the binding's wrappers. The avatar view goes to an AvatarPicker, which reaches
 * the activity through this object's parent.
 */
package biz.i20.alridor.channel.edit

import biz.alridor.ids.R
import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand as ChannelModifyListener
import biz.i20.alridor.channel.workshop.modify.ChannelModifyRelay
import biz.i20.alridor.channel.workshop.modify.ChannelModifySource
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder
import biz.i20.alridor.channelworkshop.item.BaseAccessItem
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.textinput.TextInputComponent
import biz.i20.alridor.textinput2.EmptyTextInputListener
import biz.i20.alridor.binding.FrameImageBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable

class ChannelEditVm(
    parent: ChannelWorkshopHolder,
    private val title: String?,
    private val description: String?,
) : BaseAccessItem(parent), ChannelModifySource {

    /**
     * Every command passed to dispatch comes out of this relay's modifyEvents stream.
     */
    private val commandBus = ChannelModifyRelay()
    private val avatarPicker = AvatarPicker(this)

    private fun buildDescriptionField(): AbstractPart {
        return TextInputComponent(
            parent,
            description,
            parent.getString(R.string.component_channel_workshop_description_hint), true, null,
            { text: CharSequence ->
                dispatch(SetDescriptionCommand(text))
            }, EmptyTextInputListener(),
        )
    }

    /**
     * Seeds the initial field texts from an existing model, so the inputs open with its current
     * title and description.
     */
    constructor(p: ChannelWorkshopHolder, m: ChannelWorkshopModel) : this(
        p,
        m.title,
        m.description,
    )

    /**
     * The text is captured at the moment of the keystroke and trimmed only when applied, so "
     * News " is stored as "News" and whitespace-only input becomes an empty string rather than
     * null.
     */
    private class SetDescriptionCommand(private val text: CharSequence) : ChannelModifyListener {
        override fun onModelChanged(model: ChannelWorkshopModel) {
            model.description = text.toString().trim()
        }
    }

    private class SetTitleCommand(private val text: CharSequence) : ChannelModifyListener {
        override fun onModelChanged(model: ChannelWorkshopModel) {
            model.title = text.toString().trim()
        }
    }

    /**
     * Runs the default attach first, then limits the title input to a single line.
     */
    private class TitleInputStyle : EmptyTextInputListener() {
        override fun onAttach(layout: TextInputLayout, input: TextInputEditText) {
            super.onAttach(layout, input)
            input.maxLines = 1
        }
    }

    private fun buildTitleField(): AbstractPart {
        return TextInputComponent(
            parent,
            title,
            parent.getString(R.string.component_channel_workshop_title_hint), true, null,
            { text: CharSequence ->
                dispatch(SetTitleCommand(text))
            },
            TitleInputStyle(),
        )
    }

    override fun getModifyEvents(): Observable<ChannelModifyListener>
        = commandBus.modifyEvents

    /**
     * Field components are built anew here, so their starting texts are the constructor values,
     * not later edits.
     */
    fun bindViews(v: FrameImageBinding) {
        buildTitleField().attach(v.titleWrapper)
        buildDescriptionField().attach(v.descriptionWrapper)
        avatarPicker.bindAvatar(v.avatar)
    }

    fun dispatch(command: ChannelModifyListener) {
        commandBus.publish(command)
    }

}
