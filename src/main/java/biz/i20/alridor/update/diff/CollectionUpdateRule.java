/*
 * Decides whether a collection component must refresh after a content diff. One check looks for
 * any displayed entity among the updated or deleted JSON objects, matching on id and type; the
 * other tests each created JSON object against the collection's filters. The rule answers UPDATE
 * when either check succeeds and NOTHING otherwise, and toString shows the component's output
 * context.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.util.JsonExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class CollectionUpdateRule extends DefaultRule<CollectionFlowComponent> {
    public CollectionUpdateRule(CollectionFlowComponent component) {
        super(component);
    }

    @Override
    public UpdateAction resolveAction(final InstanceContentDiff diff) {
        // Does a shown entity appear among the updated or deleted ones?
        class EntityMatchCheck extends Lambda implements Function0 {
            /**
             * Arity zero: the checks take no arguments and read the diff and the component from
             * the enclosing call.
             */
            EntityMatchCheck() {
                super(0);
            }

            public final boolean hasMatchingEntity() {
                // Updated and deleted objects are joined so that one scan covers both; the
                // combined list is built once per call.
                List<JsonObject> changed = CollectionsKt.plus(diff.getToUpdate(), diff.getToDelete());
                List<EntityWrapper> entities = getComponent().getModelFlow().getEntities();
                boolean found;
                // With no displayed entities nothing can match, so the result is false without
                // reading the diff.
                if (entities instanceof Collection && entities.isEmpty()) {
                    found = false;
                } else {
                    Iterator<EntityWrapper> entityIterator = entities.iterator();

                    while (true) {
                        if (entityIterator.hasNext()) {
                            EntityWrapper e = entityIterator.next();
                            boolean matched;
                            if (changed instanceof Collection && changed.isEmpty()) {
                                matched = false;
                            } else {
                                Iterator<JsonObject> changeIterator = changed.iterator();

                                while (true) {
                                    if (changeIterator.hasNext()) {
                                        JsonObject m = changeIterator.next();
                                        boolean sameEntity;
                                        // Both id and type must agree: a JSON object with id 7
                                        // matches an entity with id 7 only when its type equals
                                        // that entity's class.
                                        if (JsonExtensionsKt.getIdOrZero(m) == e.getEntityId() && Intrinsics.areEqual(JsonExtensionsKt.getTypeOrEmpty(m), e.getEntityClass())) {
                                            sameEntity = true;
                                        } else {
                                            sameEntity = false;
                                        }

                                        // A mismatch moves on to the next changed object; the
                                        // first match ends the inner scan with matched set to
                                        // true.
                                        if (!sameEntity) {
                                            continue;
                                        }

                                        matched = true;
                                        break;
                                    }

                                    // Reached only when the changed objects run out without a
                                    // match.
                                    matched = false;
                                    break;
                                }
                            }

                            // The first displayed entity that matched ends the outer scan with
                            // true; otherwise the next entity is tried, and running out of
                            // entities gives false.
                            if (!matched) {
                                continue;
                            }

                            found = true;
                            break;
                        }

                        found = false;
                        break;
                    }
                }

                return found;
            }

            @Override
            public Object invoke() {
                return this.hasMatchingEntity();
            }
        }
        // Neither check runs here; both are invoked only in the return below.
        Function0 entityCheck = new EntityMatchCheck();
        // Does a created entity match one of the collection's filters?
        class FilterMatchCheck extends Lambda implements Function0 {
            FilterMatchCheck() {
                super(0);
            }

            public final boolean hasMatchingFilter() {
                // Filters come from the component's view object; an empty list makes the filter
                // check false.
                List<Filter> filters = getComponent().getViewComponentObject().getFilters();
                boolean found;
                if (filters instanceof Collection && filters.isEmpty()) {
                    found = false;
                } else {
                    Iterator<Filter> filterIterator = filters.iterator();

                    while (true) {
                        if (filterIterator.hasNext()) {
                            Filter f = filterIterator.next();
                            // Created objects are fetched again for each filter; the check
                            // succeeds as soon as any filter matches any created object.
                            List<JsonObject> created = diff.getToCreate();
                            boolean matched;
                            if (created instanceof Collection && created.isEmpty()) {
                                matched = false;
                            } else {
                                Iterator<JsonObject> createdIterator = created.iterator();

                                while (true) {
                                    if (createdIterator.hasNext()) {
                                        JsonObject m = createdIterator.next();
                                        if (!f.matchesJson(m)) {
                                            continue;
                                        }

                                        matched = true;
                                        break;
                                    }

                                    matched = false;
                                    break;
                                }
                            }

                            if (!matched) {
                                continue;
                            }

                            found = true;
                            break;
                        }

                        found = false;
                        break;
                    }
                }

                return found;
            }

            @Override
            public Object invoke() {
                return this.hasMatchingFilter();
            }
        }
        Function0 filterCheck = new FilterMatchCheck();
        // The entity check runs first, and the filter check runs only if the entity check found
        // nothing. Example: no displayed entity changed but a created object passes a filter gives
        // UPDATE; both checks false gives NOTHING.
        return (!((Boolean) entityCheck.invoke()).booleanValue() && !((Boolean) filterCheck.invoke()).booleanValue()) ? UpdateAction.NOTHING : UpdateAction.UPDATE;
    }

    @Override
    public String toString() {
        // Output context in brackets, which ViewGroupRule's joined listing shows for each
        // collection rule.
        return "[" + this.getComponent().getOutputContext() + ']';
    }
}
