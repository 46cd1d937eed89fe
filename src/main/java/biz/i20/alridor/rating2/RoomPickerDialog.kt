/*
 * Shows a single-choice list of rooms inside the base dialog shell and reports which room is
 * picked. The create factory stores the callback, the room list and the initially selected room.
 * createContent then builds one radio button per room and checks the one whose id equals the
 * initial room's. Choosing a button looks its room up by index, records it in selectedRoom, calls
 * the callback and dismisses the dialog.
 */
package biz.i20.alridor.rating2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.R
import biz.i20.alridor.binding.ButtonGroupBinding
import biz.i20.alridor.binding.StringStateBinding
import biz.i20.alridor.util.ViewColors
import biz.i20.data.database.wrapper.EntityWrapper

class RoomPickerDialog : BaseDialogFragment() {

    private lateinit var initialRoom: EntityWrapper

    private var selectedRoom: EntityWrapper? = null

    /**
     * Closes the dialog without calling onRoomClick.
     */
    fun refresh() {
        dismiss()
    }

    companion object {

        fun create(
            onRoomClick: (EntityWrapper) -> Unit,
            rooms: List<EntityWrapper>,
            initialRoom: EntityWrapper
        ): RoomPickerDialog {
            return RoomPickerDialog().apply {
                this.onRoomClick = onRoomClick
                this.rooms = rooms
                this.initialRoom = initialRoom
                // selectedRoom starts as the initial room, so it holds a value before the user
                // picks anything.
                this.selectedRoom = initialRoom
            }
        }

    }

    private var cache: HashMap<Any, Any?>? = null

    private var rooms: List<EntityWrapper> = ArrayList()

    private var onRoomClick: (EntityWrapper) -> Unit = {}

    override fun clearState() {
        cache?.clear()
    }

    override fun createContent(inflater: LayoutInflater, parent: ViewGroup): View {
        val buttonGroupBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.filler_dialog_select_room,
            parent,
            false
        ) as ButtonGroupBinding

        buttonGroupBinding.setViewModel(this)

        val radioGroup = buttonGroupBinding.radioGroup

        // Removes buttons left from an earlier build so that each room appears once.
        radioGroup.removeAllViews()

        // Buttons are added before the change listener is set, so the pre-checked initial room
        // does not fire onRoomClick or dismiss the dialog while building.
        rooms.forEachIndexed { index, room ->
            radioGroup.addView(createRoomButton(inflater, radioGroup, room, index))
        }

        // each button's id is the index of its room in the list
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val room = rooms[checkedId]
            // With rooms [A, B, C], checking the second button gives checkedId 1 and so room B.
            selectedRoom = room

            onRoomClick(room)

            this@RoomPickerDialog.dismiss()
        }

        ViewCompat.setBackgroundTintList(buttonGroupBinding.button, ViewColors.getDefaultTint())
        return (buttonGroupBinding.root)
    }


    override fun resolveTitle(resources: Resources): String {
        return resources.getString(R.string.dialog_fragment_select_place)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
    }

    private fun createRoomButton(
        inflater: LayoutInflater,
        radioGroup: RadioGroup,
        room: EntityWrapper,
        buttonId: Int
    ): View {
        val stringStateBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.element_dialog_radio_button,
            radioGroup,
            false
        ) as StringStateBinding

        val abstractButton = stringStateBinding.root as RadioButton

        // The id doubles as the list index that the group's listener reads back, so ids run from 0
        // to rooms.size minus one.
        abstractButton.id = buttonId
        stringStateBinding.setText(room.getString("name"))
        abstractButton.isChecked = room.id == initialRoom.id
        CompoundButtonCompat.setButtonTintList(abstractButton, ViewColors.getDefaultTint())

        return abstractButton
    }
}
