package biz.i20.alridor.chat.parse;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Adapter that applies one parser to the captured JSON string, so a sequence of parsers can be
 * mapped over it.
 */
final class ParseMatchFunction extends m_2 implements l_2<TypedJsonParser<? extends MediaSource>, MediaSource> {
    final String json;

    ParseMatchFunction(String str) {
        super(1);
        this.json = str;
    }

    @Override // kotlin.h0.c.l_2
    public final MediaSource l(TypedJsonParser<? extends MediaSource> typedJsonParser) {
        // Rejects a null parser before it is used.
        kotlin.h0.d.l_2.g(typedJsonParser, "it");
        return typedJsonParser.parse(this.json);
    }
}
