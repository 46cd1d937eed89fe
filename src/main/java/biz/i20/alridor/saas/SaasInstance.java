/*
 * Gives process-wide access to the single SaaS app instance. getOrNull builds it from the app
 * context if the profile gate is ready. getOrThrow returns that same instance or fails when there
 * is none. Beyond the base type, it exposes the stored server info and the shared SaaS repository.
 */
package biz.i20.alridor.saas;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.domain.api.SaasRepository;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.util.FeatureGate;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SaasInstance extends AppInstance {

    public static final Companion companion = new Companion();

    /**
     * Takes its value from getOrNull; while that is null it throws, and the lazy runs this again
     * on the next access.
     */
    private static final Lazy<SaasInstance> initializedInstance = LazyKt.lazy(() -> {
        SaasInstance saasInstance = SaasInstance.companion.getOrNull();
        if (saasInstance != null) {
            return saasInstance;
        }
        throw new RuntimeException("Saas isn't initialized.");
    });

    /**
     * Computed once: if the gate is not ready at the first call, null is kept for every later
     * call.
     */
    private static final Lazy<SaasInstance> nullableInstance = LazyKt.lazy(() -> {
        boolean booleanValue = FeatureGate.INSTANCE.isProfileReady();
        Boolean bool = booleanValue ? Boolean.valueOf(booleanValue) : null;
        biz.i20.alridor.saas.SaasInstance saasInstance = null;
        if (bool != null) {
            bool.booleanValue();
            ZalveroInstance zalveroInstance = ZalveroInstance.Factory.fromContext(ZalveroViewsKt.getAppContext());
            saasInstance = new SaasInstance(zalveroInstance);
        }
        return saasInstance;
    });

    public static final class Companion {
        private Companion() {
        }

        public final SaasInstance getOrNull() {
            return nullableInstance.getValue();
        }

        public final SaasInstance getOrThrow() {
            return initializedInstance.getValue();
        }
    }

    public SaasInstance(ZalveroInstance zalveroInstanceInfo) {
        super(zalveroInstanceInfo);
    }

    @Override
    public ZalveroApiManager getDataStore() {
        return ZalveroApiManager.Companion.getFor(this);
    }

    public final DefaultSaasInstance getServerInfo() {
        return SaasServerInfoStorage.instance.toCondition();
    }

    public final SaasRepository getAuthHelper() {
        return SaasRepository.Companion.getInstance();
    }
}
