package biz.i20.fire_android.comment2;

/**
 * Maps text to its character count, so an empty comment gives zero.
 */
final class LengthMapper<T, R> implements g.d.h0.g_2<CharSequence, Integer>
{
    public static final LengthMapper INSTANCE = new LengthMapper();
    
    @Override
    public final Integer f(final CharSequence charSequence) {
        kotlin.h0.d.l_2.g(charSequence, "it");
        return charSequence.length();
    }
}
