package biz.i20.alridor.filter2;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.base.rx.NetworkErrorMapper;
import biz.i20.alridor.search2.SearchEngine;
import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.y;

import java.util.List;

import kotlin.a0;
import kotlin.h0.d.l_2;

/**
 * Loader que consulta a las API los usuarios existentes en la app
 */
public final class UserListLoader extends SearchEngine<a0, List<? extends EntityWrapper>> {

    public UserListLoader() {
        // The loader takes no real input, so it starts with the single Unit value as its
        // parameters.
        setParameters(a0.a);
    }

    @Override
    public y<List<EntityWrapper>> load(a0 parameters) {
        l_2.g(parameters, "parameters");

        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();

        // Errors are mapped to network exceptions before the mapping step, so the mapper only ever
        // receives a successful response.
        y<List<EntityWrapper>> response =
                NetworkErrorMapper.mapErrorsToNetworkException(api.getUsers2())
                        .v(UserListMapper.INSTANCE);

        l_2.f(response, "ZalveroApiManager.current\u2026ER).map(::EntityObject) }");

        return response;
    }
}
