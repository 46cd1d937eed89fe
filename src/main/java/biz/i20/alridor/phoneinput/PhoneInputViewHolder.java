/*
 * Phone-number field built from partial_input_layout_2. Factory inflates the layout and finds the
 * TextInputLayout and its TextInputEditText. The constructor restricts the allowed input and
 * attaches two watchers. Both watchers forward to the same replaceable onTextChangedListener, one
 * with the value the input mask extracts and one with the raw field text, so a single edit can
 * reach the listener more than once with different strings. Until a listener is set, changes go to
 * a no-op.
 */
package biz.i20.alridor.phoneinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneInputViewHolder extends BaseViewHolder {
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

        public final PhoneInputViewHolder create(Context context, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.partial_input_layout_2, viewGroup, false);
            TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.layout);
            TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.input);
            return new PhoneInputViewHolder(inflate, textInputLayout, textInputEditText);
        }
    }

    public PhoneInputViewHolder(View view, TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        super(view);
        this.inputLayout = textInputLayout;
        this.inputText = textInputEditText;
        // Placeholder that discards changes until setOnTextChangedListener replaces it.
        this.onTextChangedListener = sequence -> Unit.INSTANCE;
        // Formats the input as a phone number and reports the extracted digits
        com.redmadrobot.inputmask.MaskedTextChangedListener maskWatcher = new com.redmadrobot.inputmask.MaskedTextChangedListener("+[0] ([000]) [000]-[00]-[0099999]", true, textInputEditText, null, new com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener() {
            @Override
            public void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
                // Passes extractedValue, the unformatted value the mask library pulls out of the
                // text, not the formatted string.
                PhoneInputViewHolder.this.getOnTextChangedListener().invoke(extractedValue);
            }
        });
        // 2 is InputType.TYPE_CLASS_NUMBER, which asks for a numeric keyboard.
        textInputEditText.setInputType(2);
        // Accepts digits plus the space, parenthesis, plus and minus characters that appear in the
        // mask.
        textInputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 ()+-"));
        // Watchers are called in the order they were added, so for one change the mask watcher
        // runs before the plain watcher below.
        textInputEditText.addTextChangedListener(maskWatcher);
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Forwards the field's current text, formatting characters included.
                PhoneInputViewHolder.this.getOnTextChangedListener().invoke(sequence);
            }
        });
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

    /**
     * Setting text runs both watchers, so a value set from code also reaches the listener.
     */
    public final void setText(CharSequence charSequence) {
        this.inputText.setText(charSequence);
    }
}
