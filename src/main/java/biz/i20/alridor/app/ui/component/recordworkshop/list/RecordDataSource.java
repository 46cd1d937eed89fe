/*
 * Supplies the record list: it loads every entity of type "record" from the current repository,
 * turns a load failure into an empty list and, for users without moderation rights, keeps only
 * records the current user authored. Data flows from findAll through RecordErrorFallback and then
 * RecordFilterFunction, which wraps FilterRecords and calls back into filterByAuthor through the
 * static applyRecordFilter bridge.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.list;

import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.recordworkshop.RecordPermissions;
import biz.i20.alridor.session.UserManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Appointment;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RecordDataSource implements EntityGenerator {
    private final int currentUserId;
    private final boolean skipFilter;

    public RecordDataSource() {
        // The user id and the moderation flag are read once here, so a data source keeps the
        // values it was built with even if the login or the permission changes later.
        currentUserId = UserManager.FACTORY.getInstance().getUniqueNumber();
        skipFilter = RecordPermissions.INSTANCE.canModerateRecords();
    }


    @Override
    public boolean isLoading() {
        return true;
    }


    @Override
    public media.types.TypeMatcher getStatus() {
        return new media.types.OrganizationKey("record");
    }

    @Override
    public Observable<List<EntityWrapper>> load(Unit params) {

        Single entitySingle = EntityRepository.findAll(EntityRepository.Companion.getCurrent(), "record", null, null, 6, null);
        // Errors become an empty list, so the screen shows no records instead of receiving an
        // error.
        entitySingle = entitySingle.onErrorReturn(RecordErrorFallback.INSTANCE);
        FilterRecords filter = new FilterRecords(this);
        RecordFilterFunction mapper = new RecordFilterFunction(filter);
        // Because errors are replaced, the Single always yields one list, and the Observable made
        // from it emits that list and then completes.
        return entitySingle.map(mapper).toObservable();
    }

    // Unless the user may moderate records, keeps only the records the current user authored
    private final List<EntityWrapper> filterByAuthor(
            List<EntityWrapper> it) {
        if (!skipFilter) {

            // Each entity is wrapped as an Appointment only to read its author id and is then
            // unwrapped again, so the result holds the caller's entity objects in their original
            // order. Example: authors 7, 9 and 7 with current user 7 leave the first and third
            // entities.
            ArrayList records = new ArrayList(
                    CollectionsKt.collectionSizeOrDefault(it, 10));

            for (EntityWrapper next : it) {
                records.add(new Appointment(next));
            }

            ArrayList mine = new ArrayList();

            for (Object record : records) {
                if (((Appointment) record).getAuthorId() == currentUserId) {
                    mine.add(record);
                }
            }

            ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mine, 10));

            for (Object record : mine) {
                entities.add(((Appointment) record).getEntity());
            }
            return entities;
        }
        // Moderators get the very same list back, unfiltered.
        return it;
    }

    /**
     * Static bridge that lets FilterRecords reach the private filter method.
     */
    public static final List applyRecordFilter(RecordDataSource receiver,
            List entities) {
        return receiver.filterByAuthor(entities);
    }

    // Function reference to the record filter, used in the map step of load
    private static final class FilterRecords extends FunctionReferenceImpl
            implements kotlin.jvm.functions.Function1 {
        FilterRecords(RecordDataSource dataSource) {
            super(1, dataSource, RecordDataSource.class,
                    "filterRecords", "filterRecords(Ljava/util/List;)Ljava/util/List;", 0);
        }

        /**
         * Untyped entry point used through Function1; it casts the argument to a List and forwards
         * it.
         */
        @Override
        public Object invoke(Object o) {
            return invoke((List) o);
        }

        public final List<EntityWrapper> invoke(List<EntityWrapper> records) {
            // receiver is the data source bound in the constructor's super call.
            return RecordDataSource.applyRecordFilter((RecordDataSource) receiver, records);
        }
    }
}
