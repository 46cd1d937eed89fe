/*
 * Rx mapper from a Video to the text of its stream tab, applied in loadStreams just before
 * TabCreator; a short title of "  " counts as blank, so that Video shows its description instead.
 */
package biz.i20.alridor.videoset;

import io.reactivex.functions.Function;

import biz.i20.alridor.video.model.Video;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class StreamTitleSelector<T, R> implements Function<Video, String> {
    public static final StreamTitleSelector INSTANCE = new StreamTitleSelector<>();

    // Uses the short title unless it is missing or blank
    @Override
    public final String apply(Video it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String shortTitle = it.getShortTitle();
        return shortTitle == null || StringsKt.isBlank(shortTitle) ? it.getDescription() : it.getShortTitle();
    }
}
