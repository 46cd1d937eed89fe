package biz.i20.alridor.mediabox;

import biz.i20.alridor.api2.ZalveroApiClient;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.r;

import java.util.List;

import kotlin.a0;
import kotlin.h0.d.l_2;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

/**
 * Source for MEDIA_BOX entities; each load asks the API again.
 */
public final class MediaBoxDataSource implements EntityGenerator {
    MediaBoxDataSource() {
    }

    @Override
    public TypeMatcher getStatus() {
        return new OrganizationKey("MEDIA_BOX");
    }

    @Override
    public boolean isLoading() {
        // Always reports loading as true.
        return true;
    }

    @Override
    public r<List<EntityWrapper>> load(a0 params) {
        l_2.g(params, "params");
        // Fetch, store, wrap, then turn the single result into an observable. The params are
        // ignored apart from the null check.
        r<List<EntityWrapper>> observable = ((ZalveroApiClient) ZalveroApiClient.Companion.getInstance()).getMediaBox().v(FetchMediaBoxes.INSTANCE).v(MediaBoxToItems.INSTANCE).N();
        l_2.f(observable, "FireApiManager.current()\u2026          .toObservable()");
        return observable;
    }
}
