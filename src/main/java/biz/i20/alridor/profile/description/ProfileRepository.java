/*
 * Keeps one cache per entity id for a profile's entity and one for its points list, and exposes
 * both as Observables. Caches are built on first request and kept for the repository's lifetime in
 * two maps keyed by entity id. The points cache is built on the entity cache of the same id, so
 * both streams share one loader.
 */
package biz.i20.alridor.profile.description;

import app.user.model.UserPoints;

import biz.i20.alridor.loyalty.points.view.UserPointsCache;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.cache.CacheSource;
import biz.i20.alridor.util.cache.MappedCache;
import biz.i20.alridor.util.cache.RefreshingCache;
import biz.i20.alridor.util.cache.store.MemoryCache;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Делаем прокси для данных на странице профиля
 */
public final class ProfileRepository {

    public static final Companion Companion = new Companion(null);

    private final AppInstance appInstance;

    // кэш сущностей по их id
    private final Map<Integer, CacheSource<EntityWrapper>> entityCache;

    /**
     * Points-list caches by entity id; each is built on the entity cache for that id.
     */
    private final Map<Integer, CacheSource<List<UserPoints>>> listCache;

    public ProfileRepository(AppInstance appInstance) {
        this.appInstance = appInstance;
        this.entityCache = new LinkedHashMap<>();
        this.listCache = new LinkedHashMap<>();
    }

    private CacheSource<EntityWrapper> cacheEntity(EntityWrapper entity) {
        CacheSource<EntityWrapper> cache = entityCache.get(entity.getEntityId());

        // The loader captures the entity passed on the first request for an id. Later calls with
        // another wrapper of the same id reuse that cache and its captured entity.
        if (cache == null) {
            cache = new RefreshingCache<>(
                    new MemoryCache<>(),
                    new kotlin.jvm.functions.Function0<io.reactivex.Maybe<EntityWrapper>>() {
                        @Override
                        public io.reactivex.Maybe<EntityWrapper> invoke() {
                            // Loads through the app instance's handler and turns the result into a
                            // Maybe for the refreshing cache.
                            return appInstance.getHandler()
                                    .loadEntity(entity)
                                    .toMaybe();
                        }
                    }
            );
            entityCache.put(entity.getEntityId(), cache);
        }

        return cache;
    }

    private CacheSource<List<UserPoints>> cacheEntityList(EntityWrapper entity) {
        CacheSource<List<UserPoints>> cache = listCache.get(entity.getEntityId());

        if (cache == null) {
            UserPointsCache pointsCache = new UserPointsCache(
                    entity.getEntityId(),
                    appInstance);
            // Built from the entity cache, a UserPointsCache for the id and EntityToListMapper,
            // which maps each entity to Profile(entity).getPointsList(). Calling cacheEntity here
            // also creates the entity cache if it is missing.
            cache = (CacheSource) new MappedCache<>(
                    cacheEntity(entity),
                    pointsCache,
                    EntityToListMapper.instance);
            listCache.put(entity.getEntityId(), cache);
        }

        return cache;
    }

    public final io.reactivex.Observable<EntityWrapper> observeEntity(EntityWrapper user) {
        return cacheEntity(user).observe();
    }

    public final io.reactivex.Observable<List<UserPoints>> observeEntityList(EntityWrapper user) {
        return cacheEntityList(user).observe();
    }

    /**
     * Provides repositories through AppInstanceCache, using ProfileRepositoryFactory to create one
     * from an AppInstance.
     */
    public static final class Companion extends AppInstanceCache<ProfileRepository> {

        private Companion() {
            super(ProfileRepositoryFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
