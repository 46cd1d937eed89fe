/*
 * Observable, pageable list of synopsis videos with a load state, plus uuid-based editing. Its
 * factory builds implementations that differ only in the endpoint used to fetch pages.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.video.model.Video;

import biz.i20.fire_android.rx.Result;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface SynopsisListManager extends SynopsisEditor {
    SynopsisListManager.Factory FACTORY = Factory.INSTANCE;

    Observable<List<Video>> getSynopsisList();

    Observable<ListState> getState();

    Single<Result<kotlin.Unit>> deleteSynopsis(String synopsisUuid);

    void refresh();

    void loadMore();

    public static final class Factory {

        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Uses the main-screen editorials endpoint. Each call builds a new manager that starts
         * fetching its first page at once and shares the singleton id cache with every other
         * manager.
         */
        public final SynopsisListManager createDefault() {
            ProtobrainClient client = ProtobrainClient.Companion.getInstance();
            return new SynopsisListManagerImpl(new RemoteSynopsisManager(client), new ApiSynopsisStorage(client), SynopsisIdCache.INSTANCE);
        }

        public final SynopsisListManager createPaged() {
            ProtobrainClient client = ProtobrainClient.Companion.getInstance();
            // Same wiring, but pages come from the platform-streams endpoint.
            return new SynopsisListManagerImpl(new RemoteSynopsisManager(client), new ApiSynopsisPageStorage(client), SynopsisIdCache.INSTANCE);
        }
    }
}
