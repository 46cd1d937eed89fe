package biz.i20.fire_android.comment2;

/**
 * Returns a boolean instead of dropping items. Empty text gives false.
 */
final class NonEmptyFilter<T, R> implements g.d.h0.g_2<CharSequence, Boolean>
{
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();
    
    @Override
    public final Boolean f(final CharSequence charSequence) {
        kotlin.h0.d.l_2.g(charSequence, "it");
        return charSequence.length() > 0;
    }
}
