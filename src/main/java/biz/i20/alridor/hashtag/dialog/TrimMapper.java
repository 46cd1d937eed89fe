/*
 * Function object that trims leading and trailing whitespace from a tag; formatTags applies it
 * after blank tags are dropped and before lowercasing.
 */
package biz.i20.alridor.hashtag.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class TrimMapper extends Lambda<String> implements Function1<String, String> {
    public static final TrimMapper INSTANCE = new TrimMapper();

    TrimMapper() {
        super(1);
    }

    @Override
    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return StringsKt.trim(it).toString();
    }
}
