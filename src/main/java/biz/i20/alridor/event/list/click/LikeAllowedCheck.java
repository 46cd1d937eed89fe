/*
 * Wraps the news like permission as a no-argument Kotlin function: the shared INSTANCE answers
 * each invoke by asking NewsPolicy.canLikeNews, and NewsItem hands it to the sign-in guard.
 */
package biz.i20.alridor.event.list.click;

import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LikeAllowedCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public static final LikeAllowedCheck INSTANCE = new LikeAllowedCheck();

    LikeAllowedCheck() {
        super(0);
    }

    public final boolean isLikeEnabled() {
        return NewsPolicy.INSTANCE.canLikeNews();
    }

    @Override
    public Boolean invoke() {
        return this.isLikeEnabled();
    }
}
