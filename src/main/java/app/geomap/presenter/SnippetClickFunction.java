/*
 * Function reference bound to a GeoMapListener and handed to the view as its snippet-selection
 * callback. Invoke casts the argument to MapSnippetInfo, rejects null, forwards it to the
 * listener's onSnippetSelected, and returns Unit so the Function1 contract gets a result.
 */
package app.geomap.presenter;

import app.map.hours.MapSnippetInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SnippetClickFunction
        extends FunctionReferenceImpl
        implements Function1 {
    SnippetClickFunction(GeoMapListener listener) {
        super(1, listener, GeoMapListener.class, "redirectOnSnippetClick",
                "redirectOnSnippetClick(Lbiz/i20/geomap_zalvero/feature/geomap/snippet/GeoMapSnippetInfo;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        invokeSnippetClick((MapSnippetInfo) value);
        return Unit.INSTANCE;
    }

    public final void invokeSnippetClick(MapSnippetInfo snippet) {
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        ((GeoMapListener) this.receiver).onSnippetSelected(snippet);
    }
}
