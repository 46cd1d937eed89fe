/*
 * Passes events whose emoji tag is null; after the comment check in observeNewLabel, only events
 * with neither a comment nor a tag remain.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.api.request.ActEventRequest;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class NoTextFilter<T> implements Predicate<ActEventRequest> {
    public static final NoTextFilter INSTANCE = new NoTextFilter();

    @Override
    public final boolean test(ActEventRequest it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getEmojiTag() == null;
    }
}
