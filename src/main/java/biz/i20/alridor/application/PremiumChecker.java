/*
 * Reports, as a shared zero-argument Kotlin function, whether the fire manager from
 * GuideManagerFactory has slides.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.guide.GuideManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PremiumChecker extends Lambda<Boolean> implements Function0<Boolean> {

    public static final PremiumChecker INSTANCE;

    static {
        INSTANCE = new PremiumChecker();
    }

    PremiumChecker() {
        super(0);
    }

    public final boolean isPremium() {
        // The manager is used without a null check, and the answer is computed anew on every call.
        return GuideManagerFactory.instance.getFireManager().hasSlides();
    }

    @Override
    public Boolean invoke() {
        return isPremium();
    }
}
