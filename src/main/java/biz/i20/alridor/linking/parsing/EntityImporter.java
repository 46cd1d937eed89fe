/*
 * Parses a list of JSON objects of one entity type into Profile objects and stores them in Realm.
 * importEntities first updates function access for the whole list, then parses each object.
 * Finally persist queues the parser registry's pending entities for sync and writes them, along
 * with the parsed actions, to the realm given at construction.
 */
package biz.i20.alridor.linking.parsing;

import biz.i20.alridor.action.json.ActionParser;
import biz.i20.alridor.action.json.EntityParser;
import biz.i20.alridor.action.json.FunctionAccessManager;
import biz.i20.alridor.entitysync.EntitySync;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EntityImporter extends RealmHolder {

    private final EntityParser entityParser;
    private final ActionParser actionParser;
    private final EntitySync config;

    public EntityImporter(AppInstance appInstance, Realm realm) {
        super(realm);
        Intrinsics.checkNotNullParameter(appInstance, "appInstance");
        Intrinsics.checkNotNullParameter(realm, "realm");

        actionParser = new ActionParser(realm);
        entityParser = new EntityParser(appInstance, realm, actionParser);
        config = EntitySync.Companion.getFor(appInstance);
    }

    /**
     * Realm's copyToRealmOrUpdate needs an open write transaction, so importEntities must run
     * inside one.
     */
    private void persist(Realm realm) {
        final List<Profile> entities = entityParser.getRegistry().getPending();
        config.queueEntities(entities);
        realm.copyToRealmOrUpdate(entities);
        realm.copyToRealmOrUpdate(actionParser.getActions());
    }

    public final List<Profile> importEntities(List<JsonObject> entities, String entityType) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        new FunctionAccessManager().updateFunctionAccess(entities, entityType);
        List<Profile> resultList = new ArrayList<>();
        for (JsonObject jsonEntity : entities) {
            Profile entity = entityParser.parseEntity(entityType, jsonEntity);
            // Objects the parser cannot turn into an entity are skipped, so the returned list can
            // be shorter than the input; what is saved is the registry's pending list, not this
            // one.
            if(entity != null) {
                resultList.add(entity);
            }
        }
        persist(getRealm());
        return resultList;
    }
}
