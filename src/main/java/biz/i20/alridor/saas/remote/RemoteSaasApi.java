/*
 * Implements SaasApi over the shared SaasRepository, reached through a lazily built singleton.
 * Instance lists come from the repository's event fetch, which is checked for success and then
 * converted. The current instance is read from stored server info.
 */
package biz.i20.alridor.saas.remote;

import biz.i20.alridor.domain.api.SaasRepository;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.instance.SingleInstanceResponse;

import io.reactivex.Single;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RemoteSaasApi implements SaasApi {

    private static final Lazy<SaasApi> lazyInstance = LazyKt.lazy(() -> {
        SaasRepository saasRepository = SaasRepository.Companion.getInstance();
        return new RemoteSaasApi(saasRepository);
    });

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final SaasApi getInstance() {
            return lazyInstance.getValue();
        }
    }

    private final SaasRepository saasApiManager;

    private RemoteSaasApi(SaasRepository saasApiManager) {
        this.saasApiManager = saasApiManager;
    }

    @Override
    public Single<List<ZalveroInstance>> fetchInstances(int page, int count) {
        // ServerEventsMapper turns a failed response into an error signal before
        // InstanceListMapper converts the records, so only successful responses reach the
        // conversion.
        Single v = this.saasApiManager.fetchEvents().flatMap(ServerEventsMapper.INSTANCE).map(InstanceListMapper.INSTANCE);
        return v;
    }

    @Override
    public ZalveroInstance getCurrentInstance() {
        return SaasServerInfoStorage.instance.getCurrentServer();
    }

    @Override
    public boolean hasInstance() {
        // True exactly when stored server info has a current server.
        return getCurrentInstance() != null;
    }

    @Override
    public Single<SingleInstanceResponse> fetchByCode(String code) {
        return this.saasApiManager.fetchEventByCode(code);
    }

}
