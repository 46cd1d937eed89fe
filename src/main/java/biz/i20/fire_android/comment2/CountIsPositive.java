/*
 * Maps a comment length to whether it is above zero, so 0 gives false and 3 gives true; a null
 * length throws.
 */
package biz.i20.fire_android.comment2;

final class CountIsPositive<T, R> implements io.reactivex.functions.Function<Integer, Boolean>
{
    public static final CountIsPositive INSTANCE = new CountIsPositive();
    
    @Override
    public final Boolean apply(final Integer n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(n, "it");
        return n > 0;
    }
}
