/*
 * Reduces fetched fire-bar info to its number of user labels: 5 entries give 5 and an empty list
 * gives 0, which becomes the likes count.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.network.response.FiregramInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class LikesCountMapper<T, R> implements Function<FiregramInfo, Integer> {
    public static final LikesCountMapper INSTANCE = new LikesCountMapper();

    @Override
    public final Integer apply(FiregramInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getUserLabels().size();
    }
}
