/*
 * Passes events whose emoji tag is non-null, so observeEmojiName can then read the tag under a
 * non-null assertion.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.api.request.ActEventRequest;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class HasEmojiTagFilter<T> implements Predicate<ActEventRequest> {
    public static final HasEmojiTagFilter INSTANCE = new HasEmojiTagFilter();

    @Override
    public final boolean test(ActEventRequest it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getEmojiTag() != null;
    }
}
