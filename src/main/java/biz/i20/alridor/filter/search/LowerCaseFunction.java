/*
 * Kotlin function reference that lowercases a String; it is the last map step of the search query
 * stream, so matching sees lowercase text.
 */
package biz.i20.alridor.filter.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.text.StringsKt;

final class LowerCaseFunction extends TypedFunctionReference<String> implements Function1<String, String> {

    public static final LowerCaseFunction INSTANCE = new LowerCaseFunction();

    @Override
    public final String invoke(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The no-argument toLowerCase follows the JVM default locale; e.g. "ABC" becomes "abc".
        String lowerCased = text.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCased, "(this as java.lang.String).toLowerCase()");
        return lowerCased;
    }

    LowerCaseFunction() {
        super(1, StringsKt.class, "toLowerCase", "toLowerCase(Ljava/lang/String;)Ljava/lang/String;", 1);
    }
}
