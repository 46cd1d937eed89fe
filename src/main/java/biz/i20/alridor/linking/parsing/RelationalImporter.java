/*
 * Imports JSON objects of one entity type in two passes. importAll first finds or creates each
 * Profile in the realm by type and id, then fills it through the entity parser. The linking pass
 * then gives choice entities the first relationship from their matching JSON choice, and resolves
 * every relationship of each object that has "relationships" to targets found in the parser
 * registry, then in the realm. When saving is on, pending entities are queued for sync and written
 * with the parsed actions. relate runs only the linking pass.
 */
package biz.i20.alridor.linking.parsing;

import kotlin.TuplesKt;
import kotlin.sequences.SequencesKt;
import app.data.realm.TypedRealmStore;

import biz.i20.alridor.action.json.ActionParser;
import biz.i20.alridor.action.json.EntityParser;
import biz.i20.alridor.action.json.FunctionAccessManager;
import biz.i20.alridor.action.json.JsonExtensionsKt;
import biz.i20.alridor.action.json.RelationHelper;
import biz.i20.alridor.entitysync.EntitySync;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.realm.RealmList;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class RelationalImporter extends RealmHolder {

    private final EntityParser entityParser;
    private final ActionParser actionParser;
    private final AppInstance app;
    /**
     * When false, importAll links entities but neither queues nor writes anything.
     */
    private final boolean saveAfterImport;
    /**
     * Sync queue for the app instance; receives every pending entity before it is written.
     */
    private final EntitySync config;

    public RelationalImporter(
        AppInstance appInstance,
        Realm realm,
        boolean save,
        ActionParser actionParser,
        EntityParser entityParser
    ) {
        super(realm);
        Intrinsics.checkNotNullParameter(appInstance, "appInstance");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(actionParser, "actionParser");
        Intrinsics.checkNotNullParameter(entityParser, "entityParser");
        this.app = appInstance;
        saveAfterImport = save;
        this.actionParser = actionParser;
        this.entityParser = entityParser;
        config = EntitySync.Companion.getFor(appInstance);
    }

    // Default-argument constructor: bits 4, 8 and 16 of mask select the defaults
    public RelationalImporter(
        AppInstance appInstance,
        Realm realm,
        boolean save,
        ActionParser actionParser,
        EntityParser entityParser,
        int mask,
        DefaultConstructorMarker mHandler
    ) {
        // Example: mask 24 keeps the given save flag and creates a new ActionParser A, then,
        // through the private constructor, a new EntityParser built around A; mask 4 alone forces
        // saving and keeps both given parsers.
        this(
            appInstance,
            realm,
            (mask & 4) != 0 ? true : save,
            (mask & 8) != 0 ? new ActionParser(realm) : actionParser,
            entityParser,
            mask
        );
    }

    // Lets a default entity parser share the already resolved action parser
    private RelationalImporter(
        AppInstance appInstance,
        Realm realm,
        boolean save,
        ActionParser actionParser,
        EntityParser entityParser,
        int mask
    ) {
        this(
            appInstance,
            realm,
            save,
            actionParser,
            (mask & 16) != 0 ? new EntityParser(
                appInstance,
                realm,
                actionParser
            ) : entityParser
        );
    }

    private void linkRelationships(Profile entity, JsonObject jsonEntity) {
        // A relationship object gives the target type, the target ids under "identifiers", a
        // "weight" and a "relType".
        String linkedEntityType = biz.i20.alridor.util.JsonExtensionsKt.getTypeOrEmpty(jsonEntity);
        List<Integer> jsonList = JsonExtensionsKt.extractIntList(jsonEntity, "identifiers");
        int weight = RelationHelper.INSTANCE.getInt(jsonEntity, "weight");
        List<Profile> related = resolveRelated(linkedEntityType, jsonList);
        String relType = JsonExtensionsKt.extractString(jsonEntity, "relType");

        // With no resolved targets, whether the id list was empty or no id matched, existing
        // relations of this type and relType are removed instead of added.
        if (!related.isEmpty()) {
            RelationHelper.INSTANCE.addRelations(getRealm(), linkedEntityType, entity, related, relType, weight);
        } else {
            entity.removeRelationsOfType(linkedEntityType, relType);
        }

    }

    private void importEntity(JsonObject jsonEntity, String parentType) {
        final String type;
        // Objects under the "points" type are keyed by their "txn_id" member, which must be
        // present; others use getIdOrZero.
        int id = Intrinsics.areEqual(parentType, "points")
            ? jsonEntity.getAsJsonPrimitive("txn_id").getAsInt()
            : biz.i20.alridor.util.JsonExtensionsKt.getIdOrZero(jsonEntity);
        String typeJson = biz.i20.alridor.util.JsonExtensionsKt.getTypeOrNull(jsonEntity);
        // The object's own type, when present, overrides the type of the batch.
        if (typeJson != null) {
            type = typeJson;
        } else {
            type = parentType;
        }
        Profile entity = entityParser.getEntity(type, id);
        // The entity must already be known to the parser, from createEntity or another parser;
        // otherwise this throws.
        Intrinsics.checkNotNull(entity);
        entity.removeNoteRelationships();
        List<JsonObject> related = JsonExtensionsKt.extractObjectList(jsonEntity, "relationships");

        // Each relationship object is linked separately, so one entity can gain relations of
        // several types.
        for (JsonObject relation : related) {
            linkRelationships(entity, relation);
        }
    }

    private void importChoices(JsonObject entityJson, Profile entity) {
        final RealmList<Profile> choiceEntities = entity.getChoicesList();
        if (!choiceEntities.isEmpty()) {
            List<JsonObject> choicesJson = RelationHelper.INSTANCE.toObjectList(entityJson.getAsJsonArray("choices"));
            // Choices pair with JSON choices by position, so the JSON array needs at least as many
            // items as the entity has choices, or get throws.
            List<Pair<Profile, JsonObject>> nestedRelations = pairWithJson(choiceEntities, choicesJson);

            for (final Pair<Profile, JsonObject> nextPair : nestedRelations) {
                final Profile choice = nextPair.getFirst();
                // Only the first relationship of each choice is linked; a choice with none is left
                // as is.
                final JsonObject json = CollectionsKt.firstOrNull(JsonExtensionsKt.extractObjectList(nextPair.getSecond(), "relationships"));
                if (json != null) {
                    linkRelationships(choice, json);
                }
            }
            List<JsonObject> relationsList = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(
                    choicesJson,
                    10
                )
            );
            Iterator item = choicesJson.iterator();
            while (item.hasNext()) {

                relationsList.add(
                    (JsonObject) CollectionsKt.firstOrNull(JsonExtensionsKt.extractObjectList(((JsonObject) item.next()), "relationships"))
                );
            }
        }
    }


    /**
     * Entities from findEntities come first in the result, and the realm is queried only
     * with the ids in remaining.
     */
    private List<Profile> resolveRelated(String entityType, List<Integer> jsonList) {
        final RelationHelper relHelper = RelationHelper.INSTANCE;
        List<Profile> related = relHelper.findEntities(getRealm(), entityParser.getRegistry(), entityType, jsonList);
        // Positions of found entities are compared with the requested ids, so getPosition serves
        // as each entity's id here.
        List<Integer> realmRelated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(related, 10));
        for (Profile item : related) {
            realmRelated.add(item.getPosition());
        }
        // Example: ids [1, 2, 3] with entities at positions 1 and 3 found leave [2], so only id 2
        // is queried in the realm; minus drops every occurrence of a found id.
        List<Integer> remaining = CollectionsKt.minus(jsonList, realmRelated);
        return CollectionsKt.plus(related, TypedRealmStore.Queries.findAllByTypeAndIds(getRealm(), entityType, remaining));
    }

    /**
     * Result length follows entityList; jsonList is read at the same index.
     */
    private List<Pair<Profile, JsonObject>> pairWithJson(List<? extends Profile> entityList, List<JsonObject> jsonList) {
        ArrayList<Pair<Profile, JsonObject>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entityList, 10));
        int i = 0;
        for (Object element : entityList) {
            int index = i + 1;
            // Throws once the counter has wrapped past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair<Profile, JsonObject> pair = TuplesKt.to(
                ((Profile) element),
                jsonList.get(i)
            );
            pairs.add(pair);
            i = index;
        }
        return pairs;
    }

    private Profile createEntity(String parentType, JsonObject entityJson) {
        final String entityType;
        int id;
        String type = biz.i20.alridor.util.JsonExtensionsKt.getTypeOrNull(entityJson);
        if (type != null) {
            entityType = type;
        } else {
            entityType = parentType;
        }
        // Same id rule as importEntity: "points" objects use "txn_id", and a missing one throws
        // here.
        if (Intrinsics.areEqual(parentType, "points")) {
            JsonPrimitive json = entityJson.getAsJsonPrimitive("txn_id");
            Intrinsics.checkNotNullExpressionValue(json, "entityJson.getAsJsonPrimitive(\"txn_id\")");
            id = json.getAsInt();
        } else {
            id = biz.i20.alridor.util.JsonExtensionsKt.getIdOrZero(entityJson);
        }
        // Finds the realm entity by type and id or creates it, then the parser fills it from the
        // JSON; the filled entity is what importAll returns.
        Profile entity = RelationHelper.INSTANCE.findOrCreateEntity(getRealm(), entityType, id);

        return entityParser.fillEntity(entity, entityType, id, entityJson);
    }

    /**
     * Queues pending entities for sync, then writes them and the parsed actions; Realm needs an
     * open write transaction for these calls.
     */
    private void persistChanges() {
        final List<Profile> entities = entityParser.getRegistry().getPending();
        config.queueEntities(entities);
        getRealm().copyToRealmOrUpdate(entities);
        getRealm().copyToRealmOrUpdate(actionParser.getActions());
    }

    /** The linking of importAll (choices, then relationships) alone, for entities that another parser has created. */
    public final void relate(List<JsonObject> entities, String type) {
        for (JsonObject jsonEntity : entities) {
            // Unlike importAll, choices are handled only when the object has a "choices" member,
            // with the entity looked up by type and getIdOrZero; nothing is persisted here.
            if (jsonEntity.has("choices")) importChoices(jsonEntity, entityParser.getEntity(type, biz.i20.alridor.util.JsonExtensionsKt.getIdOrZero(jsonEntity)));
            if (HasRelationshipFilter.instance.hasRelationships(jsonEntity)) importEntity(jsonEntity, type);
        }
    }

    public final List<Profile> importAll(List<JsonObject> entities, String type) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        Intrinsics.checkNotNullParameter(type, "type");
        // Function access is updated for the whole batch before any entity is created.
        new FunctionAccessManager().updateFunctionAccess(entities, type);
        // createdModels stays index-aligned with entities, which the choice loop below relies on.
        List<Profile> createdModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        //Create
        for (JsonObject jsonEntity : entities) {
            Profile created = createEntity(type, jsonEntity);
            createdModels.add(created);
        }
        //Relate
        for (int i = 0; i < entities.size(); i++) {
            importChoices(entities.get(i), createdModels.get(i));
        }
        // Lazy filter: only objects with a "relationships" member go through importEntity.
        final Iterator related = SequencesKt.filter(CollectionsKt.asSequence(entities), HasRelationshipFilter.instance).iterator();
        while (related.hasNext()) {
            JsonObject currentJson = (JsonObject) related.next();
            importEntity(currentJson, type);
        }
        if (saveAfterImport) persistChanges();

        return createdModels;
    }


}
