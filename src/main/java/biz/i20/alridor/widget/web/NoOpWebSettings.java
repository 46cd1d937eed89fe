/*
 * A one-argument function object that accepts a WebView, does nothing with it, and returns Unit.
 * WebModule uses the shared instance as its default when no settings function is passed.
 */
package biz.i20.alridor.widget.web;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpWebSettings extends Lambda implements Function1 {
    public static final NoOpWebSettings INSTANCE = new NoOpWebSettings();

    NoOpWebSettings() {
        super(1);
    }

    // leaves the WebView's settings unchanged
    public final void apply(WebView webView) {
    }

    @Override
    public Object invoke(Object webView) {
        apply((WebView) webView);
        return Unit.INSTANCE;
    }
}
