/*
 * Function reference that turns a CharSequence into its String, used by the search query stream to
 * convert each typed query before it is lowercased.
 */
package biz.i20.alridor.filter.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CharSequenceToString extends FunctionReferenceImpl implements Function1 {

    public static final CharSequenceToString INSTANCE = new CharSequenceToString();

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument, so a non-CharSequence argument throws
        // ClassCastException.
        return invoke((CharSequence) o);
    }

    public final String invoke(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return text.toString();
    }

    CharSequenceToString() {
        super(1, CharSequence.class, "toString", "toString()Ljava/lang/String;", 0);
    }
}
