package biz.i20.alridor.entity.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.ListDataResponse;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The server's entities of one app instance: read by type and id, or every entity of a type,
 * saved into the instance's store and handed back as wrappers.
 */
public final class EntityRepository {
    public static final Cache Companion = new Cache();

    private final AppInstance appInstance;

    public EntityRepository(AppInstance appInstance) {
        this.appInstance = appInstance;
    }

    public final Single<EntityWrapper> getEntity(String type, int id) {
        return ZalveroApiManager.Companion.getFor(appInstance).getEntity(type, id)
                .map(json -> save(type, Collections.singletonList(json)).get(0));
    }

    /** Reads the entity again by its type and server id. */
    public final Single<EntityWrapper> loadEntity(EntityWrapper entity) {
        return getEntity(entity.getType(), entity.getVersion());
    }

    public final Single<List<EntityWrapper>> findAll(String type, Integer offset, Integer limit) {
        // saved on the main thread, as the app's lists import what they load (UserEducationFragment)
        return ZalveroApiManager.Companion.getFor(appInstance).getEntities(type, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    ListDataResponse.Data<JsonObject> data = response.getData();
                    return save(type, data != null ? data.getList() : Collections.<JsonObject>emptyList());
                });
    }

    /** The default-argument form its callers use: a set bit 2 or 4 leaves offset or limit unset. */
    public static Single<List<EntityWrapper>> findAll(EntityRepository repository, String type, Integer offset, Integer limit, int mask, Object marker) {
        return repository.findAll(type, (mask & 2) != 0 ? null : offset, (mask & 4) != 0 ? null : limit);
    }

    private List<EntityWrapper> save(String type, List<JsonObject> entities) {
        List<Profile> saved = EntityImporter.Companion.getFor(appInstance).updateEntities(entities, type, true);
        List<EntityWrapper> wrappers = new ArrayList<>(saved.size());
        for (Profile profile : saved) {
            wrappers.add(new EntityWrapper(profile));
        }
        return wrappers;
    }

    public static final class Cache extends AppInstanceCache<EntityRepository> {
        private Cache() {
            super(EntityRepository::new);
        }
    }
}
