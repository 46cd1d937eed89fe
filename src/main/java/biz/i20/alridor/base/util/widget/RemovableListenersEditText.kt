/*
 * Keeps its own list of text watchers in step with the ones registered on the platform view,
 * adding and removing each watcher in both places.
 */
package biz.i20.alridor.base.util.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class RemovableListenersEditText(ctx: Context, attrs: AttributeSet) :
        AppCompatEditText(ctx, attrs) {
    /**
     * The list is created on demand, not in an initializer, so an add that arrives while the
     * superclass constructor is still running does not fail.
     */
    private lateinit var watchers: MutableList<TextWatcher>

    override fun addTextChangedListener(watcher: TextWatcher) {
        if (!::watchers.isInitialized) watchers = mutableListOf()
        watchers.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        // A watcher that was never added leaves the list unchanged, but the remove is still
        // forwarded to the superclass.
        val watcherIndex = if (::watchers.isInitialized) watchers.indexOf(watcher) else -1
        if (watcherIndex >= 0) {
            watchers.removeAt(watcherIndex)
        }
        super.removeTextChangedListener(watcher)
    }
}
