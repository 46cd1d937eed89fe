package biz.i20.alridor.newsdate;

import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;

import kotlin.h0.d.m_2;

/**
 * Check passed to the sign-in guard before a like is sent; true when the policy allows liking.
 */
final class LikeAvailabilityCheck extends m_2 implements kotlin.h0.c.a {
    public static final LikeAvailabilityCheck INSTANCE;

    public final boolean isAllowed() {
        return NewsPolicy.INSTANCE.canLikeNews();
    }

    @Override
    public Object c() {
        return isAllowed();
    }

    static {
        INSTANCE = new LikeAvailabilityCheck();
    }

    LikeAvailabilityCheck() {
        super(0);
    }
}
