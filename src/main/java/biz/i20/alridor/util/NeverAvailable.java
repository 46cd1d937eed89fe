/*
 * Zero-argument function that always yields false, boxed by invoke, so a caller asking whether
 * anonymous use is allowed always gets no.
 */
package biz.i20.alridor.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Default predicate for [SignInGuard.requireSignIn]: anonymous use is NEVER allowed. */
final class NeverAvailable extends Lambda implements Function0 {
    public static final NeverAvailable INSTANCE = new NeverAvailable();

    NeverAvailable() {
        super(0);
    }

    public final boolean isAvailable() {
        return false;
    }

    @Override
    public Object invoke() {
        return isAvailable();
    }
}
