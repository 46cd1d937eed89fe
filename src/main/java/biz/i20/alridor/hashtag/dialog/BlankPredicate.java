/*
 * Kotlin function object that reports whether a string is empty or whitespace only; formatTags in
 * HashTagSuggester uses it with filterNot to drop blank tags.
 */
package biz.i20.alridor.hashtag.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class BlankPredicate extends Lambda implements Function1 {
    public static final BlankPredicate INSTANCE = new BlankPredicate();

    BlankPredicate() {
        super(1);
    }

    public final boolean isBlank(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return StringsKt.isBlank(it);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to String and boxes the Boolean result so the object fits the generic
        // Function1 contract.
        return isBlank((String) o);
    }
}
