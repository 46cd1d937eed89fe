/*
 * Passes only FINISHED broadcast statuses, compared by enum identity; for each one, the view
 * model's constructor resets navigation to the "ACT" root screen.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class PlaybackFinishedFilter<T> implements Predicate<StreamItem.BroadcastStatus> {
    public static final PlaybackFinishedFilter INSTANCE = new PlaybackFinishedFilter();

    @Override
    public final boolean test(StreamItem.BroadcastStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it == StreamItem.BroadcastStatus.FINISHED;
    }
}
