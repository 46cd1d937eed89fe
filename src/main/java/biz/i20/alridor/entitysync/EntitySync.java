/*
 * Keeps schedule registrations for entities in step with the ids stored for each user.
 * collectEntities turns a user's stored name-to-id map into entity wrappers. pushEntities
 * unregisters those wrappers, and pushPendingEntities registers them again, each through a
 * registrar made for the given user id. queueEntities wraps incoming profiles, adds qualifying
 * ones to the current user's id store, and re-registers every one that store holds.
 */
package biz.i20.alridor.entitysync;

import biz.i20.alridor.alarm.condition.AnyCondition;
import biz.i20.alridor.alarm.condition.PrefsScheduleController;
import biz.i20.alridor.alarm.condition.ScheduleRegistrar;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class EntitySync {

    /**
     * Shared cache whose factory builds each EntitySync from an app instance with the constructor.
     */
    public static final Cache Companion = new Cache();

    private final AppInstance appInstance;
    /**
     * Registrar bound to the user at construction time; processEntities reuses it only while that
     * user is still the current one.
     */
    private final ScheduleRegistrar entitySink;
    private final int userId;

    public EntitySync(AppInstance appInstance) {
        this.appInstance = appInstance;
        // The unique number from settings is the user id the sink below is bound to at construction.
        userId = appInstance.getSettings().getUniqueNumber();
        entitySink = AnyCondition.Companion.create(ScreenNavigator.INSTANCE.getTopScreen(), appInstance, userId);
    }

    /**
     * Unregisters, without registering again, each entity stored for user i, through a new
     * registrar bound to i rather than the cached sink.
     */
    private final void pushEntities(int i) {
        List<EntityWrapper> entities = collectEntities(i);
        ScheduleRegistrar scheduleRegistrar = AnyCondition.Companion.create(ScreenNavigator.INSTANCE.getTopScreen(), this.appInstance, i);
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            scheduleRegistrar.unregisterEvent((EntityWrapper) it.next());
        }
    }

    /**
     * Builds a wrapper for every stored id, grouped by entity name.
     */
    private final List<EntityWrapper> collectEntities(int i) {
        Map<String, List<Integer>> allIds = new PrefsScheduleController(this.appInstance, i).getAllIds();
        ArrayList arrayList = new ArrayList();
        Iterator it = allIds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String entityName = (String) entry.getKey();
            List<Integer> entityIds = (List) entry.getValue();
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(entityIds, 10));
            for (Number number : entityIds) {
                // The stored entity (with its start date) where there is one, so its alarm is set again.
                EntityWrapper stored = app.access.RealmEntityStore.INSTANCE.findEntity(entityName, number.intValue());
                // With no stored entity, a bare wrapper is made from the id and name alone.
                arrayList2.add(stored != null ? stored : EntityWrapper.Factory.create(number.intValue(), entityName));
            }
            // Flattens the groups, so {a: [1, 2], b: [3]} yields three wrappers in the map's
            // iteration order; an empty map yields an empty list.
            CollectionsKt.addAll(arrayList, arrayList2);
        }
        return arrayList;
    }

    /**
     * Same entities as pushEntities, but each is unregistered and then registered again through
     * writeEntity.
     */
    private final void pushPendingEntities(int i) {
        List<EntityWrapper> entities = collectEntities(i);
        ScheduleRegistrar scheduleRegistrar = AnyCondition.Companion.create(ScreenNavigator.INSTANCE.getTopScreen(), this.appInstance, i);
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            writeEntity(scheduleRegistrar, (EntityWrapper) it.next());
        }
    }

    private final void processEntities(List<EntityWrapper> list) {
        // The instance is cached per app instance and made before the sign-in: the user and the
        // permission are read at each pass, so the user signed in now is the one followed.
        int userId = this.appInstance.getSettings().getUniqueNumber();
        PrefsScheduleController userCache = new PrefsScheduleController(this.appInstance, userId);
        // A new registrar is built only when the current user differs from the one at
        // construction.
        ScheduleRegistrar sink = userId == this.userId ? this.entitySink : AnyCondition.Companion.create(ScreenNavigator.INSTANCE.getTopScreen(), this.appInstance, userId);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            EntityWrapper entityWrapper = (EntityWrapper) it.next();
            // The entity is added to the user's store only when the global function is allowed and
            // the entity links to the current id; e.g. an entity linked to user 7 is added only
            // while 7 is signed in.
            if (PermissionChecker.INSTANCE.canUseGlobalFunction("showPushOnUserSession") && entityWrapper.hasLinkOfTypeWithId("user", userId)) {
                userCache.registerEvent(entityWrapper);
            }
            // Checked separately, so an entity stored on an earlier pass is written again even
            // when the permission is now off.
            if (userCache.containsEvent(entityWrapper)) {
                writeEntity(sink, entityWrapper);
            }
        }
    }

    /**
     * Registers the entity again, dropping any earlier registration first.
     */
    private final void writeEntity(ScheduleRegistrar scheduleRegistrar, EntityWrapper entityWrapper) {
        scheduleRegistrar.unregisterEvent(entityWrapper);
        scheduleRegistrar.registerEvent(entityWrapper);
    }

    /**
     * Order matters: if uid equals pending, the entities the first call drops are registered again
     * by the second.
     */
    public final void syncBoth(int uid, int pending) {
        this.pushEntities(uid);
        this.pushPendingEntities(pending);
    }

    /**
     * Passes 0 as the pending user id, so the second step works on the ids stored under 0.
     */
    public final void syncUser(int uid) {
        this.pushEntities(uid);
        this.pushPendingEntities(0);
    }

    /**
     * Wraps each profile in order; an empty list registers nothing.
     */
    public final void queueEntities(List<? extends Profile> entities) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(new EntityWrapper((Profile) it.next()));
        }
        this.processEntities(arrayList);
    }

    public static final class Cache extends AppInstanceCache<EntitySync> {
        private Cache() {
            super(instance -> new EntitySync(instance));
        }

    }
}
