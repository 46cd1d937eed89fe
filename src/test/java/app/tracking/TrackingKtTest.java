/*
 * Calls TrackingKt.trackReplace three times on one DisposableTracker under two tags and checks
 * which of the empty disposables end up disposed.
 */
package app.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

/** Subscriptions tracked under one tag: a new one disposes the one it replaces; others stay. */
public class TrackingKtTest {

    @Test
    public void trackReplaceDisposesTheOldSubscriptionOfTheSameTagOnly() {
        DisposableTracker tracker = new DisposableTracker();
        Disposable first = TrackingKt.trackReplace(Disposables.empty(), "REQUEST_AUTH", tracker);
        Disposable other = TrackingKt.trackReplace(Disposables.empty(), "listenItems", tracker);
        // Reusing "REQUEST_AUTH" replaces first, which gets disposed, while the "listenItems"
        // entry stays untouched.
        Disposable second = TrackingKt.trackReplace(Disposables.empty(), "REQUEST_AUTH", tracker);

        assertTrue(first.isDisposed());
        assertFalse(second.isDisposed());
        assertFalse(other.isDisposed());

        // Disposing the tracker's composite also disposes second, so the replacement is held
        // there.
        tracker.getDisposables().dispose();
        assertTrue(second.isDisposed());
    }
}
