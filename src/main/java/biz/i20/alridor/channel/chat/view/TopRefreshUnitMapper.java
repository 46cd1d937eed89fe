/*
 * Turns each matching swipe direction into Unit so the topRefreshes stream carries only the fact
 * of a refresh; the direction is cast and then dropped.
 */
package biz.i20.alridor.channel.chat.view;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class TopRefreshUnitMapper<T, R> implements Function {
    public static final TopRefreshUnitMapper INSTANCE = new TopRefreshUnitMapper<>();

    @Override
    public Object apply(Object obj) {
        ignore((SwipyRefreshLayoutDirection) obj);
        return Unit.INSTANCE;
    }

    public final void ignore(SwipyRefreshLayoutDirection it) {
    }
}
