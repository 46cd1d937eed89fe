/*
 * Combiner for combineLatest that pairs the latest TextView with the latest formatted tag list, so
 * the consumer in HashTagSuggester gets both as one Pair.
 */
package biz.i20.alridor.hashtag.dialog;

import io.reactivex.functions.BiFunction;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class TextTagsZipper<T1, T2, R> implements BiFunction {
    public static final TextTagsZipper INSTANCE = new TextTagsZipper();

    @Override
    public Object apply(Object first, Object second) {
        // Casts the untyped arguments from RxJava and fails on a wrong type or a null value.
        return zip((TextView) first, (List) second);
    }

    public final Pair<TextView, List<String>> zip(TextView t1, List<String> t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        return TuplesKt.to(t1, t2);
    }
}
