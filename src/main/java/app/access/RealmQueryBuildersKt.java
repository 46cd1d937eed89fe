/*
 * Lets a lambda fill in a Realm query. build and applyBuild run the lambda and return the same
 * query for chaining, or inserts Realm's OR, and group wraps the lambda's conditions between
 * beginGroup and endGroup.
 */
package app.access;

import io.realm.RealmQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** DSL helpers for building Realm queries expressively. */
public final class RealmQueryBuildersKt {
    public static final <T> RealmQuery<T> build(RealmQuery<T> query, Function1<? super RealmQuery<T>, Unit> build) {
        applyBuild(query, build);
        return query;
    }

    public static final <T> RealmQuery<T> applyBuild(RealmQuery<T> query, Function1<? super RealmQuery<T>, Unit> build) {
        build.invoke(query);
        return query;
    }

    public static final <T> Unit or(RealmQuery<T> query) {
        query.or();
        return Unit.INSTANCE;
    }

    public static final <T> void group(RealmQuery<T> query, Function1<? super RealmQuery<T>, Unit> build) {
        // The group stays balanced only if the lambda itself leaves no group open and closes none.
        query.beginGroup();
        build.invoke(query);
        query.endGroup();
    }
}
