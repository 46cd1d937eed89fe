/*
 * Turns the comment CharSequence into the String that the send chain's consumers and request
 * builder take.
 */
package biz.i20.fire_android.comment2;

final class ToStringMapper<T, R> implements io.reactivex.functions.Function<CharSequence, String>
{
    public static final ToStringMapper INSTANCE = new ToStringMapper();
    
    @Override
    public final String apply(final CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "it");
        return charSequence.toString();
    }
}
