/*
 * Strips leading and trailing whitespace, so "  hi " becomes "hi" and a comment of only spaces
 * becomes empty before the emptiness check.
 */
package biz.i20.fire_android.comment2;

final class TrimMapper<T, R> implements io.reactivex.functions.Function<CharSequence, CharSequence>
{
    public static final TrimMapper INSTANCE = new TrimMapper();
    
    @Override
    public final CharSequence apply(final CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "it");
        return kotlin.text.StringsKt.trim(charSequence);
    }
}
