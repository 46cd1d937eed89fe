/*
 * Singleton Kotlin function object that turns any CharSequence into its String form; invoke casts
 * the argument and calls toText.
 */
package biz.i20.alridor.contest.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CharSequenceToString extends FunctionReferenceImpl implements Function1 {
    public static final CharSequenceToString INSTANCE = new CharSequenceToString();

    public final String toText(CharSequence text) {
        return text.toString();
    }

    @Override
    public Object invoke(Object o) {
        return toText((CharSequence) o);
    }

    CharSequenceToString() {
        // Records arity 1, the owner class, the name toString and its JVM signature for this
        // function reference.
        super(1, CharSequence.class, "toString", "toString()Ljava/lang/String;", 0);
    }
}
