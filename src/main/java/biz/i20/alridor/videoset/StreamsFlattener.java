/*
 * Rx flatMap function that turns a list of Videos into an Observable emitting each one in list
 * order and then completing; an empty list completes at once. loadStreams uses it between
 * unwrapping and title mapping.
 */
package biz.i20.alridor.videoset;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import biz.i20.alridor.video.model.Video;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class StreamsFlattener<T, R> implements Function {
    public static final StreamsFlattener INSTANCE = new StreamsFlattener<>();

    public final ObservableSource<? extends Video> flattenStreams(List<Video> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }

    @Override
    public Object apply(Object streams) {
        return this.flattenStreams((List) streams);
    }
}
