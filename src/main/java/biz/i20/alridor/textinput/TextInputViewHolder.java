/*
 * Plain text field built from partial_input_layout_2. Factory inflates the layout, finds the
 * TextInputLayout and TextInputEditText and builds the holder. The constructor attaches one
 * watcher that sends every text change to the current onTextChangedListener. That listener starts
 * as a no-op and is replaced by owners such as TextInputAdapter and TextInputComponent. Owners
 * also reach the two views directly to set hints, counters, errors or styling.
 */
package biz.i20.alridor.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.R;
import biz.i20.alridor.textinput2.TextInputListener;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextInputViewHolder extends BaseViewHolder {
    public static final Factory factory = new Factory(null);
    private final TextInputLayout inputLayout;
    private final TextInputEditText inputText;
    private Function1<? super CharSequence, Unit> onTextChangedListener;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TextInputViewHolder create(Context context, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.partial_input_layout_2, viewGroup, false);
            TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.layout);
            TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.input);
            return new TextInputViewHolder(inflate, textInputLayout, textInputEditText);
        }
    }

    public TextInputViewHolder(View view, TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        super(view);
        this.inputLayout = textInputLayout;
        this.inputText = textInputEditText;
        // Discards changes until setOnTextChangedListener is called.
        this.onTextChangedListener = sequence -> Unit.INSTANCE;
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The listener is read at each change, so replacing it later takes effect without
                // adding the watcher again.
                TextInputViewHolder.this.getOnTextChangedListener().invoke(sequence);
            }
        });
    }

    public final TextInputLayout getInputLayout() {
        return this.inputLayout;
    }

    public final TextInputEditText getInputText() {
        return this.inputText;
    }

    public final Function1<CharSequence, Unit> getOnTextChangedListener() {
        return (Function1<CharSequence, Unit>) this.onTextChangedListener;
    }

    public final void setHint(CharSequence charSequence) {
        this.inputLayout.setHint(charSequence);
    }

    public final void setOnTextChangedListener(Function1<? super CharSequence, Unit> onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public final void setText(CharSequence charSequence) {
        // Runs the watcher, so the listener also sees text set from code.
        this.inputText.setText(charSequence);
    }

    public final void applyStyle(TextInputListener textInputListener) {
        // Same styling hook that TextInputComponent applies in onViewCreated, for callers that
        // hold only the holder.
        textInputListener.onAttach(this.inputLayout, this.inputText);
    }
}
