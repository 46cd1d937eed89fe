package app.geomap.presenter;

import app.map.hours.MapSnippetInfo;
import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Default snippet handler: rejects a null snippet and otherwise ignores the event.
 */
final class DefaultSnippetSelectedHandler extends m_2 implements l_2<MapSnippetInfo, a0> {
    public static final DefaultSnippetSelectedHandler INSTANCE = new DefaultSnippetSelectedHandler();

    DefaultSnippetSelectedHandler() {
        super(1);
    }

    public final void handleSnippet(MapSnippetInfo snippetInfo) {
        // This null check is the handler's only effect.
        kotlin.h0.d.l_2.g(snippetInfo, "it");
    }

    @Override
    public a0 l(MapSnippetInfo snippetInfo) {
        handleSnippet(snippetInfo);
        return a0.a;
    }
}
