package biz.i20.fire_android.comment2;

/**
 * True for lengths of one or more; a length of zero gives false.
 */
final class CountIsPositive<T, R> implements g.d.h0.g_2<Integer, Boolean>
{
    public static final CountIsPositive INSTANCE = new CountIsPositive();
    
    @Override
    public final Boolean f(final Integer n) {
        kotlin.h0.d.l_2.g(n, "it");
        return n > 0;
    }
}
