/*
 * Function object that ensures a tag begins with '#'; formatTags applies it as the last step,
 * after trimming, lowercasing and removing duplicates.
 */
package biz.i20.alridor.hashtag.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class HashPrefixMapper extends Lambda<String> implements Function1<String, String> {
    public static final HashPrefixMapper INSTANCE = new HashPrefixMapper();

    HashPrefixMapper() {
        super(1);
    }

    @Override
    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // Case-sensitive prefix check: "fun" becomes "#fun", while "#fun" and "##x" are returned
        // unchanged.
        if (!StringsKt.startsWith(it, "#", false))
            return '#' + it;

        return it;
    }
}
