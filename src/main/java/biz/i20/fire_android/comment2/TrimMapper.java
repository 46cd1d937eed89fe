package biz.i20.fire_android.comment2;

/**
 * Applied in observeCanSend; its result decides whether whitespace alone can enable sending.
 */
final class TrimMapper<T, R> implements g.d.h0.g_2<CharSequence, CharSequence>
{
    public static final TrimMapper INSTANCE = new TrimMapper();
    
    @Override
    public final CharSequence f(final CharSequence charSequence) {
        kotlin.h0.d.l_2.g(charSequence, "it");
        return kotlin.o0.j_2.w0(charSequence);
    }
}
