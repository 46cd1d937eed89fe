package biz.i20.alridor.channel.list;

import biz.i20.alridor.component.Component;
import biz.i20.data.database.d.q.channel.Channel;
import io.reactivex.Observable;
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

    /** The list screens' names for the refresher's calls. */
    public final Observable<List<? extends Channel>> registerSubscriber(Component screen) {
        return attachComponent(screen);
    }

    public final void unregister(Component screen) {
        detachComponent(screen);
    }

    public final void refresh() {
        forceRefresh();
    }

    /**
     * A shown list is in the refresher's visible set, so needsRefresh reloads it every 30 s while it
     * stays shown; a list shown again after a stop reloads once the interval has passed.
     */
    public final void onResumed(Component screen) {
        markVisible(screen);
    }

    public final void onRestarted(Component screen) {
        markHidden(screen);
    }

    @Override
    public String toString() {
        return "ChannelUpdater";
    }
}
