package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.data.database.catalog.EventDetails;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the error through AlertManager and completes empty, so a failed lookup ends with no
 * value instead of an error.
 */
final class LogAndEmptyHandler<T, R> implements Function<Throwable, MaybeSource<? extends EventDetails>> {
    public static final LogAndEmptyHandler instance = new LogAndEmptyHandler();

    @Override
    public final MaybeSource<? extends EventDetails> apply(Throwable err) {
        Intrinsics.checkNotNullParameter(err, "err");
        AlertManager.INSTANCE.showError(err);
        return Maybe.empty();
    }
}
