/*
 * Shows a list of items as a single-choice dialog and reports the chosen item to a listener.
 * create sets the items, and the with... methods fill in title, label mapper, selection and
 * listener. onCreateDialog turns the items into labels and builds the dialog from those fields.
 * Tapping a row only updates selectedIndex; the listener hears of the choice when OK is pressed.
 */
package biz.i20.alridor.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import biz.i20.alridor.util.dialog.Dialogs

class SingleChoiceDialog<T> : AppCompatDialogFragment() {

    private var items: List<T> = listOf()
    private var labelMapper: (T) -> String = { it.toString() }
    private var labels: List<String> = listOf()
    /**
     * -1 means no row starts checked; if OK is pressed without a tap, getOrNull hands the listener
     * a null item and index -1.
     */
    private var selectedIndex = -1
    private var title: String = ""
    private var listener: OnChoiceListener<T>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the positive button's layout params so it spans the full width of its parent.
        getDialog().let { it as AlertDialog }
            .apply {
                getButton(Dialog.BUTTON_POSITIVE).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
    }

    /**
     * Labels are built here, not when items are set, so a mapper from withLabelMapper applies
     * whatever order the builder calls came in.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
//         get the labels
        labels = items.map {
            labelMapper(it)
        }

        val ctx = context!!

        val builder = Dialogs.INSTANCE.createBaseDialog(
            ctx
        ).apply {
            setTitle(title)
            setSingleChoiceItems(labels.toTypedArray(), selectedIndex) { _, index -> selectedIndex = index }
            setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onItemSelected(
                    items.getOrNull(selectedIndex),
                    selectedIndex
                )
                dismiss()
            }
            // Mirrors the fragment's cancelable flag; a Cancel button, which only closes the
            // dialog, is added just when cancelling is allowed.
            setCancelable(isCancelable())
            if (isCancelable()) {
                setNegativeButton(
                    android.R.string.cancel,
                    null
                )
            }
        }

        return builder.create().apply {
            setOnShowListener {
                // The button bar is a LinearLayout, so its own layout params are kept and only
                // widened.
                getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
                }
            }
        }
    }

    fun withSelectedIndex(index: Int): SingleChoiceDialog<T> {
        selectedIndex = index
        return this
    }

    /**
     * If the item is found, it is selected, if not found, index 0 is selected
     */
    fun withSelectedItem(item: T): SingleChoiceDialog<T> {
        // Searches the current items, so this must follow create. An item not in the list falls
        // back to index 0, e.g. looking for X in [A, B] selects A.
        items.indexOf(item).let { if (it >= 0) it else 0 }.apply {
            withSelectedIndex(this)
        }
        return this
    }

    fun withListener(listener: OnChoiceListener<T>): SingleChoiceDialog<T> {
        this.listener = listener
        return this
    }

    fun withLabelMapper(labelMapper: (T) -> String): SingleChoiceDialog<T> {
        this.labelMapper = labelMapper
        return this
    }

    fun withTitle(title: String): SingleChoiceDialog<T> {
        this.title = title
        return this
    }

    interface OnChoiceListener<in T> {
        fun onItemSelected(item: T?, index: Int)
    }

    companion object {
        fun <T> create(items: List<T>): SingleChoiceDialog<T> {
            return SingleChoiceDialog<T>().apply {
                this.items = items
            }
        }

        fun <T> newInstance(items: List<T>): SingleChoiceDialog<T> = create(items)
    }
}
