/*
 * A one-argument function that holds a JSON string and applies whichever TypedJsonParser it is
 * given to that string. A type mismatch makes the parser return null, which mapNotNull in
 * TypedJsonParser.Companion skips.
 */
package biz.i20.alridor.chat.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ParseMatchFunction extends Lambda<MediaSource> implements Function1<TypedJsonParser<? extends MediaSource>, MediaSource> {
    final String json;

    ParseMatchFunction(String str) {
        super(1);
        this.json = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final MediaSource invoke(TypedJsonParser<? extends MediaSource> typedJsonParser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typedJsonParser, "it");
        return typedJsonParser.parse(this.json);
    }
}
