package biz.i20.alridor.filter2;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.network.ListResponse;
import biz.i20.data.database.entity.Entity;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.m_2;

import g.d.h0.g_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

/**
 * Adapter para transformar la respuesta de la API en una lista de wrappers
 */
final class UserListMapper<T, R> implements g_2<ListResponse<m_2>, List<? extends EntityWrapper>> {

    /**
     * The mapper keeps no state, so one shared instance serves every request.
     */
    public static final UserListMapper INSTANCE = new UserListMapper();

    UserListMapper() {}

    @Override
    public final List<EntityWrapper> f(ListResponse<m_2> it) {
        l_2.g(it, "it");

        // The items are imported as "user" entities. The 4 and null are the default-argument mask
        // and marker for the remaining parameters.
        Iterable profiles =
                EntityImporter.queryEntities(
                        EntityImporter.Companion.getAppInstance(),
                        it.getItems(),
                        "user",
                        false,
                        4,
                        null)
                ;

        Iterable source = profiles;
        // Wraps each imported entity in one wrapper, keeping the imported order and size.
        List<EntityWrapper> wrappers = new ArrayList<>(o_2.p(source, 10));
        for (Object item : source) {
            Entity entity = (Entity) item;
            EntityWrapper eWrapper = new EntityWrapper(entity);
            wrappers.add(eWrapper);
        }
        return wrappers;
    }
}
