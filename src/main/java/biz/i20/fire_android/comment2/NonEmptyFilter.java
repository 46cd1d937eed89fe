/*
 * Maps text to true when it has at least one char; after the presenter's trim, "  " gives false.
 */
package biz.i20.fire_android.comment2;

final class NonEmptyFilter<T, R> implements io.reactivex.functions.Function<CharSequence, Boolean>
{
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();
    
    @Override
    public final Boolean apply(final CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "it");
        return charSequence.length() > 0;
    }
}
