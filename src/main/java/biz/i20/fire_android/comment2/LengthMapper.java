/*
 * Maps text to its char count for the presenter's comment length, so "ab" gives 2; a null input
 * throws.
 */
package biz.i20.fire_android.comment2;

final class LengthMapper<T, R> implements io.reactivex.functions.Function<CharSequence, Integer>
{
    public static final LengthMapper INSTANCE = new LengthMapper();
    
    @Override
    public final Integer apply(final CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "it");
        return charSequence.length();
    }
}
