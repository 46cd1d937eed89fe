package biz.i20.alridor.channel.list;

import biz.i20.data.database.d.q.channel.Channel;
import io.reactivex.Single;

import java.util.List;

public final class ChannelUpdater extends PeriodicRefresher<List<? extends Channel>> {

    public static final ChannelUpdater instance = new ChannelUpdater();

    /**
     * Refreshes at most once every 30 seconds while a component is visible.
     */
    private ChannelUpdater() {
        super(30L);
    }

    @Override
    protected Single<List<? extends Channel>> createSource() {
        // The cast widens List<Channel> to the refresher's List<? extends Channel> type.
        return (Single) ChannelLoader.instance.loadChannels();
    }

    @Override
    public List<Channel> defaultValue() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public String toString() {
        return "ChannelUpdater";
    }
}
