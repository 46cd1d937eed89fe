/*
 * Exposes deep link lookup through one shared instance. getDeepLink wraps a BranchSubscriber in a
 * Maybe that yields the clicked link's event code.
 */
package biz.i20.alridor.deeplink;

import android.app.Activity;

import io.reactivex.Maybe;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BranchLinks {
    public final static BranchLinks INSTANCE = new BranchLinks();

    private BranchLinks() {
    }

    @NotNull
    public final Maybe<String> getDeepLink(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Maybe.create is lazy, so each subscription starts a fresh Branch session. If no signal
        // arrives within three seconds, the timeout ends the Maybe with a TimeoutException.
        Maybe<String> maybe = Maybe.create(new BranchSubscriber<>(activity))
                .timeout(3, TimeUnit.SECONDS);
        Intrinsics.checkNotNullExpressionValue(maybe, "Maybe.create<String> { s…eout(3, TimeUnit.SECONDS)");
        return maybe;
    }
}
