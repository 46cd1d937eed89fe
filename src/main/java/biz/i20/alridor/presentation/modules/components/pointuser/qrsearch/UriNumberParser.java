/*
 * Wraps UriParser.parseUniqueNumberFromUri as a one-argument function on scanned text. For
 * example, text with the configured QR scheme, host "content", a path containing "user" and
 * uniqueNumber=42 yields 42; other text throws.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UriNumberParser extends FunctionReferenceImpl implements Function1 {
    UriNumberParser(UriParser parser) {
        super(1, parser, UriParser.class, "parseUniqueNumberFromUri", "parseUniqueNumberFromUri(Ljava/lang/String;)I", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return invokeTyped((String) obj);
    }

    public final int invokeTyped(String uri) {
        return ((UriParser) this.receiver).parseUniqueNumberFromUri(uri);
    }
}
