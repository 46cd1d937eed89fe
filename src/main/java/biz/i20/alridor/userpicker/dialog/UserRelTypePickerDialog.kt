package biz.i20.alridor.userpicker.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.tracking.DisposableTracker
import app.user.model.Role
import biz.i20.alridor.user.picker.view.UserRelTypePicker
import biz.i20.alridor.user.rel.model.UserRelGroup

/**
 * The relation-group picker (role chips and the user list) in a dialog, opened on the group of the
 * given role, or on a new group of the first available role. Confirming hands the edited group to
 * the callback and closes the dialog; a group that may not be edited can only be looked at.
 */
class UserRelTypePickerDialog : DialogFragment() {

    private val tracker = DisposableTracker()
    private var group = UserRelGroup(null, mutableSetOf())
    private var editable = true
    private var onPicked: ((UserRelGroup) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the fragment manager after the activity was: the group and the callback,
        // held only in memory, are gone, so the dialog closes.
        if (onPicked == null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        val activity = requireActivity()
        val picker = UserRelTypePicker(tracker, group, { picked: UserRelGroup ->
            onPicked?.invoke(picked)
            dismiss()
        }, true)
        val builder = AlertDialog.Builder(activity)
            .setView(picker.createView(activity.layoutInflater, null))
            .setNegativeButton(android.R.string.cancel, null)
        if (editable) {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> picker.submit() }
        }
        return builder.create()
    }

    override fun onDestroy() {
        tracker.disposeAll()
        super.onDestroy()
    }

    fun showDialogFrom(activity: FragmentActivity) = show(activity.supportFragmentManager, null)

    companion object {
        fun newInstance(
            current: Role?,
            availableRoles: List<Role>,
            groups: List<UserRelGroup>,
            isEditable: Boolean,
            onPicked: (UserRelGroup) -> Unit
        ): UserRelTypePickerDialog = UserRelTypePickerDialog().also {
            val role = current ?: availableRoles.firstOrNull()
            it.group = groups.find { g -> g.role == role } ?: UserRelGroup(role, mutableSetOf())
            it.editable = isEditable
            it.onPicked = onPicked
        }
    }
}
