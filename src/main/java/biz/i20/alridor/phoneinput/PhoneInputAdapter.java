/*
 * Display item whose data is a phone number. It creates a PhoneInputViewHolder whose text changes
 * update the stored data and are passed on to the constructor's listener. setData pushes new data
 * back into the field when a holder exists.
 */
package biz.i20.alridor.phoneinput;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhoneInputAdapter extends DisplayItem<CharSequence, PhoneInputViewHolder> {
    private final Function1<? super CharSequence, Unit> onTextChangedListener;

    public PhoneInputAdapter(Function1<? super CharSequence, Unit> onTextChangedListener) {
        super();
        this.onTextChangedListener = onTextChangedListener;
    }

    private final void onTextChanged(CharSequence charSequence) {
        // Calls super.setData rather than this.setData, so the value is stored without being
        // written back into the field, which would fire the watchers again.
        super.setData(charSequence);
        this.onTextChangedListener.invoke(charSequence);
    }

    @Override
    protected PhoneInputViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        PhoneInputViewHolder create = PhoneInputViewHolder.factory.create(context, viewGroup);
        create.setOnTextChangedListener(sequence -> {
            onTextChanged(sequence);
            return Unit.INSTANCE;
        });
        return create;
    }

    @Override
    public void setData(CharSequence charSequence) {
        super.setData(charSequence);
        // Without a holder only the data changes. With one, setText fires the holder's watchers,
        // which come back through onTextChanged and also notify the listener.
        PhoneInputViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setText(charSequence);
        }
    }
}
