/*
 * Provides one shared check that takes no arguments and returns NewsPolicy.canLikeNews() boxed as
 * an Object. The presenter passes this check to SignInGuard before it records a like, so the
 * policy is asked again at each tap.
 */
package biz.i20.alridor.newsdate;

import kotlin.jvm.functions.Function0;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;

import kotlin.jvm.internal.Lambda;

final class LikeAvailabilityCheck extends Lambda implements Function0 {
    public static final LikeAvailabilityCheck INSTANCE;

    public final boolean isAllowed() {
        return NewsPolicy.INSTANCE.canLikeNews();
    }

    @Override
    public Object invoke() {
        return isAllowed();
    }

    static {
        INSTANCE = new LikeAvailabilityCheck();
    }

    LikeAvailabilityCheck() {
        super(0);
    }
}
