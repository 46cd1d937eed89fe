/*
 * Starts a Branch session for the held activity each time its Maybe is subscribed. It passes the
 * URI the activity was launched with, plus a BranchCallback that finishes that subscriber's
 * emitter.
 */
package biz.i20.alridor.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.branch.referral.Branch;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class BranchSubscriber<T> implements MaybeOnSubscribe<String> {
    final Activity activity;

    BranchSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(@NotNull MaybeEmitter<String> source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Branch branch = Branch.getInstance();
        // A new callback is bound to each subscription's emitter, so concurrent subscribers never
        // share one emitter.
        BranchCallback callback = new BranchCallback(source);
        Intent intent = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "activity.intent");
        // Intent.getData returns null when the launching intent carries no URI, and that null is
        // passed to initSession unchanged.
        Uri data = intent.getData();
        branch.initSession(callback, data, activity);
    }
}
