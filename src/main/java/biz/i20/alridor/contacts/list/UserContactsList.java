/*
 * Shows the current user's contacts as a list. createModelFlow builds a default collection flow
 * with a new ContactsProvider as its source, and createComponent turns each item object into a
 * UserContactItem. ContactsProvider loads by calling getMyContacts on the current
 * ZalveroApiManager. ContactsMapper then imports the response's JSON items as "user" entities and
 * wraps each one in an EntityWrapper. The provider's isLoading always returns true, and its status
 * is an OrganizationKey for "user".
 */
package biz.i20.alridor.contacts.list;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the list of user contacts.
 */
public final class UserContactsList extends ListComponent {

    public UserContactsList(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }

    @Override
    protected EntityCollection createModelFlow() {
        // Each call makes a fresh ContactsProvider as the flow's data source.
        return CollectionFlow.Companion.createDefault(CollectionFlow.factory, this, null, new UserContactsList.ContactsProvider(), null, null, null, 58, null);
    }

    @Override
    protected BaseListItem createComponent(ViewComponentObject itemObj) {
        // Each item object becomes a UserContactItem owned by this list.
        return new UserContactItem(itemObj, this);
    }

    public static final class ContactsProvider implements EntityGenerator {

        ContactsProvider() {}

        @Override
        public boolean isLoading() {
            // Returns true whatever the state of any load.
            return true;
        }

        @Override
        public TypeMatcher getStatus() {
            // A new key is built on every call.
            return new OrganizationKey("user");
        }


        @Override
        public Observable<List<EntityWrapper>> load(Unit params) {
            // The params are ignored, so every load makes the same request. The response is mapped
            // to wrappers before it is converted to an Observable.
            Observable<List<EntityWrapper>> contacts = ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).getMyContacts().map(ContactsMapper.INSTANCE).toObservable();
            return contacts;
        }

        static final class ContactsMapper<T, R> implements Function<ListResponse<JsonObject>, List<? extends EntityWrapper>> {

            /**
             * A single shared instance; the mapper keeps no state between calls.
             */
            public static final ContactsMapper INSTANCE = new ContactsMapper<>();

            @Override
            public final List<EntityWrapper> apply(ListResponse<JsonObject> contactEntries) {
                // The imported Iterable is walked as Profile values below, so an element of any
                // other type throws ClassCastException.
                Iterable entries = EntityImporter.importEntities(EntityImporter.Companion.getAppInstance(), contactEntries.getItems(), "user", false, 4, null);
                // The capacity is the entry count when entries is a Collection, and 10 otherwise.
                Collection<EntityWrapper> contacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                Iterator<Profile> iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Profile entity = iterator.next();
                    contacts.add(new EntityWrapper(entity));
                }

                // The cast holds because contacts is an ArrayList, and the imported order is kept.
                return (List<EntityWrapper>) contacts;
            }
        }
    }

}
