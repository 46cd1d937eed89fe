/*
 * Search engine that loads every user from the API and takes no search parameters. rawSearch gets
 * the current API manager, passes its getAllUsers call through mapErrorsToNetworkException, and
 * converts the list response into entity wrappers with UserListMapper.
 */
package biz.i20.alridor.filter2;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.search2.SearchEngine;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loader que consulta a las API los usuarios existentes en la app
 */
public final class UserListLoader extends SearchEngine<Unit, List<? extends EntityWrapper>> {

    public UserListLoader() {
        // Unit is the only possible parameter value, so it is set up front; rawSearch needs
        // nothing else.
        setParameters(Unit.INSTANCE);
    }

    @Override
    public Single rawSearch(Unit parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();

        Single<List<EntityWrapper>> response =
                NetworkExtensionsKt.mapErrorsToNetworkException(api.getAllUsers())
                        .map(UserListMapper.INSTANCE);

        Intrinsics.checkNotNullExpressionValue(response, "ZalveroApiManager.current\u2026ER).map(::EntityObject) }");

        return response;
    }
}
