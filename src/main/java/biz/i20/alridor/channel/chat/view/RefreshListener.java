package biz.i20.alridor.channel.chat.view;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.d_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the swipe-refresh callback to a single-argument function, passing the swipe direction
 * through unchanged.
 */
final class RefreshListener implements SwipyRefreshLayout.j_2 {
    private final Function1 callback;

    RefreshListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(d_2 direction) {
        callback.l(direction);
    }
}
