/*
 * Passes only events whose comment is null, which drops typed comments; observeNewLabel follows it
 * with NoTextFilter.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.api.request.ActEventRequest;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class NoEmojiEventFilter<T> implements Predicate<ActEventRequest> {
    public static final NoEmojiEventFilter INSTANCE = new NoEmojiEventFilter();

    @Override
    public final boolean test(ActEventRequest it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getComment() == null;
    }
}
