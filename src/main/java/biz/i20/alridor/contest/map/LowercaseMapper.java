/*
 * Singleton String-to-String function that returns its input lower-cased; the no-argument
 * toLowerCase uses the default locale, so results can differ between device languages.
 */
package biz.i20.alridor.contest.map;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.text.StringsKt;

final class LowercaseMapper extends TypedFunctionReference<String> implements Function1<String, String> {
    public static final LowercaseMapper INSTANCE = new LowercaseMapper();

    @Override
    public final String invoke(String text) {
        String lowerCase = text.toLowerCase();
        return lowerCase;
    }

    LowercaseMapper() {
        super(1, StringsKt.class, "toLowerCase", "toLowerCase(Ljava/lang/String;)Ljava/lang/String;", 1);
    }
}
