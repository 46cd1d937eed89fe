/*
 * TextWatcher that passes the whole current text to a Kotlin callback on every change; the before
 * and after hooks only check their argument for null.
 */
package biz.i20.fire_android.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextChangedWatcher implements TextWatcher {

    private final Function1<CharSequence, Unit> listener;

    public TextChangedWatcher(Function1<? super CharSequence, Unit> mTextChangedListener) {
        Intrinsics.checkNotNullParameter(mTextChangedListener, "mTextChangedListener");
        this.listener = (Function1<CharSequence, Unit>) mTextChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Receives the full text, not only the changed span; start, before and count are dropped.
        this.listener.invoke(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }
}
