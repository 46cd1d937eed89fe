/*
 * Error fallback for page fetches that logs the throwable through Timber and returns a new empty
 * list. A failed page therefore looks like an empty successful one, and the paging stream keeps
 * running.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.video.model.Synopsis;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class EmptyListOnError<T, R> implements Function<Throwable, List<? extends Synopsis>> {

    public static final EmptyListOnError INSTANCE = new EmptyListOnError();

    @Override
    public final List<Synopsis> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it);
        return new ArrayList<>();
    }
}
