package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Synopsis;

import g.d.h0.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the error and substitutes an empty list so a failed page does not end the stream.
 */
final class EmptyListOnError<T, R> implements g_2<Throwable, List<? extends Synopsis>> {

    public static final EmptyListOnError INSTANCE = new EmptyListOnError();

    @Override
    public final List<Synopsis> f(Throwable it) {
        kotlin.h0.d.l_2.g(it, "it");
        q.a.a.d(it);
        return new ArrayList<>();
    }
}
