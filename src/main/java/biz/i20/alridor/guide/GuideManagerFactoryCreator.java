package biz.i20.alridor.guide;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Function object used by the cache to build a factory from a zalvero instance, matching the
 * factory constructor.
 */
final class GuideManagerFactoryCreator extends TypedFunctionReference<GuideManagerFactory> implements Function1<DefaultSaasInstance, GuideManagerFactory> {
    public static final GuideManagerFactoryCreator INSTANCE = new GuideManagerFactoryCreator();

    GuideManagerFactoryCreator() {
        super(1, GuideManagerFactory.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
    }

    @Override
    public final GuideManagerFactory invoke(DefaultSaasInstance instance) {
        return new GuideManagerFactory(instance);
    }
}
