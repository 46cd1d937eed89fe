/*
 * Function object that lowercases a tag so that formatTags can remove duplicates that differ only
 * in case.
 */
package biz.i20.alridor.hashtag.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LowerCaseMapper extends Lambda<String> implements Function1<String, String> {
    public static final LowerCaseMapper INSTANCE = new LowerCaseMapper();

    LowerCaseMapper() {
        super(1);
    }

    @Override
    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // The no-argument toLowerCase uses the device's default locale, so results can vary
        // between locales.
        String lowerCase = it.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");

        return lowerCase;
    }
}
