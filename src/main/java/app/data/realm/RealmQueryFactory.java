/*
 * Holds a Realm model class and a model-to-wrapper function, and builds RealmQuery objects over
 * that class. The store companions subclass it with fixed type arguments.
 */
package app.data.realm;

import biz.i20.data.database.model.RealmModelInterface;
import biz.i20.data.database.wrapper.BaseViewModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class is responsible for creating query definitions for a specific wrapper.
 */
public class RealmQueryFactory<MODEL extends RealmModelInterface, OBJ extends BaseViewModel<MODEL, OBJ>> {
    private final Class<MODEL> modelClass;

    /**
     * The unchecked cast on assignment holds, because a function that accepts any supertype of
     * MODEL and returns a subtype of OBJ can serve as MODEL to OBJ.
     */
    private final Function1<MODEL, OBJ> objectFactory;

    public RealmQueryFactory(Class<MODEL> clz, Function1<? super MODEL, ? extends OBJ> objFactory) {
        Intrinsics.checkNotNullParameter(clz, "clz");
        Intrinsics.checkNotNullParameter(objFactory, "objFactory");
        modelClass = clz;
        objectFactory = (Function1) objFactory;
    }

    public RealmQuery<MODEL> createQuery(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // No conditions are added, so the query matches every stored object of modelClass until
        // the caller narrows it.
        RealmQuery<MODEL> query = realm.where(modelClass);
        Intrinsics.checkNotNullExpressionValue(query, "realm.where(clz)");
        return query;
    }
}
