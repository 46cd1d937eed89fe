/*
 * Loads entities from a remote JSON endpoint whose url is read from a view object's "request"
 * component. load fetches the url through the current ZalveroApiManager and can observe on a given
 * scheduler. It then parses the JSON into Profile entities via EntityImporter and wraps each one
 * in an EntityWrapper. A null or blank url, or any fetch or parse error, yields an empty list
 * instead. isLoading depends only on whether the url is blank, and getStatus also scans the url
 * for a known entity type name.
 */
package biz.i20.alridor.entitysource;

import app.calendar.events.AppUtils;
import media.types.OrganizationKey;
import media.types.TypeMatcher;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.TypedFunctionReference;
import kotlin.text.StringsKt;

public final class RemoteApiGenerator implements EntityGenerator {
    public static final Factory factory = new Factory(null);
    /**
     * May be null or blank; every method treats that as having no remote source.
     */
    private final String url;
    private final Scheduler scheduler;
    /**
     * Passed to the importer, with an empty string used when it is null; the Factory always leaves
     * it null.
     */
    private final String keyword;

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLoading() {
        String url = this.url;
        return !(url == null || StringsKt.isBlank(url));
    }

    @Override
    public TypeMatcher getStatus() {
        String url = this.url;
        boolean isBlank = url == null || StringsKt.isBlank(url);
        OrganizationKey key = null;
        if (!isBlank) {
            // First known key contained in the url
            String match = null;
            // Takes the first name, in getTypeNames order, that appears anywhere in the url,
            // matching case-sensitively. If a name contained in a longer one comes first in that
            // order, the shorter name wins.
            for (String known : EntityWrapper.Factory.getTypeNames()) {
                if (StringsKt.contains(this.url, known, false)) {
                    match = known;
                    break;
                }
            }

            if (match != null) {
                key = new OrganizationKey(match);
            }
            // Null when no type name occurs in the url, the same result as for a blank url.
            return key;
        }
        return key;
    }

    public Observable<List<EntityWrapper>> loadAll() {
        return EntityGenerator.DefaultImpls.loadAll(this);
    }

    @Override
    public Observable<List<EntityWrapper>> load(final Unit params) {
        String url = this.url;
        Observable result;
        if (url == null || StringsKt.isBlank(url)) {
            // With no url, load emits one empty list at once, so callers such as the zip in
            // CompositeGenerator still get an item.
            result = Single.just(CollectionsKt.emptyList()).toObservable();
        } else {
            Single request = ZalveroApiManager.Companion.getCurrent().fetchJson(this.url);
            Scheduler scheduler = this.scheduler;
            // With no scheduler, the response stays on whatever thread fetchJson emits it on.
            if (scheduler != null) {
                Single scheduled = request.observeOn(scheduler);
                if (scheduled != null) {
                    request = scheduled;
                }
            }

            // Function reference to parseResponse; invoke casts the stored receiver back to
            // RemoteApiGenerator and calls the static bridge.
            final class ParseResponseReference extends TypedFunctionReference<List<? extends EntityWrapper>> implements Function1<JsonObject, List<? extends EntityWrapper>> {
                ParseResponseReference(RemoteApiGenerator generator) {
                    super(1, generator, RemoteApiGenerator.class, "parseResponse",
                            "parseResponse(Lcom/google/gson/JsonObject;)Ljava/util/List;", 0);
                }

                @Override
                public final List<EntityWrapper> invoke(JsonObject response) {
                    return RemoteApiGenerator.parseResponse((RemoteApiGenerator) receiver, response);
                }
            }

            ParseResponseReference parser = new ParseResponseReference(this);
            // onErrorReturn comes after map, so a failed request and an exception thrown while
            // parsing both become an empty list.
            result = request.map(new RxFunctionAdapter(parser)).onErrorReturn(ApiFallbackEmpty.INSTANCE).toObservable();
        }

        return result;
    }

    private final List<EntityWrapper> parseResponse(JsonObject json) {
        // Splits the response into JSON objects, imports them as Profile records, and wraps each
        // one in importer order.
        List<JsonObject> entities = AppUtils.INSTANCE.parseJsonObjects(json);
        EntityImporter importer = EntityImporter.Companion.getCurrent();
        String keyword = this.keyword;
        Iterable<Profile> entityObjs = EntityImporter.importEntities(importer, entities, keyword == null ? "" : keyword, false, 4, null);

        List<EntityWrapper> cEnts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entityObjs, 10));
        for (Profile entity : entityObjs) {
            cEnts.add(new EntityWrapper(entity));
        }
        return cEnts;
    }

    public RemoteApiGenerator(String url, Scheduler scheduler, String keyword) {
        this.url = url;
        this.scheduler = scheduler;
        this.keyword = keyword;
    }

    /**
     * Mask bits 1, 2 and 4 replace url, scheduler and keyword with null. Mask 7, used by the
     * no-argument constructor, gives a generator with no url, which loads an empty list and has a
     * null status.
     */
    public RemoteApiGenerator(String url, Scheduler scheduler, String keyword, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : url, (mask & 2) != 0 ? null : scheduler, (mask & 4) != 0 ? null : keyword);
    }

    public RemoteApiGenerator() {
        this(null, null, null, 7, null);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Uses the first component of type "request"; when there is none, the url is null and the
         * generator stays empty. Mask 4 leaves the keyword null.
         */
        public final RemoteApiGenerator create(ViewComponentObject viewObj, Scheduler scheduler) {
            Iterator<EntityWrapper> components = viewObj.getComponents()
                    .iterator();

            EntityWrapper request = null;
            while (components.hasNext()) {
                EntityWrapper component = components.next();
                if (component.isType("request")) {
                    request = component;
                    break;
                }
            }

            ParamsViewModel requestObj = request;
            return new RemoteApiGenerator(requestObj != null ? requestObj.getString("url") : null, scheduler, null, 4, null);
        }

        public static RemoteApiGenerator create$default(Factory instance, ViewComponentObject viewObj, Scheduler scheduler, int mask, Object marker) {
            // Bit 2 drops the given scheduler, so responses are not moved to another thread.
            if ((mask & 2) != 0) {
                scheduler = null;
            }

            return instance.create(viewObj, scheduler);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge that ParseResponseReference uses to reach the private instance method.
     */
    public static final List parseResponse(RemoteApiGenerator generator, JsonObject json) {
        return generator.parseResponse(json);
    }

}
