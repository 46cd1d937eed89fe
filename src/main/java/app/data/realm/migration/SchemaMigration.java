/*
 * Upgrades the stored Realm schema step by step, from the version on disk to the configured one.
 * migrate turns the version gap into a list of target versions and, for each, calls one private
 * step that adds, removes, relinks or retypes columns through the dynamic schema; the version 10
 * step also processes stored objects. Most steps fetch classes through getOrCreateSchema, so a
 * class missing from the file is created empty instead of yielding null. Steps run in ascending
 * order and later ones build on earlier ones: IntObject and AccessModel from version 11 are reused
 * by versions 13, 17, 22 and 28, and fDate from version 2 is reconsidered in 22 and 23.
 */
package app.data.realm.migration;

import app.access.FilterDefaults;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmFieldType;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Realm hands migrate a DynamicRealm, so every class and column is reached by its string name
 * instead of through model classes; the name constants at the end must match the stored schema
 * exactly.
 */
public final class SchemaMigration implements RealmMigration {

    /**
     * These classes are looked up with schema.get and skipped when absent, unlike the
     * getOrCreateSchema path. Four of the strings repeat DC_* constants below, so a rename must
     * change both places.
     */
    private static final List<String> DC_MODEL_NAMES = CollectionsKt.listOf("DCActionModel", "DCEntityModel",
            "DCFilterModel", "DCScreenComponentModel", "DCSortModel", "DCViewComponentModel");

    /**
     * Applies the schema changes of every version after {@code oldVersion} up to {@code newVersion}, in order.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        timber.log.Timber.d("Need migration from " + oldVersion + " to " + newVersion);
        // Equal versions need no steps; the loop below would produce an empty list anyway.
        if (oldVersion == newVersion) {
            return;
        }

        RealmSchema schema = realm.getSchema();

        // Collects each target version above oldVersion up to newVersion; for example, oldVersion
        // 29 and newVersion 32 give [30, 31, 32], which run removeFTime, removeViewComponents and
        // removeActionInverseEntity in that order. The int cast holds because the handled versions
        // stop at 32.
        List<Integer> versions = new ArrayList<>();
        for (long next = oldVersion + 1; next <= newVersion; next++) {
            versions.add((int) next);
        }

        // Each step is chosen by exact match, so a version with no branch, such as 1, passes
        // through with no schema change.
        for (int version : versions) {
            timber.log.Timber.d("Migrating to from " + (version - 1) + " to " + version);

            if (version == 2) {
                addParamDates(schema);
            }

            if (version == 3) {
                removeInverseFields(schema);
            }

            if (version == 4) {
                addDbEventFields(schema);
            }

            if (version == 5) {
                addDbEventNameDates(schema);
            }

            if (version == 6) {
                linkFilterViewmodes(schema);
            }

            if (version == 7) {
                linkParticipants(schema);
            }

            if (version == 8) {
                linkChoices(schema);
            }

            if (version == 9) {
                linkAdditionalSpeakerInfo(schema);
            }

            if (version == 10) {
                // The one step that works on stored objects and not just the schema, so it takes
                // the whole DynamicRealm.
                migrateDbEvents(realm);
            }

            if (version == 11) {
                addAccessModelFields(schema);
            }

            if (version == 12) {
                addUserEducation(schema);
            }

            if (version == 13) {
                addRolesLink(schema);
            }

            if (version == 14) {
                addProgramId(schema);
            }

            if (version == 15) {
                makeProgramIdRequired(schema);
            }

            if (version == 16) {
                linkDates(schema);
            }

            if (version == 17) {
                addPostsAndUsers(schema);
            }

            if (version == 18) {
                addPhoneAndOpeningHours(schema);
            }

            if (version == 19) {
                linkAssets(schema);
            }

            if (version == 20) {
                addOnlyIdField(schema);
            }

            if (version == 21) {
                removeTypeAndAddPosts(schema);
            }

            if (version == 22) {
                addParamDateAndOperation(schema);
            }

            if (version == 23) {
                convertFDateToDate(schema);
            }

            if (version == 24) {
                addWeightField(schema);
            }

            if (version == 25) {
                makeOnlyIdRequired(schema);
            }

            if (version == 26) {
                linkPriceBlock(schema);
            }

            if (version == 27) {
                linkSocialLinks(schema);
            }

            if (version == 28) {
                linkGroups(schema);
            }

            if (version == 29) {
                removeObsoleteFields(schema);
            }

            if (version == 30) {
                removeFTime(schema);
            }

            if (version == 31) {
                removeViewComponents(schema);
            }

            if (version == 32) {
                removeActionInverseEntity(schema);
            }
        }
    }

    /**
     * Version 32: the hasField guard makes this a no-op when DCActionModel lacks inverseEntity,
     * for instance when getOrCreateSchema had to create the class empty.
     */
    private void removeActionInverseEntity(RealmSchema schema) {
        RealmObjectSchema dcActionModel = getOrCreateSchema(schema, DC_ACTION_MODEL);

        if (dcActionModel.hasField(F_INVERSE_ENTITY)) {
            dcActionModel.removeField(F_INVERSE_ENTITY);
        }
    }

    /**
     * Version 31: drops viewComponents from DCViewComponentModel only; version 29 removed the same
     * column name from DCFilterModel.
     */
    private void removeViewComponents(RealmSchema schema) {
        RealmObjectSchema dcViewComponentModel = getOrCreateSchema(schema, DC_VIEW_COMPONENT_MODEL);

        if (dcViewComponentModel.hasField("viewComponents")) {
            dcViewComponentModel.removeField("viewComponents");
        }
    }

    /**
     * Version 30: guarded because version 29 already removes fTime from DCParamModel, so an
     * upgrade that runs both finds no field here and does nothing.
     */
    private void removeFTime(RealmSchema schema) {
        RealmObjectSchema dcParamModel = getOrCreateSchema(schema, DC_PARAM_MODEL);

        if (dcParamModel.hasField(F_F_TIME)) {
            dcParamModel.removeField(F_F_TIME);
        }
    }

    /**
     * Version 3: removeField returns the same RealmObjectSchema, so the six removals chain on
     * DCParamModel with no hasField checks.
     */
    private void removeInverseFields(RealmSchema schema) {
        getOrCreateSchema(schema, DC_PARAM_MODEL)
                .removeField(F_INVERSE_ACTION)
                .removeField(F_VIEW_COMPONENT)
                .removeField(F_SCREEN_COMPONENT)
                .removeField(F_INVERSE_SORT)
                .removeField(F_INVERSE_FILTER)
                .removeField(F_INVERSE_ENTITY);
    }

    /**
     * Version 29 clears columns from seven classes, including ones added by earlier steps: onlyId
     * from version 20 (made required in 25), socialLinks from 27 and phone_numbers from 18.
     */
    private void removeObsoleteFields(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ACTION_MODEL)
                .removeField(F_FILTERS);

        getOrCreateSchema(schema, DC_VIEW_COMPONENT_MODEL)
                .removeField(F_SCREEN_COMPONENT_OBJECT)
                .removeField(F_REGIONS);

        getOrCreateSchema(schema, DC_FILTER_MODEL)
                .removeField(F_FILTER)
                .removeField(F_VIEW_COMPONENTS);

        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .removeField(F_ONLY_ID)
                .removeField(F_SOCIAL_LINKS)
                .removeField(F_PHONE_NUMBERS);

        getOrCreateSchema(schema, DC_REGION_MODEL)
                .removeField(F_SCREEN_COMPONENT)
                .removeField("template");

        getOrCreateSchema(schema, DC_PARAM_MODEL)
                .removeField(F_F_TIME)
                .removeField(F_F_DATE);

        getOrCreateSchema(schema, DC_TEMPLATE_MODEL)
                .removeField(F_REGION);
    }

    /**
     * Version 28: both lookups resolve to the same IntObject class, so AccessModel and
     * DCEntityModel each gain a groups list with IntObject elements.
     */
    private void linkGroups(RealmSchema schema) {
        RealmObjectSchema accessGroups = getOrCreateSchema(schema, INT_OBJECT);
        getOrCreateSchema(schema, ACCESS_MODEL)
                .addRealmListField(F_GROUPS, accessGroups);

        RealmObjectSchema entityGroups = getOrCreateSchema(schema, INT_OBJECT);
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField(F_GROUPS, entityGroups);
    }

    /**
     * Version 27: as with assets, dates, priceBlock and the other entity links, the element class
     * of the list is DCEntityModel itself.
     */
    private void linkSocialLinks(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField(F_SOCIAL_LINKS, getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    private void linkPriceBlock(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField(F_PRICE_BLOCK, getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    /**
     * Version 25: only acts when onlyId is still optional; a column added as primitive boolean in
     * version 20 is already non-null, so this branch then does nothing.
     */
    private void makeOnlyIdRequired(RealmSchema schema) {
        RealmObjectSchema dcEntityModel = getOrCreateSchema(schema, DC_ENTITY_MODEL);

        if (!dcEntityModel.isRequired(F_ONLY_ID)) {
            dcEntityModel.setRequired(F_ONLY_ID, true);
        }
    }

    /**
     * Version 24: a primitive int column, so existing DCRelationshipModel rows read 0 rather than
     * null.
     */
    private void addWeightField(RealmSchema schema) {
        getOrCreateSchema(schema, DC_RELATIONSHIP_MODEL)
                .addField(F_WEIGHT, int.class);
    }

    /**
     * Version 23: RealmObjectSchema offers no in-place type change, so a temporary Date column
     * fDate_tmp is added, the old fDate removed, the temporary one renamed into its place and
     * marked required. Trace: an fDate created as Date in version 2 reaches here as DATE and is
     * left as it is; one created as String in version 22 is replaced.
     */
    private void convertFDateToDate(RealmSchema schema) {
        RealmObjectSchema dcParamModel = getOrCreateSchema(schema, DC_PARAM_MODEL);
        if (dcParamModel.getFieldType(F_F_DATE) != RealmFieldType.DATE) {
            dcParamModel.addField(F_F_DATE + "_tmp", Date.class)
                    .removeField(F_F_DATE)
                    .renameField(F_F_DATE + "_tmp", F_F_DATE)
                    .setRequired(F_F_DATE, true);
        }
    }

    /**
     * Version 22: adds fDate as String only when absent, which version 23 then converts;
     * F_OPERATION names the same operation column AccessModel received in version 11, where it was
     * created optional.
     */
    private void addParamDateAndOperation(RealmSchema schema) {
        RealmObjectSchema dcParamModel = getOrCreateSchema(schema, DC_PARAM_MODEL);
        if (!dcParamModel.hasField(F_F_DATE)) {
            dcParamModel.addField(F_F_DATE, String.class);
        }

        RealmObjectSchema accessModel = getOrCreateSchema(schema, ACCESS_MODEL);
        if (!accessModel.isRequired(F_OPERATION)) {
            accessModel.setRequired(F_OPERATION, true);
        }
    }

    /**
     * Version 21: makes type non-null on each DC_MODEL_NAMES class present, then adds posts only
     * if missing, since version 17 normally created it already.
     */
    private void removeTypeAndAddPosts(RealmSchema schema) {
        for (String name : DC_MODEL_NAMES) {
            RealmObjectSchema dcModel = schema.get(name);
            if (dcModel == null) {
                continue;
            }

            if (dcModel.isNullable(F_TYPE)) {
                dcModel.setRequired(F_TYPE, true);
            }
        }

        RealmObjectSchema dcEntityModel = getOrCreateSchema(schema, DC_ENTITY_MODEL);

        if (!dcEntityModel.hasField(F_POSTS)) {
            dcEntityModel.addRealmListField(F_POSTS, dcEntityModel);
        }
    }

    /**
     * Version 20: primitive boolean, so existing entity rows get a non-null value.
     */
    private void addOnlyIdField(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addField(F_ONLY_ID, boolean.class);
    }

    /**
     * Version 2: both columns start as Date; fDate is later revisited in versions 22 and 23, and
     * fTime is removed in 29 and 30.
     */
    private void addParamDates(RealmSchema schema) {
        RealmObjectSchema dcParamModel = getOrCreateSchema(schema, DC_PARAM_MODEL);

        dcParamModel.addField(F_F_DATE, Date.class)
                .addField(F_F_TIME, Date.class);
    }

    private void linkAssets(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField(F_ASSETS, getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    /**
     * Version 18: two more self-referencing DCEntityModel lists; getOrCreateSchema returns the
     * same class schema on each call.
     */
    private void addPhoneAndOpeningHours(RealmSchema schema) {
        RealmObjectSchema dcEntityModel = getOrCreateSchema(schema, DC_ENTITY_MODEL);
        dcEntityModel.addRealmListField(F_PHONE_NUMBERS, getOrCreateSchema(schema, DC_ENTITY_MODEL));

        dcEntityModel.addRealmListField(F_OPENING_HOURS, getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    /**
     * Version 17: posts links DCEntityModel to itself, and AccessModel gains a users list of
     * IntObject; both element classes normally exist from version 11.
     */
    private void addPostsAndUsers(RealmSchema schema) {
        RealmObjectSchema intObject = getOrCreateSchema(schema, INT_OBJECT);

        RealmObjectSchema dcEntityModel = getOrCreateSchema(schema, DC_ENTITY_MODEL);
        dcEntityModel.addRealmListField(F_POSTS, dcEntityModel);

        getOrCreateSchema(schema, ACCESS_MODEL)
                .addRealmListField(F_USERS, intObject);
    }

    private void linkDates(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField(F_DATES, getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    private void makeProgramIdRequired(RealmSchema schema) {
        RealmObjectSchema entityModel = getOrCreateSchema(schema, DC_ENTITY_MODEL);

        if (entityModel.isRequired(F_PROGRAM_ID)) {
            entityModel.setNullable(F_PROGRAM_ID, true);
        }
    }

    /**
     * Version 14: primitive int programId, so existing entity rows read 0.
     */
    private void addProgramId(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addField(F_PROGRAM_ID, int.class);
    }

    /**
     * Version 13: the entity's roles list reuses the column name AccessModel uses for its own
     * roles; DCRelationshipModel also gains a required String type.
     */
    private void addRolesLink(RealmSchema schema) {
        RealmObjectSchema intObject = getOrCreateSchema(schema, INT_OBJECT);
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField(F_ROLES, intObject);

        getOrCreateSchema(schema, DC_RELATIONSHIP_MODEL)
                .addField(F_TYPE, String.class, FieldAttribute.REQUIRED);
    }

    private void addUserEducation(RealmSchema schema) {
        RealmObjectSchema entityModel = getOrCreateSchema(schema, DC_ENTITY_MODEL);
        entityModel.addRealmListField("userEducation", entityModel);
    }

    private void linkAdditionalSpeakerInfo(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField("additionalSpeakerInfo", getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    private void linkChoices(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField("choices", getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    private void linkParticipants(RealmSchema schema) {
        getOrCreateSchema(schema, DC_ENTITY_MODEL)
                .addRealmListField("participants", getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    /**
     * Version 6: the list lives on DCViewComponentModel, but its elements are DCEntityModel
     * objects.
     */
    private void linkFilterViewmodes(RealmSchema schema) {
        getOrCreateSchema(schema, DC_VIEW_COMPONENT_MODEL)
                .addRealmListField("filterViewmodes", getOrCreateSchema(schema, DC_ENTITY_MODEL));
    }

    /**
     * Returns the named class, creating it when the stored schema lacks it, so callers never
     * receive null; a class created here has no columns yet, so later hasField checks on it read
     * false.
     */
    private RealmObjectSchema getOrCreateSchema(RealmSchema schema, String schemaName) {
        RealmObjectSchema dcSchema;
        if ((dcSchema = schema.get(schemaName)) == null) {
            dcSchema = schema.create(schemaName);
        }

        return dcSchema;
    }

    /**
     * Version 10: each stored DbEvent is passed to the action from
     * FilterDefaults.RealmConfigDefaults before the class is dropped; the order matters because
     * removing the class from the schema also discards its objects.
     */
    private void migrateDbEvents(DynamicRealm realm) {
        Iterable<DynamicRealmObject> all = realm.where("DbEvent").findAll();

        for (DynamicRealmObject dynamicDbEvent : all) {
            FilterDefaults.RealmConfigDefaults.INSTANCE.getAction().invoke(dynamicDbEvent);
        }

        realm.getSchema().remove("DbEvent");
    }

    /**
     * Version 11: IntObject wraps one required int so that int lists can be stored as lists of
     * objects; AccessModel is keyed by generatedId, keeps id as a plain int, and holds an optional
     * operation plus roles of IntObject.
     */
    private void addAccessModelFields(RealmSchema schema) {
        RealmObjectSchema intObject = schema.create(INT_OBJECT);
        intObject.addField(INT_OBJECT_VALUE, int.class, FieldAttribute.REQUIRED);

        RealmObjectSchema accessModel = schema.create(ACCESS_MODEL);

        accessModel
                .addField(ACCESS_MODEL_GENERATED_ID, int.class, FieldAttribute.PRIMARY_KEY)
                .addField(ACCESS_MODEL_ID, int.class)
                .addField(ACCESS_MODEL_OPERATION, String.class)
                .addRealmListField(ACCESS_MODEL_ROLES, intObject);

        // Only the DC_MODEL_NAMES classes already stored are edited here; absent ones are skipped,
        // not created.
        List<RealmObjectSchema> dcModels = new ArrayList<>();
        for (String name : DC_MODEL_NAMES) {
            RealmObjectSchema dcModel = schema.get(name);
            if (dcModel != null) {
                dcModels.add(dcModel);
            }
        }

        // Each class loses viewComponent, gains an access list of AccessModel, and has type made
        // non-null unless it already is.
        for (RealmObjectSchema dcModel : dcModels) {
            dcModel.removeField(F_VIEW_COMPONENT);

            dcModel.addRealmListField(F_ACCESS, accessModel);

            if (dcModel.isRequired(F_TYPE)) {
                continue;
            }

            dcModel.setRequired(F_TYPE, true);
        }

        // Joins the six DC_MODEL_NAMES with four more class names into one list of ten; revision
        // is removed from each of those classes that exists.
        List<String> list = CollectionsKt.flatten(CollectionsKt.listOf(DC_MODEL_NAMES, CollectionsKt.listOf(DC_PARAM_MODEL, DC_REGION_MODEL,
                DC_RELATIONSHIP_MODEL, DC_TEMPLATE_MODEL)));

        List<RealmObjectSchema> revisionModels = new ArrayList<>();
        for (String name : list) {
            RealmObjectSchema model = schema.get(name);
            if (model != null) {
                revisionModels.add(model);
            }
        }

        for (RealmObjectSchema model : revisionModels) {
            model.removeField(F_REVISION);
        }

        // fString, fDate and fTime each become required unless already so; fDate and fTime are the
        // Date columns from version 2.
        RealmObjectSchema dcParamModel = getOrCreateSchema(schema, DC_PARAM_MODEL);

        for (String column : CollectionsKt.listOf(F_F_STRING, F_F_DATE, F_F_TIME)) {
            if (dcParamModel.isRequired(column)) {
                continue;
            }

            dcParamModel.setRequired(column, true);
        }
    }

    /**
     * Version 4: creates DbEvent keyed by an int id, with three required Strings, optional date
     * and place, and a boolean flag.
     */
    private void addDbEventFields(RealmSchema schema) {
        RealmObjectSchema dbEvent = schema.create(DB_EVENT);

        dbEvent
                .addField(DB_EVENT_ID, int.class, FieldAttribute.PRIMARY_KEY)
                .addField(DB_EVENT_DESCRIPTION, String.class, FieldAttribute.REQUIRED)
                .addField(DB_EVENT_API_URL, String.class, FieldAttribute.REQUIRED)
                .addField(DB_EVENT_API_KEY, String.class, FieldAttribute.REQUIRED)
                .addField("date", Date.class)
                .addField("place", String.class)
                .addField(DB_EVENT_IS_LAST_LAUNCHED, boolean.class);
    }

    /**
     * Version 5: replaces the Date column date with long dateStart and dateEnd, adds a required
     * name, and makes description optional again.
     */
    private void addDbEventNameDates(RealmSchema schema) {
        RealmObjectSchema dbEvent = getOrCreateSchema(schema, DB_EVENT);
        dbEvent.addField(DB_EVENT_NAME, String.class, FieldAttribute.REQUIRED)
                .addField(DB_EVENT_DATE_START, long.class)
                .addField(DB_EVENT_DATE_END, long.class)
                .removeField("date")
                .setRequired(DB_EVENT_DESCRIPTION, false);
    }

    // Names of models and their fields

    // IntObject
    private static final String INT_OBJECT = "IntObject";
    /**
     * IntObject's single required int column; IntObject serves as the element class of the roles,
     * users and groups lists.
     */
    private static final String INT_OBJECT_VALUE = "value";

    // AccessModel
    private static final String ACCESS_MODEL = "AccessModel";
    /**
     * generatedId is the primary key; id is an ordinary int column with no uniqueness enforced.
     */
    private static final String ACCESS_MODEL_GENERATED_ID = "generatedId";
    private static final String ACCESS_MODEL_ID = "id";
    private static final String ACCESS_MODEL_OPERATION = "operation";
    private static final String ACCESS_MODEL_ROLES = "roles";

    // DbEvent
    private static final String DB_EVENT = "DbEvent";
    private static final String DB_EVENT_ID = "id";
    private static final String DB_EVENT_DESCRIPTION = "description";
    private static final String DB_EVENT_API_URL = "apiUrl";
    private static final String DB_EVENT_API_KEY = "apiKey";
    private static final String DB_EVENT_IS_LAST_LAUNCHED = "isLastLaunched";

    /**
     * Added by the version 5 step, which also drops the earlier date column.
     */
    private static final String DB_EVENT_NAME = "name";
    private static final String DB_EVENT_DATE_START = "dateStart";
    private static final String DB_EVENT_DATE_END = "dateEnd";

    /**
     * DCParamModel, DCRegionModel, DCRelationshipModel and DCTemplateModel are not in
     * DC_MODEL_NAMES, so steps iterating that list never touch them.
     */
    private static final String DC_ACTION_MODEL = "DCActionModel";
    private static final String DC_ENTITY_MODEL = "DCEntityModel";
    private static final String DC_FILTER_MODEL = "DCFilterModel";
    private static final String DC_PARAM_MODEL = "DCParamModel";
    private static final String DC_RELATIONSHIP_MODEL = "DCRelationshipModel";
    private static final String DC_REGION_MODEL = "DCRegionModel";
    private static final String DC_TEMPLATE_MODEL = "DCTemplateModel";
    private static final String DC_VIEW_COMPONENT_MODEL = "DCViewComponentModel";

    // Common fields
    private static final String F_ACCESS = "access";
    /**
     * Same string as ACCESS_MODEL_OPERATION, so the version 22 step targets the column created in
     * version 11.
     */
    private static final String F_OPERATION = ACCESS_MODEL_OPERATION;
    private static final String F_ONLY_ID = "onlyId";
    private static final String F_REGIONS = "regions";
    private static final String F_REGION = "region";
    private static final String F_POSTS = "posts";
    private static final String F_USERS = "users";
    private static final String F_PHONE_NUMBERS = "phone_numbers";
    private static final String F_OPENING_HOURS = "opening_hours";
    private static final String F_ASSETS = "assets";
    private static final String F_F_STRING = "fString";
    /**
     * The version 23 step derives its temporary column name fDate_tmp from this value.
     */
    private static final String F_F_DATE = "fDate";
    private static final String F_F_TIME = "fTime";
    private static final String F_TYPE = "type";
    private static final String F_FILTER = "filter";
    /**
     * Same string as the literal removed from DCViewComponentModel in version 31.
     */
    private static final String F_VIEW_COMPONENTS = "viewComponents";
    /**
     * Same string as ACCESS_MODEL_ROLES; used for the DCEntityModel list added in version 13.
     */
    private static final String F_ROLES = ACCESS_MODEL_ROLES;
    private static final String F_PROGRAM_ID = "programId";
    private static final String F_DATES = "dates";
    private static final String F_FILTERS = "filters";
    private static final String F_SCREEN_COMPONENT_OBJECT = "screenComponentObject";
    private static final String F_SCREEN_COMPONENT = "screenComponent";
    private static final String F_REVISION = "revision";
    private static final String F_INVERSE_ACTION = "inverseAction";
    private static final String F_VIEW_COMPONENT = "viewComponent";
    private static final String F_INVERSE_SORT = "inverseSort";
    private static final String F_INVERSE_FILTER = "inverseFilter";
    private static final String F_INVERSE_ENTITY = "inverseEntity";
    private static final String F_WEIGHT = "weight";
    private static final String F_PRICE_BLOCK = "priceBlock";
    private static final String F_SOCIAL_LINKS = "socialLinks";
    private static final String F_GROUPS = "groups";
}
