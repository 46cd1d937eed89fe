/*
 * Predicate that passes a Boolean through unchanged, so a stream of permission results keeps only
 * the granted (true) ones.
 */
package app.geomap.presenter;

import kotlin.jvm.internal.Intrinsics;

final class PermissionGrantedPredicate<T> implements io.reactivex.functions.Predicate<Boolean> {

    static final PermissionGrantedPredicate INSTANCE = new PermissionGrantedPredicate();

    PermissionGrantedPredicate() {
    }

    @Override
    public final boolean test(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
