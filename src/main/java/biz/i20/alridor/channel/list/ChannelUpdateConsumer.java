/*
 * Rx consumer, shared as INSTANCE, that ignores its Unit value and forces ChannelUpdater to
 * refresh. DiscussionListScreen runs it on every refresh signal.
 */
package biz.i20.alridor.channel.list;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class ChannelUpdateConsumer<T> implements Consumer<Unit> {
    public static final ChannelUpdateConsumer INSTANCE = new ChannelUpdateConsumer<>();

    ChannelUpdateConsumer() {
    }

    @Override
    public final void accept(Unit unit) {
        ChannelUpdater.instance.forceRefresh();
    }
}
