/*
 * View part that shows one text field and keeps its last known text. createView builds a
 * TextInputViewHolder, routes its changes into onTextChanged and turns on the character counter
 * when a maximum length is given. onViewCreated needs the holder that createView made; it applies
 * the styler, hint, stored text and enabled state. Text updates flow from the field's watcher into
 * the text field and then to the caller's listener, with null replaced by an empty string.
 * clearFocus, clearText and setError only touch the view once it has been created.
 */
package biz.i20.alridor.textinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.textinput2.EmptyTextInputListener;
import biz.i20.alridor.textinput2.TextInputListener;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputComponent extends AbstractPart {
    /**
     * Maximum length for the counter; null leaves the counter off.
     */
    private final Integer counterMaxLength;
    private final boolean enabled;
    private final CharSequence hint;
    private final Function1<CharSequence, Unit> onTextChanged;
    private final TextInputListener styler;
    /**
     * Last text seen: it comes from the constructor or from the field's watcher, or is cleared by
     * clearText.
     */
    private CharSequence text;
    /**
     * Set by createView and null until then, which is why most methods check it first.
     */
    private TextInputViewHolder viewHolder;

    public TextInputComponent(ViewComponentBase viewComponentBase, CharSequence text, CharSequence hint, boolean enabled, Integer num, Function1<? super CharSequence, Unit> textChangeListener, TextInputListener textInputListener) {
        super(viewComponentBase);
        this.hint = hint;
        this.enabled = enabled;
        this.counterMaxLength = num;
        this.onTextChanged = (Function1<CharSequence, Unit>) textChangeListener;
        this.styler = textInputListener;
        this.text = text;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        TextInputViewHolder create = TextInputViewHolder.factory.create(context, viewGroup);
        create.setOnTextChangedListener(sequence -> {
            onTextChanged(sequence);
            return Unit.INSTANCE;
        });
        this.viewHolder = create;
        setRoot(create.getRoot());
        Integer num = this.counterMaxLength;
        // Only a non-null limit turns the counter on, and the limit is set before the counter is
        // enabled.
        if (num != null) {
            create.getInputLayout().setCounterMaxLength(num.intValue());
            create.getInputLayout().setCounterEnabled(true);
        }
        return getRoot();
    }

    public final void clearFocus() {
        EditText editText;
        LinearLayout linearLayout;
        TextInputViewHolder textInputViewHolder = this.viewHolder;
        // Focus is cleared from both the edit text and its layout; before createView neither
        // exists and nothing happens.
        if (!(textInputViewHolder == null || (editText = textInputViewHolder.getInputText()) == null)) {
            editText.clearFocus();
        }
        TextInputViewHolder textInputViewHolder2 = this.viewHolder;
        if (textInputViewHolder2 != null && (linearLayout = textInputViewHolder2.getInputLayout()) != null) {
            linearLayout.clearFocus();
        }
    }

    public final void clearText() {
        // The field is cleared as well, and TextView treats null as empty text. The watcher call
        // that follows goes through onTextChanged, so text ends up holding the empty field content
        // and the listener receives it.
        this.text = null;
        TextInputViewHolder textInputViewHolder = this.viewHolder;
        if (textInputViewHolder != null) {
            EditText inputText = textInputViewHolder.getInputText();
            if (inputText != null) {
                inputText.setText(null);
            }
        }
    }

    public final CharSequence getText() {
        return this.text;
    }

    public final void onTextChanged(CharSequence charSequence) {
        this.text = charSequence;
        Function1<CharSequence, Unit> listener = this.onTextChanged;
        // The listener never receives null: a null value is passed on as "", while the text field
        // keeps the null.
        if (charSequence == null) {
            charSequence = "";
        }
        listener.invoke(charSequence);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextInputViewHolder textInputViewHolder = this.viewHolder;
        // Throws if createView has not run first.
        Intrinsics.checkNotNull(textInputViewHolder);
        this.styler.onAttach(textInputViewHolder.getInputLayout(), textInputViewHolder.getInputText());
        textInputViewHolder.getInputLayout().setHint(this.hint);
        // Setting the stored text fires the watcher, so the listener is also called here with the
        // initial text.
        textInputViewHolder.getInputText().setText(this.text);
        textInputViewHolder.getInputLayout().setEnabled(this.enabled);
        textInputViewHolder.getInputText().setEnabled(this.enabled);
    }

    public final void setError(String str) {
        TextInputLayout textInputLayout;
        TextInputViewHolder textInputViewHolder = this.viewHolder;
        // Does nothing before the view exists; passing null removes the error shown on the layout.
        if (textInputViewHolder != null && (textInputLayout = textInputViewHolder.getInputLayout()) != null) {
            textInputLayout.setError(str);
        }
    }

    // Uses the default value for every argument whose bit is set in mask
    public TextInputComponent(ViewComponentBase viewComponentBase, CharSequence text, CharSequence hint, boolean enabled, Integer num, Function1 textChangeListener, TextInputListener textInputListener, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (2 | 4) sets text and hint to null and keeps the other values. Bit 8
        // forces enabled to true, bit 16 drops the counter limit, bit 32 gives a listener that
        // ignores text and bit 64 gives an EmptyTextInputListener. Bit 1 is not read.
        this(viewComponentBase, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : hint, (mask & 8) != 0 ? true : enabled, (mask & 16) != 0 ? null : num, (mask & 32) != 0 ? sequence -> Unit.INSTANCE : textChangeListener, (mask & 64) != 0 ? new EmptyTextInputListener() : textInputListener);
    }
}
