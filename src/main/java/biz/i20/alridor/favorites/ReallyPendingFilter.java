/*
 * Turns the set of entries still missing from the server into a stream of single entries for
 * registration. It logs either that nothing is left or how many entries remain.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Выдаёт Pending-события, которые всё еще не отправились. Возможно, на сервере уже лежат все такие.
 * */
final class ReallyPendingFilter<T, R> implements Function<HashSet<FavoriteEntry>, ObservableSource<? extends FavoriteEntry>> {
    public static final ReallyPendingFilter INSTANCE = new ReallyPendingFilter();

    @Override
    public final ObservableSource<? extends FavoriteEntry> apply(HashSet<FavoriteEntry> reallyPending) {
        Intrinsics.checkNotNullParameter(reallyPending, "reallyPending");
        Observable entries;
        // An empty set yields Observable.empty, which completes at once, so no server calls
        // follow. Otherwise each entry is emitted in the HashSet's iteration order, which has no
        // defined sequence; a set of 3 entries gives 3 emissions.
        if (reallyPending.isEmpty()) {
            Timber.d("Отмена, все Pending ивенты уже зарегистрированы на сервере");
            entries = Observable.empty();
        } else {
            Timber.d("После проверки на наличие Pending ивентов на сервере осталось " + reallyPending.size() + " ивентов");
            entries = Observable.fromIterable(reallyPending);
        }

        return entries;
    }
}
