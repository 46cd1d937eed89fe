/*
 * Screen component that creates, duplicates or edits one push built from its arguments, a mode
 * plus the push as JSON. Three option objects share that push and each reports saves through
 * onOptionSaveClick. The option applies its change, then every option is refreshed from the push
 * and the footer buttons are updated. createView must run first because it assigns binding, which
 * updateView and the blocker text use.
 */
package biz.i20.alridor.push.workshop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.ProfileFormBinding
import biz.i20.alridor.channel.option.ChannelOption
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.componentdsl.context
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.push.model.PushDetailed
import biz.i20.alridor.push.option.datetime.DateTimeOption
import biz.i20.alridor.a0.c.b.j2.option.OptionBase as PushWorkshopAdditionalOptionVm
import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeOption
import biz.i20.alridor.util.Util
import biz.i20.data.database.catalog.ScheduledMessage
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import app.ui.text.setTextOrGone

class PushWorkshopView(obj: PageViewModel<*, *>, component: Component) :
    ViewComponentBase(obj, component),
    PushWorkshopListener {
    private lateinit var binding: ProfileFormBinding
    /**
     * Read lazily from the key that createArgs writes, so it is ready when push is initialised
     * below.
     */
    val mode: Int by lazy {
        obj.getInt("EXTRA_MODE")
    }
    /**
     * Built once during construction. Any mode other than 1 needs the PUSH argument, and an
     * unknown mode throws here.
     */
    val push = createPush(mode)

    /**
     * A save in any one option goes through onOptionSaveClick, which refreshes all three options
     * and the footer.
     */
    private val addresseeOption = AddresseeOption(this,this::onOptionSaveClick)
    private val dateOption = DateTimeOption(this, this::onOptionSaveClick)
    private val channelOption = ChannelOption(this, this::onOptionSaveClick)


    /** Mode 1 creates a new push, 2 duplicates the stored one, 3 edits it. */
    fun createPush(mode: Int = this.mode): PushDetailed {
        if (mode == 1) return PushDetailed()
        val pushObject = componentObject.getString("PUSH")
        val basePush = Util.gson.fromJson(pushObject, PushDetailed::class.java)
        return when (mode) {
            3 -> basePush.copy()
            // Clearing id and status makes isEmptyDraft return true and isSent false, so the
            // duplicate's title stays editable.
            2 -> basePush.copy(id = 0, status = null)
            else -> throw InvalidPushModeException(this)
        }
    }

    private fun notifyOptions() {
        optionList.forEach { it.onPushSent(push) }
        footerOption.updateButtons()
    }

    private fun hasNoContent(): Boolean = push.isEmptyDraft()

    private fun isSent(): Boolean = push.status == ScheduledMessage.MessageStatus.SENT

    /**
     * Locked whenever the push is not an empty draft or has status SENT. For example, a new push
     * with id 0 stays editable, but a stored push with an email target is locked.
     */
    fun isEditLocked(): Boolean =hasNoContent()==false|| isSent()


    /**
     * The option first writes its own edits into the shared push. Only then are all options re-fed
     * the push and the footer buttons refreshed.
     */
    private fun onOptionSaveClick(option: PushWorkshopAdditionalOptionVm) {
        option.onSaveStarted(push)
        notifyOptions()

    }

    val footerOption = PushWorkshopPresenter(this)

    val optionList: List<PushWorkshopAdditionalOptionVm>
        get() = listOf(addresseeOption, dateOption,  channelOption)

    fun setTitle(text: CharSequence) {
        push.message = text.toString().trim()
        footerOption.updateButtons()
    }

    /**
     * When the addressee option's commitAndCollapse returns true, busy is reported without asking
     * the base class.
     */
    override fun isBusy(): Boolean {
        if (addresseeOption.commitAndCollapse()) return true
        return super.isBusy()
    }

    /**
     * Options are bound before onPushSent fills the title and the options from the push.
     */
    override fun updateView() {
        super.updateView()
        addresseeOption.bind(binding.optionAddressee)
        dateOption.bind(binding.optionDate)
        channelOption.bind(binding.optionChannel)
        footerOption.bindView(binding)
        onPushSent(push)
        footerOption.updateButtons()
        findPresenter().topBar?.apply {
            setTitleRes(StringIds.push_notifications)
        }

        val editLocked = isEditLocked()
        binding.title.isEnabled = !editLocked
        binding.title.isClickable = !editLocked
    }

    private fun updateEditBlocker() {
        // Only edit mode shows a reason. A sent push gives the sent text, an empty draft gives
        // none, and any other stored push gives the not-editable text.
        val reason = when {
            mode != 3 -> null
            isSent() -> StringIds.push_edit_blocked_reason_sent
            hasNoContent() -> null
            else -> StringIds.push_edit_blocked_reason_not_editable
        }
        binding.editBlocker.setTextOrGone(reason?.let { binding.context.getString(it) }.orEmpty())
    }

    // The title is written into the push as it is typed (setTitle), so saving takes nothing more
    // from the view.
    override fun onSaveStarted(pushDetailed: PushDetailed) = Unit

    override fun onPushSent(push: PushDetailed) {
        binding.title.setText(push.message)
        optionList.forEach { it.onPushSent(push) }
    }

    override fun createView(ctx: Context, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ProfileFormBinding>(
            ctx.inflaterFrom(), LayoutIds.component_push_workshop, group, false
        ).apply {
            setModel(this@PushWorkshopView)
        }
        updateEditBlocker()

        return binding.root
    }

    override fun toString(): String {
        return "workshop mode=" +
                when (mode) {
                    1 -> "create"
                    2 -> "duplicate"
                    3 -> "edit"
                    else -> "undefined"
                }
    }


    companion object Factory {

        /**
         * Counterpart of createPush, so the keys must match the ones read there. push may be null
         * only for mode 1, because the other modes parse the PUSH string.
         */
        fun createArgs(push: PushDetailed?, mode: Int): ViewComponentObject {
            val result = ViewComponentObject()
            result.type = "PUSH_WORKSHOP"
            result.put("EXTRA_MODE", mode)
            if (push != null) {
                result.put("PUSH", Util.gson.toJson(push))
            }
            return result
        }


    }
}
