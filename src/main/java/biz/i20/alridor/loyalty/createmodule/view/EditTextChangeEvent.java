/*
 * Watches each row's input field and reports every text change, with the row it belongs to, to a
 * function. The controller's function forwards the row's unique code and the new text to its edit
 * callback.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.CustomEventHook;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.ui.TextChangedWatcher;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * TextChangeListener for EditText of form item
 * This event handles text changes of the EditText and notifies the Controller about the new text
 * */

public final class EditTextChangeEvent extends CustomEventHook<CreateLoyaltyItem> {
    private final Function2<CreateLoyaltyItem, String, Unit> onEditListener;

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        VinShassiViewHolder holder = viewHolder instanceof VinShassiViewHolder ? (VinShassiViewHolder) viewHolder : null;
        // Only the input field of a VinShassiViewHolder is hooked. Other holders give null and get
        // no listener.
        return holder != null ? holder.getInputText() : null;
    }

    @Override
    public void attachEvent(View view, RecyclerView.ViewHolder viewHolder) {
        EditText editText = view instanceof TextInputEditText ? (TextInputEditText) view : null;
        if (editText != null) {
            // The watcher is attached once per holder, not once per bind, so no row is captured
            // when it is attached.
            editText.addTextChangedListener(new TextChangedWatcher(new Function1<CharSequence, Unit>() {
                @Override
                public Unit invoke(CharSequence text) {
                    // The row is looked up when the text changes, because holders are recycled.
                    // This gives the row bound to the holder at that moment. A null result skips
                    // the callback.
                    CreateLoyaltyItem item = (CreateLoyaltyItem) FastAdapter.Companion.getHolderAdapterItem(viewHolder);
                    if (item != null) {
                        onEditListener.invoke(item, text.toString());
                    }
                    return Unit.INSTANCE;
                }
            }));
        }

    }

    @SuppressWarnings("unchecked")
    public EditTextChangeEvent(Function2<? super CreateLoyaltyItem, ? super String, Unit> onEditListener) {
        this.onEditListener = (Function2<CreateLoyaltyItem, String, Unit>) onEditListener;
    }
}
