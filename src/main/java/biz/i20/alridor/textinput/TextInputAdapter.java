/*
 * Display item whose data is free text. It creates a TextInputViewHolder, keeps its data in step
 * with typed text and passes every change to the constructor's listener. It writes new data into
 * the field when a holder exists.
 */
package biz.i20.alridor.textinput;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextInputAdapter extends DisplayItem<CharSequence, TextInputViewHolder> {
    private final Function1<? super CharSequence, Unit> onTextChangedListener;

    public TextInputAdapter(Function1<? super CharSequence, Unit> onTextChangedListener) {
        super();
        this.onTextChangedListener = onTextChangedListener;
    }

    private final void onTextChanged(CharSequence charSequence) {
        // super.setData stores the value without calling this class's setData, which would set the
        // same text back into the field and fire the watcher again.
        super.setData(charSequence);
        this.onTextChangedListener.invoke(charSequence);
    }

    @Override
    protected TextInputViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        TextInputViewHolder create = TextInputViewHolder.factory.create(context, viewGroup);
        create.setOnTextChangedListener(sequence -> {
            onTextChanged(sequence);
            return Unit.INSTANCE;
        });
        return create;
    }

    @Override
    public void setData(CharSequence charSequence) {
        super.setData(charSequence);
        // Before createViewHolder runs there is no holder, so only the data changes; afterwards
        // setText fires the watcher, which also notifies the listener.
        TextInputViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setText(charSequence);
        }
    }
}
