package biz.i20.alridor.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A [Function1] that does nothing, used as the default text change
 * callback of a [TextInputItem].
 */
final class NoOpStringCallback extends Lambda implements Function1 {

    public static final NoOpStringCallback instance = new NoOpStringCallback();

    /**
     * Only checks that the value is non-null; a null text throws instead of being ignored.
     */
    public final void accept(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "it");
    }

    @Nullable
    @Override
    public Object invoke(Object value) {
        this.accept((String) value);
        return Unit.INSTANCE;
    }

    NoOpStringCallback() {
        super(1);
    }
}
