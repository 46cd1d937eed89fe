/*
 * Wraps a UserPicker in an AlertDialog with OK and Cancel buttons. OK calls picker.submit, and the
 * picker's callback passes the ids on and dismisses; Cancel only closes the dialog. newInstance
 * sets the selection and the callback in memory only, and destroying the fragment disposes the
 * tracker's subscriptions.
 */
package biz.i20.alridor.userpicker.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.tracking.DisposableTracker
import biz.i20.alridor.user.picker.view.UserPicker

/**
 * The user picker (name search over the grouped user list) in a dialog. Confirming hands the
 * chosen user ids to the callback and closes the dialog.
 */
class UserPickerDialog : DialogFragment() {

    private val tracker = DisposableTracker()
    private var selected: Set<Int> = emptySet()
    private var onSelected: (Set<Int>) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // The picker starts from the selection that newInstance stored.
        val picker = UserPicker(activity, tracker, selected) { ids ->
            onSelected(ids)
            dismiss()
        }
        return AlertDialog.Builder(activity)
            .setView(picker.createView(activity.layoutInflater, null))
            .setPositiveButton(android.R.string.ok) { _, _ -> picker.submit() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDestroy() {
        tracker.disposeAll()
        super.onDestroy()
    }

    companion object {
        fun newInstance(selected: List<Int>, onSelected: (Set<Int>) -> Unit): UserPickerDialog =
            UserPickerDialog().also {
                // Duplicate ids in the list collapse into one.
                it.selected = selected.toMutableSet()
                it.onSelected = onSelected
            }
    }
}
