/*
 * Creates a new GuideManager for each request, all bound to the zalvero instance given at
 * construction. The static companion caches one factory per instance and delegates to the current
 * one, so callers get managers for whichever instance is current at call time.
 */
package biz.i20.alridor.guide;

import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;

/**
 * Builds guide managers bound to one zalvero instance.
 */
public final class GuideManagerFactory {
    public static final Companion instance = new Companion();
    private final DefaultSaasInstance zalveroInstance;

    public GuideManagerFactory(DefaultSaasInstance zalveroInstance) {
        this.zalveroInstance = zalveroInstance;
    }

    /**
     * Managers are not cached; two managers of the same type and instance use the same preference
     * name and so see the same shown-once flag.
     */
    public final GuideManager createManager(GuideType guideType) {
        return new GuideManager(this.zalveroInstance, guideType);
    }

    public final GuideManager createZalveroManager() {
        return new GuideManager(this.zalveroInstance, GuideType.ZALVERO);
    }

    public final GuideManager createFireManager() {
        return new GuideManager(this.zalveroInstance, GuideType.FIRE);
    }

    public final GuideManager createQuestionManager() {
        return new GuideManager(this.zalveroInstance, GuideType.QUESTION);
    }

    /**
     * Cache keyed by zalvero instance; getCurrent supplies the factory for the current instance and
     * each call builds a new manager.
     */
    public static final class Companion extends ZalveroInstanceCache<GuideManagerFactory> {
        private Companion() {
            super(GuideManagerFactoryCreator.INSTANCE);
        }

        /**
         * Resolves the current instance on every call, so a manager obtained earlier keeps its
         * original instance after a switch.
         */
        public final GuideManager getManager(GuideType guideType) {
            return getCurrent().createManager(guideType);
        }

        public final GuideManager getZalveroManager() {
            return getCurrent().createZalveroManager();
        }

        public final GuideManager getFireManager() {
            return getCurrent().createFireManager();
        }

        public final GuideManager getQuestionManager() {
            return getCurrent().createQuestionManager();
        }
    }
}
