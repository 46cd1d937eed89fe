package biz.i20.alridor.ui.groups.select.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.tracking.DisposableTracker
import biz.i20.alridor.groups.picker.view.GroupPicker

/**
 * The group picker (name search over the groups, each with a checkbox) in a dialog. Its Ready
 * button hands the checked group ids to the callback and closes the dialog.
 */
class GroupSelectDialog : DialogFragment() {

    private val tracker = DisposableTracker()
    private var selected: Set<Int> = emptySet()
    private var onSelected: (Set<Int>) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // The picker checks and unchecks ids in this set in place.
        val picker = GroupPicker(activity, tracker, selected.toMutableSet()) { ids ->
            onSelected(ids)
            dismiss()
        }
        return AlertDialog.Builder(activity)
            .setView(picker.createView(activity.layoutInflater, null))
            .create()
    }

    override fun onDestroy() {
        tracker.disposeAll()
        super.onDestroy()
    }

    companion object {
        fun newInstance(selected: List<Int>, onSelected: (Set<Int>) -> Unit): GroupSelectDialog =
            GroupSelectDialog().also {
                it.selected = selected.toSet()
                it.onSelected = onSelected
            }
    }
}
