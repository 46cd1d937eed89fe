/*
 * Adapts a Kotlin one-argument function to the swipe-refresh listener, so each refresh hands the
 * pull direction to that function.
 */
package biz.i20.alridor.channel.chat.view;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import kotlin.jvm.functions.Function1;

final class RefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    private final Function1 callback;

    RefreshListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The function's return value is ignored, because the listener method returns nothing.
        callback.invoke(direction);
    }
}
