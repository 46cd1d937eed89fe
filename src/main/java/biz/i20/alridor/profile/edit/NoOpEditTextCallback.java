/*
 * Supplies one shared callback that takes an EditText, does nothing with it beyond a null check
 * and returns Unit. TextInputItem's defaulting constructor uses it when bit 16 of the mask is set.
 */
package biz.i20.alridor.profile.edit;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A [Function1] that does nothing, used as the default click
 * callback of a [TextInputItem].
 */
final class NoOpEditTextCallback extends Lambda implements Function1 {

    public static final NoOpEditTextCallback instance = new NoOpEditTextCallback();
    public final void invokeClicked(@NotNull EditText view) {
        // Even as a no-op it rejects a null view, because the Kotlin parameter check throws.
        Intrinsics.checkNotNullParameter(view, "it");
    }

    @Nullable
    @Override
    public Object invoke(Object value) {
        this.invokeClicked((EditText) value);
        return Unit.INSTANCE;
    }

    NoOpEditTextCallback() {
        super(1);
    }
}
