/*
 * Shared do-nothing handler for a selected map snippet: invoke only rejects a null snippet and
 * returns Unit, so GeoMapView can hold it until a real handler replaces it.
 */
package app.geomap.presenter;

import app.map.hours.MapSnippetInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultSnippetSelectedHandler extends Lambda<Unit> implements Function1<MapSnippetInfo, Unit> {
    public static final DefaultSnippetSelectedHandler INSTANCE = new DefaultSnippetSelectedHandler();

    DefaultSnippetSelectedHandler() {
        super(1);
    }

    public final void handleSnippet(MapSnippetInfo snippetInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snippetInfo, "it");
    }

    @Override
    public Unit invoke(MapSnippetInfo snippetInfo) {
        handleSnippet(snippetInfo);
        return Unit.INSTANCE;
    }
}
