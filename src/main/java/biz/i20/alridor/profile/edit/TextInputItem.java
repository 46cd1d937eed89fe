/*
 * Shows one editable text row in the profile edit list and keeps its text in a StringObservable
 * that starts at initialText. Every later change to that observable goes to onTextChanged, with
 * null sent as an empty string. When bound, the row takes focus once if asked to and sets
 * single-line or multi-line input. setValid writes the editable flag and setWrong writes the wrong
 * flag, each kept in a boolean observable keyed by a reference in propertyDelegates. setFlagged
 * only records a selection flag.
 */
package biz.i20.alridor.profile.edit;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Observable;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.RemovableEditTextBinding;
import biz.i20.fire_android.observable.StringObservable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An item to show a text input field for a profile. Takes a [title]
 * to be shown as the field name, [initialText] as the initial value
 * of the field, and a [onTextChanged] function invoked every time the text
 * in the field changes.
 *
 * [focusRequested] indicates if the field is to be focused
 * initially, and [onClicked] is a callback taking the field's EditText.
 *
 * [singleLine] indicates if the input field is to be shown as a
 * single line or multiple lines.
 */
public class TextInputItem extends DataBindingItem<RemovableEditTextBinding> implements ValidityListener, ValidatedItem {

    @NotNull
    public final BooleanObservable getValidVisible() {
        return this.validVisible;
    }

    /**
     * Cleared by the first bind that acts on it, so later binds do not take focus again.
     */
    private boolean focusRequested;
    @NotNull
    private final BooleanObservable validVisible;

    /**
     * Read on each bind to choose single-line mode and the IME options that go with it.
     */
    private boolean singleLine;
    @NotNull
    public final BooleanObservable getEditableValue() {
        return this.editableValue;
    }

    /**
     * Becomes NoOpEditTextCallback through the defaulting constructor when bit 16 of the mask is
     * set.
     */
    @NotNull
    private Function1<? super EditText, Unit> onClicked;

    @NotNull
    private final BooleanObservable editableValue;
    /**
     * Same object as editableValue; setValid writes through this reference, so getEditableValue
     * observers see the result.
     */
    @NotNull
    private final BooleanObservable editableDelegate;

    @NotNull
    public final Function1<EditText, Unit> getOnClicked() {
        return (Function1<EditText, Unit>) this.onClicked;
    }

    @NotNull
    private final BooleanObservable wrongValue;
    @NotNull
    public final BooleanObservable getWrongValue() {
        return this.wrongValue;
    }

    /**
     * Same object as wrongValue, written by setWrong.
     */
    @NotNull
    private final BooleanObservable wrongDelegate;
    /**
     * Index 0 is the wrong property and index 1 the editable property; setWrong and setValid rely
     * on this order.
     */
    static final KProperty[] propertyDelegates;
    private boolean selected;

    @NotNull
    private final String title;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    private final int layoutRes;

    @NotNull
    private final String initialText;
    @NotNull
    private final Function1<String, Unit> onTextChanged;

    @NotNull
    public final Function1<String, Unit> getOnTextChanged() {
        return this.onTextChanged;
    }

    @NotNull
    private final StringObservable textObservable;

    @NotNull
    public final StringObservable getTextObservable() {
        return this.textObservable;
    }

    @Override
    public void setFlagged(boolean flagged) {
        this.selected = flagged;
    }

    /**
     * Stores isValid in the editable observable under the reference at index 1, so each call
     * reaches getEditableValue observers.
     */
    @Override
    public void setValid(boolean isValid) {
        this.editableDelegate.setDelegateValue(this, propertyDelegates[1], isValid);
    }

    @Override
    public void setWrong(boolean value) {
        this.wrongDelegate.setDelegateValue(this, propertyDelegates[0], value);
    }

    @Override
    public boolean isFlagged() {
        return this.selected;
    }

    /**
     * True only for non-null text with a character that is not whitespace: "abc" gives true, while
     * "" and "   " give false.
     */
    @Override
    public boolean hasAvatar() {
        String text = this.textObservable.get();
        return text != null && !StringsKt.isBlank(text);
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void onBindViewHolder(@NotNull BindingViewHolder<RemovableEditTextBinding> holder,
                                 @NotNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.onBindViewHolder(holder, payloads);
        // Focus is requested once and the flag cleared, so rebinding the same item does not take
        // focus again.
        if (this.focusRequested) {
            this.focusRequested = false;
            holder.getBinding().inputField.requestFocus();
        }

        EditText it = holder.getBinding().inputField;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        it.setSingleLine(this.singleLine);
        // multi-line fields get IME_FLAG_NO_ENTER_ACTION so enter inserts a new line
        int imeOptions = this.singleLine ? 0 : 1073741824;
        it.setImeOptions(imeOptions);
    }

    @NotNull
    @Override
    public BindingViewHolder<RemovableEditTextBinding> onCreateViewHolder(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        BindingViewHolder<RemovableEditTextBinding> holder = super.onCreateViewHolder(view);
        // Keeps this holder out of RecyclerView's recycle pool, so its EditText is not reused for
        // another item.
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * All four reference arguments are null-checked. textObservable holds initialText before the
     * change callback is attached, so the initial value is never sent to onTextChanged.
     */
    public TextInputItem(@NotNull String title, @NotNull String initialText, @NotNull Function1<? super String, Unit> onTextChanged,
                         boolean focusRequested, @NotNull Function1<? super EditText, Unit> onClicked, boolean singleLine) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(initialText, "initialText");
        Intrinsics.checkNotNullParameter(onTextChanged, "onTextChanged");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.initialText = initialText;
        this.onTextChanged = (Function1<String, Unit>) onTextChanged;
        this.focusRequested = focusRequested;
        this.onClicked = onClicked;
        this.singleLine = singleLine;
        this.wrongValue = new BooleanObservable(false, 1, (DefaultConstructorMarker) null);
        this.wrongDelegate = this.wrongValue;
        this.editableValue = new BooleanObservable(false, 1, (DefaultConstructorMarker) null);
        this.editableDelegate = this.editableValue;
        this.validVisible = new BooleanObservable(false, 1, null);
        this.textObservable = new StringObservable(this.initialText);
        // Each notification reads the current text again instead of using propertyId. It maps null
        // to "", so onTextChanged never receives null.
        this.textObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(@Nullable Observable sender, int propertyId) {
                Function1<String, Unit> callback = TextInputItem.this.getOnTextChanged();
                String text = TextInputItem.this.getTextObservable().get();
                if (text == null) {
                    text = "";
                }

                Intrinsics.checkNotNullExpressionValue(text, "value.get() ?: \"\"");
                callback.invoke(text);
            }
        });
        this.layoutRes = LayoutIds.item_my_profile_editable_text;
    }

    /**
     * Default-argument entry point. Bits 4, 8, 16 and 32 of mask select a no-op text callback, no
     * initial focus, a no-op click callback and single-line input; title and initialText have no
     * defaults. For example, mask 36 (4 + 32) gives a no-op text callback and single-line mode.
     */
    public TextInputItem(String title, String initialText, Function1 onTextChanged, boolean focusRequested, Function1 onClicked,
                         boolean singleLine, int mask, DefaultConstructorMarker marker) {
        this(title, initialText,
                (mask & 4) != 0 ? (Function1) NoOpStringCallback.instance : onTextChanged,
                (mask & 8) != 0 ? false : focusRequested,
                (mask & 16) != 0 ? (Function1) NoOpEditTextCallback.instance : onClicked,
                (mask & 32) != 0 ? true : singleLine);
    }

    static {
        propertyDelegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextInputItem.class, "wrong", "getWrong()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextInputItem.class, "editable", "getEditable()Z", 0))};
    }
}
