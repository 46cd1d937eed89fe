/*
 * Hands Rx disposables to a Trackable, either plainly or under a subscription tag, and returns
 * whatever the Trackable gives back.
 */
@file:JvmName("TrackingKt")
package app.tracking

import io.reactivex.disposables.Disposable

fun Disposable.track(trackable: Trackable): Disposable {
    return trackable.addDisposable(this)
}

/**
 * Without its own JVM name this would clash with the extension above, which compiles to the same
 * static track(Disposable, Trackable).
 */
@JvmName("trackOf")
fun track(accept: Disposable, trackable: Trackable): Disposable = accept.track(trackable)

fun Disposable.trackReplace(subscriptionTag: String, trackable: Trackable): Disposable {
    return trackable.replaceTagged(subscriptionTag, this)
}

@JvmName("trackReplaceOf")
fun trackReplace(replaceTagged: Disposable, subscriptionTag: String, trackable: Trackable): Disposable =
    replaceTagged.trackReplace(subscriptionTag, trackable)
