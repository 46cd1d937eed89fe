/*
 * Filter step for HashTagsViewComponent.createView, passed to mapNotNull so that only tags with a
 * non-null formatted name become TextViews.
 */
package biz.i20.alridor.hashtag;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewPairFilter extends Lambda implements Function1 {
    public static final ViewPairFilter INSTANCE = new ViewPairFilter();

    ViewPairFilter() {
        super(1);
    }

    public final Pair<EntityWrapper, String> nonNullPair(Pair<EntityWrapper, String> pair) {
        String tag = pair.getSecond();
        // Returning null makes mapNotNull drop the tag; for example, (A, null) is removed while
        // (B, "b") passes as a new pair.
        if (tag != null) {
            return TuplesKt.to(pair.getFirst(), tag);
        }
        return null;
    }

    @Override
    public Object invoke(Object pair) {
        return nonNullPair((Pair) pair);
    }
}
