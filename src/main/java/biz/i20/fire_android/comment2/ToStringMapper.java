package biz.i20.fire_android.comment2;

/**
 * Copies the text into a String, the type the request builder takes.
 */
final class ToStringMapper<T, R> implements g.d.h0.g_2<CharSequence, String>
{
    public static final ToStringMapper INSTANCE = new ToStringMapper();
    
    @Override
    public final String f(final CharSequence charSequence) {
        kotlin.h0.d.l_2.g(charSequence, "it");
        return charSequence.toString();
    }
}
