/*
 * Rx predicate that passes a swipe direction only when it is the same enum constant given at
 * construction; the presenter factory builds it for its bottomRefreshes stream.
 */
package biz.i20.alridor.channel.chat.view;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.reactivex.functions.Predicate;

final class BottomRefreshFilter<T> implements Predicate<SwipyRefreshLayoutDirection> {
    final SwipyRefreshLayoutDirection direction;

    BottomRefreshFilter(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    @Override
    public final boolean test(SwipyRefreshLayoutDirection it) {
        return it == this.direction;
    }
}
