/*
 * Function object that builds a new SynopsisPrefs for a DefaultSaasInstance; its single INSTANCE
 * is what SynopsisPrefs.Factory hands to ZalveroInstanceCache.
 */
package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class SynopsisPrefsFactory extends TypedFunctionReference<SynopsisPrefs> implements Function1<DefaultSaasInstance, SynopsisPrefs> {

    public static final SynopsisPrefsFactory INSTANCE = new SynopsisPrefsFactory();


    SynopsisPrefsFactory() {
        super(1, SynopsisPrefs.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
    }

    @Override
    public final SynopsisPrefs invoke(DefaultSaasInstance instance) {
        // Each call constructs a fresh store, and a null instance throws here.
        Intrinsics.checkNotNullParameter(instance, "instance");
        return new SynopsisPrefs(instance);
    }
}
