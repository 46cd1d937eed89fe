/*
 * A media box entity source. load fetches the list from the current API client, turns each JSON
 * item into a stored profile and then into an EntityWrapper, and returns the result as an
 * Observable. Its status key is the MEDIA_BOX organization key.
 */
package biz.i20.alridor.mediabox;

import biz.i20.alridor.api2.ZalveroApiClient;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

public final class MediaBoxDataSource implements EntityGenerator {
    MediaBoxDataSource() {
    }

    @Override
    public TypeMatcher getStatus() {
        return new OrganizationKey("MEDIA_BOX");
    }

    @Override
    public boolean isLoading() {
        // Returns true unconditionally; the value does not depend on any load call.
        return true;
    }

    @Override
    public Observable<List<EntityWrapper>> load(Unit params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The steps run in this order: the API request, JSON to profiles (FetchMediaBoxes),
        // profiles to wrappers (MediaBoxToItems), and then conversion to an Observable.
        Observable<List<EntityWrapper>> observable = ZalveroApiClient.Companion.getCurrent().getMediaBox().map(FetchMediaBoxes.INSTANCE).map(MediaBoxToItems.INSTANCE).toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "FireApiManager.current()\u2026          .toObservable()");
        return observable;
    }
}
