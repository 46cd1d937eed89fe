/*
 * Realm-persisted profile entity that links to other profiles through many typed lists, a parent,
 * a location entry, parameter rows and relationship rows. Shared key/value property access, saving
 * and removal go to BaseModel.DefaultImpls, while the list setters replace a list's contents by
 * clearing it and adding the new items. Deletion follows a fixed order: the location entry, each
 * child profile recursively, the params, the relationships, and the profile itself last. Equality
 * compares the primary key first and falls back to position and title, and the static factory
 * creates instances through RealmModelInterface.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_ProfileRealmProxyInterface;

import app.access.RealmEntityStore;
import biz.i20.data.database.model.filter.IntValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public class Profile extends RealmObject implements BaseModel, biz_i20_data_database_model_ProfileRealmProxyInterface {
    /**
     * Shared factory instance; its create method builds Profiles through
     * RealmModelInterface.Companion.create.
     */
    public static final ProfileFactory factory = new ProfileFactory(null);
    private RealmList<DCParamModel> params;
    private RealmList<RealmRecord> access;
    /**
     * Primary key, returned by getId and written by setRankValue; equals treats 0 as having no
     * key.
     */
    @PrimaryKey private int generatedId;
    private String type;
    /**
     * Read by getPosition and written by setPosition; equals compares it together with the title
     * when the keys do not match.
     */
    private int id;
    /**
     * Nullable; getProgramId and getCategoryIdValue both read it, and setProgramId and
     * setCategoryIdValue both write it, so the two pairs share one value.
     */
    private Integer programId;
    private RealmList<Profile> children;
    /**
     * Exposed as getLocationObject and setLocationObject; deleteFromRealm calls this entry's own
     * deleteFromRealm before removing the profile.
     */
    private RealmEntry action;
    /**
     * addChild does not set this link on the child; setParentProfile has to be called separately.
     */
    private Profile parent;
    private RealmList<Profile> participants;
    private RealmList<Profile> choices;
    private RealmList<Profile> additionalSpeakerInfo;
    private RealmList<Profile> userEducation;
    private RealmList<Profile> opening_hours;
    private RealmList<Profile> priceBlock;
    private RealmList<Profile> posts;
    private RealmList<Profile> dates;
    /**
     * Roles and groups keep each integer in its own IntValue object, built by setRoles and
     * setGroups.
     */
    private RealmList<IntValue> roles;
    private RealmList<IntValue> groups;
    private RealmList<Profile> assets;
    /**
     * Relationship rows owned by this profile: deleteFromRealm passes each one to its own
     * deleteFromRealm, while removeRelationship and the filter-based remove methods only drop them
     * from the list.
     */
    private RealmList<RelationshipModel> relationships;

    /**
     * Every list field starts as a fresh unmanaged RealmList, so a new Profile never has null
     * collections. The type starts empty and the id (position) starts at -1.
     */
    public Profile() {
        // Managed proxies get their Realm context before the list setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$params(new RealmList<>());
        realmSet$access(new RealmList<>());
        realmSet$type("");
        // An id of -1 marks a profile not stored on the server. It is nonzero, so equals still
        // falls back to the id and type comparison for it.
        realmSet$id(-1);
        realmSet$children(new RealmList<>());
        realmSet$participants(new RealmList<>());
        realmSet$choices(new RealmList<>());
        realmSet$additionalSpeakerInfo(new RealmList<>());
        realmSet$userEducation(new RealmList<>());
        realmSet$opening_hours(new RealmList<>());
        realmSet$priceBlock(new RealmList<>());
        realmSet$posts(new RealmList<>());
        realmSet$dates(new RealmList<>());
        realmSet$roles(new RealmList<>());
        realmSet$groups(new RealmList<>());
        realmSet$assets(new RealmList<>());
        realmSet$relationships(new RealmList<>());
    }

    @Override
    public void saveProperties(Realm realm, Pair<String, ? extends Object>... params) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(params, "params");
        BaseModel.DefaultImpls.saveProperties(this, realm, params);
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it change this profile.
     */
    public final RealmList<Profile> getChildrenList() {
        return realmGet$children();
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so a null title matches only a null label.
     */
    public final boolean hasTitle(String title) {
        return Intrinsics.areEqual(title, getLabel());
    }

    @Override
    public RealmList realmGet$opening_hours() {
        return this.opening_hours;
    }

    public final RealmList<Profile> getChoicesList() {
        return realmGet$choices();
    }

    /**
     * Reads the opening_hours list, the same list that setSchedule replaces.
     */
    public final RealmList<Profile> getScheduleList() {
        return realmGet$opening_hours();
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getString(this, key);
    }

    public final RealmList<RelationshipModel> getRelationshipsList() {
        return realmGet$relationships();
    }

    public final RealmList<IntValue> getGroupsList() {
        return realmGet$groups();
    }

    public int getIntValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getIntValue(this, key);
    }

    public final RealmList<Profile> getDatesList() {
        return realmGet$dates();
    }

    public final Profile getParentProfile() {
        return realmGet$parent();
    }

    public final RealmList<Profile> getParticipantsList() {
        return realmGet$participants();
    }

    public final RealmList<Profile> getPostsList() {
        return realmGet$posts();
    }

    @Override
    public RealmList realmGet$assets() {
        return this.assets;
    }

    public final RealmList<Profile> getPricesList() {
        return realmGet$priceBlock();
    }

    @Override
    public RealmList realmGet$userEducation() {
        return this.userEducation;
    }

    public final Integer getProgramId() {
        return realmGet$programId();
    }

    public final void setProgramId(Integer programId) {
        realmSet$programId(programId);
    }

    /**
     * Reads the same programId field as getProgramId.
     */
    public final Integer getCategoryIdValue() {
        return realmGet$programId();
    }

    public final RealmList<IntValue> getRolesList() {
        return realmGet$roles();
    }

    /**
     * Only the location, the children, the params and the relationships are deleted; profiles in
     * participants, choices, posts, dates and the other lists lose their link to this row but stay
     * in the store.
     */
    @Override
    public void deleteFromRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // The location entry goes first, while this profile can still be read.
        RealmEntry location = realmGet$action();
        if (location != null) {
            location.deleteFromRealm(realm);
        }
        // Iterates over a copy, because Realm drops deleted objects from any RealmList holding
        // them, and walking the live list while it shrinks would skip entries; each child then
        // repeats this whole sequence for its own links.
        Iterator it = new ArrayList(realmGet$children()).iterator();
        while (it.hasNext()) {
            ((Profile) it.next()).deleteFromRealm(realm);
        }
        // The params are the entity's own DCParamModel rows, so they go with it.
        it = new ArrayList(getParams()).iterator();
        while (it.hasNext()) {
            ((DCParamModel) it.next()).deleteFromRealm(realm);
        }
        // Relationships are deleted as rows, not just unlinked as removeRelationship does.
        it = new ArrayList(realmGet$relationships()).iterator();
        while (it.hasNext()) {
            ((RelationshipModel) it.next()).deleteFromRealm(realm);
        }
        // Runs last, since Realm throws when the fields of a deleted managed object are read, and
        // the steps above read this profile's links.
        BaseModel.DefaultImpls.deleteFromRealm(this, realm);
    }

    public String getStringValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getStringValue(this, key);
    }

    @Override
    public RealmList realmGet$additionalSpeakerInfo() {
        return this.additionalSpeakerInfo;
    }

    public final RealmList<Profile> getEducationList() {
        return realmGet$userEducation();
    }

    public void realmSet$access(RealmList attachments) {
        this.access = attachments;
    }

    @Override
    public RealmList realmGet$participants() {
        return this.participants;
    }

    public void realmSet$action(RealmEntry realmEntry) {
        this.action = realmEntry;
    }

    public void realmSet$additionalSpeakerInfo(RealmList skills) {
        this.additionalSpeakerInfo = skills;
    }

    public void realmSet$assets(RealmList assets) {
        this.assets = assets;
    }

    public void realmSet$children(RealmList children) {
        this.children = children;
    }

    /**
     * Returns the primary key generatedId, not the id field; getPosition reads id.
     */
    @Override
    public int getId() {
        return realmGet$generatedId();
    }

    public void realmSet$choices(RealmList choices) {
        this.choices = choices;
    }

    @Override
    public Profile realmGet$parent() {
        return this.parent;
    }

    public void realmSet$opening_hours(RealmList schedule) {
        this.opening_hours = schedule;
    }

    public void realmSet$relationships(RealmList relationships) {
        this.relationships = relationships;
    }

    @Override
    public RealmList<DCParamModel> getParams() {
        return realmGet$params();
    }

    public void realmSet$generatedId(int i) {
        this.generatedId = i;
    }

    /**
     * The location is stored in the action field.
     */
    public final RealmEntry getLocationObject() {
        return realmGet$action();
    }

    public void realmSet$groups(RealmList groups) {
        this.groups = groups;
    }

    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList<RealmRecord> getAttachments() {
        return realmGet$access();
    }

    public void realmSet$dates(RealmList dates) {
        this.dates = dates;
    }

    @Override
    public int realmGet$generatedId() {
        return this.generatedId;
    }

    @Override
    public void setLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$type(str);
    }

    public void realmSet$params(RealmList params) {
        this.params = params;
    }

    @Override
    public String getLabel() {
        return realmGet$type();
    }

    @Override
    public Integer getInteger(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getInteger(this, key);
    }

    public void realmSet$parent(Profile profile) {
        this.parent = profile;
    }

    @Override
    public int getPosition() {
        return realmGet$id();
    }

    @Override
    public RealmList realmGet$dates() {
        return this.dates;
    }

    public void realmSet$participants(RealmList participants) {
        this.participants = participants;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public Boolean getBoolean(String key, boolean accept) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseModel.DefaultImpls.getBoolean(this, key, accept);
    }

    public void realmSet$posts(RealmList posts) {
        this.posts = posts;
    }

    /**
     * Two profiles are equal when they are the same object, or share a nonzero id, or share a
     * nonzero position (id) and an equal title (type). getId here reads generatedId.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof Profile)) {
                return false;
            }
            // Example: keys 4 and 4 are equal at once; keys 0 and 9 fall through to the position
            // test, where positions 5 and 5 with labels "x" and "x" still make the two profiles
            // equal.
            if (getId() == 0 || getId() != ((Profile) obj).getId()) {
                // A position of 0 on this side never matches by position, but -1, the constructor
                // default, can.
                if (getPosition() == 0) {
                    return false;
                }
                if (getPosition() != ((Profile) obj).getPosition() || !hasTitle(((Profile) obj).getLabel())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public RealmList realmGet$access() {
        return this.access;
    }

    @Override
    public RealmList realmGet$priceBlock() {
        return this.priceBlock;
    }

    public void realmSet$priceBlock(RealmList prices) {
        this.priceBlock = prices;
    }

    @Override
    public RealmList realmGet$params() {
        return this.params;
    }

    public void realmSet$programId(Integer num) {
        this.programId = num;
    }

    @Override
    public RealmEntry realmGet$action() {
        return this.action;
    }

    @Override
    public void saveToRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        BaseModel.DefaultImpls.saveToRealm(this, realm);
    }

    public void realmSet$roles(RealmList roles) {
        this.roles = roles;
    }

    public void realmSet$type(String str) {
        this.type = str;
    }

    @Override
    public DCParamModel findParam(String key) {
        return BaseModel.DefaultImpls.findParam(this, key);
    }

    public void realmSet$userEducation(RealmList education) {
        this.userEducation = education;
    }

    @Override
    public RealmList realmGet$roles() {
        return this.roles;
    }

    @Override
    public void removeProperty(Realm realm, String key) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(key, "key");
        BaseModel.DefaultImpls.removeProperty(this, realm, key);
    }

    /**
     * Drops the first list entry equal to the argument; the RelationshipModel row itself stays in
     * the store.
     */
    public final void removeRelationship(RelationshipModel relationshipModel) {
        realmGet$relationships().remove(relationshipModel);
    }

    @Override
    public void saveProperty(Realm realm, String key, Object value) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        BaseModel.DefaultImpls.saveProperty(this, realm, key, value);
    }

    /**
     * Removes every relationship whose label equals type and whose relType equals relType; both
     * arguments must be non-null here, unlike the relType of findRelationship.
     */
    public final void removeRelationsOfType(String type, String relType) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(relType, "relType");
        CollectionsKt.removeAll(realmGet$relationships(), new RelationTypeMatcher(type, relType));
    }

    @Override
    public RealmList realmGet$groups() {
        return this.groups;
    }

    /**
     * Clears and then adds, so the list keeps its identity and the removed profiles are unlinked,
     * not deleted; setChoices, setSchedule, setDates, setParticipants, setPosts, setPrices and
     * setEducation replace their lists the same way.
     */
    public final void setAssets(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "assets");
        realmGet$assets().clear();
        realmGet$assets().addAll(list);
    }

    /**
     * Takes no Realm, unlike deleteFromRealm; the function reference given to
     * RealmEntityStore.Companion.executeInRealm casts its argument to Realm and returns Unit.
     */
    @Override
    public void delete() {
        // Wraps deleteFromRealm so the store can run it with its own realm.
        final class DeleteFromRealmReference extends FunctionReferenceImpl implements Function1 {
            DeleteFromRealmReference(Profile profile) {
                // Registers this profile as the reference's receiver under the name delete2, and
                // apply reads it back as receiver.
                super(1, profile, Profile.class, "delete2", "delete2(Lio/realm/Realm;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                apply((Realm) obj);
                return Unit.INSTANCE;
            }

            public final void apply(Realm realm) {
                Intrinsics.checkNotNullParameter(realm, "realm");
                ((Profile) receiver).deleteFromRealm(realm);
            }
        }
        RealmEntityStore.Companion.executeInRealm(new DeleteFromRealmReference(this));
    }

    public final void setChoices(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "choices");
        realmGet$choices().clear();
        realmGet$choices().addAll(list);
    }

    public final void setSchedule(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "dates");
        realmGet$opening_hours().clear();
        realmGet$opening_hours().addAll(list);
    }

    /**
     * Writes generatedId, the primary key that getId and equals use.
     */
    public void setRankValue(int i) {
        realmSet$generatedId(i);
    }

    public final void setLocationObject(RealmEntry realmEntry) {
        realmSet$action(realmEntry);
    }

    /**
     * Example: [3, 5] clears the old entries and adds two new IntValue objects holding 3 and 5,
     * and the old ones are unlinked, not deleted; an empty list leaves groups empty.
     */
    public final void setGroups(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "groups");
        realmGet$groups().clear();
        RealmList groups = realmGet$groups();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // A null element makes intValue() throw NullPointerException after the list has already
        // been cleared.
        for (Number intValue : list) {
            arrayList.add(new IntValue(intValue.intValue()));
        }
        groups.addAll(arrayList);
    }

    @Override
    public RealmList realmGet$relationships() {
        return this.relationships;
    }

    public final void setDates(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "dates");
        realmGet$dates().clear();
        realmGet$dates().addAll(list);
    }

    @Override
    public void setPosition(int i) {
        realmSet$id(i);
    }

    public void setProperty(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        BaseModel.DefaultImpls.setProperty(this, key, value);
    }

    /**
     * Appends with no duplicate check and does not set the child's parent.
     */
    public final void addChild(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "child");
        realmGet$children().add(profile);
    }

    public final void setParentProfile(Profile profile) {
        realmSet$parent(profile);
    }

    @Override
    public RealmList realmGet$choices() {
        return this.choices;
    }

    public final void addRelationship(RelationshipModel relationshipModel) {
        Intrinsics.checkNotNullParameter(relationshipModel, "relationship");
        realmGet$relationships().add(relationshipModel);
    }

    public final void setParticipants(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "participants");
        realmGet$participants().clear();
        realmGet$participants().addAll(list);
    }

    @Override
    public RealmList realmGet$posts() {
        return this.posts;
    }

    /**
     * Removes every relationship labelled "note", whatever its relType.
     */
    public final void removeNoteRelationships() {
        CollectionsKt.removeAll(realmGet$relationships(), NoteRelationPredicate.INSTANCE);
    }

    public final void setPosts(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "posts");
        realmGet$posts().clear();
        realmGet$posts().addAll(list);
    }

    /**
     * Returns the first relationship that matches both label and relType, or null when none does;
     * relType may be null and then matches only relationships whose relType is null.
     */
    public final RelationshipModel findRelationship(String type, String relType) {
        Intrinsics.checkNotNullParameter(type, "type");
        Iterator it = realmGet$relationships().iterator();
        while (true) {
            if (it.hasNext()) {
                RelationshipModel relationshipModel = (RelationshipModel) it.next();
                if (Intrinsics.areEqual(relationshipModel.getLabel(), type) && Intrinsics.areEqual(relationshipModel.getRelType(), relType)) {
                    return relationshipModel;
                }
            } else {
                return null;
            }
        }
    }

    public final void setPrices(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "prices");
        realmGet$priceBlock().clear();
        realmGet$priceBlock().addAll(list);
    }

    /**
     * Works like findRelationship but ignores relType, so when several relationships share a label
     * it returns the first in list order.
     */
    public final RelationshipModel findRelationshipByType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Iterator it = realmGet$relationships().iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((RelationshipModel) next).getLabel(), type)) {
                    return (RelationshipModel) next;
                }
            } else {
                return null;
            }
        }
    }

    public final void setCategoryIdValue(Integer num) {
        realmSet$programId(num);
    }

    @Override
    public Integer realmGet$programId() {
        return this.programId;
    }

    public final RealmList<Profile> getSkillsList() {
        return realmGet$additionalSpeakerInfo();
    }

    /**
     * Replaces roles the same way setGroups replaces groups, with one new IntValue per integer.
     */
    public final void setRoles(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "roles");
        realmGet$roles().clear();
        RealmList roles = realmGet$roles();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Number intValue : list) {
            arrayList.add(new IntValue(intValue.intValue()));
        }
        roles.addAll(arrayList);
    }

    @Override
    public RealmList realmGet$children() {
        return this.children;
    }

    public final RealmList<Profile> getAssetsList() {
        return realmGet$assets();
    }

    public final void setEducation(List<? extends Profile> list) {
        Intrinsics.checkNotNullParameter(list, "education");
        realmGet$userEducation().clear();
        realmGet$userEducation().addAll(list);
    }

    /**
     * Holder for create; the public constructor ignores its DefaultConstructorMarker argument,
     * which the factory field passes as null, and calls the private one.
     */
    public static final class ProfileFactory {
        private ProfileFactory() {
        }

        public ProfileFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills in Kotlin default arguments: when bit 2 of mask is set, null replaces the integer
         * argument, so mask 2 gives create(realm, null) and mask 0 passes integer through.
         */
        public static Profile create$default(ProfileFactory factory, Realm realm, Integer integer, int mask, Object obj) {
            return factory.create(realm, (mask & 2) != 0 ? null : integer);
        }

        /**
         * Delegates to RealmModelInterface.Companion.create with Profile.class; the realm must be
         * non-null, and the integer may be null.
         */
        public final Profile create(Realm realm, Integer integer) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            return RealmModelInterface.Companion.create(Profile.class, realm, integer);
        }
    }
}
