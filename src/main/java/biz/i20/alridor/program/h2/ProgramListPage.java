/*
 * Gives a ListComponent its collection of programs. createModelFlow builds the default
 * CollectionFlow around an EntityGenerator whose load turns a list response into entity wrappers.
 * It then adds every program already stored in Realm and removes duplicates. The request is a
 * Single that already holds a successful response with a new ListResponse, so the chain runs once
 * per load and produces a single list.
 */
package biz.i20.alridor.program.h2;

import media.types.OrganizationKey;
import media.types.TypeMatcher;
import app.access.RealmEntityStore;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import retrofit2.Response;

// List page for programs; supplies the program collection flow to the ListComponent.
public final class ProgramListPage extends ListComponent {

    public ProgramListPage(ViewComponentObject obj, Component component) {
        super(obj, component);
    }

    /**
     * Called by ListComponent to get the flow that supplies the list's entities.
     */
    @Override
    protected EntityCollection createModelFlow() {
        return CollectionFlow.Factory.createDefault(CollectionFlow.factory, this,
                null, new EntityGenerator() {
                    @Override
                    public boolean isLoading() {
                        return true;
                    }

                    @Override
                    public TypeMatcher getStatus() {
                        // Identifies the listed entities by the "program" key.
                        return new OrganizationKey("program");
                    }

                    @Override
                    public Observable<List<EntityWrapper>> load(Unit params) {
                        // Single.just emits its value as soon as it is subscribed, and the chain
                        // below runs on that value.
                        Single<Response<ListResponse<JsonObject>>> request = Single.just(Response.success(new ListResponse<JsonObject>()));
                        Observable<List<EntityWrapper>> r =
                                NetworkExtensionsKt.mapErrorsToNetworkException(request)
                                .map((ListResponse<JsonObject> it) -> {
                                    // Imports the response items as "program" entities and wraps
                                    // each resulting Profile, sizing the list from the iterable's
                                    // size or 10 when that size is not known.
                                    Iterable iterable = EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                                            it.getItems(), "program", false, 4, null);
                                    ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                    for (Profile profile : (Iterable<Profile>) iterable) {
                                        entities.add(new EntityWrapper(profile));
                                    }
                                    return entities;
                                })
                                .map((List<EntityWrapper> it) -> {
                                    // Stored programs come after the imported ones, so the
                                    // imported entries come first in the result.
                                    return CollectionsKt.plus(it, RealmEntityStore.Companion.getRealmHolder().findAllMappedByType("program"));
                                })
                                .map((List<EntityWrapper> it) -> {
                                    // distinct uses EntityWrapper equality and keeps the first
                                    // occurrence, so when an imported entry equals a stored one,
                                    // the imported copy and its position are kept.
                                    return CollectionsKt.distinct(it);
                                }).toObservable();

                        // The Observable emits one list and then completes.
                        return r;
                    }

                }, null, null, null, 58,
                null);
    }

}
